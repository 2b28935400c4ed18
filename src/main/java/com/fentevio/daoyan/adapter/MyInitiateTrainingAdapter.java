/*
 * Builds rows for a list of TrainInfo trainings, showing each one's title, trainer, enrollment
 * count, review status and stop state. There are three tap targets, and each one stores the row's
 * train ID in AppConfig before calling MyInitiateTrainingActivity. The row opens details, the
 * count opens the list of registered people, and the button passes its own view to showSTDialog.
 * Child views are cached in a ViewHolder in the row's tag, and every listener is set again on each
 * call so that recycled rows act on their current record.
 */
package com.fentevio.daoyan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentevio.daoyan.MyInitiateTrainingActivity;
import com.fentevio.daoyan.R;
import com.fentevio.daoyan.base.ListDataBaseAdapter;
import com.fentevio.daoyan.entity.respose.TrainInfo;
import com.fentevio.daoyan.global.AppConfig;
import com.fentevio.daoyan.utils.ImageLoaderUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

public class MyInitiateTrainingAdapter extends ListDataBaseAdapter<TrainInfo> {
	ImageLoader imageLoader = ImageLoader.getInstance();

	/**
	 * The activity that receives all three kinds of tap from these rows.
	 */
	MyInitiateTrainingActivity mitActivity;

	public MyInitiateTrainingAdapter(Context context, List<TrainInfo> listData,
			MyInitiateTrainingActivity mitActivity) {
		super(context, listData);
		this.mitActivity = mitActivity;
		// Sets up the shared ImageLoader before getView displays any picture.
		imageLoader.init(ImageLoaderConfiguration.createDefault(context));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final TrainInfo info = listData.get(position);
		ViewHolder viewHolder;

		// The layout is inflated and its seven child views are looked up only when no recycled row
		// is given.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.item_my_initiate_training, null);
			viewHolder.item_my_it_iv = (ImageView) convertView
					.findViewById(R.id.item_my_it_iv);
			viewHolder.item_my_it_name = (TextView) convertView
					.findViewById(R.id.item_my_it_name);
			viewHolder.item_my_it_teacher = (TextView) convertView
					.findViewById(R.id.item_my_it_teacher);
			viewHolder.item_my_it_num = (TextView) convertView
					.findViewById(R.id.item_my_it_num);
			viewHolder.item_my_it_status = (TextView) convertView
					.findViewById(R.id.item_my_it_status);
			viewHolder.item_my_it_stopped = (TextView) convertView
					.findViewById(R.id.item_my_it_stopped);
			viewHolder.item_my_it_btn = (Button) convertView
					.findViewById(R.id.item_my_it_btn);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// The row listener is set again on every call so a reused row opens its current record's
		// details.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AppConfig.setTrainID(info.getTrainID(), context);
				mitActivity.openTrainDetails();
			}
		});
		viewHolder.item_my_it_name.setText(info.getTrainTitle());
		viewHolder.item_my_it_teacher.setText("培训师：" + info.getTrainer());
		// An empty, "0" or null count all show "已报: 0人"; a count of "12", for example, shows "已报:
		// 12人".
		if ("".equals(info.getEnrollAcount())
				|| "0".equals(info.getEnrollAcount())
				|| info.getEnrollAcount() == null) {
			viewHolder.item_my_it_num.setText("已报: 0人");
		} else {
			viewHolder.item_my_it_num.setText("已报: " + info.getEnrollAcount()
					+ "人");
		}
		// The count view has its own listener, so tapping it opens the registration list for this
		// training instead of the details that the row listener opens.
		viewHolder.item_my_it_num.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AppConfig.setTrainID(info.getTrainID(), context);
				mitActivity.openRegistrationPersonnel();
			}
		});

		// Status codes "1", "2" and "3" map to the labels 审核中, 已通过 and 未通过.
		if ("1".equals(info.getStatus())) {
			viewHolder.item_my_it_status.setText("审核中");
		} else if ("2".equals(info.getStatus())) {
			viewHolder.item_my_it_status.setText("已通过");
		} else if ("3".equals(info.getStatus())) {
			viewHolder.item_my_it_status.setText("未通过");
		}
		// IsStop "2" hides the button and shows the stopped label; other values show the button
		// and hide the label.
		if ("2".equals(info.getIsStop())) {
			viewHolder.item_my_it_btn.setVisibility(View.GONE);
			viewHolder.item_my_it_stopped.setVisibility(View.VISIBLE);
		} else {
			viewHolder.item_my_it_btn.setVisibility(View.VISIBLE);
			viewHolder.item_my_it_stopped.setVisibility(View.GONE);
		}
		// The button stores this row's train ID and passes its own view to showSTDialog.
		viewHolder.item_my_it_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AppConfig.setTrainID(info.getTrainID(), context);
				mitActivity.showSTDialog(v);
			}
		});

		// A relative image path is appended to the server address; null or empty paths show the
		// default picture.
		if (info.getTrainImage() != null && !info.getTrainImage().equals("")) {
			imageLoader
					.displayImage(AppConfig.getServerUrl(context) + info.getTrainImage(),
							viewHolder.item_my_it_iv,
							ImageLoaderUtil.getCommonImageOptions());
		} else {
			// Pending loads for the reused view are cancelled before the default picture is set,
			// so a late load cannot replace it.
			imageLoader.cancelDisplayTask(viewHolder.item_my_it_iv);
			viewHolder.item_my_it_iv.setImageResource(R.drawable.item_my_it_pic);
		}
		return convertView;
	}

	/**
	 * Holds the seven child views of one row, looked up once when the row is inflated.
	 */
	private class ViewHolder {
		ImageView item_my_it_iv;
		TextView item_my_it_name;
		TextView item_my_it_teacher;
		TextView item_my_it_num;
		TextView item_my_it_status;
		TextView item_my_it_stopped;
		Button item_my_it_btn;
	}

}
