/*
 * Gson fills this user record. Some fields are public and read directly, others go through
 * accessors, and the days_*, expiry_* and google_* fields have no accessors at all. The token
 * exists only nested under success, so code that calls getSuccess() on any other response must
 * expect null when the JSON has no success object.
 */
package com.galvarel.ghorebosheporikkha.network;

/**
 * The user as the server returns it (login, getUserWithGoogleId, editProfile, saveGoogleDetailsForUser
 * and the ur part of getUpcommingExamMessageAndUserInfo); login also sends the token in success.token.
 */
public class TokenResponse {
    public String name;
    /**
     * Read through getRoll_number; it is the roll number that UserForResult carries as id in merit
     * lists.
     */
    int roll_number;
    String university;
    public String dpt;
    public String phone;
    int points;
    public String user_role;
    int user_role_id;
    public String user_email;
    public String user_phone;

    /**
     * Day counters; a key missing from the JSON leaves the int at 0.
     */
    public int days;
    public int days_bank;
    public int days_primary;
    public int days_vocabulary;
    public int days_math_english;
    public int days_bcs_beginner;
    public int days_bcs_health;

    /**
     * Expiry values kept as raw strings and not parsed here; a missing key leaves null.
     */
    public String expiry_date;
    public String expiry_bank;
    public String expiry_primary_assist_teacher;
    public String expiry_vocabulary_booster;
    public String expiry_basic_math_and_english;
    public String expiry_bcs_beginner;
    public String expiry_bcs_health;

    /**
     * Google account fields, null unless the JSON includes them.
     */
    public String google_id;
    public String google_email;
    public String google_display_name;

    Success success;

    /**
     * Static nested so that Gson can create it on its own; it holds the login token as a plain
     * string.
     */
    public static class Success {
        String token;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }

    public Success getSuccess() {
        return success;
    }

    public void setSuccess(Success success) {
        this.success = success;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRoll_number() {
        return roll_number;
    }

    public void setRoll_number(int roll_number) {
        this.roll_number = roll_number;
    }

    public String getUniversity() {
        return university;
    }

    public void setUniversity(String university) {
        this.university = university;
    }

    public String getDpt() {
        return dpt;
    }

    public void setDpt(String dpt) {
        this.dpt = dpt;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public int getUser_role_id() {
        return user_role_id;
    }

    public void setUser_role_id(int user_role_id) {
        this.user_role_id = user_role_id;
    }

    public String getUser_email() {
        return user_email;
    }

    public void setUser_email(String user_email) {
        this.user_email = user_email;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }
}
