/*
 * Converts between an int lane bitmask and Lines values, where RIGHT, CENTER and LEFT own bits 1,
 * 2 and 4.
 */
package com.talvofen.speedcam.export.util;

import java.util.ArrayList;
import java.util.List;

public class OnlinePoiUtils {

	public enum Lines {
		RIGHT(1),
		CENTER(2),
		LEFT(4);

		private int bitPos;
		Lines(int bitPos){
			this.bitPos = bitPos;
		}

		static int getBitPos(Lines line){
			return line.bitPos;
		}
	}

	/**
	 * Output order is always RIGHT, CENTER, LEFT, and bits above 4 are ignored, so 13 (8+4+1)
	 * yields [RIGHT, LEFT].
	 */
	public static List<Lines> convertBitMaskToLines(int bit){
		List<Lines> result = new ArrayList<Lines>(){};

		if ((Lines.getBitPos(Lines.RIGHT) & bit) != 0){
			result.add(Lines.RIGHT);
		}
		if ((Lines.getBitPos(Lines.CENTER) & bit) != 0){
			result.add(Lines.CENTER);
		}
		if ((Lines.getBitPos(Lines.LEFT) & bit) != 0){
			result.add(Lines.LEFT);
		}
		return result;
	}

	/**
	 * ORs each lane's bit, so duplicates collapse, {LEFT, RIGHT} gives 5 and an empty array gives
	 * 0.
	 */
	public static int convertLinesToBitMask(Lines[] lines){
		int result = 0;
		for(int i = 0; i < lines.length; i++){
			result = result | Lines.getBitPos(lines[i]);
		}
		return result;
	}

}
