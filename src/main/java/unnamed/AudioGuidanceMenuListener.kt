/*
 * Handles a choice in the audio guidance popup menu. It shows the chosen item's icon on the anchor
 * button and maps the item id to an integer mode. It stores that mode on the NavigationHelper and
 * in the default shared preferences, refreshes the helper's audio icon, and finally passes the
 * mode to the Navigator.
 */
package unnamed

import android.preference.PreferenceManager
import android.view.MenuItem
import android.view.View
import android.widget.ImageButton
import android.widget.PopupMenu
import com.google.android.libraries.navigation.Navigator
import com.talvofen.speedcam.R

class AudioGuidanceMenuListener(
    val view: View,
    val viewModel: NavigationHelper,
    val navigator: Navigator
) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {

        // The anchor view must be an ImageButton; any other view type makes this cast throw
        // ClassCastException before anything is saved.
        val rb = view as ImageButton
        rb.setImageDrawable(item.icon)

        // audio guidance value handed to Navigator.setAudioGuidance
        val mode = when (item.itemId) {
            // Each listed item maps to a distinct power of two, and any other item id falls back
            // to 0.
            R.id.mode_vibration -> 1
            R.id.mode_voice_alerts -> 2
            R.id.mode_voice_guidance -> 4
            R.id.mode_bluetooth -> 8
            else -> 0
        }

        viewModel.audioGuidanceMode = mode

        val profile = UserPreferences.userProfile
        PreferenceManager.getDefaultSharedPreferences(viewModel.activity)
            .edit()
            .putInt("key_navigation_audio_guidance_mode", mode)
            .apply()

        viewModel.updateAudioIcon()
        navigator.setAudioGuidance(mode)
        // Returning true tells PopupMenu that the click was handled.
        return true
    }

}
