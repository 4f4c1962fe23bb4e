/*
 * Runs the register screen under Robolectric against a local server on port 8765, answers its
 * account request, lets simulated and real time pass for network replies, and prints each screen's
 * visible text. If the register screen then starts MainActivity, that activity is built from the
 * same intent, given time and printed too.
 */
package com.galvarel.ghorebosheporikkha;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvarel.ghorebosheporikkha.ui.login.RegisterActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import replacementserver.ReplacementServer;

/**
 * Starts the app under Robolectric, playing the host's part and no more: Android's default
 * uncaught-exception handler, the launcher activity, the Google account chooser (answered with the
 * account named by -Daccount=…), time passing while replies arrive; prints each screen's text.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @BeforeClass
    public static void androidRuntime() {
        // Runs once before the test; an exception escaping any thread is printed with its stack
        // trace.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> e.printStackTrace());
    }

    @Test
    public void start() {
        ReplacementServer server = ReplacementServer.start(8765);
        String account = System.getProperty("account", "seed-student-1");
        Activity screen = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ShadowActivity shadow = Shadows.shadowOf(screen);
        idle(2);
        // Expects the register screen to have asked for an account within the first two seconds;
        // that request is the one answered below.
        ShadowActivity.IntentForResult chooser = shadow.getNextStartedActivityForResult();
        Intent answer = new Intent().putExtra(GoogleSignIn.EXTRA_ID, account)
                .putExtra(GoogleSignIn.EXTRA_DISPLAY_NAME, account)
                .putExtra(GoogleSignIn.EXTRA_EMAIL, account + "@mail.example");
        shadow.receiveResult(chooser.intent, Activity.RESULT_OK, answer);
        idle(6);
        print(screen);
        // Only a start of MainActivity leads on; any other next activity, or none, ends the run
        // after one screen.
        Intent next = shadow.getNextStartedActivity();
        if (next != null && next.getComponent() != null
                && next.getComponent().getClassName().equals(MainActivity.class.getName())) {
            Activity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            idle(12);
            print(home);
        }
        server.stop();
    }

    static void idle(int seconds) {
        // Each step moves the main looper's clock 200 ms and also sleeps 200 ms of real time so
        // replies from other threads can be posted; idle(2) runs 10 steps. An interrupt ends the
        // wait early.
        for (int i = 0; i < seconds * 5; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    static void print(Activity activity) {
        System.out.println("==== " + activity.getClass().getSimpleName() + " ====");
        print(activity.getWindow().getDecorView());
    }

    static void print(View view) {
        // A hidden view skips its whole subtree; text views, buttons included, print only
        // non-empty text.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
