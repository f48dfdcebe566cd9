package aws.sdk.kotlin.services.sqs.serde

import aws.sdk.kotlin.services.sqs.model.InvalidAddress
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class InvalidAddressDeserializer : HttpDeserializer.NonStreaming<InvalidAddress> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InvalidAddress {
        val builder = InvalidAddress.Builder()
        // A null payload skips parsing and leaves message unset. correctErrors still runs before
        // build in both cases.
        if (payload != null) {
            deserializeInvalidAddressError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
