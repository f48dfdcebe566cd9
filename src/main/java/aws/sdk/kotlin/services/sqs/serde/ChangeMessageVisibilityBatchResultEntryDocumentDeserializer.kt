/*
 * Reads a JSON object into a ChangeMessageVisibilityBatchResultEntry, taking only its "Id" string
 * and passing the filled builder through correctErrors before build.
 */
package aws.sdk.kotlin.services.sqs.serde

import aws.sdk.kotlin.services.sqs.model.ChangeMessageVisibilityBatchResultEntry
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

private val ID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Id"))
/**
 * Only Id is registered, so every other key in the object falls to the else branch and is skipped.
 */
private val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
    field(ID_DESCRIPTOR)
}

internal fun deserializeChangeMessageVisibilityBatchResultEntryDocument(deserializer: Deserializer): ChangeMessageVisibilityBatchResultEntry {
    val builder = ChangeMessageVisibilityBatchResultEntry.Builder()
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // The loop ends when findNextFieldIndex returns null, meaning no fields remain; an empty
        // object leaves id unset.
        loop@ while (true) {
            when (findNextFieldIndex()) {
                ID_DESCRIPTOR.index -> builder.id = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
