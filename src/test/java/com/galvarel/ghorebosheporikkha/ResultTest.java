/*
 * Checks the result screen for a daily exam and an English exam, each opened from a home-screen
 * result button. The results helper signs in, taps the button, and asserts that the started intent
 * targets ResultActivity. It then builds that activity from the intent and waits until the merit
 * list has the expected item count and the correct-answer sequence has arrived. The tests cover
 * the user's own rank line, one row's name, rank and marks, and loading the remaining row. They
 * also cover clearing a photo when a holder is rebound, the mail intent for a student, the
 * not-given case, and the given-answers grid with its colours and a tapped question.
 */
package com.galvarel.ghorebosheporikkha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.ghorebosheporikkha.network.adapters.ListResultsAdater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ResultTest {

    /** The user's home screen, a result button tapped, and the ResultActivity it opens with its merit list loaded. */
    static ResultActivity results(String googleId, String name, int button, int participants) {
        MainActivity home = TestHost.home(googleId, name);
        home.findViewById(button).performClick();
        Intent intent = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), intent.getComponent().getClassName());
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
        RecyclerView list = result.findViewById(R.id.recycle_results);
        // Both must hold: the list has its first page and the correct answers are loaded; for the
        // daily exam the first page is 10 rows of 11 participants.
        TestHost.waitFor(() -> list.getAdapter().getItemCount() == participants && result.str_correct_answer_sequence != null);
        return result;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void meritListWithOwnRankAndMailToAStudent() throws Exception {
        ResultActivity result = results("seed-student-1", "Rahim Uddin", R.id.bresult_of_daily_exam, 10);
        // The daily-exam result button opens exam id 12.
        assertEquals(12, result.examId);
        // The given-answers button becomes enabled only once the user's own result is in; the
        // not-given test shows it stays disabled otherwise.
        TestHost.waitFor(() -> result.button_for_given_answers.isEnabled());
        // The first argument is the failure message, showing the full text; only its ending is
        // checked, with rank 1, marks 5.0 and 11 participants.
        assertTrue(text(result.findViewById(android.R.id.content), R.id.infoOfMe), text(result.findViewById(android.R.id.content), R.id.infoOfMe).endsWith(
                "মেধাতালিকায় আপনার অবস্থান: 1\nপ্রাপ্ত নম্বর: 5.0\nমোট পরীক্ষার্থী: 11"));
        // Position 3 is the fourth row, which the rank text shows as 4th.
        View karima = ArchiveTest.row(result.findViewById(R.id.recycle_results), 3);
        assertEquals("নাম: Karima Akter", text(karima, R.id.name_of_the_student));
        assertEquals("মেধা তালিকায়: 4 তম", text(karima, R.id.rank_of_the_student));
        assertEquals("প্রাপ্ত নম্বর: 3.75", text(karima, R.id.marks_obtained));
        RecyclerView list = result.findViewById(R.id.recycle_results);
        // The row at position 9 holds the load-more button, and its text counts the remaining row:
        // 11 participants minus 10 loaded is 1.
        assertEquals("আরও 1 টি লোড করুন", text(ArchiveTest.row(list, 9), R.id.bloadMoreResults));
        ArchiveTest.row(list, 9).findViewById(R.id.bloadMoreResults).performClick();
        // After loading, the list holds all 11 and the last row reports that everything is loaded.
        TestHost.waitFor(() -> list.getAdapter().getItemCount() == 11);
        assertEquals("সব লোড হয়েছে", text(ArchiveTest.row(list, 10), R.id.bloadMoreResults));

        // a row bound again for a student without a photo shows no photo, not the previous student's
        File photo = File.createTempFile("photo", ".png");
        // A real 8x8 PNG is written so the file URI decodes to an image.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", photo);
        // Only the first result is given a photo; the second has none.
        result.mDatalist.get(0).getUser().setGoogleImg(Uri.fromFile(photo).toString());
        ListResultsAdater adapter = (ListResultsAdater) list.getAdapter();
        // A holder is created directly so the same holder can be bound twice, first with a photo
        // and then without.
        ListResultsAdater.MyViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, 0);
        // The image arrives asynchronously, so the test waits for a drawable before rebinding.
        TestHost.waitFor(() -> holder.img_student.getDrawable() != null);
        // Rebinding to a row without a photo must leave the image empty, not keep the first row's
        // picture.
        adapter.bindViewHolder(holder, 1);
        assertNull(holder.img_student.getDrawable());

        // An activity is registered for a mailto SENDTO intent so that the package manager
        // resolves one when the email button is clicked.
        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new ActivityInfo();
        mailApp.activityInfo.packageName = "mail.app";
        mailApp.activityInfo.name = "mail.app.Compose";
        Shadows.shadowOf(result.getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), mailApp);
        karima.findViewById(R.id.b_send_email_to_student).performClick();
        Intent mail = Shadows.shadowOf(result).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The student's address is the first entry of EXTRA_EMAIL.
        assertEquals("karima.student@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void userWithoutResultIsToldNotGiven() {
        // The English result button opens exam 18 with 4 participants, none of them this user.
        ResultActivity result = results("seed-student-3", "Tanvir Hasan", R.id.bresult_of_english_exam, 4);
        assertEquals(18, result.examId);
        TestHost.waitFor(() -> text(result.findViewById(android.R.id.content), R.id.infoOfMe).equals("আপনি পরীক্ষা দেন নি"));
        assertFalse(result.button_for_given_answers.isEnabled());
        // The dialog shown carries the same not-given message as its title.
        assertEquals("আপনি পরীক্ষা দেন নি",
                Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void givenAnswersGridAndATappedQuestion() {
        ResultActivity result = results("seed-student-2", "Karima Akter", R.id.bresult_of_daily_exam, 10);
        TestHost.waitFor(() -> result.button_for_given_answers.isEnabled());
        result.button_for_given_answers.performClick();
        Intent intent = Shadows.shadowOf(result).getNextStartedActivity();
        GivenAnswerActivity given = Robolectric.buildActivity(GivenAnswerActivity.class, intent).setup().get();
        RecyclerView grid = given.findViewById(R.id.recycle_given_answer);
        // Karima Akter answered ABBBA; the correct answers are ABBBC.
        for (int i = 0; i < 5; i++) {
            TextView cell = (TextView) ArchiveTest.row(grid, i);
            assertEquals((i + 1) + ". " + "ABBBA".charAt(i), cell.getText().toString());
            // Example: the given answers ABBBA against the correct ABBBC match at the first four
            // positions, so those cells are green 0xFF00FF00 and the fifth is red 0xFFFF0000.
            assertEquals(i < 4 ? 0xFF00FF00 : 0xFFFF0000, ((ColorDrawable) cell.getBackground()).getColor());
        }
        // Tapping the fifth cell loads that question into the detail views.
        ArchiveTest.row(grid, 4).performClick();
        TestHost.waitFor(() -> given.selectedQuestion != null);
        assertEquals("5. The Padma Bridge opened in:", given.tquestion.getText().toString());
        assertEquals("ব্যাখ্যাঃ 25 June 2022.", given.texplanation.getText().toString());
        // Option C, the correct answer, is highlighted and option A is not; the checkbox shows the
        // user's own choice, A.
        assertNotNull(given.toptionc.getBackground());
        assertNull(given.toptiona.getBackground());
        assertTrue(given.cha.isChecked());
        assertFalse(given.chc.isChecked());
    }
}
