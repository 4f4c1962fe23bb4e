/*
 * Wraps one SharedPreferences file as the app's store for the access token, cached user profile,
 * subscription days and expiry strings, payment start times, exam progress, saved answers and
 * marks, and small flags. Each setter writes through the shared editor and calls commit, so the
 * value is written synchronously before the method returns. Getters read straight from the
 * preferences and fall back to fixed defaults when a key is absent. getInstance keeps one lazily
 * created instance, but the public constructor can also create separate ones over other preference
 * files.
 */
package com.galvarel.ghorebosheporikkha.network;

import android.content.SharedPreferences;

public class TokenManager {
    /**
     * Public and mutable, so any code can replace or clear the shared instance.
     */
    public static TokenManager INSTANCE = null;
    private SharedPreferences prefs;
    /**
     * Created once in the constructor and reused for every write, with each put followed by
     * commit.
     */
    private SharedPreferences.Editor editor;

    public TokenManager( SharedPreferences prefs) {
        this.prefs = prefs;
        this.editor = prefs.edit();
    }
    /**
     * prefs is used only on the first call. Later calls return the existing instance even if a
     * different preferences object is passed.
     */
    public static synchronized TokenManager getInstance(SharedPreferences prefs)
    {
        if(INSTANCE == null){
            INSTANCE = new TokenManager(prefs);
        }
        return INSTANCE;
    }
    public void saveToken(String token)
    {
        System.out.println("xxxx LOG token saved");
        // commit blocks the calling thread until the write finishes and returns whether it
        // succeeded; that result is ignored here.
        editor.putString("ACCESS_TOKEN", token).commit();
    }
    /**
     * Copies the profile from a login response into separate keys, committing after each one, so a
     * failure partway through leaves the earlier keys written.
     */
    public void saveUserDetails(TokenResponse token)
    {
        editor.putInt("roll_number", token.getRoll_number()).commit();
        editor.putString("university", token.getUniversity()).commit();
        editor.putString("dpt", token.getDpt()).commit();
        editor.putInt("points", token.getPoints()).commit();
        editor.putString("user_role", token.user_role).commit();
        editor.putString("user_email", token.user_email).commit();
        editor.putString("user_phone", token.user_phone).commit();
        editor.putString("user_name", token.name).commit();
        editor.putInt("days", token.days).commit();
        editor.putInt("days_bank", token.days_bank).commit();
        editor.putInt("days_primary", token.days_primary).commit();

        editor.putInt("days_vocabulary", token.days_vocabulary).commit();
        editor.putInt("days_math_english", token.days_math_english).commit();
        editor.putInt("days_bcs_beginner", token.days_bcs_beginner).commit();
        editor.putInt("days_bcs_health", token.days_bcs_health).commit();


        editor.putString("expiry_date", token.expiry_date).commit();
        editor.putString("expiry_bank", token.expiry_bank).commit();
        editor.putString("expiry_primary_assist_teacher", token.expiry_primary_assist_teacher).commit();

        editor.putString("expiry_vocabulary_booster", token.expiry_vocabulary_booster).commit();
        editor.putString("expiry_basic_math_and_english", token.expiry_basic_math_and_english).commit();
        editor.putString("expiry_bcs_beginner", token.expiry_bcs_beginner).commit();
        editor.putString("expiry_bcs_health", token.expiry_bcs_health).commit();

        System.out.println("expiry test "+token.days_bcs_health);

    }
    /**
     * Paired setters and getters for payment start times, one key per course; a missing key reads
     * as 0.
     */
    public void setpaymentstarttime(long time)
    {
        editor.putLong("payment_start_time", time).commit();
    }
    public long getPaymentStartTime(){
        return prefs
                .getLong(
                        "payment_start_time", 0);
    }

    public void setpaymentstarttimebank(long time)
    {
        editor.putLong("payment_start_time_bank", time).commit();
    }
    public long getPaymentStartTimebank(){
        return prefs
                .getLong(
                        "payment_start_time_bank", 0);
    }

