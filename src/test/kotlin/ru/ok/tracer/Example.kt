/*
 * Prints a manifest's identity fields, a fresh sample attachment id, and the trace context
 * captured first with no span and then inside a span built from the two command-line ids.
 */
package ru.ok.tracer

import io.opentelemetry.api.trace.Span
import io.opentelemetry.api.trace.SpanContext
import io.opentelemetry.api.trace.TraceFlags
import io.opentelemetry.api.trace.TraceState
import ru.ok.tracer.attachment.AttachmentId
import ru.ok.tracer.manifest.TracerLiteManifest
import ru.ok.tracer.opentelemetry.util.TraceParent

/** Runs the library's three jobs; arguments: a trace id and a span id. */
fun main(args: Array<String>) {
    val concrete = TracerLibraryManifest()
    // The interface gives the four shared fields; appToken is reached through the concrete type.
    val manifest: TracerLiteManifest = concrete
    println("manifest: ${manifest.namespace()} ${manifest.versionName()} ${manifest.environment()} " +
        "buildUuid=${manifest.buildUuid()} appToken=${concrete.appToken()}")

    val attachment = AttachmentId(AttachmentId.KIND_SAMPLE)
    println("attachment: ${attachment.kind} ${attachment.uuid}")

    println("outside span: ${TraceParent.captureContext()}")
    // A missing second argument throws an index exception before any span is made.
    val context = SpanContext.create(args[0], args[1], TraceFlags.getSampled(), TraceState.getDefault())
    // Closing the scope at the end of use restores the previous context.
    Span.wrap(context).makeCurrent().use {
        println("inside span: ${TraceParent.captureContext()}")
    }
}
