package com.galvarel.ghorebosheporikkha;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.squareup.picasso.Cache;
import com.squareup.picasso.Downloader;
import com.squareup.picasso.Picasso;

import com.galvarel.ghorebosheporikkha.ui.login.ExamActivity;
import com.galvarel.ghorebosheporikkha.ui.login.RegisterActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import replacementserver.ReplacementServer;

/**
 * Plays the host's part for the tests, as Android and the user would (with TestMyApplication):
 * the replacement server on this machine, the Google account chooser's answer, images served
 * locally, and time passing on the main looper.
 */
public final class TestHost {
    static ReplacementServer server;

    private TestHost() {
    }

    /** Image URLs the app asked Picasso for (question video thumbnails), answered locally. */
    public static final List<String> imageRequests = new CopyOnWriteArrayList<>();

    /**
     * Installs a Picasso whose downloader answers every URL with a small local bitmap, so that no
     * thumbnail load (YoutubeVideoController: https://img.youtube.com/...) reaches the internet.
     * TestMyApplication calls it for each test.
     */
    public static void localImages(Context context) {
        try {
            Field singleton = Picasso.class.getDeclaredField("singleton");
            singleton.setAccessible(true);
            singleton.set(null, null); // the last test's instance, bound to its application
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        Picasso.setSingletonInstance(new Picasso.Builder(context)
                .memoryCache(Cache.NONE)
                .downloader(new Downloader() {
                    @Override
                    public Response load(Uri uri, int networkPolicy) {
                        imageRequests.add(uri.toString());
                        return new Response(Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888), false);
                    }

                    @Override
                    public void shutdown() {
                    }
                }).build());
    }

    /** Starts the replacement server once, where the app's server_url setting points. */
    public static synchronized void startServer() {
        if (server == null) {
            server = ReplacementServer.start(Uri.parse(
                    RuntimeEnvironment.getApplication().getString(R.string.server_url)).getPort());
        }
    }

    /** Idles the main looper (letting its clock run) until the condition holds or 20 s pass. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
            }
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
        shadow.getNextStartedActivity(); // the same request, from the list of all started activities
        Intent data = new Intent();
        if (id != null) {
            data.putExtra(GoogleSignIn.EXTRA_ID, id)
                    .putExtra(GoogleSignIn.EXTRA_DISPLAY_NAME, name)
                    .putExtra(GoogleSignIn.EXTRA_EMAIL, id + "@mail.example");
        }
        shadow.receiveResult(request.intent, id == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
    }

    /** The launcher screen, signed in with the given Google account; waits for MainActivity's start. */
    public static Intent signInUntilHome(String googleId, String name) {
        startServer();
        RegisterActivity login = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ShadowActivity shadow = Shadows.shadowOf(login);
        while (shadow.getNextStartedActivityForResult() != null) ; // what earlier screens started
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        answerSignIn(login, googleId, name);
        View register = login.findViewById(R.id.register);
        waitFor(() -> shadow.peekNextStartedActivity() != null || register.getVisibility() == View.VISIBLE);
        if (register.getVisibility() == View.VISIBLE) {
            ((TextView) login.findViewById(R.id.name)).setText(name);
            ((TextView) login.findViewById(R.id.university)).setText("Test University");
            ((TextView) login.findViewById(R.id.dpt)).setText("CSE");
            register.performClick();
            waitFor(() -> shadow.peekNextStartedActivity() != null);
        }
        return shadow.getNextStartedActivity();
    }

    /** The home screen of a user (registered first when the Google id is new), with its data loaded. */
    public static MainActivity home(String googleId, String name) {
        return homeController(googleId, name).get();
    }

    /** As home, with the controller that can take the screen through the rest of its life. */
    public static ActivityController<MainActivity> homeController(String googleId, String name) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, signInUntilHome(googleId, name)).setup();
        MainActivity home = controller.get();
        waitFor(() -> home.tname.getText().toString().equals(name)
                && !home.texam_name.getText().toString().isEmpty());
        return controller;
    }

    /** From the home screen: an archive category's button, then "read" on its first exam; the ExamActivity it opens. */
    public static ExamActivity readFromArchive(MainActivity home, int categoryButton) {
        home.findViewById(categoryButton).performClick();
        RecyclerView list = home.findViewById(R.id.rv_archive_exams);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.b_read).performClick();
        ExamActivity exam = Robolectric.buildActivity(ExamActivity.class,
                Shadows.shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView questions = (RecyclerView) ((ViewGroup) exam.findViewById(R.id.container)).getChildAt(0);
        waitFor(() -> questions.getAdapter().getItemCount() > 0 && questions.findViewHolderForAdapterPosition(0) != null);
        return exam;
    }
}
