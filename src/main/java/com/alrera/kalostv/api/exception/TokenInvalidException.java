package com.alrera.kalostv.api.exception;

/**
 * Code 402: the token was replaced; data holds the response's "data" JSON text with the new token.
 * RetryAction stores that token and retries.
 */
public class TokenInvalidException extends RuntimeException {
    private final String data;

    public TokenInvalidException(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
