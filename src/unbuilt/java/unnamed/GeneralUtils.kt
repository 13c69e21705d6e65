/*
 * Gathers static helpers that Java code calls as GeneralUtils methods: WorkManager enqueue checks
 * and work-spec rewriting, a cycle check over component dependencies, server probing and endpoint
 * URL building, package and signature checks, status bar flags, and zip extraction. getEndpointUrl
 * calls isUrlReachable on each configured server in turn, so every endpoint lookup does blocking
 * network I/O on the calling thread. isUrlReachable is synchronized on the companion, so
 * concurrent probes run one after another. isGoogleSignatureValid inspects signatures only after
 * isPackageUidMatching accepts the uid, and zip4jUnpack checks every entry path with
 * isInsideFolder before writing anything.
 */
package unnamed

import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.Window
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl
import androidx.work.impl.workers.ConstraintTrackingWorker
import com.google.android.gms.internal.gtm.zzfc
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * All behaviour lives in the companion; the abstract size property is the only member a subclass
 * must supply, beyond whatever ServerConfig requires.
 */
abstract class GeneralUtils : ServerConfig {
    companion object {
        /**
         * Wraps the arguments in an EntryInfo with two empty lists, then builds the Entry with the
         * given generation, a literal 1 and the priority; each call creates new objects.
         */
        @JvmStatic
        fun buildEntry(id: String, type: EntryType, priority: Long, provider: EntryProvider, target: EntryTarget, generation: Int) = Entry(EntryInfo(id, type, emptyList(), emptyList(), target, provider), generation, 1, priority)
        /**
         * Returns a fresh LinkedNode built with a null argument on every call; callers never share
         * an instance.
         */
        @JvmStatic
        fun createDefault() : LinkedNode = LinkedNode(null)

        /**
         * True only for 0, 1 and 2; for example 3 or -1 gives false.
         */
        @JvmStatic
        fun isKnownMode(mode: Int) = mode == 0 || mode == 1 || mode == 2
        /**
         * Throws an IllegalArgumentException with no message when the condition is false, and does
         * nothing otherwise.
         */
        @JvmStatic
        fun checkArgument(condition: Boolean) { if (!condition) throw IllegalArgumentException() }
        /**
         * Counts the new work items that use content-URI triggers, adds the count of such rows
         * already in the database, and throws if the total exceeds the configured limit. For
         * example, with a limit of 8, 6 already enqueued and 3 new, 9 > 8 throws, while 6 + 2 = 8
         * passes.
         */
        @JvmStatic
        fun checkContentUriWorkerLimit(workDatabase: WorkDatabase, configuration: WorkConfig, continuation: WorkContinuationNode) {
            // The queue starts with only the given continuation; the loop pops nodes until the
            // queue is empty.
            val queue: ArrayList<WorkContinuationNode> = ListUtils.arrayListOf(continuation)
            var enqueuedCount = 0
            var operationCount = 0
            while (!queue.isEmpty()) {
                val current = MutableListUtils.removeLast(queue)
                var n = 0
                for (element in current.work) {
                    // The counter is an Int, so ++n wrapping past Int.MAX_VALUE turns negative;
                    // the `< 0` test catches that and throws instead of counting wrong.
                    if (element.workSpec.constraints.hasContentUriTriggers() && ++n < 0) {
                        throw ArithmeticException("Count overflow has happened.")
                    }
                }
                // operationCount is the running total of content-URI work across every popped
                // node.
                operationCount += n
            }
            // When nothing new uses content-URI triggers, the database is never queried and the
            // method returns without any check.
            if (operationCount != 0) {
                val workSpecQueries: WorkSpecQueries = workDatabase.workSpecDao()
                // Counts rows with a non-empty content_uri_triggers column whose state is not 2, 3
                // or 5; the query is acquired with zero bind arguments.
                val ys = RoomQuery.acquire(0, "Select COUNT(*) FROM workspec WHERE LENGTH(content_uri_triggers)<>0 AND state NOT IN (2, 3, 5)")
                val database = workSpecQueries.database as WorkDatabase_Impl
                // The assertion runs before the blocking query on the generated Room database.
                database.assertNotSuspendingTransaction()
                val cursor = QueryUtils.query(database, ys)
                try {
                    // An empty cursor leaves enqueuedCount at 0.
                    if (cursor.moveToFirst()) {
                        enqueuedCount = cursor.getInt(0)
                    }
                } finally {
                    // Runs even when reading the count throws, so both the cursor and the acquired
                    // query are released.
                    cursor.close()
                    ys.release()
                }
                val limit = configuration.contentUriTriggerWorkersLimit
                // The comparison is strict, so a total exactly equal to the limit is accepted.
                if (enqueuedCount + operationCount > limit) {
                    throw IllegalArgumentException("Too many workers with contentUriTriggers are enqueued:\n" + "contentUriTrigger workers limit: $limit;\n" + "already enqueued count: $enqueuedCount;\n" + "current enqueue operation count: $operationCount.\n" + "To address this issue you can: \n" + "1. enqueue less workers or batch some of workers with content uri triggers together;\n" + "2. increase limit via Configuration.Builder.setContentUriTriggerWorkersLimit;\n" + "Please beware that workers with content uri triggers immediately occupy slots in" + " JobScheduler so no updates to content uris are missed.")
                }
            }
        }

        /**
         * The constraints arrive packed in one Long; Integer.MAX_VALUE in the relevant maximum
         * means unbounded. Any orientation other than Vertical is checked as horizontal, against
         * the maximum width.
         */
        @JvmStatic
        fun checkScrollableConstraints(
            constraints: Long,
            orientation: ScrollOrientation
        ) {
            // Vertical scrolling checks the maximum height, because content can grow without bound
            // along the scroll axis.
            if (orientation == ScrollOrientation.Vertical) {
                if (PackedConstraints.maxHeight(constraints) == Integer.MAX_VALUE) {
                    PreconditionFailures.raise(
                        "Vertically scrollable component was measured with an infinity maximum height " +
                                "constraints, which is disallowed. One of the common reasons is nesting layouts " +
                                "like LazyColumn and Column(Modifier.verticalScroll()). " +
                                "If you want to add a header before the list of items please add a header as a " +
                                "separate item() before the main items() inside the LazyColumn scope. " +
                                "There could be other reasons for this to happen: your ComposeView " +
                                "was added into a LinearLayout with some weight, you applied " +
                                "Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. " +
                                "Please try to remove the source of infinite constraints in the hierarchy " +
                                "above the scrolling container."
                    )
                    // Returns right after reporting, so at most one failure is raised per call.
                    return
                }
            } else {
                // Horizontal scrolling checks the maximum width instead.
                if (PackedConstraints.maxWidth(constraints) == Integer.MAX_VALUE) {
                    PreconditionFailures.raise(
                        "Horizontally scrollable component was measured with an infinity maximum width " +
                                "constraints, which is disallowed. One of the common reasons is nesting layouts " +
                                "like LazyRow and Row(Modifier.horizontalScroll()). " +
                                "If you want to add a header before the list of items please add a header as a " +
                                "separate item() before the main items() inside the LazyRow scope. " +
                                "There could be other reasons for this to happen: your ComposeView " +
                                "was added into a LinearLayout with some weight, you applied " +
                                "Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. " +
                                "Please try to remove the source of infinite constraints in the hierarchy " +
                                "above the scrolling container."
                    )
                    return
                }
            }
        }

        /**
         * Picks DefaultAppLogger only when DefaultAppLogger.current is null; otherwise it returns
         * a FallbackAppLogger built with 4.
         */
        @JvmStatic
        fun createLogger(): AppLogger = if (DefaultAppLogger.current == null) DefaultAppLogger() else FallbackAppLogger(4)


        /**
         * Builds a provider graph from the specs and repeatedly removes components that nothing
         * depends on. It returns normally when the removal count equals list.size and throws
         * CycleDetectedException otherwise. The list itself is never reordered or modified.
         */
        @JvmStatic
        fun sortByDependencies(list: ArrayList<ComponentSpec>) {
            val size: Int = list.size
            // Groups provider nodes by ProviderKey; the flag is true when the component type is
            // not 0. Only groups with a true flag may hold more than one provider.
            val hashMap = HashMap<ProviderKey, MutableSet<ComponentNode>>(size)
            val components: Iterator<ComponentSpec> = list.iterator()
            while (components.hasNext()) {
                val component: ComponentSpec = components.next()
                // One node per component, created before its interfaces are walked, so a component
                // providing several interfaces is the same object in every group.
                val node = ComponentNode(component)
                val interfaces: Iterator<ServiceKey> = component.providedInterfaces.iterator()
                while (interfaces.hasNext()) {
                    val serviceKey: ServiceKey = interfaces.next()
                    val isValue = component.type == 0
                    val key = ProviderKey(serviceKey, !isValue)
                    if (!hashMap.containsKey(key)) {
                        hashMap.put(key, HashSet())
                    }
                    val providers: MutableSet<ComponentNode> = hashMap.get(key)!!
                    // A second type-0 provider of the same service throws. For example, two type-0
                    // components both providing S fail on the second. A type-0 and a non-zero
                    // provider of S land under different keys and do not clash.
                    if (providers.isNotEmpty() && isValue) {
                        throw IllegalArgumentException("Multiple components provide $serviceKey.")
                    }
                    providers.add(node)
                }
            }
            val groups: Iterator<MutableSet<ComponentNode>> = hashMap.values.iterator()
            while (groups.hasNext()) {
                val nodes: Iterator<ComponentNode> = groups.next().iterator()
                while (nodes.hasNext()) {
                    val node = nodes.next()
                    val dependencies: Iterator<DependencySpec> = node.component.dependencies.iterator()
                    while (dependencies.hasNext()) {
                        val dependency = dependencies.next()
                        // Only dependencies with injection 0 create edges. Kind 2 looks up the
                        // true-flag group and every other kind the false-flag group.
                        if (dependency.injection == 0) {
                            val isSet = dependency.kind == 2
                            val serviceKey = dependency.serviceKey
                            // A dependency with no provider adds no edge and raises no error here.
                            val set = hashMap.get(ProviderKey(serviceKey, isSet))
                            if (set != null) {
                                val providers: Iterator<ComponentNode> = set.iterator()
                                while (providers.hasNext()) {
                                    val provider = providers.next()
                                    // Edges are kept in both directions: the dependent lists its
                                    // providers, and each provider lists the dependent that must
                                    // be removed before it.
                                    node.dependencies.add(provider)
                                    provider.dependents.add(node)
                                }
                            }
                        }
                    }
                }
            }
            // A HashSet merges the groups, so a node listed under several keys is counted once.
            val allNodes = HashSet<ComponentNode>()
            val groupsAgain: Iterator<MutableSet<ComponentNode>> = hashMap.values.iterator()
            while (groupsAgain.hasNext()) {
                allNodes.addAll(groupsAgain.next())
            }
            // Roots are nodes that no other node depends on, which is where the removal starts.
            val roots = HashSet<ComponentNode>()
            val candidates: Iterator<ComponentNode> = allNodes.iterator()
            while (candidates.hasNext()) {
                val candidate = candidates.next()
                if (candidate.dependents.isEmpty()) {
                    roots.add(candidate)
                }
            }
            // i counts removed nodes. Removing a root takes it out of each dependency's
            // dependents, and a dependency becomes a root once none remain. Nodes on a cycle never
            // reach zero dependents.
            var i = 0
            while (roots.isNotEmpty()) {
                // HashSet order is unspecified, so which root goes first varies; only the final
                // count matters.
                val root = roots.iterator().next()
                roots.remove(root)
                i++
                val set2 = root.dependencies
                val children: Iterator<ComponentNode> = set2.iterator()
                while (children.hasNext()) {
                    val child = children.next()
                    child.dependents.remove(root)
                    if (child.dependents.isEmpty()) {
                        roots.add(child)
                    }
                }
            }
            // Every component was removed, so no cycle blocked the walk.
            if (i == list.size) {
                return
            }
            val arrayList = ArrayList<ComponentSpec>()
            val remaining: Iterator<ComponentNode> = allNodes.iterator()
            while (remaining.hasNext()) {
                val leftover = remaining.next()
                // Reports nodes that still have both dependents and dependencies. For A ↔ B, each
                // keeps one dependent and one dependency, so both appear in the message.
                if (leftover.dependents.isNotEmpty() && leftover.dependencies.isNotEmpty()) {
                    arrayList.add(leftover.component)
                }
            }
            throw CycleDetectedException("Dependency cycle detected: " + arrayList.toTypedArray().contentToString())
        }

        /**
         * Sends a HEAD request and returns true on HTTP 200. For 301, 302 or 303 it follows the
         * Location header once and returns whether that target answers 200. Other codes and
         * exceptions give false; a non-Exception Throwable is rethrown after disconnecting.
         */
        @Synchronized
        @JvmStatic
        fun isUrlReachable(urlString: String): Boolean {
            val TAG = "NetworkUtils"
            // A malformed URL raises MalformedURLException, which is an IOException, so the method
            // returns false.
            var connection: HttpURLConnection = try {
                val url = URL(urlString)
                url.openConnection() as HttpURLConnection
            } catch (ex: IOException) {
                return false
            }
            try {
                connection.requestMethod = "HEAD"  // Only send HEAD request, no body
                connection.connectTimeout = 3000
                connection.readTimeout = 10000
                // Reading responseCode is what actually opens the connection and sends the
                // request.
                val responseCode = connection.responseCode
                Log.d(TAG, "responseCode1 : $responseCode for URL:$urlString")
                if (responseCode == 200)
                    return true.also { connection.disconnect() }
                // Only these three redirect codes are followed; 307, 308 or a 404 take the else
                // branch and return false.
                if (responseCode == 301 ||  // HTTP_MOVED_PERM
                    responseCode == 302 ||  //HTTP_MOVED_TEMP
                    responseCode == 303
                ) {  //HTTP_SEE_OTHER
                    val newUrl = connection.getHeaderField("Location")
                    // A missing or empty Location header ends the check with false.
                    if (TextUtils.isEmpty(newUrl)) {
                        connection.disconnect()
                        return false
                    }
                    // The old connection is closed before the new one opens. A relative Location
                    // makes URL() throw, and the catch below turns that into false.
                    connection.disconnect()
                    // Open the new connection using the 'Location' header url
                    connection = URL(newUrl).openConnection() as HttpURLConnection
                } else {
                    connection.disconnect()
                    return false
                }
            } catch (e: Exception) {
                Log.e(TAG, "error checking server URL", e)
                connection.disconnect()
                return false
            } catch (e: Throwable) {
                connection.disconnect()
                throw e
            }
            // A second request to the redirect target with the same timeouts; a further redirect
            // here is not 200, so it yields false.
            try {

                connection.requestMethod = "HEAD"
                connection.connectTimeout = 3000
                connection.readTimeout = 10000
                // Sends an empty Accept-Encoding header on this second request only.
                connection.setRequestProperty("Accept-Encoding", "")
                val responseCode2 = connection.responseCode
                Log.d(TAG, "responseCode2 :$responseCode2")
                return responseCode2 == 200
            } catch (e: Exception) {
                Log.e(TAG, "error checking server URL", e)
                return false
            } finally {
                // Disconnects on every exit path, both success and failure.
                connection.disconnect()
            }
        }

        /**
         * Probes the first two SERVER_URLS entries in order and keeps the first reachable one. If
         * both fail it uses the literal default base, then appends the path chosen by urlType.
         */
        @JvmStatic
        fun getEndpointUrl(urlType: Int): String {
            val TAG = "NetworkUtils"
            Log.d(TAG, "getAppServer")
            // Indexes 0 and 1 are read, so the array needs at least two entries or the loop throws
            // ArrayIndexOutOfBoundsException.
            val listOfString: Array<String> = ServerConfig.SERVER_URLS
            var serverURL = "https://api.server.example"
            for (i in 0 until 2) {
                serverURL = listOfString[i]
                if (isUrlReachable(serverURL)) {
                    Log.d(TAG, "available server is:$serverURL")
                    break
                } else {
                    Log.d(TAG, " server is NOT available:$serverURL")
                    // After the second server also fails, serverURL is reset from the last probed
                    // entry to the default. For example, with both entries down the result starts
                    // with the literal base.
                    if (i == 1) {
                        serverURL = "https://api.server.example"
                    }
                }
            }

            // Unlisted types such as 0 or 15 throw NullPointerException instead of returning a
            // URL.
            return when (urlType) {
                7 -> "$serverURL/v2/adsPermit"
                8 -> "$serverURL/promoCodeActivation"
                10 -> "$serverURL/v2/signIn"

                1 -> "$serverURL/v3/addOnlinePoi"
                5 -> "$serverURL/v2/addPoi"
                2 -> "$serverURL/v2/rateOnlinePoi"
                6 -> "$serverURL/v2/ratingPoi"
                14 -> "$serverURL/token"

                12 -> "$serverURL/editPoi"
                11 -> "$serverURL/deletePoi"
                3 -> "$serverURL/getOnlinePois"


                13 -> "$serverURL/v2/leaderBoard"

                4 -> "$serverURL/files/countries.data"
                9 -> "$serverURL/deviceInfo"



                else -> throw NullPointerException()
            }
        }

        /**
         * Identity comparison with SegmentSymbols.CLOSED; null and every other value give false.
         */
        @JvmStatic
        fun isUnset(`object`: Any?): Boolean {
            return `object` === SegmentSymbols.CLOSED
        }

        /**
         * Throws IllegalStateException for the CLOSED marker; any other value must be a
         * QueueSegment or the cast fails.
         */
        @JvmStatic
        fun requireSegment(`object`: Any?): QueueSegment {
            if (`object` === SegmentSymbols.CLOSED) {
                throw IllegalStateException("Does not contain segment")
            }
            return `object` as QueueSegment
        }

        /**
         * Returns true only when the uid owns the Play services package and its package info
         * passes the signature checks. A missing package or a uid mismatch gives false.
         */
        @JvmStatic
        fun isGoogleSignatureValid(uid: Int, context: Context): Boolean {
            var x = false
            // The uid check comes first, so package info is fetched only for the owning uid.
            if (isPackageUidMatching(context, uid, "com.google.android.gms")) {
                val packageManager = context.packageManager
                var packageInfo: PackageInfo? = null
                try {
                    // 64 is PackageManager.GET_SIGNATURES, which puts the signing certificates
                    // into PackageInfo for the checks below.
                    packageInfo =
                        packageManager.getPackageInfo("com.google.android.gms", 64)
                } catch (e: PackageManager.NameNotFoundException) {
                    if (Log.isLoggable("UidVerifier", 3)) {
                        Log.d(
                            "UidVerifier",
                            "Package manager can't find google play services package, defaulting to false"
                        )
                    }
                    return false
                }
                // The verifier is used only for its context in the branch that consults
                // DebugCertPolicy.
                val verifier = SignatureVerifier.getInstance(context)
                if (packageInfo != null) {
                    // The call with false is tried first. The call with true is accepted only when
                    // DebugCertPolicy.allowsTestKeys approves for this build.
                    if (SignatureVerifier.isGoogleSigned(packageInfo, false)) {
                        x = true
                    } else {
                        if (SignatureVerifier.isGoogleSigned(packageInfo, true)) {
                            if (DebugCertPolicy.allowsTestKeys(verifier.context as Context)) {
                                x = true
                            } else {
                                Log.w(
                                    "GoogleSignatureVerifier",
                                    "Test-keys aren't accepted on this build."
                                )
                                x = false
                            }
                        } else {
                            x = false
                        }
                    }
                } else {
                    x = false
                }
            }
            return x
        }


        /**
         * From API 35 and from API 30 it delegates to DecorFitsHelper. Older releases edit the
         * decor view's systemUiVisibility flags directly.
         */
        @JvmStatic
        fun setLightStatusBar(window: Window, target: Boolean) {
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM -> {
                    DecorFitsHelper.applyApi35(window, target)
                }

                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                    DecorFitsHelper.applyApi30(window, target)
                }

                else -> {
                    val view = window.decorView
                    val flags = view.systemUiVisibility
                    // target true clears the three layout flags and false sets them. For example,
                    // with LAYOUT_STABLE set and target true, that bit is cleared; other flags are
                    // left untouched.
                    val newFlags = if (target) {
                        // Clear the stable / hide-navigation / fullscreen layout flags
                        flags and (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN).inv()
                    } else {
                        // Set the stable / hide-navigation / fullscreen layout flags
                        flags or (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                    }

                    // The new flag word is written back in one assignment.
                    view.systemUiVisibility = newFlags
                }
            }
        }
        /**
         * Converts an ASCII string to lower case without allocating the destination string until
         * the first change from upper to lower case. Only characters in the "A-Z" ASCII range are
         * modified.
         */
        @JvmStatic
        fun toLowerCaseAscii(s: String): String {
            // Scans until the first 'A'..'Z'; if none is found, the same instance is returned
            // without copying.
            for (i in 0 until s.length) {
                val c1 = s[i]
                if (c1 >= 'A' && c1 <= 'Z') {
                    // The copy is made once; earlier characters are already known not to be
                    // uppercase, so conversion starts at i. For example, "abC" copies at i = 2 and
                    // gives "abc"; 'Ä' and other non-ASCII letters stay unchanged.
                    val c = s.toCharArray()
                    var j = i
                    while (j < s.length) {
                        var c2 = c[j]
                        if (c2 in 'A'..'Z') {
                            c2 += 'a'.code - 'A'.code
                            c[j] = c2
                        }
                        j++
                    }
                    return String(c)
                }
            }
            return s
        }

