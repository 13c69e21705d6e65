package unnamed

import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Any kind other than 1, including 0, produces the <fragment> tag message.
 */
class InvalidFragmentContainerException(
    fragment: Fragment,
    @JvmField val container: ViewGroup,
    kind: Int
) : FragmentRuntimeException(
    fragment,
    // Kind 1: the container is not a FragmentContainerView; otherwise the <fragment> tag was used
    if (kind == 1) {
        "Attempting to add fragment $fragment to container $container which is not a FragmentContainerView"
    } else {
        "Attempting to use <fragment> tag to add fragment $fragment to container $container"
    }
)
