/*
 * Runs two user flows against the test server, reached through RetrofitBuilder: editing the
 * profile and logging out. The profile test opens the edit dialog and checks that its three fields
 * are filled from registration. A one-letter name is refused with a field error while the dialog
 * stays open, and a valid save then shows on the home screen and on the server. The logout test
 * checks the bearer works (200) and logs out. It then checks that the token and Google account are
 * cleared, the login screen is started, home finishes, and the old bearer is finally refused with
 * 401.
 */
package com.galvarel.ghorebosheporikkha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.galvarel.ghorebosheporikkha.network.ApiService;
import com.galvarel.ghorebosheporikkha.network.RetrofitBuilder;
import com.galvarel.ghorebosheporikkha.network.TokenManager;
import com.galvarel.ghorebosheporikkha.network.TokenResponse;
import com.galvarel.ghorebosheporikkha.shared.Utility;
import com.galvarel.ghorebosheporikkha.ui.login.RegisterActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class ProfileAndLogoutTest {

    /**
     * A new service is built on every call through RetrofitBuilder.
     */
    static ApiService api() {
        return RetrofitBuilder.createService(ApiService.class);
    }

    @Test
    public void editedProfileIsSavedOnTheServerAndShown() throws Exception {
        MainActivity home = TestHost.home("t-profile-1", "Profile Test");
        home.findViewById(R.id.button_for_editing_profile).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's custom view holds the name, university and department fields as its first
        // three children, in that order.
        LinearLayout form = (LinearLayout) Shadows.shadowOf(dialog).getView();
        EditText name = (EditText) form.getChildAt(0), university = (EditText) form.getChildAt(1), dpt = (EditText) form.getChildAt(2);
        // "Test University" and "CSE" are what TestHost.signInUntilHome enters when it registers a
        // new Google id.
        assertEquals("Profile Test|Test University|CSE", name.getText() + "|" + university.getText() + "|" + dpt.getText());

        // A one-letter name must be refused: an error on the name field, and the dialog stays
        // open.
        name.setText("P");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("আপনার নাম দিন", name.getError().toString());
        assertTrue(dialog.isShowing());

        name.setText("Profile Renamed");
        dpt.setText("EEE");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Saving finishes asynchronously, so the test waits for the home name to change before
        // checking the department and the server's copy.
        TestHost.waitFor(() -> home.tname.getText().toString().equals("Profile Renamed"));
        assertEquals("EEE", home.tdpt.getText().toString());
        TokenResponse onServer = api().getUserWithGoogleId("t-profile-1").execute().body();
        assertEquals("Profile Renamed|Test University|EEE", onServer.getName() + "|" + onServer.getUniversity() + "|" + onServer.getDpt());
    }

    @Test
    public void logoutEndsTheSessionAndReturnsToLogin() {
        MainActivity home = TestHost.home("t-logout-1", "Logout Test");
        TokenManager tokenManager = Utility.getTokenManager(home); // the store the app reads
        // Built before logout, since the token is null afterwards.
        String bearer = "Bearer " + tokenManager.getToken();
        assertEquals(200, code(bearer));
        assertNotNull(GoogleSignIn.getLastSignedInAccount(home));

        home.findViewById(R.id.blogout).performClick();
        assertNull(tokenManager.getToken());
        assertNull(GoogleSignIn.getLastSignedInAccount(home));
        assertEquals(RegisterActivity.class.getName(),
                Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
        // The same bearer is polled until the server refuses it, within waitFor's 20-second limit.
        TestHost.waitFor(() -> code(bearer) == 401);
    }

    /**
     * The HTTP status of a current-time request made with the bearer; an IOException is rethrown
     * unchecked so the call can run inside waitFor's lambda.
     */
    static int code(String bearer) {
        try {
            return api().getcurrenttime(bearer).execute().code();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
