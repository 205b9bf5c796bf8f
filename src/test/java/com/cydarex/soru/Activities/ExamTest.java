/*
 * Robolectric tests of yaziliresult, yazililar and yaziliexam against the local quiz server.
 * Results are saved as examcat rows, one row per tid, and each new attempt is added to that row's
 * totals. yazililar shows those totals per slot, with zeros where nothing was saved, and
 * yaziliexam turns taps into the extras it passes on. The helpers build result extras, open
 * yazililar for a subject and grade, join the texts of several views, and read which drawable an
 * image was created from.
 */
package com.cydarex.soru.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydarex.soru.Dbmodels.examcat;
import com.cydarex.soru.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.StringJoiner;

public class ExamTest extends QuizApiBase {
    static Intent extras(String ds, String ys, String bos) {
        // 3725 seconds is 1 hour, 2 minutes and 5 seconds. "point" is sent as "0" on purpose, to
        // show that the displayed score is computed from the counts.
        return new Intent().putExtra("saniye", "3725").putExtra("ds", ds).putExtra("ys", ys).putExtra("bos", bos)
                .putExtra("tid", "ymath2").putExtra("point", "0");
    }

    static yazililar open(String gorsel, String sinif) {
        setPref("sinif", sinif);
        // The same value serves as both "gorsel" and "ders", as MainActivity sends them.
        return Robolectric.buildActivity(yazililar.class, new Intent().putExtra("gorsel", gorsel).putExtra("ders", gorsel)).setup().get();
    }

    static String texts(TextView... views) {
        StringJoiner texts = new StringJoiner(" ");
        for (TextView view : views) {
            texts.add(view.getText());
        }
        return texts.toString();
    }

    static int image(ImageView view) {
        // The resource id the drawable was inflated from, so a test can compare it with an
        // R.drawable entry.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void resultShowsScoreAndAddsEachAttempt() {
        yaziliresult first = Robolectric.buildActivity(yaziliresult.class, extras("6", "2", "2")).setup().get();
        // 6 right out of 6 + 2 + 2 = 10 gives 60, even though the "point" extra says "0".
        assertEquals("60", first.tv_point.getText().toString());
        assertEquals("01:02:05", first.saat.getText() + ":" + first.dakika.getText() + ":" + first.saniye.getText());
        // ts is the sum of the three counts: 6 + 2 + 2 = 10.
        assertEquals("10", examcat.find(examcat.class, "tid = ?", "ymath2").get(0).getTs());

        // recreate() runs the screen twice with the same extras, yet only one attempt may be
        // added: 10 + 4 = 14 questions, 6 + 3 = 9 right, 2 + 1 = 3 wrong, all still in one row.
        // The score shown is 3 out of 4, which is 75.
        yaziliresult rotated = Robolectric.buildActivity(yaziliresult.class, extras("3", "1", "0")).setup().recreate().get();
        assertEquals("75", rotated.tv_point.getText().toString());
        List<examcat> rows = examcat.find(examcat.class, "tid = ?", "ymath2");
        assertEquals(1, rows.size());
        assertEquals("14", rows.get(0).getTs());
        assertEquals("9", rows.get(0).getDs());
        assertEquals("3", rows.get(0).getYs());

        // The finish button leads back to the home screen.
        first.bitir.performClick();
        opens(MainActivity.class);
    }

    @Test
    public void resultWithAMissingExtraShowsAndSavesNothing() {
        Intent intent = extras("6", "2", "2");
        // If any one extra is missing, the score must stay blank and no row may be written.
        intent.removeExtra("point");
        yaziliresult activity = Robolectric.buildActivity(yaziliresult.class, intent).setup().get();
        assertEquals("", activity.tv_point.getText().toString());
        assertTrue(examcat.listAll(examcat.class).isEmpty());
    }

