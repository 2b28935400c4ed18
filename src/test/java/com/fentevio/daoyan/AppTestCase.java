/*
 * Base class for the Robolectric tests. Before each test it starts a new StubServer and points
 * AppConfig at its URL, and after each test it stops the server. Helpers wait on the main looper
 * for replies that arrive asynchronously, log in through the real screen, check that paging keeps
 * the adapter, and hand out started intents one at a time.
 */
package com.fentevio.daoyan;

import static org.robolectric.Shadows.shadowOf;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertSame;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.fentevio.daoyan.global.AppConfig;
import com.fentevio.daoyan.ky.view.PullToRefreshBase;
import com.fentevio.daoyan.stub.StubServer;

/** Base of the app's tests: the stand-in server runs in-process on 127.0.0.1 and the app points at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
	protected StubServer server;

	@Before
	public void startServer() throws Exception {
		server = new StubServer(0);
		server.start();
		// url() is read only after start(), and it is stored before any activity is built, so
		// every request the test makes goes to this server.
		AppConfig.setServerUrl(server.url(), RuntimeEnvironment.getApplication());
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Runs the main looper until the condition holds, as replies arrive from the server's threads. */
	protected void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Idling runs every main-looper task that is now due, including callbacks posted when
			// a reply arrives.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			// The deadline is checked after the condition, so a condition met in the last round
			// still passes; after ten seconds the test fails.
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			try {
				// The short sleep gives the server threads time to answer between rounds.
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Waits for a toast with this text. */
	protected void waitForToast(String text) {
		// Only the latest toast is compared, so an earlier toast with this text no longer counts
		// once another toast has replaced it.
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Logs the stand-in data's demo user in through LoginActivity, as a person would. */
	protected void logIn() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.login_membername)).setText("13800000000");
		((EditText) login.findViewById(R.id.login_password)).setText("123456");
		login.findViewById(R.id.login_login).performClick();
		waitFor(() -> AppConfig.isLogin(login));
	}

	/** Loads the next page as a pull-up does; the list keeps its adapter and so its place. */
	protected void pullUpKeepsAdapter(PullToRefreshBase.OnRefreshListener<ListView> screen, ListView list) {
		ListAdapter before = list.getAdapter();
		boolean[] changed = {false};
		// The observer is registered before the pull-up, so a change to the adapter's data cannot
		// be missed.
		before.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				changed[0] = true;
			}
		});
		screen.onPullUpToRefresh(null);
		// Waiting ends when the data changes or when the adapter is swapped; in the second case
		// the assertion then fails.
		waitFor(() -> changed[0] || list.getAdapter() != before);
		assertSame(before, list.getAdapter());
	}

	/** The activity that the given one started last, or null. */
	protected Intent nextStarted(Activity activity) {
		// Each call removes the intent it returns, so successive calls step through the started
		// activities and a later check never sees an earlier intent again.
		return shadowOf(activity).getNextStartedActivity();
	}
}
