// Stand-in for the sign-in library (authlib) that no registry here serves: offline only, no network call.
package com.mojang.authlib;

/** The game whose profiles a lookup searches; this offline stand-in knows only the one. */
public class Agent {
    public static final Agent MINECRAFT = new Agent();
}
