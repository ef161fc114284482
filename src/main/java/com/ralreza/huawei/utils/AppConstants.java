/*
 * Shared fixed values: the device type string, the API endpoint, the two language codes the
 * language dialog switches between, and the store listing link.
 */
package com.ralreza.huawei.utils;

public interface AppConstants {

	/**
	 * Device Type
	 */
	public static final String DEVICE_TYPE = "android";

	/**
	 * Server URL
	 */
	public static final String SERVER_URL = "https://api.example/auth/apiv1.php";

	/**
	 * ENGLISH_LANGUAGE_CODE
	 */
	public static final String ENGLISH_LANGUAGE_CODE = "en";

	/**
	 * ARABIC_LANGUAGE_CODE
	 */
	public static final String ARABIC_LANGUAGE_CODE = "ar";

	/**
	 * GOOGLE_PLAY_URL
	 */
	public static final String GOOGLE_PLAY_URL = "https://play.google.com/store/apps/details?id=com.ralreza.tricks2u";
}
