/*
 * Builds its UI in code: a question line, four answer buttons and a finish button. It then fetches
 * the questions for "ders" with the stored API code. The reply's "yaziliexam" array becomes
 * sorular. cevapla scores the current question and advances sira, and bitir hands the counts, the
 * elapsed seconds and a percent score to yaziliresult. Until the reply arrives, sorular is empty,
 * so taps on the answer buttons do nothing and finishing is refused.
 */
package com.cydarex.soru.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.cydarex.soru.Utils.PreferencesManager;
import com.cydarex.soru.Utils.URLGenerate;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The written exam of the "ders" extra: one question at a time. It ends when every question is
 * answered or "Sınavı Bitir" is pressed; what is unanswered then counts as blank.
 */
public class yaziliexam extends AppCompatActivity {
    static final String[] SECENEKLER = {"a", "b", "c", "d"};
    String ders;
    /**
     * Starts as an empty array, so taps before the reply see a length of 0 and never a null.
     */
    JSONArray sorular = new JSONArray();
    /**
     * sira is the index of the question on screen. ds and ys count the answers judged right and
     * wrong.
     */
    int sira, ds, ys;
    /**
     * Uses the boot-relative clock, so changing the wall clock does not alter the elapsed seconds.
     */
    long baslangic;
    TextView soru;
    Button[] butonlar = new Button[SECENEKLER.length];
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Yazılı Sınav");
        ders = getIntent().getStringExtra("ders");
        baslangic = SystemClock.elapsedRealtime();
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        soru = new TextView(this);
        soru.setText("Sorular yükleniyor...");
        layout.addView(soru);
        for (int i = 0; i < SECENEKLER.length; i++) {
            // Copied into a local variable because the lambda cannot capture the changing loop
            // index. Each listener keeps its own letter.
            String secenek = SECENEKLER[i];
            butonlar[i] = new Button(this);
            butonlar[i].setOnClickListener(v -> cevapla(secenek));
            layout.addView(butonlar[i]);
        }
        Button bitir = new Button(this);
        bitir.setText("Sınavı Bitir");
        bitir.setOnClickListener(v -> bitir());
        layout.addView(bitir);
        setContentView(layout);

        // If no API code was ever stored, the preference reads "0" and that value is sent.
        String url = URLGenerate.setDefaultURLwithID("yaziliexam", PreferencesManager.getPrefData(getApplicationContext(), "apicode"), ders);
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(new StringRequest(Request.Method.GET, url, response -> {
            try {
                sorular = new JSONObject(response).getJSONArray("yaziliexam");
                goster();
            } catch (Exception e) {
                soru.setText("Sorular alınamadı.");
            }
        }, error -> soru.setText("Sorular alınamadı.")));
    }

    // The queue's dispatcher threads live as long as this screen.
    @Override
    protected void onDestroy() {
        requestQueue.stop();
        super.onDestroy();
    }

    void goster() {
        JSONObject s = sorular.optJSONObject(sira);
        soru.setText((sira + 1) + ". " + s.optString("soru"));
        for (int i = 0; i < SECENEKLER.length; i++) {
            // Labels run from A) to D). Each letter comes from adding i to 'A', and the text comes
            // from the field named by the matching lowercase key.
            butonlar[i].setText((char) ('A' + i) + ") " + s.optString(SECENEKLER[i]));
        }
    }

    void cevapla(String secenek) {
        // Ignores taps made after the last question has been scored, and taps made before any
        // questions arrived.
        if (sira >= sorular.length()) {
            return;
        }
        // "cevap" must equal the tapped lowercase letter. Any other value, including an absent
        // field (read as ""), counts as wrong.
        if (sorular.optJSONObject(sira).optString("cevap").equals(secenek)) {
            ds++;
        } else {
            ys++;
        }
        sira++;
        if (sira < sorular.length()) {
            goster();
        } else {
            bitir();
        }
    }

    void bitir() {
        int toplam = sorular.length();
        // yaziliresult divides by the total, so an exam without questions is not handed on.
        if (toplam == 0) {
            return;
        }
        Intent intent = new Intent(this, yaziliresult.class);
        intent.putExtra("saniye", String.valueOf((SystemClock.elapsedRealtime() - baslangic) / 1000));
        intent.putExtra("ds", String.valueOf(ds));
        intent.putExtra("ys", String.valueOf(ys));
        // Questions never answered count as blank. For example, 3 questions with 1 right and 1
        // wrong leave 3 - 1 - 1 = 1 blank.
        intent.putExtra("bos", String.valueOf(toplam - ds - ys));
        intent.putExtra("tid", "y" + ders);
        // Integer percent, rounded down. For example, 1 right out of 3 gives 100 / 3 = 33.
        intent.putExtra("point", String.valueOf(ds * 100 / toplam));
        startActivity(intent);
        finish();
    }
}
