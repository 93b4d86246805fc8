package com.android.bc;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.mcu.bralerex";
    public static final String BUILD_TYPE = "release";
    public static final boolean CHINA_VERSION = false;
    public static final boolean FORCE_ACCOUNT_LOGIN = false;
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "Bralerex";
    public static final boolean IS_HERMES_ENABLED = true;
    public static final boolean IS_NEW_ARCHITECTURE_ENABLED = false;
    public static final int VERSION_CODE = 723;
    public static final String VERSION_NAME = "4.55.0.4.20250628";
    public static final boolean isBuildTestTools = false;
    public static final boolean isNeedDebugAEC = false;
    public static final boolean OVERSEA_VERSION = !CHINA_VERSION;
    public static final boolean RUSSIA_VERSION = false;
    public static final boolean isProduction = true;
    public static final boolean isRnProject = true;
    public static final Boolean SHOW_PRODUCT_REGIST = true;
    public static final Boolean SUPPORT_ACCOUNT = SHOW_PRODUCT_REGIST;
    public static final Boolean SUPPORT_CLOUD = SUPPORT_ACCOUNT;
    public static final Boolean SUPPORT_EMAIL_CONFIG = SUPPORT_CLOUD;
    public static final Boolean SUPPORT_SMART_HOME = SUPPORT_EMAIL_CONFIG;
    public static final Boolean SUPPORT_USER_TRACK = SUPPORT_SMART_HOME;
}
