/*
 * Unchecked exception for authorization failures, built from a message alone or from a message
 * with its cause.
 */
package com.lorvolor.dailyhoroscope.server;

final class AuthorizationException extends RuntimeException {
    private static final long serialVersionUID = 1235511508098642731L;

    AuthorizationException(String message) {
        super(message);
    }

    AuthorizationException(String s, Throwable e) {
        super(s, e);
    }
}
