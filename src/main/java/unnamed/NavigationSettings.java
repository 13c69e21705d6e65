/*
 * Holds navigation display and behaviour options as nullable boxed values, each set once in the
 * constructor. Eleven settings come from constructor arguments. City mode, auto zoom and map
 * rotation are not parameters and are always set to false.
 */
package unnamed;

public class NavigationSettings {
   public final Boolean isMapModeEnabled;
   public final Boolean autoBrightessEnabled;
   public final Float screenBrightessLevel;
   public final Boolean rotateMapOnDrivingEnabled;
   public final Boolean isMetricSystem;
   public final Boolean fullScreenIfRunnedEnabled;
   public final Boolean nightModeEnabled;
   public final Boolean showOverlayedWindow;
   public final Boolean trackOnlineHazards;
   /**
    * The array is stored as passed, with no copy, so later changes the caller makes to it show
    * through this field.
    */
   public final int hazardsFilter[];
   public final Boolean cityModeEnabled;
   public final Boolean trafficJamsEnabled;
   public final Boolean speakOutEnabled;
   public final Boolean autoZoomMapEnabled;

   /**
    * The parameter order differs from the field order, so callers must follow this signature, not
    * the field list. Any boxed argument may be null and is stored as it is.
    */
   public NavigationSettings(Boolean isMapModeEnabled, Boolean isMetricSystem, Boolean autoBrightessEnabled, Float screenBrightessLevel, Boolean speakOutEnabled, Boolean trafficJamsEnabled, Boolean fullScreenIfRunnedEnabled, Boolean showOverlayedWindow, Boolean trackOnlineHazards, Boolean nightModeEnabled, int[] hazardsFilter) {
      // One shared false value fills the three settings that the constructor does not take.
      Boolean disabled = false;
      this.isMapModeEnabled = isMapModeEnabled;
      this.isMetricSystem = isMetricSystem;
      this.autoBrightessEnabled = autoBrightessEnabled;
      this.screenBrightessLevel = screenBrightessLevel;
      this.speakOutEnabled = speakOutEnabled;
      this.cityModeEnabled = disabled;
      this.autoZoomMapEnabled = disabled;
      this.rotateMapOnDrivingEnabled = disabled;
      this.trafficJamsEnabled = trafficJamsEnabled;
      this.fullScreenIfRunnedEnabled = fullScreenIfRunnedEnabled;
      this.showOverlayedWindow = showOverlayedWindow;
      this.trackOnlineHazards = trackOnlineHazards;
      this.nightModeEnabled = nightModeEnabled;
      this.hazardsFilter = hazardsFilter;
   }
}
