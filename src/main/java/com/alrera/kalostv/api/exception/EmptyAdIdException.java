/*
 * Unchecked exception with no fields; RetryAction retries on it and may open a profile page.
 */
package com.alrera.kalostv.api.exception;

public class EmptyAdIdException extends RuntimeException {}
