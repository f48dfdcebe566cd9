/*
 * Reads one MessageAttributeValue from a JSON object through a Deserializer that the caller has
 * positioned. Scalar members go straight into the builder. Each of the two list members is read by
 * a nested deserializeList block that collects elements into a new list. The finished builder is
 * passed through correctErrors and built.
 */
package aws.sdk.kotlin.services.sqs.serde

import aws.sdk.kotlin.services.sqs.model.MessageAttributeValue
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

private val BINARYLISTVALUES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("BinaryListValues"))
/**
 * Blob kind, read with deserializeByteArray; the tests feed it Base64 text such as "AQID".
 */
private val BINARYVALUE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Blob, JsonSerialName("BinaryValue"))
private val DATATYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("DataType"))
private val STRINGLISTVALUES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("StringListValues"))
private val STRINGVALUE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("StringValue"))
private val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
    field(BINARYLISTVALUES_DESCRIPTOR)
    field(BINARYVALUE_DESCRIPTOR)
    field(DATATYPE_DESCRIPTOR)
    field(STRINGLISTVALUES_DESCRIPTOR)
    field(STRINGVALUE_DESCRIPTOR)
}

internal fun deserializeMessageAttributeValueDocument(deserializer: Deserializer): MessageAttributeValue {
    val builder = MessageAttributeValue.Builder()
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // The list block runs on the outer deserializer and returns a fresh list, so a
                // repeated key replaces the earlier list rather than adding to it; an empty JSON
                // array gives an empty list, not null.
                BINARYLISTVALUES_DESCRIPTOR.index -> builder.binaryListValues = deserializer.deserializeList(BINARYLISTVALUES_DESCRIPTOR) {
                    val col0 = mutableListOf<ByteArray>()
                    while (hasNextElement()) {
                        // A JSON null element is rejected with DeserializationException instead of
                        // being stored, so the list never holds a missing entry.
                        if (!nextHasValue()) {
                            throw DeserializationException("Invalid server response, missing required field from 'BinaryListValues'.")
                        }
                        col0.add(deserializeByteArray())
                    }
                    col0
                }
                BINARYVALUE_DESCRIPTOR.index -> builder.binaryValue = deserializeByteArray()
                DATATYPE_DESCRIPTOR.index -> builder.dataType = deserializeString()
                // Same shape as the binary list, with strings and its own error text naming
                // 'StringListValues'.
                STRINGLISTVALUES_DESCRIPTOR.index -> builder.stringListValues = deserializer.deserializeList(STRINGLISTVALUES_DESCRIPTOR) {
                    val col0 = mutableListOf<String>()
                    while (hasNextElement()) {
                        if (!nextHasValue()) {
                            throw DeserializationException("Invalid server response, missing required field from 'StringListValues'.")
                        }
                        col0.add(deserializeString())
                    }
                    col0
                }
                STRINGVALUE_DESCRIPTOR.index -> builder.stringValue = deserializeString()
                // Ends the read; keys outside the five descriptors are skipped.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
