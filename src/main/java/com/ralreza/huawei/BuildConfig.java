package com.ralreza.huawei;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
