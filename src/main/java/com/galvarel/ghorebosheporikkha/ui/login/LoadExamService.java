/*
 * A started service. On creation it registers a low-importance channel and posts a notification on
 * Android O and later; on older versions it enters the foreground with an empty notification. Each
 * start command only prints a line and asks to be restarted if killed. Binding is not supported.
 */
package com.galvarel.ghorebosheporikkha.ui.login;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;

import com.galvarel.ghorebosheporikkha.R;

public class LoadExamService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Binding always throws, so this service can only be started, not bound.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    public LoadExamService() {
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Let it continue running until it is stopped.
        YourTask();
        // START_STICKY asks the system to recreate the service after it is killed.
        return Service.START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        CharSequence name = getString(R.string.channel_name);
        String description = getString(R.string.channel_description);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This id must match the setChannelId call below, or the notification has no valid
            // channel.
            String CHANNEL_ID = "my_channel_01";
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_LOW);
            mChannel.setDescription(description);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mNotificationManager.createNotificationChannel(mChannel);

            NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification notification = new Notification.Builder(this)
                            .setContentTitle("New Message")
                            .setContentText("You've received new messages.")
                            .setSmallIcon(R.drawable.ic_launcher_background)
                            .setChannelId(CHANNEL_ID)
                            .build();
            // Posted with notify rather than startForeground, so on O and later the service does
            // not enter the foreground.
            notificationManager.notify(45567,notification);
        } else {
            // Below O, the foreground notification is an empty Notification object.
            startForeground(4545, new Notification());
        }
    }



    private void YourTask() {
        System.out.println("xxxx welcome from service");
    }


}
