/*
 * Maps enum constants to small case numbers for switches over UnitSystem and RoadAlertType. Each
 * array is sized to its enum's value count and indexed by ordinal. Mapped constants get distinct
 * numbers from 1 up; unmapped ordinals stay 0, which lands in a switch's default branch.
 */
package unnamed;

// Lookup tables for switches over enum constants.
public abstract class EnumSwitchMaps {
   /**
    * Only METRIC is mapped, to 1, so every other unit system reads 0.
    */
   public static final int[] $SwitchMap$unnamed$UnitSystem = new int[UnitSystem.values().length];
   public static final int[] $SwitchMap$unnamed$RoadAlertType;

   static {
      // Each assignment has its own try, so a NoSuchFieldError, raised when a constant is missing
      // from the enum at run time, skips only that entry and leaves the rest of the table filled.
      try {
         $SwitchMap$unnamed$UnitSystem[UnitSystem.METRIC.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      // Case numbers follow the order of the assignments below, not the ordinals: TRIPOD_CAMERA
      // gets 1, and so on, through RAILWAY_CROSSING at 14.
      $SwitchMap$unnamed$RoadAlertType = new int[RoadAlertType.values().length];
      try {
         $SwitchMap$unnamed$RoadAlertType[RoadAlertType.TRIPOD_CAMERA.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$RoadAlertType[RoadAlertType.POLICE_CHECKPOINT.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$RoadAlertType[RoadAlertType.STATIC_CAMERA.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$RoadAlertType[RoadAlertType.SPEED_CAMERA_AT_SECTION_OF_THE_ROAD.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$RoadAlertType[RoadAlertType.TRAFFIC_LIGHT_CAMERA.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$RoadAlertType[RoadAlertType.RED_LIGHT_CAMERA.ordinal()] = 6;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$RoadAlertType[RoadAlertType.SPEED_BUMP.ordinal()] = 7;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$RoadAlertType[RoadAlertType.SPEED_LIMIT.ordinal()] = 8;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$RoadAlertType[RoadAlertType.BAD_ROAD.ordinal()] = 9;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$RoadAlertType[RoadAlertType.DANGEROUS_DRIVING_DIRECTION.ordinal()] = 10;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$RoadAlertType[RoadAlertType.DANGEROUS_CROSSING.ordinal()] = 11;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$RoadAlertType[RoadAlertType.OTHER_DANGEROUS.ordinal()] = 12;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$RoadAlertType[RoadAlertType.PEDESTRIAN_CROSSING.ordinal()] = 13;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$unnamed$RoadAlertType[RoadAlertType.RAILWAY_CROSSING.ordinal()] = 14;
      } catch (NoSuchFieldError e) {}
   }
}
