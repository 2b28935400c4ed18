/*
 * Backs a photo grid from a list of local file paths and adds one extra add-photo cell after the
 * photos until six are held. getCount returns size plus one below six, and isShowAddItem marks the
 * cell whose position equals the list size, which is that extra last cell. setList replaces the
 * whole list and refreshes the grid.
 */
package com.fentevio.daoyan.adapter;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.fentevio.daoyan.R;

import java.io.File;
import java.util.ArrayList;

public class GridViewAdapter extends BaseAdapter {

	private Context mContext; // 上下文

	 private   ArrayList<String> list= new ArrayList<String>(); // 图片列表

	public GridViewAdapter() {
	}

	public GridViewAdapter(Context context, ArrayList<String> list) {
		this.mContext = context;
		this.list = list;
		 Log.e(" 2222 ", list.size()+"");
	}

	public void setList(ArrayList<String> list) {
	 
		Log.e(" 4444 ", list.size()+"");
		this.list = list;
		 GridViewAdapter.this.notifyDataSetChanged();
		Log.e(" 3333 ", this.list.size()+"");
	}

	@Override
	public int getCount() {
		Log.e("  ", list.size()+"");
		// With 3 paths the grid has 4 cells: positions 0 to 2 are photos and 3 is the add cell.
		// With 6 paths it has exactly 6 photo cells and no add cell, and a null list gives one
		// cell.
		return (list == null ? 1 : (list.size() == 6 ? 6 : list.size()+1 ));
	}

	@Override
	public Object getItem(int position) {
		
		return (list != null && list.size() == 6 ? list.get(position) : ((list != null && (position - 1) >= 0  && position <= list.size())? list.get(position - 1) : null));
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_add_photo, null);
			holder = new ViewHolder();
			holder.iv = (ImageView) convertView.findViewById(R.id.item_grid_image);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if(isShowAddItem(position)){
			holder.iv.setImageResource(R.drawable.btn_add_pic);
			holder.iv.setBackgroundResource(R.color.bg_e1e1e1);
		} else {
			// Photo positions are read from the list directly and shown from a file Uri, so each
			// entry must be a local file path.
			Uri imagepath = Uri.fromFile(new File(list.get(position)));
			holder.iv.setImageURI(imagepath);
			holder.iv.setBackgroundResource(R.color.bg_e1e1e1);
		}
		return convertView;
	}
	
	/**
	 * 是否显示添加按钮
	 */
	private boolean isShowAddItem(int position) {
		if(position ==1){
			Log.e(" position==1 ", list.size()+"");
		}
		int size = list == null ? 0 : list.size();
		return position == size ? true : false;
	}

	class ViewHolder {
		ImageView iv;
	}

}
