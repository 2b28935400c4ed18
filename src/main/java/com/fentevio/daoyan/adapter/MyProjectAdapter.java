/*
 * Lists the user's projects from MyProjectInfo records, each with its name, item count,
 * participation as already/can, a share link and a colored status label. Tapping a row stores its
 * commodity ID in AppConfig and then calls openProjectDetail on the activity, which takes no
 * arguments. Tapping share only shows a toast saying sharing is not available in this version. The
 * status label takes taps only while it shows "去评价".
 */
package com.fentevio.daoyan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentevio.daoyan.MyProjectActivity;
import com.fentevio.daoyan.R;
import com.fentevio.daoyan.base.ListDataBaseAdapter;
import com.fentevio.daoyan.entity.respose.MyProjectInfo;
import com.fentevio.daoyan.global.AppConfig;
import com.fentevio.daoyan.ky.utils.ToastUtil;

import java.util.List;

/**
 * 我的项目
 */
public class MyProjectAdapter extends ListDataBaseAdapter<MyProjectInfo> {

	/**
	 * The activity that opens a project's detail when a row is tapped.
	 */
	MyProjectActivity mpActivity;

	public MyProjectAdapter(Context context, List<MyProjectInfo> listData,MyProjectActivity mpActivity) {
		super(context, listData);
		this.mpActivity = mpActivity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final MyProjectInfo info = listData.get(position);
		ViewHolder viewHolder;

		// The layout is inflated and its child views are cached in a ViewHolder only when no
		// recycled row is given.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_my_project, null);
			viewHolder.item_my_project_title = (TextView) convertView
					.findViewById(R.id.item_my_project_title);
			viewHolder.item_my_project_count = (TextView) convertView
					.findViewById(R.id.item_my_project_count);
			viewHolder.item_my_project_person_number = (TextView) convertView
					.findViewById(R.id.item_my_project_person_number);
			viewHolder.item_my_project_share = (TextView) convertView
					.findViewById(R.id.item_my_project_share);
			viewHolder.item_my_project_status = (TextView) convertView
					.findViewById(R.id.item_my_project_status);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The listener is set again on each call so that a reused row opens its current commodity.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String commodityID = info.getCommodityID();
				AppConfig.setCommodityID(commodityID, context);
				mpActivity.openProjectDetail();
			}
		});
		viewHolder.item_my_project_title.setText(info.getCommodityName());
		viewHolder.item_my_project_count.setText("题目数(" + info.getItemNumber()
				+ ")");
		// For example, 3 already taking part out of 10 possible shows "参与人数(3/10)".
		viewHolder.item_my_project_person_number.setText("参与人数("
				+ info.getAlreadyParticipationNumber() + "/"
				+ info.getCanParticipationNumber() + ")");
		viewHolder.item_my_project_share
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						ToastUtil.showToast(context, "当前版本不可进行分享");
					}
				});
		// Codes "1" to "5" each set a label and a color, and codes "4" and "5" both use
		// main_color.
		if ("1".equals(info.getStatus())) {
			viewHolder.item_my_project_status.setText("待工作");
			viewHolder.item_my_project_status.setTextColor(context
					.getResources().getColor(R.color.text_green));
		} else if ("2".equals(info.getStatus())) {
			viewHolder.item_my_project_status.setText("待审核");
			viewHolder.item_my_project_status.setTextColor(context
					.getResources().getColor(R.color.text_blue));
		} else if ("3".equals(info.getStatus())) {
			viewHolder.item_my_project_status.setText("已通过");
			viewHolder.item_my_project_status.setTextColor(context
					.getResources().getColor(R.color.text_gray_dark));
		} else if ("4".equals(info.getStatus())) {
			viewHolder.item_my_project_status.setText("未通过");
			viewHolder.item_my_project_status.setTextColor(context
					.getResources().getColor(R.color.main_color));
		} else if ("5".equals(info.getStatus())) {
			viewHolder.item_my_project_status.setText("去评价");
			viewHolder.item_my_project_status.setTextColor(context
					.getResources().getColor(R.color.main_color));
		}
		// Whether the label takes taps is decided from the text just set, not from the status
		// code; only "去评价" gets a listener, and that listener shows a toast.
		if (viewHolder.item_my_project_status.getText().toString()
				.equals("去评价")) {
			viewHolder.item_my_project_status
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							ToastUtil.showToast(context, "去评价");
						}
					});
		} else {
			// setOnClickListener marks a view clickable even when given null, so
			// setClickable(false) has to come after it. This also clears a listener that a
			// recycled row kept from earlier.
			viewHolder.item_my_project_status.setOnClickListener(null);
			viewHolder.item_my_project_status.setClickable(false);
		}

		return convertView;
	}

	private class ViewHolder {
		TextView item_my_project_title;
		TextView item_my_project_count;
		TextView item_my_project_person_number;
		TextView item_my_project_share;
		TextView item_my_project_status;
	}

}
