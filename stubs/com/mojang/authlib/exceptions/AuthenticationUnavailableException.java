// Stand-in for the sign-in service library's exception of this name, which cannot be had here.
package com.mojang.authlib.exceptions;

public class AuthenticationUnavailableException extends AuthenticationException {
   public AuthenticationUnavailableException() {
   }

   public AuthenticationUnavailableException(String message) {
      super(message);
   }
}
