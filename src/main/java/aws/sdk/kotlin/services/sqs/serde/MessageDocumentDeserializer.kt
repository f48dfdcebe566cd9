/*
 * Reads a Message from a JSON object by streaming its fields one at a time. OBJ_DESCRIPTOR maps
 * JSON keys to field indexes, and deserializeMessageDocument loops over findNextFieldIndex,
 * storing each recognized value in a Message.Builder. The two map-valued fields are read entry by
 * entry, and MessageAttributes values are handed to deserializeMessageAttributeValueDocument.
 * After the struct ends, the builder goes through correctErrors and is then built.
 */
package aws.sdk.kotlin.services.sqs.serde

import aws.sdk.kotlin.services.sqs.model.Message
import aws.sdk.kotlin.services.sqs.model.MessageAttributeValue
import aws.sdk.kotlin.services.sqs.model.MessageSystemAttributeName
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeMap
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

private val ATTRIBUTES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("Attributes"))
private val BODY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Body"))
private val MD5OFBODY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("MD5OfBody"))
private val MD5OFMESSAGEATTRIBUTES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("MD5OfMessageAttributes"))
private val MESSAGEATTRIBUTES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("MessageAttributes"))
private val MESSAGEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("MessageId"))
private val RECEIPTHANDLE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ReceiptHandle"))
/**
 * Registering each field here gives it the index that the when branches below compare against.
 */
private val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
    field(ATTRIBUTES_DESCRIPTOR)
    field(BODY_DESCRIPTOR)
    field(MD5OFBODY_DESCRIPTOR)
    field(MD5OFMESSAGEATTRIBUTES_DESCRIPTOR)
    field(MESSAGEATTRIBUTES_DESCRIPTOR)
    field(MESSAGEID_DESCRIPTOR)
    field(RECEIPTHANDLE_DESCRIPTOR)
}

public fun deserializeMessageDocument(deserializer: Deserializer): Message {
    val builder = Message.Builder()
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Fields may arrive in any order, and each pass handles one; a field that appears twice
        // keeps the last value read.
        loop@while (true) {
            when (findNextFieldIndex()) {
                ATTRIBUTES_DESCRIPTOR.index -> builder.attributes = deserializer.deserializeMap(ATTRIBUTES_DESCRIPTOR) {
                    val col0 = mutableMapOf<MessageSystemAttributeName, String>()
                    while (hasNextEntry()) {
                        // Keys are converted with MessageSystemAttributeName.fromValue, so the map
                        // is keyed by that type rather than by the raw string.
                        val k0 = aws.sdk.kotlin.services.sqs.model.MessageSystemAttributeName.fromValue(key())
                        // An entry whose value is null aborts the whole message with a
                        // DeserializationException instead of being dropped; a repeated key
                        // overwrites the earlier entry.
                        if (!nextHasValue()) {
                            throw DeserializationException("Invalid server response, missing required field from 'Attributes'.")
                        }
                        val v0 = deserializeString()
                        col0[k0] = v0
                    }
                    col0
                }
                BODY_DESCRIPTOR.index -> builder.body = deserializeString()
                MD5OFBODY_DESCRIPTOR.index -> builder.md5OfBody = deserializeString()
                MD5OFMESSAGEATTRIBUTES_DESCRIPTOR.index -> builder.md5OfMessageAttributes = deserializeString()
                MESSAGEATTRIBUTES_DESCRIPTOR.index -> builder.messageAttributes = deserializer.deserializeMap(MESSAGEATTRIBUTES_DESCRIPTOR) {
                    val col0 = mutableMapOf<String, MessageAttributeValue>()
                    while (hasNextEntry()) {
                        val k0 = key()
                        if (!nextHasValue()) {
                            throw DeserializationException("Invalid server response, missing required field from 'MessageAttributes'.")
                        }
                        // Each value is itself a struct, read by the same deserializer from its
                        // current position in the stream.
                        val v0 = deserializeMessageAttributeValueDocument(deserializer)
                        col0[k0] = v0
                    }
                    col0
                }
                MESSAGEID_DESCRIPTOR.index -> builder.messageId = deserializeString()
                RECEIPTHANDLE_DESCRIPTOR.index -> builder.receiptHandle = deserializeString()
                // A null index means no fields remain, which ends the loop; unrecognized keys fall
                // to skipValue, so their values are consumed and ignored.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // This runs only after the struct is fully consumed, so it sees every value that was read.
    builder.correctErrors()
    return builder.build()
}
