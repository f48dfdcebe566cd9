/*
 * Reads one BatchResultErrorEntry from a JSON object through a Deserializer passed in by the
 * caller, so it can read an entry nested inside a larger document. Four descriptors name the keys
 * Code, Id, Message and SenderFault. OBJ_DESCRIPTOR groups them so findNextFieldIndex can map each
 * key to a descriptor index, and the matching builder field is set from that index.
 */
package aws.sdk.kotlin.services.sqs.serde

import aws.sdk.kotlin.services.sqs.model.BatchResultErrorEntry
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

private val CODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Code"))

private val ID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Id"))

private val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Message"))

/**
 * SenderFault is the only boolean field; the other three are read as strings.
 */
private val SENDERFAULT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("SenderFault"))

private val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
    field(CODE_DESCRIPTOR)
    field(ID_DESCRIPTOR)
    field(MESSAGE_DESCRIPTOR)
    field(SENDERFAULT_DESCRIPTOR)
}

fun deserializeBatchResultErrorEntryDocument(deserializer: Deserializer): BatchResultErrorEntry {
    val builder = BatchResultErrorEntry.Builder()
    // The given deserializer is read from its current position; no new deserializer is created
    // from bytes here.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                CODE_DESCRIPTOR.index -> builder.code = deserializeString()
                ID_DESCRIPTOR.index -> builder.id = deserializeString()
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                SENDERFAULT_DESCRIPTOR.index -> builder.senderFault = deserializeBoolean()
                // Null marks the end of the object, and any unknown key is skipped so the loop
                // keeps going. Keys missing from the JSON leave their builder fields unset.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // correctErrors runs only after every field has been read, just before build.
    builder.correctErrors()
    return builder.build()
}
