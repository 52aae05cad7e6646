/*
 * Reads a float stored as a String preference: "2.5" gives 2.5, while "abc" or no stored value
 * gives the default.
 */
package com.lorsazo.geocaching4locus.base.util

import android.content.SharedPreferences

/** The String stored under [key] as a float, or [defaultValue] when it is absent or not a number. */
fun SharedPreferences.getParsedFloat(key: String, defaultValue: Float): Float = try {
    getString(key, null)?.toFloat() ?: defaultValue
} catch (e: NumberFormatException) {
    defaultValue
}
