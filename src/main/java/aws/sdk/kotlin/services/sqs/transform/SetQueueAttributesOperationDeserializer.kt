/*
 * Turns a failed SetQueueAttributes HTTP call into a thrown SqsException. The body is buffered
 * once and the response is rebuilt around those bytes. The error code is parsed from the buffered
 * bytes, and the code picks either a specific deserializer or a generic exception, each tagged
 * with error metadata.
 */
package aws.sdk.kotlin.services.sqs.transform

import aws.sdk.kotlin.services.sqs.model.SqsException
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.xml.parseRestXmlErrorResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal suspend fun throwSetQueueAttributesError(context: ExecutionContext, call: HttpCall): Nothing {
    // The body is read fully here and a copy of the call carries the bytes, so the specific
    // deserializer below can read the payload again.
    val payload = call.response.body.readAll()
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    // extract error code
    val errorDetails = try {
        // An empty body raises here so it takes the same path as unparseable XML: a generic
        // SqsException with no error details.
        parseRestXmlErrorResponse(payload ?: error("unable to parse error from empty response"))
    } catch (ex: Exception) {
        val err = SqsException("Failed to parse response as 'awsQuery' error", ex)
        setAseErrorMetadata(err, wrappedResponse, null)
        throw err
    }

    // Deserialize the specific error type
    when (errorDetails.code) {
        "InvalidAttributeName" -> {
            val err = InvalidAttributeNameDeserializer().deserialize(context, wrappedCall) as SqsException
            setAseErrorMetadata(err, wrappedResponse, errorDetails)
            throw err
        }
        else -> {
            val err = SqsException(errorDetails.message)
            setAseErrorMetadata(err, wrappedResponse, errorDetails)
            throw err
        }
    }
}
