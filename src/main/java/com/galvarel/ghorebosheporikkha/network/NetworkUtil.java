/*
 * Checks whether a connected network exists, and loads a time string through readURL and turns it
 * into epoch milliseconds. It also builds the app's single Room database on first use and returns
 * that same instance afterwards.
 */
package com.galvarel.ghorebosheporikkha.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.room.Room;

import com.galvarel.ghorebosheporikkha.Models.LocalDB.AppDatabase;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NetworkUtil {
    /**
     * Set once by getAppdatabase and then shared by every caller for the life of the process.
     */
    private static AppDatabase db;

    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, and the null check
        // turns that into false.
        return netInfo != null && netInfo.isConnected();
    }

    public static DateLong formatTimeString() {

        DateLong dateLong = new DateLong();
        // These defaults come back unchanged when loading throws. timeinmillis also stays 0 when
        // no timestamp matches or when parsing fails.
        dateLong.date = "";
        dateLong.timeinmillis = 0;
        try {
            dateLong.date = readURL.loadUrl();
            // readURL gives yyyy-MM-dd HH:mm:ss, or the whole page text when it found no time.
            Pattern pattern = Pattern.compile("\\d\\d\\d\\d-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d");
            Matcher m = pattern.matcher(dateLong.date);
            // find takes the first match anywhere in the text, and date keeps the whole loaded
            // text, not just the match.
            if (m.find()) {
                String date = m.group();
                // Locale.ENGLISH parses the ASCII digits whatever the device locale is. The default
                // time zone applies.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                try {
                    dateLong.timeinmillis = (sdf.parse(date).getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        return dateLong;
    }

    public static synchronized AppDatabase getAppdatabase(Context context) {
        // Because the method is synchronized, two threads cannot each build a database. The
        // application context keeps the caller's activity from being held, and
        // allowMainThreadQueries lets queries run on the UI thread.
        if (db == null) db = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "ghorebosheporikkha_db").allowMainThreadQueries().build();
        return db;
    }
}
