package com.ralreza.huawei.ui;

import android.os.Bundle;

import com.ralreza.huawei.R;

/**
 * Shows the terms; its dialog theme closes it with Back or a tap outside.
 */
public class PopupActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_popup);
	}

}
