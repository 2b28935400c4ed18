/*
 * Base for the list adapters: it holds the context, the backing list and a LayoutInflater, and
 * answers count, item and ID from the list. Subclasses only write getView.
 */
package com.fentevio.daoyan.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表数据适配器基类
 */
public abstract class ListDataBaseAdapter<T> extends BaseAdapter {

	protected Context context;
	protected List<T> listData;
	protected LayoutInflater inflater;

	public ListDataBaseAdapter(Context context, List<T> listData) {
		this.context = context;
		this.listData = listData;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list counts as empty. getItem still needs a non-null list.
		return listData == null ? 0 : listData.size();
	}

	@Override
	public T getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
