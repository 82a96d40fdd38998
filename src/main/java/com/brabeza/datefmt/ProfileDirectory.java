package com.brabeza.datefmt;

/**
 * The directory of a user profile under a home directory.
 */
public class ProfileDirectory {
    private final String home;
    private final String profile;

    public ProfileDirectory(String home, String profile) {
        this.home = home;
        this.profile = profile;
    }

    /**
     * @return the profile directory, with a trailing separator
     */
    public String getPath() {
        // Avoids a doubled separator. With "/" as the separator, the homes "/u/" and "/u" both
        // give "/u/default/" for profile "default".
        String path = home.endsWith(Localizer.separator) ? home : home + Localizer.separator;
        return path + profile + Localizer.separator;
    }
}
