/*
 * Maps each weight to a system family name and style through Typeface.create, without any font
 * files of the app. SemiBold and Medium use the same medium family; SemiBold adds the bold style.
 */
package com.cydarex.soru.Utils;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The app's four weights, taken from Android's own font families.
 */
public class TypefaceManager {
    public static Typeface SemiBold(Context context) {
        return Typeface.create("sans-serif-medium", Typeface.BOLD);
    }

    public static Typeface Light(Context context) {
        return Typeface.create("sans-serif-light", Typeface.NORMAL);
    }

    public static Typeface Book(Context context) {
        return Typeface.create("sans-serif", Typeface.NORMAL);
    }

    public static Typeface Medium(Context context) {
        return Typeface.create("sans-serif-medium", Typeface.NORMAL);
    }
}
