/*
 * Builds a BatchRequestTooLong error model from an HTTP response body read as JSON. The
 * deserializer class creates a builder and fills it through deserializeBatchRequestTooLongError
 * when a payload is present, then calls correctErrors before build. The parser walks the JSON
 * object against OBJ_DESCRIPTOR and copies only the "message" field.
 */
package aws.sdk.kotlin.services.sqs.serde

import aws.sdk.kotlin.services.sqs.model.BatchRequestTooLong
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class BatchRequestTooLongDeserializer : HttpDeserializer.NonStreaming<BatchRequestTooLong> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): BatchRequestTooLong {
        val builder = BatchRequestTooLong.Builder()
        // A null payload skips parsing, so the built error carries no message.
        if (payload != null) {
            deserializeBatchRequestTooLongError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}

/**
 * Lower-case "message" is the only JSON key matched here; every other key falls through to
 * skipValue.
 */
private val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("message"))
private val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
    field(MESSAGE_DESCRIPTOR)
}

internal fun deserializeBatchRequestTooLongError(builder: BatchRequestTooLong.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // The loop runs until findNextFieldIndex returns null at the end of the object. For
        // {"message":"too long","x":1}, message is set to "too long" and the value of x is
        // skipped.
        loop@while (true) {
            when (findNextFieldIndex()) {
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
