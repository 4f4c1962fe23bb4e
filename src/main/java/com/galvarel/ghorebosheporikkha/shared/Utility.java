/*
 * Static helpers shared across screens. Two methods build Retrofit ApiService clients through
 * RetrofitBuilder, one of them with a TokenManager for authenticated calls. Another styles an
 * activity's action bar with a custom title layout, and the last checks network connectivity. The
 * token manager is backed by the private "prefs" SharedPreferences file, and the connectivity
 * check reads the static context, which must be assigned first.
 */
package com.galvarel.ghorebosheporikkha.shared;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import com.galvarel.ghorebosheporikkha.R;
import com.galvarel.ghorebosheporikkha.network.ApiService;
import com.galvarel.ghorebosheporikkha.network.RetrofitBuilder;
import com.galvarel.ghorebosheporikkha.network.TokenManager;

public class Utility {


    /**
     * Must be set before isNetworkAvailable is called, because that method gets the connectivity
     * service from it.
     */
    public static Context context;

    public static ApiService initializeApiClient(){
        return RetrofitBuilder.createService(ApiService.class);
    }

    public static ApiService initializeApiClientWithAuthForActivity(Activity activity){
        // Goes through getTokenManager, so the token store is the "prefs" file of the given
        // activity.
        TokenManager tokenManager = getTokenManager(activity);

        return  RetrofitBuilder.createServiceWithAuth(ApiService.class,tokenManager);
    }





    public static void actionbarsetup(AppCompatActivity appCompatActivity,String title ){

        // The activity must have a support action bar, or getSupportActionBar returns null here;
        // the colour is a fully opaque ARGB value.
        appCompatActivity.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(0xFFC03221));
        // Passing only DISPLAY_SHOW_CUSTOM clears the other display flags, so the default title is
        // replaced by the custom view set next.
        appCompatActivity.getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        appCompatActivity.getSupportActionBar().setCustomView(R.layout.abs_layout);

        //set title in abc layout
        AppCompatTextView tvTitle =  appCompatActivity.getSupportActionBar().getCustomView().findViewById(R.id.tvTitle);
        tvTitle.setText(title);

    }

    public static TokenManager getTokenManager(Activity activity){

        SharedPreferences prefs = activity.getSharedPreferences("prefs",Context.MODE_PRIVATE);



        return TokenManager.getInstance(prefs);
    }






    public static boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Returns false when there is no active network, and also when one exists but is not
        // connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }



}
