/*
 * Shared test plumbing. start returns the stub server to its seed after clearing the app's Volley
 * traffic from earlier tests. idleUntil pumps the main looper until a condition holds, checking
 * for plain-HTTP leaks on every pass. threadsRunning finds new threads by a class on their stack,
 * and visibleTexts reads what a screen shows. The static queue links consecutive start calls,
 * since each call cancels the queue that the previous one recorded.
 */
package testutil;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import com.android.volley.CacheDispatcher;
import com.android.volley.NetworkDispatcher;
import com.android.volley.RequestQueue;
import com.ixrerel.dravifen.utils.VolleyManager;

import stubserver.ShopServer;

/** What the app's tests share: the shop server stand-in, waiting for replies, reading a screen. */
public final class Shop {
	/** The app's request queue in the test that called start() last. */
	private static RequestQueue queue;

	private Shop() {
	}

	/**
	 * Starts the shop server stand-in (once per JVM or Robolectric sandbox), points the JVM at it and
	 * puts its state back to the seed. Call it first in each test (or @Before): the earlier test's
	 * requests are cancelled, so that no reply of theirs reaches this test, and the ones in flight
	 * have ended before the reset. The dispatchers of every queue, not only the recorded one's, are
	 * told to quit: a left one would hold up each later start by the join's timeout.
	 */
	public static ShopServer start() {
		// reset comes only after the dispatchers have stopped, so no late request writes into the
		// fresh seed.
		ShopServer s = ShopServer.start();
		if (queue != null) {
			// Cancelling every request keeps replies meant for the earlier test from reaching this
			// test's callbacks.
			queue.cancelAll(request -> true);
		}
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t instanceof NetworkDispatcher || t instanceof CacheDispatcher) {
				try {
					if (t instanceof NetworkDispatcher) {
						((NetworkDispatcher) t).quit();
					} else {
						((CacheDispatcher) t).quit();
					}
					// Waits up to ten seconds for each dispatcher to finish its current request.
					t.join(10000);
				} catch (InterruptedException e) {
					throw new AssertionError(e);
				}
			}
		}
		s.reset();
		// Records the queue for the next start to cancel.
		queue = VolleyManager.getInstance(RuntimeEnvironment.getApplication()).getRequestQueue();
		return s;
	}

	/**
	 * Idles the main looper, with short sleeps for the app's network threads, until done holds; fails
	 * as soon as a request with a credential or payment data has reached the server over plain HTTP.
	 */
	public static void idleUntil(BooleanSupplier done, long timeoutMillis) {
		long end = System.currentTimeMillis() + timeoutMillis;
		while (true) {
			// Runs posted callbacks, including Volley's reply deliveries, on this thread.
			shadowOf(Looper.getMainLooper()).idle();
			// The condition is read before the cleartext check, so a leak during the last pass
			// still fails even when the condition holds.
			boolean isDone = done.getAsBoolean();
			List<String> cleartext = ShopServer.start().cleartext();
			if (!cleartext.isEmpty()) {
				throw new AssertionError("sent over plain HTTP: " + cleartext);
			}
			if (isDone) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("not done within " + timeoutMillis + " ms");
			}
			try {
				// A short sleep lets the network threads make progress between idle passes.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** The live threads, other than those in earlier, that are running the given Runnable class. */
	public static List<Thread> threadsRunning(Class<? extends Runnable> runnable, Set<Thread> earlier) {
		List<Thread> threads = new ArrayList<>();
		for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
			for (StackTraceElement frame : t.getValue()) {
				// Any frame on the stack with exactly this class name counts. One match is enough,
				// hence the break.
				if (!earlier.contains(t.getKey()) && frame.getClassName().equals(runnable.getName())) {
					threads.add(t.getKey());
					break;
				}
			}
		}
		return threads;
	}

	/** The texts of the activity's visible TextViews (buttons and fields too), in layout order. */
	public static List<String> visibleTexts(Activity activity) {
		return visibleTexts(activity.getWindow().getDecorView());
	}

	/** The texts of the visible TextViews within root, in layout order. */
	public static List<String> visibleTexts(View root) {
		List<String> texts = new ArrayList<>();
		collect(root, texts);
		return texts;
	}

	private static void collect(View v, List<String> texts) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		// Empty texts are left out.
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			texts.add(((TextView) v).getText().toString());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), texts);
			}
		}
	}
}
