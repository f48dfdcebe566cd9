/*
 * Reads the JSON body of a TooManyEntriesInBatchRequest error into its builder, keeping only the
 * message. The error dispatcher calls this after it has chosen this error type by its code.
 */
package aws.sdk.kotlin.services.sqs.serde

import aws.sdk.kotlin.services.sqs.model.TooManyEntriesInBatchRequest
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class TooManyEntriesInBatchRequestDeserializer : HttpDeserializer.NonStreaming<TooManyEntriesInBatchRequest> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): TooManyEntriesInBatchRequest {
        val builder = TooManyEntriesInBatchRequest.Builder()
        if (payload != null) {
            deserializeTooManyEntriesInBatchRequestError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}

/**
 * The JSON name is lowercase "message", so a key with any other casing is not matched and is
 * skipped.
 */
private val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("message"))

private val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
    field(MESSAGE_DESCRIPTOR)
}

internal fun deserializeTooManyEntriesInBatchRequestError(builder: TooManyEntriesInBatchRequest.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // The loop runs until findNextFieldIndex returns null at the end of the object. Unknown
        // keys are skipped, and a body without "message" leaves the builder's message unset.
        loop@while (true) {
            when (findNextFieldIndex()) {
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
