/*
 * Writes one SendMessageBatchRequestEntry as a nested struct through the Serializer it is given.
 * The batch operation serializer calls it once per list element. Each scalar field is written only
 * when it is non-null. The two attribute maps become map fields whose values are passed on to
 * per-value serializers. The descriptors at the bottom set each field's wire name, and for the
 * maps they set the key and value labels.
 */
package aws.sdk.kotlin.services.sqs.transform

import aws.sdk.kotlin.services.sqs.model.SendMessageBatchRequestEntry
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.formurl.FormUrlFlattened
import aws.smithy.kotlin.runtime.serde.formurl.FormUrlMapName
import aws.smithy.kotlin.runtime.serde.formurl.FormUrlSerialName

/**
 * This is public and not internal, and its signature matches what asSdkSerializable expects, so it
 * can be passed as a function reference.
 */
fun serializeSendMessageBatchRequestEntryDocument(serializer: Serializer, input: SendMessageBatchRequestEntry) {
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        trait(FormUrlSerialName("SendMessageBatchRequestEntry"))
        field(DELAYSECONDS_DESCRIPTOR)
        field(ID_DESCRIPTOR)
        field(MESSAGEATTRIBUTES_DESCRIPTOR)
        field(MESSAGEBODY_DESCRIPTOR)
        field(MESSAGEDEDUPLICATIONID_DESCRIPTOR)
        field(MESSAGEGROUPID_DESCRIPTOR)
        field(MESSAGESYSTEMATTRIBUTES_DESCRIPTOR)
    }

    // Fields are written in the order of these calls, not in the order the descriptor lists them.
    serializer.beginStruct(OBJ_DESCRIPTOR).run {
        input.id?.let { field(ID_DESCRIPTOR, it) }
        input.messageBody?.let { field(MESSAGEBODY_DESCRIPTOR, it) }
        input.delaySeconds?.let { field(DELAYSECONDS_DESCRIPTOR, it) }
        // Each key becomes an entry whose value is written by
        // serializeMessageAttributeValueDocument. A null map writes no field.
        input.messageAttributes?.let { attributes -> mapField(MESSAGEATTRIBUTES_DESCRIPTOR) { attributes.forEach { (key, value) -> entry(key, asSdkSerializable(value, ::serializeMessageAttributeValueDocument)) } } }
        // Works like the message attributes map, but each value goes through
        // serializeMessageSystemAttributeValueDocument.
        input.messageSystemAttributes?.let { attributes -> mapField(MESSAGESYSTEMATTRIBUTES_DESCRIPTOR) { attributes.forEach { (key, value) -> entry(key, asSdkSerializable(value, ::serializeMessageSystemAttributeValueDocument)) } } }
        input.messageDeduplicationId?.let { field(MESSAGEDEDUPLICATIONID_DESCRIPTOR, it) }
        input.messageGroupId?.let { field(MESSAGEGROUPID_DESCRIPTOR, it) }
        endStruct()
    }
}
/**
 * This is the Integer kind, so delaySeconds is written as a number and not a string.
 */
private val DELAYSECONDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, FormUrlSerialName("DelaySeconds"))
private val ID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("Id"))
/**
 * FormUrlMapName("Name", "Value") labels the two parts of each map entry, and FormUrlFlattened
 * keys entries directly under MessageAttribute with no wrapper level.
 */
private val MESSAGEATTRIBUTES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, FormUrlSerialName("MessageAttribute"), FormUrlFlattened, FormUrlMapName("Name", "Value"))
private val MESSAGEBODY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("MessageBody"))
private val MESSAGEDEDUPLICATIONID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("MessageDeduplicationId"))
private val MESSAGEGROUPID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, FormUrlSerialName("MessageGroupId"))
/**
 * This uses the same flattened Name/Value layout as the message attributes map, under the
 * MessageSystemAttribute name.
 */
private val MESSAGESYSTEMATTRIBUTES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, FormUrlSerialName("MessageSystemAttribute"), FormUrlFlattened, FormUrlMapName("Name", "Value"))
