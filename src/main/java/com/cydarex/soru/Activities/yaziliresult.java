/*
 * Shows the result of a finished written exam and records it. onCreate starts the in-app review
 * request and binds and styles the result views. It may add a banner ad. When all required extras
 * are present, it formats the elapsed seconds as hours, minutes and seconds, computes the
 * percentage of correct answers, and adds the attempt to the examcat row for tid, or inserts a new
 * row. Back presses are ignored, and the bitir button leads to MainActivity.
 */
package com.cydarex.soru.Activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.cydarex.soru.Dbmodels.examcat;
import com.cydarex.soru.R;
import com.cydarex.soru.Utils.IntentManager;
import com.cydarex.soru.Utils.PreferencesManager;
import com.cydarex.soru.Utils.TypefaceManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class yaziliresult extends AppCompatActivity {
    TextView tv_point, dogru, yanlis, bosum, bitir, txt1, txt2, txt3, saat, dakika, saniye, sorularigor;

    WebView webview;

    private ReviewManager reviewManager;

    /**
     * All counts arrive as String extras and are parsed where they are needed.
     */
    String ds,ys,bos,tid,point,saniyetxt,saniyetxt2;
    int toplam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examresult);

        // reviewManager must exist before showRateApp, which uses it.
        reviewManager = ReviewManagerFactory.create(this);
        showRateApp();

        sorularigor=findViewById(R.id.sorularigor);
        sorularigor.setVisibility(View.GONE);
        tv_point=findViewById(R.id.tv_point);
        dogru=findViewById(R.id.dogru);
        yanlis=findViewById(R.id.yanlis);
        bosum=findViewById(R.id.bosum);
        bitir=findViewById(R.id.bitir);
        txt1=findViewById(R.id.txt1);
        txt2=findViewById(R.id.txt2);
        txt3=findViewById(R.id.txt3);
        saniye=findViewById(R.id.saniye);
        saat=findViewById(R.id.saat);
        dakika=findViewById(R.id.dakika);
        tv_point.setTypeface(TypefaceManager.SemiBold(getApplicationContext()));
        bitir.setTypeface(TypefaceManager.Light(getApplicationContext()),Typeface.BOLD);
        txt1.setTypeface(TypefaceManager.Book(getApplicationContext()));
        txt2.setTypeface(TypefaceManager.Book(getApplicationContext()));
        txt3.setTypeface(TypefaceManager.Book(getApplicationContext()));
        saniye.setTypeface(TypefaceManager.Medium(getApplicationContext()));
        saat.setTypeface(TypefaceManager.Medium(getApplicationContext()));
        dakika.setTypeface(TypefaceManager.Medium(getApplicationContext()));
        dogru.setTypeface(TypefaceManager.Medium(getApplicationContext()));
        yanlis.setTypeface(TypefaceManager.Medium(getApplicationContext()));
        bosum.setTypeface(TypefaceManager.Medium(getApplicationContext()));



        // Ads are added only when "noads" is exactly "0".
        if (PreferencesManager.getPrefData(getApplicationContext(), "noads").equals("0")){
            AdView adView = new AdView(this);
            adView.setAdSize(AdSize.LARGE_BANNER);
            adView.setAdUnitId(getString(R.string.banner));
            FrameLayout rl_layout = findViewById(R.id.adView);
            rl_layout.addView(adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }


        Intent intent = getIntent();

            // All six extras are required ("saniye2" is not among them). If any is missing, the
            // views keep their layout defaults and nothing is saved.
            if (intent.hasExtra("saniye")&& intent.hasExtra("ds")&& intent.hasExtra("ys")&& intent.hasExtra("bos")&& intent.hasExtra("tid")&& intent.hasExtra("point"))
            {
                ds = intent.getStringExtra("ds");
                ys = intent.getStringExtra("ys");
                bos = intent.getStringExtra("bos");
                tid = intent.getStringExtra("tid");
                point = intent.getStringExtra("point");

                saniyetxt = intent.getStringExtra("saniye");
                saniyetxt2 = intent.getStringExtra("saniye2");

                try {
                    // Seconds are turned into a Date counted from the epoch and formatted in UTC,
                    // so no local offset shifts the hours. For example, "3725" becomes 3,725,000
                    // ms, which formats as "01:02:05". HH wraps after 24 hours.
                    TimeZone tz = TimeZone.getTimeZone("UTC");
                    SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
                    df.setTimeZone(tz);
                    // If saniyetxt does not parse, the empty catch leaves the time views
                    // unchanged.
                    String sure = df.format(new Date(Integer.parseInt(saniyetxt)*1000));
                    String[] dizi = sure.split(":");

                    saat.setText(dizi[0]);
                    dakika.setText(dizi[1]);
                    saniye.setText(dizi[2]);

                }catch (Exception e){}


                // Example: ds 7, ys 2 and bos 1 give a total of 10 and a score of 700 / 10 = 70,
                // rounded down. The displayed score is computed from these counts, not taken from
                // the "point" extra.
                toplam = Integer.parseInt(ds) + Integer.parseInt(ys) + Integer.parseInt(bos);

                int dsint = Integer.parseInt(ds);
                int sum = (dsint*100)/toplam;
                String sumstring = String.valueOf(sum);

                tv_point.setText(sumstring);
                dogru.setText(ds);
                yanlis.setText(ys);
                bosum.setText(bos);


                // A screen recreated with the same extras (a rotation, for example) has saved this
                // attempt already.
                if (savedInstanceState == null) {
                    // The attempt is stored as running totals per tid. An existing row has this
                    // attempt's counts added to it; for example, a stored ds of 7 plus a new 5
                    // gives 12. Otherwise a new row is inserted. SQLite's + converts numeric text,
                    // so the totals add as numbers.
                    String[] kontrol = {tid};
                    List<examcat> db_list = examcat.find(examcat.class,"tid = ?",kontrol);
                    if (db_list.size()>0){
                        examcat.executeQuery("UPDATE examcat SET ts=ts+'"+toplam+"', ds=ds+?, ys=ys+?, bos=bos+? WHERE tid=? ", ds, ys, bos, tid);
                    }else {
                        examcat.executeQuery("INSERT INTO examcat (tid,ds,ys,bos,ts) VALUES (?,?,?,?,'" + toplam + "');", tid, ds, ys, bos);
                    }
                }

            }

        bitir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentManager.goActivity(yaziliresult.this, MainActivity.class);
            }
        });
    }
    /**
     * Pressing back does nothing, so the bitir button is the only exit this code offers.
     */
    @Override
    public void onBackPressed() {}

    public void showRateApp() {
        // The request runs asynchronously. The flow is launched only when the request succeeds,
        // and failures are silently ignored. Whether a review dialog actually appears is decided
        // by Play, and the completion listener is not told either way.
        Task<ReviewInfo> request = reviewManager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                ReviewInfo reviewInfo = task.getResult();

                Task<Void> flow = reviewManager.launchReviewFlow(this, reviewInfo);
                flow.addOnCompleteListener(task1 -> {
                    // Nothing to do once the review flow has finished.
                });
            }
        });
    }

}
