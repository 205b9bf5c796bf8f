/*
 * Lets the user pick a grade from 1 to 8 and registers the device with the quiz API for that
 * grade. The grade is saved before the request goes out, so it stays saved even if registration
 * fails. Only a reply whose JSON carries "apicode" stores that code, opens MainActivity and closes
 * this screen. Any other outcome leaves the screen open with a toast.
 */
package com.cydarex.soru.Activities;

import android.os.Bundle;
import android.provider.Settings;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.cydarex.soru.Utils.IntentManager;
import com.cydarex.soru.Utils.PreferencesManager;
import com.cydarex.soru.Utils.URLGenerate;

import org.json.JSONObject;

/**
 * Choosing a grade level stores it as "sinif", registers the device as a guest of that grade,
 * stores the API code that the server answers as "apicode", and returns home.
 */
public class profil extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Sınıf Seviyesi Seçin");
        // There are eight grades. List positions start at zero, so the click handler adds one:
        // position 0 becomes grade "1".
        String[] siniflar = new String[8];
        for (int i = 0; i < siniflar.length; i++) {
            siniflar[i] = (i + 1) + ". Sınıf";
        }
        ListView liste = new ListView(this);
        liste.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, siniflar));
        liste.setOnItemClickListener((parent, view, position, id) -> sec(String.valueOf(position + 1)));
        setContentView(liste);
    }

    private void sec(String sinif) {
        PreferencesManager.setPrefData(getApplicationContext(), "sinif", sinif);
        // The device's ANDROID_ID is sent together with the grade in the registration URL.
        String androidid = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        StringRequest request = new StringRequest(Request.Method.GET, URLGenerate.setRegisterGuestURL(sinif, androidid), response -> {
            try {
                PreferencesManager.setPrefData(getApplicationContext(), "apicode", new JSONObject(response).getString("apicode"));
                IntentManager.goActivity(this, MainActivity.class);
                finish();
            } catch (Exception e) {
                Toast.makeText(this, "Kayıt yapılamadı.", Toast.LENGTH_SHORT).show();
            }
        }, error -> Toast.makeText(this, "Kayıt yapılamadı.", Toast.LENGTH_SHORT).show());
        Volley.newRequestQueue(getApplicationContext()).add(request);
    }
}
