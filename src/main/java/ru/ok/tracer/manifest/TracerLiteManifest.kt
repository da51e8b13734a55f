/*
 * Describes a build's identity: environment, namespace, version name and an optional build UUID.
 */
package ru.ok.tracer.manifest

interface TracerLiteManifest {
    fun environment(): String

    fun namespace(): String

    fun versionName(): String

    fun buildUuid(): String?
}
