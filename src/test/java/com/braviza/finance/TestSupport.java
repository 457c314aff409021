package com.braviza.finance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.braviza.finance.api.AccountApi;
import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.data.response.account.AccountResp;

import com.braviza.finance.server.FakeServer;
import com.braviza.finance.util.DialogUtils;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Shared by the Robolectric tests: the backend stand-in, and waiting for loopj answers on the main looper. */
public final class TestSupport {
	private TestSupport() {
	}

	/** Starts the stand-in backend (once per JVM) and clears its state. */
	public static FakeServer startServer() {
		FakeServer server = FakeServer.start();
		// Calls an earlier test left in flight are answered and delivered first, so that none of their answers
		// (a wrongpass for a session the reset drops among them) reaches this test.
		waitFor(() -> server.quietMillis() > 300);
		server.reset();
		// The app keeps one loading dialog in a static field; one an earlier test left up is closed, as a new
		// process starts without it.
		DialogUtils.dismissLoading();
		return server;
	}

	/**
	 * Registers the mobile on the backend stand-in and logs in through the app's own AccountApi, as the login
	 * screen does; returns once the account is cached.
	 */
	public static AccountResp logIn(FakeServer server, String mobile, String password) {
		server.register(mobile, password);
		Context context = RuntimeEnvironment.getApplication();
		AccountApi.loginByMobile(context, mobile, password, false, null);
		// The answer comes on the main looper, so the account is cached only once waitFor has
		// idled it.
		waitFor(() -> BaseResponse.load(context, AccountResp.class) != null);
		return BaseResponse.load(context, AccountResp.class);
	}

	/** Builds and shows (create, start, resume) the activity that the given one started last. */
	public static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// A null intent means nothing started; the message then shows "got null".
		if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
			throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
		}
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Idles the main looper until cond holds; fails after about 15 seconds. */
	public static void waitFor(BooleanSupplier cond) {
		// 750 rounds of a 20 ms sleep make the 15 s; the time spent idling comes on top.
		for (int i = 0; i < 750; i++) {
			// Idling before the check delivers answers already posted, so a condition already met
			// returns without sleeping.
			shadowOf(Looper.getMainLooper()).idle();
			if (cond.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				// An interrupt fails the test instead of being swallowed.
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("condition not met within 15 s");
	}
}
