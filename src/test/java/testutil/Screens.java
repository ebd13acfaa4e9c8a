/*
 * Static helpers that drive the app's screens under Robolectric. They find and tap visible text,
 * open the user tab, and turn a recorded start intent into a built activity. They also choose a
 * region in a spinner, scroll and pull lists, and add catalogue rows on the server. Most work on
 * the view tree directly and idle the main looper wherever a change needs its posted work to run.
 */
package testutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dravifen.android.MainActivity;
import com.dravifen.android.MyApplication;
import com.dravifen.android.R;
import com.ixrerel.dravifen.model.Region;
import com.lee.pullrefresh.ui.PullToRefreshBase;

import org.json.JSONObject;
import org.robolectric.Robolectric;

import stubserver.ShopServer;

/** Moving through the app's list screens in tests: taps, the next screen, more catalogue rows. */
public final class Screens {
	private Screens() {
	}

	/** Taps the shown text: clicks the nearest view around it that listens for clicks. */
	public static void tap(Activity activity, String text) {
		tap(activity.getWindow().getDecorView(), text);
	}

	/** Taps the text shown within root. */
	public static void tap(View root, String text) {
		// find searches depth-first and returns the first visible match.
		View v = find(root, text);
		assertNotNull("no \"" + text + "\" shown", v);
		// Climbs from the text to the first ancestor with a click listener. If no ancestor
		// listens, the climb runs past the root and fails there.
		while (!v.hasOnClickListeners()) {
			v = (View) v.getParent();
		}
		v.performClick();
	}

	private static View find(View v, String text) {
		// Views that are not visible are skipped, together with all their children.
		if (v.getVisibility() != View.VISIBLE) {
			return null;
		}
		// The whole text must match exactly, not just a substring.
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = find(((ViewGroup) v).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The app started, no login or message list pending a user-centre refresh, and its user tab chosen. */
	public static MainActivity userTab() {
		// Both flags are static and survive earlier tests. They are cleared before the activity is
		// created, so its startup reads them as false.
		MyApplication.needRefreshHome = false;
		MyApplication.needRefreshUserCenter = false;
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.rb_user).performClick();
		// The condition is already true, so this runs one idle pass of the main looper and
		// returns.
		Shop.idleUntil(() -> true, 1000);
		return main;
	}

	/** The text of the TextView id within root. */
	public static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	public static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	/** The screen the activity started last, made from the intent it built. */
	public static <T extends Activity> T follow(Activity from, Class<T> type) {
		// Consumes the recorded intent, so a second call sees the next recorded one. The class
		// assertion catches a tap that opened a different screen.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing started", next);
		assertEquals(type.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(type, next).setup().get();
	}

	/** Picks the region of this name in a region spinner (the form's next spinner follows). */
	public static void pick(Activity activity, int spinnerId, String name) {
		Spinner spinner = (Spinner) activity.findViewById(spinnerId);
		// Idles first, so the spinner's adapter holds the regions loaded by the previous pick.
		shadowOf(activity.getMainLooper()).idle();
		// Every match is selected, so with duplicate names the last one wins. If nothing matches,
		// the selection is left unchanged.
		for (int i = 0; i < spinner.getCount(); i++) {
			if (((Region) spinner.getItemAtPosition(i)).getName().equals(name)) {
				spinner.setSelection(i);
			}
		}
		// Idles afterwards, so the selection listener runs and the next spinner loads.
		shadowOf(activity.getMainLooper()).idle();
	}

	/** Scrolls the list to its last row, where the app loads the next page. */
	public static void scrollToEnd(ListView list) {
		// getCount includes header and footer rows, so this selects the last position overall.
		list.setSelection(list.getCount() - 1);
	}

	/** Scrolls the list back to its top and pulls it down there, as a finger does, which refreshes it. */
	public static void pullDown(PullToRefreshBase<?> pull) {
		// the selection to the first row, as it is under a finger, then the list scrolled over a header
		ListView list = pull.getRefreshableView();
		list.setSelection(0);
		// Idling lets the new selection be laid out before the scrolling starts.
		shadowOf(pull.getContext().getMainLooper()).idle();
		// Scrolls up one list height at a time until nothing is above, so the pull begins with the
		// header fully shown.
		while (list.canScrollList(-1)) {
			list.scrollListBy(-list.getHeight());
		}
		// from the top to the bottom in two moves (a header's pager lets go at the first)
		long t = SystemClock.uptimeMillis();
		// The finger moves from y 10 to the view's full height. For an 800-pixel view it moves to
		// 400, then to 800, and lifts there.
		int to = pull.getHeight();
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, to / 2, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_MOVE, 100, to, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 100, to, 0));
	}

	/** Adds n copies of the seed product id to the catalogue, titled title + 1..n. */
	public static void addProducts(ShopServer server, String id, int n, String title) {
		server.onServer(() -> {
			for (int i = 1; i <= n; i++) {
				// Copies the seed product through its JSON string, so each copy is separate from
				// the original.
				JSONObject p = new JSONObject(server.product(id).toString());
				// Ids become id + "0" + i: for id 1001 and n 2 they are 100101 and 100102.
				p.put("QHMSaleProductSN", id + "0" + i);
				p.put("Title", title + i);
				server.products().put(p);
			}
			return null;
		});
	}
}
