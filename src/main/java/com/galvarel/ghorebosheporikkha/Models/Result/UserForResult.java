/*
 * A student's public details inside one merit-list row, bound from JSON by @SerializedName so that
 * keys such as google_img and google_email land in camel-case fields. It is Serializable because
 * ResultOfOneStudent holds it and is sent as the studentWithResult extra; a non-serializable user
 * field would make writing that row fail. id is the value that ResultOfOneStudent compares and
 * hashes on.
 */
package com.galvarel.ghorebosheporikkha.Models.Result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The student of one merit-list row; id is the student's roll number.
 */
public class UserForResult implements Serializable {

    /**
     * ResultOfOneStudent.hashCode returns this int directly, so rows with equal ids hash alike, as
     * equals requires.
     */
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("dpt")
    @Expose
    private String dpt;
    @SerializedName("university")
    @Expose
    private String university;
    @SerializedName("google_img")
    @Expose
    private String googleImg;
    @SerializedName("google_email")
    @Expose
    private String googleEmail;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDpt() {
        return dpt;
    }

    public void setDpt(String dpt) {
        this.dpt = dpt;
    }

    public String getUniversity() {
        return university;
    }

    public void setUniversity(String university) {
        this.university = university;
    }

    public String getGoogleImg() {
        return googleImg;
    }

    public void setGoogleImg(String googleImg) {
        this.googleImg = googleImg;
    }

    public String getGoogleEmail() {
        return googleEmail;
    }

    public void setGoogleEmail(String googleEmail) {
        this.googleEmail = googleEmail;
    }
}
