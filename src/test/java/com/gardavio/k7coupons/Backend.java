package com.gardavio.k7coupons;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.StandInServer;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** Test support: the backend stand-in on 127.0.0.1, and waiting for its replies. */
public final class Backend {
	private static StandInServer server;

	/** Starts the stand-in once, points ServerFactory at it, and gives it its data file's state. */
	public static synchronized StandInServer start() throws Exception {
		if (server == null) {
			server = new StandInServer("stubs/backend/data.json");
			String url = "http://127.0.0.1:" + server.start(0);
			System.setProperty("k7coupons.web", url);
			System.setProperty("k7coupons.pic", url);
		}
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
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Ends the code countdown of owner (a screen, or its ReciprocalTime). Left alone, its thread ticks
	 * for minutes into later tests, and a tick that lands while Robolectric sets up the next test
	 * runs with no application there.
	 */
	public static void endCountdown(Object owner) throws Exception {
		Field inner = field(owner.getClass(), "reciprocalTime");
		if (inner != null) {
			owner = inner.get(owner);
		}
		Field count = field(owner.getClass(), "mTimeCount");
		Thread thread = (Thread) field(owner.getClass(), "thread").get(owner);
		while (thread.isAlive()) {
			count.setInt(owner, -1);
			thread.join(1500);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static Field field(Class<?> type, String name) {
		for (; type != null; type = type.getSuperclass()) {
			for (Field field : type.getDeclaredFields()) {
				if (field.getName().equals(name)) {
					field.setAccessible(true);
					return field;
				}
			}
		}
		return null;
	}
}
