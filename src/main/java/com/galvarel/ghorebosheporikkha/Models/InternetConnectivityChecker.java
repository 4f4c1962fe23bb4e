/*
 * Starts watching the network as soon as it is built, checking the active connection every 11
 * seconds on the activity's looper. While connected it schedules the next check. On the first
 * check that finds no connection it shows a toast twice, calls noConnection once, and schedules no
 * more checks.
 */
package com.galvarel.ghorebosheporikkha.Models;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.widget.Toast;

public class InternetConnectivityChecker {

    Activity activity;
    InternetConnectivityInterface internetConnectivityInterface;
    public InternetConnectivityChecker(Activity activity, InternetConnectivityInterface internetConnectivityInterface) {
        this.activity = activity;
        this.internetConnectivityInterface = internetConnectivityInterface;
        checkInternetConnectivityEvery11SecondsIfNoInternetThenCallInterfaceNoInternetConnection();


    }

    private void checkInternetConnectivityEvery11SecondsIfNoInternetThenCallInterfaceNoInternetConnection() {
        // Bound to the looper of the constructing thread, so the checker must be built on a thread
        // that has one, normally the main thread.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The checks end with the activity that started them.
                if(activity.isDestroyed()) return;
                if(isNetworkAvailable()){
                    handler.postDelayed(this, 11000);
                }else{
                    Toast.makeText(activity,"Please check your internet connection and tray again", Toast.LENGTH_LONG).show();

                    Toast.makeText(activity,"Please check your internet connection and tray again", Toast.LENGTH_LONG).show();

                    internetConnectivityInterface.noConnection();
                }
            }
        }, 11000);

    }
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A null active network means offline, and a network that is still connecting counts as
        // available.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
}
