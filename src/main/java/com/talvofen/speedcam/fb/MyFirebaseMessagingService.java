/*
 * Receives push messages and turns their string data into notifications or an on-screen message.
 * onMessageReceived checks the user's push setting. Then handleOnMessageReceived2 reads the data
 * map, maps data_type to an FcmType through getType, sends an analytics event and dispatches to
 * one handler per type. Rank and rating handlers build a notification whose tap opens
 * LeaderBoardActivity or UpdatesActivity over a back stack, while SHOW_INFO_MESSAGE copies every
 * data entry into extras and starts FcmActivity at once. A token refresh only logs the token and
 * sets a flag through CryptoKeys.
 */
package com.talvofen.speedcam.fb;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.talvofen.speedcam.LeaderBoardActivity;
import com.talvofen.speedcam.R;
import com.talvofen.speedcam.UpdatesActivity;
import com.talvofen.speedcam.util.CountriesUtils;
import com.talvofen.speedcam.util.GAUtils;

import java.util.Map;

import unnamed.CryptoKeys;
import unnamed.FcmType;
import unnamed.NotificationHelper;
import unnamed.TopCategory;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    // Called for every incoming push message.
    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "onMessageReceived");
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        // Defaults to true, so pushes are handled until the user turns the setting off; when off,
        // the message is dropped with only a log line.
        final boolean getPush = sp.getBoolean("key_get_push_notifications", true);
        Log.d(TAG, "onMessageReceived allowPushes: " + getPush);
        if (getPush) {
            handleOnMessageReceived2(remoteMessage);
        } else {
            Log.w(TAG, "onMessageReceived allowPushes settings is disabled in settings");
        }
    }

    // Called when the push token has been refreshed.
    @Override
    public final void onNewToken(String s) {
        Log.d(TAG, "Refreshed token: " + s);
        // The new token is only logged here; nothing but the update-required flag is stored.
        CryptoKeys.setTokenUpdateRequired(getApplicationContext(), true);
    }

    private void handleOnMessageReceived2(final RemoteMessage remoteMessage) {
        Log.d(TAG, "handleOnMessageReceived2 remoteMessage.hashCode(): " + remoteMessage.hashCode());
        // getData() keeps only String values and drops the transport keys: anything starting
        // with google. or gcm., plus from, message_type and collapse_key. E.g.
        // {data_type=RATING_CHANGED, p_rating=12, from=x} keeps only data_type and p_rating.
        final Map<String, String> params = remoteMessage.getData();

        // A message with no data payload, such as a notification-only push, produces nothing.
        if (params == null || params.isEmpty()) {
            Log.d(TAG, "params is NULL or empty. Exit");
            return;
        }

        Log.d(TAG, "size: " + params.size());

        FcmType fcmType = getType(params);
        if (fcmType == null) {
            Log.d(TAG, "handleOnMessageReceived2 eit because fcmType is NULL");
            return;
        }

        // Sent before dispatch, so every message with data gets an event, UNKNOWN included; the
        // action joins EventAction.PUSH_NOTIF, an underscore and the type name, e.g. a
        // RATING_CHANGED push ends in _RATING_CHANGED.
        GAUtils.sendEvent(
                getApplicationContext(),
                "push_category",
                GAUtils.EventAction.PUSH_NOTIF + "_" + fcmType.name());

        // Each handler checks for its own key and skips the push when it is missing; UNKNOWN,
        // which getType also returns for names it cannot parse, is only logged.
        switch (fcmType) {
            case RATED_TO_TOP_50:
            case RATED_TO_TOP_100:
            case RATED_TO_TOP_500:
            case RATED_TO_TOP_1000:
                handleRatedInTop(params, fcmType);
                break;
            case RATED_TO_COUNTRIES_50_TOP:
            case RATED_TO_COUNTRIES_100_TOP:
            case RATED_TO_COUNTRIES_500_TOP:
            case RATED_TO_COUNTRIES_1000_TOP:
                handleRatedInCountryTop(params, fcmType);
                break;
            case YOUR_POI_PROCESSED:
                handleYourPoiProcessed(params);
                break;
            case RATING_CHANGED:
                handleRatingChanged(params);
                break;
            case SHOW_INFO_MESSAGE:
                showInfoMessage(params);
                break;
            case UNKNOWN:
                Log.d(TAG, "handleOnMessageReceived2 type:  UNKNOWN");
                break;
            default:
                break;
        }
    }

    private void handleRatedInTop(final Map<String, String> params, final FcmType fcmType) {
        Log.d(TAG, "handleRatedInTop fcmType: " + fcmType);
        // Only p_rating is required; the rank threshold comes from fcmType, not from the data.
        if (params.containsKey("p_rating")) {
            final String rating = (String) params.get("p_rating");
            Log.d(TAG, "handleRatedInTop param topQualifier: " + rating);
            final Context context = getApplicationContext();
            Log.d("NotificationHelper", "notifyRatedToTop with fcmType: " + fcmType + ", rating: " + rating);
            final NotificationCompat.Builder builder = NotificationHelper.createBuilder(context);
            final TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            // addParentStack adds the manifest parent chain of LeaderBoardActivity, so Back from
            // the opened screen returns through its declared parent activities.
            stackBuilder.addParentStack(new ComponentName(context, LeaderBoardActivity.class));
            final Intent intent = LeaderBoardActivity.createIntent(context, TopCategory.TOP, fcmType);
            stackBuilder.addNextIntent(intent);
            // Each handler uses its own request code (16 here, 9, 8 and 7 in the others), so their
            // PendingIntents stay distinct; FLAG_UPDATE_CURRENT replaces the extras of an existing
            // one with the new intent's, and FLAG_IMMUTABLE is the explicit mutability flag
            // required when targeting Android 12 and later.
            builder.setContentIntent(stackBuilder.getPendingIntent(16, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            String top;
            switch (fcmType) {
                case RATED_TO_TOP_50:
                    top = "50";
                    break;
                case RATED_TO_TOP_100:
                    top = "100";
                    break;
                case RATED_TO_TOP_500:
                    top = "500";
                    break;
                // default also covers RATED_TO_TOP_1000, the only other type that reaches this
                // method.
                default:
                    top = "1000";
                    break;
            }
            builder.setContentText(String.format(context.getString(R.string.push_your_rated_to_top_short), top));
            // Example: top "100" and p_rating "12" give three lines joined by newlines: the
            // top-100 text, the now-rating text holding 12, and the keep-it-up text.
            final String bigText = String.format(context.getString(R.string.push_your_rated_to_top_big), top)
                    + "\n"
                    + String.format(context.getString(R.string.now_rating_is), rating)
                    + "\n"
                    + context.getString(R.string.keep_it_up);
            final NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
            style.bigText(bigText);
            builder.setStyle(style);
            // Each handler passes its own fixed number: 1090 rating change, 1091 processed POIs,
            // 1092 country top, 1093 global top.
            NotificationHelper.showNotification(context, builder, 1093);
        } else {
            Log.d(TAG, "handleRatedInTop skipped because needed params are not found");
        }
    }

    private void handleRatedInCountryTop(final Map<String, String> params, final FcmType fcmType) {
        Log.d(TAG, "handleRatedInCountryTop");
        // Only the country code is required here; when it is missing, the method returns without a
        // log line.
        if (params.containsKey("country_code_iso_2_letters")) {
            final String countryCode = (String) params.get("country_code_iso_2_letters");
            final String rating = (String) params.get("p_rating");
            Log.d(TAG, "handleRatedInCountryTop countryCode: " + countryCode + " fcmType: " + fcmType + ", rating: " + rating);
            final Context context = getApplicationContext();
            Log.d("NotificationHelper", "notifyRatedInCountryTop with countryCode: " + countryCode);
            final NotificationCompat.Builder builder = NotificationHelper.createBuilder(context);
            final TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            stackBuilder.addParentStack(new ComponentName(context, LeaderBoardActivity.class));
            final Intent intent = LeaderBoardActivity.createIntent(context, TopCategory.MY_COUNTRY_TOP, fcmType);
            // Only this leaderboard intent carries NEW_TASK and CLEAR_TOP; CLEAR_TOP brings an
            // existing LeaderBoardActivity in the task to the top and closes the activities above
            // it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            stackBuilder.addNextIntent(intent);
            builder.setContentIntent(stackBuilder.getPendingIntent(9, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            String top;
            switch (fcmType) {
                case RATED_TO_COUNTRIES_50_TOP:
                    top = "50";
                    break;
                case RATED_TO_COUNTRIES_100_TOP:
                    top = "100";
                    break;
                case RATED_TO_COUNTRIES_500_TOP:
                    top = "500";
                    break;
                default:
                    top = "1000";
                    break;
            }
            builder.setContentText(String.format(context.getString(R.string.push_your_new_country_rating_short), top));
            // A null name is replaced by an empty string, so the formatted text shows nothing
            // there instead of the word null.
            final String countryName = CountriesUtils.getLocalizedCountryNameForCode(countryCode);
            final String bigText = String.format(context.getString(R.string.push_your_new_country_rating_big),
                    top, countryName == null ? "" : countryName)
                    + "\n"
                    + String.format(context.getString(R.string.now_rating_is), rating)
                    + "\n"
                    + context.getString(R.string.keep_it_up);
            final NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
            style.bigText(bigText);
            builder.setStyle(style);
            NotificationHelper.showNotification(context, builder, 1092);
        }
    }

    private void handleYourPoiProcessed(final Map<String, String> params) {
        Log.d(TAG, "handleYourPoiProcessed");
        // The count stays a string and is inserted as is, e.g. "3" is placed into the extended
        // processed text.
        if (params.containsKey("processed_pois_cnt")) {
            final String processedPoisCnt = (String) params.get("processed_pois_cnt");
            Log.d(TAG, "handleYourPoiProcessed param processedPoisCnt: " + processedPoisCnt);
            final Context context = getApplicationContext();
            Log.d("NotificationHelper", "notifyYourPoisProcessed with processedPoisCnt: " + processedPoisCnt);
            final NotificationCompat.Builder builder = NotificationHelper.createBuilder(context);
            final TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            stackBuilder.addParentStack(new ComponentName(context, UpdatesActivity.class));
            // A plain intent with no extras: the notification just opens UpdatesActivity.
            final Intent intent = new Intent(context, UpdatesActivity.class);
            stackBuilder.addNextIntent(intent);
            builder.setContentIntent(stackBuilder.getPendingIntent(8, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            builder.setContentText(context.getString(R.string.push_your_pois_processed_short));
            final String bigText = String.format(context.getString(R.string.push_your_pois_processed_ext),
                    processedPoisCnt);
            final NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
            style.bigText(bigText);
            builder.setStyle(style);
            NotificationHelper.showNotification(context, builder, 1091);
        } else {
            Log.d(TAG, "handleYourPoiProcessed skipped because needed params are not found");
        }
    }

    private void handleRatingChanged(final Map<String, String> params) {
        Log.d(TAG, "handleRatingChanged");
        if (params.containsKey("p_rating")) {
            final String newRating = (String) params.get("p_rating");
            Log.d(TAG, "handleRatingChanged param newRating: " + newRating);
            final Context context = getApplicationContext();
            Log.d("NotificationHelper", "notifyYouRatingChanged with rating: " + newRating);
            final NotificationCompat.Builder builder = NotificationHelper.createBuilder(context);
            final TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            stackBuilder.addParentStack(new ComponentName(context, LeaderBoardActivity.class));
            // Passes null for the type, unlike the top-rank handlers, which forward theirs.
            final Intent intent = LeaderBoardActivity.createIntent(context, TopCategory.TOP, null);
            stackBuilder.addNextIntent(intent);
            builder.setContentIntent(stackBuilder.getPendingIntent(7, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            builder.setContentText(String.format(context.getString(R.string.push_your_new_rating_short), newRating));
            final String bigText = context.getString(R.string.push_your_new_rating_big_changed)
                    + "\n"
                    + String.format(context.getString(R.string.now_rating_is), newRating)
                    + "\n"
                    + context.getString(R.string.keep_it_up);
            final NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
            style.bigText(bigText);
            builder.setStyle(style);
            NotificationHelper.showNotification(context, builder, 1090);
        } else {
            Log.d(TAG, "handleRatingChanged skipped because needed params are not found");
        }
    }

    private void showInfoMessage(final Map<String, String> params) {
        Log.d(TAG, "handleOnMessageReceived2 type:  SHOW_INFO_MESSAGE");
        Log.d(TAG, "showInfoMessage params " + params);


        // NEW_TASK is needed because a Service is not an Activity context and cannot start an
        // activity into an existing task.
        final Intent fcmIntent = new Intent(getApplicationContext(), FcmActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("extra_from_foreground", true);

        // Every data entry, data_type included, becomes a String extra, which is how custom_title,
        // custom_message and extra_app_restriction_link reach FcmActivity; an entry named
        // extra_from_foreground would replace the boolean with a String, which getBooleanExtra
        // then reads as false.
        for (Object item : params.entrySet()) {
            final Map.Entry entry = (Map.Entry) item;
            Log.d(TAG, "showInfoMessage ket next: " + (String) entry.getKey() + ", value: " + (String) entry.getValue());
            fcmIntent.putExtra((String) entry.getKey(), (String) entry.getValue());
        }

        startActivity(fcmIntent);
    }

    private FcmType getType(final Map<String, String> params) {
        Log.d(TAG, "getType");
        // UNKNOWN is the fallback for a missing or empty data_type and for any name valueOf
        // rejects, so this method never returns null.
        FcmType fcmType = FcmType.UNKNOWN;
        final String dataType = "data_type";
        if (params.containsKey(dataType)) {
            final String dType = (String) params.get(dataType);
            try {
                if (!TextUtils.isEmpty(dType)) {
                    Log.d(TAG, "getType is: " + dType);
                    // valueOf needs the exact constant name: "RATING_CHANGED" maps to
                    // RATING_CHANGED, while "rating_changed" throws IllegalArgumentException,
                    // which is caught and logged, leaving UNKNOWN.
                    fcmType = FcmType.valueOf(dType);
                }
            } catch (Exception e) {
                Log.e(TAG, "getType error", e);
            }
        }

        return fcmType;
    }
}
