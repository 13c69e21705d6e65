/*
 * Gathers many unrelated interface implementations in one class whose constructor-fixed kind
 * selects behaviour only in create2 and toString. Most other overrides cast an untyped argument to
 * the expected type and forward it, for example to MediaMetadataRetriever, VersionLookup or
 * ItemList. decodeStatus maps an ASCII status code onto Status2 entries, and drainNodes walks a
 * modifier node tree detaching nodes. The companion builds button and text models with required
 * colours and launches intents. launchOverlayIntent either forwards a ready intent or assembles a
 * VIEW intent from request fields, and both routes end in launchIntent.
 */
package unnamed

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.text.TextUtils
import android.util.Log
import com.google.android.gms.internal.ads.zzbjg
import com.google.android.gms.internal.ads.zzeaj
import com.talvofen.speedcam.nework.retrofit.UserProfileService
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement

class IntentLauncher(val kind: Int) : 
    ErrorReporter,
    ByteAccessor,
    ObjectProber,
    BufferFactory,
    ObjectFactory,
    Updater,
    StateResetter,
    SourceElement,
    StatusDecoder,
    RetrieverConfigurer,
    Disposable,
    VersionSource,
    Lookup 
{

    // Any argument that is not a Status2 makes the cast throw ClassCastException.
    override fun extractBytes(target: Any?): ByteArray {
        return (target as Status2).code.bytes
    }

    // Only logs the error, and the cast throws for anything but a Throwable.
    override fun accept(throwable: Any?) {
        val error = throwable as Throwable
        Log.d("LandingActivity", "rateMessage accept error $error")
    }

    override fun create2(): Any? = when (kind) {
        0 -> {
            // A pool with one core thread, whose thread factory is built from the grpc-timer-%d
            // pattern.
            val service = Executors.newScheduledThreadPool(1, ThreadFactoryUtils.named("grpc-timer-%d"))
            try {
                // setRemoveOnCancelPolicy is looked up by reflection. A missing method leaves the
                // pool as it is, runtime exceptions propagate unchanged, and checked ones such as
                // IllegalAccessException are wrapped.
                val m = service.javaClass.getMethod("setRemoveOnCancelPolicy", Boolean::class.javaPrimitiveType)
                m.invoke(service, true)
            } catch (_: NoSuchMethodException) {
            } catch (e: RuntimeException) {
                throw e
            } catch (e: Exception) {
                throw RuntimeException(e)
            }
            // The wrapper hides the pool's configuration methods. shutdownExecutor still works on
            // it because shutdown belongs to ScheduledExecutorService.
            Executors.unconfigurableScheduledExecutorService(service)
        }
        4 -> PooledInstance()
        else -> 
        try {
            // NoSuchAlgorithmException, thrown when no provider offers SHA-256, is rethrown
            // unchecked.
            DigestContainer(MessageDigest.getInstance("SHA-256"))
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        }
    }
    
    // Walks from current and detaches each DetachableNode it reaches. Inside a BaseConfig whose
    // aggregateMask has bit 0x10 set, it follows only the children with that bit. The loop exits
    // only when node becomes null, so the method returns false on every path that ends.
    override fun drainNodes(current: ModifierNodeBase?): Boolean {
        // Created lazily, so a chain of nodes with a single matching child each never allocates a
        // stack.
        var list: NodeStack? = null
        var node = current
        outer@ while (true) {
            if (node == null) {
                return false
            }
            when {
                node is DetachableNode -> {
                    node.detach()
                    node = NodeUtils.popNode(list)
                }
                
                node.aggregateMask and 0x10 != 0 && node is BaseConfig -> {
                    var count = 0
                    var child = node.head
                    while (child != null) {
                        if (child.aggregateMask and 0x10 != 0) {
                            count++
                            if (count == 1) {
                                // A lone matching child becomes the next node directly, without
                                // using the stack.
                                node = child
                            } else {
                                // On the second match, the first child still held in node is
                                // pushed before this one, and node is cleared so it is pushed
                                // once. For example, matching children a, b and c are pushed as a,
                                // b, c.
                                val q = list ?: NodeStack(arrayOfNulls(16)).also { list = it }
                                val pending = node
                                if (pending != null) {
                                    q.push(pending)
                                    node = null
                                }
                                q.push(child)
                            }
                        }
                        child = child.child
                    }
                    // With zero matches node is still the BaseConfig, and with two or more it is
                    // null, so both cases continue from the stack.
                    if (count != 1) {
                        node = NodeUtils.popNode(list)
                    }
                }
                else -> node = NodeUtils.popNode(list)
            }
        }
    }
    
    // Throws ClassCastException for anything but a ScheduledExecutorService, such as the kind 0
    // result of create2.
    override fun shutdownExecutor(ex: Any?) {
        (ex as ScheduledExecutorService).shutdown()
    }
    
    override fun lookupVersion(context: Context?, moduleId: String?, updateEnabled: Boolean): Int {
        return VersionLookup.remoteVersion(context, moduleId, updateEnabled)
    }

    override fun getBufferSize(): Int {
        return 16
    }
    
    override fun lookupLocalVersion(context: Context?, moduleId: String?): Int {
        return VersionLookup.localVersion(context, moduleId)
    }

    override fun updateDigest(obj: ByteArray?, target: Any?, digest: MessageDigest?) {
        
    }
    
    // The cast throws for a non-ProbeTarget; otherwise the answer is always true.
    override fun isSupported(bb: Any?): Boolean {
        bb as ProbeTarget
        return true
    }
    
    override fun writeField(
        tc: ItemList,
        destOffset: Long,
        host: WriteSink,
        srcOffset: Int,
        size: Boolean
    ) {
        tc.write(destOffset, host, srcOffset, size)
    }

    // The cast only checks the argument type. Loading uses ProbeClass's class loader, and
    // initialize false keeps Application's static initialisers from running.
    override fun probeEnvironment(ig: Any?): Int {
        ig as ProbeClass
        val application = ProbeClass::class.java.classLoader
        try {
            Class.forName("android.app.Application", false, application)
            return 8  // android.app.Application is loadable
        } catch (_: Exception) {
            // Any exception while loading, such as ClassNotFoundException, gives 3.
            return 3
        }
    }

    override fun supportsWrite(tc: ItemList): Boolean {
        return true
    }
    
    override fun configure(retriever: MediaMetadataRetriever, value: Any?) {
        // The descriptor is not closed here, so closing it is left to the caller.
        retriever.setDataSource((value as ParcelFileDescriptor).fileDescriptor)
    }
    
    override fun clearState(fh: StateHolder) {

    }
    
    // Both lookups go through the inexact argument, not this instance. Examples: local 3 and
    // remote 5 give selection 1; local 5 and remote 5 give -1; local 2 and remote 0 give -1; both
    // 0 give 0.
    override fun compareVersions(context: Context?, moduleId: String?, inexact: VersionSource): VersionResult {
        val versionResult = VersionResult()
        val localVersion: Int = inexact.lookupLocalVersion(context, moduleId).also { versionResult.localVersion = it }
        val remoteVersion: Int
        // The remote lookup passes updateEnabled true only when the local lookup returned 0.
        if (localVersion != 0) {
            remoteVersion = inexact.lookupVersion(context, moduleId, false).also { versionResult.remoteVersion = it }
        } else {
            remoteVersion = inexact.lookupVersion(context, moduleId, true).also { versionResult.remoteVersion = it }
        }
        // 0 when neither version exists, -1 when the local one is at least as new, else 1
        versionResult.selection = if (localVersion == 0 && remoteVersion == 0) 0 else if (localVersion >= remoteVersion) -1 else 1
        return versionResult
    }

    // Parses a one- or two-digit decimal code
    override fun decodeStatus(grpcMessage: ByteArray): Any {
        // The single byte '0' returns CODE_ZERO without indexing BY_CODE.
        if (grpcMessage.size == 1 && grpcMessage[0] == '0'.code.toByte()) {
            return Status2.CODE_ZERO
        }
        // Accumulates the decimal value. For example, bytes '1' and '4' give 1*10+4 = 14, and '07'
        // is accepted as 7.
        var trimBelow = 0
        if (grpcMessage.size == 1) {
            if (grpcMessage[0] in '0'.code.toByte()..'9'.code.toByte()) {
                trimBelow = grpcMessage[0] - '0'.code.toByte()
            } else {
                return Status2.UNKNOWN.withMessage("Unknown code ${String(grpcMessage, Encodings.codeCharset)}")
            }
        } else if (grpcMessage.size == 2) {
            if (grpcMessage[0] in '0'.code.toByte()..'9'.code.toByte()) {
                trimBelow = (grpcMessage[0] - '0'.code.toByte()) * 10
            } else {
                return Status2.UNKNOWN.withMessage("Unknown code ${String(grpcMessage, Encodings.codeCharset)}")
            }
            if (grpcMessage[1] in '0'.code.toByte()..'9'.code.toByte()) {
                trimBelow += grpcMessage[1] - '0'.code.toByte()
            } else {
                return Status2.UNKNOWN.withMessage("Unknown code ${String(grpcMessage, Encodings.codeCharset)}")
            }
        } else {
            // Empty input or more than two bytes, like any non-digit byte above, returns UNKNOWN
            // carrying the raw bytes decoded with Encodings.codeCharset.
            return Status2.UNKNOWN.withMessage("Unknown code ${String(grpcMessage, Encodings.codeCharset)}")
        }
        // Two digits can reach 99, so values at or past BY_CODE.size also fall back to UNKNOWN.
        return if (trimBelow < Status2.BY_CODE.size) {
            Status2.BY_CODE[trimBelow]
        } else {
            Status2.UNKNOWN.withMessage("Unknown code ${String(grpcMessage, Encodings.codeCharset)}")
        }
    }

    // Only kinds 14 and 21 have names; every other kind uses Any.toString.
    override fun toString(): String = when (kind) {
        14 -> "NO_SOURCE"
        21 -> "NULL_VALUE"
        else -> super.toString()
    }
    
    // Returns null without a network call when the live data holds no profile. Otherwise it
    // requests the profile with the stored firebaseId and token, and saves a non-null response
    // before returning it.
    suspend fun fetchCurrentUserProfile(context: Context): UserProfile? {
        Log.d("UserProfileController", "fetchCurrentUserProfile")
        val currentProfile = UserPreferences.getUserProfileLiveData(context).value ?: return null
        val api = ApiClientFactory.client(context, true).create(UserProfileService::class.java)

        val fetchedProfile = api.getUserProfile(
            ProfileRequest(
                currentProfile.firebaseId,
                currentProfile.token
            )
        )

        return fetchedProfile?.also { UserPreferences.saveUserProfile(context, it) }
    }

    companion object {
        /**
         * The name is copied only when non-empty; otherwise it keeps DaoRepository's default.
         */
        fun newButtonBuilder(
            customButtonSpec: ButtonHeader
        ): DaoRepository {
            val g = DaoRepository()
            if (!TextUtils.isEmpty(customButtonSpec.name())) {
                val name = customButtonSpec.name()
                if (!TextUtils.isEmpty(name)) {
                    g.name = name
                }
            }
            return g
        }
    
        /**
         * When buttonSpec equals ButtonSpec.empty(), only the name is set. Otherwise colour and
         * text are mandatory, and empty strings count as missing. A text without colour throws
         * first, then a missing button colour, then missing text, each as
         * IllegalArgumentException.
         */
        fun createButtonModel(
            customButtonSpec: ButtonHeader,
            buttonSpec: ButtonSpec
        ): ButtonResult {
            val g = newButtonBuilder(customButtonSpec)
            if (buttonSpec != ButtonSpec.empty()) {
                val buttonColor: String? =
                    if (!TextUtils.isEmpty(buttonSpec.color())) buttonSpec.color() else null
    
                var textModel: TextModel? = null
                if (buttonSpec.hasText()) {
                    val textSpec = buttonSpec.text()
    
                    val validText = if (!TextUtils.isEmpty(textSpec.text())) textSpec.text() else null
                    val validColor = if (!TextUtils.isEmpty(textSpec.color())) textSpec.color() else null
    
                    if (TextUtils.isEmpty(validColor)) {
                        throw IllegalArgumentException("Text model must have a color")
                    }
                    textModel = TextModel(validText, validColor)
                }
                if (TextUtils.isEmpty(buttonColor)) {
                    throw IllegalArgumentException("Button model must have a color")
                }
                if (textModel == null) {
                    throw IllegalArgumentException("Button model must have text")
                }
                g.model = ButtonModel(textModel, buttonColor)
            }
            return ButtonResult(g.name as String?, g.model as ButtonModel?)
        }

        /**
         * Only the colour is required. Empty text becomes null, while an empty colour throws
         * IllegalArgumentException.
         */
        fun createTextModel(textSpec: TextSpec): TextModel {
            val textColor: String? =
                if (!TextUtils.isEmpty(textSpec.color())) textSpec.color() else null
    
            val text: String? =
                if (!TextUtils.isEmpty(textSpec.text())) textSpec.text() else null
    
            if (TextUtils.isEmpty(textColor)) {
                throw IllegalArgumentException("Text model must have a color")
            }
            return TextModel(text, textColor)
        }

        fun launchIntent(
            ctx: Context,
            intent: Intent,
            launchCallback: LaunchCallback?,
            resultCallback: ResultCallback?,
            useDeepLink: Boolean,
            callback: zzeaj?,
            gmsgId: String?,
            metadata: Bundle?
        ): Boolean {
            // The deep-link path reports the opener's integer through onResultCode and returns
            // true only when it equals 5. ActivityNotFoundException becomes code 6, and other
            // exceptions propagate.
            return if (useDeepLink) {
                val resultCode = try {
                    val launch = AppConfig.instance.webLauncher.openDeepLink(ctx, intent.data, metadata)
                    // onLaunched runs only when the launch call returns without throwing.
                    launchCallback?.onLaunched()
                    launch
                } catch (e: ActivityNotFoundException) {
                    AdLogger.error(e.message)
                    6
                }
                
                resultCallback?.onResultCode(resultCode)
                resultCode == 5
            } else {
                try {
                    // The full intent URI is logged at debug level before launching.
                    val messageBuilder = StringBuilder("Launching an intent: ")
                    val item = intent.toURI()
                    messageBuilder.append(item)
                    AdLogger.debug(messageBuilder.toString())
                    // A flag read from AdFlagsHolder chooses between opening with callback and
                    // gmsgId or a plain open. The value is cast to Boolean, so a non-Boolean value
                    // throws.
                    if (AdFlagsHolder.instance.flags.zzd(zzbjg.zzoU) as Boolean) {
                        WebLauncher.openWithExtras(ctx, intent, callback, gmsgId)
                    } else {
                        WebLauncher.open(ctx, intent)
                    }
                    launchCallback?.onLaunched()
                    resultCallback?.onResult(true)
                    true
                } catch (e: ActivityNotFoundException) {
                    AdLogger.error(e.message)
                    resultCallback?.onResult(false)
                    false
                }
            }
        }

        fun launchOverlayIntent(
            ctx: Context,
            intentRequest: IntentRequest?,
            launchCallback: LaunchCallback?,
            resultCallback: ResultCallback?,
            callback: zzeaj?,
            gmsgId: String?
        ): Boolean {
            // A null request fails at once. A request carrying an intent is launched unchanged
            // with its enabled flag and extras.
            if (intentRequest == null) {
                AdLogger.error("No intent data for launcher overlay.")
                return false
            }
            zzbjg.zza(ctx)
            val tmpIntent = intentRequest.intent
            if (tmpIntent != null) {
                return launchIntent(
                    ctx,
                    tmpIntent,
                    launchCallback,
                    resultCallback,
                    intentRequest.enabled,
                    callback,
                    gmsgId,
                    intentRequest.extras
                )
            }
            // Otherwise a VIEW intent is built from the request: type is the URI, key the MIME
            // type, tag the package, label a package/class pair and category decimal flags.
            val intent = Intent()
            val url = intentRequest.type
            if (TextUtils.isEmpty(url)) {
                AdLogger.error("Open GMSG did not contain a URL.")
                return false
            }
            val mimeType = intentRequest.key
            if (!TextUtils.isEmpty(mimeType)) {
                intent.setDataAndType(Uri.parse(url), mimeType)
            } else {
                intent.data = Uri.parse(url)
            }
            intent.action = "android.intent.action.VIEW"
            val packageName = intentRequest.tag
            if (!TextUtils.isEmpty(packageName)) {
                intent.setPackage(packageName)
            }
            val componentName = intentRequest.label
            if (!TextUtils.isEmpty(componentName)) {
                // limit 2 keeps any later slashes in the class part, so "pkg/.Main" gives pkg and
                // .Main. A label without a slash fails the whole launch.
                val components = componentName.split("/", limit = 2)
                if (components.size < 2) {
                    AdLogger.error("Could not parse component name from open GMSG: $componentName")
                    return false
                }
                intent.setClassName(components[0], components[1])
            }
            val flags = intentRequest.category
            if (!TextUtils.isEmpty(flags)) {
                try {
                    // Unparsable flags are only logged, and the launch continues without them.
                    intent.addFlags(flags.toInt())
                } catch (e: NumberFormatException) {
                    AdLogger.error("Could not parse intent flags.")
                }
            }
            // The first flag adds a fixed intent flag and the custom-tabs opt-out extra. Only when
            // it is off can the second flag pass the intent to WebLauncher.openCustomTab before
            // launching.
            if (AdFlagsHolder.instance.flags.zzd(zzbjg.zzfF) as Boolean) {
                intent.addFlags(268435456)
                intent.putExtra("android.support.customtabs.extra.user_opt_out", true)
            } else if (AdFlagsHolder.instance.flags.zzd(zzbjg.zzfE) as Boolean) {
                WebLauncher.openCustomTab(ctx, intent)
            }
            // The built intent takes the same launchIntent path, so enabled decides between deep
            // link and direct launch here as well.
            return launchIntent(
                ctx,
                intent,
                launchCallback,
                resultCallback,
                intentRequest.enabled,
                callback,
                gmsgId,
                intentRequest.extras
            )
        }
    }
}
