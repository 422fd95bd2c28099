package com.minonix.havoc.uc;

public final class BuildConfig {
    public static final boolean DEBUG = true;

    public BuildConfig() {
        super();
    }
}
