/*
 * Builds the HTTP request for SetQueueAttributes. It is a POST to "/" with a form-url-encoded
 * body. The serializer class sets method, path and header, and delegates the body bytes to the
 * top-level function. That function describes the request with field and object descriptors and
 * then writes only the fields that are present.
 */
package aws.sdk.kotlin.services.sqs.transform

import aws.sdk.kotlin.services.sqs.model.SetQueueAttributesRequest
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
import aws.smithy.kotlin.runtime.serde.formurl.FormUrlFlattened
import aws.smithy.kotlin.runtime.serde.formurl.FormUrlMapName
import aws.smithy.kotlin.runtime.serde.formurl.FormUrlSerialName
import aws.smithy.kotlin.runtime.serde.formurl.FormUrlSerializer
import aws.smithy.kotlin.runtime.serde.formurl.QueryLiteral
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal class SetQueueAttributesOperationSerializer : HttpSerialize<SetQueueAttributesRequest> {
    override suspend fun serialize(context: ExecutionContext, input: SetQueueAttributesRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path = "/"
        }
        builder.body = ByteArrayContent(serializeSetQueueAttributesOperationBody(context, input))
// The body is always ByteArrayContent here; setMissing leaves any Content-Type already on the
// builder untouched.
if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-www-form-urlencoded")
        }
        return builder
    }
}

internal fun serializeSetQueueAttributesOperationBody(context: ExecutionContext, input: SetQueueAttributesRequest): ByteArray {
    val serializer = FormUrlSerializer()

// Attributes is written as a flattened map under the serial name Attribute, and each entry's key
// and value use the names Name and Value.
val ATTRIBUTES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, FormUrlSerialName("Attribute"), FormUrlFlattened, FormUrlMapName("Name", "Value"))
        val QUEUEURL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("QueueUrl"))
val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
trait(FormUrlSerialName("SetQueueAttributesRequest"))
// These literals add constant Action and Version pairs to every body, whatever the input holds.
trait(QueryLiteral("Action", "SetQueueAttributes"))
trait(QueryLiteral("Version", "2012-11-05"))
field(ATTRIBUTES_DESCRIPTOR)
field(QUEUEURL_DESCRIPTOR)
}
serializer.serializeStruct(OBJ_DESCRIPTOR) {
// A null attributes map or null queueUrl is left out of the body entirely. Entries are written in
// the map's own iteration order.
input.attributes?.let { attributes ->
    mapField(ATTRIBUTES_DESCRIPTOR) {
        for ((entryKey, entryValue) in attributes) {
            entry(entryKey, entryValue)
        }
    }
}
input.queueUrl?.let { queueUrl ->
    field(QUEUEURL_DESCRIPTOR, queueUrl)
}
}
    // The encoded form body becomes the request content in serialize above.
    return serializer.toByteArray()
}
