/*
 * Builds the settings drawer as a list of fixed rows, each tagged with a view type that picks its
 * layout: 0 is a labelled toggle, 1 opens a dialog of alert-type checkboxes, and 2 is a slider for
 * screen transparency. Each row reads its current value from preferences when it is drawn and
 * writes changes back at once. A registered LandingUIListener is told when the transparency
 * changes and when any of four map-related toggles flips, so the host screen can update. With no
 * listener registered, changes are only stored.
 */
package com.talvofen.speedcam.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.talvofen.speedcam.R;
import com.talvofen.speedcam.util.AppUtils;
import com.talvofen.speedcam.util.SharedPreferences;

import java.util.LinkedList;
import java.util.List;

public class DrawerAdapter extends BaseAdapter {
	
	private static final String TAG = DrawerAdapter.class.getSimpleName();
	
	/**
	 * Pairs a setting with its view type; itemType should be 0, 1 or 2, since getViewTypeCount
	 * reports three types and getView returns null for any other value.
	 */
	private class MapConfigItem
	{
		public final int itemType;
		public final TypeOfSettings typeOfSettings;
		
		public MapConfigItem(int itemType, TypeOfSettings typeOfSettings) {
			this.itemType = itemType;
			this.typeOfSettings = typeOfSettings;
		}
	}
	
	/**
	 * Keys used both to pick each row's label and to look up its stored on/off state.
	 */
	public static enum TypeOfSettings
	{
		SPEAK_OUT_WHEN_DANGER(),
		SHOW_IN_NOTIFICATION_WHEN_DANGER(), 
		JUMP_ON_MAP_WHEN_DANGER(), 
		TRAFFIC_JAM(), 
		ROTARE_BY_DIRECTION(), 
		DISTANCE_WHEN_ALERT(), 
		SHOW_HIDE_MAP(), 
		MAP_AUTO_ZOOM_ENABLED(), 
		DETECT_POI_TYPES(),
		SCREEN_TRANSPARENCY(),
		CITY_MODE();
		
		private TypeOfSettings() { }
	};
	
    private final Context mContext;
    private List<MapConfigItem> mItems = new LinkedList<DrawerAdapter.MapConfigItem>();
    
    private AlertDialog poiTypesDialog;
    
	public DrawerAdapter(Context context) {
        mContext = context;
        List<MapConfigItem> listSettings = new LinkedList<DrawerAdapter.MapConfigItem>();
		// Rows appear in insertion order: the filter row, then the slider, then eight toggles;
		// DISTANCE_WHEN_ALERT gets no row.
		listSettings.add(new MapConfigItem(1, TypeOfSettings.DETECT_POI_TYPES));
		listSettings.add(new MapConfigItem(2, TypeOfSettings.SCREEN_TRANSPARENCY));
		listSettings.add(new MapConfigItem(0, TypeOfSettings.CITY_MODE));
        listSettings.add(new MapConfigItem(0, TypeOfSettings.SHOW_HIDE_MAP));
        listSettings.add(new MapConfigItem(0, TypeOfSettings.MAP_AUTO_ZOOM_ENABLED));
        listSettings.add(new MapConfigItem(0, TypeOfSettings.ROTARE_BY_DIRECTION));
        listSettings.add(new MapConfigItem(0, TypeOfSettings.SPEAK_OUT_WHEN_DANGER));
        listSettings.add(new MapConfigItem(0, TypeOfSettings.JUMP_ON_MAP_WHEN_DANGER));
        listSettings.add(new MapConfigItem(0, TypeOfSettings.SHOW_IN_NOTIFICATION_WHEN_DANGER));
        listSettings.add(new MapConfigItem(0, TypeOfSettings.TRAFFIC_JAM));
        load(listSettings);
    }

    
    /**
     * Replaces all rows and notifies observers so the list redraws; when called from the
     * constructor, no observer is registered yet.
     */
    public void load(List<MapConfigItem> items) {
        mItems.clear();
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public MapConfigItem getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
    
    protected static final int MIN_ALERT_METERS = 150;
    
    private LandingUIListener mLandingUiListener;
    
    @SuppressWarnings("deprecation")
	@Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) mContext
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View mView;
        switch (getItemViewType(position)) {
		case 0:
			// API 14 and later use one layout and older releases another; both must contain the
			// title and togglebutton ids.
			if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH)
				mView = inflater.inflate(R.layout.drawer_map_config_item, parent, false);
			else
				mView = inflater.inflate(R.layout.drawer_map_config_item2, parent, false);
			TextView title = (TextView) mView.findViewById(R.id.title);
			CompoundButton toggleBt = (CompoundButton) mView.findViewById(R.id.togglebutton);
		
