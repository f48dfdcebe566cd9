/*
 * Serializes a DeleteQueueRequest into an awsJson 1.0 POST to "/". The class sets the method, path
 * and header, and delegates the body to serializeDeleteQueueOperationBody, which writes a JSON
 * object with at most a QueueUrl member.
 */
package aws.sdk.kotlin.services.sqs.serde

import aws.sdk.kotlin.services.sqs.model.DeleteQueueRequest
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

internal class DeleteQueueOperationSerializer : HttpSerializer.NonStreaming<DeleteQueueRequest> {
    override fun serialize(context: ExecutionContext, input: DeleteQueueRequest): HttpRequestBuilder {
        val httpRequestBuilder = HttpRequestBuilder().apply {
            method = HttpMethod.POST
            url.path.encoded = "/"
        }

        httpRequestBuilder.body = HttpBody.fromBytes(serializeDeleteQueueOperationBody(context, input))
        // Content-Type is set only for a non-empty body, and setMissing keeps any value already
        // present on the builder.
        if (httpRequestBuilder.body !is HttpBody.Empty) {
            httpRequestBuilder.headers.setMissing("Content-Type", "application/x-amz-json-1.0")
        }
        
        return httpRequestBuilder
    }
}

internal fun serializeDeleteQueueOperationBody(context: ExecutionContext, input: DeleteQueueRequest): ByteArray {
    val serializer = JsonSerializer()
    val QUEUEURL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("QueueUrl"))
    
    // The descriptors are rebuilt on every call and describe only the struct's shape; the values
    // come from input below.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(QUEUEURL_DESCRIPTOR)
        
    }
    
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        
        // A null queueUrl leaves the QueueUrl key out of the object entirely rather than writing a
        // JSON null.
        input.queueUrl?.let { field(QUEUEURL_DESCRIPTOR, it) }
    }
    
    return serializer.toByteArray()
}
