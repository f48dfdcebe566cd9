package aws.sdk.kotlin.services.sqs.transform

import aws.sdk.kotlin.services.sqs.model.StartMessageMoveTaskResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class StartMessageMoveTaskOperationDeserializer : HttpDeserialize<StartMessageMoveTaskResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): StartMessageMoveTaskResponse {
        // Non-success statuses go to the error path before the body is read as a result.
        if (!call.response.status.isSuccess()) {
            throwStartMessageMoveTaskError(context, call)
        }

        val builder = StartMessageMoveTaskResponse.Builder()
        val payload = call.response.body.readAll()
        // With no payload, the response is built from builder defaults only.
        if (payload != null) {
            deserializeStartMessageMoveTaskOperationBody(builder, payload)
        }
        return builder.build()
    }
}
