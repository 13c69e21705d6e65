package com.talvofen.speedcam;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.preference.PreferenceManager;
import android.widget.LinearLayout;

import com.google.gson.JsonObject;
import com.talvofen.speedcam.coins.model.InventoryType;
import com.talvofen.speedcam.server.AppServer;
import com.talvofen.speedcam.util.SharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.Coins;
import unnamed.UserProfile;

/** The coins screen spends the server's coins on an inventory and applies it on the device. */
@RunWith(RobolectricTestRunner.class)
public class CoinsActivityTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private AppServer server;
  private JsonObject serverUser;

  @Before
  public void signIn() {
    server = AppServer.start();
    server.reset();
    serverUser = new JsonObject();
    serverUser.addProperty("firebaseId", "u1");
    serverUser.addProperty("rating", 0);
    JsonObject coins = new JsonObject();
    coins.addProperty("totalCoins", 15);
    serverUser.add("coins", coins);
    server.insert("users", serverUser);
    UserProfile profile = new UserProfile("u1", "Driver", "driver@example.com", null, "t", null, null, 0, 0, "1.0");
    profile.coins = new Coins(15);
    SharedPreferences.saveUserProfile(context, profile);
  }

  private CoinsActivity buy(InventoryType type) {
    CoinsActivity activity = Robolectric.buildActivity(CoinsActivity.class).setup().get();
    LinearLayout items = activity.binding.contentLayout.coinsItemsContainer;
    items.getChildAt(type.ordinal()).findViewById(R.id.tv_purchase_bt).performClick();
    return activity;
  }

  @Test
  public void spendingCoinsDisablesAdsUntilTheServersEndTime() {
    long before = System.currentTimeMillis();
    CoinsActivity activity = buy(InventoryType.DISABLE_ADS_24);
    TestWait.until(() -> "5".contentEquals(activity.binding.contentLayout.totalCoins.getText()));

    long end = PreferenceManager.getDefaultSharedPreferences(context).getLong("key_ads_disable_end_time_timestamp", 0);
    assertEquals(24 * 60 * 60 * 1000L, end - before, 5_000);
    assertEquals(5, serverUser.getAsJsonObject("coins").get("totalCoins").getAsInt());
    assertEquals(context.getString(R.string.ads_successfully_disabled_on_day), ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void tooFewCoinsAreRefusedWithTheServersMessage() {
    buy(InventoryType.DISABLE_ADS_WEEK);
    TestWait.until(() -> "Not enough coins".equals(ShadowToast.getTextOfLatestToast()));

    assertEquals(0, PreferenceManager.getDefaultSharedPreferences(context).getLong("key_ads_disable_end_time_timestamp", 0));
    assertEquals(15, serverUser.getAsJsonObject("coins").get("totalCoins").getAsInt());
  }
}
