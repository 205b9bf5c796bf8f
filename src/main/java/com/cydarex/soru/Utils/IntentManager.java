/*
 * Starts the given activity class from the given context with a plain explicit intent that carries
 * no extras.
 */
package com.cydarex.soru.Utils;

import android.content.Context;
import android.content.Intent;

public class IntentManager {
    public static void goActivity(Context context, Class<?> activity) {
        context.startActivity(new Intent(context, activity));
    }
}
