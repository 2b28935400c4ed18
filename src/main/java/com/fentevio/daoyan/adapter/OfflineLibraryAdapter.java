package com.fentevio.daoyan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.fentevio.daoyan.R;
import com.fentevio.daoyan.base.ListDataBaseAdapter;
import com.fentevio.daoyan.entity.request.SubmitQuesRequest;
import com.fentevio.daoyan.global.AppConfig;

import java.util.List;

/**
 * 线下题库
 */
public class OfflineLibraryAdapter extends ListDataBaseAdapter<SubmitQuesRequest> {
	
	public OfflineLibraryAdapter(Context context, List<SubmitQuesRequest> listData) {
		super(context, listData);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each row shows one stored SubmitQuesRequest.
		final SubmitQuesRequest request = listData.get(position);
		
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_offline_library, null);
			viewHolder.item_offline_library_name = (TextView) convertView
					.findViewById(R.id.item_offline_library_name);
			viewHolder.item_offline_library_company = (TextView) convertView
					.findViewById(R.id.item_offline_library_company);
			// The "data" view shows the request's date-time string.
			viewHolder.item_offline_library_data= (TextView) convertView
					.findViewById(R.id.item_offline_library_data);
			viewHolder.item_offline_library_person= (TextView) convertView
					.findViewById(R.id.item_offline_library_person);
			viewHolder.item_offline_library_submit = (Button) convertView.findViewById(R.id.item_offline_library_submit);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.item_offline_library_name.setText(request.getCommodityName());
		viewHolder.item_offline_library_company.setText(request.getEnterpriseName());
		// A null person name is shown as empty text.
		if (request.getPersonName() == null) {
			viewHolder.item_offline_library_person.setText("");
		}else{
			viewHolder.item_offline_library_person.setText(request.getPersonName());
		}
		
		viewHolder.item_offline_library_data.setText(request.getDateTime());
		
		// The submit tap only stores this row's commodity ID in AppConfig; nothing else happens on
		// this tap.
		viewHolder.item_offline_library_submit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String id = request.getCommodityID();
				AppConfig.setCommodityID(id, context);
			}
		});
		
		
		return convertView;
	}

	private class ViewHolder {
		TextView item_offline_library_name;
		TextView item_offline_library_company;
		TextView item_offline_library_data;
		TextView item_offline_library_person;
		Button item_offline_library_submit;
	}

}
