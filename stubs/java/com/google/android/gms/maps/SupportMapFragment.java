package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for play-services-maps' map fragment. The served library only talks to the map engine
 * of Google Play services, which this host doesn't have, so its fragment never hands over a map.
 * This one stands for the engine's part: its view draws nothing, and its GoogleMap keeps markers,
 * camera and settings in memory. getMapAsync answers on the main thread once the view exists.
 */
public class SupportMapFragment extends Fragment {

    private final GoogleMap map = new GoogleMap();
    private final List<OnMapReadyCallback> pending = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean viewCreated;

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewCreated = true;
        for (OnMapReadyCallback callback : pending) {
            answer(callback);
        }
        pending.clear();
        return new FrameLayout(inflater.getContext());
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (viewCreated) {
            answer(callback);
        } else {
            pending.add(callback);
        }
    }

    private void answer(OnMapReadyCallback callback) {
        handler.post(() -> {
            callback.onMapReady(map);
            map.loaded();
        });
    }
}
