package com.dalranor.kitchen;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
