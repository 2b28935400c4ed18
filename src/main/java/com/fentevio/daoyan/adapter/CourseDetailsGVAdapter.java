/*
 * Fills a grid of course detail images from TrainImageList records, one ImageView per cell. Each
 * cell loads its picture from the server address in AppConfig plus the record's relative URL. A
 * tap opens BigImageActivity with that relative URL as the extra_id extra. The shared ImageLoader
 * is initialised in the constructor before any cell binds.
 */
package com.fentevio.daoyan.adapter;

import android.content.Context;
import com.fentevio.daoyan.global.AppConfig;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fentevio.daoyan.BigImageActivity;
import com.fentevio.daoyan.R;
import com.fentevio.daoyan.base.ListDataBaseAdapter;
import com.fentevio.daoyan.entity.respose.TrainImageList;
import com.fentevio.daoyan.ky.utils.LogUtil;
import com.fentevio.daoyan.utils.ImageLoaderUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

/**
 * 课程详情
 * 
 */
public class CourseDetailsGVAdapter extends ListDataBaseAdapter<TrainImageList> {
	ImageLoader imageLoader = ImageLoader.getInstance();

	public CourseDetailsGVAdapter(Context context, List<TrainImageList> lists) {
		super(context, lists);
		imageLoader.init(ImageLoaderConfiguration.createDefault(context));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final TrainImageList data = listData.get(position);
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.gridview_item_course_detail, null);
			viewHolder.gv_item_course_iv = (ImageView) convertView.findViewById(R.id.gv_item_course_iv);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Only a non-null, non-empty URL starts a load; otherwise no load is requested and the
		// cell's image is not touched.
		if (data.getImageUrl() != null && !data.getImageUrl().equals("")) {
			LogUtil.d("takePhotosimageUrl", data.getImageUrl());
			imageLoader.displayImage(AppConfig.getServerUrl(context) + data.getImageUrl(), viewHolder.gv_item_course_iv,
					ImageLoaderUtil.getCommonImageOptions());
		}

		viewHolder.gv_item_course_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent();
				// The extra carries the relative path without the server prefix, exactly as the
				// record holds it.
				mIntent.putExtra("extra_id", data.getImageUrl());
				mIntent.setClass(context, BigImageActivity.class);
				context.startActivity(mIntent);
			}
		});

		return convertView;
	}

	private class ViewHolder {
		ImageView gv_item_course_iv;
	}

}
