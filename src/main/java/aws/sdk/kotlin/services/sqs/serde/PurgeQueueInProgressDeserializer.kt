/*
 * Builds a PurgeQueueInProgress error from an HTTP response body. The public deserializer owns the
 * builder and calls the internal parser only when a payload exists, so the parser just fills a
 * builder it is given. It then runs correctErrors and build on every path.
 */
package aws.sdk.kotlin.services.sqs.serde

import aws.sdk.kotlin.services.sqs.model.PurgeQueueInProgress
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class PurgeQueueInProgressDeserializer : HttpDeserializer.NonStreaming<PurgeQueueInProgress> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): PurgeQueueInProgress {
        val builder = PurgeQueueInProgress.Builder()
        if (payload != null) {
            deserializePurgeQueueInProgressError(builder, payload)
        }
        // Runs after any parsing and before build, on both the null-payload and parsed paths.
        builder.correctErrors()
        return builder.build()
    }
}

internal fun deserializePurgeQueueInProgressError(builder: PurgeQueueInProgress.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Example: for {"message":"busy","code":1}, "message" sets builder.message to "busy",
        // "code" matches no descriptor and is skipped, and the null index at the closing brace
        // ends the loop.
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
