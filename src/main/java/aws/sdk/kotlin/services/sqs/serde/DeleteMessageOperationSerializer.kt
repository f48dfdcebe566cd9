/*
 * Turns a DeleteMessageRequest into an HTTP POST to the root path. The class builds the request
 * line, then gets the JSON body from serializeDeleteMessageOperationBody and labels it with the
 * awsJson 1.0 content type.
 */
package aws.sdk.kotlin.services.sqs.serde

import aws.sdk.kotlin.services.sqs.model.DeleteMessageRequest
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

class DeleteMessageOperationSerializer : HttpSerializer.NonStreaming<DeleteMessageRequest> {
    override fun serialize(context: ExecutionContext, input: DeleteMessageRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url.path.encoded = "/"
        val payload = serializeDeleteMessageOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        // The Content-Type header is added only for a non-empty body, and setMissing keeps any
        // value already on the builder.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.0")
        }
        return builder
    }
}

internal fun serializeDeleteMessageOperationBody(context: ExecutionContext, input: DeleteMessageRequest): ByteArray {
    val serializer = JsonSerializer()
    val QUEUEURL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("QueueUrl"))
    val RECEIPTHANDLE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ReceiptHandle"))
    
    // Descriptors are rebuilt on every call and describe only the struct's shape; the values come
    // from input below.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(QUEUEURL_DESCRIPTOR)
        field(RECEIPTHANDLE_DESCRIPTOR)
        
    }
    
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        
        // Null members are left out rather than written as JSON null, so a request with only
        // queueUrl set yields an object with a single QueueUrl key.
        input.queueUrl?.let { field(QUEUEURL_DESCRIPTOR, it) }
        input.receiptHandle?.let { field(RECEIPTHANDLE_DESCRIPTOR, it) }
    }
    
    return serializer.toByteArray()
}
