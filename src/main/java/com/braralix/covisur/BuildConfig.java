package com.braralix.covisur;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
