/*
 * Builds training list rows from TrainInfo records, showing title, trainer, an image and either an
 * apply button or a stopped label. A tap on the row and a tap on the button both first store the
 * row's training ID in AppConfig and then call back into the owning AttendTrainingActivity. The
 * row tap leads to details and the button to the apply screen. Images come from the shared
 * ImageLoader, initialised in the constructor, with the server address from AppConfig as prefix.
 */
package com.fentevio.daoyan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentevio.daoyan.AttendTrainingActivity;
import com.fentevio.daoyan.R;
import com.fentevio.daoyan.base.ListDataBaseAdapter;
import com.fentevio.daoyan.entity.respose.TrainInfo;
import com.fentevio.daoyan.global.AppConfig;
import com.fentevio.daoyan.utils.ImageLoaderUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

/**
 * 培训（参与的）适配器
 *
 */
public class AttendTrainingAdapter extends ListDataBaseAdapter<TrainInfo> {

	ImageLoader imageLoader = ImageLoader.getInstance();
	AttendTrainingActivity atActivity;
	public AttendTrainingAdapter(Context context, List<TrainInfo> lists, AttendTrainingActivity atActivity) {
		super(context, lists);
		this.atActivity = atActivity;
		// Initialises the process-wide loader singleton with defaults before any row binds an
		// image, since displayImage needs an initialised loader.
		imageLoader.init(ImageLoaderConfiguration.createDefault(context));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final TrainInfo data = listData.get(position);
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_attend_training, null);
			viewHolder.item_attend_training_img = (ImageView) convertView.findViewById(R.id.item_attend_training_img);
			viewHolder.item_attend_training_name = (TextView) convertView.findViewById(R.id.item_attend_training_name);
			viewHolder.item_attend_training_teacher = (TextView) convertView.findViewById(R.id.item_attend_training_teacher);
			viewHolder.item_attend_training_btn = (Button) convertView.findViewById(R.id.item_attend_training_btn);
			viewHolder.item_attend_training_stopped = (TextView) convertView.findViewById(R.id.item_attend_training_stopped);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		 
		// Listeners are set on every bind, not only at inflation, so a recycled row acts on the
		// record now at its position, captured in the final data.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 
				String trainID = data.getTrainID();
				// The callback takes no arguments, so the ID stored here is how the tapped row's
				// training is handed on.
				AppConfig.setTrainID(trainID, context);
				atActivity.openTrainDetails();
				
			}
		});
		
		
		
		viewHolder.item_attend_training_name.setText(data.getTrainTitle());
		viewHolder.item_attend_training_teacher.setText("培训师："+data.getTrainer());
		// An isStop value of "2" hides the apply button and shows the stopped label in its place;
		// any other value shows the button again on a recycled row.
		if ("2".equals(data.getIsStop())) {
			viewHolder.item_attend_training_btn.setVisibility(View.GONE);
			viewHolder.item_attend_training_stopped.setVisibility(View.VISIBLE);
		} else {
			viewHolder.item_attend_training_btn.setVisibility(View.VISIBLE);
			viewHolder.item_attend_training_stopped.setVisibility(View.GONE);
		}
		viewHolder.item_attend_training_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String trainID = data.getTrainID();
				AppConfig.setTrainID(trainID, context);
				atActivity.openImmediatelyApplyActivity();
			}
		});
		
		// Null or empty image paths show the default picture; otherwise the relative path is
		// appended to the server address.
		if (data.getTrainImage() != null && !data.getTrainImage().equals("")) {
			String trainImage = AppConfig.getServerUrl(context)+data.getTrainImage();
			imageLoader.displayImage(trainImage, viewHolder.item_attend_training_img, ImageLoaderUtil.getCommonImageOptions());
		} else {
			// Cancelling first stops a load started for this view's previous record from finishing
			// later and replacing the default picture.
			imageLoader.cancelDisplayTask(viewHolder.item_attend_training_img);
			viewHolder.item_attend_training_img.setImageResource(R.drawable.item_training_pic);
		}
		
		
		return convertView;
	}
	
	private class ViewHolder {
		ImageView item_attend_training_img;
		TextView item_attend_training_name;
		TextView item_attend_training_teacher;
		Button item_attend_training_btn;
		TextView item_attend_training_stopped;
	}

}
