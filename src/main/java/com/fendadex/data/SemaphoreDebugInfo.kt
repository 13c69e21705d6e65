/*
 * Holds debug details as a peer's version and platform plus package details; when no package is
 * given, every instance shares the single mutable companion default, so updating it changes them
 * all.
 */
package com.fendadex.data

data class SemaphoreDebugInfo(
    val peer: Peer,
    val pkg: Package = Package.default
) {
    data class Peer(
        val version: String,
        val platform: String
    )

    data class Package(
        var version: String,
        var framework: String,
        val implementation: String
    ) {
        companion object {
            val default = Package(
                version = "1.5.0",
                framework = "native",
                implementation = "jni"
            )
        }

        /**
         * Null arguments leave the matching field unchanged.
         */
        fun update(
            version: String? = null,
            framework: String? = null
        ) {
            version?.let { this.version = it }
            framework?.let { this.framework = it }
        }
    }
}
