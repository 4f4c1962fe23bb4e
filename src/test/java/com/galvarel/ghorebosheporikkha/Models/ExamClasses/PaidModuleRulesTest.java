/*
 * Checks, under Robolectric, that each paid exam module decides on its own whether its exam may
 * start, using the paid-day counts written into the "prefs" SharedPreferences that its
 * TokenManager reads. The module helper builds a fresh module by reflection and resets the shared
 * fields c, prefs and tokenManager, so pay has to be called after module to write into that
 * module's preferences. The first test tries every module against every days key. It expects a
 * start only on the module's own keys, and otherwise exactly one ONLY_PAID toast. The second test
 * drives the enroll button and the payment text through the unpaid, payment-started and paid
 * states.
 */
package com.galvarel.ghorebosheporikkha.Models.ExamClasses;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.TextView;

import com.galvarel.ghorebosheporikkha.Models.Exam;
import com.galvarel.ghorebosheporikkha.Models.ExamClasses.SupportClasses.ExamModule;
import com.galvarel.ghorebosheporikkha.Models.ExamClasses.SupportClasses.ExamModuleUI;
import com.galvarel.ghorebosheporikkha.TestHost;
import com.galvarel.ghorebosheporikkha.network.TokenManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Each module's own paid check and payment button, with the paid days the tests write into "prefs". */
@RunWith(RobolectricTestRunner.class)
public class PaidModuleRulesTest {
    /**
     * Every paid-day key the tests write; each module is checked against all of them, one key at a
     * time.
     */
    static final String[] DAYS = {"days", "days_bank", "days_primary", "days_math_english", "days_bcs_beginner", "days_bcs_health"};
    static final String ONLY_PAID = "শুধু পেইড একাউন্টে পরীক্ষা দেয়া যায়";
    /**
     * Space-separated so the test can split it; its first key, "days", is the one used for the
     * paid-but-no-exam check.
     */
    static final String ANY = "days days_bank days_primary days_math_english"; // paid in any of these
    /**
     * The unpaid enroll-button text shared by most modules; InstantExam and BcsHealth carry their
     * own texts in the second test's table.
     */
    static final String PAY = "পেমেন্ট করুন (৫০ টাকায় ৩০ দিন)";

    /**
     * Reassigned by every call to module, so each test step reads and writes the preferences of
     * the module built last.
     */
    Context c;
    SharedPreferences prefs;
    TokenManager tokenManager;

    /**
     * Reflection lets one table of classes cover all modules, but each class needs a public
     * constructor with exactly these four parameter types, or getConstructor throws and the test
     * fails; the int argument is always 1.
     */
    ExamModule module(Class<? extends ExamModule> type) throws Exception {
        c = RuntimeEnvironment.getApplication();
        prefs = c.getSharedPreferences("prefs", Context.MODE_PRIVATE);
        tokenManager = new TokenManager(prefs);
        // The second test reaches the enroll button and the payment-days view back through
        // module.examModuleUI, so these views are the ones it asserts on.
        ExamModuleUI ui = new ExamModuleUI(new TextView(c), new TextView(c), new TextView(c), new TextView(c),
                new Button(c), new TextView(c), new TextView(c), c);
        return type.getConstructor(Context.class, int.class, TokenManager.class, ExamModuleUI.class)
                .newInstance(c, 1, tokenManager, ui);
    }

    /**
     * Clears first so that at most one days key is set per check; a null key leaves the account
     * with no paid days at all.
     */
    void pay(String key) {
        // commit writes synchronously, so the module sees the new value on the very next call.
        prefs.edit().clear().commit();
        if (key != null) prefs.edit().putInt(key, 30).commit();
    }

