/*
 * A notice-board message as Gson fills it, with an id and the text; there is no equality override,
 * so each instance is distinct.
 */
package com.galvarel.ghorebosheporikkha.Models;

/**
 * One notice-board message (the ms part of getUpcommingExamMessageAndUserInfo).
 */
public class Message {
    int id;
    String message;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
