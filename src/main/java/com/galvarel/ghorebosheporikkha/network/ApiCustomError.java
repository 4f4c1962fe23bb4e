package com.galvarel.ghorebosheporikkha.network;

/**
 * An error body from the server, read by ErrorUtils.parseError: status is the error key
 * (user_not_found, phone_duplicate, exam_given, ...), name and id carry details such as the
 * existing user's name and roll number.
 */
public class ApiCustomError {
    String status;
    String error;
    int code;
    int status_code;
    int id;
    String message;
    String name;

    public ApiCustomError(String status, String error, int code, int status_code, int id, String message, String name) {
        this.status = status;
        this.error = error;
        this.code = code;
        this.status_code = status_code;
        this.id = id;
        this.message = message;
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    @Override
    public String toString() {
        return "ApiCustomError{status=" + status + ", error=" + error + ", code=" + code + ", status_code=" + status_code
                + ", id=" + id + ", message=" + message + ", name=" + name + "}";
    }
}
