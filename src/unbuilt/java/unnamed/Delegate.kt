package unnamed

import android.content.ClipData
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.RemoteException
import android.os.SystemClock
import android.util.Log
import android.view.ContentInfo
import android.view.MenuItem
import android.view.animation.LinearInterpolator
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.auth.FirebaseAuth
import com.talvofen.speedcam.LandingActivity
import com.talvofen.speedcam.R
import com.talvofen.speedcam.entity.GpsData
import com.talvofen.speedcam.entity.Hazard
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.StringWriter
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.concurrent.CountDownLatch
import org.json.JSONObject

class Delegate() :
	OnSuccessListener<Any?>,
	OnFailureListener,
	OnCanceledListener,
	ContentInfoBuilder,
	IoAction,
	ConnectionDriver,
	MenuCallback,
	ItemLookup,
	ValueHandler {

	@JvmField var `package`: Any? = null

	/** The object this listener serves, under the name its callers read (Java cannot name `package`). */
	val target: Any?
		get() = `package`

	constructor(o: Any?) : this() {
		`package` = o
	}

	constructor(i: Int, flag: Boolean) : this() {
		// The variant selects which object this instance holds
		`package` = when (i) {
			8 -> CountDownLatch(1)
			13 -> null
			else -> HashMap<Any, Any>()
		}
	}

	constructor(openHelper: OpenHelper) : this() {
		`package` = openHelper
	}

	constructor(callback: TaskCallback) : this() {
		val friction = FlingDefaults.friction
		val params = FlingParams(0)
		params.friction = friction
		val density = callback.getDensity()
		// 386.0878 is standard gravity in inches per second squared
		params.physicalCoefficient = density * 386.0878f * 160.0f * 0.84f
		`package` = params
	}

	constructor(data: ClipData, i: Int) : this() {
		val builder = ApiHelper.createContentInfoBuilder(data, i)
		`package` = builder
	}

	companion object {
		// Existing instance is reused if present
		@JvmField var instance: Delegate? = null

		@JvmField val DEFAULT = SharedConfig(1)

		@JvmStatic
		@Synchronized
		fun getInstance(): Delegate {
			if (instance == null) {
				instance = Delegate()
			}
			return instance!!
		}

		@JvmStatic
		fun isSignedIn(auth: FirebaseAuth, flowParams: FlowParams): Boolean {
			return flowParams.enableAnonymousUpgrade && auth.f != null && auth.f!!.isAnonymous()
		}

		/**
		 * Parses SVG path data into path nodes. The holder's float array is used
		 * as the argument buffer and grown when needed.
		 */
		@JvmStatic
		fun parsePathNodes(holder: Delegate, s: String): ArrayList<Any> {
			val list = ArrayList<Any>()
			val nanBits = Float.NaN.toRawBits().toLong() and 0xffffffffL
			var length = s.length
			var i = 0
			// Trim leading and trailing whitespace and control characters
			while (i < length && s[i].code <= 32) i++
			while (length > i && s[length - 1].code <= 32) length--
			var count = 0
			while (i < length) {
				var next = 0
				var command = '\u0000'
				// Find the next command letter, any ASCII letter except 'e' and 'E'
				while (true) {
					next = i + 1
					command = s[i]
					val lower = command.code or 0x20
					if ((lower - 'z'.code) * (lower - 'a'.code) <= 0 && lower != 'e'.code) {
						break
					}
					if (next >= length) {
						command = '\u0000'
						break
					}
					i = next
				}
				if (command != '\u0000') {
					if ((command.code or 0x20) != 'z'.code) {
						var index = 0
						while (true) {
							if (next < length && s[next].code <= 32) {
								next++
								continue
							}
							// End index in the upper 32 bits, float bits in the lower 32 bits
							val packed: Long = run parse@{
								if (next == length) {
									return@parse (next.toLong() shl 32) or nanBits
								}
								var ch = s[next]
								val negative = ch == '-'
								var start: Int
								if (negative) {
									start = next + 1
									if (start == length) {
										return@parse (start.toLong() shl 32) or nanBits
									}
									ch = s[start]
									if (ch.code - 48 !in 0..9 && ch != '.') {
										return@parse (start.toLong() shl 32) or nanBits
									}
								} else {
									start = next
								}
								val fullLength = s.length
								var signBits = 0L
								var mantissa = 0L
								var pos = start
								while (pos != length) {
									val digit = ch.code - 48
									if (digit !in 0..9) {
										break
									}
									mantissa = mantissa * 10L + digit
									if (++pos < fullLength) {
										ch = s[pos]
										continue
									}
									ch = '\u0000'
								}
								var digitCount = pos - start
								var fracEnd: Int
								var exponent: Int
								val fracStart: Int
								if (pos != length && ch == '.') {
									fracStart = pos + 1
									fracEnd = fracStart
									// Consume four fraction digits at a time
									while (length - fracEnd >= 4) {
										val chunk = s[fracEnd].code.toLong() or
											(s[fracEnd + 1].code.toLong() shl 16) or
											(s[fracEnd + 2].code.toLong() shl 32) or
											(s[fracEnd + 3].code.toLong() shl 48)
										val shifted = chunk - 13511005043687472L
										val value = if ((((chunk + 19703549022044230L) or shifted) and 0x7f007f007f007fL.inv()) != 0L) {
											-1
										} else {
											((shifted * 281475406208040961L) ushr 48).toInt()
										}
										if (value < 0) {
											break
										}
										mantissa = mantissa * 10000L + value
										fracEnd += 4
									}
									var fracCh = if (fracEnd < fullLength) s[fracEnd] else '\u0000'
									while (fracEnd != length) {
										val digit = fracCh.code - 48
										if (digit !in 0..9) {
											break
										}
										mantissa = mantissa * 10L + digit
										fracCh = if (++fracEnd < fullLength) s[fracEnd] else '\u0000'
									}
									exponent = fracStart - fracEnd
									digitCount -= exponent
									ch = fracCh
								} else {
									fracStart = pos
									fracEnd = fracStart
									exponent = 0
								}
								if (digitCount == 0) {
									return@parse (fracEnd.toLong() shl 32) or nanBits
								}
								var end: Int
								var explicitExponent: Int
								if ((ch.code or 0x20) == 'e'.code) {
									end = fracEnd + 1
									val signCh = if (end < fullLength) s[end] else '\u0000'
									val negativeExponent = signCh == '-'
									if (negativeExponent || signCh == '+') {
										end = fracEnd + 2
									}
									var expCh = s[end].code
									explicitExponent = 0
									while (end != length) {
										expCh -= 48
										if (expCh !in 0..9) {
											break
										}
										if (explicitExponent < 1024) {
											explicitExponent = explicitExponent * 10 + expCh
										}
										expCh = if (++end < fullLength) s[end].code else 0
									}
									if (negativeExponent) {
										explicitExponent = -explicitExponent
									}
									exponent += explicitExponent
								} else {
									end = fracEnd
									explicitExponent = 0
								}
								var truncated = false
								if (digitCount > 19) {
									val firstDigit = start
									var leadCh = s[firstDigit]
									// Leading zeros do not count as significant digits
									while (end != length && (leadCh == '0' || leadCh == '.')) {
										if (leadCh == '0') {
											digitCount--
										}
										start++
										leadCh = if (start < fullLength) s[start] else '\u0000'
									}
									if (digitCount > 19) {
										// Too many digits: keep only the first ones that fit and adjust the exponent
										var scan = firstDigit
										var digitCh = s[scan]
										mantissa = 0L
										while (scan != pos) {
											if (mantissa.toULong() >= 1000000000000000000UL) {
												break
											}
											mantissa = mantissa * 10L + (digitCh.code - 48)
											scan++
											digitCh = if (scan < fullLength) s[scan] else '\u0000'
										}
										if (mantissa.toULong() >= 1000000000000000000UL) {
											truncated = true
											exponent = pos - scan + explicitExponent
										} else {
											var extraCh = s[fracStart]
											var fracScan = fracStart
											while (fracScan != fracEnd && mantissa.toULong() < 1000000000000000000UL) {
												mantissa = mantissa * 10L + (extraCh.code - 48)
												extraCh = if (++fracScan < fullLength) s[fracScan] else '\u0000'
											}
											truncated = true
											exponent = fracStart - fracScan + explicitExponent
										}
									}
								}
								// Fast path: exact float arithmetic for small mantissas and exponents
								if (-10 <= exponent && exponent < 11 && !truncated) {
									if (mantissa.toULong() <= 16777216UL) {
										val f = mantissa.toFloat()
										val powers = FloatParsingTables.POWERS_OF_TEN
										var result = if (exponent < 0) {
											f / powers[-exponent]
										} else {
											f * powers[exponent]
										}
										if (negative) {
											result = -result
										}
										return@parse (end.toLong() shl 32) or (result.toRawBits().toLong() and 0xffffffffL)
									}
								}
								if (mantissa != 0L) {
									// 128-bit multiplication with a table factor; falls back to Float.parseFloat
									if (-126 <= exponent && exponent < 128) {
										val factor = FloatParsingTables.MANTISSA_TABLE[exponent + 325]
										val leadingZeros = mantissa.countLeadingZeroBits()
										val normalized = mantissa shl leadingZeros
										val low = normalized and 0xffffffffL
										val high = normalized ushr 32
										val factorLow = factor and 0xffffffffL
										val factorHigh = factor ushr 32
										val cross = factorHigh * low
										val upper = high * factorHigh +
											((high * factorLow + ((low * factorLow) ushr 32) + (cross and 0xffffffffL)) ushr 32) +
											(cross ushr 32)
										val topBit = (upper ushr 63).toInt()
										val mant = upper ushr (topBit + 9)
										var shift = leadingZeros + (topBit xor 1)
										val lowBits = upper and 0x1ffL
										if (lowBits != 511L && (lowBits != 0L || (mant and 3L) != 1L)) {
											var rounded = (mant + 1L) ushr 1
											if (rounded >= 9007199254740992L) {
												shift--
												rounded = 4503599627370496L
											}
											val bits = rounded and 0x10000000000000L.inv()
											val biasedExponent = ((exponent * 217706L) shr 16) + 1024 + 63 - shift
											if (biasedExponent >= 1L && biasedExponent <= 2046L) {
												val raw = (biasedExponent shl 52) or bits
												if (negative) {
													signBits = Long.MIN_VALUE
												}
												val f = Double.fromBits(raw or signBits).toFloat()
												return@parse (end.toLong() shl 32) or (f.toRawBits().toLong() and 0xffffffffL)
											}
										}
									}
									val parsed = s.substring(next, end).toFloat()
									return@parse (end.toLong() shl 32) or (parsed.toRawBits().toLong() and 0xffffffffL)
								}
								(end.toLong() shl 32) or ((if (negative) -0.0f else 0.0f).toRawBits().toLong() and 0xffffffffL)
							}
							next = (packed ushr 32).toInt()
							val value = Float.fromBits((packed and 0xffffffffL).toInt())
							if (!value.isNaN()) {
								val buffer = holder.`package` as FloatArray
								count = index + 1
								buffer[index] = value
								if (count >= buffer.size) {
									val grown = FloatArray(count * 2)
									holder.`package` = grown
									System.arraycopy(buffer, 0, grown, 0, buffer.size)
								}
							} else {
								count = index
							}
							while (next < length && s[next] == ',') next++
							if (next >= length || value.isNaN()) {
								break
							}
							index = count
						}
					}
					i = next
					val args = holder.`package` as FloatArray
					when (command) {
						'A' -> {
							for (k in 0..count - 7 step 7) {
								list.add(ArcToNode(args[k], args[k + 1], args[k + 2], args[k + 3].compareTo(0.0f) != 0,
									args[k + 4].compareTo(0.0f) != 0, args[k + 5], args[k + 6]))
							}
						}
						'C' -> {
							for (k in 0..count - 6 step 6) {
								list.add(CurveToNode(args[k], args[k + 1], args[k + 2], args[k + 3], args[k + 4], args[k + 5]))
							}
						}
						'H' -> {
							for (k in 0..count - 1) {
								list.add(HorizontalToNode(args[k]))
							}
						}
						'L' -> {
							for (k in 0..count - 2 step 2) {
								list.add(LineToNode(args[k], args[k + 1]))
							}
						}
						'M' -> {
							val last = count - 2
							if (last >= 0) {
								list.add(MoveToNode(args[0], args[1]))
								for (k in 2..last step 2) {
									list.add(LineToNode(args[k], args[k + 1]))
								}
							}
						}
						'Q' -> {
							for (k in 0..count - 4 step 4) {
								list.add(QuadToNode(args[k], args[k + 1], args[k + 2], args[k + 3]))
							}
						}
						'S' -> {
							for (k in 0..count - 4 step 4) {
								list.add(ReflectiveCurveToNode(args[k], args[k + 1], args[k + 2], args[k + 3]))
							}
						}
						'T' -> {
							for (k in 0..count - 2 step 2) {
								list.add(ReflectiveQuadToNode(args[k], args[k + 1]))
							}
						}
						'V' -> {
							for (k in 0..count - 1) {
								list.add(VerticalToNode(args[k]))
							}
						}
						'Z', 'z' -> {
							list.add(CloseNode.INSTANCE)
						}
						'a' -> {
							for (k in 0..count - 7 step 7) {
								list.add(RelativeArcToNode(args[k], args[k + 1], args[k + 2], args[k + 3].compareTo(0.0f) != 0,
									args[k + 4].compareTo(0.0f) != 0, args[k + 5], args[k + 6]))
							}
						}
						'c' -> {
							for (k in 0..count - 6 step 6) {
								list.add(RelativeCurveToNode(args[k], args[k + 1], args[k + 2], args[k + 3], args[k + 4], args[k + 5]))
							}
						}
						'h' -> {
							for (k in 0..count - 1) {
								list.add(RelativeHorizontalToNode(args[k]))
							}
						}
						'l' -> {
							for (k in 0..count - 2 step 2) {
								list.add(RelativeLineToNode(args[k], args[k + 1]))
							}
						}
						'm' -> {
							val last = count - 2
							if (last >= 0) {
								list.add(RelativeMoveToNode(args[0], args[1]))
								for (k in 2..last step 2) {
									list.add(RelativeLineToNode(args[k], args[k + 1]))
								}
							}
						}
						'q' -> {
							for (k in 0..count - 4 step 4) {
								list.add(RelativeQuadToNode(args[k], args[k + 1], args[k + 2], args[k + 3]))
							}
						}
						's' -> {
							for (k in 0..count - 4 step 4) {
								list.add(RelativeReflectiveCurveToNode(args[k], args[k + 1], args[k + 2], args[k + 3]))
							}
						}
						't' -> {
							for (k in 0..count - 2 step 2) {
								list.add(RelativeReflectiveQuadToNode(args[k], args[k + 1]))
							}
						}
						'v' -> {
							for (k in 0..count - 1) {
								list.add(RelativeVerticalToNode(args[k]))
							}
						}
						else -> throw IllegalArgumentException("Unknown command for: $command")
					}
				} else {
					i = next
				}
			}
			return list
		}
	}

	override fun onSuccess(o: Any?) {
		(`package` as CountDownLatch).countDown()
	}

	override fun onFailure(e: Exception) {
		(`package` as CountDownLatch).countDown()
	}

	override fun onCanceled() {
		(`package` as CountDownLatch).countDown()
	}

	override fun setExtras(bundle: Bundle) {
		ApiHelper.setContentExtras(`package` as ContentInfo.Builder, bundle)
	}

	override fun setLinkUri(uri: Uri) {
		ApiHelper.setContentLinkUri(`package` as ContentInfo.Builder, uri)
	}

	override fun setFlags(i: Int) {
		ApiHelper.setContentFlags(`package` as ContentInfo.Builder, i)
	}

	override fun build(): BillingResultHolder {
		return BillingResultHolder(PairHolder((`package` as ContentInfo.Builder).build()))
	}

	override fun apply(o: Any?): Any {
		val result = o as DeleteResult
		Log.d("WaitingPoiFragment", "deleteWaitingPoiTaskRX map apply called")
		val position = result.position
		if (position == null) {
			val repository = PoiRepository.getInstance((`package` as WaitingPoiFragment).activity)
			CoroutineHelpers.blockingRun(DeletePoiTask(null, repository, null))
		} else if (position > -1) {
			val list = (`package` as WaitingPoiFragment).waitingPois
			synchronized(list) {
				if ((`package` as WaitingPoiFragment).waitingPois.size > result.position!!) {
					val repository = PoiRepository.getInstance((`package` as WaitingPoiFragment).activity)
					val id = ((`package` as WaitingPoiFragment).waitingPois[result.position!!] as Poi).id
					CoroutineHelpers.blockingRun(DeletePoiTask(id, repository, null))
				}
			}
		}
		return true
	}

	@Throws(IOException::class)
	override fun run() {
		val task = (`package` as PairHolder).payload as ReadTask
		task.reader.read(task, task.buffer)
	}

	override fun get(i: Int): LookupResult {
		return `package` as LookupResult
	}

	override fun onMenuItemSelected(menu: MenuModel, item: MenuItem): Boolean {
		return false
	}

	override fun onMenuModeChange(menu: MenuModel) {
		val caller = `package` as ToolbarMenuBar
		val window = caller.decorToolbar.toolbar.isOverflowMenuShowing()
		val mCallback = caller.windowCallback
		if (window) {
			mCallback.onPanelClosed(108, menu)
		} else if (mCallback.onPreparePanel(0, null, menu)) {
			mCallback.onMenuOpened(108, menu)
		}
	}

	override fun open(fileName: String): DriverConnection {
		return SqliteDriverImpl((`package` as OpenHelper).getWritableDatabase())
	}

	fun invokeReflectively(callerClass: Class<*>) {
		try {
			val contextMethod = callerClass.getDeclaredMethod("", Context::class.java)
			val componentProvider = contextMethod.invoke(null, (`package` as WeakReference<*>).get())
			try {
				val whichMethod = callerClass.getDeclaredMethod("", String::class.java)
				whichMethod.invoke(
					componentProvider,
					String.format("", *arrayOfNulls<Any>(0))
				)
			} catch (e: Throwable) {
			}
			callerClass.getDeclaredMethod("").invoke(componentProvider)
		} catch (e: Throwable) {
		}
	}

	suspend fun collect(collector: ValueCollector): Nothing {
		(`package` as MutableStateStore).collect(collector)
	}

	fun toJson(value: Any?): String {
		val stringWriter = StringWriter()
		try {
			val config = `package` as JsonEncoderConfig
			val objectEncoders = config.objectEncoders
			val valueEncoders = config.valueEncoders
			val fallbackEncoder = config.fallbackEncoder
			val ignoreNullValues = config.ignoreNullValues
			val context = JsonEncoderContext(stringWriter, objectEncoders, valueEncoders, fallbackEncoder, ignoreNullValues)
			context.add(value)
			context.finishNesting()
			context.jsonWriter.flush()
		} catch (e: IOException) {
		}
		return stringWriter.toString()
	}

	fun getScratchAuth(flowParams: FlowParams): FirebaseAuth {
		if ((`package` as FirebaseAuth?) == null) {
			val s = flowParams.appName
			val providers = SignInUi.supportedProviders
			val ui = SignInUi.forApp(AppInstance.named(s))
			val p = try {
				AppInstance.named("FUIScratchApp")
			} catch (e: IllegalStateException) {
				val app = ui.app
				app.checkNotDeleted()
				app.checkNotDeleted()
				val context = app.applicationContext
				AppInstance.initialize(app.options, context, "FUIScratchApp")
			}
			`package` = FirebaseAuth.getInstance(p)
		}
		return `package` as FirebaseAuth
	}

	fun notifyTablesChanged(tableIds: Set<Int>) {
		if (!tableIds.isEmpty()) {
			var store: MutableStateStore
			var value: Any?
			var updated: IntArray
			do {
				store = `package` as MutableStateStore
				value = store.value
				val current = value as IntArray
				updated = IntArray(current.size)
				for (i in current.indices) {
					updated[i] = if (tableIds.contains(i)) current[i] + 1 else current[i]
				}
				if (value == null) {
					value = CoroutineHelpers.NULL_MARKER
				}
			} while (!store.updateState(value, updated))
		}
	}

	fun resumeWithResult(billingResult: BillingResult) {
		(`package` as CancellableContinuationWrapper).resumeWith(Result.success(billingResult))
	}

	fun onLocationUpdate(update: GpsData) {
		val landingActivity = `package` as LandingActivity
		if (!landingActivity.isFinishing) {
			landingActivity.locationQuality = update
			val location = update.location
			landingActivity.currentLocation = location
			val indicator = landingActivity.gpsIndicator
			if (indicator != null && landingActivity.displayMode == 2) {
				indicator.setVisibility(
					if (location == null) 4 else 0
				)
			}
			val radarView = landingActivity.radarView
			if (radarView != null) {
				radarView.updateMyLocation(landingActivity.locationQuality)
			}
			if (landingActivity.mapController != null && landingActivity.currentLocation != null && !landingActivity.userMovedMap) {
				if (System.currentTimeMillis() - landingActivity.lastCameraMoveTime > 3000L) {
					landingActivity.moveCamera(true, null, 3000, false)
					landingActivity.lastCameraMoveTime = System.currentTimeMillis()
				}
			}
			landingActivity.handler.post(RunnableTask2(this, 19))
			val current = landingActivity.currentLocation
			if (current != null && landingActivity.vehicleSettings != null && landingActivity.mapController != null) {
				val value = LatLng(current.latitude, current.longitude)
				if (landingActivity.positionMarker == null) {
					val mapController = landingActivity.mapController!!
					val markerOptions = MarkerOptions()
					markerOptions.zIndex(100.0f)
					markerOptions.flat(true)
					val level = if (landingActivity.vehicleSettings!!.config.useCarIcon) R.drawable.car else R.drawable.car_0
					markerOptions.icon(BitmapDescriptorFactory.fromResource(level))
					markerOptions.anchor(0.5f, 0.5f)
					markerOptions.position(value)
					landingActivity.positionMarker = mapController.addMarker(markerOptions)
				}
			}
			if (landingActivity.positionMarker != null) {
				val target = landingActivity.currentLocation
				if (target != null) {
					val elapsed = SystemClock.uptimeMillis()
					val fromLatLng = landingActivity.positionMarker!!.position
					val rotation = landingActivity.positionMarker!!.rotation
					val interpolator = LinearInterpolator()
					landingActivity.handler.post(MarkerAnimation(landingActivity, elapsed, interpolator, target, fromLatLng, rotation))
				}
			}
		}
	}

	fun onHazardDetected(hazard: Hazard?) {
		Log.d("LandingActivity", "onHazardDetected")
		val landingActivity = `package` as LandingActivity
		if (hazard != null) {
			Log.d("LandingActivity", "onHazardDetected case 2")
			landingActivity.currentAlert = hazard
			landingActivity.handler.post(LandingActivityRunnable(landingActivity, 3))
		}
		val radarView = landingActivity.radarView
		if (radarView != null) {
			radarView.setHazard(hazard)
		}
	}

	fun readCachedSettings(): JSONObject? {
		if (Log.isLoggable("FirebaseCrashlytics", 3)) {
			Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)
		}
		var fileInputStream: FileInputStream? = null
		try {
			val settingsFile = `package` as File
			if (!settingsFile.exists()) {
				if (Log.isLoggable("FirebaseCrashlytics", 2)) {
					Log.v(
						"FirebaseCrashlytics",
						"Settings file does not exist.",
						null
					)
				}
				return null
			}
			fileInputStream = FileInputStream(settingsFile)
			return JSONObject(IoUtils.streamToString(fileInputStream))
		} catch (e: Exception) {
			Log.e(
				"FirebaseCrashlytics",
				"Failed to fetch cached settings",
				e
			)
			return null
		} finally {
			IoUtils.closeOrLog(fileInputStream, "Error while closing settings cache file.")
		}
	}

	@Throws(IOException::class)
	fun writeBytes(i: Int, bytes: ByteString3) {
		(`package` as OutputEncoder).writeBytes(i, bytes)
	}

	@Throws(IOException::class)
	fun writeGroup(i: Int, value: Any?, schema: MessageSchema) {
		val message = value as GeneratedMessage
		val encoder = `package` as OutputEncoder
		encoder.writeTag(i, 3)
		schema.writeTo(message, encoder.wrapper)
		encoder.writeTag(i, 4)
	}
}
