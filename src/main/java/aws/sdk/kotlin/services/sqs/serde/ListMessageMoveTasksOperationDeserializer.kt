package aws.sdk.kotlin.services.sqs.serde

import aws.sdk.kotlin.services.sqs.model.ListMessageMoveTasksResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class ListMessageMoveTasksOperationDeserializer : HttpDeserializer.NonStreaming<ListMessageMoveTasksResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ListMessageMoveTasksResponse {
        // Any non-success status throws here, so the body below is parsed only for successful
        // responses.
        if (!call.response.status.isSuccess()) throwListMessageMoveTasksError(context, call, payload)
        
        val builder = ListMessageMoveTasksResponse.Builder()
        // A null payload leaves every field of the response unset instead of failing.
        payload?.let { deserializeListMessageMoveTasksOperationBody(builder, it) }

        
        builder.correctErrors()
        return builder.build()
    }
}
