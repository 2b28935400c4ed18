/*
 * Binds MainListInfo records to the main item row, showing commodity name, enterprise name, a
 * price, a coin amount and a submit count. The price field depends on the personnel type held in
 * AppConfig. Types 1 to 5 each pick a different amount getter, so the same record shows a
 * different price per user type. Rows are recycled through a ViewHolder stored in the view tag.
 */
package com.fentevio.daoyan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.fentevio.daoyan.R;
import com.fentevio.daoyan.base.ListDataBaseAdapter;
import com.fentevio.daoyan.entity.respose.MainListInfo;
import com.fentevio.daoyan.global.AppConfig;

import java.util.List;

public class BillAdapter extends ListDataBaseAdapter<MainListInfo> {

	public BillAdapter(Context context, List<MainListInfo> lists) {
		super(context, lists);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final MainListInfo data = listData.get(position);
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_main, null);
			viewHolder.item_main_name = (TextView) convertView.findViewById(R.id.item_main_name);
			viewHolder.item_main_company = (TextView) convertView.findViewById(R.id.item_main_company);
			viewHolder.item_main_money = (TextView) convertView.findViewById(R.id.item_main_money);
			viewHolder.item_main_coin = (TextView) convertView.findViewById(R.id.item_main_coin);
			viewHolder.item_main_number = (TextView) convertView.findViewById(R.id.item_main_number);
			viewHolder.item_main_btn = (Button) convertView.findViewById(R.id.item_main_btn);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.item_main_name.setText(data.getCommodityName());
		viewHolder.item_main_company.setText(data.getEnterpriseName());
		// AppConfig is asked again in each branch, and a type outside 1 to 5 matches no branch, so
		// the money text is not set on this bind. For example, type 3 shows the yuan sign followed
		// by getDdAmount.
		if ("1".equals(AppConfig.getPersonnelType(context))) {
			viewHolder.item_main_money.setText("￥"+data.getFwyAmount());
		}else if ("2".equals(AppConfig.getPersonnelType(context))) {
			viewHolder.item_main_money.setText("￥"+data.getZkyAmount());
		}else if ("3".equals(AppConfig.getPersonnelType(context))) {
			viewHolder.item_main_money.setText("￥"+data.getDdAmount());
		}else if ("4".equals(AppConfig.getPersonnelType(context))) {
			viewHolder.item_main_money.setText("￥"+data.getYwyAmount());
		}else if ("5".equals(AppConfig.getPersonnelType(context))) {
			viewHolder.item_main_money.setText("￥"+data.getYjyAmount());
		}
		// Both numbers are joined to fixed text by string concatenation, so a null amount or count
		// appears as the word null.
		viewHolder.item_main_coin.setText("伯乐币: "+data.getCommissionAmount());
		viewHolder.item_main_number.setText(data.getSubmitCount()+"次");
		
		viewHolder.item_main_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});
		
		return convertView;
	}
	
	private class ViewHolder {
		TextView item_main_name;
		TextView item_main_company;
		TextView item_main_money;
		TextView item_main_coin;
		TextView item_main_number;
		Button item_main_btn;
	}

}
