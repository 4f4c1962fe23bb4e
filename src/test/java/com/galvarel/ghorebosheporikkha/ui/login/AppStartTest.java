/*
 * Checks that Robolectric starts the app through MyApplication, which initialises ACRA, sets the
 * app context and raises a Google Play Services toast. It also checks that RegisterActivity shows
 * its title in a custom action bar view.
 */
package com.galvarel.ghorebosheporikkha.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.galvarel.ghorebosheporikkha.R;
import com.galvarel.ghorebosheporikkha.TestHost;

import org.acra.ACRA;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsOnTheLoginScreen() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertTrue(ACRA.INSTANCE.isInitialised());
        assertNotNull(MyApplication.getAppContext());
        // This toast comes from application start-up, because no activity has been built yet at
        // this point.
        assertEquals("Please Install Google Play Services", ShadowToast.getTextOfLatestToast());

        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        TextView title = activity.getSupportActionBar().getCustomView().findViewById(R.id.tvTitle);
        assertEquals("রেজিস্ট্রেশন/লগইন", title.getText().toString());
    }
}
