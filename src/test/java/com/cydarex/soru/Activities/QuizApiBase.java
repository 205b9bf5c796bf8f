/*
 * Base class for the Robolectric tests. Before each test it starts QuizServer on a free port with
 * data from stubs/quizapi/quiz.tsv and points the "soru.api" property at it; after each test it
 * stops the server. The static helpers pump the main looper, read started intents and shared
 * preferences, and register a grade the way a user would.
 */
package com.cydarex.soru.Activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cydarex.soru.Utils.PreferencesManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import quizapi.QuizServer;

/** Every test runs with the quiz API replacement on this machine, so none reaches the named host. */
@RunWith(RobolectricTestRunner.class)
public abstract class QuizApiBase {
    HttpServer server;

    @Before
    public void startApi() throws Exception {
        // Port 0 lets the system choose a free port; the port actually used is read back on the
        // next line.
        server = QuizServer.start(0, Path.of("stubs/quizapi/quiz.tsv"));
        System.setProperty("soru.api", "http://127.0.0.1:" + server.getAddress().getPort() + "/nouserquiz/api/");
    }

    @After
    public void stopApi() {
        // A delay of zero closes the server without waiting for open exchanges.
        server.stop(0);
    }

    /** Runs the main looper until the condition holds, for five seconds at most. */
    static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        // 100 rounds of 50 ms make up the five seconds. Each round runs the work posted to the
        // main looper, such as Volley replies, before the condition is checked again.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Checks once more so the caller gets the final state even after the time runs out.
        return condition.getAsBoolean();
    }

    static Intent next() {
        // Takes the oldest activity intent that has not been read yet, or null if there is none,
        // so each intent can be read only once.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static Intent opens(Class<?> activity) {
        Intent intent = next();
        // Fails unless the intent targets exactly the given class.
        assertEquals(activity.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static String pref(String key) {
        return PreferencesManager.getPrefData(RuntimeEnvironment.getApplication(), key);
    }

    static void setPref(String key, String value) {
        PreferencesManager.setPrefData(RuntimeEnvironment.getApplication(), key, value);
    }

    /** Chooses the grade on profil, as a user does, and waits for the API code. */
    static void chooseGrade(int sinif) throws InterruptedException {
        profil activity = Robolectric.buildActivity(profil.class).setup().get();
        // The ListView is the only child of the content frame, because profil sets it as its whole
        // content view.
        ListView liste = (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // Positions start at zero, so grade 5 is row 4.
        liste.performItemClick(null, sinif - 1, 0);
        // profil finishes only after the API code has been stored, so waiting for that means
        // registration is complete.
        waitFor(activity::isFinishing);
    }
}
