/*
 * Turns a list of MsgInfo records into message rows for a list view, one row per record. getView
 * reuses a recycled row when the list gives one, and gets its child views from a ViewHolder kept
 * in the row's tag. It then fills in the title, content and send time, the unread dot and the
 * picture. Pictures load through the shared ImageLoader singleton, which the constructor sets up
 * with a default configuration before any row is drawn.
 */
package com.fentevio.daoyan.adapter;

import android.content.Context;
import com.fentevio.daoyan.global.AppConfig;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentevio.daoyan.R;
import com.fentevio.daoyan.base.ListDataBaseAdapter;
import com.fentevio.daoyan.entity.respose.MsgInfo;
import com.fentevio.daoyan.utils.ImageLoaderUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

/**
 * 消息列表
 */
public class MsgAdapter extends ListDataBaseAdapter<MsgInfo> {
	/**
	 * Calls to getInstance return the same process-wide loader, so every adapter that uses it
	 * shares this object.
	 */
	ImageLoader imageLoader = ImageLoader.getInstance();

	public MsgAdapter(Context context, List<MsgInfo> listData) {
		super(context, listData);
		// Init must run before getView calls displayImage, and the default configuration is built
		// from this context.
		imageLoader.init(ImageLoaderConfiguration.createDefault(context));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final MsgInfo info = listData.get(position);
		ViewHolder viewHolder;

		// A null convertView means no recycled row is available, so the layout is inflated and its
		// child views are looked up once and cached in the tag. Later passes for that row skip
		// findViewById.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_message, null);
			viewHolder.item_message_img = (ImageView) convertView
					.findViewById(R.id.item_message_img);
			viewHolder.item_message_name = (TextView) convertView
					.findViewById(R.id.item_message_name);
			viewHolder.item_message_content = (TextView) convertView
					.findViewById(R.id.item_message_content);
			viewHolder.item_message_time = (TextView) convertView
					.findViewById(R.id.item_message_time);
			viewHolder.item_message_dot = (ImageView) convertView
					.findViewById(R.id.item_message_dot);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Every field is set on each call, because a recycled row still shows the values of the
		// record it held before.
		viewHolder.item_message_name.setText(info.getMessageTitle());
		viewHolder.item_message_content.setText(info.getMessageListContent());
		viewHolder.item_message_time.setText(info.getMessageSendTime());
		// Look status "2" (unread) shows the dot; any other value hides it.
		if ("2".equals(info.getMessageLookStatus())) {
			viewHolder.item_message_dot.setVisibility(View.VISIBLE);
		} else {
			viewHolder.item_message_dot.setVisibility(View.GONE);
		}

		// The image path is relative and gets appended to the server address. A null or empty path loads
		// nothing and shows the default picture.
		if (info.getMessageListIMG() != null
				&& !info.getMessageListIMG().equals("")) {
			imageLoader.displayImage(AppConfig.getServerUrl(context)
					+ info.getMessageListIMG(), viewHolder.item_message_img,
					ImageLoaderUtil.getCommonImageOptions());
		} else {
			// Cancelling first stops an earlier load for this reused ImageView from later
			// overwriting the default picture.
			imageLoader.cancelDisplayTask(viewHolder.item_message_img);
			viewHolder.item_message_img.setImageResource(R.drawable.msg_img);
		}

		return convertView;
	}

	/**
	 * Caches one row's child views so they are looked up only when the row is first inflated.
	 */
	private class ViewHolder {
		ImageView item_message_img;
		TextView item_message_name;
		TextView item_message_content;
		TextView item_message_time;
		ImageView item_message_dot;
	}

}
