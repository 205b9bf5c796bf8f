/*
 * Keeps a stack of live screens. open builds and pushes each started activity, settle pumps the
 * main looper and follows the next started intent, and start replays the taps, dropping finished
 * screens before printing the top one. Text is found by a depth-first search over shown TextViews,
 * so the first match in view order wins.
 */
package com.cydarex.soru.Activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The README's start command: MainActivity under Robolectric with the quiz API replacement. It
 * prints what each screen shows; -Dclick="A|B" taps, in turn, the views whose text starts so.
 */
public class StartApp extends QuizApiBase {
    /**
     * The top of the stack is the screen that taps go to and that gets printed.
     */
    Deque<Activity> screens = new ArrayDeque<>();

    @Test
    public void start() throws Exception {
        open(new Intent().setClassName("com.cydarex.soru", MainActivity.class.getName()));
        show(screens.peek());
        // An empty or absent property yields one empty text, which is skipped.
        for (String text : System.getProperty("click", "").split("\\|")) {
            View view = text.isEmpty() ? null : find(screens.peek().getWindow().getDecorView(), text);
            if (view == null) {
                continue;
            }
            System.out.println("> " + text);
            // Rows inside a list react to item clicks, not to performClick, so the list is told
            // which position was tapped.
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                list.performItemClick(view, list.getPositionForView(view), 0);
            } else {
                view.performClick();
            }
            settle();
            // Pops finished screens from the top until one is still running or a further started
            // intent is waiting. The next() call removes such an intent without opening it.
            while (!screens.isEmpty() && screens.peek().isFinishing() && next() == null) {
                screens.pop();
            }
            show(screens.peek());
        }
    }

    void open(Intent intent) throws Exception {
        // The class named in the intent is loaded by reflection and must be an Activity.
        screens.push(Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get());
        settle();
    }

    /** Lets the answers arrive, then opens whatever screens were started. */
    void settle() throws Exception {
        // Twenty rounds of 50 ms give replies about one second to arrive.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        Intent intent = next();
        // An intent with no component, such as a store link, cannot be built as an activity here,
        // so it is only printed.
        if (intent != null && intent.getComponent() == null) {
            System.out.println("(" + intent + ")");
        } else if (intent != null) {
            // open calls settle again, so a chain of screens started one after another is followed
            // to its end.
            open(intent);
        }
    }

    static void show(Activity activity) {
        StringBuilder texts = new StringBuilder("== " + activity.getLocalClassName() + ": " + activity.getTitle());
        collect(activity.getWindow().getDecorView(), texts);
        // The latest toast is printed once and then cleared, so it does not appear again under the
        // next screen.
        System.out.println(texts + (ShadowToast.getTextOfLatestToast() == null ? "" : "\n   toast: " + ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    static void collect(View view, StringBuilder texts) {
        // A hidden view's whole subtree is skipped, even if its children are themselves marked
        // visible.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, so views such as blank buttons add no lines.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n   ").append(((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    static View find(View view, String text) {
        // isShown also requires every ancestor to be visible, so a match inside a hidden parent is
        // never tapped.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().startsWith(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
