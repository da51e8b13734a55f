/*
 * Checks that TraceParent.captureContext returns the current span's context, and returns null both
 * outside any span and when OpenTelemetry classes cannot be loaded.
 */
package ru.ok.tracer.opentelemetry.util

import io.opentelemetry.api.trace.Span
import io.opentelemetry.api.trace.SpanContext
import io.opentelemetry.api.trace.TraceFlags
import io.opentelemetry.api.trace.TraceState
import java.net.URLClassLoader
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull

class TraceParentTest {

    @Test
    fun capturesCurrentSpanAndNothingOutsideIt() {
        val traceId = "4bf92f3577b34da6a3ce929d0e0e4736"
        val spanId = "00f067aa0ba902b7"
        val span = Span.wrap(SpanContext.create(traceId, spanId, TraceFlags.getSampled(), TraceState.getDefault()))
        span.makeCurrent().use {
            // The W3C traceparent form is version 00, trace id, span id, then flags 01 for a
            // sampled span.
            assertEquals("00-$traceId-$spanId-01", TraceParent.captureContext().toString())
        }
        // Once use closes the scope no span is current, so nothing is captured.
        assertNull(TraceParent.captureContext())
    }

    @Test
    fun givesNullWithoutOpenTelemetry() {
        val urls = arrayOf(TraceParent::class.java, KotlinVersion::class.java)
            .map { it.protectionDomain.codeSource.location }
        // With a null parent the loader sees only bootstrap classes plus the locations of
        // TraceParent and the Kotlin runtime.
        URLClassLoader(urls.toTypedArray(), null).use { loader ->
            val companion = loader.loadClass(TraceParent::class.java.name).getField("Companion").get(null)
            assertNull(companion.javaClass.getMethod("captureContext").invoke(companion))
        }
    }
}
