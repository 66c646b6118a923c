/*
 * Serializer for Message.ButtonType built on the shared enum-with-default serializer, given null
 * as its second argument.
 */
package com.bravovel.soltetra.server

object ButtonTypeSerializer : CommonEnumWithDefaultSerializer<Message.ButtonType, Message.ButtonType>(
    Message.ButtonType::class,
    null
)
