package com.fendadex.infrastructure

import java.util.UUID

/** The device's id towards the semaphore and Libpeer; the same until reset. */
interface DeviceUUIDProvider {
    fun getUUID(): UUID

    fun resetUUID()
}
