package aws.sdk.kotlin.services.sqs.serde

import aws.sdk.kotlin.services.sqs.model.DeleteQueueResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class DeleteQueueOperationDeserializer : HttpDeserializer.NonStreaming<DeleteQueueResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DeleteQueueResponse {
        // Any non-success status throws here, so the builder below is reached only on success. A
        // successful DeleteQueue body is never read.
        if (!call.response.status.isSuccess()) {
        throwDeleteQueueError(context, call, payload)
        }
        val builder = DeleteQueueResponse.Builder()
        builder.correctErrors()
        return builder.build()
    }
}
