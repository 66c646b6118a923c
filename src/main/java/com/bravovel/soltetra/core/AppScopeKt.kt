/*
 * Holds the internal logger for the default handler of AppScope.
 */
@file:JvmName("AppScopeKt")

package com.bravovel.soltetra.core

import mu.KotlinLogging

internal val log = KotlinLogging.logger("javaClass")
