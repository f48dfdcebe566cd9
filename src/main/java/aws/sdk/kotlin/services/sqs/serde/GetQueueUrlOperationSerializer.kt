/*
 * Builds the HTTP request for a GetQueueUrl call: a POST to the root path whose body is a JSON
 * object holding the request's queue name and owner account ID. The serializer class sets the
 * method, path and header, and hands the body to serializeGetQueueUrlOperationBody, which declares
 * the two JSON fields and writes only those the input actually holds.
 */
package aws.sdk.kotlin.services.sqs.serde

import aws.sdk.kotlin.services.sqs.model.GetQueueUrlRequest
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

class GetQueueUrlOperationSerializer : HttpSerializer.NonStreaming<GetQueueUrlRequest> {
    override fun serialize(context: ExecutionContext, input: GetQueueUrlRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url.path.encoded = "/"
        val payload = serializeGetQueueUrlOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        // The JSON 1.0 content type is attached only when a body is present, and setMissing leaves
        // any Content-Type already on the builder untouched.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.0")
        }
        return builder
    }
}

internal fun serializeGetQueueUrlOperationBody(context: ExecutionContext, input: GetQueueUrlRequest): ByteArray {
    val GetQueueUrlRequest_QUEUENAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("QueueName"))
    val GetQueueUrlRequest_QUEUEOWNERAWSACCOUNTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("QueueOwnerAWSAccountId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(GetQueueUrlRequest_QUEUENAME_DESCRIPTOR)
        field(GetQueueUrlRequest_QUEUEOWNERAWSACCOUNTID_DESCRIPTOR)
    }
    val serializer = JsonSerializer()
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Null properties are skipped rather than written as JSON null, so a request with
        // queueName "q" and no owner ID produces {"QueueName":"q"}.
        input.queueName?.let { field(GetQueueUrlRequest_QUEUENAME_DESCRIPTOR, it) }
        input.queueOwnerAwsAccountId?.let { field(GetQueueUrlRequest_QUEUEOWNERAWSACCOUNTID_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
