/*
 * Checks that two ids made with the same kind both keep that kind but get different uuids.
 */
package ru.ok.tracer.attachment

import java.util.UUID
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNotEquals

class AttachmentIdTest {

    @Test
    fun eachIdKeepsItsKindWithAFreshUuid() {
        val first = AttachmentId(AttachmentId.KIND_SAMPLE)
        val second = AttachmentId(AttachmentId.KIND_SAMPLE)
        assertEquals(AttachmentId.KIND_SAMPLE, first.kind)
        assertEquals(AttachmentId.KIND_SAMPLE, second.kind)
        // Parsing with UUID.fromString throws on malformed text, so this also checks that each
        // uuid is well formed.
        assertNotEquals(UUID.fromString(first.uuid), UUID.fromString(second.uuid))
    }
}
