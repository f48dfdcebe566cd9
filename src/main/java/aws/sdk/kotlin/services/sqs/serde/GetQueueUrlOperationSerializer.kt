package aws.sdk.kotlin.services.sqs.serde

import aws.sdk.kotlin.services.sqs.model.GetQueueUrlRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * Every request is a POST to "/" whose JSON body carries the input.
 */
class GetQueueUrlOperationSerializer : HttpSerializer.NonStreaming<GetQueueUrlRequest> {
    override fun serialize(context: ExecutionContext, input: GetQueueUrlRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url.path.encoded = "/"
        val payload = serializeGetQueueUrlOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        // Content-Type is added only for a non-empty body. setMissing keeps any value an earlier
        // step already set.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.0")
        }
        return builder
    }
}
