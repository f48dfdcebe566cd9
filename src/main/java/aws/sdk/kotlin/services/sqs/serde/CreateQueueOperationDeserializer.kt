package aws.sdk.kotlin.services.sqs.serde

import aws.sdk.kotlin.services.sqs.model.CreateQueueResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class CreateQueueOperationDeserializer : HttpDeserializer.NonStreaming<CreateQueueResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): CreateQueueResponse {
        if (!call.response.status.isSuccess()) throwCreateQueueError(context, call, payload)

        val builder = CreateQueueResponse.Builder()
        payload?.let { deserializeCreateQueueOperationBody(builder, it) }

        builder.correctErrors()
        return builder.build()
    }
}
