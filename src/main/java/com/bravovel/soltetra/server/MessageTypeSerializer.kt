/*
 * Binds the generic enum serializer to Message.Type, passing OTHER as the value it is given as its
 * default.
 */
package com.bravovel.soltetra.server

object MessageTypeSerializer :
    CommonEnumWithDefaultSerializer<Message.Type, Message.Type>(Message.Type::class, Message.Type.OTHER)
