/*
 * Binds EUListInfo records to guide rows with a title, a content text and an image. The image is
 * either loaded through the shared ImageLoader from the server address in AppConfig plus the
 * record's image path, or replaced by the default training picture. The loader singleton is
 * initialised in the constructor so displayImage can run when rows bind.
 */
package com.fentevio.daoyan.adapter;

import android.content.Context;
import com.fentevio.daoyan.global.AppConfig;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentevio.daoyan.R;
import com.fentevio.daoyan.base.ListDataBaseAdapter;
import com.fentevio.daoyan.entity.respose.EUListInfo;
import com.fentevio.daoyan.utils.ImageLoaderUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

public class GuideAdapter extends ListDataBaseAdapter<EUListInfo> {

	ImageLoader imageLoader = ImageLoader.getInstance();
	public GuideAdapter(Context context, List<EUListInfo> lists) {
		super(context, lists);
		imageLoader.init(ImageLoaderConfiguration.createDefault(context));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final EUListInfo data = listData.get(position);
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_guide, null);
			viewHolder.item_guide_img = (ImageView) convertView.findViewById(R.id.item_guide_img);
			viewHolder.item_guide_title = (TextView) convertView.findViewById(R.id.item_guide_title);
			viewHolder.item_guide_content = (TextView) convertView.findViewById(R.id.item_guide_content);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Title and content are reset on every bind, so recycled rows never keep the previous
		// record's text.
		viewHolder.item_guide_title.setText(data.getEUTitle());
		viewHolder.item_guide_content.setText(data.getEUListContent());
		
		// The image loads only when the list image path is non-empty, appended to the server host;
		// otherwise the default picture shows.
		if (data.getEUListIMG() != null && !data.getEUListIMG().equals("")) {
			imageLoader.displayImage(AppConfig.getServerUrl(context)+data.getEUListIMG(), viewHolder.item_guide_img, ImageLoaderUtil.getCommonImageOptions());
		} else {
			// Cancelling any pending load on this reused view first keeps a late image from the
			// previous record from replacing the default picture.
			imageLoader.cancelDisplayTask(viewHolder.item_guide_img);
			viewHolder.item_guide_img.setImageResource(R.drawable.item_training_pic);
		}

		return convertView;
	}
	
	private class ViewHolder {
		ImageView item_guide_img;
		TextView item_guide_title;
		TextView item_guide_content;
	}

}
