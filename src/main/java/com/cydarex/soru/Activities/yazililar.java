/*
 * Shows the user's saved results for four written exams in one subject and starts any of them.
 * After the same grade check as other screens, it may add a banner ad and shows an info dialog
 * gated by an "isFirstRun" flag in the default SharedPreferences. It then reads the "ders" and
 * "gorsel" extras. For each exam number from 1 to 4 it looks up an examcat row whose tid is "y" +
 * ders + number, and fills that block's question, correct, wrong and score views, or shows zeros
 * when no row exists. "gorsel" picks the title and the single image shared by all four blocks, and
 * "sosyal" is further split by grade. go1 to go4 open yaziliexam with ders plus the exam number.
 */
package com.cydarex.soru.Activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.cydarex.soru.Dbmodels.examcat;
import com.cydarex.soru.R;
import com.cydarex.soru.Utils.PreferencesManager;

import java.util.List;
import java.util.Objects;

public class yazililar extends AppCompatActivity {

    /**
     * Four result blocks. Block 1 uses y1, y2, y3 and y5, block 2 uses y6, y7, y8 and y10, and so
     * on in steps of five.
     */
    TextView y1soru,y6soru,y11soru,y16soru,y2dogru,y7dogru,y12dogru,y17dogru,y3yanlis,y8yanlis,y13yanlis,y18yanlis,y5puan,y10puan,y15puan,y20puan;

    private SharedPreferences prefs;
    /**
     * The initial true is overwritten by the stored value before it is ever read.
     */
    private boolean isFirstRun = true;


    String gorsel, ders;
    ImageView g1,g2,g3,g4;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yazililar);
        setTitle("Yazılı Hazırlık");

        // Kept as a local because it is needed again later to choose the "sosyal" title.
        int sinif = Integer.parseInt(PreferencesManager.getPrefData(getApplicationContext(), "sinif"));
        if (sinif <=0){
            Intent intent = new Intent(this, profil.class);
            String text= "Sınıf Seviyesi Seçmelisiniz.";

            SpannableStringBuilder ssbuilder = new SpannableStringBuilder(text);
            int start = 0;
            int end = text.length();
            float fontSize = getResources().getDimension(R.dimen.dp0_5);
            ssbuilder.setSpan(new RelativeSizeSpan(fontSize), start, end, 0);
            Toast.makeText(this, ssbuilder, Toast.LENGTH_SHORT).show();
            startActivity(intent);
            finish();
            return;
        }

        // Ads are added only when "noads" is exactly "0"; any other stored value skips them. The
        // banner goes into the LinearLayout with id adView.
        if (PreferencesManager.getPrefData(getApplicationContext(), "noads").equals("0")){
            AdView adView = new AdView(this);
            adView.setAdSize(AdSize.LARGE_BANNER);
            adView.setAdUnitId(getString(R.string.banner));
            AdRequest adRequest = new AdRequest.Builder().build();
            if (adView.getAdSize() != null || adView.getAdUnitId() != null){
                adView.loadAd(adRequest);
            }
            LinearLayout rl_layout = findViewById(R.id.adView);
            rl_layout.addView(adView);
        }
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        isFirstRun = prefs.getBoolean("isFirstRun", true);

        // The dialog shows only while the stored flag reads true. It is then set to false on every
        // visit, so later visits skip the dialog.
        if(isFirstRun){
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Bilgilendirme Mesajı:");
            builder.setMessage("* Yazılıya her girişinizde sorular değişir.\n" +
                    "* Sorular kazanımlara uygun olarak rastgele sorulur.\n" +
                    "* Sorular ağırlıklı olarak son konulardan seçilir.");

            builder.create().show();
        }

        isFirstRun=false;
        // commit() writes synchronously, so the flag is stored before the rest of onCreate runs.
        prefs.edit().putBoolean("isFirstRun", isFirstRun).commit();

        Intent intent = getIntent();
        // getStringExtra returns null for an absent extra. A null gorsel matches no branch below,
        // which leaves the earlier title and the layout's images in place.
        gorsel = intent.getStringExtra("gorsel");
        ders = intent.getStringExtra("ders");

        g1=findViewById(R.id.g1);
        g2=findViewById(R.id.g2);
        g3=findViewById(R.id.g3);
        g4=findViewById(R.id.g4);
        y1soru=findViewById(R.id.y1soru);
        y6soru=findViewById(R.id.y6soru);
        y11soru=findViewById(R.id.y11soru);
        y16soru=findViewById(R.id.y16soru);
        y2dogru=findViewById(R.id.y2dogru);
        y7dogru=findViewById(R.id.y7dogru);
        y12dogru=findViewById(R.id.y12dogru);
        y17dogru=findViewById(R.id.y17dogru);
        y3yanlis=findViewById(R.id.y3yanlis);
        y8yanlis=findViewById(R.id.y8yanlis);
        y13yanlis=findViewById(R.id.y13yanlis);
        y18yanlis=findViewById(R.id.y18yanlis);
        y5puan=findViewById(R.id.y5puan);
        y10puan=findViewById(R.id.y10puan);
        y15puan=findViewById(R.id.y15puan);
        y20puan=findViewById(R.id.y20puan);


