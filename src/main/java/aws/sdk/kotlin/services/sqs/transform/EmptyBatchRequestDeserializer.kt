/*
 * Returns an EmptyBatchRequest built from a fresh builder, without reading the call's status,
 * headers or body, or the context.
 */
package aws.sdk.kotlin.services.sqs.transform

import aws.sdk.kotlin.services.sqs.model.EmptyBatchRequest
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.operation.ExecutionContext

public class EmptyBatchRequestDeserializer : HttpDeserialize<EmptyBatchRequest> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): EmptyBatchRequest {
        val builder = EmptyBatchRequest.Builder()
        return builder.build()
    }
}
