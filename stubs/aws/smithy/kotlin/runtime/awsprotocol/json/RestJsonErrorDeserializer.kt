// Stand-in for the client runtime (aws.smithy.kotlin.runtime): written from this project's callers, not
// the maker's code. Reads the code, message and request id of a JSON error response.
package aws.smithy.kotlin.runtime.awsprotocol.json

import aws.smithy.kotlin.runtime.awsprotocol.ErrorDetails
import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

public object RestJsonErrorDeserializer {
    private val CODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("code"))
    private val TYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("__type"))
    private val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("message"))
    private val UPPER_MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Message"))
    private val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CODE_DESCRIPTOR)
        field(TYPE_DESCRIPTOR)
        field(MESSAGE_DESCRIPTOR)
        field(UPPER_MESSAGE_DESCRIPTOR)
    }

    /**
     * The code comes from the X-Amzn-ErrorType header, else the body's "code", else its "__type", with any
     * "namespace#" prefix and ":suffix" cut off. A body that is not a JSON object throws.
     */
    public fun deserialize(headers: Headers, payload: ByteArray?): ErrorDetails {
        var code: String? = null
        var type: String? = null
        var message: String? = null
        var upperMessage: String? = null
        if (payload != null) {
            JsonDeserializer(payload).deserializeStruct(OBJ_DESCRIPTOR) {
                loop@while (true) {
                    when (findNextFieldIndex()) {
                        CODE_DESCRIPTOR.index -> code = deserializeString()
                        TYPE_DESCRIPTOR.index -> type = deserializeString()
                        MESSAGE_DESCRIPTOR.index -> message = deserializeString()
                        UPPER_MESSAGE_DESCRIPTOR.index -> upperMessage = deserializeString()
                        null -> break@loop
                        else -> skipValue()
                    }
                }
            }
        }
        val rawCode = headers["X-Amzn-ErrorType"] ?: code ?: type
        return ErrorDetails(
            rawCode?.substringAfter('#')?.substringBefore(':'),
            message ?: upperMessage,
            headers["X-Amzn-RequestId"],
        )
    }
}
