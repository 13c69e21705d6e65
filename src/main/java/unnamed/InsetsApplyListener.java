/*
 * Callback that gets a view and its WindowInsetsCompat and returns a WindowInsetsCompat.
 */
package unnamed;

import android.view.View;
import androidx.core.view.WindowInsetsCompat;

public interface InsetsApplyListener {
	
	WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets);

}
