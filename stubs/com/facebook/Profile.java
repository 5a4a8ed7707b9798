// PLACEHOLDER (issue 4): compile-only
package com.facebook;
import android.net.Uri;
public class Profile {
    public Profile(String id, String firstName, String middleName, String lastName, String name, Uri linkUri) { }
    public static Profile getCurrentProfile() { return null; }
    public static void setCurrentProfile(Profile profile) { }
    public String getFirstName() { return ""; }
    public String getName() { return ""; }
}
