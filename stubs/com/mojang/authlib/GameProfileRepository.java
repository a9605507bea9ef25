// Stand-in for the sign-in library (authlib) that no registry here serves: offline only, no network call.
package com.mojang.authlib;

public interface GameProfileRepository {
    void findProfilesByNames(String[] names, Agent agent, ProfileLookupCallback callback);
}
