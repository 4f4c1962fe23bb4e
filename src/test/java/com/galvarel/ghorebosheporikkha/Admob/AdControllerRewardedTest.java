/*
 * Robolectric tests of the ad code, driven through real screens. One test loads an archive exam
 * and checks that each question row's native-ad view shows the test ad's headline. The other walks
 * through the rewarded-ad gate: an immediate grant, a notice when no ad is loaded, an offer
 * declined and then accepted, the live-exam case, and the two free turns after a reward, all
 * counted in one shared counter.
 */
package com.galvarel.ghorebosheporikkha.Admob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.ghorebosheporikkha.MainActivity;
import com.galvarel.ghorebosheporikkha.R;
import com.galvarel.ghorebosheporikkha.TestHost;
import com.galvarel.ghorebosheporikkha.ui.login.ExamActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdControllerRewardedTest {

    /**
     * Reads the dialog body through the platform message id, which AlertDialog uses for its
     * message text.
     */
    static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void loadedNativeAdsShowInTheQuestionRows() {
        MainActivity home = TestHost.home("seed-student-2", "Karima Akter");
        ExamActivity exam = TestHost.readFromArchive(home, R.id.bcat_bangla_vasha);
        // The question list is taken to be the container's first child.
        RecyclerView questions = (RecyclerView) ((ViewGroup) exam.findViewById(R.id.container)).getChildAt(0);
        // Rows 0 and 1 are separate holders, so finding the ad in both checks that ads are bound
        // to every row.
        TemplateView first = questions.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.native_ad);
        TemplateView second = questions.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.native_ad);
        assertEquals("Test Ad", ((TextView) first.getChildAt(0)).getText().toString());
        assertEquals("Test Ad", ((TextView) second.getChildAt(0)).getText().toString()); // one ad a row
    }

    @Test
    public void rewardedAdGate() {
        MainActivity home = TestHost.home("seed-student-2", "Karima Akter");
        // A one-element array lets the lambdas increment the count, since captured locals must be
        // effectively final.
        int[] granted = {0};
        AdControllerRewarded gate = new AdControllerRewarded(home);
        gate.setInterfaceAdStatusAndShowAdIfReady(() -> granted[0]++, "এড দেখুন", false);
        assertEquals(1, granted[0]); // as the home screen uses it: in at once

        gate.viewAdOrNotManager(); // no ad loaded yet: only a notice
        assertEquals(true, message(ShadowDialog.getLatestDialog()).startsWith("\u09e7 \u09ae\u09bf\u09a8\u09bf\u099f \u09aa\u09b0"));
        gate.loadRewardedAd();
        // Idling the main looper runs the queued load callbacks before the gate is asked again.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        gate.viewAdOrNotManager();
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("এড দেখুন", message(offer));
        offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // declined: not in
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, granted[0]);
        gate.viewAdOrNotManager();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The reward arrives asynchronously, so the test polls instead of asserting at once; the
        // count goes from 1 to 2.
        TestHost.waitFor(() -> granted[0] == 2); // the ad shown, the reward earned

        gate.setInterfaceAdStatusAndShowAdIfReady(() -> granted[0]++, "লাইভ", true);
        gate.viewAdOrNotManager(); // a live exam always offers the ad
        assertEquals("লাইভ", message(ShadowDialog.getLatestDialog()));
        // The count rose from 2 to 3 across the set call and the offer.
        assertEquals(3, granted[0]);

        gate.setInterfaceAdStatusAndShowAdIfReady(() -> granted[0]++, "এড দেখুন", false);
        Dialog before = ShadowDialog.getLatestDialog();
        gate.viewAdOrNotManager();
        gate.viewAdOrNotManager(); // after a reward, two free turns
        // Worked count: 3 becomes 4 at the set call, then 5 and 6 at the two free turns.
        assertEquals(6, granted[0]);
        // No dialog was opened during the free turns.
        assertSame(before, ShadowDialog.getLatestDialog());
        gate.viewAdOrNotManager(); // then the offer again
        assertNotSame(before, ShadowDialog.getLatestDialog());
        // The new offer by itself grants nothing.
        assertEquals(6, granted[0]);
    }
}
