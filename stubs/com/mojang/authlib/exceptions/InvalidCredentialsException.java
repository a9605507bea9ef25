// Stand-in for the sign-in service library's exception of this name, which cannot be had here.
package com.mojang.authlib.exceptions;

public class InvalidCredentialsException extends AuthenticationException {
   public InvalidCredentialsException() {
   }

   public InvalidCredentialsException(String message) {
      super(message);
   }
}
