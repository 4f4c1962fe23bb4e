/*
 * A foreground service that keeps resending the stored exam answers and marks to the server until
 * the server accepts them. onStartCommand builds the API clients and token manager, posts an
 * ongoing notification, and starts either the regular submit chain or the four-hour one, depending
 * on a stored flag. Each chain retries every two minutes after a failure. It stops the service
 * after a success or an "exam_given" reply. A client in the same process can bind, register
 * ServiceCallbacks to receive doMarkSubmitDone, and start a new chain through updateNotification
 * or updateNotification4hour.
 */
package com.galvarel.ghorebosheporikkha.ui.login;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.galvarel.ghorebosheporikkha.MainActivity;
import com.galvarel.ghorebosheporikkha.Models.ExamResponse;
import com.galvarel.ghorebosheporikkha.Models.NGRok;
import com.galvarel.ghorebosheporikkha.R;
import com.galvarel.ghorebosheporikkha.network.ApiCustomError;
import com.galvarel.ghorebosheporikkha.network.ApiService;
import com.galvarel.ghorebosheporikkha.network.ErrorUtils;
import com.galvarel.ghorebosheporikkha.network.RetrofitBuilder;
import com.galvarel.ghorebosheporikkha.network.TokenManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FloatingViewService extends Service {
    private WindowManager mWindowManager;
    private View mFloatingView;
    private View mFloatingBottom;
    private static final String TAG = "RegisterActivity";
    ApiService service;
    ApiService postService;
    Call<String> callSignup;
    Call<ExamResponse> callexam;
    Call<String> callSendResult;
    Call<String> callSendResult4houor;
    Call<NGRok> getUrlCall;
    String LOG_TAG = "wwww";
    AwesomeValidation validator;
    int opacity;
    int model;
    TokenManager tokenManager;
    ApiService fooService;
    ApiService pageService;
    ApiService salePageService;
    ApiService pagePatroService;
    ApiService postDataService;
    /**
     * Returned from onBind. Gives clients in the same process this instance, so they can call
     * setCallbacks and the update methods directly.
     */
    IBinder mBinder = new LocalBinder(); // Binder given to clients
    public static boolean IS_SERVICE_RUNNING = false;
    /**
     * Kept from showNotification so that updateNotificationWithStrings edits the same builder. It
     * is null until showNotification runs.
     */
    NotificationCompat.Builder mBuilder;


    /**
     * Stays null until a client calls setCallbacks; every call site checks for null first.
     */
    private ServiceCallbacks serviceCallbacks;


    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * Local binder: getServerInstance returns the enclosing service object itself.
     */
    public class LocalBinder extends Binder {
        public FloatingViewService getServerInstance() {
            return FloatingViewService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        System.out.println("xxxx service started on create");

        // Enters the foreground at once with the minimal notification, on its channel from Android
        // O. showNotification later calls startForeground again with id 119 and a built notification.
        Notification notification = getNotification();
        startForeground(1,notification);
        return;

    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any overlay view that was added. mWindowManager must be set whenever either view
        // is non-null.
        if (mFloatingView != null) mWindowManager.removeView(mFloatingView);
        if (mFloatingBottom != null) mWindowManager.removeView(mFloatingBottom);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        System.out.println("xxxx service started conf changed");
        Log.d("tag", "config changed");
        super.onConfigurationChanged(newConfig);

        // Builds a new notification with the "working" title, so any title set earlier by
        // updateNotificationWithStrings is replaced.
        showNotification();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent,startId,startId);
        // A tap on one of the notification's actions starts no second submit chain.
        if (intent != null && intent.getAction() != null) return Service.START_STICKY;
        // Must come first, because tokenManager is read on the next line and by both submit
        // chains.
        initializeRESTAPI();
        boolean isFourHourExam = tokenManager.getIsFourHourExam();
        System.out.println("xxxx service started onbind");
        showNotification();
        // A count of 99999 attempts, two minutes apart, allows about 199,998 minutes (roughly 139
        // days) of retries. Each start without an action begins a further chain alongside any
        // chain already running.
        if(isFourHourExam)
            trySubmitMarks4hour(99999);
        else
            trySubmitMarks(99999);
        System.out.println("xxxx service started notification and mark submit");
        // START_STICKY lets the system recreate the service after killing it. It then delivers a
        // null intent, which passes the action check and starts a fresh chain with the full count.
        return Service.START_STICKY;
    }


    /**
     * Must run before either submit method, since both use tokenManager and postService. The
     * preferences file "prefs" is the store that the token manager reads.
     */
    public void initializeRESTAPI(){
        service = RetrofitBuilder.createService(ApiService.class);
        validator = new AwesomeValidation(ValidationStyle.TEXT_INPUT_LAYOUT);

        //create an object of SharedPreferences to store and fetch data
        SharedPreferences pref = getSharedPreferences("prefs", MODE_PRIVATE);

        //initialize the token manager
        tokenManager = TokenManager.getInstance(pref);

        // Only this authenticated client is used for submitting; the plain service is built but
        // not called here.
        postService = RetrofitBuilder.createServiceWithAuth(ApiService.class, tokenManager);
    }

    /**
     * Sends the regular exam's stored result once. On a failure, or on any error other than
     * "exam_given", it schedules itself again after two minutes with the count reduced by one.
     */
    public void trySubmitMarks(final int nt_try_count) {

        // The count runs out after the last retry, for example 2, then 1, then 0. The chain then
        // shows a toast and ends, but the service keeps running.
        if(nt_try_count <= 0){
            System.out.println("xxxx not possible to submit marks");
            Toast.makeText(this, "Sorry, Unable to Submit Marks", Toast.LENGTH_LONG).show();
            return;
        }
        // Without a token the chain ends silently and no retry is scheduled.
        if (tokenManager.getToken() == null) {
            return;
        }


        // The stored answer string, marks and last exam number are read fresh on every attempt, so
        // changes saved between retries are sent.
        callSendResult = postService.sendAnswer(tokenManager.getStrAns(), tokenManager.getMarks(), tokenManager.getLastGivenExamNumber(), 1);
        callSendResult.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                Log.w(TAG, "xxxx onResponse: " + response );

                if (response.isSuccessful()) {
                    Toast.makeText(FloatingViewService.this, "Marks Submit Sucessfull", Toast.LENGTH_LONG).show();
                    updateNotificationWithStrings("মার্ক সামিট সফল","মার্ক সামিট সফল");
                    if(serviceCallbacks != null)
                        serviceCallbacks.doMarkSubmitDone();
                    // Handler() binds to the current thread's looper; Retrofit on Android delivers
                    // callbacks on the main thread. The ten-second delay leaves the success
                    // notification visible before it is removed.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run(){
                            // Removes the notification and stops the service, so that no
                            // restart sends the accepted marks again.
                            stopForeground(true);
                            stopSelf();

                            return;
                        }},10000);
                } else {
                    // The error body is parsed to read the server's status field, which decides
                    // between stopping and retrying.
                    ApiCustomError error = ErrorUtils.parseError(new RetrofitBuilder(),response, response.code());
                   // "exam_given": the server has these answers already, so they count as submitted
                   // and the service stops. Any other error is retried below.
                   if( error.getStatus() != null && error.getStatus().equals("exam_given")){
                       System.out.println("xxxx exam given " + response.errorBody());
                       if(serviceCallbacks != null)
                           serviceCallbacks.doMarkSubmitDone();
                       stopSelf();
                       return;
                   }
                   else {
                       System.out.println("xxxx server busy " + response.errorBody());
                   }
                    //service is busy try again
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run(){
                            trySubmitMarks(nt_try_count - 1);
                            return;
                        }},120000);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                //service is busy try again
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run(){
                        trySubmitMarks(nt_try_count - 1);
                        return;
                    }},120000);

            }
        });
    }

    /**
     * The same retry chain as trySubmitMarks, but it reads the four-hour exam's stored answers,
     * marks and exam number.
     */
    public void trySubmitMarks4hour(final int nt_try_count) {

        if(nt_try_count <= 0){
            System.out.println("xxxx not possible to submit marks");
            Toast.makeText(this, "Sorry, Unable to Submit Marks", Toast.LENGTH_LONG).show();
            return;
        }
        if (tokenManager.getToken() == null) {
            return;
        }


        // Uses the same endpoint and trailing argument as the regular chain; only the stored
        // values differ.
        callSendResult4houor = postService.sendAnswer(tokenManager.getStrAns4(), tokenManager.getMarks4(), tokenManager.getLastGivenExamNumber4hour(), 1);
        callSendResult4houor.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                Log.w(TAG, "xxxx onResponse: " + response );

                if (response.isSuccessful()) {
                    Toast.makeText(FloatingViewService.this, "Marks Submit Sucessfull", Toast.LENGTH_LONG).show();
                    updateNotificationWithStrings("মার্ক সামিট সফল","মার্ক সামিট সফল");
                    if(serviceCallbacks != null)
                        serviceCallbacks.doMarkSubmitDone();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run(){
                            // Same ten-second delay, then the notification is removed and the
                            // service stops, so a restart cannot resend.
                            stopForeground(true);
                            stopSelf();

                            return;
                        }},10000);
                } else {
                    ApiCustomError error = ErrorUtils.parseError(new RetrofitBuilder(),response, response.code());
                    // "exam_given" ends the chain and stops the service; any other status falls
                    // through to the retry.
                    if( error.getStatus() != null && error.getStatus().equals("exam_given")){
                        System.out.println("xxxx exam given " + response.errorBody());
                        if(serviceCallbacks != null)
                            serviceCallbacks.doMarkSubmitDone();
                        stopSelf();
                        return;
                    }
                    else {
                        System.out.println("xxxx server busy " + response.errorBody());
                    }
                    System.out.println("xxxx server busy " + response.errorBody());
                    //service is busy try again
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run(){
                            trySubmitMarks4hour(nt_try_count - 1);
                            return;
                        }},120000);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Logs the failure message before scheduling the two-minute retry.
                Log.w(TAG, "xxxx onFailure: " + t.getMessage() );

                //service is busy try again
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run(){
                        trySubmitMarks4hour(nt_try_count - 1);
                        return;
                    }},120000);

            }
        });
    }

    /**
     * Posts the ongoing foreground notification. Tapping it opens MainActivity in a cleared task.
     * Its three actions send their action back to this service, and onStartCommand ignores intents
     * that carry an action.
     */
    private void showNotification() {
        Intent notificationIntent = new Intent(this, MainActivity.class);
        notificationIntent.setAction(Constants.ACTION.MAIN_ACTION);
        // CLEAR_TASK with NEW_TASK starts MainActivity in a fresh task.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                notificationIntent, 0);

        Intent previousIntent = new Intent(this, FloatingViewService.class);
        previousIntent.setAction(Constants.ACTION.PREV_ACTION);
        // All three service PendingIntents use request code 0, but their actions differ, so they
        // stay separate intents.
        PendingIntent ppreviousIntent = PendingIntent.getService(this, 0,
                previousIntent, 0);

        Intent playIntent = new Intent(this, FloatingViewService.class);
        playIntent.setAction(Constants.ACTION.PLAY_ACTION);
        PendingIntent pplayIntent = PendingIntent.getService(this, 0,
                playIntent, 0);

        Intent nextIntent = new Intent(this, FloatingViewService.class);
        nextIntent.setAction(Constants.ACTION.NEXT_ACTION);
        PendingIntent pnextIntent = PendingIntent.getService(this, 0,
                nextIntent, 0);

        BitmapFactory.decodeResource(getResources(),
                R.drawable.ic_launcher_background);

        String channelId = "";
        // Notification channels exist only from Android O, so the channel is created only there.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            channelId = createChannel();
        }
        mBuilder = new NotificationCompat.Builder(this,channelId)
                .setSmallIcon(android.R.drawable.ic_menu_mylocation)
                .setContentTitle("snap map fake location");

        // The content title set just above is overwritten here; this title is the one shown.
        Notification notification = mBuilder
                .setContentTitle("মার্ক সাবমিট চলছে, এখানে টাচ করবেন না")
                .setTicker("Working Now...")
                .setContentText("Working Now...")
                .setSmallIcon(R.drawable.ic_launcher_background)
                .setContentIntent(pendingIntent)
                .setOngoing(true)
                .addAction(android.R.drawable.ic_media_previous,
                        "Previous", ppreviousIntent)
                .addAction(android.R.drawable.ic_media_pause, "Stop Window",
                        pplayIntent)
                .addAction(android.R.drawable.ic_media_next, "Next", pnextIntent).build();

        // Posting with id 119 makes this the foreground notification, the same id that
        // updateNotificationWithStrings later replaces.
        startForeground(Constants.NOTIFICATION_ID.FOREGROUND_SERVICE,
                notification);
    }
    /**
     * Registers the client that receives doMarkSubmitDone. One client at a time: a new call
     * replaces the previous one.
     */
    public void setCallbacks(ServiceCallbacks callbacks) {
        serviceCallbacks = callbacks;
    }


    /**
     * Does nothing until showNotification has created mBuilder. Reusing the builder keeps the
     * content intent and the three actions, and changes only the two texts.
     */
    public void updateNotificationWithStrings(String title,String text) {
        if(mBuilder == null)
            return;
        mBuilder.setContentTitle(title);
        mBuilder.setContentText(text);
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        manager.notify(Constants.NOTIFICATION_ID.FOREGROUND_SERVICE,mBuilder.build());
    }

    /**
     * Updates the notification text, rebuilds the clients and starts another regular chain with
     * the full count, whether or not a chain is already running.
     */
    public void updateNotification(String title,String text){
        updateNotificationWithStrings(title,text);
        initializeRESTAPI();

        trySubmitMarks(99999);
        System.out.println("xxxx calling again by message passing");

    }
    /**
     * Same as updateNotification, but starts the four-hour chain.
     */
    public void updateNotification4hour(String title,String text){
        updateNotificationWithStrings(title,text);
        initializeRESTAPI();

        trySubmitMarks4hour(99999);
        System.out.println("xxxx calling again by message passing");

    }

    /**
     * Builds a separate minimal notification, the one onCreate enters the foreground with. It is not
     * the one showNotification posts, and updateNotificationWithStrings does not change it.
     */
    public Notification getNotification(){

        String channelId = "";
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            channelId = createChannel();
        }

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this,channelId)
                        .setSmallIcon(android.R.drawable.ic_dialog_alert)
                        .setContentTitle("snap map fake location")
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .setCategory(Notification.CATEGORY_SERVICE);

        Notification notification = notificationBuilder.build();

        return notification;
    }

    /**
     * Called by both notification builders. The fixed id means repeated calls refer to one
     * channel.
     */
    private synchronized String createChannel() {
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        String name = "snap map fake location ";
        int importance = NotificationManager.IMPORTANCE_LOW;

        NotificationChannel mChannel = new NotificationChannel(
                "snap map channel", name, importance);


        // Configure the notification channel.
        mChannel.enableLights(true);
        mChannel.setLightColor(Color.BLUE);
        if (mNotificationManager != null) {
            mNotificationManager.createNotificationChannel(mChannel);
        } else {
            // Without a notification manager the service stops itself, but the channel id is still
            // returned to the caller.
            stopSelf();
        }
        return "snap map channel";
    }

}
