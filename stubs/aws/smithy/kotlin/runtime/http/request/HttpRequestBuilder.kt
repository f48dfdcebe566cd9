// Stand-in for the client runtime (aws.smithy.kotlin.runtime): written from this project's callers, not
// the maker's code. The request that a serializer fills and the caller sends.
package aws.smithy.kotlin.runtime.http.request

import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod

public class HttpRequestBuilder {
    public lateinit var method: HttpMethod
    public val url: UrlBuilder = UrlBuilder()
    public val headers: HeadersBuilder = HeadersBuilder()
    public var body: HttpBody = HttpBody.Empty
}

public class UrlBuilder {
    public val path: PathBuilder = PathBuilder()
}

public class PathBuilder {
    /** The path as it goes on the wire. */
    public var encoded: String = ""
}

/** Request headers; names are matched without regard to case. */
public class HeadersBuilder {
    private val values = mutableMapOf<String, String>()

    /** Sets [name] only when it has no value yet. */
    public fun setMissing(name: String, value: String) {
        values.putIfAbsent(name.lowercase(), value)
    }

    public operator fun get(name: String): String? = values[name.lowercase()]
}

public fun HttpRequestBuilder.url(block: UrlBuilder.() -> Unit) {
    url.apply(block)
}