//////////////////////////////////////////////////////////////1//////////////////////////////////////////////////////////

        String yid = intent.getStringExtra("ders");
        // Worked key: ders "12" gives the tids "y121", "y122", "y123" and "y124" for the four
        // blocks.
        String yaziliexid = "y"+yid+"1";
        // Only the first matching row is read, even if more than one exists.
        List<examcat> list = examcat.find(examcat.class, "tid = ?",yaziliexid);
        if (list.size()>0){
            examcat ex = list.get(0);
            int toplamsoru = Integer.parseInt(ex.getTs());
            int dogrusoru = Integer.parseInt(ex.getDs());
            // Counts are stored as strings. The score is an integer percentage rounded down, and
            // the total must be nonzero for the division. For example, ts "12" and ds "7" give 700
            // / 12 = 58.
            int puan = dogrusoru*100 / toplamsoru;


            y1soru.setText(ex.getTs());
            y2dogru.setText(ex.getDs());
            // The wrong count is shown as stored, and blanks are not shown.
            y3yanlis.setText(ex.getYs());
            y5puan.setText(String.valueOf(puan));
        }else{
            // With no saved row for this exam, the block shows zeros rather than staying empty.
            y1soru.setText("0");
            y2dogru.setText("0");
            y3yanlis.setText("0");
            y5puan.setText("0");
        }

//////////////////////////////////////////////////////////////2//////////////////////////////////////////////////////////

        yaziliexid = "y"+yid+"2";
        // Exam 2 fills the y6 to y10 block using the same lookup and score rule.
        List<examcat> list2 = examcat.find(examcat.class, "tid = ?",yaziliexid);
        if (list2.size()>0){
            examcat ex = list2.get(0);
            int toplamsoru = Integer.parseInt(ex.getTs());
            int dogrusoru = Integer.parseInt(ex.getDs());
            int puan = dogrusoru*100 / toplamsoru;


            y6soru.setText(ex.getTs());
            y7dogru.setText(ex.getDs());
            y8yanlis.setText(ex.getYs());
            y10puan.setText(String.valueOf(puan));
        }else{
            y6soru.setText("0");
            y7dogru.setText("0");
            y8yanlis.setText("0");
            y10puan.setText("0");
        }



//////////////////////////////////////////////////////////////3//////////////////////////////////////////////////////////

        yaziliexid = "y"+yid+"3";
        // Exam 3 fills the y11 to y15 block.
        List<examcat> list3 = examcat.find(examcat.class, "tid = ?",yaziliexid);
        if (list3.size()>0){
            examcat ex = list3.get(0);
            int toplamsoru = Integer.parseInt(ex.getTs());
            int dogrusoru = Integer.parseInt(ex.getDs());
            int puan = dogrusoru*100 / toplamsoru;


            y11soru.setText(ex.getTs());
            y12dogru.setText(ex.getDs());
            y13yanlis.setText(ex.getYs());
            y15puan.setText(String.valueOf(puan));
        }else{
            y11soru.setText("0");
            y12dogru.setText("0");
            y13yanlis.setText("0");
            y15puan.setText("0");
        }

