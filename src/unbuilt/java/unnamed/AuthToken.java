/*
 * Holds a token string with its lifetime and receipt time, both in milliseconds. Instances are
 * built directly, from a JWT's iat and exp claims, or from a JSON object with token, receivedAt
 * and expiresIn keys.
 */
package unnamed;

import android.util.Log;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class AuthToken {

    public static final int DEFAULT_VERSION = 0;

    public final String token;
    public final long expiresIn;
    public final long receivedAt;

    public AuthToken(String token, long expiresInInMillis, long receivedAtInMillis) {
        // An empty token is rejected by requireNotEmpty before any field is set.
        ActivityLauncher.requireNotEmpty(token);
        this.token = token;
        this.expiresIn = expiresInInMillis;
        this.receivedAt = receivedAtInMillis;
    }

    public static AuthToken fromJwt(String jwt) {
        ActivityLauncher.requireNonNull(jwt);
        Map m =  CursorUtil.decodeClaims(jwt);
        long iat = getLongClaim("iat", m);
        long exp = getLongClaim("exp", m);
        // JWT times are in seconds. For example, iat 1000 and exp 4600 give expiresIn 3,600,000 ms
        // and receivedAt 1,000,000 ms.
        long myExp = (exp - iat) * 1000L;
        long myIat = iat * 1000L;
        return new AuthToken(jwt, myExp, myIat);
    }

    /**
     * A missing claim yields 0, so a token without iat gets receivedAt 0 and expiresIn exp times
     * 1000. A claim value that is not an Integer fails the cast.
     */
    public static long getLongClaim(String claim, Map claims) {
        ActivityLauncher.requireNonNull(claims);
        ActivityLauncher.requireNotEmpty(claim);
        Integer value = (Integer) claims.get(claim);
        if (value == null) {
            return 0L;
        }
        return value.longValue();
    }

    public static AuthToken fromJson(String json) {
        try {
            JSONObject myJson = new JSONObject(json);
            String jwtToken = myJson.getString("token");
            long jwtRecAt = myJson.getLong("receivedAt");
            long jwtExpIn =  myJson.getLong("expiresIn");
            return new AuthToken(jwtToken, jwtExpIn, jwtRecAt);
        } catch (JSONException e) {
            // Missing keys or malformed JSON are logged and lead to a null result, so callers must
            // check for null.
            Log.e("XC", "Could not deserialize token: " + e.getMessage());
        }
        return null;
    }

}
