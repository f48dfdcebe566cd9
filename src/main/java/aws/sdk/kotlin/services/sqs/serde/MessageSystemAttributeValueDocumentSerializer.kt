/*
 * Writes a MessageSystemAttributeValue into a serializer the caller supplies, as one struct keyed
 * by the JSON names in the private descriptors below. Nothing is returned, so the caller owns the
 * document this struct is written into and whatever output it produces. Null optional values are
 * left out, and the data type is passed to the serializer every time.
 */
package aws.sdk.kotlin.services.sqs.serde

import aws.sdk.kotlin.services.sqs.model.MessageSystemAttributeValue
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

fun serializeMessageSystemAttributeValueDocument(serializer: Serializer, input: MessageSystemAttributeValue) {
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Null values are dropped rather than written as JSON null; binaryValue uses a Blob
        // descriptor, so its bytes go through the serializer's blob encoding.
        input.stringValue?.let { field(STRINGVALUE_DESCRIPTOR, it) }
        input.binaryValue?.let { field(BINARYVALUE_DESCRIPTOR, it) }
        // An empty list is still written as the field with zero elements; only a null list is left
        // out.
        input.stringListValues?.let {
            listField(STRINGLISTVALUES_DESCRIPTOR) {
                for (el0 in it) {
                    serializeString(el0)
                }
            }
        }
        input.binaryListValues?.let {
            listField(BINARYLISTVALUES_DESCRIPTOR) {
                for (el0 in it) {
                    serializeByteArray(el0)
                }
            }
        }
        // Unlike the other four fields, dataType has no null guard and is always handed to the
        // serializer.
        field(DATATYPE_DESCRIPTOR, input.dataType)
    }
}

private val BINARYLISTVALUES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("BinaryListValues"))

private val BINARYVALUE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Blob, JsonSerialName("BinaryValue"))

private val DATATYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("DataType"))

private val STRINGLISTVALUES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("StringListValues"))

private val STRINGVALUE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("StringValue"))

/**
 * Groups the five field descriptors into the object schema given to serializeStruct; a new field
 * needs a descriptor registered here as well as a write in the function above.
 */
private val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
    field(BINARYLISTVALUES_DESCRIPTOR)
    field(BINARYVALUE_DESCRIPTOR)
    field(DATATYPE_DESCRIPTOR)
    field(STRINGLISTVALUES_DESCRIPTOR)
    field(STRINGVALUE_DESCRIPTOR)
}
