/*
 * Stand-in for the device camera and its code decoder: nothing here reads a picture. A screen
 * that scans opens it with its callback while it is shown, and whoever holds a code (a test, or
 * a run) hands the decoded text in with decoded(text).
 */
package camera;

public class CodeScanner {

	public interface Callback {
		void onDecoded(String text);
	}

	private static Callback open;

	public static void open(Callback callback) {
		open = callback;
	}

	public static void close(Callback callback) {
		if (open == callback) {
			open = null;
		}
	}

	/** The camera read this text: it goes to the screen that is scanning, if one is. */
	public static boolean decoded(String text) {
		if (open == null) {
			return false;
		}
		open.onDecoded(text);
		return true;
	}
}
