/*
 * Serializes an enum by its constant index. When decoding, it returns the configured default
 * instead of failing when the index is out of range or the decoder throws a
 * SerializationException. Subclasses supply the enum class and the default through the protected
 * constructor. DT may be nullable, so the default itself can be null.
 */
package com.bravovel.soltetra.server

import kotlin.reflect.KClass
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import mu.KotlinLogging

/**
 * just copy-paste of EnumSerializer from standard Kotlin serialization lib, but any bad input default value is returned
 * as result
 */
@OptIn(InternalSerializationApi::class)
open class CommonEnumWithDefaultSerializer<E : Enum<E>, DT : E?> protected constructor(
    enumClass: KClass<E>,
    private val default: DT?
) : KSerializer<DT> {
    /**
     * Constants come in declaration order, and a constant's position here is the index that
     * encodeEnum and decodeEnum exchange.
     */
    private val constants: Array<Enum<*>> = getEnumValues(enumClass)
    /**
     * Each constant becomes an OBJECT element named after it, so a format such as JSON writes the
     * constant's name and maps a read name back to this index.
     */
    override val descriptor: SerialDescriptor = buildSerialDescriptor(enumClass.java.name, SerialKind.ENUM) {
        for (i in constants.indices) {
            val elementDescriptor =
                buildSerialDescriptor(this.serialName + '.' + constants[i].name, StructureKind.OBJECT)
            this.element(constants[i].name, elementDescriptor)
        }
    }

    override fun serialize(encoder: Encoder, e: DT) {
        val i = constants.indexOf(e as Enum<*>)
        if (i == -1) throw IllegalStateException("$e is not a valid enum ${descriptor.serialName}, must be one of ${constants.contentToString()}")
        encoder.encodeEnum(descriptor, i)
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): DT {
        return try {
            val index = decoder.decodeEnum(descriptor)
            // This covers formats that return a raw index; for example, index 5 with three
            // constants logs a warning and yields the default.
            if (index in constants.indices) {
                constants[index] as DT
            } else {
                KotlinLogging.logger {}.warn { "Can't decode enum. $index is not among valid \$${descriptor.serialName} enum values, values size is ${constants.size}. Show default value $default" }
                default as DT
            }
        } catch (e: SerializationException) {
            KotlinLogging.logger {}.warn(e) { "Can't decode enum. Show default value $default" }
            default as DT
        }
    }

    override fun toString(): String = "kotlinx.serialization.internal.EnumSerializer<${descriptor.serialName}>"

    @Suppress("UNCHECKED_CAST")
    private fun getEnumValues(kc: KClass<out Enum<*>>) = kc.java.enumConstants as? Array<Enum<*>> ?: emptyArray()
}
