package com.dorravel.tumi;

/** What the Android build generates for the app module: the values of its build type. */
public final class BuildConfig {
    public static final String BUILD_TYPE = "release";
}
