package com.valravio.candymania;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
}
