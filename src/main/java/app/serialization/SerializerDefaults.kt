/*
 * Exposes a single shared throwing factory to Java callers as a static field.
 */
package app.serialization

@JvmField
public val THROWING_FACTORY: SerializerFactory.ThrowingSerializerFactory = SerializerFactory.ThrowingSerializerFactory()
