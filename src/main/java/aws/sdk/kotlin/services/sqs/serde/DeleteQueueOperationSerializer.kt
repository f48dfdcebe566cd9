package aws.sdk.kotlin.services.sqs.serde

import aws.sdk.kotlin.services.sqs.model.DeleteQueueRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class DeleteQueueOperationSerializer : HttpSerializer.NonStreaming<DeleteQueueRequest> {
    override fun serialize(context: ExecutionContext, input: DeleteQueueRequest): HttpRequestBuilder {
        val httpRequestBuilder = HttpRequestBuilder().apply {
            method = HttpMethod.POST
            // The path is always "/" for this operation.
            url.path.encoded = "/"
        }

        httpRequestBuilder.body = HttpBody.fromBytes(serializeDeleteQueueOperationBody(context, input))
        // setMissing keeps a Content-Type that is already set. The check skips the header when the
        // body is empty.
        if (httpRequestBuilder.body !is HttpBody.Empty) {
            httpRequestBuilder.headers.setMissing("Content-Type", "application/x-amz-json-1.0")
        }
        
        return httpRequestBuilder
    }
}
