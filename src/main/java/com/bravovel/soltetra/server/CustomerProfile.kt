/*
 * Holds a customer's profile as a kotlinx.serialization data class; the private properties are
 * still encoded and decoded, only hidden from other code.
 */
package com.bravovel.soltetra.server

import com.bravovel.soltetra.Gender
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class CustomerProfile(
    private val appProfileStatus: Completeness = Completeness.NOT_SUPPORTED,
    val birthTimeIsAccurate: Boolean,
    val id: Long? = null,
    val gender: Gender? = null,
    val country: String? = null,
    @Contextual
    val birthDate: SoltetraDateTime? = null,
    private val vedicZodiacSign: String? = null,
    val name: String? = null,
    private val personalAstrologerId: Long? = null,
    private val invitationCode: String? = null,
    private val invitationUrl: String? = null,
    private val allergies: String? = null,
    private val diagnosedConditions: String? = null,
    private val facebookId: String? = null,
    private val facebookName: String? = null,
    private val facebookEmail: String? = null,
    private val dateOfBirth: String? = null,
    private val timeOfBirth: String? = null,
    val birthLocation: String? = null
) {
    /**
     * Decoding matches appProfileStatus by constant name, and absent input leaves it
     * NOT_SUPPORTED.
     */
    enum class Completeness {
        NOT_SUPPORTED,
        NOT_COMPLETE,
        COMPLETE
    }
}
