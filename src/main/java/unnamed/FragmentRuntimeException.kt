/*
 * Base unchecked exception that carries the Fragment it concerns along with its message.
 */
package unnamed

import androidx.fragment.app.Fragment

abstract class FragmentRuntimeException(
  val fragment: Fragment,
  message: String?
) : RuntimeException(message)
