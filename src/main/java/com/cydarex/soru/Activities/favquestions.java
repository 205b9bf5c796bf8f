/*
 * Sets the "Favori Sorular" title and no content view, so the screen stays empty.
 */
package com.cydarex.soru.Activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class favquestions extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Favori Sorular");
    }
}
