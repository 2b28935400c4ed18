/*
 * Binds signed-up people to rows showing name, phone and sign-up time. It reuses the invite-record
 * row layout and its TextView IDs, with the views cached in a ViewHolder tag.
 */
package com.fentevio.daoyan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentevio.daoyan.R;
import com.fentevio.daoyan.base.ListDataBaseAdapter;
import com.fentevio.daoyan.entity.respose.RegistrationPersonnelInfo;

import java.util.List;

/**
 * 报名人员适配器：姓名、电话、报名时间
 *
 */
public class RegistrationPersonnelAdapter extends ListDataBaseAdapter<RegistrationPersonnelInfo> {

	public RegistrationPersonnelAdapter(Context context, List<RegistrationPersonnelInfo> lists) {
		super(context, lists);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final RegistrationPersonnelInfo data = listData.get(position);
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// The shared layout also has a head image, which this adapter never binds.
			convertView = inflater.inflate(R.layout.item_invited_record, null);
			viewHolder.item_invited_record_name = (TextView) convertView.findViewById(R.id.item_invited_record_name);
			viewHolder.item_invited_record_content = (TextView) convertView.findViewById(R.id.item_invited_record_content);
			viewHolder.item_invited_record_time = (TextView) convertView.findViewById(R.id.item_invited_record_time);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.item_invited_record_name.setText(data.getMemberName());
		// The phone number goes into the view with the "content" ID, where the invite list shows
		// its remark.
		viewHolder.item_invited_record_content.setText(data.getMemberPhone());
		viewHolder.item_invited_record_time.setText(data.getCreateTime());
		return convertView;
	}

	private class ViewHolder {
		TextView item_invited_record_name;
		TextView item_invited_record_content;
		TextView item_invited_record_time;
	}

}
