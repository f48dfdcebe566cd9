/*
 * Turns a GetQueueAttributes HTTP response into its model. A non-success status goes to
 * throwGetQueueAttributesError. Otherwise the full body is read, and
 * deserializeGetQueueAttributesOperationBody fills the builder.
 */
package aws.sdk.kotlin.services.sqs.transform

import aws.sdk.kotlin.services.sqs.model.GetQueueAttributesResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

public class GetQueueAttributesOperationDeserializer : HttpDeserialize<GetQueueAttributesResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): GetQueueAttributesResponse {
        val response = call.response
        if (!response.status.isSuccess()) throwGetQueueAttributesError(context, call)
        val builder = GetQueueAttributesResponse.Builder()
        val payload = response.body.readAll()
        // A null payload skips body parsing, so the model is built from an unset builder.
        if (payload != null) deserializeGetQueueAttributesOperationBody(builder, payload)
        return builder.build()
    }
}
