/*
 * Builds the home screen in code as a vertical column of buttons, each of which starts one screen.
 * The first button opens the videos, one button per DERSLER entry opens yazililar for that
 * subject, and the last opens profil.
 */
package com.cydarex.soru.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The home screen: the videos, the written exams of each subject that yazililar knows, and the
 * profile.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Each pair holds the key, which is passed as both the "gorsel" and the "ders" extra, followed
     * by the label shown on the button.
     */
    static final String[][] DERSLER = {{"math", "Matematik"}, {"turkce", "Türkçe"}, {"fen", "Fen Bilimleri"},
            {"sosyal", "Sosyal Bilgiler"}, {"din", "Din Kültürü"}, {"ing", "İngilizce"}};
    LinearLayout layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Ana Sayfa");
        layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        addButton("Videolar", new Intent(this, videocategories.class));
        for (String[] ders : DERSLER) {
            addButton(ders[1] + " Yazılıları", new Intent(this, yazililar.class).putExtra("gorsel", ders[0]).putExtra("ders", ders[0]));
        }
        addButton("Profil", new Intent(this, profil.class));
        setContentView(layout);
    }

    private void addButton(String text, Intent intent) {
        Button button = new Button(this);
        button.setText(text);
        // Each intent is captured by its own listener, so a click always starts the screen that
        // its button was built for.
        button.setOnClickListener(v -> startActivity(intent));
        layout.addView(button);
    }
}
