package aws.sdk.kotlin.services.sqs.serde

import aws.sdk.kotlin.services.sqs.model.ListDeadLetterSourceQueuesResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class ListDeadLetterSourceQueuesOperationDeserializer : HttpDeserializer.NonStreaming<ListDeadLetterSourceQueuesResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ListDeadLetterSourceQueuesResponse {
        // A non-success status never reaches the builder: the error function returns Nothing, so
        // it always throws here.
        if (!call.response.status.isSuccess()) throwListDeadLetterSourceQueuesError(context, call, payload)
        
        val builder = ListDeadLetterSourceQueuesResponse.Builder()
        // A null payload is not an error; it yields a response with every field left unset.
        payload?.let { deserializeListDeadLetterSourceQueuesOperationBody(builder, it) }

        
        builder.correctErrors()
        return builder.build()
    }
}
