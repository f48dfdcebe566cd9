/*
 * Turns a ChangeMessageVisibilityRequest into an HTTP POST to the root path with a JSON body.
 * serialize builds the request shell and calls serializeChangeMessageVisibilityOperationBody,
 * which writes the three optional members into one JSON object through the file's field
 * descriptors. The descriptors are built once when the file loads and are shared by every call.
 */
package aws.sdk.kotlin.services.sqs.serde

import aws.sdk.kotlin.services.sqs.model.ChangeMessageVisibilityRequest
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

class ChangeMessageVisibilityOperationSerializer : HttpSerializer.NonStreaming<ChangeMessageVisibilityRequest> {
    override fun serialize(context: ExecutionContext, input: ChangeMessageVisibilityRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        // The method is fixed, and no member goes into the URL or the headers.
        builder.method = HttpMethod.POST
        // Fixed root path, so the body carries all of the request's members.
        builder.url.path.encoded = "/"
        val payload = serializeChangeMessageVisibilityOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        if (builder.body !is HttpBody.Empty) {
            // setMissing keeps any Content-Type already present on the builder.
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.0")
        }
        return builder
    }
}

private val QUEUEURL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("QueueUrl"))
private val RECEIPTHANDLE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ReceiptHandle"))
/**
 * Integer kind, so the timeout is written as a JSON number, not a string.
 */
private val VISIBILITYTIMEOUT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("VisibilityTimeout"))
/**
 * These are file-private, so descriptors with the same names in other serde files do not clash.
 */
private val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
    field(QUEUEURL_DESCRIPTOR)
    field(RECEIPTHANDLE_DESCRIPTOR)
    field(VISIBILITYTIMEOUT_DESCRIPTOR)
}

/**
 * Example: queueUrl "q", receiptHandle null and visibilityTimeout 30 give
 * {"QueueUrl":"q","VisibilityTimeout":30}, with members in the order of the field calls below.
 */
internal fun serializeChangeMessageVisibilityOperationBody(context: ExecutionContext, input: ChangeMessageVisibilityRequest): ByteArray {
    val serializer = JsonSerializer()
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Null members are left out of the JSON object entirely rather than written as null.
        input.queueUrl?.let { field(QUEUEURL_DESCRIPTOR, it) }
        input.receiptHandle?.let { field(RECEIPTHANDLE_DESCRIPTOR, it) }
        input.visibilityTimeout?.let { field(VISIBILITYTIMEOUT_DESCRIPTOR, it) }
    }
    // The result is the whole JSON object. With every member null it is an empty object.
    return serializer.toByteArray()
}
