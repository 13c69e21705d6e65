/*
 * Turns structured spoken text into one batched synthesis request, runs the injected suspend call
 * synchronously, and writes the audio payloads it accepts from the response into a single file.
 * `a` screens out empty text, opens a trace and blocks on `synthesizeInternal`. That method builds
 * the request with `buildSingleRequest`, calls `synthesisCall`, rejects responses with no clips or
 * whose first clip resolves to type `k.c`, and streams the output of `flattenResponses` into the
 * file. The companion helpers form that stream in order: re-parse each clip if needed, keep it
 * only if its extension passes the flag check, then reduce it to the extension's payload.
 */
package com.google.android.libraries.navigation.internal.vc

import com.google.android.libraries.navigation.internal.acf.j
import com.google.android.libraries.navigation.internal.aiz.ar
import com.google.android.libraries.navigation.internal.aiz.bi
import com.google.android.libraries.navigation.internal.aiz.x
import com.google.android.libraries.navigation.internal.ajw.k
import com.google.android.libraries.navigation.internal.ajw.w

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import kotlin.coroutines.EmptyCoroutineContext
import kotlin.sequences.Sequence

import kotlinx.coroutines.runBlocking

/**
 * Synthesizes spoken text with a single request and writes the returned audio clips to a file.
 */
