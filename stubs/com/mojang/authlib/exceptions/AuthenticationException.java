// Stand-in for the sign-in library (authlib) that no registry here serves: offline only, no network call.
package com.mojang.authlib.exceptions;

public class AuthenticationException extends Exception {
    public AuthenticationException() {
    }

    public AuthenticationException(String message) {
        super(message);
    }
}
