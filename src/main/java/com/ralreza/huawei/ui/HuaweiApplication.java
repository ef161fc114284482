package com.ralreza.huawei.ui;

import android.app.Application;

/**
 * 
 * Class that extends {@link Application}.
 * 
 */
public class HuaweiApplication extends Application {

	/**
	 * Only forwards to the framework; super.onCreate() must still be called if startup work is
	 * added.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
	}

}
