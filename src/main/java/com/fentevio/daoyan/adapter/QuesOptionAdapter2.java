/*
 * Builds the option rows of a multiple-choice or fill-in questionnaire topic and keeps the answer
 * list oArrays in step with the checkboxes and input fields. getView inflates a fresh row, sets
 * the label, an optional server image and a hint, and restores the checked state from the option
 * model. It then calls setData for the fill-in watcher and attaches the check listener. The
 * checked state lives on each QsTopicOptionArray, which lets an uncheck recompute the activity's
 * jump target and end flag over all options. Every change hands oArrays to activity.sQContent
 * again; fill-in text also goes into activity.strings.
 */
package com.fentevio.daoyan.adapter;

import android.content.Context;
import com.fentevio.daoyan.global.AppConfig;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fentevio.daoyan.QuestionnaireActivity;
import com.fentevio.daoyan.R;
import com.fentevio.daoyan.base.ListDataBaseAdapter;
import com.fentevio.daoyan.entity.request.OptionArray;
import com.fentevio.daoyan.entity.respose.QsTopicOptionArray;
import com.fentevio.daoyan.ky.utils.LogUtil;
import com.fentevio.daoyan.utils.ImageLoaderUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * 问卷答题界面多选题checkbox适配器
 */
public class QuesOptionAdapter2 extends ListDataBaseAdapter<QsTopicOptionArray> {
	/**
	 * One entry per checked option, matched by TopicOptionID; the same list object is what
	 * activity.sQContent receives.
	 */
	private ArrayList<OptionArray> oArrays;//回答
	private OptionArray optionArray;
	ImageLoader imageLoader = ImageLoader.getInstance();
	private String topicType;//2：填空
	/**
	 * Shared by all watchers on all rows: onTextChanged writes it, and afterTextChanged reads it
	 * right after.
	 */
	private String string = "";
	QuestionnaireActivity activity;

