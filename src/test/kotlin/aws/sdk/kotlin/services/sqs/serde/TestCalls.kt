package aws.sdk.kotlin.services.sqs.serde

import aws.sdk.kotlin.services.sqs.model.SqsException
import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.HttpResponse
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith

// What a caller does around each operation: the HTTP call it builds from a reply, and the request it sends.

internal val context = ExecutionContext()

internal fun call(status: Int, vararg headers: Pair<String, String>): HttpCall =
    HttpCall(HttpResponse(HttpStatusCode(status), Headers(mapOf(*headers)), HttpBody.Empty))

/** Serializes [input], checks the request line and Content-Type, and gives the JSON body. */
internal fun <T> HttpSerializer.NonStreaming<T>.body(input: T): String {
    val request = serialize(context, input)
    assertEquals(HttpMethod.POST, request.method)
    assertEquals("/", request.url.path.encoded)
    assertEquals("application/x-amz-json-1.0", request.headers["Content-Type"])
    return String((request.body as HttpBody.Bytes).bytes)
}

internal fun <T> HttpDeserializer.NonStreaming<T>.ok(json: String?): T =
    deserialize(context, call(200), json?.toByteArray())

internal inline fun <reified E : SqsException> HttpDeserializer.NonStreaming<*>.fails(json: String, vararg headers: Pair<String, String>): E =
    assertFailsWith<E> { deserialize(context, call(400, *headers), json.toByteArray()) }
