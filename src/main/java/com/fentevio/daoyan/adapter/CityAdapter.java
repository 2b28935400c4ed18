/*
 * Binds area records to the same row layout the area list uses, but shows each record's city name
 * instead. A row is inflated only when no recycled view arrives; recycled rows carry their
 * ViewHolder in the tag, so only the text is reset.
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
 * 城市adapter
 *
 */
public class CityAdapter extends ListDataBaseAdapter<AreaInfo> {

	public CityAdapter(Context context, List<AreaInfo> lists) {
		super(context, lists);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final AreaInfo data = listData.get(position);
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_area, null);
			viewHolder.item_area_name = (TextView) convertView.findViewById(R.id.item_area_name);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.item_area_name.setText(data.getCityName());

		
		return convertView;
	}
	
	private class ViewHolder {
		TextView item_area_name;
	}

}
