/*
 * Pairs a caller-given kind string with a per-instance random UUID.
 */
package ru.ok.tracer.attachment

import java.util.UUID

class AttachmentId(val kind: String) {

    val uuid = UUID.randomUUID().toString()

    companion object {

        const val KIND_SAMPLE = "sample"
    }
}
