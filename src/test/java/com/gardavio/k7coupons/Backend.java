/*
 * Starts one StandInServer for the whole test run and resets its state for each test. Tests wait
 * for asynchronous replies by running the main looper in short rounds until a condition holds.
 */
package com.gardavio.k7coupons;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.StandInServer;

import java.util.function.BooleanSupplier;

/** Test support: the backend stand-in on 127.0.0.1, and waiting for its replies. */
public final class Backend {
	/**
	 * Shared by every test class in the JVM; start is synchronized so that only one server is ever
	 * created.
	 */
	private static StandInServer server;

	/** Starts the stand-in once, points ServerFactory at it, and gives it its data file's state. */
	public static synchronized StandInServer start() throws Exception {
		if (server == null) {
			server = new StandInServer("stubs/backend/data.json");
			// The value that start returns becomes the port of the base URL.
			String url = "http://127.0.0.1:" + server.start(0);
			System.setProperty("k7coupons.web", url);
			System.setProperty("k7coupons.pic", url);
		}
		// Runs on every call, not only the first one.
		server.reset();
		return server;
	}

	/** Runs the main looper until the condition holds (replies arrive on other threads). */
	public static void await(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			// Runs the callbacks already posted, such as a reply handed over from a network
			// thread, then sleeps 20 ms so other threads can post more.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		// A last idle runs whatever the event that made the condition true has posted; with () ->
		// true, this single idle is all that await does.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
