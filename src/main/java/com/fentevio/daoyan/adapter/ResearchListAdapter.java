/*
 * Lists research projects with the name, company, a payout that depends on the user's personnel
 * type, a commission, a submit count and download state. Tapping a row, the download button or the
 * work button first saves the row's project into AppConfig. It then calls back into
 * MakeMoneyActivity to open the detail or continue-work screen. Download state is read from the
 * local database through rank on every bind.
 */
package com.fentevio.daoyan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.fentevio.daoyan.MakeMoneyActivity;
import com.fentevio.daoyan.R;
import com.fentevio.daoyan.base.ListDataBaseAdapter;
import com.fentevio.daoyan.db.Rank;
import com.fentevio.daoyan.entity.respose.MainListInfo;
import com.fentevio.daoyan.global.AppConfig;

import java.util.List;

/**
 * 赚钱喽-调研列表
 */
public class ResearchListAdapter extends ListDataBaseAdapter<MainListInfo> {

	MakeMoneyActivity mActivity;
	Rank rank;

	public ResearchListAdapter(Context context, List<MainListInfo> lists, MakeMoneyActivity mActivity, Rank rank) {
		super(context, lists);
		this.mActivity = mActivity;
		this.rank = rank;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final MainListInfo data = listData.get(position);
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_research, null);
			viewHolder.item_research_name = (TextView) convertView.findViewById(R.id.item_research_name);
			viewHolder.item_research_money = (TextView) convertView.findViewById(R.id.item_research_money);
			viewHolder.item_research_company = (TextView) convertView.findViewById(R.id.item_research_company);
			viewHolder.item_research_coin = (TextView) convertView.findViewById(R.id.item_research_coin);
			viewHolder.item_research_number = (TextView) convertView.findViewById(R.id.item_research_number);
			viewHolder.item_research_download = (Button) convertView.findViewById(R.id.item_research_download);
			viewHolder.item_research_downloaded = (Button) convertView.findViewById(R.id.item_research_downloaded);
			viewHolder.item_research_work = (Button) convertView.findViewById(R.id.item_research_work);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// New listeners are made on every bind so that a recycled row always acts on its current
		// data, not the item it first showed.
		View.OnClickListener openDetail = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The project is saved to AppConfig before the activity is called. The saved
				// values are therefore in place when openResearchDetail runs.
				saveProject(data);
				mActivity.openResearchDetail();
			}
		};
		convertView.setOnClickListener(openDetail);
		viewHolder.item_research_download.setOnClickListener(openDetail);

		viewHolder.item_research_work.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				saveProject(data);
				mActivity.openContinueWork();
			}
		});

		viewHolder.item_research_name.setText(data.getCommodityName());
		viewHolder.item_research_company.setText(data.getEnterpriseName());
		// Personnel types "1" to "5" each pick their own amount field. Any other value, or null,
		// leaves the money text as it was, so a recycled row keeps its previous amount.
		if ("1".equals(AppConfig.getPersonnelType(context))) {
			viewHolder.item_research_money.setText("￥"+data.getFwyAmount());
		}else if ("2".equals(AppConfig.getPersonnelType(context))) {
			viewHolder.item_research_money.setText("￥"+data.getZkyAmount());
		}else if ("3".equals(AppConfig.getPersonnelType(context))) {
			viewHolder.item_research_money.setText("￥"+data.getDdAmount());
		}else if ("4".equals(AppConfig.getPersonnelType(context))) {
			viewHolder.item_research_money.setText("￥"+data.getYwyAmount());
		}else if ("5".equals(AppConfig.getPersonnelType(context))) {
			viewHolder.item_research_money.setText("￥"+data.getYjyAmount());
		}
		viewHolder.item_research_coin.setText("伯乐币: "+data.getCommissionAmount());
		viewHolder.item_research_number.setText(data.getSubmitCount()+"次");

		// 已离线下载的项目显示"已下载"
		if (rank.queryQuesTopicList(data.getCommodityID()).size() != 0) {
			viewHolder.item_research_download.setVisibility(View.GONE);
			viewHolder.item_research_downloaded.setVisibility(View.VISIBLE);
		} else {
			viewHolder.item_research_download.setVisibility(View.VISIBLE);
			viewHolder.item_research_downloaded.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * Writes the commodity ID, name and company to AppConfig, which is how the chosen project
	 * reaches later screens.
	 */
	private void saveProject(MainListInfo data) {
		AppConfig.setCommodityID(data.getCommodityID(), context);
		AppConfig.setCommodityName(data.getCommodityName(), context);
		AppConfig.setEnterpriseName(data.getEnterpriseName(), context);
	}

	private class ViewHolder {
		TextView item_research_name;
		TextView item_research_money;
		TextView item_research_company;
		TextView item_research_coin;
		TextView item_research_number;
		Button item_research_download;
		Button item_research_downloaded;
		Button item_research_work;
	}

}
