package com.talvofen.speedcam.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The generated bindings find their views in the layouts that aapt compiled. */
@RunWith(RobolectricTestRunner.class)
public class ViewBindingTest {
  private final Context context = RuntimeEnvironment.getApplication();

  @Test
  public void inflatesLayoutAndBindsEveryView() {
    DialogViewBinding binding = DialogViewBinding.inflate(LayoutInflater.from(context));
    assertSame(binding.getRoot(), binding.deviceId.getRootView());
    assertEquals(com.talvofen.speedcam.R.id.email_bt, binding.emailBt.getId());
  }

  @Test
  public void mergeLayoutInflatesIntoItsParent() {
    FrameLayout parent = new FrameLayout(context);
    GpsItems4MergeBinding binding = GpsItems4MergeBinding.inflate(LayoutInflater.from(context), parent);
    assertSame(parent, binding.getRoot());
    assertSame(parent, binding.iconGps.getParent());
  }

  @Test
  public void bindNamesTheFirstMissingView() {
    try {
      DialogViewBinding.bind(new FrameLayout(context));
      fail();
    } catch (NullPointerException e) {
      assertTrue(e.getMessage(), e.getMessage().endsWith("id/device_id"));
    }
  }
}
