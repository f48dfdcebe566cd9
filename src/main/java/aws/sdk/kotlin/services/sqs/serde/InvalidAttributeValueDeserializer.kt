package aws.sdk.kotlin.services.sqs.serde

import aws.sdk.kotlin.services.sqs.model.InvalidAttributeValue
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class InvalidAttributeValueDeserializer : HttpDeserializer.NonStreaming<InvalidAttributeValue> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InvalidAttributeValue {
        val builder = InvalidAttributeValue.Builder()
        // A null payload skips parsing, so the exception carries no message. correctErrors still
        // runs before build.
        if (payload != null) {
            deserializeInvalidAttributeValueError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
