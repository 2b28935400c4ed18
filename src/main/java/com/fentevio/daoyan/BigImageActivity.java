/*
 * Shows one image full screen in a zoomable GestureImageView. The image is loaded from the server
 * URL joined with the string passed under EXTRA_ID.
 */
package com.fentevio.daoyan;

import android.app.Activity;
import com.fentevio.daoyan.global.AppConfig;
import android.os.Bundle;

import com.fentevio.daoyan.polites.view.GestureImageView;
import com.fentevio.daoyan.utils.ImageLoaderUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class BigImageActivity extends Activity {
	public static final String EXTRA_ID = "extra_id";
	GestureImageView image;
	ImageLoader imageLoader = ImageLoader.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_big_image);
		// The shared ImageLoader is set up with default configuration here, before displayImage is
		// called.
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		image = (GestureImageView) findViewById(R.id.image);
		String id = getIntent().getStringExtra(EXTRA_ID);
		// The extra is joined straight onto the server URL with no separator.
		imageLoader.displayImage(AppConfig.getServerUrl(this) + id, image, ImageLoaderUtil.getCommonImageOptions());
	}
}
