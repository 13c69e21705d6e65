/*
 * Talks to the app's backend over HttpURLConnection: it fetches the country list, registers device
 * identifiers, signs a user in and loads a leaderboard. Each call builds a URL from an endpoint,
 * sends or reads JSON, and parses replies with the Gson instance held in the inherited state
 * field. Every method logs its failures and returns null or false instead of throwing, so callers
 * must check the result.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.talvofen.speedcam.export.CountryList;
import com.talvofen.speedcam.export.DeviceInfo;
import com.talvofen.speedcam.export.ErrorBean;
import com.talvofen.speedcam.export.leaderboard.LBResponse;
import com.talvofen.speedcam.nework.RadarNetwork;
import com.talvofen.speedcam.util.NetworkUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public final class ServerConnection extends ResponseHolder
{

  public CountryList getServerCountries()
  {
    Log.d("RemoteConnection", "getServerCountries");
    CountryList serverCountries = null;
    HttpURLConnection connection = null;
    try {
      // The gen value is the current time in milliseconds, so each request URL is distinct;
      // together with setUseCaches(false) this keeps a cached country list from being returned.
      connection = createBaseConnection(new URL(NetworkUtils.getUrlForEndPoint(RadarNetwork.ApiEndPoint.ACTION_GET_COUNTRIES_V51) + "?gen=" + System.currentTimeMillis()));
      connection.setUseCaches(false);
      connection.setRequestMethod("GET");

      int i = connection.getResponseCode();
      Log.d("RemoteConnection", "getServerCountries" + " responseCode: " + i);
      // Any status other than 200 skips parsing and returns null; the finally block still
      // disconnects on every path, including the early returns.
      if (i == 200) {
        String server_response = readStream(connection.getInputStream());
        Log.d("RemoteConnection", "getServerCountries server_response: " + server_response);
        try {
          serverCountries = ((Gson) state).fromJson(server_response, CountryList.class);
          return serverCountries;
        } catch (JsonParseException e) {
          Log.e("RemoteConnection", "JsonParseException ", e);
        }
      }return null;
    } catch (IOException e) {
      Log.e("RemoteConnection", "getServerCountries" + " error", e);
    }
    finally
    {
      if (connection != null)
        connection.disconnect();
    }
    return null;
  }

  public boolean sendDeviceId(Context context, String deviceId, String secondaryId, long accountId) {
    Log.d("RemoteConnection", "sendDeviceIdToServer");
    try {
      HttpURLConnection connection = createBaseConnection(new URL(NetworkUtils.getUrlForEndPoint(RadarNetwork.ApiEndPoint.ACTION_DEVICE_INFO)));
      setCommonHeaders(connection, context);
      connection.setRequestMethod("POST");
      connection.setDoInput(true);
      // The raw offset is the zone's standard offset without daylight saving, truncated to whole
      // hours: +5:30 (19,800,000 ms) becomes 5 and -3:30 becomes -3.
      int i = (int)TimeUnit.HOURS.convert(TimeZone.getDefault().getRawOffset(), TimeUnit.MILLISECONDS);


      bodyMethod(connection, new DeviceInfo(deviceId, secondaryId, accountId, i));
      int j = connection.getResponseCode();
      Log.d("RemoteConnection", "sendDeviceIdToServer" + " responseCode: " + j);
      // Success means exactly status 200; any other code or an I/O error gives false.
      return j == 200;
    } catch (IOException e) {
      Log.e("RemoteConnection", "sendDeviceIdToServer" + " error", e);
    }return false;
  }

  public UserProfile authUser(UserProfile userProfile, Context context, boolean isUserCreated)
  {
    Log.d("AuthConnection", "authUser");
    try {
      URL url = new URL(NetworkUtils.getUrlForEndPoint(RadarNetwork.ApiEndPoint.ACTION_SIGN_IN));
      Log.d("BaseConnection", "createBaseConnectionWithExtendedTimeOuts url: " + url);
      // Opened directly rather than through createBaseConnection so it can use a 15 s read timeout
      // and a 25 s connect timeout.
      HttpURLConnection connection = (HttpURLConnection)url.openConnection();
      connection.setReadTimeout(15000);
      connection.setConnectTimeout(25000);

      // The key header is derived from the profile's firebaseId followed by "Android".
      setSecureKeyHeader(connection, context, userProfile.firebaseId + "Android", false);
      // isUserCreated selects PUT; otherwise the profile is sent with POST.
      connection.setRequestMethod(isUserCreated?"PUT":"POST");
      connection.setDoInput(true);

      connection.setDoOutput(true);
      bodyMethod(connection, userProfile);
      int responseCode = connection.getResponseCode();
      Log.d("AuthConnection",  "authUser" + " responseCode: " + responseCode);
      if (responseCode != 200) {
        // 400, 401 and 403 only change the log line; every non-200 status returns null.
        if ((responseCode == 403) || (responseCode == 400) || (responseCode ==  401)) {
          Log.d("AuthConnection", "authUser" + " responseCode is " + responseCode + ", allow to delete from local pending");
          return null;
        }
        return null;
      }
      String server_response = readStream(connection.getInputStream());
      try {
        UserProfile result = ((Gson) state).fromJson(server_response, UserProfile.class);
        return result;
      } catch (JsonParseException e) {
        Log.e("AuthConnection", "JsonParseException ", e);
      }
      return null;
    }
    catch (IOException e) {
      Log.e("AuthConnection", "authUser" + " error", e);
    }
    return null;
  }

  public LBResponse getLeaderBoard(Context context, LbRequest request) {
    Log.d("LeaderBoardConnection", "getLeaderBoard");
    LBResponse response = null;
    try {
      URL url = new URL(NetworkUtils.getUrlForEndPoint(RadarNetwork.ApiEndPoint.ACTION_LEADERBOARD));
      HttpURLConnection conn = createBaseConnection(url);
      // The key input is the leaderboard type's enum name, then the portion, then "Android"; a
      // type named X with portion 2 gives "X2Android".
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
          response = ((Gson) state).fromJson(server_response, LBResponse.class);
          // response is assigned before the size is logged, so if reading the list throws, the
          // outer catch still lets the method return the parsed object.
          Log.d("LeaderBoardConnection", "getLeaderBoard result.list.size(): " + response.list.size());
          return response;
        } catch (JsonParseException e) {
          Log.e("LeaderBoardConnection", "JsonParseException ", e);
        }
      } else {
        // For non-200 replies the body comes from the error stream and, when it is not empty, is
        // parsed only to log the server's error code and message; the method then returns null.
        String server_response = null;
        try {
          server_response = readStream(conn.getErrorStream());
          ErrorBean resultError = null;
          if (!TextUtils.isEmpty(server_response)) {
            try {
              resultError = ((Gson) state).fromJson(server_response, ErrorBean.class);
            } catch (JsonParseException e) {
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

  /**
   * The int is passed straight to the inherited constructor.
   */
  public ServerConnection(int i)
  {
    super(i);
  }
}
