// Stand-in for the client runtime (aws.smithy.kotlin.runtime): written from this project's callers, not
// the maker's code. Holds the base exception and its error metadata.
package aws.smithy.kotlin.runtime

/** Marks the model builders as a DSL. */
@DslMarker
public annotation class SdkDsl

/** A typed key for [Attributes]. */
public class AttributeKey<T : Any>(public val name: String)

/** A map whose values are typed by their keys. */
public class Attributes {
    private val values = mutableMapOf<AttributeKey<*>, Any>()

    public operator fun <T : Any> set(key: AttributeKey<T>, value: T) {
        values[key] = value
    }

    @Suppress("UNCHECKED_CAST")
    public operator fun <T : Any> get(key: AttributeKey<T>): T? = values[key] as T?
}

/** What is known of a service error besides its message. */
public class ServiceErrorMetadata {
    public val attributes: Attributes = Attributes()

    public companion object {
        public val ErrorType: AttributeKey<ServiceException.ErrorType> = AttributeKey("ErrorType")
        public val ErrorCode: AttributeKey<String> = AttributeKey("ErrorCode")
        public val ErrorMessage: AttributeKey<String> = AttributeKey("ErrorMessage")
        public val RequestId: AttributeKey<String> = AttributeKey("RequestId")
        public val ProtocolResponse: AttributeKey<Any> = AttributeKey("ProtocolResponse")
    }
}

/** Base of every error a service returns. */
public open class ServiceException : RuntimeException {
    public constructor() : super()
    public constructor(message: String?) : super(message)
    public constructor(message: String?, cause: Throwable?) : super(message, cause)

    /** Who is at fault for the error. */
    public enum class ErrorType { Client, Server, Unknown }

    public val sdkErrorMetadata: ServiceErrorMetadata = ServiceErrorMetadata()
}