    public void setpaymentstarttimeBasic_math_english(long time)
    {
        editor.putLong("payment_start_time_me", time).commit();
    }
    public long getPaymentStartTimeBasic_math_english(){
        return prefs
                .getLong(
                        "payment_start_time_me", 0);
    }


    public void setpaymentstarttime_primary(long time)
    {
        editor.putLong("payment_start_time_pr", time).commit();
    }
    public long getPaymentStartTime_primary(){
        return prefs
                .getLong(
                        "payment_start_time_pr", 0);
    }
    /**
     * Overwrites only the points key and leaves the rest of the profile from saveUserDetails
     * unchanged.
     */
    public void updateUserPoints(int pt)
    {
        editor.putInt("points", pt).commit();
    }
    /**
     * The last-exam-number keys read back as -1 through the getters below when they have never
     * been set.
     */
    public void updateLastExamNumber(int examNumber)
    {
        editor.putInt("last_exam_number", examNumber).commit();
    }
    public void updateLastExamNumber4hour(int examNumber)
    {
        editor.putInt("last_exam_number4hour", examNumber).commit();
    }
    public void updateLastMarkSubmittedExamNumber(int examNumber)
    {
        editor.putInt("last_mark_submitted_exam_number", examNumber).commit();
    }
    /**
     * The boxed Long is unboxed for putLong, so passing null throws NullPointerException.
     */
    public void setLastTimeLoadedFromServer(Long time)
    {
        editor.putLong("last_loaded_server_time",time).commit();
    }
    public long getLastTimeLoadedFromServer()
    {
       return prefs
                .getLong(
                        "last_loaded_server_time", 0);
    }
    public void setIsLocalDatabaseAvailable(boolean isAvailable)
    {
        editor.putBoolean("is_local_db_available",isAvailable).commit();
    }
    /**
     * Defaults to false until setIsLocalDatabaseAvailable has been called.
     */
    public boolean getIsLocalDatabaseAvailable()
    {
        return prefs.getBoolean("is_local_db_available",false);
    }
    public void saveNoticeBoardMessage(String ntc)
    {
        editor.putString("str_notice", ntc).commit();
    }
    public void saveCurrentAppVersion(String version)
    {
        editor.putString("str_version", version).commit();
    }
    /**
     * Returns 1.0 until a version has been saved.
     */
    public String getCurrentAppVersion()
    {
        return  prefs
                .getString(
                        "str_version", "1.0");
    }
    public int getLastGivenExamNumber()
    {
        return prefs
                .getInt(
                        "last_exam_number", -1);
    }
    public int getLastGivenExamNumber4hour()
    {
        return prefs
                .getInt(
                        "last_exam_number4hour", -1);
    }
    public int getLastMarkSubmittedExamNumber()
    {
        return prefs
                .getInt(
                        "last_mark_submitted_exam_number", -1);
    }
    /**
     * Rebuilds a TokenResponse from the stored keys, with defaults for missing ones: role id 3,
     * roll number -1, points and day counts 0, expiry strings empty, and text fields null.
     */
    public TokenResponse getUserDetails()
    {
        TokenResponse token=new TokenResponse();

        token.setUser_role_id(prefs
                .getInt(
                        "user_role_id", 3));
        token.user_role=prefs.getString(
                "user_role", null);
        token.setUser_email(prefs.getString(
                "user_email", null));
        token.setUser_phone(prefs.getString(
                "user_phone", null));
        token.setName(prefs.getString(
                "user_name", null));
        token.setRoll_number(prefs
                .getInt(
                        "roll_number", -1));
        token.setUniversity(prefs.getString(
                "university", null));
        token.setDpt(prefs.getString(
                "dpt", null));
        token.setPoints(prefs
                .getInt(
                        "points", 0));

        token.days=prefs
                .getInt(
                        "days", 0);

        token.days_bank=prefs
                .getInt(
                        "days_bank", 0);


        token.days_primary=prefs
                .getInt(
                        "days_primary", 0);

        token.days_math_english=prefs
                .getInt(
                        "days_math_english", 0);


        token.days_bcs_beginner=prefs
                .getInt(
                        "days_bcs_beginner", 0);

        token.days_bcs_health=prefs
                .getInt(
                        "days_bcs_health", 0);







        token.expiry_date =prefs
                .getString(
                        "expiry_date", "");

        token.expiry_bank=prefs
                .getString(
                        "expiry_bank", "");

        token.expiry_primary_assist_teacher=prefs
                .getString(
                        "expiry_primary_assist_teacher", "");

        token.expiry_basic_math_and_english=prefs
                .getString(
                        "expiry_basic_math_and_english", "");


        token.expiry_bcs_beginner=prefs
                .getString(
                        "expiry_bcs_beginner", "");

        token.expiry_bcs_health=prefs
                .getString(
                        "expiry_bcs_health", "");



        return token;
    }
    /**
     * Removes only the token keys and keeps the cached profile, so getUserDetails still returns it
     * afterwards.
     */
    public void deleteToken()
    {
        editor.remove("ACCESS_TOKEN").commit();
        editor.remove("REFRESH_TOKEN").commit();
    }

