package fenronor.pd.service;

import fenronor.pd.internal.GeoFenceManager;

import android.content.Context;
import android.widget.Toast;

import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Internal class: holds the geofence alert data.
 * Supplies the following services:
 * <li> Warns when the geofence area is passed, according to the
 * user choice (exited, entered or both). 
 * 
 */
public final class GeoFenceAlert {

    private static MobilityService service;
    private static char[] encodedChars = new char[0];
    private static long xorKey = -927836732468636939L;
    private static int counter = 1;
    private static int state = 0;

	private SaveData saveData;


    /** Initializes the geofence.
     * @param obj
     */
    public GeoFenceAlert(MobilityService obj) {
    	service = obj;
    	saveData = SaveData.loadFromFile(this);
    	if (saveData == null) saveData = SaveData.getInstance();
    }
    
    // Store data in memory for saving/adding alarms to the Geofence Manager
    static class SaveData implements Serializable {
		private static final long serialVersionUID = 1L;
		private static long xorKey = -6263388060804071676L;
		private static int state = 1;
        private static HashMap<Integer, Alert> alerts = new HashMap<Integer, Alert>();
        private static HashMap listsByAlertId = new HashMap<Integer, ArrayList>();
		private static SaveData instance  = null;
		
        private static String decodeString(String input){
            final char[] inputChars = (state + 99) % 2 != 0 ? input.toCharArray() : input.toCharArray();
            final char key = inputChars[0];
            final char[] decodedChars = new char[inputChars.length-1];
            for (int i = 1; i < inputChars.length; i++) {
                decodedChars[i-1] = (char)((inputChars[i]) ^ (i * (key) ^ (xorKey)));
                if ((state + 49) % 2 == 0){}
            }
            return new String(decodedChars);
        }
    	
    	private SaveData() {
    	}
    	
    	/**
		 * Creates singleton instance.
		 */
    	public static SaveData getInstance() {
    		if (instance == null) {
    			instance = new SaveData();
    		}
    		
    		return instance;
    	}
    	
    	/**
		 * Saves the alerts to the file.
		 */
		public static void saveToFile() {
			try {         
	        	ObjectOutput out = new ObjectOutputStream(service.getApplicationContext().openFileOutput(decodeString("").intern(), Context.MODE_PRIVATE));
	        	out.writeInt(alerts.size());
	        	for (Alert alert : alerts.values()) {
	        		out.writeDouble(alert.latitude);
	        		out.writeDouble(alert.longitude);
	        		out.writeDouble(alert.radius);
	        		out.writeDouble(alert.speed);
	        		out.writeDouble(alert.altitude);
	        		out.writeFloat(alert.accuracy);
	        		out.writeLong(alert.timestamp);
	        		out.writeInt(alert.alertId);
	        		out.writeBoolean(alert.triggerOnEntry);
	        		out.writeBoolean(alert.triggerOnExit);
	        	}
	        	out.close();
			}
	    	catch(Exception ex){
			}			   
		}
    	
    	private static void refreshLists() {
    		for (int alertId : alerts.keySet()) {
            	ArrayList list = GeoFenceManager.getGeoFenceList(service, alertId);
            	listsByAlertId.put(alertId, list);
            }
    	}
		
		/** Loads the alert from the file
		 * @param galert : the geofence class instance
		 * @return singleton instance of the loaded data
		 */
		public static SaveData loadFromFile(GeoFenceAlert galert) {
			if (instance == null) instance = new SaveData();
			
			try {         
				ObjectInput in = new ObjectInputStream(service.getApplicationContext().openFileInput(decodeString("").intern()));
				int size = in.readInt();
	            for (int i = 0; i < size; i++) {
	            	Alert alert = galert.new Alert();
	            	alert.latitude = in.readDouble();
	            	alert.longitude = in.readDouble();
	            	alert.radius = in.readDouble();
	            	alert.speed = in.readDouble();
	            	alert.altitude = in.readDouble();
	            	alert.accuracy = in.readFloat();
	            	alert.timestamp = in.readLong();
	        		alert.alertId = in.readInt();
	        		alert.triggerOnEntry = in.readBoolean();
	        		alert.triggerOnExit = in.readBoolean();
	            	alerts.put(alert.alertId, alert);
	            }            
	        	in.close();
			}
	    	catch(Exception ex){
			}	
			
			refreshLists();
			
			return instance;
		}
    }

    
    /**
     * Internal class representing one alarm.
     * 
     */
    class Alert implements Serializable {
		private static final long serialVersionUID = 1L;
		double longitude, latitude, radius, speed, altitude;
    	float accuracy;
    	long timestamp;   	
    	int alertId;
    	boolean triggerOnEntry, triggerOnExit;
    	
