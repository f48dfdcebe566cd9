package aws.sdk.kotlin.services.sqs.serde

import aws.sdk.kotlin.services.sqs.model.InvalidAttributeName
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class InvalidAttributeNameDeserializer : HttpDeserializer.NonStreaming<InvalidAttributeName> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InvalidAttributeName {
        val builder = InvalidAttributeName.Builder()
        // With no payload, nothing is parsed and message stays unset. correctErrors runs either
        // way, just before build.
        if (payload != null) {
            deserializeInvalidAttributeNameError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
