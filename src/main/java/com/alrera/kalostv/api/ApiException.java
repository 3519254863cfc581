package com.alrera.kalostv.api;

/**
 * A response whose code is not success; carries the server's code, msg and data.
 */
public class ApiException extends RuntimeException {
    private final int code;
    private final Object data;

    public ApiException(int code, String msg) {
        this(code, msg, null);
    }

    public ApiException(int code, String msg, Object data) {
        super(msg);
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }
}
