/*
 * Once a remote icon loads, converts it to an icon, sets it on the owning reopen-closure prompt,
 * then invalidates that prompt through its binder so it redraws.
 */
package com.google.android.libraries.navigation.internal.incident

import com.google.android.libraries.navigation.internal.images.RemoteImages
import com.google.android.libraries.navigation.internal.resourceload.LoadedResource
import com.google.android.libraries.navigation.internal.resourceload.ResourceCallback

internal class PromptResourceCallback(private val prompt: ReopenClosurePrompt) : ResourceCallback {

  override fun onResourceLoaded(resource: LoadedResource): Unit =
    prompt.setIcon(RemoteImages.toIcon(resource)).also { prompt.curvularBinder.invalidate(prompt) }
}
