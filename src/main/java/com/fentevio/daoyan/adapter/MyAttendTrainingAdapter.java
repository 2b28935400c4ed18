/*
 * Builds rows for a list of TrainInfo trainings, showing each one's picture, title and trainer,
 * and hides the button in each row. Rows are reused through a ViewHolder stored in the view tag.
 * Tapping a row writes that training's ID into AppConfig and then asks the owning
 * MyAttendTrainingActivity to open details. The activity reads the ID that was saved just before
 * it was called.
 */
package com.fentevio.daoyan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentevio.daoyan.MyAttendTrainingActivity;
import com.fentevio.daoyan.R;
import com.fentevio.daoyan.base.ListDataBaseAdapter;
import com.fentevio.daoyan.entity.respose.TrainInfo;
import com.fentevio.daoyan.global.AppConfig;
import com.fentevio.daoyan.utils.ImageLoaderUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

public class MyAttendTrainingAdapter extends ListDataBaseAdapter<TrainInfo> {

	ImageLoader imageLoader = ImageLoader.getInstance();

	/**
	 * The activity that handles row taps; the adapter keeps it for its whole lifetime.
	 */
	private MyAttendTrainingActivity matActivity;

	public MyAttendTrainingAdapter(Context context, List<TrainInfo> listData,MyAttendTrainingActivity matActivity) {
		super(context, listData);
		this.matActivity = matActivity;
		// Sets up the shared loader with a default configuration before getView uses it to display
		// pictures.
		imageLoader.init(ImageLoaderConfiguration.createDefault(context));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final TrainInfo info = listData.get(position);
		ViewHolder viewHolder;

		// With no recycled row, the layout is inflated and its child views are cached in the tag,
		// so reused rows skip the lookups.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_attend_training, null);
			viewHolder.item_attend_training_img = (ImageView) convertView
					.findViewById(R.id.item_attend_training_img);
			viewHolder.item_attend_training_name = (TextView) convertView
					.findViewById(R.id.item_attend_training_name);
			viewHolder.item_attend_training_teacher = (TextView) convertView
					.findViewById(R.id.item_attend_training_teacher);
			viewHolder.item_attend_training_btn = (Button) convertView
					.findViewById(R.id.item_attend_training_btn);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// The listener is replaced on every call, so a recycled row acts on its current record and
		// not the one it showed last.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The ID has to be stored before openTrainDetails runs, because that call takes no
				// arguments and the activity has no other way to know the row.
				AppConfig.setTrainID(info.getTrainID(), context);
				matActivity.openTrainDetails();
			}
		});
		
		viewHolder.item_attend_training_name.setText(info.getTrainTitle());
		viewHolder.item_attend_training_teacher.setText("培训师："
				+ info.getTrainer());
		// This layout's button is hidden for every row in this list.
		viewHolder.item_attend_training_btn.setVisibility(View.GONE);

		// The image path is relative and gets appended to the server address; null or empty paths show
		// the default picture.
		if (info.getTrainImage() != null
				&& !info.getTrainImage().equals("")) {
			imageLoader
					.displayImage(AppConfig.getServerUrl(context) + info.getTrainImage(),
							viewHolder.item_attend_training_img,
							ImageLoaderUtil.getCommonImageOptions());
		} else {
			// Cancelling any load still pending for the reused view stops it from replacing the
			// default picture.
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
	}
}
