/*
 * Serializes Message.QuestionStatus values through the shared enum serializer, giving UNSUPPORTED
 * as its default.
 */
package com.bravovel.soltetra.server

object QuestionStatusSerializer : CommonEnumWithDefaultSerializer<Message.QuestionStatus, Message.QuestionStatus>(
    enumClass = Message.QuestionStatus::class,
    default = Message.QuestionStatus.UNSUPPORTED
)
