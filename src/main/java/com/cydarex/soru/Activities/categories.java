/*
 * An empty screen that sets its title to "Testler" and has no layout or data.
 */
package com.cydarex.soru.Activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class categories extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Testler");
    }
}
