package aws.sdk.kotlin.services.sqs.serde

import aws.sdk.kotlin.services.sqs.model.GetQueueUrlResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class GetQueueUrlOperationDeserializer : HttpDeserializer.NonStreaming<GetQueueUrlResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetQueueUrlResponse {
        if (!call.response.status.isSuccess()) throwGetQueueUrlError(context, call, payload)

        val builder = GetQueueUrlResponse.Builder()
        payload?.let { deserializeGetQueueUrlOperationBody(builder, it) }

        builder.correctErrors()
        return builder.build()
    }
}
