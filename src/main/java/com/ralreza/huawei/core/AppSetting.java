/*
 * Stores the chosen language code and whether the user has confirmed a language, using the
 * inherited string and boolean accessors. With nothing stored, the code reads as Arabic and the
 * choice as unconfirmed.
 */
package com.ralreza.huawei.core;

import com.ralreza.huawei.utils.AppConstants;

public class AppSetting extends AppSettingMain implements AppConstants {

	private static String KEY_LANGUAGE = "language_code";

	private static String KEY_LANGUAGE_SELECTED = "language_selected";

	public static String getLanguageCode() {
		return getString(KEY_LANGUAGE, ARABIC_LANGUAGE_CODE);
	}

	public static void setLanguageCode(String languageCode) {
		setString(KEY_LANGUAGE, languageCode);
	}

	public static boolean isLanguageSelected() {
		return getBoolean(KEY_LANGUAGE_SELECTED, false);
	}

	public static void setLanguageSelected(boolean isSelected) {
		setBoolean(KEY_LANGUAGE_SELECTED, isSelected);
	}

}
