package com.galvarel.ghorebosheporikkha;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.util.function.BooleanSupplier;

import replacementserver.ReplacementServer;

/**
 * Plays the host's part for the tests, as Android and the user would: the default uncaught
 * exception handler that Android's runtime always has, the replacement server on this machine,
 * the Google account chooser's answer, and time passing on the main looper.
 */
public final class TestHost {
    static ReplacementServer server;

    private TestHost() {
    }

    /** Call from a @BeforeClass, before the Application is created. */
    public static synchronized void setUp() {
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler((t, e) -> e.printStackTrace());
        }
        if (server == null) {
            try {
                server = ReplacementServer.start(8765);
            } catch (RuntimeException alreadyRunning) {
                // another sandbox of this JVM started it
            }
        }
    }

    /** Idles the main looper (letting its clock run) until the condition holds or 20 s pass. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Answers the pending Google sign-in request with the given account (null id = cancelled). */
    public static void answerSignIn(Activity activity, String id, String name) {
        ShadowActivity shadow = Shadows.shadowOf(activity);
        waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        Intent data = new Intent();
        if (id != null) {
            data.putExtra(GoogleSignIn.EXTRA_ID, id)
                    .putExtra(GoogleSignIn.EXTRA_DISPLAY_NAME, name)
                    .putExtra(GoogleSignIn.EXTRA_EMAIL, id + "@mail.example")
                    .putExtra(GoogleSignIn.EXTRA_PHOTO_URL, "http://127.0.0.1:8765/photo/" + id);
        }
        shadow.receiveResult(request.intent, id == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
    }
}
