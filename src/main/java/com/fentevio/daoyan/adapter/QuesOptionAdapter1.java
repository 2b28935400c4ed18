/*
 * Builds one row per option of a questionnaire topic and turns what the user picks or types into
 * the answer list held by the activity. getView inflates a fresh row on every call, fills the
 * label, an optional server image and an input field whose hint depends on the write type, then
 * attaches listeners. For choice topics, checking a button replaces the answer list with that one
 * option and sets the activity's jump target and end flag. For fill-in topics ("2"), each edit
 * updates the entry for that blank. All rows share oArrays, optionArray and string, and they write
 * through to activity.strings, activity.sQContent, activity.topicHrefToPage and activity.isEnd.
 */
package com.fentevio.daoyan.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.fentevio.daoyan.QuestionnaireActivity;
import com.fentevio.daoyan.R;
import com.fentevio.daoyan.base.ListDataBaseAdapter;
import com.fentevio.daoyan.entity.request.OptionArray;
import com.fentevio.daoyan.entity.respose.QsTopicOptionArray;
import com.fentevio.daoyan.global.AppConfig;
import com.fentevio.daoyan.ky.utils.LogUtil;
import com.fentevio.daoyan.utils.ImageLoaderUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * 问卷答题界面选择题RadioButton适配器
 */
public class QuesOptionAdapter1 extends ListDataBaseAdapter<QsTopicOptionArray> {
	/**
	 * Handed by reference to activity.sQContent. In choice mode it is cleared and refilled with
	 * one entry on each check; in fill-in mode it holds one entry per edited blank, keyed by
	 * TopicOptionID.
	 */
	private ArrayList<OptionArray> oArrays;//回答
	/**
	 * Latest answer object created by any row; the text watchers compare its TopicOptionID to tell
	 * whether it still belongs to their option.
	 */
	private OptionArray optionArray;
	ImageLoader imageLoader = ImageLoader.getInstance();
	private String topicType;// 1：选择；2：填空
	/**
	 * Position of the checked choice row, -1 when none; because button ids are set to positions,
	 * it doubles as the id used to find that button again.
	 */
	private int checkedPosition = -1;
	/**
	 * Shared by every watcher: onTextChanged stores the text here and afterTextChanged reads it
	 * straight after.
	 */
	private String string = "";
	QuestionnaireActivity activity;

