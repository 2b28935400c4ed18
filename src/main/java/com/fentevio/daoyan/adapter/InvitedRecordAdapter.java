/*
 * Binds invite records to rows showing the avatar, nickname, remark and registration time. Each
 * row's views are cached in a ViewHolder stored as the row's tag. The avatar is loaded through the
 * shared ImageLoader from the server URL in AppConfig joined to the record's relative path.
 */
package com.fentevio.daoyan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentevio.daoyan.R;
import com.fentevio.daoyan.base.ListDataBaseAdapter;
import com.fentevio.daoyan.entity.respose.InvitedRecordInfo;
import com.fentevio.daoyan.global.AppConfig;
import com.fentevio.daoyan.utils.ImageLoaderUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

/**
 * 邀请记录适配器：头像、昵称、说明、注册时间
 */
public class InvitedRecordAdapter extends ListDataBaseAdapter<InvitedRecordInfo> {
	/**
	 * ImageLoader.getInstance returns one process-wide loader. The constructor initialises it with
	 * the library's default configuration before any row is drawn.
	 */
	ImageLoader imageLoader = ImageLoader.getInstance();

	public InvitedRecordAdapter(Context context, List<InvitedRecordInfo> listData) {
		super(context, listData);
		imageLoader.init(ImageLoaderConfiguration.createDefault(context));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final InvitedRecordInfo info = listData.get(position);
		ViewHolder viewHolder;
		// Only a new row inflates the layout and looks up its views. A recycled row takes the
		// holder from its tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_invited_record, null);
			viewHolder.item_invited_record_head = (ImageView) convertView
					.findViewById(R.id.item_invited_record_head);
			viewHolder.item_invited_record_name = (TextView) convertView
					.findViewById(R.id.item_invited_record_name);
			viewHolder.item_invited_record_content = (TextView) convertView
					.findViewById(R.id.item_invited_record_content);
			viewHolder.item_invited_record_time = (TextView) convertView
					.findViewById(R.id.item_invited_record_time);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.item_invited_record_name.setText(info.getNickName());
		viewHolder.item_invited_record_content.setText(info.getRemark());
		viewHolder.item_invited_record_time.setText(info.getCreateTime());
		// An image is requested only when the path is non-null and non-empty. The URL is the
		// configured server URL with the path appended directly, so the path must carry its own
		// leading separator if one is needed.
		if (info.getMemberHead() != null && !info.getMemberHead().equals("")) {
			imageLoader.displayImage(AppConfig.getServerUrl(context)
					+ info.getMemberHead(), viewHolder.item_invited_record_head,
					ImageLoaderUtil.getCommonImageOptions());
		}
		return convertView;
	}

	private class ViewHolder {
		ImageView item_invited_record_head;
		TextView item_invited_record_name;
		TextView item_invited_record_content;
		TextView item_invited_record_time;
	}

}
