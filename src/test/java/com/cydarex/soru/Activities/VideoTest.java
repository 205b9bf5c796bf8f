/*
 * Robolectric tests of profil and videocategories against the local quiz server. They cover
 * registering a grade, walking from a grade's root categories into a category and then a video,
 * sending a user with no grade to profil, and getting no rows for an API code the server never
 * gave.
 */
package com.cydarex.soru.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class VideoTest extends QuizApiBase {
    static List<String> rows(videocategories activity) throws InterruptedException {
        // Waits for the adapter as the sign that loading has finished, then reads each row's text
        // by asking the adapter for that row's view.
        assertTrue(waitFor(() -> activity.liste.getAdapter() != null));
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < activity.liste.getCount(); i++) {
            titles.add(((TextView) activity.liste.getAdapter().getView(i, null, activity.liste)).getText().toString());
        }
        return titles;
    }

    @Test
    public void profilStoresGradeAndApiCode() throws Exception {
        chooseGrade(7);
        assertEquals("7", pref("sinif"));
        // The code that the local server issues is 32 characters long.
        assertEquals(32, pref("apicode").length());
        opens(MainActivity.class);
    }

    @Test
    public void browsesTheGradesCategoriesAndVideos() throws Exception {
        chooseGrade(5);
        videocategories root = Robolectric.buildActivity(videocategories.class).setup().get();
        // For grade 5, the root level must list exactly these three rows, in this order.
        assertEquals(List.of("Matematik", "Türkçe", "5. Sınıfa Giriş"), rows(root));
        assertEquals("Video Kategorileri", root.getTitle());

        // Row 0 is a category, so tapping it must open another videocategories, which then shows
        // that category's rows and name.
        root.liste.performItemClick(null, 0, 0);
        Intent cat = opens(videocategories.class);
        videocategories level = Robolectric.buildActivity(videocategories.class, cat).setup().get();
        assertEquals("Matematik", level.getTitle());
        assertEquals(List.of("Doğal Sayılar", "Kesirler"), rows(level));

        // Row 1 of that level is a video. It opens videodetails with its id, and the title shown
        // there is the row's text.
        level.liste.performItemClick(null, 1, 0);
        Intent video = opens(videodetails.class);
        assertEquals("512", video.getStringExtra("id"));
        assertEquals("Kesirler", Robolectric.buildActivity(videodetails.class, video).setup().get().getTitle());
    }

    @Test
    public void noGradeOpensProfil() {
        // With no grade stored, both screens finish at once and open profil, and videocategories
        // also shows a toast.
        assertTrue(Robolectric.buildActivity(videocategories.class).setup().get().isFinishing());
        opens(profil.class);
        assertEquals("Sınıf Seviyesi Seçmelisiniz.", ShadowToast.getTextOfLatestToast());
        assertTrue(Robolectric.buildActivity(yazililar.class).setup().get().isFinishing());
        opens(profil.class);
    }

    @Test
    public void unknownApiCodeGetsNoRows() throws Exception {
        setPref("sinif", "5");
        // A code the server never issued.
        setPref("apicode", "verilmemis");
        videocategories activity = Robolectric.buildActivity(videocategories.class).setup().get();
        // Expected to run out the full five seconds without an adapter being set.
        assertFalse(waitFor(() -> activity.liste.getAdapter() != null));
    }
}
