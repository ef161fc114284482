/*
 * First-launch screen where the user picks English or Arabic before reaching the registration
 * screen. Each language button stores its code and applies the locale, then reloads the labels,
 * fonts and button highlights from that stored code. Continue records that a language was chosen,
 * so that onCreate skips this screen on later launches. setFonts and seletedLanguageView read the
 * stored code, so they must run after it is written.
 */
package com.ralreza.huawei.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralreza.huawei.R;
import com.ralreza.huawei.core.AppSetting;
import com.ralreza.huawei.utils.AppConstants;

public class LanguageSelectionActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Once Continue has marked the choice, later launches go straight to the registration screen.
		if (AppSetting.isLanguageSelected()) {
			startActivity(new Intent(this, MainActivity.class));
			finish();
			return;
		}
		// The layout is inflated only after the redirect check, so a returning user never builds
		// this screen's views.
		setContentView(R.layout.activity_language_selection);
		
		// Highlights and fonts start from the stored code, which is Arabic when none has been
		// saved yet.
		seletedLanguageView();
		setFonts();

		findViewById(R.id.langEngBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppSetting.setLanguageCode(AppConstants.ENGLISH_LANGUAGE_CODE);
				// The activity stays open, so its two labels, which were set when the layout was
				// inflated, are fetched again with getString after setLocale.
				setLocale(LanguageSelectionActivity.this);
				((TextView)findViewById(R.id.continueBtn)).setText(getString(R.string.continue_lbl));
				((TextView)findViewById(R.id.selectLangTv)).setText(getString(R.string.select_lang_tv));
				setFonts();
				seletedLanguageView();
			}
		});

		findViewById(R.id.langArabicBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppSetting.setLanguageCode(AppConstants.ARABIC_LANGUAGE_CODE);
				// Same steps as the English button, using the Arabic code.
				setLocale(LanguageSelectionActivity.this);
				((TextView)findViewById(R.id.continueBtn)).setText(getString(R.string.continue_lbl));
				((TextView)findViewById(R.id.selectLangTv)).setText(getString(R.string.select_lang_tv));
				setFonts();
				seletedLanguageView();
			}
		});

		findViewById(R.id.continueBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Continue is the only place that sets this flag, so tapping a language button and
				// then leaving still shows this screen on the next launch.
				AppSetting.setLanguageSelected(true);
				Intent intent = new Intent(LanguageSelectionActivity.this, MainActivity.class);
				// CLEAR_TOP removes any activities above an existing MainActivity in the task.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				LanguageSelectionActivity.setActivityStartAnimation(LanguageSelectionActivity.this);
				// Finishing here means Back from the registration screen does not return to the
				// language picker.
				finish();
			}
		});

	}

	/**
	 * All three typefaces are loaded from assets again on every call, which happens on each
	 * language tap.
	 */
	private void setFonts() {
		Typeface arabicTypeface = Typeface.createFromAsset(getResources().getAssets(), "fonts/Aljazeera.ttf");
		Typeface engItalicTypeface = Typeface.createFromAsset(getResources().getAssets(), "fonts/Gravity-Light-Italic.ttf");
		Typeface engLightTypeface = Typeface.createFromAsset(getResources().getAssets(), "fonts/Gravity-Light.ttf");
		
		// In Arabic mode all four views use the Arabic face. Any other stored code uses the
		// English faces, except for the Arabic button, which keeps the Arabic face in both modes.
		if(AppConstants.ARABIC_LANGUAGE_CODE.endsWith(AppSetting.getLanguageCode())){
			((TextView)findViewById(R.id.selectLangTv)).setTypeface(arabicTypeface);
			((TextView)findViewById(R.id.langEngBtn)).setTypeface(arabicTypeface);
			((TextView)findViewById(R.id.langArabicBtn)).setTypeface(arabicTypeface);
			((TextView)findViewById(R.id.continueBtn)).setTypeface(arabicTypeface);
		}else{
			((TextView)findViewById(R.id.selectLangTv)).setTypeface(engItalicTypeface);
			((TextView)findViewById(R.id.langEngBtn)).setTypeface(engLightTypeface);
			((TextView)findViewById(R.id.langArabicBtn)).setTypeface(arabicTypeface);
			((TextView)findViewById(R.id.continueBtn)).setTypeface(engLightTypeface);
		}
	}

	/**
	 * A stored English code highlights the English button; any other code, including the Arabic
	 * default, highlights the Arabic one.
	 */
	private void seletedLanguageView(){
		if(AppConstants.ENGLISH_LANGUAGE_CODE.equals(AppSetting.getLanguageCode())){
			findViewById(R.id.langArabicBtn).setBackgroundResource(R.drawable.lang_non_selected);
			findViewById(R.id.langEngBtn).setBackgroundResource(R.drawable.lang_selected);
		}else{
			findViewById(R.id.langArabicBtn).setBackgroundResource(R.drawable.lang_selected);
			findViewById(R.id.langEngBtn).setBackgroundResource(R.drawable.lang_non_selected);
		}
	}

}
