/*
 * Checks from the home screen which exam buttons open an ExamActivity and which are refused with a
 * toast, and that each enroll button starts a payment on the local gateway. timedHome waits for
 * the server time and then runs the main looper just past one 9-second tick. click reports the
 * toast a click adds. openedExam takes the started intent and checks that it targets ExamActivity
 * with both mode flags false and a current time within four hours after the exam's start. The
 * tests cover live and daily starts, paid-module refusals, and a start once paid days are saved.
 * They also cover the payment page, the button text and the unchanged unpaid account for each
 * enroll button.
 */
package com.galvarel.ghorebosheporikkha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.galvarel.ghorebosheporikkha.Models.Exam;
import com.galvarel.ghorebosheporikkha.network.TokenResponse;
import com.galvarel.ghorebosheporikkha.ui.login.ExamActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;

/** J6 live and daily exam start, J7 paid modules' exam start, J8 payment start. */
@RunWith(RobolectricTestRunner.class)
public class StartExamAndPaymentTest {
    static final String NOT_RUNNING = "পরীক্ষাটি এখন চলছে না";
    static final String ONLY_PAID = "শুধু পেইড একাউন্টে পরীক্ষা দেয়া যায়";

    /** The home screen once the server's time has come and the modules' 9-second timer has run. */
    static MainActivity timedHome(String googleId, String name) {
        MainActivity home = TestHost.home(googleId, name);
        // Until the server time has arrived, no module has a current time to compare with the
        // exam's start.
        TestHost.waitFor(() -> home.tlong_servertime != 0);
        // 9100 ms is just over one 9-second tick, so every module's status and running flag are
        // set before any click.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9100));
        return home;
    }

    /** Clicks and returns the toast it showed (null if none). */
    static String click(View view) {
        // Counts are compared rather than texts, because the latest toast may be left over from an
        // earlier click.
        int toasts = ShadowToast.shownToastCount();
        HomeScreenTest.click(view);
        return ShadowToast.shownToastCount() > toasts ? ShadowToast.getTextOfLatestToast() : null;
    }

    static Exam openedExam(MainActivity home) throws Exception {
        Intent intent = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(ExamActivity.class.getName(), intent.getComponent().getClassName());
        // Both extras default to true here, so a missing extra fails the same way a true one does.
        assertFalse(intent.getBooleanExtra("larc", true));
        assertFalse(intent.getBooleanExtra("readingmode", true));
        Exam exam = (Exam) intent.getSerializableExtra("exam");
        long start = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(exam.getExam_time()).getTime();
        long now = intent.getLongExtra("ltimenow", -1);
        // ltimenow must lie strictly after the start and less than four hours after it, the widest
        // window, the daily exam's 240 minutes.
        assertTrue(now > start && now < start + 4 * 3600_000L);
        return exam;
    }

    @Test
    public void liveAndDailyExamsOpenWhileRunningAndTheLiveOneIsRefusedOnceEnded() throws Exception {
        MainActivity home = timedHome("seed-student-2", "Karima Akter");
        // The live exam opens id 1 with no toast, and the daily one opens id 2.
        assertNull(click(home.b_time_status));
        assertEquals(1, openedExam(home).getId());
        assertNull(click(home.b_time_status_4_hour));
        assertEquals(2, openedExam(home).getId());

        // Thirty minutes of looper time let the timer ticks carry the live exam past its window,
        // so its status reads as ended.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        assertTrue(home.b_time_status.getText().toString().startsWith("পরীক্ষা শেষ, "));
        assertEquals(NOT_RUNNING, click(home.b_time_status));
        // The refusal starts no activity.
        assertNull(Shadows.shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void paidModulesRefuseAnUnpaidAccountAndOpenTheExamOncePaid() throws Exception {
        MainActivity home = timedHome("seed-student-3", "Tanvir Hasan");
        // These modules' exams are running now, so an unpaid click yields ONLY_PAID alone.
        View[] running = {home.btimestatus_primary, home.b_time_status_vocabulary, home.t_time_status_bcs_health};
        for (View start : running) {
            ShadowToast.reset();
            assertEquals(ONLY_PAID, click(start));
            assertEquals(1, ShadowToast.shownToastCount()); // no "not running" beside a running exam
        }
        // These modules' exams are not running: the latest toast is NOT_RUNNING, and ONLY_PAID was
        // shown as well.
        View[] notRunning = {home.t_time_status_math_english, home.bTime_status_others, home.t_time_status_bcs_beginner};
        for (View start : notRunning) {
            ShadowToast.reset();
            assertEquals(NOT_RUNNING, click(start));
            assertTrue(ShadowToast.showedToast(ONLY_PAID)); // the module's own refusal comes first
        }
        // English for all checks no payment itself: its upcoming exam is simply not running
        assertEquals(NOT_RUNNING, click(home.b_time_status_english_for_all));
        assertNull(Shadows.shadowOf(home).getNextStartedActivity());

        // Saving 30 primary days through the app's TokenManager is enough for the next click on
        // the primary button to open exam 5 with no toast.
        TokenResponse user = home.tokenManager.getUserDetails();
        user.days_primary = 30; // paid by the test alone; the billing stand-in never pays
        home.tokenManager.saveUserDetails(user);
        assertNull(click(home.btimestatus_primary));
        assertEquals(5, openedExam(home).getId());
    }

    @Test
    public void eachEnrollButtonStartsAPaymentOnTheGatewayAndCountsMinutesWhileTheAccountStaysUnpaid() throws Exception {
        // A new Google id, so the user is registered first and has no paid days.
        MainActivity home = TestHost.home("t-pay-1", "Pay Tester");
        ShadowActivity shadow = Shadows.shadowOf(home);
        Button[] enroll = {home.benroll, home.b_enroll_status_english_for_all, home.b_enroll_status_math_english,
                home.b_enroll_status_primary, home.b_enroll_status_bcs_beginner, home.b_enroll_status_bcs_health};
        for (Button button : enroll) {
            assertTrue(button.isEnabled());
            assertNull(click(button));
            // The gateway page is started asynchronously after the click.
            TestHost.waitFor(() -> shadow.peekNextStartedActivity() != null);
            Intent page = shadow.getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            Uri url = page.getData();
            assertEquals("127.0.0.1", url.getHost());
            assertEquals("/gateway/page", url.getPath());
            String amount = button == home.b_enroll_status_bcs_health ? "100.0" : "50.0"; // the button's price
            // The page is fetched back and must name this payment's tran_id, the button's price
            // and that it is still unpaid.
            assertTrue(HomeScreenTest.fetch(url.toString()).contains(url.getQueryParameter("tran_id") + ", " + amount + " BDT (not paid)"));
            assertEquals("পেমেন্ট শুরু হয়েছে, অতিক্রান্ত হয়েছে 0 মিনিট", button.getText().toString());
            assertFalse(button.isEnabled());
        }

        // A fresh home screen for the same user still shows 0 days and no payment. The primary
        // enroll button stays disabled, which PaidModuleRulesTest shows happens while unpaid only
        // within fifteen minutes of a payment start.
        MainActivity again = TestHost.home("t-pay-1", "Pay Tester");
        assertEquals(0, again.tokenManager.getUserDetails().days);
        assertEquals("পেমেন্টঃ (করা নেই)", again.t_payment_days_remaining_primary.getText().toString());
        assertFalse(again.b_enroll_status_primary.isEnabled());
    }
}
