/*
 * Registration screen that collects a name, phone number and email, with an English/Arabic switch
 * and a terms popup. Register validates the three fields and checks connectivity, then runs
 * WebServiceRegister; its callback shows either the server's message or a generic error in a
 * dialog. Switching language stores the code, applies the locale and restarts this activity, so
 * the layout is inflated again in the new language. Tapping the language that is already active
 * does nothing.
 */
package com.ralreza.huawei.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralreza.huawei.R;
import com.ralreza.huawei.core.AppSetting;
import com.ralreza.huawei.model.HuaweiRegisterRs;
import com.ralreza.huawei.utils.AppConstants;
import com.ralreza.huawei.utils.CallBack;
import com.ralreza.huawei.utils.CommonDialogUtils;
import com.ralreza.huawei.utils.NetworkCheck;
import com.ralreza.huawei.webservice.WebServiceRegister;

public class MainActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		seletedLanguageView();
		// The terms-acceptance block is hidden each time the screen is built, and nothing in this
		// class shows it again.
		findViewById(R.id.accepteTermsView).setVisibility(View.GONE);
		setFonts();

		TextView tv = (TextView) findViewById(R.id.checkboxMsg);
		// Tapping the message text opens the popup with a top-to-bottom slide.
		tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity.this, PopupActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				MainActivity.this.overridePendingTransition(R.anim.top_bottom_enter_anim, R.anim.top_bottom_exit_anim);
			}
		});
		
		TextView checkBoxTv = (TextView)findViewById(R.id.checkBoxTv);
		// The label flips the checkbox, so the text works as part of the checkbox's tap target.
		checkBoxTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CheckBox checkBox = (CheckBox)findViewById(R.id.checkBoxIcon);
				checkBox.setChecked(!checkBox.isChecked());
			}
		});
		
		findViewById(R.id.lanEngBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The guard skips the restart when English is already active.
				if(!AppConstants.ENGLISH_LANGUAGE_CODE.equals(AppSetting.getLanguageCode())){
					AppSetting.setLanguageCode(AppConstants.ENGLISH_LANGUAGE_CODE);
					setLocale(MainActivity.this);
					// With CLEAR_TOP and the default launch mode, the current instance is finished
					// and a new one is created. Any text typed so far is lost.
					Intent intent = new Intent(MainActivity.this, MainActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					MainActivity.this.overridePendingTransition(R.anim.top_bottom_enter_anim, R.anim.top_bottom_exit_anim);
				}
			}
		});
		

		findViewById(R.id.lanArBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Mirror of the English handler, using the Arabic code.
				if(!AppConstants.ARABIC_LANGUAGE_CODE.equals(AppSetting.getLanguageCode())){
					AppSetting.setLanguageCode(AppConstants.ARABIC_LANGUAGE_CODE);
					setLocale(MainActivity.this);
					Intent intent = new Intent(MainActivity.this, MainActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					MainActivity.this.overridePendingTransition(R.anim.top_bottom_enter_anim, R.anim.top_bottom_exit_anim);
				}
			}
		});

		findViewById(R.id.languageBtn).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				LinearLayout langBtnview = (LinearLayout)findViewById(R.id.langBtnView);
				// isShown is also false if an ancestor is hidden. INVISIBLE rather than GONE keeps
				// the row's space, so the layout does not shift when the row is toggled.
				if(langBtnview.isShown()){
					langBtnview.setVisibility(View.INVISIBLE);
					((ImageView)findViewById(R.id.languageBtnView)).setImageResource(R.drawable.ic_language);
				}else{
					((ImageView)findViewById(R.id.languageBtnView)).setImageResource(R.drawable.ic_language_selected);
					langBtnview.setVisibility(View.VISIBLE);
				}
			}
		});
		
		findViewById(R.id.registerBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Input is read without trimming, so a name made only of spaces has a nonzero
				// length and passes.
				final String nameTxt = ((EditText)findViewById(R.id.nameEd)).getText().toString();
				final String phoneNo = ((EditText)findViewById(R.id.phoneEd)).getText().toString();
				final String emailId = ((EditText)findViewById(R.id.emailEd)).getText().toString();
				
				if(isValidation(nameTxt, phoneNo, emailId)){
					if (NetworkCheck.isNetwork(MainActivity.this)) {
						new WebServiceRegister(MainActivity.this,nameTxt, phoneNo, emailId,new CallBack() {
							@Override
							public void onClick(Object object) {
								// The generic error is the default. It is replaced only by a
								// non-null message from a HuaweiRegisterRs, so a null result and a
								// result with a null message both show the generic text.
								String msg = getResources().getString(R.string.error_msg_went_wrong);
								try {
									// A result of any other type throws ClassCastException, which
									// is caught and logged. The finally block still runs, so each
									// callback shows exactly one dialog.
									HuaweiRegisterRs huaweiRegisterRs =(HuaweiRegisterRs) object;
									if(huaweiRegisterRs != null && huaweiRegisterRs.getMessage() != null){
										msg = huaweiRegisterRs.getMessage();
									}
								} catch (Exception e) {
									e.printStackTrace();
								}finally{
									CommonDialogUtils.showAlertDialog(MainActivity.this, msg);
								}
							}
						}).execute();	
					}else {
						// When there is no network, no request is made and only this alert
						// appears.
						CommonDialogUtils.showAlertDialog(MainActivity.this, getString(R.string.network_check_msg));
					}
					
				}
			}
			
		});
	}

	/**
	 * Only these two views get custom fonts here, and they get the English faces whatever the
	 * current language.
	 */
	private void setFonts() {
		Typeface engItalicTypeface = Typeface.createFromAsset(getResources().getAssets(), "fonts/Gravity-Light-Italic.ttf");
		Typeface engLightTypeface = Typeface.createFromAsset(getResources().getAssets(), "fonts/Gravity-Light.ttf");
		
		((TextView)findViewById(R.id.registerHereTv)).setTypeface(engItalicTypeface);
		((TextView)findViewById(R.id.registerBtn)).setTypeface(engLightTypeface);
	}

	private void seletedLanguageView(){
		if(AppConstants.ENGLISH_LANGUAGE_CODE.equals(AppSetting.getLanguageCode())){
			findViewById(R.id.lanEngBtn).setBackgroundResource(R.drawable.language_tab_selected);
			findViewById(R.id.lanArBtn).setBackgroundResource(R.drawable.language_tab_not_selected);
		}else{
			findViewById(R.id.lanEngBtn).setBackgroundResource(R.drawable.language_tab_not_selected);
			findViewById(R.id.lanArBtn).setBackgroundResource(R.drawable.language_tab_selected);
		}
	}

	/**
	 * All three fields are checked even after one fails, so every bad field is marked in one pass.
	 * flag is passed before it is cleared, so only the first failing field receives true: with a
	 * blank name and a bad email, the name gets true and the email gets false.
	 */
	private boolean isValidation(String nameTxt,String phoneNo, String emailId) {
		boolean flag = true;

		if (nameTxt.length() == 0) {
			setErrorMsg(getResources().getString(R.string.val_name),(EditText)findViewById(R.id.nameEd),flag);
			flag = false;
		}else {
			((EditText)findViewById(R.id.nameEd)).setError(null);
		}
		if (phoneNo.length() == 0) {
			setErrorMsg(getResources().getString(R.string.val_phone),(EditText)findViewById(R.id.phoneEd),flag);
			flag = false;
		}else {
			((EditText)findViewById(R.id.phoneEd)).setError(null);
		}
		// An empty email fails straight away; otherwise the whole string must match the pattern.
		if (emailId.length() == 0 || !isValidEmail(emailId)) {
			setErrorMsg(getResources().getString(R.string.val_valid_email),(EditText)findViewById(R.id.emailEd),flag);
			 flag = false;
		} else {
			((EditText)findViewById(R.id.emailEd)).setError(null);
		}
		return flag;
		
	}
	
	 public final static boolean isValidEmail(CharSequence target) {
	        if (target == null) {
	            return false;
	        } else {
	            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
	        }
	    }

}
