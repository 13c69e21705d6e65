package com.talvofen.speedcam;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.squareup.picasso.PicassoProvider;
import com.talvofen.speedcam.server.AppServer;
import com.talvofen.speedcam.server.LeaderBoardEndpoints;
import com.talvofen.speedcam.util.SharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.TopCategory;
import unnamed.UserProfile;

/** The leaderboard lists the server's global top and the top of the user's country, also after a failed load. */
@RunWith(RobolectricTestRunner.class)
public class LeaderBoardActivityTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private final UserProfile me = new UserProfile("u1", "Me", "me@example.com", null, "t", null, null, 0, 0, "1.0");

  @Before
  public void serverUsers() {
    AppServer server = AppServer.start();
    server.reset();
    // The system creates the manifest's providers at the start; the host creates them on first use.
    Robolectric.setupContentProvider(PicassoProvider.class, "com.talvofen.speedcam.com.squareup.picasso");
    addUser(server, "u1", "Me", "DE", 30);
    addUser(server, "u2", "Best", "FR", 50);
    addUser(server, "u3", "Third", "DE", 10);
  }

  private static void addUser(AppServer server, String id, String name, String country, int rating) {
    JsonObject user = new JsonObject();
    user.addProperty("firebaseId", id);
    user.addProperty("displayedName", name);
    user.addProperty("countryCode", country);
    user.addProperty("rating", rating);
    server.insert("users", user);
  }

  private static List<String> names(LeaderBoardActivity activity) {
    RecyclerView list = activity.findViewById(R.id.list);
    list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 480, 1600);
    List<String> names = new ArrayList<>();
    for (int i = 0; i < list.getChildCount(); i++) {
      names.add(((TextView) list.getChildAt(i).findViewById(R.id.displayedName)).getText().toString());
    }
    return names;
  }

  @Test
  public void listsTheGlobalTopThenTheTopOfMyCountry() {
    me.setCountryCode("DE");
    SharedPreferences.saveUserProfile(context, me);
    LeaderBoardActivity activity = Robolectric.buildActivity(LeaderBoardActivity.class,
        LeaderBoardActivity.newIntent(context, TopCategory.TOP, null)).setup().get();
    TestWait.until(() -> names(activity).size() == 3);
    assertEquals(List.of("Best", "Me", "Third"), names(activity));

    TabLayout tabs = activity.findViewById(R.id.tabs);
    tabs.getTabAt(1).select();
    TestWait.until(() -> names(activity).size() == 2);
    assertEquals(List.of("Me", "Third"), names(activity));
  }

  @Test
  public void myCountryTopWithoutACountryAsksForOne() {
    SharedPreferences.saveUserProfile(context, me);
    LeaderBoardActivity activity = Robolectric.buildActivity(LeaderBoardActivity.class,
        LeaderBoardActivity.newIntent(context, TopCategory.MY_COUNTRY_TOP, null)).setup().get();
    TextView empty = activity.findViewById(R.id.empty_text);
    TestWait.until(() -> empty.getVisibility() == View.VISIBLE);
    assertEquals(activity.getString(R.string.leaderboard_needs_country), empty.getText().toString());
  }

  @Test
  public void aFailedLoadIsNotCachedSoTheNextLoadShowsTheTop() {
    me.setCountryCode("FR"); // a cache key of its own
    SharedPreferences.saveUserProfile(context, me);
    shadowOf(Looper.getMainLooper()).idle(); // the profile is in place before the first load
    AppServer server = AppServer.start();
    server.handle("POST", "/v2/leaderBoard", call -> call.reply(503, AppServer.error(503, "busy")));
    LeaderBoardActivity activity = Robolectric.buildActivity(LeaderBoardActivity.class,
        LeaderBoardActivity.newIntent(context, TopCategory.TOP, null)).setup().get();
    TextView empty = activity.findViewById(R.id.empty_text);
    TestWait.until(() -> empty.getVisibility() == View.VISIBLE);

    new LeaderBoardEndpoints().register(server); // the server answers again
    TabLayout tabs = activity.findViewById(R.id.tabs);
    tabs.getTabAt(1).select();
    TestWait.until(() -> names(activity).size() == 1);
    tabs.getTabAt(0).select();
    TestWait.until(() -> names(activity).size() == 3);
  }
}
