/*
 * Runs the full registration flow against a local RegisterStub HTTP server. It covers a success
 * answer, a duplicate, the offline path and an unreachable server. The stub starts once per class,
 * and its address is published through the server.url property that ServerConnection reads.
 * register fills the form, runs the background task inline, and returns the final message dialog's
 * text.
 */
package com.ralreza.huawei.ui;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.ralreza.huawei.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Map;

import stubs.RegisterStub;

import static com.ralreza.huawei.ui.MainActivityTest.fill;
import static com.ralreza.huawei.ui.MainActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/** Registers against the stub API, started on this machine and named by the server.url setting. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

	static HttpServer stub;

	@BeforeClass
	public static void startStub() throws Exception {
		// Port 0 lets the system choose a free port, which pointAt reads back from the server
		// address.
		stub = RegisterStub.start(0);
		pointAt(stub);
	}

	@AfterClass
	public static void stopStub() {
		stub.stop(0);
		// Clearing the property makes later code use the built-in server URL again.
		System.clearProperty("server.url");
	}

	static void pointAt(HttpServer server) {
		System.setProperty("server.url", "http://localhost:" + server.getAddress().getPort() + "/");
	}

	static Object service(String name) {
		return RuntimeEnvironment.getApplication().getSystemService(name);
	}

	/** Registers, then returns the message dialog's text once it shows over the closed progress dialog; OK closes it. */
	static String register(String... fields) {
		// Clears earlier dialogs, so getLatestDialog and getShownDialogs see only this
		// registration's.
		ShadowDialog.reset();
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		fill(open("en"), fields).findViewById(R.id.registerBtn).performClick();
		idleMainLooper();
		Dialog alert = ShadowDialog.getLatestDialog();
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			// Only the last dialog may still be showing; every earlier one, such as the progress
			// dialog, must already be closed.
			assertEquals(dialog == alert, dialog.isShowing());
		}
		alert.findViewById(R.id.okBtn).performClick();
		assertFalse(alert.isShowing());
		return ((TextView) alert.findViewById(R.id.msgTv)).getText().toString();
	}

	@Test
	public void registerShowsTheServersAnswer() {
		shadowOf((TelephonyManager) service(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
		assertEquals("Thank you Ali, you are registered.", register("Ali", "0500000001", "ali@example.com"));
		// The stub records each accepted form in order, so the last entry is the one just sent.
		Map<String, String> sent = RegisterStub.REGISTRATIONS.get(RegisterStub.REGISTRATIONS.size() - 1);
		assertEquals("356938035643809 android", sent.get("imei") + " " + sent.get("device_type"));
		assertEquals("Thank you Sara, you are registered.", register("Sara", "0500000002", "sara@example.com"));
		// Ali's email with a new name and phone is refused, because a repeated email alone counts
		// as a duplicate.
		assertEquals("This email or phone is already registered.", register("Sam", "0500000009", "ali@example.com"));
	}

	@Test
	public void offlineRegisterShowsNetworkMessageAndSendsNothing() {
		int before = RegisterStub.REGISTRATIONS.size();
		// A null active network makes NetworkCheck report no connection.
		shadowOf((ConnectivityManager) service(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertEquals("No network connection.", register("Omar", "0500000003", "omar@example.com"));
		// An unchanged registration count shows that no request reached the stub.
		assertEquals(before, RegisterStub.REGISTRATIONS.size());
	}

	@Test
	public void noAnswerShowsWentWrong() throws Exception {
		// Starting and at once stopping a server gives a real port with nothing listening, so the
		// connection fails.
		HttpServer stopped = RegisterStub.start(0);
		stopped.stop(0);
		pointAt(stopped);
		try {
			assertEquals("Something went wrong. Please try again.", register("Lina", "0500000004", "lina@example.com"));
		} finally {
			// Points back at the shared stub even when the assertion fails, so the other tests
			// keep working.
			pointAt(stub);
		}
	}
}
