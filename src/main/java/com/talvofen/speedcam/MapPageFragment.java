package com.talvofen.speedcam;

import android.os.Bundle;
import android.util.Log;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

public class MapPageFragment extends SupportMapFragment {

	/**
	 * Shared by every instance; released when the fragment's view is destroyed.
	 */
	private static View view;
	private boolean mOnMapReadyCalled;
	private OnGoogleMapFragmentListener mCallback;

	public interface OnGoogleMapFragmentListener {
		void onMapReady(final GoogleMap map);
	}

	public static MapPageFragment newInstance() {
		Log.d("GoogleMapFragment", "newInstance");
		Bundle arguments = new Bundle();
		MapPageFragment fragment = new MapPageFragment();
		fragment.setArguments(arguments);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		super.onCreateView(inflater, container, savedInstanceState);
		// A view can have only one parent, so detach the reused view from its old container before
		// returning it again.
		if (view != null) {
			ViewGroup parent = (ViewGroup) view.getParent();
			if (parent != null)
				parent.removeView(view);
		}
		try {
			view = inflater.inflate(R.layout.map_fragment_layout, container, false);
		} catch (InflateException e) {
			/* map is already there, just return view as it is */
		}
		return view;

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		view = null;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Fails fast with a clearer message when the host does not implement the listener. The
		// parent fragment takes precedence over the activity as listener.
		try {
			mCallback = (OnGoogleMapFragmentListener) (getParentFragment() == null ? getActivity() : getParentFragment());
		} catch (ClassCastException e) {
			throw new ClassCastException(" must implement OnGoogleMapFragmentListener" + " error:" + e.getMessage());
		}

		/* let's call onMapReady() now */
		getMapAsync(map -> {
			Log.d("XXX", "map is" + map);
			// The flag makes the callback fire at most once per instance; if the map is still
			// null, it is not sent here.
			if (!mOnMapReadyCalled && mCallback != null && map != null) {
				mOnMapReadyCalled = true;
				mCallback.onMapReady(map);
			}
		});
	}

}
