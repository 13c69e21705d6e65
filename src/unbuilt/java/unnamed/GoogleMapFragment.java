/*
 * Map fragment that finds its listener on attach, in the parent fragment or else the host
 * activity. It requests the map asynchronously when its view is created and hands the ready map to
 * that listener. If the map delegate is not yet available, the fragment adds itself to the pending
 * callbacks. When onMapReady finds no listener set, it only logs and drops the map.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.SupportMapFragment;

public class GoogleMapFragment extends SupportMapFragment implements MapReadyListener {
   public OnGoogleMapFragmentListener listener;

   /**
    * Arguments are set to an empty bundle, so no options reach the map through them.
    */
   public static GoogleMapFragment newInstance() {
      Log.d("GoogleMapFragment", "newInstance");
      Bundle arguments = new Bundle();
      GoogleMapFragment fragment = new GoogleMapFragment();
      fragment.setArguments(arguments);
      return fragment;
   }

   @Override
   public final void onMapReady(NavigationMap map) {
      Log.d("GoogleMapFragment", "onMapReady");
      // The listener set in onAttach is read once into a local. A null listener is only logged.
      OnGoogleMapFragmentListener callback = this.listener;
      if (callback != null) {
         Log.d("GoogleMapFragment", "onMapReady mCallback is OK");
         callback.onGoogleMapReady(map);
      } else {
         Log.d("GoogleMapFragment", "onMapReady mCallback IS NULL");
      }
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      Log.d("GoogleMapFragment", "onAttach");

      try {
         // A parent fragment takes precedence over the activity as the listener. Whichever is
         // chosen must implement OnGoogleMapFragmentListener, or the cast fails.
         if (this.getParentFragment() == null) {
            this.listener = (OnGoogleMapFragmentListener) this.getActivity();
         } else {
            this.listener = (OnGoogleMapFragmentListener) this.getParentFragment();
         }
      } catch (ClassCastException e) {
         // The message names the activity class even when the failed cast was on the parent
         // fragment.
         throw new ClassCastException(this.getActivity().getClass().getName() + " must implement OnGoogleMapFragmentListener");
      }
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Log.d("GoogleMapFragment", "onCreateView");
      // The superclass view is created before the map is requested.
      View view = super.onCreateView(inflater, container, savedInstanceState);
      com.google.android.libraries.navigation.internal.mm.bk.f("getMapAsync must be called on the main thread.");
      MapReadyCallback holder = A0;
      com.google.android.libraries.navigation.internal.mt.m delegate = holder.delegate;
      if (delegate != null) {
         MapFragmentDelegate fragmentDelegate = (MapFragmentDelegate) delegate;

         try {
            // The bridge ties the delegate to this fragment, so this fragment's onMapReady
            // receives the map.
            OnMapReadyBridge bridge = new OnMapReadyBridge(fragmentDelegate, this);
            fragmentDelegate.remoteDelegate.getMapAsync(bridge);
         } catch (RemoteException e) {
            // A failed remote call is rethrown unchecked as RemoteCallException.
            throw new RemoteCallException(e);
         }
      } else {
         // the map is not created yet; the callback runs once it is
         holder.pendingCallbacks.add(this);
      }

      return view;
   }
}
