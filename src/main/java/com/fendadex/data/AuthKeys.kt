package com.fendadex.data

/** The partner's public SDK key, sent with each permit request and given to Libpeer. */
data class AuthKeys(val key: String)
