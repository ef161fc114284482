/*
 * Gives each screen a shared onCreate that switches both the process default Locale and the
 * resources configuration to the language code stored in AppSetting. It also offers static helpers
 * that screens call directly: the start transition, the device id and field error display.
 */
package com.ralreza.huawei.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import com.ralreza.huawei.R;
import com.ralreza.huawei.core.AppSetting;

import java.util.Locale;

/**
 * Parent of every screen: applies the stored language before the screen inflates its layout.
 */
public class BaseActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The locale has to be set before super.onCreate, so that layouts and strings loaded
		// afterwards resolve in the stored language.
		setLocale(this);
		super.onCreate(savedInstanceState);
	}

	public static void setLocale(Activity activity) {
		Locale locale = new Locale(AppSetting.getLanguageCode());
		Locale.setDefault(locale);
		Configuration config = activity.getResources().getConfiguration();
		config.setLocale(locale);
		// Views that were already inflated keep their old text; only resources loaded later use
		// the new locale.
		activity.getResources().updateConfiguration(config, activity.getResources().getDisplayMetrics());
	}

	public static void setActivityStartAnimation(Activity activity) {
		activity.overridePendingTransition(R.anim.top_bottom_enter_anim, R.anim.top_bottom_exit_anim);
	}

	public static String getIMEI(Activity activity) {
		return ((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
	}

	/**
	 * Puts the message on the field; only the first failing field takes the focus.
	 */
	protected void setErrorMsg(String msg, EditText editText, boolean requestFocus) {
		editText.setError(msg);
		if (requestFocus) {
			editText.requestFocus();
		}
	}

}
