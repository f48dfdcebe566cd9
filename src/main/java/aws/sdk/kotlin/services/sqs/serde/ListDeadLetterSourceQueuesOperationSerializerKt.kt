package aws.sdk.kotlin.services.sqs.serde

import aws.sdk.kotlin.services.sqs.model.ListDeadLetterSourceQueuesRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

/**
 * Only non-null input fields are written, so a request with nothing set becomes an empty JSON
 * object.
 */
internal fun serializeListDeadLetterSourceQueuesOperationBody(context: ExecutionContext, input: ListDeadLetterSourceQueuesRequest): ByteArray {
        val serializer = JsonSerializer()

        val MAXRESULTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("MaxResults"))
val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("NextToken"))
val QUEUEURL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("QueueUrl"))
val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
    field(MAXRESULTS_DESCRIPTOR)
field(NEXTTOKEN_DESCRIPTOR)
field(QUEUEURL_DESCRIPTOR)

}

serializer.serializeStruct(OBJ_DESCRIPTOR) {
    // Example: maxResults = 10 with nextToken and queueUrl null gives {"MaxResults":10}.
    input.maxResults?.let { field(MAXRESULTS_DESCRIPTOR, it) }
input.nextToken?.let { field(NEXTTOKEN_DESCRIPTOR, it) }
input.queueUrl?.let { field(QUEUEURL_DESCRIPTOR, it) }

}

        return serializer.toByteArray()
    }
