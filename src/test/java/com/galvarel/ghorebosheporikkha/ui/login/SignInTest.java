/*
 * Checks sign-in through RegisterActivity. A seeded, registered user signs in through
 * TestHost.signInUntilHome, which returns the Intent that opens MainActivity. The user's details
 * and token are then saved in TokenManager, the server accepts that token, and MainActivity opened
 * with that Intent shows the user's university. A sign-in answered with no account shows an error
 * code in a toast and opens nothing, even after five seconds.
 */
package com.galvarel.ghorebosheporikkha.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.TextView;

import com.galvarel.ghorebosheporikkha.MainActivity;
import com.galvarel.ghorebosheporikkha.R;
import com.galvarel.ghorebosheporikkha.TestHost;
import com.galvarel.ghorebosheporikkha.network.ApiService;
import com.galvarel.ghorebosheporikkha.network.RetrofitBuilder;
import com.galvarel.ghorebosheporikkha.network.TokenManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Test
    public void registeredUserSignsInAndLogsIn() throws Exception {
        Intent next = TestHost.signInUntilHome("seed-student-1", "Rahim Uddin");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Mode 0 is MODE_PRIVATE. "prefs" is the preferences file whose TokenManager instance
        // holds the signed-in user.
        TokenManager saved = TokenManager.getInstance(RuntimeEnvironment.getApplication().getSharedPreferences("prefs", 0));
        assertEquals("Rahim Uddin", saved.getUserDetails().getName());
        assertEquals(10001, saved.getUserDetails().getRoll_number());
        // the saved token is one the server accepts
        assertEquals(200, RetrofitBuilder.createService(ApiService.class)
                .getcurrenttime("Bearer " + saved.getToken()).execute().code());

        // MainActivity is built from the Intent that sign-in started, so it sees any extras that
        // sign-in put on it.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals("University of Dhaka", ((TextView) home.findViewById(R.id.university)).getText().toString());
    }

    @Test
    public void cancelledSignInShowsItsErrorCode() {
        TestHost.startServer();
        RegisterActivity login = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Passing null for both answer values makes this a cancelled sign-in.
        TestHost.answerSignIn(login, null, null);
        assertEquals("Sign in error code 12501", ShadowToast.getTextOfLatestToast());
        // Five seconds of looper time gives any delayed navigation a chance to run before the
        // check that no activity was started.
        Shadows.shadowOf(login.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        assertNull(Shadows.shadowOf(login).getNextStartedActivity());
    }
}
