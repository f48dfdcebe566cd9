@file:JvmName("DeleteQueueOperationSerializerKt")

package aws.sdk.kotlin.services.sqs.transform

import aws.sdk.kotlin.services.sqs.model.DeleteQueueRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.formurl.FormUrlSerialName
import aws.smithy.kotlin.runtime.serde.formurl.FormUrlSerializer
import aws.smithy.kotlin.runtime.serde.formurl.QueryLiteral
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeDeleteQueueOperationBody(context: ExecutionContext, input: DeleteQueueRequest): ByteArray {
    val serializer = FormUrlSerializer()
    val QUEUEURL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("QueueUrl"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(FormUrlSerialName("DeleteQueueRequest"))
        // These literals are written into every body, so the service reads the action and API
        // version from the form rather than the path.
        trait(QueryLiteral("Action", "DeleteQueue"))
        trait(QueryLiteral("Version", "2012-11-05"))
        field(QUEUEURL_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null queueUrl leaves the field out, and the body then holds only the two literals.
        input.queueUrl?.let { field(QUEUEURL_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
