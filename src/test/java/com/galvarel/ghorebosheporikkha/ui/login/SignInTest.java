package com.galvarel.ghorebosheporikkha.ui.login;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.galvarel.ghorebosheporikkha.MainActivity;
import com.galvarel.ghorebosheporikkha.R;
import com.galvarel.ghorebosheporikkha.TestHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    @BeforeClass
    public static void host() {
        TestHost.setUp();
    }

    @Test
    public void registeredUserLogsInAndNewUserRegisters() {
        MainActivity home = TestHost.home("seed-student-1", "Rahim Uddin");
        assertEquals("10001", ((TextView) home.findViewById(R.id.roll)).getText().toString().replaceAll("\\D", ""));
        MainActivity fresh = TestHost.home("new-user-1", "Karim Test");
        assertEquals("CSE", ((TextView) fresh.findViewById(R.id.dpt)).getText().toString());
    }
}
