/*
 * Tests the home list: the first page of ten, paging with a drawn pull-up gesture, searching by a
 * project name, the search history kept in preferences, the failure toast when the server is down,
 * and the double back press.
 */
package com.fentevio.daoyan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.content.Context;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fentevio.daoyan.entity.respose.MainListInfo;
import com.fentevio.daoyan.global.AppConfig;
import com.fentevio.daoyan.ky.view.PullToRefreshListView;

public class HomeListTest extends AppTestCase {

	private static String name(ListView list, int i) {
		return ((MainListInfo) list.getAdapter().getItem(i)).getCommodityName();
	}

	/** A finger drawn up the list from y 400 to 100. */
	private static void pullUp(View view) {
		// All the events share one timestamp. The finger goes down at y 400, moves in 60-pixel
		// steps through 340, 280, 220, 160 and 100, and lifts at 100, an upward drag of 300
		// pixels.
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
		for (int y = 340; y >= 100; y -= 60) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 100, 0));
	}

	@Test
	public void listsSearchesAndPages() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("首页", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
		PullToRefreshListView ptr = (PullToRefreshListView) activity.findViewById(R.id.main_lv);
		ListView list = ptr.getRefreshableView();
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
		String first = name(list, 0);

		// Selecting row 9 brings the last of the ten rows into view, so the drag starts from the
		// end of the list.
		list.setSelection(9);
		waitFor(() -> list.getLastVisiblePosition() == 9);
		ListAdapter shown = list.getAdapter();
		int top = list.getFirstVisiblePosition();
		pullUp(ptr);
		waitFor(() -> list.getAdapter().getCount() > 10);
		// The first row is unchanged, so the new page was appended and did not replace the first
		// page.
		assertEquals(first, name(list, 0));
		assertSame(shown, list.getAdapter()); // the next page joins the shown list, which keeps its place
		assertEquals(top, list.getFirstVisiblePosition());

		((EditText) activity.findViewById(R.id.main_search_et)).setText(first);
		activity.findViewById(R.id.main_search_tv).performClick();
		// Searching for the first row's full name must give fewer than ten rows, and each of them
		// must contain that name.
		waitFor(() -> list.getAdapter().getCount() < 10);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			assertTrue(name(list, i).contains(first));
		}
		pullUp(ptr); // a page shorter than ten turned pull-up off
		// The footer is checked at once, with no wait for a reply.
		assertFalse(ptr.findViewById(R.id.pull_to_load_footer_content).isShown());
	}

	@Test
	public void searchHistoryHoldsOnlySavedItems() {
		Context app = RuntimeEnvironment.getApplication();
		// Each test starts with empty history. Saving one item yields exactly that one-item list,
		// and clearing empties it again.
		assertTrue(AppConfig.getSearchHistory(app).isEmpty());
		AppConfig.saveSearchItem(app, "银行");
		assertEquals(Arrays.asList("银行"), AppConfig.getSearchHistory(app));
		AppConfig.clearSearchHistory(app);
		assertTrue(AppConfig.getSearchHistory(app).isEmpty());
	}

	@Test
	public void serverThatDoesNotAnswerShowsFailure() {
		// The server is stopped before the activity starts, so the activity's first request gets
		// no answer.
		server.stop();
		Robolectric.buildActivity(MainActivity.class).setup();
		waitForToast("服务器请求失败");
	}

	@Test
	public void backTwiceClosesEveryScreen() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The first back press only shows the press-again toast; the second press, sent right
		// away, finishes the activity.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再点击一次退出", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
	}
}
