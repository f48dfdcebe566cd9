package aws.sdk.kotlin.services.sqs.serde

import aws.sdk.kotlin.services.sqs.model.EmptyBatchRequest
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * Builds the modeled error from the response body. A null payload yields an instance with no
 * message set.
 */
class EmptyBatchRequestDeserializer : HttpDeserializer.NonStreaming<EmptyBatchRequest> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): EmptyBatchRequest {
        val builder = EmptyBatchRequest.Builder()
        
        if (payload != null) deserializeEmptyBatchRequestError(builder, payload)
        
        builder.correctErrors()
        return builder.build()
    }

    
}
