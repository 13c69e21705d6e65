package unnamed;

import android.view.View;

/**
 * Receives a view and its insets and returns the insets that result.
 */
public interface InsetsApplyListener {
	
	WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper insets);

}