        /**
         * AppOpsManager.checkPackage throws SecurityException when the package does not belong to
         * the uid, which maps to false. A null service throws NullPointerException, which is not
         * caught.
         */
        @JvmStatic
        fun isPackageUidMatching(context: Context, uid: Int, packageName: String): Boolean {
            val usageChecker: PackageInfoWrapper = WrapperProvider.packageWrapper(context)
            try {
                val appOps = (usageChecker.context as Context).getSystemService("appops") as AppOpsManager?
                    ?: throw NullPointerException("context.getSystemService(Context.APP_OPS_SERVICE) is null")
                // Success means the package belongs to the uid.
                appOps.checkPackage(uid, packageName)
                return true
            } catch (e: SecurityException) {
                return false
            }
        }

        /**
         * Keeps the bits under 0xC9249249, ORs in the 0x24924924 bits shifted down one and the
         * 0x12492492 bits, and adds the 0x12492492 bits shifted up only where a 0x24924924 bit is
         * also set.
         */
        @JvmStatic
        fun interleaveBits(i : Int) : Int {
            val middleBits = 0x12492492 and i
            val highBits = 0x24924924 and i
            // Traced: 4 gives highBits 4 and middleBits 0, so the result is 2; 6 gives 2 | 2 | (4
            // and 4) = 6; 1 stays 1 through the first mask.
            return (i and 0xC9249249.toInt()) or ((highBits shr 1) or middleBits) or ((middleBits shl 1) and highBits)
        }

