/*
 * Writes a MessageAttributeValue as a JSON object through the smithy Serializer. Each field
 * descriptor gives one member its JSON key and kind, OBJ_DESCRIPTOR groups the five into one
 * struct, and serializeMessageAttributeValueDocument walks the input and writes each member that
 * is present.
 */
package aws.sdk.kotlin.services.sqs.serde

import aws.sdk.kotlin.services.sqs.model.MessageAttributeValue
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

private val BINARYLISTVALUES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("BinaryListValues"))
private val BINARYVALUE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Blob, JsonSerialName("BinaryValue"))
private val DATATYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("DataType"))
private val STRINGLISTVALUES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("StringListValues"))
private val STRINGVALUE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("StringValue"))
/**
 * Registers all five fields the struct may hold; the order in which they are written comes from
 * the function below, not from this list.
 */
private val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
    field(BINARYLISTVALUES_DESCRIPTOR)
    field(BINARYVALUE_DESCRIPTOR)
    field(DATATYPE_DESCRIPTOR)
    field(STRINGLISTVALUES_DESCRIPTOR)
    field(STRINGVALUE_DESCRIPTOR)
}

public fun serializeMessageAttributeValueDocument(serializer: Serializer, input: MessageAttributeValue) {
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Null optional members are skipped, so their keys are absent from the output rather than
        // written as null.
        input.stringValue?.let { field(STRINGVALUE_DESCRIPTOR, it) }
        input.binaryValue?.let { field(BINARYVALUE_DESCRIPTOR, it) }
        // Only null is checked, so a non-null but empty list still emits its key with an empty
        // array.
        if (input.stringListValues != null) {
            listField(STRINGLISTVALUES_DESCRIPTOR) {
                for (el0 in input.stringListValues) {
                    serializeString(el0)
                }
            }
        }
        if (input.binaryListValues != null) {
            listField(BINARYLISTVALUES_DESCRIPTOR) {
                for (el0 in input.binaryListValues) {
                    serializeByteArray(el0)
                }
            }
        }
        // DataType is written last and without a null check, so its key appears in every object
        // this function writes.
        field(DATATYPE_DESCRIPTOR, input.dataType)
    }
}
