package com.talvofen.speedcam.util;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.talvofen.speedcam.R;
import com.talvofen.speedcam.export.util.LinesUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.AlertType;
import unnamed.OnlinePoi;
import unnamed.Poi;

/**
 * What the POI editor reads from and writes to a POI: its direction, its lanes and the POI it
 * makes.
 */
public class PoiUtils {

    /**
     * The direction chosen in the editor. The POI keeps it as a native type: 1 for one direction
     * (TOWARDS_DRIVING turns the azimuth instead), 2 for both sides, 0 when undefined.
     */
    public enum DirectionType {
        ALONG_DRIVING, BOTH_SIDES, TOWARDS_DRIVING, UNDEFINED
    }

    public static int createNativeDirType(DirectionType dirType) {
        switch (dirType) {
            case ALONG_DRIVING:
            case TOWARDS_DRIVING:
                return 1;
            case BOTH_SIDES:
                return 2;
            default:
                return 0;
        }
    }

    /** Cameras and speed limits carry a speed limit. */
    public static boolean isPoiTypeHasSpeedParam(AlertType poiType) {
        return AppUtils.isSpeedCamType(poiType.getTypeValue()) || AppUtils.isSpeedLimitType(poiType.getTypeValue());
    }

    /** Accidents and road repairs say which lanes they block. */
    public static boolean isLanesAvailableForPoiType(AlertType poiType) {
        return poiType == AlertType.ACCIDENT || poiType == AlertType.ROAD_REPAIR;
    }

    /** The lanes ticked in the lanes block. */
    public static List<LinesUtils.Line> createLinesFromView(View linesBlock) {
        List<LinesUtils.Line> lines = new ArrayList<>();
        if (((CheckBox) linesBlock.findViewById(R.id.chk_left)).isChecked()) {
            lines.add(LinesUtils.Line.LEFT);
        }
        if (((CheckBox) linesBlock.findViewById(R.id.chk_center)).isChecked()) {
            lines.add(LinesUtils.Line.CENTER);
        }
        if (((CheckBox) linesBlock.findViewById(R.id.chk_right)).isChecked()) {
            lines.add(LinesUtils.Line.RIGHT);
        }
        return lines;
    }

    /** Ticks the lanes of the mask (none when null) and watches each lane. */
    public static void fillLinesCheckbox(View linesBlock, Integer linesBitMask,
                                         CompoundButton.OnCheckedChangeListener listener) {
        int mask = linesBitMask == null ? 0 : linesBitMask;
        int[] ids = {R.id.chk_left, R.id.chk_center, R.id.chk_right};
        for (int i = 0; i < ids.length; i++) {
            CheckBox box = linesBlock.findViewById(ids[i]);
            box.setChecked((mask & LinesUtils.Line.values()[i].bit) != 0);
            box.setOnCheckedChangeListener(listener);
        }
    }

    /**
     * An OnlinePoi for the online types, with the lanes; a Poi with the country and comment for
     * the others.
     */
    public static Poi createNewPoiObject(long poiId, String countryCode, double lon, double lat, int type,
                                         int speedLimitKmh, DirectionType dirType, int azimuth, String comment,
                                         long creatingTS, List<LinesUtils.Line> lines) {
        if (AppUtils.isOnlinePoiType(AlertType.fromValue(type))) {
            OnlinePoi poi = new OnlinePoi(lon, lat, type, speedLimitKmh, createNativeDirType(dirType), azimuth,
                    poiId, creatingTS, null, comment);
            poi.linesBitMask = LinesUtils.convertLinesToBitMask(lines);
            return poi;
        }
        return new Poi(lon, lat, type, speedLimitKmh, createNativeDirType(dirType), azimuth, poiId, creatingTS,
                countryCode, comment);
    }
}
