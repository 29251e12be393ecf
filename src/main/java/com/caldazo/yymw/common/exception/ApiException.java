package com.caldazo.yymw.common.exception;

/**
 * A reply whose status is not ok, or a request refused before it is sent. errorCode is the
 * server's status (-2 asks to log in again).
 */
public class ApiException extends RuntimeException {
    private final int errorCode;

    public ApiException(String message, int errorCode) {
        this(message, errorCode, null);
    }

    public ApiException(String message, int errorCode, Object data) {
        super(message);
        this.errorCode = errorCode;
    }

    public int errorCode() {
        return errorCode;
    }
}
