/*
 * Reads a QueueDeletedRecently error out of a response body. deserialize makes the builder and, if
 * bytes arrived, has deserializeQueueDeletedRecentlyError scan the JSON object for "message". It
 * then applies correctErrors and builds, so every path returns an instance.
 */
package aws.sdk.kotlin.services.sqs.serde

import aws.sdk.kotlin.services.sqs.model.QueueDeletedRecently
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class QueueDeletedRecentlyDeserializer : HttpDeserializer.NonStreaming<QueueDeletedRecently> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): QueueDeletedRecently {
        val builder = QueueDeletedRecently.Builder()
        // Without a payload, message stays unset and the error is built from defaults after
        // correctErrors.
        if (payload != null) {
            deserializeQueueDeletedRecentlyError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}

internal fun deserializeQueueDeletedRecentlyError(builder: QueueDeletedRecently.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Each pass gets the index of the next known key: "message" is read as a string, unknown
        // keys have their values skipped, and null marks the end of the object and breaks the
        // labeled loop.
        loop@while (true) {
            when (findNextFieldIndex()) {
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}

private val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("message"))
private val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
    field(MESSAGE_DESCRIPTOR)
}
