package aws.sdk.kotlin.services.sqs.transform

import aws.sdk.kotlin.services.sqs.model.SetQueueAttributesRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class SetQueueAttributesOperationSerializer : HttpSerialize<SetQueueAttributesRequest> {
    override suspend fun serialize(context: ExecutionContext, input: SetQueueAttributesRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            // Every action posts to the root path, and the body names which action is meant.
            path = "/"
        }
        builder.body = ByteArrayContent(serializeSetQueueAttributesOperationBody(context, input))
if (builder.body !is HttpBody.Empty) {
            // setMissing keeps any Content-Type already on the request and adds the form encoding
            // only when none is set.
            builder.headers.setMissing("Content-Type", "application/x-www-form-urlencoded")
        }
        return builder
    }
}
