/*
 * Equality, hash and string form all derive from the single token field, so instances compare by
 * token value.
 */
package unnamed;

import java.util.Arrays;

/** Holds a token string. */
public final class AuthToken2 {
  public String token;

  @Override
  public final boolean equals(Object obj) {
    if (!(obj instanceof AuthToken2)) {
      return false;
    }
    return ActivityUtils.areEqual(this.token, ((AuthToken2) obj).token);
  }

  @Override
  public final int hashCode() {
    // A null token hashes as a one-element array holding null, giving 31.
    return Arrays.hashCode(new Object[] {this.token});
  }

  @Override
  public final String toString() {
    TaggedDelegate delegate = new TaggedDelegate(this);
    delegate.appendParam(this.token, "token");
    return delegate.toString();
  }
}