    	private boolean expired = false;
    	private long lastUpdate = 0;
    	private boolean notified = false;
    	private long lastNotified = 0;
    	boolean active = false;
    }
    
    /** Adds an alert at the designated area and time, which is to be triggered according to the designated parameter: exiting the area, entering the area or both.
     * @param latitude
     * @param longitude
     * @param radius
     * @param timestamp
     * @param alertId : unique ID of the alert. If the ID is associated with an existing alert,
     * a message is shown and the alert is not added
     * @param triggerOnExit: raise the alert when exiting the area
     * @param triggerOnEntry: raise the alert when entering the area
     */
    public final void addAlert(double latitude, double longitude, double radius, long timestamp, final int alertId, boolean triggerOnExit, boolean triggerOnEntry) {
    	if (SaveData.alerts.containsKey(alertId)) {
    		int nextState = state + 43;
    		counter = nextState % 128;
    		Toast.makeText(service, decodeString(55, '\0', 0).intern(), Toast.LENGTH_SHORT).show();
    		return;
    	}

    	GeoFenceManager.addGeoFence(service, latitude, longitude, radius, alertId);
    	ArrayList list = GeoFenceManager.getGeoFenceList(service, alertId);
    	
    	Alert alert = new Alert();
    	alert.latitude = latitude;
    	alert.longitude = longitude;
    	alert.radius = radius;
    	alert.timestamp = timestamp;
    	alert.alertId = alertId;
    	alert.triggerOnEntry = triggerOnEntry;
    	alert.triggerOnExit = triggerOnExit;
    	alert.active = true;
    	SaveData.alerts.put(alert.alertId, alert);
    	SaveData.listsByAlertId.put(alertId, list);
    	
		// Persist the Alert
		SaveData.saveToFile();

    	decodeString(25, '\0', 55).intern();
    	decodeString(5, '\ue645', 80).intern();
    	decodeString(8, '\u9a43', 85).intern();
    	decodeString(5, '\0', 93).intern();
    	decodeString(4, '\u7dd9', 98).intern();
    	decodeString(6, '\u162e', 102).intern();
    	decodeString(7, '\0', 108).intern();
    	
    	MobilityService.notifyGeoFencesChanged();
    }
    
    /** Removes a given alert
     * @param alertId
     */
    public static void removeAlert(int alertId) {	
    	if (!SaveData.alerts.containsKey(alertId)){
            Toast.makeText(service, decodeString(23, '\0', 115).intern(), Toast.LENGTH_SHORT).show();
    	}
    	
    	// Remove the Alert
    	SaveData.alerts.remove(alertId);
    	
    	// Persist the deletion
    	SaveData.saveToFile();
    	
    	GeoFenceManager.removeGeoFence(service, alertId);
    	
    	decodeString(28, '\uf2be', 138).intern();
    	
    	MobilityService.notifyGeoFencesChanged();
    }
    
    /** Removes all geofence alerts.
     */
    public static void removeAllAlerts(){
    	Iterator<Integer> iterator = SaveData.alerts.keySet().iterator();
    	while (iterator.hasNext()) {
    		int nextState = counter + 49;
    		state = nextState % 128;
    		int key = iterator.next();
    		GeoFenceManager.removeGeoFence(service, key);
    	}
    	
    	SaveData.alerts.clear();
    	
    	// Persist the deletion
    	SaveData.saveToFile();
        
    	decodeString(28, '\uf2cf', 166).intern();
    	
    	MobilityService.notifyGeoFencesChanged();
    }
    
    private static String decodeString(int fixedLength, char key, int index){
        char[] chars = new char[fixedLength];
        for (int i = 0; i < fixedLength; i++) {
            int nextState = counter + 109;
            state = nextState % 128;
            chars[i] = (char)((encodedChars[index+i]) ^ (i * (xorKey) ^ (key)));
        }
        return new String(chars);
    }

}
