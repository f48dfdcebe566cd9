// Stand-in for the client runtime (aws.smithy.kotlin.runtime): written from this project's callers, not
// the maker's code. JSON reading and writing, handed on to jackson-core's streaming parser and generator.
package aws.smithy.kotlin.runtime.serde.json

import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.ElementIterator
import aws.smithy.kotlin.runtime.serde.EntryIterator
import aws.smithy.kotlin.runtime.serde.FieldIterator
import aws.smithy.kotlin.runtime.serde.FieldTrait
import aws.smithy.kotlin.runtime.serde.ListSerializer
import aws.smithy.kotlin.runtime.serde.MapSerializer
import aws.smithy.kotlin.runtime.serde.PrimitiveDeserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.StructSerializer
import com.fasterxml.jackson.core.JsonFactory
import com.fasterxml.jackson.core.JsonToken
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.Base64

/** The field's key in a JSON object. */
public class JsonSerialName(public val name: String) : FieldTrait

/**
 * Built on Jackson's JsonFactory, unlike smithy-kotlin's own JSON serde, which has its own
 * streaming reader and writer, so the messages of parse errors wrapped in DeserializationException
 * can differ from the real ones.
 */
private val factory = JsonFactory()

private val SdkFieldDescriptor.serialName: String
    get() = traits.filterIsInstance<JsonSerialName>().single().name

/** Writes structs as objects, maps as objects, lists as arrays and bytes as Base64. */
public class JsonSerializer : Serializer, StructSerializer, MapSerializer, ListSerializer {
    private val out = ByteArrayOutputStream()
    private val generator = factory.createGenerator(out)

    override fun beginStruct(descriptor: SdkObjectDescriptor): StructSerializer = apply { generator.writeStartObject() }

    override fun field(descriptor: SdkFieldDescriptor, value: String): Unit = generator.writeStringField(descriptor.serialName, value)

    override fun field(descriptor: SdkFieldDescriptor, value: Int): Unit = generator.writeNumberField(descriptor.serialName, value)

    override fun field(descriptor: SdkFieldDescriptor, value: ByteArray): Unit =
        field(descriptor, Base64.getEncoder().encodeToString(value))

    override fun mapField(descriptor: SdkFieldDescriptor, block: MapSerializer.() -> Unit) {
        generator.writeObjectFieldStart(descriptor.serialName)
        block()
        generator.writeEndObject()
    }

    override fun listField(descriptor: SdkFieldDescriptor, block: ListSerializer.() -> Unit) {
        generator.writeArrayFieldStart(descriptor.serialName)
        block()
        generator.writeEndArray()
    }

    override fun endStruct(): Unit = generator.writeEndObject()

    override fun entry(key: String, value: String?) {
        generator.writeFieldName(key)
        if (value == null) generator.writeNull() else generator.writeString(value)
    }

    override fun serializeString(value: String): Unit = generator.writeString(value)

    override fun serializeByteArray(value: ByteArray): Unit = serializeString(Base64.getEncoder().encodeToString(value))

    public fun toByteArray(): ByteArray {
        generator.flush()
        return out.toByteArray()
    }
}

/**
 * Reads [payload] through one cursor that nested struct, list and map reads share. A field whose value is
 * null is passed over; an empty payload reads as an object with no fields.
 */
public class JsonDeserializer(payload: ByteArray) : Deserializer, PrimitiveDeserializer {
    private val parser = factory.createParser(payload)

    // True when the parser already stands on the value that the next read takes.
    private var peeked = false

    private inline fun <T> read(block: () -> T): T = try {
        block()
    } catch (ex: IOException) {
        throw DeserializationException(ex.message, ex)
    }

    private fun next(): JsonToken? = read { parser.nextToken() }

    private fun nextValue(): JsonToken? = if (peeked) {
        peeked = false
        parser.currentToken()
    } else {
        next()
    }

    private fun expect(vararg tokens: JsonToken?) {
        val token = nextValue()
        if (token !in tokens) throw DeserializationException("Expected ${tokens.first()} but found $token")
    }

    override fun deserializeStruct(descriptor: SdkObjectDescriptor): FieldIterator {
        expect(JsonToken.START_OBJECT, null)
        return StructReader(descriptor)
    }

    override fun deserializeList(descriptor: SdkFieldDescriptor): ElementIterator {
        expect(JsonToken.START_ARRAY)
        return ListReader()
    }

    override fun deserializeMap(descriptor: SdkFieldDescriptor): EntryIterator {
        expect(JsonToken.START_OBJECT)
        return MapReader()
    }

    override fun deserializeString(): String {
        expect(JsonToken.VALUE_STRING)
        return read { parser.text }
    }

    override fun deserializeInt(): Int {
        expect(JsonToken.VALUE_NUMBER_INT)
        return read { parser.intValue }
    }

    override fun deserializeLong(): Long {
        expect(JsonToken.VALUE_NUMBER_INT)
        return read { parser.longValue }
    }

    override fun deserializeBoolean(): Boolean {
        expect(JsonToken.VALUE_TRUE, JsonToken.VALUE_FALSE)
        return parser.currentToken() == JsonToken.VALUE_TRUE
    }

    override fun deserializeByteArray(): ByteArray = try {
        Base64.getDecoder().decode(deserializeString())
    } catch (ex: IllegalArgumentException) {
        throw DeserializationException("Invalid Base64 value", ex)
    }

    private fun nextHasValue(): Boolean {
        if (parser.currentToken() != JsonToken.VALUE_NULL) return true
        peeked = false
        return false
    }

    private inner class StructReader(private val descriptor: SdkObjectDescriptor) :
        FieldIterator, PrimitiveDeserializer by this@JsonDeserializer {
        override fun findNextFieldIndex(): Int? {
            while (true) {
                when (next()) {
                    JsonToken.END_OBJECT, null -> return null
                    JsonToken.FIELD_NAME -> {}
                    else -> throw DeserializationException("Expected a field name but found ${parser.currentToken()}")
                }
                val name = read { parser.currentName() }
                if (next() == JsonToken.VALUE_NULL) continue
                peeked = true
                return descriptor.fields.firstOrNull { it.serialName == name }?.index ?: -1
            }
        }

        override fun skipValue() {
            val token = nextValue()
            if (token == JsonToken.START_OBJECT || token == JsonToken.START_ARRAY) read { parser.skipChildren() }
        }
    }

    private inner class ListReader : ElementIterator, PrimitiveDeserializer by this@JsonDeserializer {
        override fun hasNextElement(): Boolean {
            if (next() == JsonToken.END_ARRAY) return false
            peeked = true
            return true
        }

        override fun nextHasValue(): Boolean = this@JsonDeserializer.nextHasValue()
    }

    private inner class MapReader : EntryIterator, PrimitiveDeserializer by this@JsonDeserializer {
        private var key = ""

        override fun hasNextEntry(): Boolean {
            if (next() == JsonToken.END_OBJECT) return false
            key = read { parser.currentName() }
            next()
            peeked = true
            return true
        }

        override fun key(): String = key

        override fun nextHasValue(): Boolean = this@JsonDeserializer.nextHasValue()
    }
}
