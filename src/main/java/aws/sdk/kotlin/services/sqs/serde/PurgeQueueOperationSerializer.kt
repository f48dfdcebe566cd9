/*
 * Builds the HTTP request for PurgeQueue as a POST to path "/" whose body is the request encoded
 * as a JSON object. serialize gets the body bytes from serializePurgeQueueOperationBody, wraps
 * them as the request body, and then sets the JSON 1.0 content type. Only queueUrl is written into
 * the body.
 */
package aws.sdk.kotlin.services.sqs.serde

import aws.sdk.kotlin.services.sqs.model.PurgeQueueRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

class PurgeQueueOperationSerializer : HttpSerializer.NonStreaming<PurgeQueueRequest> {
    override fun serialize(context: ExecutionContext, input: PurgeQueueRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url.path.encoded = "/"
        val payload = serializePurgeQueueOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        // setMissing keeps any Content-Type already on the builder, and the header is added only
        // when the body is not HttpBody.Empty.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.0")
        }
        return builder
    }
}

internal fun serializePurgeQueueOperationBody(context: ExecutionContext, input: PurgeQueueRequest): ByteArray {
    val serializer = JsonSerializer()
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null queueUrl leaves the key out, so the body becomes an object with no keys rather
        // than no body at all.
        input.queueUrl?.let { field(QUEUEURL_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}

private val QUEUEURL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("QueueUrl"))
private val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
    field(QUEUEURL_DESCRIPTOR)
}
