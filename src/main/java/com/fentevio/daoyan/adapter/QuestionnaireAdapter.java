/*
 * Shows one questionnaire question as a single-row list: the title, type label, required marker,
 * hint, optional image and a nested option list. The constructor records the question's topic ID
 * on the activity's sQContent and picks the option adapter. getView builds the row only once so
 * the option state inside it survives redraws.
 */
package com.fentevio.daoyan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentevio.daoyan.QuestionnaireActivity;
import com.fentevio.daoyan.R;
import com.fentevio.daoyan.base.ListDataBaseAdapter;
import com.fentevio.daoyan.entity.respose.QuesTopicList;
import com.fentevio.daoyan.global.AppConfig;
import com.fentevio.daoyan.utils.ImageLoaderUtil;
import com.fentevio.daoyan.view.InScrollListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Collections;

/**
 * 问卷答题界面：当前一道题目
 */
public class QuestionnaireAdapter extends ListDataBaseAdapter<QuesTopicList> {
	/**
	 * Shared ImageLoader instance, used only for the question image.
	 */
	ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * 选项适配器：多选题（topicTypeOption "12"）用QuesOptionAdapter2，单选题和填空题用QuesOptionAdapter1
	 */
	private BaseAdapter optionAdapter;

	/**
	 * The constructor writes the question's topic ID into activity.sQContent as a side effect.
	 * Creating the adapter therefore marks which question later answers belong to.
	 */
	public QuestionnaireAdapter(Context context, QuesTopicList data, QuestionnaireActivity activity) {
		super(context, Collections.singletonList(data));
		// 本题的回答记入当前的SubmitQuesContent
		activity.sQContent.setTopicID(data.getTopicID());
		// Only topicTypeOption "12" gets QuesOptionAdapter2. Every other value, including null,
		// gets QuesOptionAdapter1.
		if ("12".equals(data.getTopicTypeOption())) {
			optionAdapter = new QuesOptionAdapter2(context, data.getTopicOptionArray(), activity, data.getTopicType());
		} else {
			optionAdapter = new QuesOptionAdapter1(context, data.getTopicOptionArray(), activity, data.getTopicType());
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 题目只建一次，选项的勾选和填写保留在原来的行里
		if (convertView != null) {
			return convertView;
		}
		QuesTopicList data = listData.get(position);
		View view = inflater.inflate(R.layout.item_questionnaire_surve, null);
		TextView item_questionnaire_title = (TextView) view.findViewById(R.id.item_questionnaire_title);
		TextView item_questionnaire_type = (TextView) view.findViewById(R.id.item_questionnaire_type);
		ImageView item_questionnaire_mustiv = (ImageView) view.findViewById(R.id.item_questionnaire_mustiv);
		TextView item_questionnaire_hint = (TextView) view.findViewById(R.id.item_questionnaire_hint);
		ImageView item_questionnaire_iv = (ImageView) view.findViewById(R.id.item_questionnaire_iv);
		InScrollListView item_questionnaire_lv = (InScrollListView) view.findViewById(R.id.item_questionnaire_lv);

		item_questionnaire_title.setText(data.getTopicNumber() + "." + data.getTopicName());
		// topicType "2" is checked first, so a fill-in question is labelled as fill-in even if its
		// option type is "12". Any remaining case is labelled single-choice.
		if ("2".equals(data.getTopicType())) {
			item_questionnaire_type.setText("(填空题)");
		} else if ("12".equals(data.getTopicTypeOption())) {
			item_questionnaire_type.setText("(多选题)");
		} else {
			item_questionnaire_type.setText("(单选题)");
		}
		// 是否必答 1：必答
		if (!"1".equals(data.getIsRequired())) {
			item_questionnaire_mustiv.setVisibility(View.GONE);
		}
		item_questionnaire_hint.setText(data.getTopicHint());
		if (data.getTopicIMG() != null && !"".equals(data.getTopicIMG())) {
			imageLoader.displayImage(AppConfig.getServerUrl(context) + data.getTopicIMG(), item_questionnaire_iv, ImageLoaderUtil.getCommonImageOptions());
		} else {
			item_questionnaire_iv.setVisibility(View.GONE);
		}
		// The nested list uses the adapter chosen in the constructor. That adapter object lives as
		// long as this adapter does.
		item_questionnaire_lv.setAdapter(optionAdapter);
		return view;
	}

}