        /**
         * Returns the spec unchanged unless one of two rewrites applies. Each rewrite copies the
         * input data into a new WorkData, stores the current worker class under a key, and swaps
         * in a wrapper class via copyWithDefaults. Both rewrites can apply to one spec.
         */
        @JvmStatic
        fun wrapRemoteWorkSpec(
            schedulers: List<*>,
            workSpec: WorkSpecRecord
        ) : WorkSpecRecord {
            val remoteWorkerClassName = "androidx.work.multiprocess.RemoteListenableDelegatingWorker"
            val remoteWorkerNameKey = "androidx.work.multiprocess.RemoteListenableDelegatingWorker.ARGUMENT_REMOTE_LISTENABLE_WORKER_NAME"
            val constraintTrackingWorkerClassNameKey = "androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME"
            val remoteListenableWorkerPackageNameKey = "androidx.work.impl.workers.RemoteListenableWorker.ARGUMENT_PACKAGE_NAME"
            val remoteListenableWorkerClassNameKey = "androidx.work.impl.workers.RemoteListenableWorker.ARGUMENT_CLASS_NAME"

            // Wrap work spec in a RemoteListenableDelegatingWorker.
            var spec = workSpec
            // The remote-name key marks an already wrapped spec, so specs that have it are left
            // alone. The package and class keys must both be present for the remote rewrite.
            if (
                !spec.input.hasKey(remoteWorkerNameKey) &&
                spec.input.hasKey(remoteListenableWorkerPackageNameKey) &&
                spec.input.hasKey(remoteListenableWorkerClassNameKey)
            ) {
                // The builder copies the existing values, so the original spec's input is never
                // modified.
                val builder = WorkDataBuilder(0)
                builder.putAll(spec.input.values)
                val values = builder.values
                // For example, a worker "X" becomes RemoteListenableDelegatingWorker with "X"
                // stored under the remote-name key.
                values.put(remoteWorkerNameKey, spec.workerClassName)
                val output = WorkData(values)
                HashUtils.toByteArray(output)
                spec = WorkSpecRecord.copyWithDefaults(
                    spec, null, 0, remoteWorkerClassName,
                    output, 0, 0L, 0, 0, 0L, 0, 16777195
                )
            }

            // Applies only below API 26, and only when battery-not-low or storage-not-low is
            // required.
            if (Build.VERSION.SDK_INT < 26) {
                val constraints: WorkConstraints = spec.constraints
                val constraintTrackingWorkerClassName = ConstraintTrackingWorker::class.java.name
                val workerClassName = spec.workerClassName
                // Skipped when the worker is already ConstraintTrackingWorker, so the spec is not
                // wrapped twice. If the remote rewrite ran first, the delegating worker's name is
                // the one stored.
                if (constraintTrackingWorkerClassName != workerClassName && (constraints.requiresBatteryNotLow || constraints.requiresStorageNotLow)) {
                    val builder = WorkDataBuilder(0)
                    builder.putAll(spec.input.values)
                    val values = builder.values
                    values.put(constraintTrackingWorkerClassNameKey, workerClassName)
                    val output = WorkData(values)
                    HashUtils.toByteArray(output)
                    spec = WorkSpecRecord.copyWithDefaults(
                        spec, null, 0,
                        ConstraintTrackingWorker::class.java.name,
                        output, 0, 0L, 0, 0, 0L, 0, 16777195
                    )
                }
            }
            return spec
        }
        /**
         * Reads the archive model, sets a password on encrypted entries, and validates or creates
         * the output folder. It then totals the uncompressed sizes into the progress tracker and
         * extracts entry by entry, resetting the tracker before rethrowing any failure.
         */
        @JvmStatic
        @Throws(ZipProcessingException::class)
        fun zip4jUnpack(zipFile: File, outputFolder: File?) {
            val TAG = "MyZipUtils"
            Log.d(TAG, "zip4jUnpack")
            val zipArchiveHandler = Zipper()
            zipArchiveHandler.zipFilePath = zipFile.path
            zipArchiveHandler.mode = 2
            val progressMonitor = ProgressTracker()
            progressMonitor.reset()
            zipArchiveHandler.progressMonitor = progressMonitor
            // Reads zip info lazily and throws when the read still leaves no model.
            if (zipArchiveHandler.zipModel == null) {
                zipArchiveHandler.readZipInfo()
                if (zipArchiveHandler.zipModel == null) {
                    throw ZipProcessingException("Zip Model is null")
                }
            }
            // mark the archive as encrypted if any entry is encrypted
            val centralDirectory = (zipArchiveHandler.zipModel as ZipArchiveModel).centralDirectory
            // A null central directory or header list falls through to the "invalid zip file"
            // branches at the end.
            if (centralDirectory != null) {
                val fileHeaders = centralDirectory.fileHeaders
                if (fileHeaders != null) {
                    // Stops at the first encrypted entry; one is enough to mark the whole archive.
                    for (i in fileHeaders.indices) {
                        val fileHeader = fileHeaders[i] as ZipEntryHeader?
                        if (fileHeader != null) {
                            if (fileHeader.isEncrypted) {
                                zipArchiveHandler.isEncrypted = true
                                break
                            }
                        }
                    }
                    if (zipArchiveHandler.isEncrypted) {
                        Log.d(TAG, "zip4jUnpack isEncrypted is TRUE")
                        if (zipArchiveHandler.zipModel == null) {
                            zipArchiveHandler.readZipInfo()
                            if (zipArchiveHandler.zipModel == null) {
                                throw ZipProcessingException("Zip Model is null")
                            }
                        }
                        val centralDirectory2 = (zipArchiveHandler.zipModel as ZipArchiveModel).centralDirectory
                        if (centralDirectory2 == null || centralDirectory2.fileHeaders == null) {
                            throw ZipProcessingException("invalid zip file")
                        }
                        // Every encrypted header, not just the first, receives the fixed password
                        // before extraction.
                        for (i in (zipArchiveHandler.zipModel as ZipArchiveModel).centralDirectory.fileHeaders.indices) {
                            val fileHeader = (zipArchiveHandler.zipModel as ZipArchiveModel).centralDirectory.fileHeaders[i] as ZipEntryHeader?
                            if (fileHeader != null) {
                                if (fileHeader.isEncrypted) {
                                    fileHeader.password = "ZIP_PASSWORD_PLACEHOLDER"
                                }
                            }
                        }
                    }
                    // A null outputFolder throws NullPointerException here, not
                    // ZipProcessingException.
                    var outputPath = outputFolder!!.absolutePath
                    if (!StringChecks.isNonEmpty(outputPath)) {
                        throw ZipProcessingException("output path is null or invalid")
                    }
                    if (!StringChecks.isNonEmpty(outputPath)) {
                        throw ZipProcessingException(NullPointerException("output path is null"))
                    }
                    val file = File(outputPath)
                    // An existing path must be a writable directory; for example, a regular file
                    // at that path is rejected.
                    if (file.exists()) {
                        if (!file.isDirectory) {
                            throw ZipProcessingException("output folder is not valid")
                        }
                        if (!file.canWrite()) {
                            throw ZipProcessingException("no write access to output folder")
                        }
                    } else {
                        // Any failure in this block, including the ZipProcessingExceptions thrown
                        // inside it, is replaced by "Cannot create destination folder".
                        try {
                            file.mkdirs()
                            if (!file.isDirectory) {
                                throw ZipProcessingException("output folder is not valid")
                            }
                            if (!file.canWrite()) {
                                throw ZipProcessingException("no write access to destination folder")
                            }
                        } catch (e: Exception) {
                            throw ZipProcessingException("Cannot create destination folder")
                        }
                    }
                    if (zipArchiveHandler.zipModel == null) {
                        zipArchiveHandler.readZipInfo()
                    }
                    val zipModel = zipArchiveHandler.zipModel as ZipArchiveModel?
                        ?: throw ZipProcessingException("Internal error occurred when extracting zip file")
                    val progressMonitor = zipArchiveHandler.progressMonitor as ProgressTracker
                    // State 1 means an extraction is in progress; the same state is set just
                    // before the loop.
                    if (progressMonitor.state != 1) {
                        if (zipModel.centralDirectory != null) {
                            val fileHeaders = zipModel.centralDirectory.fileHeaders
                            if (fileHeaders != null) {
                                var totalWorkCompleted: Long = 0
                                for (index in fileHeaders.indices) {
                                    val fh = fileHeaders[index] as ZipEntryHeader?
                                    totalWorkCompleted += if (fh!!.zip64Info != null && fh.zip64Info.declaredSize > 0) {
                                        fh.zip64Info.uncompressedSize
                                    } else {
                                        fh.uncompressedSize
                                    }
                                }
                                // totalWork is the sum of every entry's uncompressed size, so
                                // progress can be measured against the whole archive.
                                progressMonitor.totalWork = totalWorkCompleted
                                progressMonitor.state = 1
                                var i = 0
                                while (i < fileHeaders.size) {
                                    val fileHeader = fileHeaders[i] as ZipEntryHeader?
                                    if (fileHeader != null) {
                                        try {
                                            // The separator is appended on the first entry; later
                                            // iterations see it already present.
                                            if (!outputPath.endsWith(PathConstants.FILE_SEPARATOR)) {
                                                outputPath += PathConstants.FILE_SEPARATOR
                                            }
                                            val entryName = fileHeader.fileName
                                            // Rejects entry names that leave the output folder,
                                            // such as "../x", before anything is written.
                                            if (StringChecks.isNonEmpty(entryName) && !isInsideFolder(outputPath, entryName)) {
                                                throw ZipProcessingException("illegal file name that breaks out of the target directory: $entryName")
                                            }
                                            // Directory entries are created directly; file entries
                                            // get their parent folders prepared and are then
                                            // streamed by EntryExtractor.
                                            if (fileHeader.isDirectory) {
                                                try {
                                                    val fileName = fileHeader.fileName
                                                    if (StringChecks.isNonEmpty(fileName)) {
                                                        val completeFileName = outputPath + fileName
                                                        val file2 = File(completeFileName)
                                                        if (!file2.exists()) {
                                                            file2.mkdirs()
                                                        }
                                                    }
                                                } catch (e: Exception) {
                                                    progressMonitor.reset()
                                                    throw ZipProcessingException(e)
                                                }
                                            } else {
                                                UnzipHelper.prepareOutputDirs(fileHeader, outputPath)
                                                val extractor = EntryExtractor(zipModel, fileHeader)
                                                try {
                                                    extractor.extract(progressMonitor, outputPath)
                                                } catch (e: Exception) {
                                                    progressMonitor.reset()
                                                    throw ZipProcessingException(e)
                                                }
                                            }
                                            // i advances only after an entry succeeds; any
                                            // exception leaves the loop through the handlers
                                            // below.
                                            i++
                                        } catch (e: ZipProcessingException) {
                                            progressMonitor.reset()
                                            throw e
                                        } catch (e: Exception) {
                                            progressMonitor.reset()
                                            throw ZipProcessingException(e)
                                        }
                                    } else {
                                        throw ZipProcessingException("fileHeader is null")
                                    }
                                }
                            } else {
                                throw ZipProcessingException("invalid central directory in zipModel")
                            }
                        } else {
                            throw ZipProcessingException("invalid central directory in zipModel")
                        }
                    } else {
                        throw ZipProcessingException("invalid operation - Zip4j is in busy state")
                    }
                } else {
                    throw ZipProcessingException("invalid zip file")
                }
            } else {
                throw ZipProcessingException("invalid zip file")
            }
        }

