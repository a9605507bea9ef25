// Stand-in for the sign-in service library's exception of this name, which cannot be had here.
package com.mojang.authlib.exceptions;

public class AuthenticationException extends Exception {
   public AuthenticationException() {
   }

   public AuthenticationException(String message) {
      super(message);
   }
}
