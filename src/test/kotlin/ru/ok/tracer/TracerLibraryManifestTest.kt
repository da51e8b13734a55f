/*
 * Checks that TracerLibraryManifest reports BuildConfig's package name, version and build type as
 * its namespace, version name and environment.
 */
package ru.ok.tracer

import ru.ok.tracer.manifest.TracerLiteManifest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull

class TracerLibraryManifestTest {

    @Test
    fun tellsTheIdentityThatBuildConfigHolds() {
        val manifest: TracerLiteManifest = TracerLibraryManifest()
        assertEquals(BuildConfig.LIBRARY_PACKAGE_NAME, manifest.namespace())
        assertEquals(BuildConfig.LIBRARY_VERSION, manifest.versionName())
        assertEquals(BuildConfig.BUILD_TYPE, manifest.environment())
        // It also reports no build UUID.
        assertNull(manifest.buildUuid())
    }
}
