package com.meldavia;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
