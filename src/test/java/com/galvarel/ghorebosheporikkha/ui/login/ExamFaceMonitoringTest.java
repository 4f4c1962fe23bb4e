/*
 * Runs a live exam under Robolectric to check its camera monitoring: the camera permission
 * request, the dialog that asks again after a denial, and then the penalties that move the exam's
 * end time earlier. All expected end times are offsets from one value read just after the
 * permission is granted, so the steps must run in this order. Each step adds to the penalties of
 * the steps before it: 10, then 15, then 16, then 27 minutes. Two helpers build faces with a given
 * yaw and read a dialog's message text.
 */
package com.galvarel.ghorebosheporikkha.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.galvarel.ghorebosheporikkha.TestHost;
import com.galvarel.ghorebosheporikkha.faceDetection.FaceDetectionController;
import com.google.mlkit.common.internal.MlKitInitProvider;
import com.google.mlkit.vision.face.Face;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ExamFaceMonitoringTest {
    /**
     * One minute in milliseconds, the unit of tlong_examendtime; for example, 10 * MINUTE is
     * 600000.
     */
    static final long MINUTE = 60000;

    /** Android's part: the manifest's content providers are created before the app runs (ML Kit's sets itself up). */
    @Before
    public void providers() {
        Robolectric.buildContentProvider(MlKitInitProvider.class).create();
    }

    /**
     * Reads the message from the dialog's own android.R.id.message view instead of an alert-dialog
     * shadow, so it works on whatever ShadowDialog.getLatestDialog returns; it throws if the
     * dialog has no such view.
     */
    static String message(Dialog d) {
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Every face gets the same 200 by 200 box from (100, 100) to (300, 300), so yaw is the only
     * thing that differs between calls.
     */
    static Face face(float yaw) {
        return new Face(new Rect(100, 100, 300, 300), yaw);
    }

    @Test
    public void cameraAskedAndPenaltiesCutTheEndTime() {
        // Opening the live exam already triggers the camera request that is read a few lines
        // below; nothing else in the test asks for it.
        ActivityController<ExamActivity> controller = ExamActivityTest.openLiveExam("t-exam-11");
        ExamActivity exam = controller.get();
        ShadowActivity shadow = Shadows.shadowOf(exam);
        String[] camera = {Manifest.permission.CAMERA};
        // getLastRequestedPermission returns the most recent request object, which is kept to
        // compare against the request made after the denial.
        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        assertEquals(FaceDetectionController.PERMISSION_REQUEST_CODE, asked.requestCode);
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);

        // denied: a dialog, whose OK asks again
        exam.onRequestPermissionsResult(asked.requestCode, camera, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission Denied", ShadowToast.getTextOfLatestToast());
        AlertDialog denied = (AlertDialog) ShadowDialog.getLatestDialog();
        denied.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The OK click's follow-up work is posted to the main looper, so it must run before a new
        // request can be seen.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // assertNotSame compares object identity, so it passes only if a fresh request was
        // recorded, even though that request has the same code and permission.
        assertNotSame(asked, shadow.getLastRequestedPermission());

        // granted: photos are checked; the stand-in detector finds no face: 4 misses turn the
        // image, the 5th cuts 10 minutes, and no more photos are taken
        shadow.grantPermissions(Manifest.permission.CAMERA);
        exam.onRequestPermissionsResult(asked.requestCode, camera, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("Permission Granted", ShadowToast.getTextOfLatestToast());
        // This is the baseline before any penalty; every later expectation is end minus a whole
        // number of minutes.
        long end = exam.tlong_examendtime;
        // Photos are checked off the test thread, so this polls until the fifth miss has changed
        // the end time.
        TestHost.waitFor(() -> exam.tlong_examendtime != end);
        assertEquals(end - 10 * MINUTE, exam.tlong_examendtime);
        assertEquals("আপনাকে ক্যামেরায় দেখা যাচ্ছে না, ১০ মিনিট জরিমানা করা হল",
                Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Thirty seconds of main-looper time with no further change shows that no more photos were
        // taken and charged.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(end - 10 * MINUTE, exam.tlong_examendtime);

        // the app minimized and back: 5 minutes
        controller.pause().stop().restart().resume();
        assertEquals(end - 15 * MINUTE, exam.tlong_examendtime);
        assertEquals("পরীক্ষা চালাকালে আপনি অন্য App এ গিয়েছিলেন, ৫ মিনিট জরিমানা করা হল",
                Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // the controller's decisions on faces: turned 19 degrees or more, 1 minute
        FaceDetectionController faces = exam.faceDetectionController;
        // A yaw of -25 counts as turned, so the sign does not matter; the total goes from 15 to 16
        // minutes.
        faces.faceDetected(Collections.singletonList(face(-25)));
        assertEquals(end - 16 * MINUTE, exam.tlong_examendtime);
        assertEquals("আপনি মাথা ঘুরিয়েছেন, ১ মিনিট জরিমানা করা হল", message(ShadowDialog.getLatestDialog()));
        // At 18 degrees no penalty is added, which places the limit between 18 and 19.
        faces.faceDetected(Collections.singletonList(face(18)));
        assertEquals(end - 16 * MINUTE, exam.tlong_examendtime);

        // after more than 4 frames with a face, a miss is "out of frame" (1 minute); after 5
        // misses it is also "no face" again (10 minutes)
        for (int n = 0; n < 3; n++) faces.faceDetected(Collections.singletonList(face(0)));
        faces.faceNotDetectedChangeRotationValueOrQuitExamNoFaceAvailable();
        // 16 + 1 + 10 = 27: this single miss adds both the out-of-frame and the no-face penalties,
        // and the out-of-frame dialog is the one shown last.
        assertEquals(end - 27 * MINUTE, exam.tlong_examendtime);
        assertEquals("আপনি ক্যামেরার বাইরে ছিলেন, ১ মিনিট জরিমানা করা হল", message(ShadowDialog.getLatestDialog()));
    }
}
