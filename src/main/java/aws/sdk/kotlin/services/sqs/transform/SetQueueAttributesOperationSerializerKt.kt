package aws.sdk.kotlin.services.sqs.transform

import aws.sdk.kotlin.services.sqs.model.SetQueueAttributesRequest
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

internal fun serializeSetQueueAttributesOperationBody(context: ExecutionContext, input: SetQueueAttributesRequest): ByteArray {
    val serializer = FormUrlSerializer()

// A flattened map is written as numbered pairs, e.g. {"DelaySeconds": "10"} becomes
// Attribute.1.Name=DelaySeconds&Attribute.1.Value=10.
val ATTRIBUTES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, FormUrlSerialName("Attribute"), FormUrlFlattened, FormUrlMapName("Name", "Value"))
        val QUEUEURL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("QueueUrl"))
val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
trait(FormUrlSerialName("SetQueueAttributesRequest"))
// Action and Version are written into every body, whatever the input holds.
trait(QueryLiteral("Action", "SetQueueAttributes"))
trait(QueryLiteral("Version", "2012-11-05"))
field(ATTRIBUTES_DESCRIPTOR)
field(QUEUEURL_DESCRIPTOR)
}
serializer.serializeStruct(OBJ_DESCRIPTOR) {
// Null fields are left out of the body entirely, and an empty map writes no pairs.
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
    return serializer.toByteArray()
}
