/*
 * Drives TimeControllerForExam with a fixed exam start and a chosen current time, then reads the
 * status TextView and the running flag after a single tick. Before any current time is set, a tick
 * leaves the status empty. Each case sets the window length, then sets the clock 9010 ms before
 * the target, so the tick brings it to the target. The text then counts down before the start,
 * counts up from the start inside the window, and counts from the window's end after it.
 */
package com.galvarel.ghorebosheporikkha.Models.ExamClasses.SupportClasses;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.galvarel.ghorebosheporikkha.Models.Exam;
import com.galvarel.ghorebosheporikkha.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;

/** The status text of an exam: counts down while upcoming, says running inside its window, says ended after. */
@RunWith(RobolectricTestRunner.class)
public class TimeControllerForExamTest {
    /**
     * Millisecond units, so cases read as sums such as D + 2 * H + 3 * M + 4 * S.
     */
    static final long S = 1000, M = 60 * S, H = 60 * M, D = 24 * H;
    static final String RUNNING = "পরীক্ষা দিতে এখানে চাপ দিন, পরীক্ষা চলছে ";

    @Test
    public void statusTextCountsDownThenSaysRunningWithinTheWindowThenEnded() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        TextView status = new TextView(c);
        // The status view is the third argument, and it is the view whose text every case checks.
        ExamModuleUI ui = new ExamModuleUI(new TextView(c), new TextView(c), status, new TextView(c), new Button(c),
                new TextView(c), new TextView(c), c);
        Exam exam = new Exam();
        exam.setExam_time("2030-01-15 10:00:00");
        exam.setDuration(30);
        // Parsed in the JVM's default time zone; every case is an offset from this instant, so the
        // date itself never matters.
        long start = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(exam.getExam_time()).getTime();
        TimeControllerForExam controller = new TimeControllerForExam(ui, null);
        // The window set here only serves the empty-status check; each case sets its own.
        controller.setExamAndExamDuration(exam, 30);
        controller.every9SecRunner();
        assertEquals("no server time yet: nothing shown", "", status.getText().toString());

        Object[][] cases = { // time since the start, window in minutes, text, running
                {-(D + 2 * H + 3 * M + 4 * S), 30, "আর 1 দিন 2 ঘণ্টা 3 মিনিট 4 সেকেন্ড বাকী", false},
                {-(2 * H + 5 * S), 30, "আর 2 ঘণ্টা 0 মিনিট 5 সেকেন্ড বাকী", false},
                {-(3 * M + 4 * S), 30, "আর 3 মিনিট 4 সেকেন্ড বাকী", false},
                {-30 * S, 30, "আর 30 সেকেন্ড বাকী", false},
                {20 * S, 30, RUNNING + "20 সেকেন্ড পার হয়েছে", true},
                {5 * M + 3 * S, 30, RUNNING + "5 মিনিট 3 সেকেন্ড পার হয়েছে", true},
                {H + 2 * M + 3 * S, 240, RUNNING + "1 ঘণ্টা 2 মিনিট 3 সেকেন্ড পার হয়েছে", true}, // the daily exam's window
                {30 * M, 30, "পরীক্ষা শেষ, 0 মিনিট 0 সেকেন্ড পার হয়েছে", false},
                {40 * M, 30, "পরীক্ষা শেষ, 10 মিনিট 0 সেকেন্ড পার হয়েছে", false},
                {2 * H + 33 * M, 30, "পরীক্ষা শেষ, 2 ঘণ্টা 3 মিনিট 0 সেকেন্ড পার হয়েছে", false},
                {H + 20 * M, 30, "পরীক্ষা শেষ, 50 মিনিট 0 সেকেন্ড পার হয়েছে", false}, // counted from the end, not the start
                {D + H + 40 * M, 30, "পরীক্ষা শেষ, 1 দিন 1 ঘণ্টা 10 মিনিট 0 সেকেন্ড পার হয়েছে", false},
        };
        // Example: {40 * M, 30} sets the clock to start + 40 min - 9010 ms, the tick brings it to
        // start + 40 min, which is 10 minutes past the 30-minute end; the 2 H 5 S case shows that
        // a zero minute between nonzero units is still written.
        for (Object[] k : cases) {
            // A window of 240 minutes is used for the daily exam, so only that case is still
            // running after an hour.
            controller.setExamAndExamDuration(exam, (Integer) k[1]);
            controller.setCurrentTime(start + (Long) k[0] - 9010); // each 9-second tick moves the clock 9010 ms
            controller.every9SecRunner();
            assertEquals(k[2], status.getText().toString());
            assertEquals(k[2].toString(), k[3], controller.is_exam_running());
        }
    }
}
