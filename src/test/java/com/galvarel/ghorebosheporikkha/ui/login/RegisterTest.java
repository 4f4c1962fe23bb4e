/*
 * Checks the registration form that RegisterActivity shows after a Google sign-in for an account
 * the server does not know. registrationForm starts the server, answers the activity's sign-in
 * request with a chosen id and email, and waits for the form. fill types the three fields and
 * presses register. The first test sees invalid input rejected without sending anything, then
 * valid input register the user and open MainActivity. The second uses an email the server already
 * knows on this device and sees the refusal in the progress dialog.
 */
package com.galvarel.ghorebosheporikkha.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.galvarel.ghorebosheporikkha.MainActivity;
import com.galvarel.ghorebosheporikkha.R;
import com.galvarel.ghorebosheporikkha.TestHost;
import com.galvarel.ghorebosheporikkha.network.ApiService;
import com.galvarel.ghorebosheporikkha.network.RetrofitBuilder;
import com.google.android.gms.auth.api.signin.GoogleSignIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /** The login screen, signed in with a Google account the server doesn't know, showing the form. */
    static RegisterActivity registrationForm(String googleId, String email) {
        // The server has to be running before the activity starts, because the sign-in answer
        // leads to a server lookup.
        TestHost.startServer();
        RegisterActivity login = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ShadowActivity shadow = Shadows.shadowOf(login);
        // The sign-in request is started asynchronously, so the test polls until it has been
        // recorded.
        TestHost.waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        // A start for result is also queued as a plain start. Consuming it here leaves
        // MainActivity as the next plain start that the first test checks for.
        shadow.getNextStartedActivity();
        // The returned extras are the ones GoogleSignIn reads: the given id, a display name of "G
        // " plus the id, and the email.
        shadow.receiveResult(request.intent, Activity.RESULT_OK, new Intent()
                .putExtra(GoogleSignIn.EXTRA_ID, googleId).putExtra(GoogleSignIn.EXTRA_DISPLAY_NAME, "G " + googleId)
                .putExtra(GoogleSignIn.EXTRA_EMAIL, email));
        // The form is made visible only after the server lookup finds no user with this id.
        TestHost.waitFor(() -> login.findViewById(R.id.register).getVisibility() == View.VISIBLE);
        return login;
    }

    static void fill(Activity a, String name, String university, String dpt) {
        ((EditText) a.findViewById(R.id.name)).setText(name);
        ((EditText) a.findViewById(R.id.university)).setText(university);
        ((EditText) a.findViewById(R.id.dpt)).setText(dpt);
        Shadows.shadowOf(a.getMainLooper()).idle(); // ButterKnife takes one click per frame
        // The register button is clicked only after the idle above, so the click is not lost to
        // ButterKnife's one-click-per-frame gate.
        a.findViewById(R.id.register).performClick();
    }

    @Test
    public void newUserRegistersAfterTheFormIsValid() throws Exception {
        RegisterActivity login = registrationForm("t-reg-1", "t-reg-1@mail.example");
        // The empty department and also the single-letter name and university are rejected, and
        // each field gets its own error.
        fill(login, "A", "B", "");
        assertEquals("আপনার নাম দিন", ((EditText) login.findViewById(R.id.name)).getError().toString());
        assertEquals("উনিভার্সিটি বা কলেজের নাম দিন", ((EditText) login.findViewById(R.id.university)).getError().toString());
        assertEquals("ডিপার্টমেন্ট এর নাম দিন", ((EditText) login.findViewById(R.id.dpt)).getError().toString());
        assertNull(ShadowDialog.getLatestDialog()); // nothing sent (a sent "A" would make the next try a duplicate)

        fill(login, "Reg Test", "Test University", "CSE");
        ShadowActivity shadow = Shadows.shadowOf(login);
        // A successful registration shows up as the start of MainActivity, which can come after a
        // server round trip.
        TestHost.waitFor(() -> shadow.peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // Reading the user back by Google id shows that the server stored the submitted
        // university.
        assertEquals("Test University", RetrofitBuilder.createService(ApiService.class)
                .getUserWithGoogleId("t-reg-1").execute().body().getUniversity());
    }

    @Test
    public void secondAccountOnTheSameDeviceIsRefused() {
        // This email belongs to an account the server already has on this device, so registration
        // is refused.
        RegisterActivity login = registrationForm("t-reg-dup", "rahim.student@example.com");
        fill(login, "Someone Else", "Test University", "CSE");
        ProgressDialog pd = (ProgressDialog) ShadowDialog.getLatestDialog();
        // The progress dialog's message is replaced by the refusal once the server answers, so the
        // test polls for a word from it.
        TestHost.waitFor(() -> Shadows.shadowOf(pd).getMessage().toString().contains("অলরেডি"));
        assertEquals("আপনার ডিভাইস এ অলরেডি একটা একাউন্ট খোলা আছে, নাম Rahim Uddin রোল নম্বর 10001",
                Shadows.shadowOf(pd).getMessage().toString());
        // After the refusal, the login button is visible again.
        assertEquals(View.VISIBLE, login.findViewById(R.id.login).getVisibility());
    }
}
