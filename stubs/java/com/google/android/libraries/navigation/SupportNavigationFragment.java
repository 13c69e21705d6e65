/*
 * Stand-in for the Google Navigation SDK's SupportNavigationFragment (the SDK is not served; the
 * real one renders its own map). It shows the navigator's guidance as a line of text over a map
 * fragment, which hands out the map, and the app's custom control; it draws no speedometer, speed
 * limit or incident cards.
 */
package com.google.android.libraries.navigation;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;

public class SupportNavigationFragment extends Fragment {
  private final SupportMapFragment map = new SupportMapFragment();
  private FrameLayout root;
  private View customControl;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    root = new FrameLayout(inflater.getContext());
    FrameLayout mapView = new FrameLayout(inflater.getContext());
    mapView.setId(View.generateViewId());
    root.addView(mapView, new FrameLayout.LayoutParams(-1, -1));
    TextView guidance = new TextView(inflater.getContext());
    root.addView(guidance, new FrameLayout.LayoutParams(-1, -2, Gravity.TOP));
    Navigator navigator = NavigationApi.navigator(inflater.getContext());
    navigator.onProgress = () -> guidance.setText(navigator.status);
    if (customControl != null) {
      root.addView(customControl, new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.END));
    }
    return root;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    getChildFragmentManager().beginTransaction().add(root.getChildAt(0).getId(), map).commit();
  }

  public void getMapAsync(OnMapReadyCallback callback) {
    map.getMapAsync(callback);
  }

  public void setCustomControl(View control, CustomControlPosition position) {
    if (customControl != null && root != null) {
      root.removeView(customControl);
    }
    customControl = control;
    if (root != null) {
      root.addView(control, new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.END));
    }
  }

  public void setReportIncidentButtonEnabled(boolean enabled) {}

  public void setSpeedLimitIconEnabled(boolean enabled) {}

  public void setSpeedometerEnabled(boolean enabled) {}

  public void setTrafficIncidentCardsEnabled(boolean enabled) {}
}
