/*
 * Builds the HTTP request for the DeleteQueue call. The serializer class sets a POST to "/" and
 * passes the request model to serializeDeleteQueueOperationBody. That function writes a
 * form-URL-encoded struct holding fixed Action and Version pairs plus QueueUrl. The class then
 * wraps the resulting bytes as the body and adds a form-URL Content-Type.
 */
package aws.sdk.kotlin.services.sqs.transform

import aws.sdk.kotlin.services.sqs.model.DeleteQueueRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.formurl.FormUrlSerialName
import aws.smithy.kotlin.runtime.serde.formurl.FormUrlSerializer
import aws.smithy.kotlin.runtime.serde.formurl.QueryLiteral
import aws.smithy.kotlin.runtime.serde.serializeStruct

public class DeleteQueueOperationSerializer : HttpSerialize<DeleteQueueRequest> {
    override suspend fun serialize(context: ExecutionContext, input: DeleteQueueRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path = "/"
        }
        val payload = serializeDeleteQueueOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        // setMissing leaves any Content-Type header that is already on the builder unchanged.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-www-form-urlencoded")
        }
        return builder
    }
}

internal fun serializeDeleteQueueOperationBody(context: ExecutionContext, input: DeleteQueueRequest): ByteArray {
    val serializer = FormUrlSerializer()
    // The descriptors are built on every call; the field is written under the name "QueueUrl".
    val QUEUEURL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("QueueUrl"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(FormUrlSerialName("DeleteQueueRequest"))
        // The QueryLiteral traits add fixed key/value pairs to the encoded struct alongside its
        // fields.
        trait(QueryLiteral("Action", "DeleteQueue"))
        trait(QueryLiteral("Version", "2012-11-05"))
        field(QUEUEURL_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null queueUrl is skipped, so the body then carries only the literal pairs.
        input.queueUrl?.let { field(QUEUEURL_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
