/*
 * Unchecked exception with no fields; RetryAction reacts to it by running one shared login before
 * retrying.
 */
package com.alrera.kalostv.api.exception;

public class TokenRefreshException extends RuntimeException {}
