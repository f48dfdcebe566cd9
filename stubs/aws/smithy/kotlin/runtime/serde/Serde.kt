// Stand-in for the client runtime (aws.smithy.kotlin.runtime): written from this project's callers, not
// the maker's code. The format-free side of serialization: descriptors, and what a format must offer.
package aws.smithy.kotlin.runtime.serde

public enum class SerialKind { String, Boolean, Integer, Long, Blob, List, Map }

/** Something a format knows of a field, such as its name on the wire. */
public interface FieldTrait

public class SdkFieldDescriptor(public val kind: SerialKind, vararg traits: FieldTrait) {
    public val traits: List<FieldTrait> = traits.toList()

    /** The field's place in its [SdkObjectDescriptor], given by [SdkObjectDescriptor.build]. */
    public var index: Int = 0
        internal set
}

public class SdkObjectDescriptor private constructor(public val fields: List<SdkFieldDescriptor>) {
    public class Builder internal constructor() {
        internal val fields = mutableListOf<SdkFieldDescriptor>()

        public fun field(descriptor: SdkFieldDescriptor) {
            descriptor.index = fields.size
            fields += descriptor
        }
    }

    public companion object {
        public fun build(block: Builder.() -> Unit): SdkObjectDescriptor =
            SdkObjectDescriptor(Builder().apply(block).fields.toList())
    }
}

public class DeserializationException(message: String?, cause: Throwable? = null) : RuntimeException(message, cause)

/** Reads the value at the cursor. */
public interface PrimitiveDeserializer {
    public fun deserializeString(): String
    public fun deserializeInt(): Int
    public fun deserializeLong(): Long
    public fun deserializeBoolean(): Boolean
    public fun deserializeByteArray(): ByteArray
}

public interface Deserializer {
    public fun deserializeStruct(descriptor: SdkObjectDescriptor): FieldIterator
    public fun deserializeList(descriptor: SdkFieldDescriptor): ElementIterator
    public fun deserializeMap(descriptor: SdkFieldDescriptor): EntryIterator
}

public interface FieldIterator : PrimitiveDeserializer {
    /** The index of the next field's descriptor, another number for an unknown field, null at the end. */
    public fun findNextFieldIndex(): Int?
    public fun skipValue()
}

public interface ElementIterator : PrimitiveDeserializer {
    public fun hasNextElement(): Boolean

    /** False, and the null read, when the next value is null. */
    public fun nextHasValue(): Boolean
}

public interface EntryIterator : PrimitiveDeserializer {
    public fun hasNextEntry(): Boolean
    public fun key(): String

    /** False, and the null read, when the next value is null. */
    public fun nextHasValue(): Boolean
}

public inline fun <T> Deserializer.deserializeStruct(descriptor: SdkObjectDescriptor, block: FieldIterator.() -> T): T =
    deserializeStruct(descriptor).block()

public inline fun <T> Deserializer.deserializeList(descriptor: SdkFieldDescriptor, block: ElementIterator.() -> T): T =
    deserializeList(descriptor).block()

public inline fun <T> Deserializer.deserializeMap(descriptor: SdkFieldDescriptor, block: EntryIterator.() -> T): T =
    deserializeMap(descriptor).block()

public interface Serializer {
    public fun beginStruct(descriptor: SdkObjectDescriptor): StructSerializer
}

public interface StructSerializer {
    public fun field(descriptor: SdkFieldDescriptor, value: String)
    public fun field(descriptor: SdkFieldDescriptor, value: Int)
    public fun field(descriptor: SdkFieldDescriptor, value: ByteArray)
    public fun mapField(descriptor: SdkFieldDescriptor, block: MapSerializer.() -> Unit)
    public fun listField(descriptor: SdkFieldDescriptor, block: ListSerializer.() -> Unit)
    public fun endStruct()
}

public interface MapSerializer {
    public fun entry(key: String, value: String?)
}

public interface ListSerializer {
    public fun serializeString(value: String)
    public fun serializeByteArray(value: ByteArray)
}

public inline fun Serializer.serializeStruct(descriptor: SdkObjectDescriptor, block: StructSerializer.() -> Unit) {
    beginStruct(descriptor).apply(block).endStruct()
}
