/*
 * Walks through a live exam in ExamActivity against the test server: opening it from the home
 * screen, paging in questions, ticking answers, and submitting with three taps. It then reads the
 * marks shown and the stored result, and checks that another account's perfect score lowers this
 * one's rank. A second test fills the adapter by hand and calls the mark calculation directly to
 * pin down its rules. Helpers find rows through the RecyclerView that is the container's first
 * child.
 */
package com.galvarel.ghorebosheporikkha.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.ghorebosheporikkha.MainActivity;
import com.galvarel.ghorebosheporikkha.Models.Exam;
import com.galvarel.ghorebosheporikkha.Models.Question;
import com.galvarel.ghorebosheporikkha.Models.Result.ResultDataForUser;
import com.galvarel.ghorebosheporikkha.R;
import com.galvarel.ghorebosheporikkha.TestHost;
import com.galvarel.ghorebosheporikkha.shared.Utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExamActivityTest {

    /** Signs in, waits until the live section says it is running, taps it and opens the exam MainActivity starts. */
    static ActivityController<ExamActivity> openLiveExam(String googleId) {
        MainActivity home = TestHost.home(googleId, "Exam Taker");
        TextView start = home.findViewById(R.id.bTimeStatus);
        // The button shows this prompt only once the live exam is running, so the test waits for
        // it before clicking.
        TestHost.waitFor(() -> start.getText().toString().startsWith("পরীক্ষা দিতে এখানে চাপ দিন"));
        start.performClick();
        // Robolectric records started activities instead of launching them, so the exam activity
        // is built by hand from the recorded intent.
        Intent started = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(ExamActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<ExamActivity> exam = Robolectric.buildActivity(ExamActivity.class, started).setup();
        // The first page holds 10 questions.
        TestHost.waitFor(() -> rows(exam.get()).getChildCount() == 10);
        return exam;
    }

    static RecyclerView rows(ExamActivity exam) {
        return (RecyclerView) ((ViewGroup) exam.findViewById(R.id.container)).getChildAt(0);
    }

    static View row(ExamActivity exam, int position) {
        return rows(exam).findViewHolderForAdapterPosition(position).itemView;
    }

    static void tick(ExamActivity exam, int position, int box) {
        row(exam, position).findViewById(box).performClick();
    }

    /** A user's tap: ButterKnife lets one click through per main-looper turn. */
    static void tap(View v) {
        // Running pending main-looper tasks first lets ButterKnife's one-click-per-turn guard
        // reset, so each performClick counts.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void takeTheLiveExam() {
        ExamActivity exam = openLiveExam("t-exam-9").get();
        Exam sent = (Exam) exam.getIntent().getSerializableExtra("exam");
        assertEquals(1, sent.getId());
        // The defaults are true, so these assertions fail if the extras are missing and pass only
        // if they were sent as false.
        assertFalse(exam.getIntent().getBooleanExtra("larc", true));
        assertFalse(exam.getIntent().getBooleanExtra("readingmode", true));
        assertEquals("পরীক্ষার নামঃ লাইভ মডেল টেস্ট - ২১", text(exam.getWindow().getDecorView(), R.id.exxxamname));
        assertEquals("প্রতিটি ভুল উত্তরের জন্য কাটা যাবে 0.25", text(exam.getWindow().getDecorView(), R.id.negative));
        assertEquals("পূর্ণমানঃ 12", text(exam.getWindow().getDecorView(), R.id.full_marks));

        // load-more on the last row of page 1 brings page 2
        View more = row(exam, 9).findViewById(R.id.b_loadMore_questions);
        assertEquals(View.VISIBLE, more.getVisibility());
        // Page 1 shows 10 of 12 questions, so 2 remain, and only the last row shows the button.
        assertEquals("আরও 2 টি লোড করুন", ((TextView) more).getText().toString());
        assertEquals(View.GONE, row(exam, 8).findViewById(R.id.b_loadMore_questions).getVisibility());
        more.performClick();
        assertEquals("আরও লোড হচ্ছে..", ShadowToast.getTextOfLatestToast());
        TestHost.waitFor(() -> rows(exam).getChildCount() == 12);
        assertEquals("সব লোড হয়েছে", text(row(exam, 11), R.id.b_loadMore_questions));
        assertTrue(text(row(exam, 11), R.id.tquestion).startsWith("12. "));

        // keys: A C B B B C A B B B B B; one answer per question
        tick(exam, 0, R.id.chkb);
        // Ticking A after B replaces B, keeping one answer per question.
        tick(exam, 0, R.id.chka);
        assertFalse(((CheckBox) row(exam, 0).findViewById(R.id.chkb)).isChecked());
        tick(exam, 1, R.id.chkc);
        tick(exam, 2, R.id.chka);
        tick(exam, 4, R.id.chkb);
        tick(exam, 4, R.id.chkb); // unchecked again: unanswered
        tick(exam, 10, R.id.chkb);
        tick(exam, 11, R.id.chkd);
        // a holder that showed question 1's answer, bound again for question 5 (unchecked): no box checked
        RecyclerView.Adapter adapter = rows(exam).getAdapter();
        // A fresh holder bound first to question 1 and then to question 5 checks that binding
        // clears boxes the new question does not use.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rows(exam), adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        assertTrue(((CheckBox) holder.itemView.findViewById(R.id.chka)).isChecked());
        adapter.bindViewHolder(holder, 4);
        for (int box : new int[]{R.id.chka, R.id.chkb, R.id.chkc, R.id.chkd}) {
            assertFalse(((CheckBox) holder.itemView.findViewById(box)).isChecked());
        }

        // remaining time, refreshed every 5 s
        TextView duration = exam.findViewById(R.id.duration);
        TestHost.waitFor(() -> duration.getText().toString().contains("আর বাকী আছে"));

        TextView submit = exam.findViewById(R.id.bsubmitMarks);
        tap(submit);
        // Each tap counts down the taps left; the third one submits.
        assertEquals("আর ২ বার ট্যাপ করুন", submit.getText().toString());
        tap(submit);
        assertEquals("আর ১ বার ট্যাপ করুন", submit.getText().toString());
        tap(submit);
        TestHost.waitFor(() -> submit.getText().toString().equals("মার্ক সাবমিট সফল"));
        View top = exam.getWindow().getDecorView();
        // Traced from the keys: question 1 A, question 2 C and question 11 B are correct; question
        // 3 A and question 12 D are wrong; the rest are unanswered. That gives 3 - 2 × 0.25 = 2.5.
        assertEquals("সঠিক হয়েছেঃ \n3 টি", text(top, R.id.tcorrect));
        assertEquals("ভুল হয়েছেঃ \n2 টি", text(top, R.id.twrong));
        assertEquals("প্রাপ্ত নম্বরঃ \n2.5", text(top, R.id.ttotal));

        // answers and explanations shown, answers frozen
        TestHost.waitFor(() -> row(exam, 0).findViewById(R.id.layout_explanation).getVisibility() == View.VISIBLE);
        assertEquals("ব্যাখ্যাঃ অরুণ অর্থ সূর্য।", text(row(exam, 0), R.id.texplanation));
        // Checkboxes are disabled once the marks are submitted.
        assertFalse(row(exam, 3).findViewById(R.id.chka).isEnabled());

        // the server has the answers: unanswered as Z, marks with 0.25 cut per wrong answer
        ResultDataForUser saved = result(exam, 1);
        assertEquals("ACAZZZZZZZBD", saved.getq_ans());
        assertEquals(2.5, saved.getmarks_obtained(), 1e-9);

        // a second account answering every question right moves this one down a place
        String token = Utility.getTokenManager(exam).getToken();
        MainActivity second = TestHost.home("t-rank-2", "Second Taker");
        try {
            assertTrue(Utility.initializeApiClientWithAuthForActivity(second)
                    .sendAnswer("ACBBBCABBBBB", 12f, 1, 1).execute().isSuccessful());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        Utility.getTokenManager(exam).saveToken(token);
        // One better score places this account one rank lower.
        assertEquals(saved.getRank() + 1, result(exam, 1).getRank());
    }

    /** Rules of calculateMarks: +1 per correct answer, minus negative/100 per wrong one, unanswered (null or "Z") sent as Z. */
    @Test
    public void marksCutNegativeForWrongAndSendUnansweredAsZ() {
        Exam e = new Exam();
        // With no questions from the server, the adapter holds only the six added below.
        e.setId(999); // not on the server: no questions arrive, the ones below are the exam's
        e.setName("rules");
        // A negative value of 50 means 0.5 is cut for each wrong answer.
        e.setNegative(50);
        e.setDuration(30);
        e.setExam_time("2024-01-01 10:00:00");
        e.setModule_id(1);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ExamActivity.class).putExtra("exam", e)
                .putExtra("ltimenow", 1704099600000L).putExtra("larc", false).putExtra("readingmode", false);
        ExamActivity exam = Robolectric.buildActivity(ExamActivity.class, i).setup().get();
        String[] keys = {"A", "B", "C", "D", "A", "A"};
        String[] given = {"A", "Z", null, "A", "B", "C"};
        for (int n = 0; n < keys.length; n++) {
            Question q = new Question();
            q.setId(n + 1);
            q.setQ_ans(keys[n]);
            q.setUserAns(given[n]);
            exam.examAdapterRunningOrReading.addQuestionToDataList(q);
        }
        // The counters are reset before calculating, so the results depend only on the questions
        // added here.
        exam.initialize_mark_calculating_variables();
        exam.calculateMarks();
        // Traced: question 1 is correct; Z and null are unanswered; D, A and A against given A, B
        // and C are wrong. So 1 - 3 × 0.5 = -0.5, and the sent answers read "AZZABC".
        assertEquals(1, exam.nt_correct_count);
        assertEquals(3, exam.nt_wrong_count);
        assertEquals(-0.5f, exam.total_marks, 1e-6);
        assertEquals("AZZABC", exam.st_answer);
    }

    static ResultDataForUser result(ExamActivity exam, int examId) {
        try {
            // The request uses whichever token is currently stored, which is why the first token
            // is restored before the rank check.
            return Utility.initializeApiClientWithAuthForActivity(exam).getResultForUserForExam(examId).execute().body().getData();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
