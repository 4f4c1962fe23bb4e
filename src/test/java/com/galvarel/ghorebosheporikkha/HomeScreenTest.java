/*
 * Robolectric tests of the main screen. They check the user details, the notice dialog and the
 * notice saved in preferences, and each section's exam name, date and status. Each status waits on
 * the server's time and a 9 s timer that stops when the screen is destroyed. Other tests check
 * that each section title hides only its own section, that the routine and result buttons open the
 * server's pages and that those pages respond, and that the three support buttons start mails with
 * different subjects. The click helper idles the main looper after each tap so the next tap is not
 * swallowed.
 */
package com.galvarel.ghorebosheporikkha;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDateTime;
import java.util.HashSet;
import java.util.Set;

/** J4 home screen, J5 section toggles, J20 routine and result pages, J21 mails. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * Indexed by DayOfWeek.ordinal(), so Monday is entry 0 and Sunday is entry 6.
     */
    static final String[] WEEKDAYS = {"সোম বার", "মঙ্গল বার", "বুধ বার", "বৃহস্পতি বার", "শুক্র বার", "শনি বার", "রবি বার"};

    static void click(View view) {
        view.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's debounce reset
    }

    static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void homeShowsUserNoticesAndEachSectionsExamWithServerTimedStatus() throws Exception {
        // Keeps the controller so the lifecycle can be driven to destroy at the end.
        ActivityController<MainActivity> screen = TestHost.homeController("seed-student-1", "Rahim Uddin");
        MainActivity home = screen.get();
        assertEquals("Physics", text(home.tdpt));
        assertEquals("রোল: 10001", text(home.troll));
        assertEquals("University of Dhaka", text(home.tuniversity));
        assertEquals(home.tokenManager.getUserDetails().user_phone, text(home.tphone));

        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Spoken & Written English এর নতুন পরীক্ষা আজ সন্ধ্যায়।",
                Shadows.shadowOf(notice).getMessage().toString());
        // The notices are also saved under "str_notice"; the empty default makes a missing value
        // fail the contains checks.
        String saved = home.getSharedPreferences("prefs", Context.MODE_PRIVATE).getString("str_notice", "");
        assertTrue(saved, saved.contains("আজকের লাইভ মডেল টেস্ট চলছে") && saved.contains("Spoken & Written English"));

        TextView[] names = {home.texam_name, home.texam_name_4_hour, home.texam_name_english_for_all, home.texam_name_primary,
                home.texam_name_math_english, home.t_exam_name_vocabulary, home.texam_name_others,
                home.texam_name_bcs_beginner, home.texam_name_bcs_health};
        String[] expected = {"লাইভ মডেল টেস্ট - ২১", "দৈনিক পরীক্ষা - বিজ্ঞান ***", "Spoken & Written English - 05",
                "প্রাইমারি প্রস্তুতি - ০৭", "Basic Math & English - 03", "Vocabulary Booster - 12",
                "অন্যান্য: কম্পিউটার ও আইসিটি", "বিসিএস বিগিনার - ০৪", "বিসিএস হেলথ - ০২"};
        for (int i = 0; i < names.length; i++) assertEquals("পরীক্ষার নামঃ " + expected[i], text(names[i]));
        // The exam time has a space between date and time; swapping it for 'T' gives the ISO form
        // that LocalDateTime.parse accepts.
        LocalDateTime start = LocalDateTime.parse(home.instantExam.getExam().getExam_time().replace(' ', 'T'));
        // The date is expected with day and month unpadded and the year taken mod 100, so a year
        // ending in 07 shows as 7.
        assertTrue(text(home.texam_date), text(home.texam_date).startsWith(WEEKDAYS[start.getDayOfWeek().ordinal()]
                + " তারিখঃ " + start.getDayOfMonth() + "/" + start.getMonthValue() + "/" + start.getYear() % 100 + " সময়ঃ "));
        assertEquals("সিলেবাসঃ বাংলা, ইংরেজি, গণিত, সাধারণ জ্ঞান", text(home.tsubcat));
        assertEquals("সময়ঃ 30 মিনিট", text(home.tdurataion));
        assertEquals("পেমেন্টঃ (করা নেই)", text(home.t_payment_days_remaining));

        // the server's time arrives (the looper clock held still): the status waits for the 9 s timer
        long end = System.currentTimeMillis() + 20000;
        // idle() runs queued main-looper work without moving its paused clock, and the short real
        // sleeps let the network reply arrive. The loop gives up after 20 s of real time.
        while (home.tlong_servertime == 0 && System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // With the clock held still, the timer has not fired yet, so the status still shows its
        // loading text.
        assertEquals("সময় লোড হচ্ছে...", text(home.b_time_status_4_hour));
        // Advancing the looper clock by 9.1 s fires the 9 s timer once.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9100));
        // The hours part is optional, since a running exam shows only minutes and seconds in its
        // first hour.
        assertTrue(text(home.b_time_status_4_hour), text(home.b_time_status_4_hour)
                .matches("পরীক্ষা দিতে এখানে চাপ দিন, পরীক্ষা চলছে (\\d+ ঘণ্টা )?\\d+ মিনিট \\d+ সেকেন্ড পার হয়েছে"));
        assertTrue(text(home.bTime_status_others), text(home.bTime_status_others).matches("আর \\d ঘণ্টা \\d+ মিনিট \\d+ সেকেন্ড বাকী"));

        // the screen closed: its sections' 9 s timers stop with it
        String shown = text(home.b_time_status_4_hour);
        // After the activity is destroyed, 20 s of looper time would fire the timer twice more if
        // it were still posted; the text staying the same shows it was removed.
        screen.pause().stop().destroy();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals(shown, text(home.b_time_status_4_hour));
    }

    @Test
    public void eachSectionTitleTogglesItsOwnSection() {
        MainActivity home = TestHost.home("seed-student-1", "Rahim Uddin");
        int[] titles = {R.id.tlive, R.id.t4hourtitle, R.id.tenglishForAlltitle, R.id.tprimarytitle, R.id.tMath_english_title,
                R.id.tVocabulary, R.id.tOtherstitle, R.id.tBCSBeginnertitle, R.id.tBCShealthtitle};
        View[] sections = {home.Layout_live_1, home.Layout_daily_1, home.Layout_english_for_all_1, home.Layout_primary_1,
                home.Layout_math_english_1, home.Layout_vocabulary_1, home.Layout_others_1, home.Layout_bcs_beginner_1,
                home.Layout_bcs_health_1};
        for (int i = 0; i < titles.length; i++) {
            click(home.findViewById(titles[i]));
            for (int j = 0; j < sections.length; j++) {
                assertEquals("title " + i + ", section " + j, i == j ? View.GONE : View.VISIBLE, sections[j].getVisibility());
            }
            // The daily title also hides the daily result button.
            if (i == 1) assertEquals(View.GONE, home.bdaily_exam_result.getVisibility());
            click(home.findViewById(titles[i]));
            assertEquals(View.VISIBLE, sections[i].getVisibility());
        }
        View[] live = {home.Layout_live_2, home.tsubcat, home.broutineInstant};
        for (View v : live) assertEquals(View.VISIBLE, v.getVisibility());
        // The payment-days label is expected to stay hidden after all the toggles.
        assertEquals(View.GONE, home.t_payment_days_remaining.getVisibility());
    }

    @Test
    public void routineAndResultButtonsOpenTheServersPages() throws Exception {
        MainActivity home = TestHost.home("seed-student-1", "Rahim Uddin");
        String server = home.getString(R.string.server_url);
        // There are eleven buttons but ten routine pages: index 9, the general routine button,
        // maps to the live routine, and index 10 opens the result page.
        int[] buttons = {R.id.broutineInstant, R.id.broutineDaily, R.id.broutineenglish_for_all, R.id.broutinePrimary,
                R.id.broutineMath, R.id.broutineVocabulary, R.id.broutineOthers, R.id.broutinebcs_beginner,
                R.id.broutinebcs_health, R.id.broutine, R.id.bresult};
        String[] pages = {"live", "daily", "english", "primary", "math_english", "vocabulary", "others", "bcs_beginner",
                "bcs_health", "live"};
        for (int i = 0; i < buttons.length; i++) {
            click(home.findViewById(buttons[i]));
            Intent intent = Shadows.shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(server + (i < pages.length ? "routine/" + pages[i] : "result"), intent.getDataString());
        }
        // The pages are fetched directly to check that the server serves content under the same
        // URLs the intents carry.
        String routine = fetch(server + "routine/daily");
        assertTrue(routine, routine.contains("দৈনিক পরীক্ষা - বিজ্ঞান ***") && routine.contains("running"));
        String result = fetch(server + "result");
        assertTrue(result, result.contains("লাইভ পরীক্ষা: বাংলা ভাষা") && result.contains("Rahim Uddin"));
    }

    /**
     * Fails unless the status is 200, then reads the whole body as UTF-8; the try block closes the
     * stream.
     */
    static String fetch(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void complaintAndQuestionButtonsWriteToSupportEachWithItsSubject() {
        MainActivity home = TestHost.home("seed-student-1", "Rahim Uddin");
        Set<String> subjects = new HashSet<>();
        for (int id : new int[]{R.id.bovijog_exam, R.id.bovijog_technical, R.id.bprosno_pathan}) {
            click(home.findViewById(id));
            Intent mail = Shadows.shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_SENDTO, mail.getAction());
            assertEquals("mailto:", mail.getDataString());
            // Every mail must target the one support address.
            assertArrayEquals(new String[]{"support@app.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
            subjects.add(mail.getStringExtra(Intent.EXTRA_SUBJECT));
        }
        // The set only reaches three when no two buttons share a subject.
        assertEquals(3, subjects.size());
    }
}
