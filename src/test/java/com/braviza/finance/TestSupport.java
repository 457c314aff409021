package com.braviza.finance;

import android.os.Looper;

import com.braviza.finance.server.FakeServer;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Shared by the Robolectric tests: the backend stand-in, and waiting for loopj answers on the main looper. */
public final class TestSupport {
	private TestSupport() {
	}

	/** Starts the stand-in backend (once per JVM) and clears its state. */
	public static FakeServer startServer() {
		FakeServer server = FakeServer.start();
		server.reset();
		return server;
	}

	/** Idles the main looper until cond holds; fails after about 5 seconds. */
	public static void waitFor(BooleanSupplier cond) {
		for (int i = 0; i < 250; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (cond.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("condition not met within 5 s");
	}
}