    @Test
    public void slotsShowSavedTotalsOrZeros() {
        // Saves one ymath2 attempt with 6 right, 2 wrong and 2 blank before the slots are opened.
        Robolectric.buildActivity(yaziliresult.class, extras("6", "2", "2")).setup();
        yazililar activity = open("math", "5");
        // Slot 1 has no saved row, so all four of its fields read "0".
        assertEquals("0 0 0 0", texts(activity.y1soru, activity.y2dogru, activity.y3yanlis, activity.y5puan));
        // Slot 2 uses views y6 to y10 and shows the saved 10 questions, 6 right, 2 wrong and a
        // score of 60. ymath2 is "y" plus the subject plus the slot number.
        assertEquals("10 6 2 60", texts(activity.y6soru, activity.y7dogru, activity.y8yanlis, activity.y10puan));
        assertEquals("0 0 0 0", texts(activity.y16soru, activity.y17dogru, activity.y18yanlis, activity.y20puan));
    }

    @Test
    public void titleAndImagesFollowSubjectAndGrade() {
        // With no subject, the generic title is used.
        assertEquals("Yazılı Hazırlık", open(null, "5").getTitle());
        yazililar math = open("math", "5");
        assertEquals("Matematik Yazılıları", math.getTitle());
        assertEquals(R.drawable.math, image(math.g4));
        assertEquals("Sosyal Bilgiler Yazılıları", open("sosyal", "5").getTitle());
        // The social studies title depends on the grade: grades 2 and 7 get names other than grade
        // 5's, and grade 7 also gets its own image.
        assertEquals("Hayat Bilgisi Yazılıları", open("sosyal", "2").getTitle());
        yazililar inkilap = open("sosyal", "7");
        assertEquals("İnkılap Tarihi Yazılıları", inkilap.getTitle());
        assertEquals(R.drawable.inkilap, image(inkilap.g1));
    }

    @Test
    public void noticeOnFirstVisitOnlyAndBannerWithAds() {
        ViewGroup banner = open("fen", "5").findViewById(R.id.adView);
        // While ads are on, the banner container holds one child; once "noads" is "1", it holds
        // none.
        assertEquals(1, banner.getChildCount());
        setPref("noads", "1");
        banner = open("fen", "5").findViewById(R.id.adView);
        assertEquals(0, banner.getChildCount());
        // Two opens show only one notice dialog in total.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void examCountsAnswersIntoResult() throws Exception {
        // A working API code is needed, so the grade is chosen through profil the way a user would
        // choose it.
        chooseGrade(5);
        yaziliexam exam = Robolectric.buildActivity(yaziliexam.class, new Intent().putExtra("ders", "math2").putExtra("id", "1")).setup().get();
        assertTrue(waitFor(() -> exam.sorular.length() == 3));
        // The index of the right letter within a to d. The first tap is right; the second is
        // shifted by one place and is therefore wrong.
        int right = "abcd".indexOf(exam.sorular.getJSONObject(0).getString("cevap"));
        exam.butonlar[right].performClick();
        right = "abcd".indexOf(exam.sorular.getJSONObject(1).getString("cevap"));
        exam.butonlar[(right + 1) % 4].performClick();
        ((ViewGroup) exam.soru.getParent()).getChildAt(5).performClick();
        Intent result = opens(yaziliresult.class);
        assertEquals("1", result.getStringExtra("ds"));
        assertEquals("1", result.getStringExtra("ys"));
        assertEquals("1", result.getStringExtra("bos"));
        // One right out of three: 100 / 3 = 33.
        assertEquals("33", result.getStringExtra("point"));
        // tid is "y" followed by the ders extra.
        assertEquals("ymath2", result.getStringExtra("tid"));
        assertTrue(exam.isFinishing());

        // Answering all three questions with button A ends the exam without the finish button. bos
        // is then 3 - ds - ys = 0, whichever answers were right.
        yaziliexam all = Robolectric.buildActivity(yaziliexam.class, new Intent().putExtra("ders", "turkce2")).setup().get();
        assertTrue(waitFor(() -> all.sorular.length() == 3));
        for (int i = 0; i < 3; i++) {
            all.butonlar[0].performClick();
        }
        assertEquals("0", opens(yaziliresult.class).getStringExtra("bos"));
    }
}
