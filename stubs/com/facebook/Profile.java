/* Stand-in for the Facebook SDK's profile (com.facebook): the signed-in user's names. */
package com.facebook;

import android.net.Uri;

public class Profile {
    private static Profile sCurrent;
    private final String mFirstName;
    private final String mName;

    /**
     * Drops id, middle and last name and link, which the SDK's Profile keeps.
     */
    public Profile(String id, String firstName, String middleName, String lastName, String name, Uri linkUri) {
        mFirstName = firstName;
        mName = name;
    }

    public static Profile getCurrentProfile() { return sCurrent; }
    public static void setCurrentProfile(Profile profile) { sCurrent = profile; }
    public String getFirstName() { return mFirstName; }
    public String getName() { return mName; }
}
