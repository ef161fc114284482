/*
 * Each step is applied, then the main looper is drained, then every activity started meanwhile is
 * built in turn. After that the current activity, and any dialog still showing, is dumped through
 * the recursive print.
 */
package com.ralreza.huawei;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/**
 * The README's start command, not a test (surefire runs it only when -Dtest=Launcher names it).
 * Starts the app as the launcher does and prints the screen; -Dsteps="a,b=text,launch" then taps
 * the view with id a, types text into b, or launches again, printing the screen after each step.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Test
	public void start() throws Exception {
		// Runs AsyncTask work inline on the calling thread, so a step's background work and its
		// result finish before the screen is printed.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Application app = RuntimeEnvironment.getApplication();
		System.out.println("Application: " + app.getClass().getName());
		Activity activity = null;
		// Prefixing launch makes the first step start the app; with no steps property, split drops
		// the trailing empty token, so only that launch runs.
		for (String step : ("launch," + System.getProperty("steps", "")).split(",")) {
			String[] parts = step.split("=", 2);
			Dialog dialog = ShadowDialog.getLatestDialog();
			Intent next = null;
			if (step.equals("launch")) {
				next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
			} else if (!step.isEmpty()) {
				int id = app.getResources().getIdentifier(parts[0], "id", app.getPackageName());
				// A matching view inside a showing dialog takes precedence over one with the same
				// id in the activity.
				View view = dialog != null && dialog.isShowing() && dialog.findViewById(id) != null ? dialog.findViewById(id) : activity.findViewById(id);
				if (parts.length > 1) {
					((TextView) view).setText(parts[1]);
				} else {
					view.performClick();
				}
			}
			idleMainLooper();
			// Follows chains of started activities: an activity built here may start another
			// during setup, and the loop picks that up until none remain, leaving the last as
			// current.
			while (next != null || (next = shadowOf(activity).getNextStartedActivity()) != null) {
				activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
				next = null;
			}
			System.out.println("\n> " + step + "\n" + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finishing)" : ""));
			print(activity.getWindow().getDecorView());
			dialog = ShadowDialog.getLatestDialog();
			if (dialog != null && dialog.isShowing()) {
				System.out.println("Dialog:");
				print(dialog.getWindow().getDecorView());
			}
		}
	}

	static void print(View view) {
		// Prints only shown TextViews, including EditText and Button, as the id entry name (or -
		// without an id) and the text, plus any error set on the field.
		if (view instanceof TextView && view.isShown()) {
			TextView textView = (TextView) view;
			System.out.println("  " + (view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "-") + ": "
					+ textView.getText() + (textView.getError() != null ? "  [error: " + textView.getError() + "]" : ""));
		}
		// Recurses into every child, so the whole tree prints in depth-first order.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			print(((ViewGroup) view).getChildAt(i));
		}
	}
}
