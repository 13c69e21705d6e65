/*
 * Pairs a CredentialValue with a text label in two public, mutable fields.
 */
package unnamed;

public final class AuthCredential {
    public CredentialValue credential;
    public String label;
}
