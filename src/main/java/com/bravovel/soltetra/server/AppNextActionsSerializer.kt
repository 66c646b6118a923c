/*
 * Converts AppNextActions to and from serialized form with a hand-written KSerializer. Encoding
 * writes the whole action list as one element of the descriptor, using the sealed AppAction
 * serializer. Decoding reads a JSON object and turns each SHOW_PAYWALL value into an
 * AppAction.ShowPaywall, collecting the results in entry order.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.jsonObject

import mu.KotlinLogging

@OptIn(ExperimentalSerializationApi::class)
@Serializer(forClass = AppNextActions::class)
object AppNextActionsSerializer : KSerializer<AppNextActions> {
    private val log = KotlinLogging.logger {}

    override fun serialize(encoder: Encoder, value: AppNextActions) {
        encoder.encodeStructure(descriptor) {
            // Index 0 is nextActions, the only property in the descriptor built for
            // AppNextActions.
            encodeSerializableElement(descriptor, 0, ListSerializer(AppAction.serializer()), value.nextActions)
        }
    }

    // Actions arrive as an object keyed by action type; unknown keys are ignored
    // and an action that fails to parse is logged and skipped.
    override fun deserialize(decoder: Decoder): AppNextActions {
        // An empty object, or one whose actions all fail, yields an empty list.
        val actions = mutableListOf<AppAction>()
        decoder.decodeJsonObject().forEach { label, jsonElement ->
            when (label) {
                "SHOW_PAYWALL" -> runCatching {
                    // A new SoltetraJson is built for every SHOW_PAYWALL entry.
                    val json = SoltetraJson()
                    // jsonObject throws when the value is not an object, so runCatching logs it
                    // and skips it.
                    val jsonObject = jsonElement.jsonObject
                    json.decodeFromJsonElement<AppAction.ShowPaywall>(jsonObject)
                }.onFailure {
                    log.warn(it) { "Error deserialize SHOW_PAYWALL action" }
                }.onSuccess {
                    actions.add(it)
                }
            }
        }
        return AppNextActions(actions)
    }
}
