package com.talvofen.speedcam.export.util;

import java.util.List;

/**
 * The lanes a POI covers, as the server and OnlinePoi.linesBitMask keep them: one bit a lane.
 */
public class LinesUtils {

    public enum Line {
        LEFT(1), CENTER(2), RIGHT(4);

        public final int bit;

        Line(int bit) {
            this.bit = bit;
        }
    }

    public static int convertLinesToBitMask(List<Line> lines) {
        int mask = 0;
        for (Line line : lines) {
            mask |= line.bit;
        }
        return mask;
    }
}
