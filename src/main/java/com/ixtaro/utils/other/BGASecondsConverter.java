/*
 * Builds the text one unit at a time from division and remainders; zero or less gives an empty
 * string.
 */
package com.ixtaro.utils.other;

public class BGASecondsConverter {

	/**
	 * Hours, minutes and seconds, leaving out the units that are zero: 65 gives "1m 5s".
	 */
	public static String secondsToString(int seconds) {
		String text = "";
		if (seconds >= 3600) {
			text += seconds / 3600 + "h ";
		}
		if (seconds % 3600 >= 60) {
			text += seconds % 3600 / 60 + "m ";
		}
		if (seconds % 60 > 0) {
			text += seconds % 60 + "s";
		}
		// 120 builds "2m " and trim returns "2m".
		return text.trim();
	}
}