	public QuesOptionAdapter2(Context context, List<QsTopicOptionArray> lists, QuestionnaireActivity activity, String topicType) {
		super(context, lists);
		this.activity = activity;
		this.topicType = topicType;

		oArrays = new ArrayList<OptionArray>();
		imageLoader.init(ImageLoaderConfiguration.createDefault(context));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final QsTopicOptionArray data = listData.get(position);
		View view = inflater.inflate(R.layout.item_questionnaire_checkbox, null);
		final EditText check_et = (EditText) view.findViewById(R.id.check_et);
		CheckBox check = (CheckBox) view.findViewById(R.id.check);
		ImageView check_iv = (ImageView) view.findViewById(R.id.check_iv);
		LinearLayout check_et_ll = (LinearLayout) view.findViewById(R.id.check_et_ll);
		
		check.setText(data.getTopicOptionName() + "." + data.getTopicOptionValue());
		if (data.getOptionIMG() != null && !("").equals(data.getOptionIMG())) {
			imageLoader.displayImage(AppConfig.getServerUrl(context) + data.getOptionIMG(), check_iv, ImageLoaderUtil.getCommonImageOptions());
		} else {
			check_iv.setVisibility(View.GONE);
		}
		if ("2".equals(topicType)) {//"填空"
			check.setText("填空"+data.getOptionNumber());
			check.setPadding(0, 0, 0, 0);
			// Fill-in boxes are shown checked and cannot be clicked, and the listener ignores
			// topic type "2", so these rows never add choice answers.
			check.setChecked(true);
			check.setClickable(false);
			check_et_ll.setVisibility(View.VISIBLE);
			//是否必填	1：必填
			if (data.getIsRequired() != null && "1".equals(data.getIsRequired())) {
				if ("1".equals(data.getWriteType())) {
					check_et.setHint("请填写数字(必填)");
				} else if ("2".equals(data.getWriteType())) {
					check_et.setHint("请填写文字(必填)");
				} else if ("3".equals(data.getWriteType())) {
					check_et.setHint("请填写时间(必填)");
				} else if ("4".equals(data.getWriteType())) {
					check_et.setHint("请填写电话(必填)");
				} else if ("5".equals(data.getWriteType())) {
					check_et.setHint("请填写身份证(必填)");
				} else if ("6".equals(data.getWriteType())) {
					check_et.setHint("请填写邮编(必填)");
				} 
			} else {
				if ("1".equals(data.getWriteType())) {
					check_et.setHint("请填写数字");
				} else if ("2".equals(data.getWriteType())) {
					check_et.setHint("请填写文字");
				} else if ("3".equals(data.getWriteType())) {
					check_et.setHint("请填写时间");
				} else if ("4".equals(data.getWriteType())) {
					check_et.setHint("请填写电话");
				} else if ("5".equals(data.getWriteType())) {
					check_et.setHint("请填写身份证");
				} else if ("6".equals(data.getWriteType())) {
					check_et.setHint("请填写邮编");
				}
			}
		} else {
			//是否需要填写内容 0：不需要填写。1：需要填写
			if ("1".equals(data.getIsWrite())) {
				check_et_ll.setVisibility(View.VISIBLE);
				if ("1".equals(data.getWriteType())) {
					check_et.setHint("请填写数字");
				} else if ("2".equals(data.getWriteType())) {
					check_et.setHint("请填写文字");
				} else if ("3".equals(data.getWriteType())) {
					check_et.setHint("请填写时间");
				} else if ("4".equals(data.getWriteType())) {
					check_et.setHint("请填写电话");
				} else if ("5".equals(data.getWriteType())) {
					check_et.setHint("请填写身份证");
				} else if ("6".equals(data.getWriteType())) {
					check_et.setHint("请填写邮编");
				}
				check.setButtonDrawable(R.drawable.radiobtn_selector);
			} else {
				check_et_ll.setVisibility(View.GONE);
				check.setButtonDrawable(R.drawable.radiobtn_selector);
			}
			// 重建的行按模型恢复勾选；监听器在下面才设置，所以这里不会再记一次回答
			check.setChecked(data.isChecked());
		}
		// Attaches the fill-in watcher; it has no effect for choice topics.
		setData(data, check_et);// 填空

		check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (!"2".equals(topicType)) {//不是填空
					if (!(isChecked)) {
						data.setChecked(isChecked);
						// isEnd is reset to "2" and becomes "1" again only if some option that is
						// still checked has isEnd "1". The jump target comes from the last checked
						// option in list order that has a jump. If none has one, the target is the
						// topic's own, as on the questionnaire screen.
						activity.isEnd = "2";
						activity.topicHrefToPage = AppConfig.getTopicHrefToPage(context);
						//重新获取topicHrefToPage/isEnd
						for (int i = 0; i < listData.size(); i++) {
							if (listData.get(i).isChecked()) {
								if(listData.get(i).getHrefTopicNumber()!= null && !"0".equals(listData.get(i).getHrefTopicNumber()) && !"".equals(listData.get(i).getHrefTopicNumber())){
									activity.topicHrefToPage = listData.get(i).getHrefTopicNumber();//跳转
								}
								if ("1".equals(listData.get(i).getIsEnd())) {
									activity.isEnd = "1";
								}
							}
						}
						for (int i = 0; i < oArrays.size(); i++) {
							if (oArrays.get(i).getTopicOptionID().equals(data.getTopicOptionID())) {
								// The i-- keeps the element that shifts into slot i from being
								// skipped, so every entry with this option's id is removed.
								oArrays.remove(i--);
							}
						}
					} else {
						optionArray = new OptionArray();
						optionArray.setTopicOptionID(data.getTopicOptionID());
						data.setChecked(isChecked);
						// Checking overwrites the jump only when this option has one; otherwise
						// the previous target stays.
						if(data.getHrefTopicNumber() != null && !"0".equals(data.getHrefTopicNumber()) && !"".equals(data.getHrefTopicNumber())){
							activity.topicHrefToPage = data.getHrefTopicNumber();//跳转
						}
						oArrays.add(optionArray);
						// Overwritten with this option's own value, so checking an option after an
						// ending one replaces the "1" with whatever this option carries.
						activity.isEnd = data.getIsEnd();
					}
					//如果需要填写：答案取本选项输入框中的内容
					if (isChecked && "1".equals(data.getIsWrite())) {
						activity.strings.clear();
						// Captured so this watcher keeps writing to this option's entry even after
						// later checks replace the shared optionArray.
						final OptionArray checkedOption = optionArray;
						checkedOption.setOptionValue(check_et.getText().toString());
						check_et.addTextChangedListener(new TextWatcher() {
							
							@Override
							public void onTextChanged(CharSequence s, int start, int before, int count) {
								string = s.toString();
							}
							
							@Override
							public void beforeTextChanged(CharSequence s, int start, int count, int after) {
								
							}
							
							@Override
							public void afterTextChanged(Editable s) {
								if(string != null && !"".equals(string)){
									LogUtil.d("string", string);
									checkedOption.setOptionValue(string);
								}else{
									checkedOption.setOptionValue("");
								}
							}
						});	
					}

					// Runs after both checking and unchecking, so the activity always sees the
					// current list.
					activity.sQContent.setOptionArray(oArrays);
				}
			}
		});

		return view;
	}

	/**
	 * For fill-in topics only, each edit drops this blank's old entry and appends a new one
	 * holding the text. activity.strings is cleared and left with one element: the text, or ""
	 * when the field is empty.
	 */
	protected void setData(final QsTopicOptionArray data, EditText check_et) {
		if ("2".equals(topicType)) {//如果是填空
			check_et.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					string = s.toString();
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					// Entries are matched by TopicOptionID, so the entries of other blanks stay in
					// oArrays.
					if (oArrays.size() != 0) {
						for (int i = 0; i < oArrays.size(); i++) {
							if (data.getTopicOptionID().equals(oArrays.get(i).getTopicOptionID())) {
								oArrays.remove(i);
							}
						}
					}
					optionArray = new OptionArray();
					optionArray.setTopicOptionID(data.getTopicOptionID());
					activity.strings.clear();
					if (string != null && !"".equals(string)) {
						LogUtil.d("string", string);
						activity.strings.add(string);
						optionArray.setOptionValue(string);
					} else {
						optionArray.setOptionValue(string);

						activity.strings.add("");
					}
					oArrays.add(optionArray);
					activity.sQContent.setOptionArray(oArrays);
				}
			});
		}

	}
}
