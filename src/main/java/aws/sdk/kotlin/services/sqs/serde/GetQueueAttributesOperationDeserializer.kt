package aws.sdk.kotlin.services.sqs.serde

import aws.sdk.kotlin.services.sqs.model.GetQueueAttributesResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class GetQueueAttributesOperationDeserializer : HttpDeserializer.NonStreaming<GetQueueAttributesResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetQueueAttributesResponse {
        // Error statuses throw before any parsing, so the body below is read only on success.
        if (!call.response.status.isSuccess()) {
        throwGetQueueAttributesError(context, call, payload)
        }
        val builder = GetQueueAttributesResponse.Builder()
        
        // A null payload leaves the builder untouched, giving a response with nothing set rather
        // than an error.
        if (payload != null) deserializeGetQueueAttributesOperationBody(builder, payload)
        
        builder.correctErrors()
        return builder.build()
    }

    
}
