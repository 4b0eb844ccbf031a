/*
 * Holds a status code, a message and a typed payload. There are no setters or constructor, so only
 * reflection-based parsing fills the fields.
 */
package com.project.buxiaosheng.Base;

/**
 * Envelope of every answer from the API server; code 200 means success.
 */
public class ApiResponse<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