        /**
         * Canonicalizes both paths, resolving ".." and symbolic links, before comparing them.
         */
        private fun isInsideFolder(folder: String, name: String?): Boolean {
            val base = File(folder).canonicalFile
            val target = File(folder, name ?: "").canonicalFile
            // Appends the separator so that "/out2" does not count as inside "/out". For example,
            // folder "/out/" with name "../etc/x" canonicalizes to "/etc/x" and gives false.
            val prefix = if (base.path.endsWith(File.separator)) base.path else base.path + File.separator
            // A null or empty name resolves to the folder itself and gives true.
            return target == base || target.path.startsWith(prefix)
        }

        /**
         * For i > 0 it appends the number, so ("item", 3) gives "item3". Otherwise it calls
         * zzfc.zzb with a message and s, and yields "" if that call returns.
         */
        @JvmStatic
        fun indexedName(i: Int, s: String): String =
            if (i > 0) s + i
            else zzfc.zzb("index out of range for prefix", s).let { "" }

        /**
         * A single key instance for "session_id", created once with the companion and shared by
         * all callers.
         */
        @JvmField
        val sessionIdKey = PreferenceKey<String>("session_id")

        /**
         * Zero-length arrays have no elements to change, so one instance can be handed out instead
         * of allocating a new one.
         */
        @JvmField
        val EMPTY_OBJECTS: Array<Any?>       = emptyArray()
        @JvmField
        val EMPTY_LONGS                      = LongArray(0)
        @JvmField
        val EMPTY_INTS                       = IntArray(0)

