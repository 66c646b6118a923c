/*
 * Turns an UpdateProfileRequest into one flat JSON object and back. Serializing encodes the
 * profile and any structured birth location with their own serializers. It then copies every
 * resulting key to the top level, beside displayedCountry and userTypedBirthLocation.
 * Deserializing reads that same flat object as a profile, as a location when the check passes, and
 * directly for the two string keys. It works only with JSON encoders and decoders.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

// Writes the profile and structured birth location fields at the top level of the
// update-profile payload.
@OptIn(InternalSerializationApi::class)
internal object CustomerProfileSerializer : KSerializer<UpdateProfileRequest> {
    /**
     * Describes four JsonElement slots, but the keys actually written are the flattened profile
     * and location fields.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.bravovel.soltetra.server.UpdateProfileRequest") {
            element<JsonElement>("profile")
            element<JsonElement>("displayedCountry", isOptional = true)
            element<JsonElement>("structuredBirthLocation", isOptional = true)
            element<JsonElement>("userTypedBirthLocation", isOptional = true)
        }

    override fun serialize(
        encoder: Encoder,
        value: UpdateProfileRequest,
    ) {
        // Any encoder that is not a JSON encoder fails this cast with a ClassCastException.
        val jsonEncoder = encoder as JsonEncoder
        val builder =
            buildJsonObject {
                val profileObj =
                    encoder.json.encodeToJsonElement(
                        CustomerProfile.serializer(),
                        value.profile,
                    ).jsonObject
                profileObj.forEach { (k, v) -> put(k, v) }
                // A null value is written as JSON null, which deserialize reads back as null
                // through contentOrNull.
                put("displayedCountry", value.displayedCountry)
                put("userTypedBirthLocation", value.userTypedBirthLocation)
                value.structuredBirthLocation?.let { loc ->
                    val locObj =
                        encoder.json.encodeToJsonElement(
                            UpdateProfileRequest.StructuredBirthLocation.serializer(),
                            loc,
                        ).jsonObject
                    // Location keys are put last, so a key with the same name as a profile key or
                    // either string key replaces that value.
                    locObj.forEach { (k, v) -> put(k, v) }
                }
            }
        jsonEncoder.encodeJsonElement(builder)
    }

    override fun deserialize(decoder: Decoder): UpdateProfileRequest {
        val obj = decoder.decodeJsonObject()
        // The profile is decoded from the whole object, including the location and string keys,
        // using a Json built with SoltetraJson.
        val profile = Json(builderAction = SoltetraJson).decodeFromJsonElement<CustomerProfile>(obj)
        // The location is decoded from the same object only when this check on its descriptor
        // passes; otherwise it stays null.
        val structured =
            if (hasAtLeastOneNonOptionalField(UpdateProfileRequest.StructuredBirthLocation.serializer().descriptor, obj)) {
                Json(builderAction = SoltetraJson).decodeFromJsonElement<UpdateProfileRequest.StructuredBirthLocation>(obj)
            } else {
                null
            }
        // If either string key holds an object or array, jsonPrimitive throws.
        return UpdateProfileRequest(
            profile = profile,
            structuredBirthLocation = structured,
            displayedCountry = obj["displayedCountry"]?.jsonPrimitive?.contentOrNull,
            userTypedBirthLocation = obj["userTypedBirthLocation"]?.jsonPrimitive?.contentOrNull,
        )
    }
}
