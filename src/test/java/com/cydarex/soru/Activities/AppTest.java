/*
 * Robolectric tests, run against the local quiz server from QuizApiBase. They cover the URL
 * builders, the helper builders, the bottom-bar handlers of videocategories and yazililar, the
 * four exam slots and the rating button. Several tests store a grade first, because without one
 * those screens finish and send the user to profil. Each started screen is checked by reading the
 * next intent that the shadow application recorded.
 */
package com.cydarex.soru.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.graphics.BitmapKt$$ExternalSyntheticApiModelOutline0;

import com.cydarex.soru.Utils.URLGenerate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.StringJoiner;

import kotlin.streams.jdk8.StreamsKt$$ExternalSyntheticApiModelOutline0;

public class AppTest extends QuizApiBase {
    @Test
    public void urlBuilders() {
        // Clears the override that QuizApiBase set before each test, so the builders fall back to
        // their built-in base.
        System.clearProperty("soru.api");
        // The expected base when no override is set. Every URL is this base followed by a script
        // name and its query.
        String api = "https://api-host.example/nouserquiz/api/";
        assertEquals(api + "index2.php?get=x&apicode=k", URLGenerate.setDefaultURL("x", "k"));
        assertEquals(api + "index2.php?get=x&apicode=k&id=5", URLGenerate.setDefaultURLwithID("x", "k", "5"));
        assertEquals(api + "index2.php?get=regviaguest&sinif=7&android=a", URLGenerate.setRegisterGuestURL("7", "a"));
        assertEquals(api + "index2.php?get=temizle&apicode=k", URLGenerate.setTemizle("k"));
        // A null message is written into the query as the text "null".
        assertEquals(api + "index2.php?get=wrongques&apicode=k&question=3&umsg=null", URLGenerate.setWrongQuesURL("k", "3", null));
        // The parameters appear in the order ans, exam, total, sinif, which differs from the
        // argument order: answer, total, exam, grade.
        assertEquals(api + "index2.php?get=sendans&apicode=k&ans=a&exam=e&total=t&sinif=7", URLGenerate.setSendAnsURL("k", "a", "t", "e", "7"));
        assertEquals(api + "index2.php?get=rndquestions&apicode=k&limit=10&id=7", URLGenerate.setRndQuesURL("k", "10", "7"));
        assertEquals(api + "profil.php?get=a", URLGenerate.setprofilurl("a"));
        // Once set, the property replaces the whole base including its path, so "profil.php"
        // follows it directly.
        System.setProperty("soru.api", "http://127.0.0.1:1/");
        assertEquals("http://127.0.0.1:1/profil.php?get=a", URLGenerate.setprofilurl("a"));
    }

    @Test
    public void kotlinHelpers() {
        Context context = RuntimeEnvironment.getApplication();
        // Each builder is checked by building the object and reading back the id it was given.
        assertEquals("kanal", BitmapKt$$ExternalSyntheticApiModelOutline0.createNotificationBuilder(context, "kanal").build().getChannelId());
        assertEquals("kisayol", BitmapKt$$ExternalSyntheticApiModelOutline0.createShortcutInfoBuilder(context, "kisayol").setShortLabel("K").build().getId());
        BitmapKt$$ExternalSyntheticApiModelOutline0.noOp();
        BitmapKt$$ExternalSyntheticApiModelOutline0.noOp$1();
        BitmapKt$$ExternalSyntheticApiModelOutline0.noOp$2();
        // A fresh joiner with no parts prints only its prefix and suffix, and later parts are
        // separated by ", ".
        StringJoiner joiner = StreamsKt$$ExternalSyntheticApiModelOutline0.createStringJoiner(", ", "[", "]");
        assertEquals("[]", joiner.toString());
        assertEquals("[a, b]", joiner.add("a").add("b").toString());
        // A newly created future is not complete until something completes it.
        assertFalse(StreamsKt$$ExternalSyntheticApiModelOutline0.createCompletableFuture().isDone());
    }

    @Test
    public void bottomNavigation() throws Exception {
        setPref("sinif", "5");
        // The handlers and screens arrays line up by index: handler i must start screen i.
        String[] handlers = {"gohome", "gotestler", "goistatistik", "gofavori"};
        Class<?>[] screens = {MainActivity.class, categories.class, istatistik.class, favquestions.class};
        for (Activity activity : new Activity[]{Robolectric.buildActivity(videocategories.class).setup().get(),
                Robolectric.buildActivity(yazililar.class).setup().get()}) {
            // yazililar is driven through the first three handlers only; videocategories goes
            // through all four.
            for (int i = 0; i < (activity instanceof yazililar ? 3 : 4); i++) {
                activity.getClass().getMethod(handlers[i], View.class).invoke(activity, (Object) null);
                // Only the third handler, goistatistik, puts "link" with the value "1" on its
                // intent; the other handlers carry no link.
                assertEquals(i == 2 ? "1" : null, opens(screens[i]).getStringExtra("link"));
            }
            // After the navigation handlers, goback must finish the screen it was called on.
            activity.getClass().getMethod("goback", View.class).invoke(activity, (Object) null);
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void slotsStartTheirExam() {
        setPref("sinif", "5");
        // For ders "fen", slots go1 to go4 must start yaziliexam with "fen" plus the slot number.
        yazililar activity = Robolectric.buildActivity(yazililar.class, new Intent().putExtra("ders", "fen")).setup().get();
        activity.go1(null);
        assertExam("fen1");
        activity.go2(null);
        assertExam("fen2");
        activity.go3(null);
        assertExam("fen3");
        activity.go4(null);
        assertExam("fen4");
    }

    static void assertExam(String ders) {
        Intent intent = opens(yaziliexam.class);
        assertEquals(ders, intent.getStringExtra("ders"));
        // Every slot also passes the id "1".
        assertEquals("1", intent.getStringExtra("id"));
    }

    @Test
    public void rateOpensStoreListing() {
        setPref("sinif", "5");
        // The rating button needs no subject extras; only a stored grade is needed so that the
        // screen stays open.
        Robolectric.buildActivity(yazililar.class).setup().get().gopuanver(null);
        Intent intent = next();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // It must open this package's store listing through ACTION_VIEW.
        assertEquals("https://play.google.com/store/apps/details?id=com.cydarex.soru", intent.getDataString());
    }
}
