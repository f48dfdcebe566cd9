/*
 * Turns a SendMessageBatchRequest into a form-URL-encoded request body. It builds a descriptor
 * that adds the fixed Action and Version pairs, writes the entries list and the queue URL inside
 * one struct, and returns the serializer's bytes. Each entry is handed to
 * serializeSendMessageBatchRequestEntryDocument on the same serializer, and null fields are left
 * out.
 */
package aws.sdk.kotlin.services.sqs.transform

import aws.sdk.kotlin.services.sqs.model.SendMessageBatchRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.formurl.FormUrlFlattened
import aws.smithy.kotlin.runtime.serde.formurl.FormUrlSerialName
import aws.smithy.kotlin.runtime.serde.formurl.FormUrlSerializer
import aws.smithy.kotlin.runtime.serde.formurl.QueryLiteral

internal fun serializeSendMessageBatchOperationBody(context: ExecutionContext, input: SendMessageBatchRequest): kotlin.ByteArray {
    val serializer = FormUrlSerializer()

    // The descriptor is rebuilt on every call, and its QueryLiteral traits add
    // Action=SendMessageBatch and the Version pair without any input field.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(FormUrlSerialName("SendMessageBatchRequest"))
        trait(QueryLiteral("Action", "SendMessageBatch"))
        trait(QueryLiteral("Version", "2012-11-05"))
        field(ENTRIES_DESCRIPTOR)
        field(QUEUEURL_DESCRIPTOR)
    }

    serializer.beginStruct(OBJ_DESCRIPTOR).run {
        // Each entry is wrapped with asSdkSerializable so the entry serializer writes it as a
        // nested struct inside this list; a null entries list writes no field at all.
        input.entries?.let { entries -> listField(ENTRIES_DESCRIPTOR) { for (el0 in entries) { serializeSdkSerializable(asSdkSerializable(el0, ::serializeSendMessageBatchRequestEntryDocument)) } } }
        input.queueUrl?.let { field(QUEUEURL_DESCRIPTOR, it) }
        // The struct must be closed before toByteArray so the body holds the complete struct.
        endStruct()
    }

    return serializer.toByteArray()
}
/**
 * FormUrlFlattened drops the extra wrapper level for list elements, so each element sits under the
 * SendMessageBatchRequestEntry name with its index.
 */
private val ENTRIES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, FormUrlSerialName("SendMessageBatchRequestEntry"), FormUrlFlattened)
private val QUEUEURL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("QueueUrl"))
