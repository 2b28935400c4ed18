package com.fentevio.daoyan;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