	public QuesOptionAdapter1(Context context, List<QsTopicOptionArray> lists, QuestionnaireActivity activity, String topicType) {
		super(context, lists);
		this.activity = activity;
		this.topicType = topicType;

		oArrays = new ArrayList<OptionArray>();
		// Runs on the shared ImageLoader singleton each time an adapter is constructed.
		imageLoader.init(ImageLoaderConfiguration.createDefault(context));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final QsTopicOptionArray data = listData.get(position);
		View view = inflater.inflate(R.layout.item_questionnaire_radiobutton, null);
		RadioButton radio0 = (RadioButton) view.findViewById(R.id.radio0);
		ImageView radio_iv = (ImageView) view.findViewById(R.id.radio_iv);
		final LinearLayout radio_et_ll = (LinearLayout) view.findViewById(R.id.radio_et_ll);
		final EditText radio_et = (EditText) view.findViewById(R.id.radio_et);

		radio0.setText(data.getTopicOptionName() + "." + data.getTopicOptionValue());
		// Both null and "" count as no image.
		if (data.getOptionIMG() != null && !("").equals(data.getOptionIMG())) {
			// OptionIMG is a path appended to the server address. Rows without one hide the image
			// view.
			imageLoader.displayImage(AppConfig.getServerUrl(context) + data.getOptionIMG(), radio_iv, ImageLoaderUtil.getCommonImageOptions());
		} else {
			radio_iv.setVisibility(View.GONE);
		}
		// Fill-in rows always show the input; writeType 1 to 6 picks the hint, and any other value
		// leaves the hint unset.
		if ("2".equals(topicType)) {//"填空"
			radio0.setText("填空"+data.getOptionNumber());
			radio0.setPadding(0, 0, 0, 0);
			radio0.setChecked(true);
			radio_et_ll.setVisibility(View.VISIBLE);
			if ("1".equals(data.getWriteType())) {
				radio_et.setHint("请填写数字");
			} else if ("2".equals(data.getWriteType())) {
				radio_et.setHint("请填写文字");
			} else if ("3".equals(data.getWriteType())) {
				radio_et.setHint("请填写时间");
			} else if ("4".equals(data.getWriteType())) {
				radio_et.setHint("请填写电话");
			} else if ("5".equals(data.getWriteType())) {
				radio_et.setHint("请填写身份证");
			} else if ("6".equals(data.getWriteType())) {
				radio_et.setHint("请填写邮编");
			}
		} else {
			//是否需要填写内容。0：不需要填写。1：需要填写
			if ("1".equals(data.getIsWrite())) {
				radio_et_ll.setVisibility(View.VISIBLE);
				radio0.setButtonDrawable(R.drawable.radiobtn_selector);
				if ("1".equals(data.getWriteType())) {
					radio_et.setHint("请填写数字");
				} else if ("2".equals(data.getWriteType())) {
					radio_et.setHint("请填写文字");
				} else if ("3".equals(data.getWriteType())) {
					radio_et.setHint("请填写时间");
				} else if ("4".equals(data.getWriteType())) {
					radio_et.setHint("请填写电话");
				} else if ("5".equals(data.getWriteType())) {
					radio_et.setHint("请填写身份证");
				} else if ("6".equals(data.getWriteType())) {
					radio_et.setHint("请填写邮编");
				}
			} else {
				radio_et_ll.setVisibility(View.GONE);
				radio0.setButtonDrawable(R.drawable.radiobtn_selector);
			}
		}
		
		// The button id is set to the list position so that checkedPosition can later be resolved with
		// activity.findViewById.
		radio0.setId(position);
		if ("2".equals(topicType)) {//如果是填空
			radio_et.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					string = s.toString();
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				// Each edit replaces this blank's entry in oArrays; entries for other blanks are
				// kept. activity.strings ends with exactly one element: the text, or "" when the
				// field is empty.
				@Override
				public void afterTextChanged(Editable s) {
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
						activity.strings.clear();
						activity.strings.add(string);
					} else {
						activity.strings.add("");
					}
					optionArray.setOptionValue(string);
					oArrays.add(optionArray);
					LogUtil.d("string", optionArray.getOptionValue());
					activity.sQContent.setOptionArray(oArrays);
				}
			});
		}

		// The listener does nothing for fill-in topics; only choice topics record answers here.
		radio0.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (!"2".equals(topicType)) {
					if (isChecked) {
						optionArray = new OptionArray();
						optionArray.setTopicOptionID(data.getTopicOptionID());// 选项id
						LogUtil.d("topicOptionID", data.getTopicOptionID());
						// A jump value of null, "" or "0" means no jump, so the target falls back
						// to AppConfig.getTopicHrefToPage(context).
						if(data.getHrefTopicNumber() != null && !"0".equals(data.getHrefTopicNumber()) && !"".equals(data.getHrefTopicNumber())){
							activity.topicHrefToPage = data.getHrefTopicNumber();//跳转
						}else{
							activity.topicHrefToPage = AppConfig.getTopicHrefToPage(context);
						}
						
						activity.isEnd = data.getIsEnd();
						
						// Each row is a separate view, so single choice is kept by unchecking the
						// button remembered in checkedPosition before recording the new one.
						if (checkedPosition != -1) {
							// Unchecking the old button fires its own listener with isChecked
							// false, which reaches oArrays.clear() below; because optionArray was
							// already replaced with the new option, that callback re-records the
							// new choice, not the old one.
							RadioButton previousButton = (RadioButton) activity.findViewById(checkedPosition);
							if (previousButton != null) {
								previousButton.setChecked(false);
							}
						}
						checkedPosition = buttonView.getId();
					}
					//是否需要填写	0：不需要填写。1：需要填写（答案取本选项输入框中的内容）
					if (isChecked && "1".equals(data.getIsWrite())) {
						activity.strings.clear();
						optionArray.setOptionValue(radio_et.getText().toString());
						radio_et.addTextChangedListener(new TextWatcher() {

							@Override
							public void onTextChanged(CharSequence s, int start, int before, int count) {
								string = s.toString();
							}

							@Override
							public void beforeTextChanged(CharSequence s, int start, int count, int after) {

							}

							@Override
							public void afterTextChanged(Editable s) {
								// 选了别的选项后，本输入框不再写入那个选项的回答
								if (!data.getTopicOptionID().equals(optionArray.getTopicOptionID())) {
									return;
								}
								if (string != null && !"".equals(string)) {
									LogUtil.d("string", string);
									optionArray.setOptionValue(string);
								} else {
									optionArray.setOptionValue("");
								}
							}
						});
					}
					// Reached for unchecks too, so after any change oArrays holds exactly the
					// latest optionArray.
					oArrays.clear();
					oArrays.add(optionArray);
					activity.sQContent.setOptionArray(oArrays);
				}
			}
		});

		// The listener is already attached, so checking the restored row here runs it again and
		// re-records this option as the answer.
		if (position == checkedPosition) {
			radio0.setChecked(true);
		} else {
			radio0.setChecked(false);
		}
		return view;
	}

}
