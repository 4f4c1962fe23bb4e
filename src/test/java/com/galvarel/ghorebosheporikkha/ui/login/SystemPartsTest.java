/*
 * Checks that the app's manifest-declared components start as the system would start them. The
 * three PackageManager lookups throw NameNotFoundException for any component the manifest does not
 * declare, so they act as assertions. LoadExamService must create channel my_channel_01 with low
 * importance and post notification 45567 on that channel. The receiver is built from its manifest
 * class name and must log an error under the tag "xxxx". LoginActivity must not finish itself
 * during setup.
 */
package com.galvarel.ghorebosheporikkha.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.galvarel.ghorebosheporikkha.TestHost;
import com.galvarel.ghorebosheporikkha.network.BroadcastReceiverExamReloadbyAlarmManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class SystemPartsTest {

    @Test
    public void declaredPartsStartAsTheSystemStartsThem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        pm.getServiceInfo(new ComponentName(app, LoadExamService.class), 0);
        pm.getActivityInfo(new ComponentName(app, LoginActivity.class), 0);
        // The receiver's info is kept because its name is used below to build the receiver by
        // reflection.
        ActivityInfo receiverInfo = pm.getReceiverInfo(new ComponentName(app, BroadcastReceiverExamReloadbyAlarmManager.class), 0);

        // the service makes its channel and posts its notification
        Robolectric.buildService(LoadExamService.class).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(NotificationManager.IMPORTANCE_LOW, manager.getNotificationChannel("my_channel_01").getImportance());
        ShadowNotificationManager notifications = Shadows.shadowOf(manager);
        Notification notification = notifications.getNotification(45567);
        assertEquals("my_channel_01", notification.getChannelId());
        assertEquals("New Message", notification.extras.getString(Notification.EXTRA_TITLE));

        // the receiver, made from its manifest entry as the system makes it, logs what it received
        ShadowLog.clear();
        ((BroadcastReceiver) Class.forName(receiverInfo.name).getDeclaredConstructor().newInstance())
                .onReceive(app, new Intent(app, BroadcastReceiverExamReloadbyAlarmManager.class));
        // An ERROR-level entry under the tag "xxxx" is the sign that onReceive ran.
        assertTrue(ShadowLog.getLogsForTag("xxxx").stream().anyMatch(l -> l.type == Log.ERROR));

        // setup() runs the activity through resume; isFinishing being false means it did not call
        // finish during start-up.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertFalse(login.isFinishing());
    }
}