    @Test
    public void eachModuleStartsItsExamOnlyWhenPaidOnItsOwnDays() throws Exception {
        Object[][] modules = { // module, the days that pay it (null: starts unpaid)
                {InstantExam.class, null}, {EightHourDailyExam.class, null}, {EnglishForAllExam.class, null},
                {BasicMathEnglishExam.class, "days_math_english"}, {PrimaryExam.class, "days_primary"},
                {BcsBeginner.class, "days_bcs_beginner"}, {BcsHealth.class, "days_bcs_health"},
                {VocabularyExam.class, ANY}, {OthersExam.class, ANY}};
        for (Object[] m : modules) {
            ExamModule module = module((Class<? extends ExamModule>) m[0]);
            String paying = (String) m[1];
            // A module with a payment rule needs an exam set as well as paid days; the check after
            // the loop shows it refuses silently with none.
            module.setExam(new Exam());
            for (String key : DAYS) {
                pay(key);
                // Example: VocabularyExam with "days_bank" finds that key among the four in ANY,
                // so a start is expected, while "days_bcs_beginner" is not among them, so a
                // refusal with one toast is expected; a null entry expects a start on every key.
                boolean paid = paying == null || Arrays.asList(paying.split(" ")).contains(key);
                // The count is taken before the call so the next assertion demands exactly one new
                // toast on refusal and none on a start.
                int toasts = ShadowToast.shownToastCount();
                assertEquals(m[0] + " " + key, paid, module.isExam_can_be_started_now());
                assertEquals(paid ? toasts : toasts + 1, ShadowToast.shownToastCount());
                if (!paid) assertEquals(ONLY_PAID, ShadowToast.getTextOfLatestToast());
            }
            // Only modules with a payment rule: paid but without an exam, the start must be
            // refused with no toast at all.
            if (paying != null) {
                pay(paying.split(" ")[0]);
                module.setExam(null);
                int toasts = ShadowToast.shownToastCount();
                assertEquals("paid, no exam: " + m[0], false, module.isExam_can_be_started_now());
                assertEquals(toasts, ShadowToast.shownToastCount());
            }
        }
    }

    @Test
    public void paymentButtonShowsMinutesForFifteenMinutesAfterAPaymentStartsUntilPaid() throws Exception {
        Object[][] modules = { // module, its days, its expiry, the unpaid button
                {InstantExam.class, "days", "expiry_date", "প্রতিযোগিতামূলক + দৈনিক পরীক্ষা (৫০ টাকায় ৩০ দিন)"},
                {EnglishForAllExam.class, "days_bank", "expiry_bank", PAY},
                {BasicMathEnglishExam.class, "days_math_english", "expiry_basic_math_and_english", PAY},
                {PrimaryExam.class, "days_primary", "expiry_primary_assist_teacher", PAY},
                {BcsBeginner.class, "days_bcs_beginner", "expiry_bcs_beginner", PAY},
                {BcsHealth.class, "days_bcs_health", "expiry_bcs_health", "পেমেন্ট করুন (১০০ টাকায় ৩০ দিন)"}};
        for (Object[] m : modules) {
            ExamModule module = module((Class<? extends ExamModule>) m[0]);
            Button button = module.examModuleUI.getB_enroll();
            TextView payment = module.examModuleUI.getT_payment_days_remaining();
            // No paid days, so the button shows the unpaid or payment-started states.
            pay(null);
            // Three steps: -1 records no start and relies on a fresh module having none; 14 min 59
            // s ago is inside the fifteen-minute window and shows whole minutes, 14; exactly 15
            // minutes ago the window is over and the unpaid text returns.
            long[] ago = {-1, 14 * 60_000 + 59_000, 15 * 60_000};
            String[] text = {(String) m[3], "পেমেন্ট শুরু হয়েছে, অতিক্রান্ত হয়েছে 14 মিনিট", (String) m[3]};
            for (int i = 0; i < ago.length; i++) {
                // The start is set against the wall clock, so elapsed time is measured from now;
                // the second step keeps one second of margin below fifteen minutes.
                if (ago[i] >= 0) module.set_payment_start_time(System.currentTimeMillis() - ago[i]);
                module.paymentButtonUpdate();
                assertEquals(text[i], button.getText().toString());
                // The button is enabled in every step except the payment-started one, i == 1.
                assertEquals(m[0] + " " + i, i != 1, button.isEnabled());
            }
            // With no days key written, the payment text reports that no payment is made.
            module.setTextToPaymentFieldExpiredOrHowManyDaysRemaining();
            assertEquals("পেমেন্টঃ (করা নেই)", payment.getText().toString());

            // Each module is paid through its own days key and its own expiry key, as the table
            // pairs them.
            pay((String) m[1]);
            // The expiry is a yyyy-MM-dd HH:mm:ss string; the payment text is expected to show the
            // 30 paid days and this date as day/month/two-digit year.
            prefs.edit().putString((String) m[2], "2030-01-15 10:00:00").commit();
            // Once paid, the button shows the paid text and stays disabled, even though the last
            // payment start lies fifteen minutes back.
            module.paymentButtonUpdate();
            assertEquals("আপনি পেমেন্ট করেছেন", button.getText().toString());
            assertEquals(false, button.isEnabled());
            module.setTextToPaymentFieldExpiredOrHowManyDaysRemaining();
            assertEquals("পেমেন্টঃ 30 দিনের জন্য করা আছে, তাং 15/1/30 পর্যন্ত", payment.getText().toString());
        }
    }
}
