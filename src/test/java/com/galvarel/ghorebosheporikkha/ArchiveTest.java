/*
 * Robolectric tests of the home screen's archive list, which is filled a page of ten exams at a
 * time with a load-more button on the last row. The first test opens a category, pages through it,
 * and checks that a row's attend and read buttons start ExamActivity with different extras. It
 * then checks that a practice submit shows the marks and stores no result, and that reading mode
 * has no submit button. The second test taps every category button and reads the adapter's
 * load-more controller through reflection to check which sub-category and module it asks for. The
 * third test answers eleven exams through the API, then lists them under the attended-exams
 * button.
 */
package com.galvarel.ghorebosheporikkha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.ghorebosheporikkha.Models.Exam;
import com.galvarel.ghorebosheporikkha.network.ApiService;
import com.galvarel.ghorebosheporikkha.shared.Utility;
import com.galvarel.ghorebosheporikkha.ui.login.ExamActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ArchiveTest {

    /** Each category button, the sub-category and module it must ask for (main-screen.md "Categories"). */
    static final Object[][] CATEGORIES = {
            {R.id.bcat_bangla_vasha, "bangla_vasha", "general"}, {R.id.bcat_bangla_shahitto, "bangla_sahitto", "general"},
            {R.id.bcat_eng_vasha, "english_vasha", "general"}, {R.id.bcat_eng_shahitto, "english_sahitto", "general"},
            {R.id.bcat_bangladesh_bishoyaboli, "bangladesh_bisoy", "general"},
            {R.id.bcat_antorjatik_bis, "international_bisoy", "general"}, {R.id.bcat_sadharon_gonit, "sadharon_math", "general"},
            {R.id.bcat_manoshik_dokkhota, "mental_ability", "general"}, {R.id.bcat_vugol, "vugol", "general"},
            {R.id.bcat_noitik_mullobodh, "susason", "general"}, {R.id.bcat_sadharon_biggan, "science", "general"},
            {R.id.bcat_computer, "computer", "general"}, {R.id.bcat_samprotik, "recent_affairs", "general"},
            {R.id.bcat_job_solution, "job_solution", "general"}, {R.id.bcat_model_test, "model_test", "general"},
            {R.id.bcat_boi_er_vul_songsodhon, "boi_er_vul_songsodhon", "general"}, {R.id.bcat_medical, "medical", "general"},
            {R.id.bcat_sudden_test, "sudden_test", "general"}, {R.id.bcat_sobar_jonno_english, "english_for_all", "english"},
            {R.id.bcat_primary, "", "primary"}, {R.id.bcat_math_english, "", "math_english"},
            {R.id.bcat_vocabulary, "", "vocabulary"}, {R.id.bcat_others, "", "others"},
            {R.id.bcat_bcs_beginner, "", "bcs_beginner"}, {R.id.bcat_bcs_health, "", "bcs_health"}};
    /**
     * The index of a module plus one is the module id its exams must carry. For example, "english"
     * at index 1 gives id 2, and "bcs_health" at index 7 gives id 8.
     */
    static final List<String> MODULES = Arrays.asList("general", "english", "primary", "math_english", "vocabulary",
            "others", "bcs_beginner", "bcs_health");
    /**
     * These are the sub-categories whose title ends in a "(Nটি পরীক্ষা)" count, so their page size
     * is checked against that count. Other sub-categories and the module-only buttons are not
     * checked this way.
     */
    static final List<String> COUNTED = Arrays.asList("bangla_vasha", "bangla_sahitto", "english_vasha", "english_sahitto",
            "bangladesh_bisoy", "international_bisoy", "sadharon_math", "mental_ability", "vugol", "susason", "science",
            "computer", "recent_affairs", "job_solution", "model_test", "english_for_all");

    /**
     * Walks from the object's runtime class up the superclass chain, so a field declared in a
     * subclass is found before one of the same name above it. setAccessible lets private fields be
     * read. Any reflective failure moves on to the superclass, and when the chain runs out the
     * test fails with an AssertionError instead of getting a null.
     */
    static Object field(Object o, String name) {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (ReflectiveOperationException e) {
                // look in the superclass
            }
        }
        throw new AssertionError("no field " + name);
    }

    /**
     * A RecyclerView only binds holders for positions that are laid out, so the row is scrolled to
     * first. Until layout runs, findViewHolderForAdapterPosition returns null, so the helper waits
     * for the holder and then looks it up again.
     */
    static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        TestHost.waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Assumes the id names a TextView inside the row; an id missing from the row gives a null and
     * then a NullPointerException.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Uses a category with twelve exams, which fill a first page of ten and a second page of two.
     */
    @Test
    public void categoryListsItsPastExamsToAttendOrRead() throws IOException {
        MainActivity home = TestHost.home("t-archive-1", "Archive User");
        home.findViewById(R.id.bcat_bangla_vasha).performClick();
        RecyclerView rv = home.findViewById(R.id.rv_archive_exams);
        TestHost.waitFor(() -> rv.getAdapter().getItemCount() == 10);
        assertEquals("বাংলা ভাষা (12টি পরীক্ষা)", home.barchivetitle.getText().toString());
        // The load-more label on the last row of the page counts what is left: 12 − 10 = 2.
        assertEquals("আরও 2 টি লোড করুন", text(row(rv, 9), R.id.bloadMoreExams));
        row(rv, 9).findViewById(R.id.bloadMoreExams).performClick();
        TestHost.waitFor(() -> rv.getAdapter().getItemCount() == 12);
        assertEquals("সব লোড হয়েছে", text(row(rv, 11), R.id.bloadMoreExams));
        View row = row(rv, 0);
        assertTrue(text(row, R.id.texamname).contains("বাংলা ভাষা"));

        row.findViewById(R.id.battend).performClick();
        // getNextStartedActivity removes the intent it returns, so each click is read right after
        // it happens to keep the attend and read intents apart.
        Intent attend = Shadows.shadowOf(home).getNextStartedActivity();
        row.findViewById(R.id.b_read).performClick();
        Intent read = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(ExamActivity.class.getName(), attend.getComponent().getClassName());
        assertEquals(11, ((Exam) attend.getSerializableExtra("exam")).getId());
        // Every default passed to the getters is the opposite of the expected value, so an extra
        // that is missing fails the assertion.
        assertTrue(attend.getBooleanExtra("larc", false) && read.getBooleanExtra("larc", false));
        assertFalse(attend.getBooleanExtra("readingmode", true));
        assertTrue(read.getBooleanExtra("readingmode", false));
        assertTrue(attend.getLongExtra("ltimenow", 0) > 0);

        // Practice: one tap computes the marks and shows them; nothing reaches the server.
        ExamActivity practice = Robolectric.buildActivity(ExamActivity.class, attend).setup().get();
        TextView submit = practice.findViewById(R.id.bsubmitMarks);
        // The tap only happens once the button shows its submit label.
        TestHost.waitFor(() -> submit.getText().toString().equals("সাবমিট"));
        submit.performClick();
        assertEquals(View.VISIBLE, practice.findViewById(R.id.lreport).getVisibility());
        // No option was chosen, so the marks shown are 0.0.
        assertEquals("প্রাপ্ত নম্বরঃ \n0.0", ((TextView) practice.findViewById(R.id.ttotal)).getText().toString());
        long tapped = System.currentTimeMillis();
        // A second of real time passes, so a result request sent by the submit would have reached
        // the server before it is queried.
        TestHost.waitFor(() -> System.currentTimeMillis() - tapped > 1000);
        // A null data field for exam 11 means no result was stored for this user.
        assertNull(Utility.initializeApiClientWithAuthForActivity(home).getResultForUserForExam(11).execute().body().getData());
        // Reading: no submit button.
        ExamActivity reading = Robolectric.buildActivity(ExamActivity.class, read).setup().get();
        TestHost.waitFor(() -> reading.findViewById(R.id.bsubmitMarks).getVisibility() == View.GONE);
    }

    @Test
    public void everyCategoryAsksForItsSubCategoryAndModule() {
        MainActivity home = TestHost.home("seed-student-1", "Rahim Uddin");
        RecyclerView rv = home.findViewById(R.id.rv_archive_exams);
        int listed = 0;
        for (Object[] category : CATEGORIES) {
            String sub = (String) category[1], module = (String) category[2];
            home.findViewById((Integer) category[0]).performClick();
            // The adapter's load-more controller holds the query for the tapped button; its
            // private fields are read by name.
            Object controller = field(rv.getAdapter(), "loadMoreContentInterface");
            assertEquals(sub, field(controller, "str_to_search"));
            assertEquals(module, field(controller, "str_module_name"));
            // The test waits for loading to end, otherwise archiveList could still hold the
            // previous category's exams.
            TestHost.waitFor(() -> !(Boolean) field(controller, "isLoading"));
            for (Exam exam : home.archiveList) {
                assertEquals(sub, MODULES.indexOf(module) + 1, exam.getModule_id());
                if (!sub.isEmpty()) assertEquals(sub, exam.getSub_category());
            }
            if (COUNTED.contains(sub)) {
                String title = home.barchivetitle.getText().toString();
                // The regex keeps only the digits inside the trailing parentheses. For example,
                // "বাংলা ভাষা (12টি পরীক্ষা)" gives 12, and min(12, 10) = 10 rows are expected. A
                // title in another format makes parseInt throw.
                int count = Integer.parseInt(title.replaceAll(".*\\((\\d+)টি পরীক্ষা\\)$", "$1"));
                assertEquals(title, Math.min(count, 10), home.archiveList.size()); // a page holds 10
            }
            listed += home.archiveList.size();
        }
        assertEquals(21, listed); // the first pages of the ended exams of exams.json, each under one button
    }

    @Test
    public void attendedExamsPageByPageToAttendOrReadAgain() throws IOException {
        MainActivity home = TestHost.home("t-attended-1", "Attended User");
        ApiService api = Utility.initializeApiClientWithAuthForActivity(home);
        // The list is expected newest-answered first, so this order is the reverse of the rows.
        int[] answered = {14, 15, 16, 17, 19, 20, 21, 22, 3, 8, 9};
        for (int id : answered) assertTrue(api.sendAnswer("A", 1f, id, 1).execute().isSuccessful());

        home.findViewById(R.id.battendedexams).performClick();
        RecyclerView rv = home.findViewById(R.id.rv_archive_exams);
        TestHost.waitFor(() -> rv.getAdapter().getItemCount() == 10);
        View last = row(rv, 9);
        // Eleven answered exams leave 11 − 10 = 1 for the second page.
        assertEquals("আরও 1 টি লোড করুন", text(last, R.id.bloadMoreExams));
        last.findViewById(R.id.bloadMoreExams).performClick();
        TestHost.waitFor(() -> rv.getAdapter().getItemCount() == 11);
        assertEquals("সব লোড হয়েছে", text(row(rv, 10), R.id.bloadMoreExams));
        // Once every exam is loaded, row 9 no longer shows the button; only the new last row
        // carries the done label.
        assertEquals(View.GONE, row(rv, 9).findViewById(R.id.bloadMoreExams).getVisibility());
        // Position i holds answered[10 − i], so row 0 is exam 9, the last answered, and row 10 is
        // exam 14, the first.
        for (int i = 0; i < 11; i++) assertEquals(answered[10 - i], home.archiveList.get(i).getId());

        row(rv, 10).findViewById(R.id.battend).performClick();
        Intent attend = Shadows.shadowOf(home).getNextStartedActivity();
        row(rv, 10).findViewById(R.id.b_read).performClick();
        Intent read = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(14, ((Exam) attend.getSerializableExtra("exam")).getId());
        assertFalse(attend.getBooleanExtra("readingmode", true));
        assertTrue(read.getBooleanExtra("readingmode", false) && read.getBooleanExtra("larc", false));
    }
}
