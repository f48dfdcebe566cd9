/*
 * Maps a QueueDoesNotExist error response onto a QueueDoesNotExist value. The deserializer creates
 * a builder, lets deserializeQueueDoesNotExistError copy "message" from a non-null JSON payload,
 * then runs correctErrors and build. The field schema is the single private MESSAGE_DESCRIPTOR
 * registered in OBJ_DESCRIPTOR.
 */
package aws.sdk.kotlin.services.sqs.serde

import aws.sdk.kotlin.services.sqs.model.QueueDoesNotExist
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class QueueDoesNotExistDeserializer : HttpDeserializer.NonStreaming<QueueDoesNotExist> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): QueueDoesNotExist {
        val builder = QueueDoesNotExist.Builder()
        if (payload != null) {
            deserializeQueueDoesNotExistError(builder, payload)
        }
        // Called whether or not a payload was parsed, just before build.
        builder.correctErrors()
        return builder.build()
    }
}

internal fun deserializeQueueDoesNotExistError(builder: QueueDoesNotExist.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // Example: for {"other":[1,2],"message":"gone"}, the array under "other" is skipped
            // whole, message becomes "gone", and the next call returns null, which ends the loop.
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
