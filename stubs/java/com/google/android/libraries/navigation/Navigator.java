/*
 * Stand-in for the Google Navigation SDK's Navigator (the SDK is not served; it routes through
 * Google's servers). A route here is the straight line from the device's last known location to
 * the destination. Guidance follows the device's location, or, when simulated, moves along the
 * route at the travel mode's speed times the multiplier, and reports the arrival within 20 m.
 */
package com.google.android.libraries.navigation;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

public final class Navigator {
  private static final long TICK_MS = 1000;
  private static final float ARRIVAL_METERS = 20f;

  final Context context;
  private final Handler handler = new Handler(Looper.getMainLooper());
  private final Simulator simulator = new Simulator(this);
  private final List<ArrivalListener> arrivalListeners = new ArrayList<>();
  private final Runnable tick = this::tick;
  private Waypoint destination;
  private Location position;
  private float metersPerSecond;
  private boolean guiding;
  private int audioGuidance = AudioGuidance.VOICE_ALERTS_AND_GUIDANCE;
  /** 0 follows the device; a simulation sets its multiplier. */
  float speedMultiplier;
  private String line = "";
  /** What the navigation view shows; it sets {@link #onProgress} to hear of changes. */
  String status = "";
  Runnable onProgress;

  Navigator(Context context) {
    this.context = context;
  }

  public enum RouteStatus {
    OK, WAYPOINT_ERROR, NO_ROUTE_FOUND, ROUTE_CANCELED
  }

  /** Audio guidance modes, as {@link #setAudioGuidance} takes them. */
  public static final class AudioGuidance {
    public static final int SILENT = 0;
    public static final int VIBRATION = 1;
    public static final int VOICE_ALERTS_ONLY = 2;
    public static final int VOICE_ALERTS_AND_GUIDANCE = 4;
    public static final int BLUETOOTH_AUDIO = 8;

    private AudioGuidance() {}
  }

  public interface ArrivalListener {
    void onArrival(ArrivalEvent event);
  }

  public ListenableResultFuture<RouteStatus> setDestination(Waypoint waypoint, RoutingOptions options) {
    if (Math.abs(waypoint.latitude) > 90 || Math.abs(waypoint.longitude) > 180) {
      return new ListenableResultFuture<>(RouteStatus.WAYPOINT_ERROR);
    }
    clearDestinations();
    position = deviceLocation();
    if (position == null) {
      return new ListenableResultFuture<>(RouteStatus.NO_ROUTE_FOUND);
    }
    destination = waypoint;
    int mode = options == null ? RoutingOptions.TravelMode.DRIVING : options.travelMode;
    metersPerSecond = mode == RoutingOptions.TravelMode.BICYCLING ? 5f : 14f;
    show("Route to " + waypoint.title + ": " + distanceText());
    return new ListenableResultFuture<>(RouteStatus.OK);
  }

  public void clearDestinations() {
    stopGuidance();
    destination = null;
    speedMultiplier = 0;
    show("");
  }

  public void startGuidance() {
    if (destination != null && !guiding) {
      guiding = true;
      handler.postDelayed(tick, TICK_MS);
    }
  }

  public void stopGuidance() {
    guiding = false;
    handler.removeCallbacks(tick);
  }

  public void setAudioGuidance(int audioGuidance) {
    this.audioGuidance = audioGuidance;
    show(line);
  }

  public Simulator getSimulator() {
    return simulator;
  }

  public void addArrivalListener(ArrivalListener listener) {
    arrivalListeners.add(listener);
  }

  public void removeArrivalListener(ArrivalListener listener) {
    arrivalListeners.remove(listener);
  }

  private void tick() {
    if (!guiding) {
      return;
    }
    if (speedMultiplier > 0) {
      double step = Math.min(1, metersPerSecond * speedMultiplier * TICK_MS / 1000 / distance());
      position.setLatitude(position.getLatitude() + (destination.latitude - position.getLatitude()) * step);
      position.setLongitude(position.getLongitude() + (destination.longitude - position.getLongitude()) * step);
    } else {
      Location device = deviceLocation();
      if (device != null) {
        position = device;
      }
    }
    if (distance() <= ARRIVAL_METERS) {
      guiding = false;
      show("Arrived at " + destination.title);
      for (ArrivalListener listener : new ArrayList<>(arrivalListeners)) {
        listener.onArrival(new ArrivalEvent(true));
      }
      return;
    }
    show(destination.title + ": " + distanceText());
    handler.postDelayed(tick, TICK_MS);
  }

  private float distance() {
    float[] result = new float[1];
    Location.distanceBetween(position.getLatitude(), position.getLongitude(),
        destination.latitude, destination.longitude, result);
    return result[0];
  }

  private String distanceText() {
    float meters = distance();
    return meters < 1000 ? Math.round(meters) + " m" : String.format("%.1f km", meters / 1000);
  }

  private void show(String text) {
    line = text;
    status = audioGuidance == AudioGuidance.SILENT && !text.isEmpty() ? text + " (silent)" : text;
    if (onProgress != null) {
      onProgress.run();
    }
  }

  private Location deviceLocation() {
    LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    try {
      for (String provider : manager.getProviders(true)) {
        Location location = manager.getLastKnownLocation(provider);
        if (location != null) {
          return new Location(location);
        }
      }
    } catch (SecurityException e) {
      return null;
    }
    return null;
  }
}
