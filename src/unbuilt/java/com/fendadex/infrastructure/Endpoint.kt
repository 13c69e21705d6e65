package com.fendadex.infrastructure

import unnamed.JsonName

/**
 * The constant's name becomes the URL path segment, so renaming it changes the request path.
 */
internal enum class Endpoint { @JsonName("permit") permit }
