/*
 * A plain holder for a server reply's code, message and data, each read and set through its own
 * accessor pair.
 */
package com.gamesdk.lib.core.result;

/**
 * A server reply: its code, message and parsed data.
 */
public class ApiResponse {
    private int code;
    private String message;
    /**
     * Untyped, so readers cast it to the class that a subclass documents.
     */
    private Object data;

    public int getCode() {
        return this.code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getData() {
        return this.data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
