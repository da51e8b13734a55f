/*
 * Captures the current OpenTelemetry span's trace id, span id and flags and renders them as a W3C
 * traceparent-style string. The companion's init block looks up every needed method once by
 * reflection. captureContext then calls them in order: Span.current, getSpanContext, isValid, then
 * the id and flag getters. The shared available flag gates each capture, and any failure clears
 * it, so later calls return null without retrying.
 */
package ru.ok.tracer.opentelemetry.util

import java.lang.reflect.Method

data class TraceParent(
    val traceId: String,
    val spanId: String,
    val traceFlags: String,
) {

    override fun toString(): String {
        // Version "00" leads the hyphen-joined fields, e.g. traceId "ab", spanId "cd", flags "01"
        // gives "00-ab-cd-01".
        return "00-$traceId-$spanId-$traceFlags"
    }

    companion object {

        /**
         * Becomes true only after all lookups below succeed, and can be cleared later by a failed
         * capture.
         */
        private var available = false

        private lateinit var current: Method
        private lateinit var getSpanContext: Method
        private lateinit var isValid: Method
        private lateinit var getTraceId: Method
        private lateinit var getSpanId: Method
        private lateinit var getTraceFlags: Method
        private lateinit var asHex: Method

        // OpenTelemetry is resolved reflectively; without it captureContext() returns null.
        init {
            try {
                val classSpan = Class.forName("io.opentelemetry.api.trace.Span")
                current = classSpan.getDeclaredMethod("current")
                getSpanContext = classSpan.getDeclaredMethod("getSpanContext")

                val classSpanContext = Class.forName("io.opentelemetry.api.trace.SpanContext")
                isValid = classSpanContext.getDeclaredMethod("isValid")
                getTraceId = classSpanContext.getDeclaredMethod("getTraceId")
                getSpanId = classSpanContext.getDeclaredMethod("getSpanId")
                getTraceFlags = classSpanContext.getDeclaredMethod("getTraceFlags")

                val classTraceFlags = Class.forName("io.opentelemetry.api.trace.TraceFlags")
                asHex = classTraceFlags.getDeclaredMethod("asHex")

                // Reached only when every class and method resolved, so all lateinit fields are
                // assigned whenever this flag is true.
                available = true
            } catch (ignored: Exception) {
                available = false
            }
        }

        fun captureContext(): TraceParent? {
            // Keeps the code below from reading lateinit fields that were never assigned.
            if (!available) {
                return null
            }

            try {
                val currentSpan = invokeStatic(current)

                val context = invoke(currentSpan, getSpanContext)
                val valid = invoke(context, isValid) as Boolean
                // An invalid context yields null rather than a value built from unusable ids.
                if (!valid) {
                    return null
                }

                val traceId = invoke(context, getTraceId) as String
                val spanId = invoke(context, getSpanId) as String
                val flags = invoke(context, getTraceFlags)
                val traceFlags = invoke(flags, asHex) as String
                return TraceParent(traceId, spanId, traceFlags)
            } catch (ex: Exception) {
                // One failure disables capture for the rest of the process, since nothing sets
                // available back to true.
                available = false
                return null
            }
        }

        private fun invokeStatic(method: Method, vararg args: Any?): Any? {
            // Passes a null receiver, which reflection accepts for a static method such as
            // current.
            return method.invoke(null, *args)
        }

        private fun invoke(target: Any?, method: Method, vararg args: Any?): Any? {
            return method.invoke(target, *args)
        }
    }
}
