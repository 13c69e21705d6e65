/*
 * Maps numeric alert codes to named alert kinds and back. Each constant carries its code, and
 * fromValue turns a stored or received code into a constant.
 */
package unnamed;

public enum AlertType {
    NO_SELECTED(-1),

    MOBILE_AMBUSH_CAMERA(203),
    ACCIDENT(200),
    ROAD_REPAIR(201),
    TRIPOD_CAMERA(204),
    POLICE_CHECKPOINT(205),

    STATIC_CAMERA(1),
    SPEED_CAMERA_AT_SECTION_OF_THE_ROAD(4),
    TRAFFIC_LIGHT_CAMERA(2),
    RED_LIGHT_CAMERA(3),

    SPEED_LIMIT(101),
    SPEED_BUMP(102),
    PEDESTRIAN_CROSSING(150),
    RAILWAY_CROSSING(160),
    DANGEROUS_DRIVING_DIRECTION(104),
    DANGEROUS_CROSSING(105),
    BAD_ROAD(103),
    OTHER_DANGEROUS(106);

    private final int typeValue;

    AlertType(int type) {
        this.typeValue = type;
    }

    /**
     * Scans all constants in declaration order. Any code with no match, such as 999, yields
     * NO_SELECTED, which also owns -1.
     */
    public static AlertType fromValue(int value) {
        for (AlertType alert : AlertType.values()) {
            if (alert.getTypeValue() == value) {
                return alert;
            }
        }
        return NO_SELECTED;
    }

    public int getTypeValue() {
        return typeValue;
    }
}
