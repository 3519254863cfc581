package serializers

import kotlin.jvm.internal.ILL1iillI_2
import serialapi.Serializer
import serialimpl.BuiltinSerializers
import serialimpl.MapSerializer
import serialimpl.NullableSerializer

fun ILL1iillI_2.initSerializers() {
    val unitSerializer = BuiltinSerializers
}

/**
 * Wraps a serializer to support null values, or returns it unchanged if it already supports nullability.
 */
fun <T> Serializer<T>.makeNullable(): Serializer<T> {
    // Descriptors that already allow null are returned as is, so repeated calls never stack a
    // second nullable wrapper.
    return if (descriptor.isNullable) {
        this
    } else {
        NullableSerializer(this)
    }
}

/**
 * Constructs a default map serializer with the given value serializer.
 */
fun mapSerializer(valueSerializer: Serializer<Any?>): MapSerializer<*, Any?> {
    // Keys always use BuiltinSerializers; only the value serializer varies between callers.
    val keySerializer = BuiltinSerializers
    return MapSerializer(keySerializer, valueSerializer)
}
