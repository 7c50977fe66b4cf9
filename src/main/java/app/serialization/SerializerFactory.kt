/*
 * Defines a sealed family of serializer factories that turn a list of type-argument serializers
 * into a serializer, or into nothing. There are two concrete choices. One rejects every request by
 * throwing, and the other always answers null and treats all of its instances as one value.
 * Neither keeps any state, so instances can be shared freely.
 */
package app.serialization

import kotlinx.serialization.KSerializer

public sealed class SerializerFactory {
    /**
     * The result is nullable so that an implementation can report that it has no serializer, as
     * the null factory does.
     */
    public abstract fun createSerializer(
        typeArgumentsSerializers: List<KSerializer<*>>,
    ): KSerializer<out Any?>?

    public class ThrowingSerializerFactory : SerializerFactory() {
        // The return type narrows to non-null because this path never produces a value.
        override fun createSerializer(
            typeArgumentsSerializers: List<KSerializer<*>>,
        ): KSerializer<out Any?> {
            // This throws on every call, whatever list is passed, including an empty one.
            throw NullPointerException()
        }
    }

    // Has no bound serializer; every instance equals every other one
    public class NullSerializerFactory : SerializerFactory() {
        override fun createSerializer(typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<out Any?>? {
            return null
        }

        override fun equals(other: Any?): Boolean {
            return other is NullSerializerFactory
        }

        /**
         * The hash comes from the class object, so all instances share one hash, which matches the
         * class-based equals.
         */
        override fun hashCode(): Int {
            return NullSerializerFactory::class.hashCode()
        }
    }
}
