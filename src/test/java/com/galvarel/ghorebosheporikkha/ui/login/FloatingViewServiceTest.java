/*
 * Checks that FloatingViewService submits the saved marks in the background and keeps trying until
 * the server accepts them. The first test stops the shared server, submits from a live exam, and
 * checks the values saved in TokenManager and the service the activity starts. It then lets the
 * first attempt fail, starts a new server, signs in again, and sees the next attempt succeed and
 * update both the button and the notification. The second test seeds TokenManager by hand and
 * checks three cases: a start with PLAY_ACTION sends nothing, a plain start submits and stops
 * itself 10 s later, and a later start stops once the server already has the answers.
 */
package com.galvarel.ghorebosheporikkha.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import com.galvarel.ghorebosheporikkha.MainActivity;
import com.galvarel.ghorebosheporikkha.R;
import com.galvarel.ghorebosheporikkha.TestHost;
import com.galvarel.ghorebosheporikkha.Models.Result.ResultDataForUser;
import com.galvarel.ghorebosheporikkha.network.TokenManager;
import com.galvarel.ghorebosheporikkha.shared.Utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import replacementserver.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class FloatingViewServiceTest {

    /** Stops the shared server (the net is gone) and gives back the field that holds it. */
    static Field stopServer() throws Exception {
        // TestHost keeps its server in a private static field, so reflection reads it with
        // get(null). Once the server is stopped, every request fails as it would with no network.
        // The field is returned so the caller can put a new server in its place.
        Field f = TestHost.class.getDeclaredField("server");
        f.setAccessible(true);
        ((ReplacementServer) f.get(null)).stop();
        return f;
    }

    @Test
    public void failedSubmitIsRetriedByTheServiceUntilTheServerAccepts() throws Exception {
        // The first tick is a correct answer and the second a wrong one. Together they give the
        // 0.75 marks checked below, and the answer string has A in its first two places and Z in
        // the other eight.
        ExamActivity exam = ExamActivityTest.openLiveExam("t-exam-10").get();
        ExamActivityTest.tick(exam, 0, R.id.chka); // correct
        ExamActivityTest.tick(exam, 1, R.id.chka); // wrong
        Application app = RuntimeEnvironment.getApplication();
        // Android's part: the service that a bind to FloatingViewService creates, and its binder
        ServiceController<FloatingViewService> service = Robolectric.buildService(FloatingViewService.class);
        // Robolectric's bindService only connects if a binder is registered for the component, so
        // the service's own onBind result is registered for the activity's bind to receive.
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FloatingViewService.class), service.get().onBind(null));
        ShadowLooper looper = Shadows.shadowOf(Looper.getMainLooper());
        TextView submit = exam.findViewById(R.id.bsubmitMarks);

        // The server is stopped before the taps so that the submit the taps trigger fails.
        Field server = stopServer();
        // The finally block puts a running server back in the static field even when an assertion
        // fails, because later tests in the same run use it.
        try {
            for (int n = 0; n < 3; n++) ExamActivityTest.tap(submit);
            // Peeking does not consume the queued start, so getNextStartedService on the next line
            // still returns it.
            TestHost.waitFor(() -> Shadows.shadowOf(app).peekNextStartedService() != null);
            Intent started = Shadows.shadowOf(app).getNextStartedService();
            assertEquals(FloatingViewService.class.getName(), started.getComponent().getClassName());
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("মার্ক সাবমিট হচ্ছে"));
            // These are the values the service will resubmit: the answer string, the marks as a
            // float, and exam number 1, which is the exam read back at the end.
            TokenManager saved = TokenManager.INSTANCE;
            assertEquals("AAZZZZZZZZ", saved.getStrAns());
            assertEquals(0.75f, saved.getMarks(), 1e-6);
            assertEquals(1, saved.getLastGivenExamNumber());

            // The service is started with the exact Intent the activity sent, using flags 0 and
            // start id 1.
            service.withIntent(started).create().startCommand(0, 1);
            Notification shown = Shadows.shadowOf(service.get()).getLastForegroundNotification();
            assertEquals("মার্ক সাবমিট চলছে, এখানে টাচ করবেন না", shown.extras.getString(Notification.EXTRA_TITLE));
            // the first try fails: the next one is set 2 minutes ahead
            long now = SystemClock.uptimeMillis();
            TestHost.waitFor(() -> looper.getLastScheduledTaskTime().toMillis() >= now + 119000);
            // Only one of the two minutes passes here, so the retry is not yet due while the
            // server is replaced.
            looper.idleFor(Duration.ofMinutes(1));
        } finally {
            // The new server listens on the port taken from server_url, so the app's configured
            // address reaches it without any change.
            server.set(null, ReplacementServer.start(Uri.parse(app.getString(R.string.server_url)).getPort()));
        }
        // the new server has lost the session: the user signs in again, and the saved token is new
        TestHost.signInUntilHome("t-exam-10", "Exam Taker");
        // While the retry is waiting, the button still shows the submitting message.
        assertEquals("মার্ক সাবমিট হচ্ছে, নেট কানেকশন সচল রাখুন, অ্যাপস টি মিনিমাইজ করে রাখতে পারেন, মোবাইলের নোটিফিকেশন দেখুন",
                submit.getText().toString());
        // This second minute completes the two-minute delay, so the retry runs against the new
        // server with the new token.
        looper.idleFor(Duration.ofMinutes(1));
        TestHost.waitFor(() -> submit.getText().toString().equals("মার্ক সাবমিট সফল"));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The result is read from the notification with id FOREGROUND_SERVICE, which is where the
        // test expects the service's success title after the upload.
        Notification done = Shadows.shadowOf(nm).getNotification(Constants.NOTIFICATION_ID.FOREGROUND_SERVICE);
        assertEquals("মার্ক সামিট সফল", done.extras.getString(Notification.EXTRA_TITLE));
        // The server now holds exam 1's result with the same answer string and marks that were
        // saved before the failure.
        ResultDataForUser result = ExamActivityTest.result(exam, 1);
        assertEquals("AAZZZZZZZZ", result.getq_ans());
        assertEquals(0.75, result.getmarks_obtained(), 1e-9);
    }

    @Test
    public void serviceStopsOnceTheServerHasTheAnswersAndItsActionsStartNoSubmit() throws Exception {
        // home signs in a fresh user. The TokenManager values set below stand for an exam already
        // taken, so the service has something to submit.
        MainActivity home = TestHost.home("t-service-1", "Service Taker");
        TokenManager saved = TokenManager.INSTANCE;
        saved.updateLastExamNumber(1);
        saved.setMarks(1f);
        saved.setStrAns("AZZZZZZZZZZZ");
        saved.setIsFourHourExam(false);
        Application app = RuntimeEnvironment.getApplication();

        // "Stop Window" tapped on the notification: the service is in the foreground on its channel, and sends nothing
        ServiceController<FloatingViewService> tapped = Robolectric.buildService(FloatingViewService.class,
                new Intent(app, FloatingViewService.class).setAction(Constants.ACTION.PLAY_ACTION)).create();
        Notification first = Shadows.shadowOf(tapped.get()).getLastForegroundNotification();
        assertEquals("snap map channel", first.getChannelId());
        assertNotNull(first.getSmallIcon());
        tapped.startCommand(0, 1);
        // This is real time, because a request would run on another thread; idling the looper
        // afterwards runs any callbacks it posted.
        Thread.sleep(500); // time for a request, were one sent
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // A null result for exam 1 on the server shows that the PLAY_ACTION start submitted
        // nothing.
        assertNull(Utility.initializeApiClientWithAuthForActivity(home).getResultForUserForExam(1).execute().body().getData());

        // accepted: the service stops itself 10 s later
        ServiceController<FloatingViewService> service = Robolectric.buildService(FloatingViewService.class).create().startCommand(0, 2);
        TestHost.waitFor(() -> ShadowToast.showedToast("Marks Submit Sucessfull"));
        // Ten seconds of looper time is when the test expects the service to stop itself after
        // success.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(Shadows.shadowOf(service.get()).isStoppedBySelf());

        // started again (as after a restart): the server has these answers already, so it stops, with no retry
        ServiceController<FloatingViewService> again = Robolectric.buildService(FloatingViewService.class).create().startCommand(0, 3);
        TestHost.waitFor(() -> Shadows.shadowOf(again.get()).isStoppedBySelf());
    }
}
