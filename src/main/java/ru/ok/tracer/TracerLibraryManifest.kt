/*
 * Supplies this library's environment, namespace and version to the tracer from generated
 * BuildConfig build values.
 */
package ru.ok.tracer

import ru.ok.tracer.manifest.TracerLiteManifest

class TracerLibraryManifest : TracerLiteManifest {
    override fun environment(): String = BuildConfig.BUILD_TYPE

    override fun namespace(): String = BuildConfig.LIBRARY_PACKAGE_NAME

    fun appToken(): String {
        return "YOUR_APP_TOKEN"
    }

    override fun versionName(): String = BuildConfig.LIBRARY_VERSION

    /**
     * Reports no build UUID, so callers always receive null here.
     */
    override fun buildUuid(): String? = null
}
