package ru.ok.tracer

import ru.ok.tracer.manifest.TracerLiteManifest

class TracerLibraryManifest : TracerLiteManifest {
    override fun environment(): String = "release"

    override fun namespace(): String = "ru.ok.tracer"

    /**
     * Not declared by TracerLiteManifest, so only callers holding this concrete type see it.
     */
    fun appToken(): String {
        return "YOUR_APP_TOKEN"
    }

    override fun versionName(): String = "1.4.0"

    override fun buildUuid(): String? = null
}
