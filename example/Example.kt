// Does the caller's part for GetQueueUrl, which this library leaves to whoever sends HTTP: serializes the
// request and prints it, then takes the reply body from standard input and the status from the arguments,
// and deserializes the reply.
// Usage: <queue name> [HTTP status of the reply, 200 when left out] < reply body
import aws.sdk.kotlin.services.sqs.model.GetQueueUrlRequest
import aws.sdk.kotlin.services.sqs.model.SqsException
import aws.sdk.kotlin.services.sqs.serde.GetQueueUrlOperationDeserializer
import aws.sdk.kotlin.services.sqs.serde.GetQueueUrlOperationSerializer
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.HttpResponse
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import aws.smithy.kotlin.runtime.operation.ExecutionContext

fun main(args: Array<String>) {
    val queueName = args.getOrElse(0) { error("usage: <queue name> [HTTP status of the reply]") }
    val status = args.getOrNull(1)?.toInt() ?: 200
    val context = ExecutionContext()

    val request = GetQueueUrlOperationSerializer().serialize(context, GetQueueUrlRequest { this.queueName = queueName })
    println("${request.method} ${request.url.path.encoded}")
    println("Content-Type: ${request.headers["Content-Type"]}")
    println(String((request.body as HttpBody.Bytes).bytes))

    val reply = System.`in`.readBytes()
    val call = HttpCall(HttpResponse(HttpStatusCode(status), Headers(), HttpBody.fromBytes(reply)))
    try {
        val result = GetQueueUrlOperationDeserializer().deserialize(context, call, reply)
        println("queue URL: ${result.queueUrl}")
    } catch (e: SqsException) {
        val code = e.sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorCode]
        println("${e::class.simpleName}: ${e.message} (error code: $code)")
    }
}
