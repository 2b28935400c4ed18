/*
 * Port 0 lets the system pick a free port, which is set as the app's server before MainActivity is
 * built; the main looper is idled until the list has rows or ten seconds pass, then the window is
 * laid out at 720 by 1280 before it is printed and drawn.
 */
package com.fentevio.daoyan.stub;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fentevio.daoyan.MainActivity;
import com.fentevio.daoyan.R;
import com.fentevio.daoyan.global.AppConfig;

/**
 * The start of the program here, where Robolectric stands in for the Android device: starts the
 * stand-in server on 127.0.0.1, points the app's server setting at it, launches MainActivity,
 * prints the texts its first screen shows and writes a picture of it to target/main-screen.png.
 * Run it with the README's start command (it is not one of the tests).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		StubServer server = new StubServer(0);
		server.start();
		try {
			AppConfig.setServerUrl(server.url(), RuntimeEnvironment.getApplication());
			MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
			ListView list = ((com.fentevio.daoyan.ky.view.PullToRefreshListView) activity.findViewById(R.id.main_lv)).getRefreshableView();
			long end = System.currentTimeMillis() + 10000;
			while (list.getCount() == 0 && System.currentTimeMillis() < end) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(20);
			}
			View root = activity.getWindow().getDecorView();
			root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
			root.layout(0, 0, 720, 1280);
			System.out.println("Server: " + server.url());
			print(root);
			Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			File out = new File("target/main-screen.png");
			out.getParentFile().mkdirs();
			try (FileOutputStream stream = new FileOutputStream(out)) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
			}
			System.out.println("Screen written to " + out.getAbsolutePath());
		} finally {
			server.stop();
		}
	}

	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE || view.getBottom() <= 0) { // the pull-to-refresh header waits above the list
			return;
		}
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
			if (shown != null && shown.length() > 0) {
				System.out.println(shown);
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i));
			}
		}
	}
}
