/*
 * Asks a remote semaphore endpoint whether a connection may start, and turns the answer into
 * ConnectionParams that are passed to a callback. The public permit launches a coroutine on its
 * own IO scope and stores that scope and its job in volatile fields, which the returned
 * cancellation lambda shares. The private suspend permit builds the URL, sends a GET request and
 * decodes the JSON with Gson. It then returns params, throws a denial, or waits and asks again.
 * Failures surface as SemaphoreError, which the launcher wraps in FendaDexError, and cancellation
 * is reported as a cancelled failure.
 */
package com.fendadex.infrastructure.impl

import com.google.gson.Gson
import com.fendadex.FendaDex
import com.fendadex.core.FendaDexError
import com.fendadex.core.SemaphoreError
import com.fendadex.data.AuthKeys
import com.fendadex.data.ConnectionParams
import com.fendadex.data.Environment
import com.fendadex.data.SemaphoreDebugInfo
import com.fendadex.infrastructure.Endpoint
import com.fendadex.infrastructure.PermitResult
import com.fendadex.infrastructure.SemaphoreClient
import com.fendadex.infrastructure.url
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext

internal class JavaNetSemaphoreClient(
    private val auth: AuthKeys,
    private val environment: Environment,
) : SemaphoreClient {

    /**
     * One Gson instance is reused for every response this client decodes.
     */
    private val gson = Gson()

    // Cancellation support
    @Volatile
    private var permitJob: Job? = null
    /**
     * A non-null scope means a request is in flight, and permit reuses it instead of starting
     * another.
     */
    @Volatile
    private var scope: CoroutineScope? = null

    private fun logDebug(message: String) {
        FendaDex.logger.debug("Semaphore", message)
    }

    private fun logError(message: String, error: Throwable? = null) {
        FendaDex.logger.error("Semaphore", message, error)
    }

    /**
     * Called between network steps so a cancelled job stops before doing more work. It checks the
     * job running this request, as the fields may already hold a newer one or none.
     */
    private suspend fun checkCancelled() {
        coroutineContext[Job]?.let { job ->
            if (job.isCancelled) {
                logDebug("The permit job is cancelled, will throw an error")
                throw CancellationException()
            }
        }
    }

    /**
     * When a request is already running, this call's uuid, debug and callback are not used. Only
     * the running job's original callback will be invoked.
     */
    override fun permit(
        uuid: UUID,
        debug: SemaphoreDebugInfo,
        callback: (Result<ConnectionParams>) -> Unit,
    ): () -> Unit {
        logDebug("permit(uuid:callback:)")

        // The permit job either doesn't exist,
        // or exists but completed due to an error or cancellation,
        // so (re)create it
        if (scope == null) {
            logDebug("The permit job doesn't exist or is completed, creating it.")
            // Each request gets a fresh scope, so cancelling it ends only that request.
            val newScope = CoroutineScope(Dispatchers.IO)
            scope = newScope
            permitJob = newScope.launch {
                try {
                    val params = permit(uuid, debug)
                    callback(Result.success(params))
                } catch (e: SemaphoreError) {
                    callback(Result.failure(FendaDexError.semaphore(e)))
                } catch (e: CancellationException) {
                    // On the JVM, coroutine cancellation throws this same exception type, so a
                    // cancelled job reaches this branch.
                    callback(Result.failure(FendaDexError.cancelled()))
                } finally {
                    // Reset state so that if permit() is called again later,
                    // it will auto-create a new permitJob
                    newScope.cancel()
                    // The identity check keeps a finishing job from clearing fields that a later
                    // call has already filled with a newer scope.
                    if (scope === newScope) {
                        scope = null
                        permitJob = null
                    }
                }
            }
        } else {
            logDebug("The permit job exists and is running, will reuse it.")
        }

        // The lambda reads the fields when it runs, so it cancels whichever request is current at
        // that moment.
        val cancellation: () -> Unit = {
            logDebug("Cancellation callback is called, will cancel the permit job if exists.")
            scope?.let { it.cancel() }
            scope = null
            permitJob = null
        }
        return cancellation
    }

    private suspend fun permit(uuid: UUID, debug: SemaphoreDebugInfo): ConnectionParams {
        logDebug("permit(uuid:debug:)")

        checkCancelled()

        // Construct URL
        val url = try {
            environment.url(Endpoint.permit, auth, uuid, debug)
        } catch (e: MalformedURLException) {
            logError("The URL is malformed", e)
            throw SemaphoreError.network(e)
        }

        // Open connection
        val connection = try {
            logDebug("opening a connection to the `/permit` endpoint: $url")
            // A URL whose connection is not an HttpURLConnection fails the cast, and the catch
            // below reports it as a network error.
            withContext(Dispatchers.IO) { url.openConnection() } as HttpURLConnection
        } catch (e: CancellationException) {
            // Cancellation is rethrown as is, so it is not turned into a network error.
            throw e
        } catch (e: Exception) {
            logError("Could not open a connection to the `/permit` endpoint", e)
            throw SemaphoreError.network(e)
        }

        checkCancelled()

        // GET request
        val responseText = try {
            logDebug("sending request to the `/permit` endpoint")
            connection.requestMethod = "GET"
            withContext(Dispatchers.IO) { connection.connect() }

            // Reading the response code waits for the server. This runs on the IO dispatcher that
            // the launching scope supplies.
            val code = connection.responseCode

            // Any status outside 2xx fails the request; for example, 404 or 304 becomes a network
            // error carrying the code.
            if (code !in 200..299) {
                throw SemaphoreError.network(Exception("HTTP Status Code: $code"))
            }

            connection.inputStream.bufferedReader().use { it.readText() }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logError("A network or decoding error occurred during the `/permit` request", e)
            throw SemaphoreError.network(e)
        } finally {
            // The connection is released on success and on every failure path.
            connection.disconnect()
        }

        checkCancelled()

        val result = try {
            logDebug("decoding the response")
            gson.fromJson(responseText, PermitResult::class.java)
        } catch (e: Exception) {
            logError("A network or decoding error occurred during parsing the `/permit` response", e)
            throw SemaphoreError.network(e)
        }

        // connect is nullable, so both false and null lead to the denial or retry branch.
        if (result.connect == true) {
            logDebug("connection is allowed, will return the ConnectionParams")
            return ConnectionParams(
                auth = auth,
                baseUrl = result.api,
                rtmpUrl = result.node,
                uuid = uuid,
            )
        } else {
            val delay = result.delay
            if (delay == null) {
                logDebug("connection denied, will throw an error")
                throw SemaphoreError.denied()
            } else {
                // Try again after a delay
                logDebug("connection disallowed, will try after a delay: $delay seconds")
                // The delay is in seconds, so a value of 3 waits 3000 ms. This delay call also
                // ends early if the job is cancelled.
                kotlinx.coroutines.delay(delay.toInt() * 1000L)
                // The retry reuses the same uuid and repeats until the server allows or denies the
                // connection. Each pass checks for cancellation again first.
                return permit(uuid, debug)
            }
        }
    }
}
