// Stand-in for the sign-in library (authlib) that no registry here serves: offline only, no network call.
package com.mojang.util;

import java.util.UUID;

public class UUIDTypeAdapter {
    /** Parses a UUID written with or without its dashes. */
    public static UUID fromString(String input) {
        if (input.indexOf('-') < 0) {
            input = input.replaceFirst("(\\w{8})(\\w{4})(\\w{4})(\\w{4})(\\w{12})", "$1-$2-$3-$4-$5");
        }
        return UUID.fromString(input);
    }
}
