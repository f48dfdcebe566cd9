/*
 * Turns an OverLimit error response into an OverLimit value by reading its JSON body into a
 * builder and then building it. deserialize creates the builder, passes a non-null payload to
 * deserializeOverLimitError, and then calls correctErrors before build. A response with no body
 * therefore still produces an OverLimit.
 */
package aws.sdk.kotlin.services.sqs.serde

import aws.sdk.kotlin.services.sqs.model.OverLimit
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class OverLimitDeserializer : HttpDeserializer.NonStreaming<OverLimit> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): OverLimit {
        val builder = OverLimit.Builder()
        // With a null payload, parsing is skipped and the builder keeps its defaults, with message
        // unset.
        if (payload != null) {
            deserializeOverLimitError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}

internal fun deserializeOverLimitError(builder: OverLimit.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Reads keys until findNextFieldIndex returns null at the end of the object. Only
        // "message" is stored, and any other key's value is skipped so unknown fields do not stop
        // parsing. If "message" appears twice, the second value overwrites the first.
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
