/*
 * Checks the first-run language screen and shares its static helpers with the other UI tests. On a
 * fresh start the launcher activity stays open in Arabic. Choosing a language relabels and
 * highlights it, and Continue records the choice and moves to MainActivity. Once the choice is
 * recorded, later launches finish at once and forward to MainActivity.
 */
package com.ralreza.huawei.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.ralreza.huawei.R;
import com.ralreza.huawei.core.AppSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LanguageSelectionActivityTest {

	/** Starts the app as the launcher does: the MAIN/LAUNCHER intent of the manifest. */
	static Activity launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Confirms that the manifest's application class is the one in use, so its own startup has
		// run before any screen.
		assertTrue(app instanceof HuaweiApplication);
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The launcher class is read from the intent instead of being named here, so the test
		// follows whatever the manifest declares.
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(launcher, intent).setup().get();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static int background(Activity activity, int id) {
		// Returns the drawable resource the background was created from, so it can be compared
		// with R.drawable ids.
		return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
	}

	static String started(Activity activity) {
		// Consumes the next started intent, so a second call sees only later starts; null means
		// nothing was started.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getClassName();
	}

	@Test
	public void firstLaunchShowsArabicLanguageScreenAndLaterLaunchesOpenRegistration() throws Exception {
		Activity first = launch();
		assertFalse(first.isFinishing());
		assertEquals("اختر لغتك", text(first, R.id.selectLangTv));
		// The same application and preferences persist between the two launches, so setting the
		// flag here is what makes the second launch forward.
		AppSetting.setLanguageSelected(true);
		Activity later = launch();
		assertTrue(later.isFinishing());
		assertEquals(MainActivity.class.getName(), started(later));
	}

	@Test
	public void choosingALanguageRelabelsAndHighlightsIt() throws Exception {
		Activity activity = launch();
		activity.findViewById(R.id.langEngBtn).performClick();
		assertEquals("en", AppSetting.getLanguageCode());
		assertEquals("Continue", text(activity, R.id.continueBtn));
		assertEquals("Select your language", text(activity, R.id.selectLangTv));
		assertEquals(R.drawable.lang_selected, background(activity, R.id.langEngBtn));
		activity.findViewById(R.id.langArabicBtn).performClick();
		assertEquals("متابعة", text(activity, R.id.continueBtn));
		assertEquals(R.drawable.lang_selected, background(activity, R.id.langArabicBtn));
		// Selecting Arabic must also reset the English button to the unselected look, so only one
		// language is ever highlighted.
		assertEquals(R.drawable.lang_non_selected, background(activity, R.id.langEngBtn));
	}

	@Test
	public void continueMarksTheChoiceOpensRegistrationAndCloses() throws Exception {
		Activity activity = launch();
		activity.findViewById(R.id.continueBtn).performClick();
		assertTrue(AppSetting.isLanguageSelected());
		assertEquals(MainActivity.class.getName(), started(activity));
		assertTrue(activity.isFinishing());
	}
}
