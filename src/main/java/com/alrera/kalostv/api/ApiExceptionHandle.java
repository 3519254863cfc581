package com.alrera.kalostv.api;

import android.util.Log;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import retrofit2.HttpException;

/**
 * Turns any failure of a request into a ResponseThrowable: the server's code, msg and data for an
 * ApiException, a local code for transport and parse failures. The original is kept as the cause.
 */
public class ApiExceptionHandle {
    public static final int UNKNOWN = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;
    public static final int HTTP_ERROR = 1003;
    public static final int SSL_ERROR = 1005;
    public static final int TIMEOUT_ERROR = 1006;

    public static ResponseThrowable handleException(Throwable e, String tag) {
        Log.d("ApiExceptionHandle", tag + " " + e);
        ResponseThrowable ex;
        if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            ex = new ResponseThrowable(e, apiException.getCode());
            ex.message = apiException.getMessage();
            ex.data = apiException.getData();
        } else if (e instanceof HttpException) {
            ex = new ResponseThrowable(e, ((HttpException) e).code());
            ex.message = "Network error (" + ((HttpException) e).code() + ")";
        } else if (e instanceof JsonParseException || e instanceof JSONException) {
            ex = new ResponseThrowable(e, PARSE_ERROR);
            ex.message = "Data error";
        } else if (e instanceof SocketTimeoutException) {
            ex = new ResponseThrowable(e, TIMEOUT_ERROR);
            ex.message = "Connection timed out";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            ex = new ResponseThrowable(e, NETWORK_ERROR);
            ex.message = "Network unavailable";
        } else if (e instanceof SSLException) {
            ex = new ResponseThrowable(e, SSL_ERROR);
            ex.message = "Certificate error";
        } else {
            ex = new ResponseThrowable(e, UNKNOWN);
            ex.message = e.getMessage();
        }
        return ex;
    }

    public static class ResponseThrowable extends Exception {
        public int code;
        public String message;
        public Object data;

        public ResponseThrowable(Throwable throwable, int code) {
            super(throwable);
            this.code = code;
        }

        @Override
        public String getMessage() {
            return message;
        }
    }
}
