package com.ralreza.huawei.ui;

import android.app.Application;

import com.ralreza.huawei.core.AppSettingMain;

/**
 * 
 * Class that extends {@link Application}.
 * 
 */
public class HuaweiApplication extends Application {

	/**
	 * Hands the settings their context once the framework has set the application up.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		AppSettingMain.init(this);
	}

}
