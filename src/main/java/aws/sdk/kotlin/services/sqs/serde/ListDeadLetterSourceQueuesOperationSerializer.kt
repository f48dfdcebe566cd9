/*
 * Builds the HTTP request for ListDeadLetterSourceQueues as a POST to "/" whose body is a JSON
 * object made from the request's fields. serialize sets the method and path, takes the body bytes
 * from the body function, and adds the awsJson 1.0 content type only when the resulting body is
 * not empty.
 */
package aws.sdk.kotlin.services.sqs.serde

import aws.sdk.kotlin.services.sqs.model.ListDeadLetterSourceQueuesRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

class ListDeadLetterSourceQueuesOperationSerializer : HttpSerializer.NonStreaming<ListDeadLetterSourceQueuesRequest> {
    override fun serialize(context: ExecutionContext, input: ListDeadLetterSourceQueuesRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        // The path is set in its encoded form, so "/" is used exactly as written.
        builder.url { path.encoded = "/" }

        builder.body = HttpBody.fromBytes(serializeListDeadLetterSourceQueuesOperationBody(context, input))
        if (builder.body !is HttpBody.Empty) {
            // setMissing keeps any Content-Type that was set on the builder earlier.
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.0")
        }
        
        return builder
    }
}

/**
 * Each field is written only when it is non-null; for example, maxResults = 10 with the other two
 * fields null produces {"MaxResults":10}.
 */
internal fun serializeListDeadLetterSourceQueuesOperationBody(context: ExecutionContext, input: ListDeadLetterSourceQueuesRequest): ByteArray {
        val serializer = JsonSerializer()

        // The descriptors are rebuilt on each call, and the same instances must be both registered
        // in OBJ_DESCRIPTOR and passed to field below.
        val MAXRESULTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("MaxResults"))
val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("NextToken"))
val QUEUEURL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("QueueUrl"))
val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
    field(MAXRESULTS_DESCRIPTOR)
field(NEXTTOKEN_DESCRIPTOR)
field(QUEUEURL_DESCRIPTOR)

}

serializer.serializeStruct(OBJ_DESCRIPTOR) {
    input.maxResults?.let { field(MAXRESULTS_DESCRIPTOR, it) }
input.nextToken?.let { field(NEXTTOKEN_DESCRIPTOR, it) }
input.queueUrl?.let { field(QUEUEURL_DESCRIPTOR, it) }

}

        // The bytes are taken only after serializeStruct has closed the object.
        return serializer.toByteArray()
    }
