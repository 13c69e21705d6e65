package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * HTTP calls to numbered endpoints. Failures are logged and reported as null or false; none of
 * them throw to the caller.
 */
public final class ServerConnection extends ResponseHolder
{

  public ServerCountryList getServerCountries()
  {
    Log.d("RemoteConnection", "getServerCountries");
    ServerCountryList serverCountries = null;
    HttpURLConnection connection = null;
    try {
      // The millisecond "gen" parameter makes every URL unique. Together with setUseCaches(false),
      // this keeps cached answers out.
      connection = createBaseConnection(new URL(GeneralUtils.getEndpointUrl(4) + "?gen=" + System.currentTimeMillis()));
      connection.setUseCaches(false);
      connection.setRequestMethod("GET");

      int i = connection.getResponseCode();
      Log.d("RemoteConnection", "getServerCountries" + " responseCode: " + i);
      // Only 200 is parsed. Any other code, or a body that fails to parse, returns null.
      if (i == 200) {
        String server_response = readStream(connection.getInputStream());
        Log.d("RemoteConnection", "getServerCountries server_response: " + server_response);
        try {
          serverCountries = (ServerCountryList)((com.google.gson.a) state).b(ServerCountryList.class, server_response);
          return serverCountries;
        } catch (JsonParseFailure e) {
          Log.e("RemoteConnection", "JsonParseException ", e);
        }
      }return null;
    } catch (IOException e) {
      Log.e("RemoteConnection", "getServerCountries" + " error", e);
    }
    finally
    {
      // Disconnects on every path, including early returns.
      if (connection != null)
        connection.disconnect();
    }
    return null;
  }

  public boolean sendDeviceId(Context context, String deviceId, String secondaryId, long accountId) {
    Log.d("RemoteConnection", "sendDeviceIdToServer");
    try {
      HttpURLConnection connection = createBaseConnection(new URL(GeneralUtils.getEndpointUrl(9)));
      setCommonHeaders(connection, context);
      connection.setRequestMethod("POST");
      connection.setDoInput(true);
      // Raw UTC offset in whole hours, truncated toward zero and without daylight saving. For
      // example, +5:30 becomes 5 and -3:30 becomes -3.
      int i = (int)TimeUnit.HOURS.convert(TimeZone.getDefault().getRawOffset(), TimeUnit.MILLISECONDS);


      bodyMethod(connection, new DeviceIdRequest(accountId, deviceId, secondaryId, i));
      int j = connection.getResponseCode();
      Log.d("RemoteConnection", "sendDeviceIdToServer" + " responseCode: " + j);
      // Only 200 counts as success.
      return j == 200;
    } catch (IOException e) {
      Log.e("RemoteConnection", "sendDeviceIdToServer" + " error", e);
    }return false;
  }

  public UserProfile authUser(UserProfile userProfile, Context context, boolean isUserCreated)
  {
    Log.d("AuthConnection", "authUser");
    try {
      URL url = new URL(GeneralUtils.getEndpointUrl(10));
      Log.d("BaseConnection", "createBaseConnectionWithExtendedTimeOuts url: " + url);
      HttpURLConnection connection = (HttpURLConnection)url.openConnection();
      // This call uses its own, longer timeouts: 15 s read and 25 s connect.
      connection.setReadTimeout(15000);
      connection.setConnectTimeout(25000);

      setSecureKeyHeader(connection, context, userProfile.firebaseId + "Android", false);
      // PUT updates a user already created; POST creates one.
      connection.setRequestMethod(isUserCreated?"PUT":"POST");
      connection.setDoInput(true);

      connection.setDoOutput(true);
      bodyMethod(connection, userProfile);
      int responseCode = connection.getResponseCode();
      Log.d("AuthConnection",  "authUser" + " responseCode: " + responseCode);
      if (responseCode != 200) {
        // Both branches return null. 400, 401 and 403 differ only by an extra log line.
        if ((responseCode == 403) || (responseCode == 400) || (responseCode ==  401)) {
          Log.d("AuthConnection", "authUser" + " responseCode is " + responseCode + ", allow to delete from local pending");
          return null;
        }
        return null;
      }
      String server_response = readStream(connection.getInputStream());
      try {
        UserProfile result = (UserProfile)((com.google.gson.a) state).b(UserProfile.class, server_response);
        return result;
      } catch (JsonParseFailure e) {
        Log.e("AuthConnection", "JsonParseException ", e);
      }
      return null;
    }
    catch (IOException e) {
      Log.e("AuthConnection", "authUser" + " error", e);
    }
    return null;
  }

  public LeaderBoardResponse getLeaderBoard(Context context, LbRequest request) {
    Log.d("LeaderBoardConnection", "getLeaderBoard");
    LeaderBoardResponse response = null;
    try {
      URL url = new URL(GeneralUtils.getEndpointUrl(13));
      HttpURLConnection conn = createBaseConnection(url);
      // The key input is the board type name plus portion plus "Android".
      setSecureKeyHeader(conn, context, request.lbType.name() + request.portion + "Android", true);
      conn.setRequestMethod("POST");
      conn.setDoInput(true);
      conn.setDoOutput(true);
      bodyMethod(conn, request);
      int responseCode = conn.getResponseCode();
      Log.d("LeaderBoardConnection", "getLeaderBoard responseCode: " + responseCode);
      if (responseCode == 200) {
        String server_response = readStream(conn.getInputStream());
        try {
          response = (LeaderBoardResponse) ((com.google.gson.a) state).b(LeaderBoardResponse.class, server_response);
          Log.d("LeaderBoardConnection", "getLeaderBoard result.list.size(): " + response.list.size());
          return response;
        } catch (JsonParseFailure e) {
          Log.e("LeaderBoardConnection", "JsonParseException ", e);
        }
      } else {
        // The error body is read only to log its code and message. Any failure here is logged and
        // null is still returned.
        String server_response = null;
        try {
          server_response = readStream(conn.getErrorStream());
          ErrorResponse resultError = null;
          if (!TextUtils.isEmpty(server_response)) {
            try {
              resultError = (ErrorResponse) ((com.google.gson.a) state).b(ErrorResponse.class, server_response);
            } catch (JsonParseFailure e) {
              Log.e("BaseConnection", "JsonParseException ", e);
            }
          }
          if (resultError != null) {
            Log.d("LeaderBoardConnection", "getLeaderBoard resultError: " + resultError.code + ", " + resultError.message);
          }
        } catch (Exception e) {
          Log.e("LeaderBoardConnection", "getLeaderBoard error", e);
        }
      }
    } catch (Exception e) {
      Log.e("LeaderBoardConnection", "getLeaderBoard error", e);
    }
    return response;
  }

  public ServerConnection(int i)
  {
    super(i);
  }
}
