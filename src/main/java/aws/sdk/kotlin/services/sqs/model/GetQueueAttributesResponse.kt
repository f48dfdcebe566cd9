/*
 * Carries the attributes from GetQueueAttributes as a map keyed by QueueAttributeName, taken from
 * Builder when build() runs.
 */
package aws.sdk.kotlin.services.sqs.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * The result of GetQueueAttributes.
 */
public class GetQueueAttributesResponse private constructor(builder: Builder) {
    /**
     * Null means the builder's map was never set. An empty map is a different value.
     */
    public val attributes: Map<QueueAttributeName, kotlin.String>? = builder.attributes

    @SdkDsl
    public class Builder {

        public var attributes: Map<QueueAttributeName, kotlin.String>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): GetQueueAttributesResponse = GetQueueAttributesResponse(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