//////////////////////////////////////////////////////////////4//////////////////////////////////////////////////////////

        yaziliexid = "y"+yid+"4";
        // Exam 4 fills the y16 to y20 block.
        List<examcat> list4 = examcat.find(examcat.class, "tid = ?",yaziliexid);
        if (list4.size()>0){
            examcat ex = list4.get(0);
            int toplamsoru = Integer.parseInt(ex.getTs());
            int dogrusoru = Integer.parseInt(ex.getDs());
            int puan = dogrusoru*100 / toplamsoru;


            y16soru.setText(ex.getTs());
            y17dogru.setText(ex.getDs());
            y18yanlis.setText(ex.getYs());
            y20puan.setText(String.valueOf(puan));
        }else{
            y16soru.setText("0");
            y17dogru.setText("0");
            y18yanlis.setText("0");
            y20puan.setText("0");
        }


        // Only six gorsel values are recognised; any other value leaves the title as "Yazılı
        // Hazırlık". Every branch sets the same image on all four blocks.
        if (Objects.equals(gorsel, "math")){
            setTitle("Matematik Yazılıları");
            g1.setImageResource(R.drawable.math);
            g2.setImageResource(R.drawable.math);
            g3.setImageResource(R.drawable.math);
            g4.setImageResource(R.drawable.math);
        }else if (Objects.equals(gorsel, "turkce")){
            setTitle("Türkçe Yazılıları");
            g1.setImageResource(R.drawable.turkce);
            g2.setImageResource(R.drawable.turkce);
            g3.setImageResource(R.drawable.turkce);
            g4.setImageResource(R.drawable.turkce);
        }else if(Objects.equals(gorsel, "fen")){
            setTitle("Fen Bilimleri Yazılıları");
            g1.setImageResource(R.drawable.fen);
            g2.setImageResource(R.drawable.fen);
            g3.setImageResource(R.drawable.fen);
            g4.setImageResource(R.drawable.fen);
        }else if (Objects.equals(gorsel, "sosyal")){
            // For "sosyal", grades 1 and 2 and grade 7 each get their own title, and grade 7 also
            // gets the inkilap image. Every other grade falls to the default social title.
            if(sinif==1 || sinif==2){
                setTitle("Hayat Bilgisi Yazılıları");
                g1.setImageResource(R.drawable.sosyal);
                g2.setImageResource(R.drawable.sosyal);
                g3.setImageResource(R.drawable.sosyal);
                g4.setImageResource(R.drawable.sosyal);
            }else if(sinif==7){
                setTitle("İnkılap Tarihi Yazılıları");
                g1.setImageResource(R.drawable.inkilap);
                g2.setImageResource(R.drawable.inkilap);
                g3.setImageResource(R.drawable.inkilap);
                g4.setImageResource(R.drawable.inkilap);
            }else{
                setTitle("Sosyal Bilgiler Yazılıları");
                g1.setImageResource(R.drawable.sosyal);
                g2.setImageResource(R.drawable.sosyal);
                g3.setImageResource(R.drawable.sosyal);
                g4.setImageResource(R.drawable.sosyal);
            }
        }else if (Objects.equals(gorsel, "din")){
            setTitle("Din Kültürü Yazılıları");
            g1.setImageResource(R.drawable.din);
            g2.setImageResource(R.drawable.din);
            g3.setImageResource(R.drawable.din);
            g4.setImageResource(R.drawable.din);
        }else if (Objects.equals(gorsel, "ing")){
            setTitle("İngilizce Yazılıları");
            g1.setImageResource(R.drawable.ing);
            g2.setImageResource(R.drawable.ing);
            g3.setImageResource(R.drawable.ing);
            g4.setImageResource(R.drawable.ing);
        }


    }
    /**
     * Passes ders with the exam number appended, without the "y" prefix used in the lookup keys.
     * For example, ders "12" becomes "121". All four go methods send "id" as "1".
     */
    public void go1(View view) {
        Intent intent2 = new Intent(this, yaziliexam.class);
        intent2.putExtra("ders",ders+"1");
        intent2.putExtra("id","1");
        startActivity(intent2);

    }

    public void go2(View view) {
        Intent intent2 = new Intent(this, yaziliexam.class);
        intent2.putExtra("ders",ders+"2");
        intent2.putExtra("id","1");
        startActivity(intent2);
    }

    public void go3(View view) {
        Intent intent2 = new Intent(this, yaziliexam.class);
        intent2.putExtra("ders",ders+"3");
        intent2.putExtra("id","1");
        startActivity(intent2);
    }

    public void go4(View view) {
        Intent intent2 = new Intent(this, yaziliexam.class);
        intent2.putExtra("ders",ders+"4");
        intent2.putExtra("id","1");
        startActivity(intent2);
    }

    public void gohome(View view) {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    public void gotestler(View view) {
        Intent intent = new Intent(this, categories.class);
        startActivity(intent);
    }

    public void goistatistik(View view) {
        Intent intent = new Intent(this, istatistik.class);
        intent.putExtra("link", "1");
        startActivity(intent);
    }

    public void gopuanver(View view) {
        // Builds the store listing URL from this app's package name and opens it with ACTION_VIEW,
        // so any app that handles that URL can open it.
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    public void goback(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