class aa(
  private val settings: com.google.android.libraries.navigation.internal.gt.c,
  private val localeProvider: com.google.android.libraries.navigation.internal.zc.a,
  private val synthesisCall: suspend (com.google.android.libraries.navigation.internal.ajw.y) -> com.google.android.libraries.navigation.internal.ajw.aa,
) : ad {

  /**
   * Returns true only when at least one payload was written to `filePath`, and false for empty
   * text, a failed call, an empty or rejected response, or a write error.
   */
  override fun a(structuredSpokenText: ab, filePath: String): Boolean {
    // The input must be a `g`. Empty text returns false before any trace, request or file is
    // created.
    val text = (structuredSpokenText as g).a
    if (text.isEmpty()) return false
    com.google.android.libraries.navigation.internal.zq.f.a
    val trace =
      com.google.android.libraries.navigation.internal.zq.e.a(
        "S3DirectSynthesisFetcher.synthesize",
      )
    // `use` closes the trace whether synthesis returns or throws. `runBlocking` keeps the calling
    // thread waiting through the network call and the file write.
    return trace.use { runBlocking(EmptyCoroutineContext) { synthesizeInternal(structuredSpokenText, filePath) } }
  }

  suspend fun synthesizeInternal(spokenText: ab, filePath: String): Boolean {
    val response: com.google.android.libraries.navigation.internal.ajw.aa
    // Request building sits inside the try as well. A failure there, such as the null voice hit by
    // `!!` in `buildSingleRequest`, is logged and returns false like a failed call.
    try {
      val request = buildSingleRequest(spokenText)
      response = synthesisCall(request)
    } catch (e: Exception) {
      (j.b_2.H(1888) as com.google.android.libraries.navigation.internal.acf.h)
        .t("[NAV] #audio# single synthesis failed with runBlocking")
      return false
    }
    // With no clips the method returns before opening the file, so an existing file at `filePath`
    // is left untouched.
    if (response.a.isEmpty()) return false

    // A status of 0 counts as the default status.
    val firstAudioType = k.a(response.a[0].a)
    // Only the first clip's type is examined. A raw 0 becomes `k.a`, and the response is rejected
    // only if the resolved value equals `k.c`.
    if ((if (firstAudioType == 0) k.a else firstAudioType) == k.c) {
      return false
    }

    val count: Int
    try {
      // `append = false` truncates any existing file at `filePath`. `use` closes the stream even
      // when a write throws.
      count = FileOutputStream(File(filePath), false).use { out ->
        var written = 0
        // The sequence is lazy, so each clip is parsed and filtered just before it is written.
        // `written` counts only clips that passed the filter.
        for (audio in flattenResponses(response)) {
          written++
          audio.c()
          audio.k(out)
        }
        written
      }
    } catch (e: IOException) {
      (j.b_2.H(1883) as com.google.android.libraries.navigation.internal.acf.h)
        .u("[NAV] #audio# S3DirectSynthesisFetcher Error saving combined audio file to %s", filePath)
      return false
    }
    // If every clip was filtered out, the file created above is empty and is removed before
    // returning false.
    if (count == 0) {
      File(filePath).delete()
      return false
    }
    return true
  }

  /**
   * Adds three entries to the batch in a fixed order: user and client context, the TTS request
   * itself, and a flag-only entry. Before every direct field write, each builder's `b_2` is tested
   * with `n()`, and `r()` is called when that returns false.
   */
  private fun buildSingleRequest(
    spokenText: ab,
  ): com.google.android.libraries.navigation.internal.ajw.y {
    // The locale tag is computed once and used both in the user-info locale and in the TTS
    // language.
    val currentLocale = localeProvider.b().toLanguageTag()

    // An empty speaker setting falls back to a fixed default string.
    val voiceSpeaker = settings.x().f.ifEmpty { "maps-tts" }

    val requests =
      com.google.android.libraries.navigation.internal.ajw.r(
        com.google.android.libraries.navigation.internal.ajw.y.b.t() as com.google.android.libraries.navigation.internal.ajw.x)
    val firstEntry = requests.a()
    // All three entries start from this same default message. Each one gets its own builder from
    // `t()`.
    val defaultParams = com.google.android.libraries.navigation.internal.ajw.h.d
    val params =
      com.google.android.libraries.navigation.internal.ajw.s.a(
        defaultParams.t() as com.google.android.libraries.navigation.internal.ajw.g)
    val paramsBuilder = params.b
    if (!paramsBuilder.b_2.n()) {
      paramsBuilder.r()
    }
    val paramsMessage = paramsBuilder.b_2 as com.google.android.libraries.navigation.internal.ajw.h
    // Each field assignment is paired with OR-ing a specific bit into field `a` of the same
    // message.
    paramsMessage.a = paramsMessage.a or 1
    paramsMessage.b = "synthesizer"

    val clientInfoBuilder =
      com.google.android.libraries.navigation.internal.ajw.p(
        com.google.android.libraries.navigation.internal.ajw.f.d.t() as com.google.android.libraries.navigation.internal.ajw.e).b
    if (!clientInfoBuilder.b_2.n()) {
      clientInfoBuilder.r()
    }
    val clientInfoMessage: bi = clientInfoBuilder.b_2
    val clientInfo = clientInfoMessage as com.google.android.libraries.navigation.internal.ajw.f
    clientInfo.a = clientInfo.a or 0x10
    clientInfo.b = "maps-tts"
    if (!clientInfoMessage.n()) {
      clientInfoBuilder.r()
    }
    val clientVoice = clientInfoBuilder.b_2 as com.google.android.libraries.navigation.internal.ajw.f
    clientVoice.a = clientVoice.a or 0x800
    clientVoice.c = voiceSpeaker
    params.b(
      com.google.android.libraries.navigation.internal.ajw.f.e,
      clientInfoBuilder.w() as com.google.android.libraries.navigation.internal.ajw.f,
    )

    val userInfoBuilder =
      w(com.google.android.libraries.navigation.internal.ajw.n.c.t() as com.google.android.libraries.navigation.internal.ajw.m)
    val localeBuilder =
      com.google.android.libraries.navigation.internal.ajw.b(
        com.google.android.libraries.navigation.internal.ajw.d.d.t() as com.google.android.libraries.navigation.internal.ajw.c).b
    if (!localeBuilder.b_2.n()) {
      localeBuilder.r()
    }
    val localeMessage: bi = localeBuilder.b_2
    val localeInfo = localeMessage as com.google.android.libraries.navigation.internal.ajw.d
    localeInfo.a = localeInfo.a or 2
    localeInfo.c = 1
    if (!localeMessage.n()) {
      localeBuilder.r()
    }
    val localeTag = localeBuilder.b_2 as com.google.android.libraries.navigation.internal.ajw.d
    localeTag.a = localeTag.a or 1
    localeTag.b = currentLocale
    val locale = localeBuilder.w() as com.google.android.libraries.navigation.internal.ajw.d
    val userBuilder = userInfoBuilder.b
    if (!userBuilder.b_2.n()) {
      userBuilder.r()
    }
    val userInfo = userBuilder.b_2 as com.google.android.libraries.navigation.internal.ajw.n
    userInfo.b = locale
    userInfo.a = userInfo.a or 1
    params.b(
      com.google.android.libraries.navigation.internal.ajw.n.d,
      userBuilder.w() as com.google.android.libraries.navigation.internal.ajw.n,
    )
    // `requests.a()` reserved the entry slot and `requests.b` fills it. The same reserve-then-fill
    // pairing is used for the second and third entries.
    requests.b(firstEntry, params.a())

    val secondEntry = requests.a()
    val ttsParams =
      com.google.android.libraries.navigation.internal.ajw.s.a(
        defaultParams.t() as com.google.android.libraries.navigation.internal.ajw.g)
    val ttsReq =
      com.google.android.libraries.navigation.internal.ajx.h(
        com.google.android.libraries.navigation.internal.ajx.f.f.t() as com.google.android.libraries.navigation.internal.ajx.c).b
    if (!ttsReq.b_2.n()) {
      ttsReq.r()
    }
    val ttsLanguage = ttsReq.b_2 as com.google.android.libraries.navigation.internal.ajx.f
    ttsLanguage.a = ttsLanguage.a or 0x10
    ttsLanguage.c = currentLocale
    val ttsSettings = settings.x()
    // When `d` is true, voice `e` is used; otherwise `c` is used. For example, `d = false` with `c
    // = null` throws here, and `synthesizeInternal` catches it and returns false.
    val voice =
      if (ttsSettings.d) {
        ttsSettings.e!!
      } else {
        ttsSettings.c!!
      }
    if (!ttsReq.b_2.n()) {
      ttsReq.r()
    }
    val ttsVoice = ttsReq.b_2 as com.google.android.libraries.navigation.internal.ajx.f
    ttsVoice.a = ttsVoice.a or 0x20
    ttsVoice.d_2 = voice
    val encoding = com.google.android.libraries.navigation.internal.ajx.e.MP3_64KBPS
    if (!ttsReq.b_2.n()) {
      ttsReq.r()
    }
    val ttsEncoding = ttsReq.b_2 as com.google.android.libraries.navigation.internal.ajx.f
    // The numeric `q` value of the encoding constant is stored, not the enum itself.
    ttsEncoding.e = encoding.q
    ttsEncoding.a = ttsEncoding.a or 0x20000
    // The text sent comes from `a()` on the spoken text, not from the field that `a` checked for
    // emptiness.
    val text = spokenText.a()
    if (!ttsReq.b_2.n()) {
      ttsReq.r()
    }
    val ttsText = ttsReq.b_2 as com.google.android.libraries.navigation.internal.ajx.f
    ttsText.a = ttsText.a or 2
    ttsText.b = text
    ttsParams.b(
      com.google.android.libraries.navigation.internal.ajx.f.g,
      ttsReq.w() as com.google.android.libraries.navigation.internal.ajx.f,
    )
    requests.b(secondEntry, ttsParams.a())

    val thirdEntry = requests.a()
    val flagParams =
      com.google.android.libraries.navigation.internal.ajw.s.a(
        defaultParams.t() as com.google.android.libraries.navigation.internal.ajw.g)
    val flagBuilder = flagParams.b
    if (!flagBuilder.b_2.n()) {
      flagBuilder.r()
    }
    val flagMessage = flagBuilder.b_2 as com.google.android.libraries.navigation.internal.ajw.h
    flagMessage.a = flagMessage.a or 8
    flagMessage.c = true
    requests.b(thirdEntry, flagParams.a())

    // Entries appear in the built request in the order they were reserved.
    return requests.b.w() as com.google.android.libraries.navigation.internal.ajw.y
  }


  companion object {
  init {
    // Logger lookup by injected class name.
    j.d("com.google.android.libraries.navigation.internal.vc.aa")
  }

  /**
   * If the `ajx.b` extension is not found on the clip, the clip is serialized with `k()`, parsed
   * again with registry `ar.c()` and passed to `bi.M`. The new instance is returned; otherwise the
   * original clip is returned unchanged.
   */
  @JvmStatic
  fun ensureParsed(
    clip: com.google.android.libraries.navigation.internal.ajw.l
  ): com.google.android.libraries.navigation.internal.ajw.l {
    var parsed = clip
    val extension = com.google.android.libraries.navigation.internal.ajx.b.d
    val checked = bi.D(extension)
    parsed.h(checked)
    if (!parsed.w.j(checked.d)) {
      // Re-parse with the generated registry so the extension gets resolved.
      val bytes = parsed.k()
      val reparsed = bi.J(com.google.android.libraries.navigation.internal.ajw.l.b, bytes, 0, bytes.size, ar.c())
      bi.M(reparsed)
      parsed = reparsed as com.google.android.libraries.navigation.internal.ajw.l
      val rechecked = bi.D(extension)
      parsed.h(rechecked)
      parsed.w.j(rechecked.d)
    }
    return parsed
  }

  /**
   * A clip passes only if the extension is present, bit 1 of its payload's `a` is set, and `r()`
   * on the payload's `b` returns false. For example, `a = 3` satisfies the bit test, while `a = 2`
   * fails it.
   */
  @JvmStatic
  fun hasFlaggedExtension(
    clip: com.google.android.libraries.navigation.internal.ajw.l
  ): Boolean {
    val extension = com.google.android.libraries.navigation.internal.ajx.b.d
    val checked = bi.D(extension)
    clip.h(checked)
    if (!clip.w.j(checked.d)) {
      return false
    }
    val lookup = bi.D(extension)
    clip.h(lookup)
    val value = clip.w.k(lookup.d)
    // A null stored value falls back to the lookup's default `b`.
    val payload =
      (if (value == null) lookup.b else lookup.b(value)) as com.google.android.libraries.navigation.internal.ajx.b
    return (payload.a and 1) != 0 && !payload.b.r()
  }

  /**
   * Inside `flattenResponses`, this runs only on clips that passed `hasFlaggedExtension`, so the
   * extension is known to be present there.
   */
  @JvmStatic
  fun getExtensionPayload(
    clip: com.google.android.libraries.navigation.internal.ajw.l
  ): x {
    val lookup = bi.D(com.google.android.libraries.navigation.internal.ajx.b.d)
    clip.h(lookup)
    val value = clip.w.k(lookup.d)
    return ((if (value == null) lookup.b else lookup.b(value)) as com.google.android.libraries.navigation.internal.ajx.b).b
  }

  /**
   * The stages must stay in this order: clips are re-parsed before the extension is checked, and
   * filtered before the payload is extracted.
   */
  @JvmStatic
  private fun flattenResponses(
    response: com.google.android.libraries.navigation.internal.ajw.aa
  ): Sequence<x> =
    response.a.asSequence().map(::ensureParsed).filter(::hasFlaggedExtension).map(::getExtensionPayload)
}
}