			final MapConfigItem item = getItem(position);
			title.setText(AppUtils.getStringByTypeOfSettings(item.typeOfSettings, mContext));
			// The stored state is set before the listener is attached, so loading it neither
			// writes it back nor fires the drawer callback.
			toggleBt.setChecked(SharedPreferences.isTypeOfSettingsEnabled(mContext, item.typeOfSettings));
			
			toggleBt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					Log.i(TAG, "onCheckedChanged");
					SharedPreferences.setTypeOfSettingsState(mContext, item.typeOfSettings, isChecked);
					// Only these four toggles notify the listener; the others are just stored.
					if(mLandingUiListener != null && (item.typeOfSettings == TypeOfSettings.TRAFFIC_JAM || item.typeOfSettings == TypeOfSettings.ROTARE_BY_DIRECTION || item.typeOfSettings == TypeOfSettings.SHOW_HIDE_MAP || item.typeOfSettings == TypeOfSettings.MAP_AUTO_ZOOM_ENABLED))
						mLandingUiListener.onSettingsInDrawerChanged();
				}
			});
			
			break;
		case 1:
			mView = inflater.inflate(R.layout.drawer_config_poi_type, parent, false);
			
			mView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Prevents stacking a second dialog while one is showing; a dismissed dialog
					// is rebuilt from scratch on the next tap.
					if(poiTypesDialog == null || !poiTypesDialog.isShowing())
					{
						AlertDialog.Builder poiTypesDialogBuilder = new AlertDialog.Builder(mContext);
						View dialogLayout = LayoutInflater.from(mContext).inflate(R.layout.dialog_poi_types, null);
						// Not cancelable, so the OK button is the way to close it.
						poiTypesDialogBuilder.setCancelable(false);
						poiTypesDialogBuilder.setTitle(R.string.poi_filer_dialog_title);
						poiTypesDialogBuilder.setView(dialogLayout);
						poiTypesDialogBuilder.setNeutralButton(R.string.button_ok, new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dlg, int which) {
								dlg.dismiss();
							}
						});
						poiTypesDialog = poiTypesDialogBuilder.create();
						// The dialog is shown before findViewById because an AlertDialog builds
						// its content, including list1, when it is first shown.
						poiTypesDialog.show();
						ListView listPois = (ListView) poiTypesDialog.findViewById(R.id.list1);
						// Each opening makes a new filter adapter, which reloads every checkbox
						// from preferences.
						PoiTypesFilterAdapter poiTypesFilterAdapter = new PoiTypesFilterAdapter(mContext);
						listPois.setAdapter(poiTypesFilterAdapter);
					}
				}
			});
			
			break;
		case 2:
			mView = inflater.inflate(R.layout.drawer_map_config_brightness, parent, false);
			final SeekBar seekBar= (SeekBar) mView.findViewById(R.id.seekBar1);
			int value = SharedPreferences.getScreenTransparency(mContext);
			seekBar.setProgress(value);
			
			seekBar.setOnTouchListener(new View.OnTouchListener() {  
		        @Override  
		        public boolean onTouch(View v, MotionEvent event) {  
		            // Stops the parent list from intercepting the gesture, so drags reach the
		            // slider; returning false lets the SeekBar still handle the event itself.
		            parent.requestDisallowInterceptTouchEvent(true);  
		            return false;  
		        }  
		    });
			
			seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				
				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
					// Saves only when the drag ends, so preferences and the listener get one value
					// per gesture rather than every intermediate step.
					int alfa = seekBar.getProgress();
					SharedPreferences.setScreenTransparency(mContext, alfa);
					if(mLandingUiListener != null)
						mLandingUiListener.onTransparencyChanged(alfa);
				}
				
				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {
				}
				
				@Override
				public void onProgressChanged(SeekBar seekBar, int progress,
						boolean fromUser) {
				}
			});
			break;
		default:
			mView = null;
			break;
		}
        return mView;
    }
    
    @Override
    public int getItemViewType(int position) {
        // The row type comes straight from the item, so positions map to layouts through the list
        // built in the constructor.
        return getItem(position).itemType;
    }
    
    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct itemType values, 0 through 2.
        return 3;
    }
    
    /**
     * Callbacks from the drawer to its host; the adapter holds at most one listener at a time.
     */
    public static interface LandingUIListener
    {
    	/**
    	 * Something was changed in drawer
    	 */
    	public void onSettingsInDrawerChanged();
    	
    	/**
    	 * Transparency was changed
    	 */
    	public void onTransparencyChanged(int transparency);
    }
    
    public void registerUIListener(LandingUIListener uiListener)
    {
    	// Replaces any listener registered earlier.
    	mLandingUiListener = uiListener;
    }
    
    public void unRegisterUIListener()
    {
    	// After this, drawer changes are still saved to preferences but are no longer reported.
    	mLandingUiListener = null;
    }
   
    
    
}
