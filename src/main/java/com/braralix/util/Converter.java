/*
 * Formats a distance in metres as short text, switching to kilometres with one decimal from 1000 m
 * on.
 */
package com.braralix.util;

import java.util.Locale;

/**
 * Turns distances into the text the lists show.
 */
public class Converter {

	/**
	 * A distance in metres as "a 500m", or from 1000 m on in kilometres, as "a 1.5km".
	 */
	public static String convertDistance(float metres) {
		// Rounding happens first, so 999.6 becomes 1000 and prints "a 1.0km", while 999.4 prints
		// "a 999m".
		int rounded = Math.round(metres);
		if (rounded < 1000) {
			return "a " + rounded + "m";
		}
		// Locale.US keeps the decimal separator a dot in any device language; 12345 gives 12.345,
		// printed as "a 12.3km".
		return String.format(Locale.US, "a %.1fkm", rounded / 1000f);
	}

}