    /**
     * Returns null when no token has been saved; the AccessToken object is built only to carry the
     * string.
     */
    public String getToken() {
        AccessToken token = new AccessToken();
        token.setAccessToken(prefs.getString("ACCESS_TOKEN",
                null));
        return token.getAccessToken();
    }
    public void setStrAns(String strAns)
    {
        editor.putString("str_ans", strAns).commit();

    }
    /**
     * Missing answer strings default to ZZZ and missing marks to 0, for both the regular keys and
     * the four-hour exam keys.
     */
    public String getStrAns()
    {
        return prefs
                .getString(
                        "str_ans", "ZZZ");
    }
    public float getMarks()
    {
        return prefs
                .getFloat(
                        "ft_marks", 0);
    }
    public void setMarks(float marks)
    {
        editor.putFloat("ft_marks", marks).commit();

    }
    public void setStrAns4(String strAns)
    {
        editor.putString("str_ans4", strAns).commit();

    }
    public String getStrAns4()
    {
        return prefs
                .getString(
                        "str_ans4", "ZZZ");
    }
    public float getMarks4()
    {
        return prefs
                .getFloat(
                        "ft_marks4", 0);
    }
    public void setMarks4(float marks)
    {
        editor.putFloat("ft_marks4", marks).commit();

    }
    /**
     * The flag reads as false when it has never been set.
     */
    public void setIsFourHourExam(boolean is4hour)
    {
        editor.putBoolean("is4hourExam", is4hour).commit();

    }
    public boolean getIsFourHourExam()
    {
        return prefs.getBoolean("is4hourExam",false);
    }
    public AccessToken getAccessToken() {
        AccessToken token = new AccessToken();
        token.setAccessToken(prefs.getString("ACCESS_TOKEN",
                null));
        return token;
    }

    public boolean getIfTutorialIsShown()
    {
        return prefs.getBoolean("tutoriral_shown",false);
    }
    /**
     * Returns commit's result, which is true when the flag was written to storage.
     */
    public boolean setTutorialIsShown()
    {
        return editor.putBoolean("tutoriral_shown",true).commit();
    }
    /**
     * The key is the module name followed by _payment_start_time, so each module gets its own
     * slot. A null module name makes the key start with null, and a null time throws on unboxing.
     */
    public void setpaymentstarttime(Long time,String module_name)
    {
        editor.putLong(module_name+"_payment_start_time", time).commit();
    }
    public long getPaymentStartTime(String module_name){
        return prefs
                .getLong(
                        module_name+"_payment_start_time", 0);
    }

    // Returns the stored counter and decrements it for the next call
    public int getOncreateCountLeftBeforeLogout()
    {
       // A missing counter starts at 1.
       int remaining = prefs.getInt("remaining",1);
       countOncreateRemaining(remaining);
       return remaining;
    }
    /**
     * Decrements and stores the value, wrapping to 99 at zero or below. The first call returns 1
     * and stores 99, the next returns 99 and stores 98, and so on down to 1 again, a cycle of 99
     * calls.
     */
    public void countOncreateRemaining(int value_now)
    {
        value_now=value_now-1;
        if(value_now<=0)value_now=99;
        editor.putInt("remaining",value_now).commit();


    }
}
