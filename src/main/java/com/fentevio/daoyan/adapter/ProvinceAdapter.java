/*
 * Shows each AreaInfo as a single row with its province name, reusing recycled rows through a
 * ViewHolder kept in the view tag.
 */
package com.fentevio.daoyan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentevio.daoyan.R;
import com.fentevio.daoyan.base.ListDataBaseAdapter;
import com.fentevio.daoyan.entity.respose.AreaInfo;

import java.util.List;

/**
 * 省份
 */
public class ProvinceAdapter extends ListDataBaseAdapter<AreaInfo> {
	
	public ProvinceAdapter(Context context, List<AreaInfo> listData) {
		super(context, listData);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final AreaInfo info = listData.get(position);
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_area, null);
			viewHolder.item_area_name = (TextView) convertView
					.findViewById(R.id.item_area_name);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The text is set on every call because a recycled row still shows the name of the
		// province it showed before.
		viewHolder.item_area_name.setText(info.getProvinceName());

		return convertView;
	}

	private class ViewHolder {
		TextView item_area_name;
	}
	
	
}
