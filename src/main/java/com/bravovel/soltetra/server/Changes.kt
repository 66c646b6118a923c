/*
 * Holds one server update payload, deserialized with kotlinx.serialization: a continuation token
 * plus customer, chat, staff, content, preferences and settings data.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

/**
 * birthChartData and nextActions may be missing from the input, and then default to null.
 */
@Serializable
data class Changes(
    val continuationToken: String,
    val customerProfile: CustomerProfile?,
    val chat: Chat,
    val employeeProfiles: List<EmployeeProfile>,
    val content: List<Content>,
    val preferences: CustomerPreferences,
    val applicationSettings: ApplicationSettings,
    private val rectificationForms: List<RectificationForm>,
    val birthChartData: BirthChartData? = null,
    @Serializable(with = AppNextActionsSerializer::class)
    private val nextActions: AppNextActions? = null
)