        /**
         * Created once when the companion initialises; every caller gets the same object.
         */
        @JvmField
        val sharedInstance: SharedInstance = SharedInstance()

        /**
         * Searches only array[0 until size], which must be sorted ascending. It returns a match's
         * index, or the bitwise inverse of the insertion point when absent. With duplicates, any
         * matching index may come back.
         */
        @JvmStatic
        fun binarySearchInts(array: IntArray, size: Int, value: Int): Int {
            var lo = 0
            var hi = size - 1

            while (lo <= hi) {
                // ushr keeps the midpoint non-negative even if lo + hi overflows Int.
                val mid = (lo + hi) ushr 1
                val midVal = array[mid]
                when {
                    midVal < value -> lo = mid + 1
                    midVal > value -> hi = mid - 1
                    else -> return mid
                }
            }
            // Traced for [1, 3, 5], size 3, value 4: mid 1 sets lo = 2, mid 2 sets hi = 1, and the
            // result is 2.inv() = -3. With size 0, the loop is skipped and the result is -1.
            return (lo.inv())
        }

        /**
         * Same contract as binarySearchInts, applied to the first size elements of a sorted
         * LongArray.
         */
        @JvmStatic
        fun binarySearchLongs(array: LongArray, size: Int, value: Long): Int {
            var lo = 0
            var hi = size - 1

            while (lo <= hi) {
                val mid = (lo + hi) ushr 1
                val midVal = array[mid]
                when {
                    midVal < value -> lo = mid + 1
                    midVal > value -> hi = mid - 1
                    else -> return mid
                }
            }
            // For example, [10, 20, 20, 30] searched for 20 returns 1 on the first probe; for 25,
            // lo ends at 3 and the result is -4.
            return (lo.inv())
        }
    }

    /**
     * The only abstract member; each subclass defines what size reports.
     */
    abstract val size: Int
}
