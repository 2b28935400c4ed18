package com.fentevio.daoyan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fentevio.daoyan.entity.respose.MainListInfo;
import com.fentevio.daoyan.ky.view.PullToRefreshListView;

public class HomeListTest extends AppTestCase {

	private static String name(ListView list, int i) {
		return ((MainListInfo) list.getAdapter().getItem(i)).getCommodityName();
	}

	@Test
	public void listsSearchesAndPages() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("首页", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
		PullToRefreshListView ptr = (PullToRefreshListView) activity.findViewById(R.id.main_lv);
		ListView list = ptr.getRefreshableView();
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
		String first = name(list, 0);

		activity.onPullUpToRefresh(ptr);
		waitFor(() -> list.getAdapter().getCount() > 10);
		assertEquals(first, name(list, 0));

		((EditText) activity.findViewById(R.id.main_search_et)).setText(first);
		activity.findViewById(R.id.main_search_tv).performClick();
		waitFor(() -> list.getAdapter().getCount() < 10);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			assertTrue(name(list, i).contains(first));
		}
	}

	@Test
	public void serverThatDoesNotAnswerShowsFailure() {
		server.stop();
		Robolectric.buildActivity(MainActivity.class).setup();
		waitForToast("服务器请求失败");
	}

	@Test
	public void backTwiceClosesEveryScreen() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再点击一次退出", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
	}
}
