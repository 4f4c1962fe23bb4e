/*
 * Plain holder for an error's status code and message; neither field has a setter.
 */
package com.galvarel.ghorebosheporikkha.network;

public class APIError {

    private int statusCode;
    private String message;

    public APIError() {
    }

    public int status() {
        return statusCode;
    }

    public String message() {
        return message;
    }
}
