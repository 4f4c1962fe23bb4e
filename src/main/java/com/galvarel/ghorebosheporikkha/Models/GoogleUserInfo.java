/*
 * Holds the id, display name, email and photo URL text of a Google account, filled in one step by
 * the constructor. GoogleSignInController builds it after sign-in and reads the id back to look
 * the user up.
 */
package com.galvarel.ghorebosheporikkha.Models;

public class GoogleUserInfo {
    String google_id;
    String google_display_name;
    String google_email;
    String google_img;

    public String getGoogle_id() {
        return google_id;
    }

    public void setGoogle_id(String google_id) {
        this.google_id = google_id;
    }

    public String getGoogle_display_name() {
        return google_display_name;
    }

    public void setGoogle_display_name(String google_display_name) {
        this.google_display_name = google_display_name;
    }

    public String getGoogle_email() {
        return google_email;
    }

    public void setGoogle_email(String google_email) {
        this.google_email = google_email;
    }

    public String getGoogle_img() {
        return google_img;
    }

    public void setGoogle_img(String google_img) {
        this.google_img = google_img;
    }

    /**
     * Arguments go in id, name, email, image order; all four are Strings, so swapped arguments
     * still compile.
     */
    public GoogleUserInfo(String google_id, String google_display_name, String google_email, String google_img) {
        this.google_id = google_id;
        this.google_display_name = google_display_name;
        this.google_email = google_email;
        this.google_img = google_img;
    }
}
