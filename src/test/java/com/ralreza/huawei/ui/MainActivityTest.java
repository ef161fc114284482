/*
 * Exercises the registration screen, MainActivity, through several paths. These are the language
 * row and tabs, the terms popup, the checkbox label, validation of name, phone and email before
 * anything is sent, and the CommonDialogUtils language dialog. open stores the language before
 * building the activity, because BaseActivity reads it during onCreate. fill and error reach the
 * three form fields by id.
 */
package com.ralreza.huawei.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralreza.huawei.R;
import com.ralreza.huawei.core.AppSetting;
import com.ralreza.huawei.utils.CommonDialogUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.ralreza.huawei.ui.LanguageSelectionActivityTest.background;
import static com.ralreza.huawei.ui.LanguageSelectionActivityTest.started;
import static com.ralreza.huawei.ui.LanguageSelectionActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	static MainActivity open(String languageCode) {
		// Has to come before buildActivity: the locale is applied in onCreate, so a later change
		// would leave the strings as they were.
		AppSetting.setLanguageCode(languageCode);
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	static MainActivity fill(MainActivity activity, String... fields) {
		// Fields are filled in this order, so passing fewer arguments leaves the later fields
		// untouched.
		int[] ids = {R.id.nameEd, R.id.phoneEd, R.id.emailEd};
		for (int i = 0; i < fields.length; i++) {
			((EditText) activity.findViewById(ids[i])).setText(fields[i]);
		}
		return activity;
	}

	static CharSequence error(MainActivity activity, int id) {
		return ((EditText) activity.findViewById(id)).getError();
	}

	@Test
	public void languageRowTogglesAndTabsReopenInTheOtherLanguage() {
		MainActivity activity = open("ar");
		ImageView icon = activity.findViewById(R.id.languageBtnView);
		activity.findViewById(R.id.languageBtn).performClick();
		// The first tap shows the language buttons and swaps the icon to its selected form; the
		// second tap hides them again (INVISIBLE, which keeps their space) and restores the icon.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.langBtnView).getVisibility());
		assertEquals(R.drawable.ic_language_selected, shadowOf(icon.getDrawable()).getCreatedFromResId());
		activity.findViewById(R.id.languageBtn).performClick();
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.langBtnView).getVisibility());
		assertEquals(R.drawable.ic_language, shadowOf(icon.getDrawable()).getCreatedFromResId());

		assertEquals(R.drawable.language_tab_selected, background(activity, R.id.lanArBtn));
		// Tapping the Arabic tab that is already active starts nothing, while English restarts
		// MainActivity.
		activity.findViewById(R.id.lanArBtn).performClick();
		assertNull(started(activity));
		activity.findViewById(R.id.lanEngBtn).performClick();
		assertEquals(MainActivity.class.getName(), started(activity));
		// A fresh MainActivity opened with the newly stored code shows English labels, which
		// proves the tab saved en.
		assertEquals("Register", text(open(AppSetting.getLanguageCode()), R.id.registerBtn));
	}

	@Test
	public void termsTextOpensPopupAndLabelTogglesCheckbox() {
		MainActivity activity = open("en");
		activity.findViewById(R.id.checkboxMsg).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		PopupActivity popup = Robolectric.buildActivity(PopupActivity.class, intent).setup().get();
		// The popup's layout root is the first child of the content frame, and its text must be
		// the full terms string.
		TextView terms = (TextView) ((ViewGroup) popup.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(popup.getString(R.string.terms_text), terms.getText().toString());
		CheckBox checkBox = activity.findViewById(R.id.checkBoxIcon);
		// Tapping the label text toggles the separate checkbox view, once per tap.
		activity.findViewById(R.id.checkBoxTv).performClick();
		assertTrue(checkBox.isChecked());
		activity.findViewById(R.id.checkBoxTv).performClick();
		assertFalse(checkBox.isChecked());
	}

	@Test
	public void emptyFormMarksEveryFieldAndSendsNothing() {
		MainActivity activity = open("en");
		activity.findViewById(R.id.registerBtn).performClick();
		assertEquals("Please enter your name", error(activity, R.id.nameEd).toString());
		assertEquals("Please enter your phone number", error(activity, R.id.phoneEd).toString());
		assertEquals("Please enter a valid email", error(activity, R.id.emailEd).toString());
		// No dialog at all means no progress dialog appeared, so no registration was started.
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void fieldMadeValidLosesItsError() {
		MainActivity activity = open("en");
		activity.findViewById(R.id.registerBtn).performClick();
		// The first empty submit marks all three fields. Resubmitting with a valid name and phone
		// must clear their errors, while the malformed email keeps its error.
		fill(activity, "Ali", "0500000000", "not-an-email").findViewById(R.id.registerBtn).performClick();
		assertNull(error(activity, R.id.nameEd));
		assertNull(error(activity, R.id.phoneEd));
		assertEquals("Please enter a valid email", error(activity, R.id.emailEd).toString());
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void languageDialogHighlightsActiveAndSwitchesToTheOther() {
		MainActivity activity = open("en");
		Dialog dialog = CommonDialogUtils.displayLanguageAlertDialog(activity);
		// With en active, the English button in the dialog carries the selected background.
		assertEquals(R.drawable.selected_btn, shadowOf(dialog.findViewById(R.id.langEngBtn).getBackground()).getCreatedFromResId());
		// Picking the language already in use only closes the dialog and starts no activity.
		dialog.findViewById(R.id.langEngBtn).performClick();
		assertFalse(dialog.isShowing());
		assertNull(started(activity));

		dialog = CommonDialogUtils.displayLanguageAlertDialog(activity);
		// Picking the other language stores its code and restarts MainActivity.
		dialog.findViewById(R.id.langArabicBtn).performClick();
		assertFalse(dialog.isShowing());
		assertEquals("ar", AppSetting.getLanguageCode());
		assertEquals(MainActivity.class.getName(), started(activity));
	}
}
