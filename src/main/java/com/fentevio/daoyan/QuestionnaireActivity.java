/*
 * Runs a product questionnaire one topic at a time, either fetching each topic from the server or
 * paging through a topic list stored on the device when there is no network. Online, onCreate
 * starts two requests: one for the questionnaire header (1037) and one for the first topic page
 * (1038). Their async callbacks post messages to handler, which draws the topic through
 * QuestionnaireAdapter and appends a fresh SubmitQuesContent answer holder to sqcTopicList. Each
 * next or submit click checks the current answer against isRequired, topicType and the min/max
 * selection limits, then moves on to topicNumber + 1 or to the jump target topicHrefToPage. A
 * topic with a non-empty topicAcOptionArray is shown only if some earlier answer picked one of
 * those options, and is otherwise skipped. At the end, sqcTopicList is either posted to the server
 * (1040) or saved locally through rank.insertSubmitQuesRequest.
 */
package com.fentevio.daoyan;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fentevio.daoyan.adapter.QuestionnaireAdapter;
import com.fentevio.daoyan.base.BaseActivity;
import com.fentevio.daoyan.entity.request.OptionArray;
import com.fentevio.daoyan.entity.request.QMDetailsRequest;
import com.fentevio.daoyan.entity.request.QTopicInfoRequest;
import com.fentevio.daoyan.entity.request.SubmitQuesContent;
import com.fentevio.daoyan.entity.request.SubmitQuesRequest;
import com.fentevio.daoyan.entity.respose.Comment2Resp;
import com.fentevio.daoyan.entity.respose.CommonRespons;
import com.fentevio.daoyan.entity.respose.QMDetailsRespose;
import com.fentevio.daoyan.entity.respose.QsTopicOptionArray;
import com.fentevio.daoyan.entity.respose.QuesTopicInfo;
import com.fentevio.daoyan.entity.respose.QuesTopicList;
import com.fentevio.daoyan.entity.respose.SubmitQuesRespose;
import com.fentevio.daoyan.entity.respose.TopicAcOptionArray;
import com.fentevio.daoyan.global.AppConfig;
import com.fentevio.daoyan.http.Key;
import com.fentevio.daoyan.http.Request;
import com.fentevio.daoyan.ky.utils.DateUtil;
import com.fentevio.daoyan.ky.utils.DebugUtil;
import com.fentevio.daoyan.ky.utils.ToastUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.http.Header;

/**
 * 商品调查问卷
 */
public class QuestionnaireActivity extends BaseActivity {

	/**
	 * Title bar, topic list and paging controls. They are bound in onCreate and reused for every
	 * topic; only the adapter changes between topics.
	 */
	private ImageView iv_title_back;
	private TextView tv_title;
	private ImageView title_right_iv;
	private RelativeLayout title_right_rl;
	private ListView questionnaire_lv;
	private TextView questionnaire_page;
	private Button questionnaire_next;
	private Button questionnaire_submit;

	/**
	 * Rebuilt for every shown topic, so it only ever holds the current topic's data.
	 */
	private QuestionnaireAdapter qAdapter;
	/**
	 * 1-based page index requested from the server. Because PAGE_SIZE is one topic per page, it
	 * equals the topic number being asked for, and it is always derived as topicNumber + 1.
	 */
	private int nowPage = 1;
	/**
	 * Offline only: the topicList index of the next topic. It is set to parseInt(topicNumber), so
	 * after topic 3 it becomes 3, which is the fourth element of the 0-based list. This only lines
	 * up while stored topics are numbered 1, 2, 3… in list order.
	 */
	int nextTopicIndex = 0;

	/**
	 * Set from the 1040 response and read in handler case 3. "1" finishes with success, "2" keeps
	 * the screen open, and "3" finishes with failure.
	 */
	private String isSuccess;

	/**
	 * One topic per page, which is why handler case 2 always takes topicList.get(0) as the current
	 * topic.
	 */
	private static final String PAGE_SIZE = "1";
	private static final String PAGE_START = "1";
	/**
	 * QSMainID starts out as the stored id in onCreate, and the 1037 response may later overwrite
	 * it. QSMainName is only filled by that response.
	 */
	String QSMainName;
	String QSMainID;
	/**
	 * Kept as a string and compared to topicNumber with equals, so "5" and "05" would not match.
	 */
	private String totalCount;
	private String topicNumber;
	/**
	 * Topic number to jump to after the current topic, or "" when the topic has no jump. It is
	 * also written to AppConfig every time a topic is shown.
	 */
	public String topicHrefToPage;
	private String topicHref;
	private String topicType;
	private String isRequired;
	private OptionArray optionArray;
	private String minSelect;
	private String maxSelect;
	/**
	 * Options of the current topic. The required-option check reads their isRequired flags.
	 */
	private ArrayList<QsTopicOptionArray> topicOptionArray;
	/**
	 * Options of earlier topics that unlock the current topic; null or empty means the topic is
	 * always shown.
	 */
	private ArrayList<TopicAcOptionArray> topicAcOptionArray;

	/**
	 * Answer for the topic on screen. This class never fills its option array, yet every check
	 * reads sQContent.getOptionArray(), so the answer is filled from outside through this public
	 * field.
	 */
	public SubmitQuesContent sQContent;
	public ArrayList<String> strings = new ArrayList<String>();
	/**
	 * Scratch flag for subjective topics: true once at least one option has a non-empty value.
	 */
	private boolean canGo = false;

	/**
	 * One answer per topic actually shown, in display order; gated topics that are skipped add no
	 * entry. The whole list is what submit and the local save send.
	 */
	private ArrayList<SubmitQuesContent> sqcTopicList = new ArrayList<SubmitQuesContent>();
	private ArrayList<OptionArray> oArrays = new ArrayList<OptionArray>();
	private ArrayList<QuesTopicList> topicList = new ArrayList<QuesTopicList>();

	/**
	 * Only compared with "1" here. This class never assigns it beyond "", so any end-of-survey
	 * signal must come from outside.
	 */
	public String isEnd = "";
	/**
	 * Result of the gating scan for the topic being prepared; it is reset to false before each
	 * scan.
	 */
	private boolean canShow = false;

	/**
	 * Brings network results back to the UI thread. Message 1 follows the 1037 response, 2 follows
	 * a 1038 topic page, and 3 follows the 1040 submit.
	 */
	@SuppressLint("HandlerLeak")
	public Handler handler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				// Online, the submit button gets its listener only here, after the header has
				// loaded; offline, onCreate sets it instead.
				tv_title.setText(QSMainName);
				questionnaire_submit.setOnClickListener(QuestionnaireActivity.this);
				break;
			case 2:
				// The page holds exactly one topic, which is the current one.
				QuesTopicList qtListData = topicList.get(0);
				topicAcOptionArray = qtListData.getTopicAcOptionArray();
				topicType = qtListData.getTopicType();
				isRequired = qtListData.getIsRequired();

				topicNumber = qtListData.getTopicNumber();
				canShow = false;
				// Topic 1 is never gated. For any other topic, every previously shown answer is
				// scanned for an option id listed in topicAcOptionArray. Example: topic 4 is
				// unlocked by options A or B, and topic 2's answer contains B, so canShow becomes
				// true.
				if (!"1".equals(topicNumber) && topicAcOptionArray != null) {
					for (int j = 0; j < topicAcOptionArray.size(); j++) {

						for (int i = 0; i < sqcTopicList.size(); i++) {
							if (sqcTopicList.get(i).getOptionArray() != null) {
								for (int k = 0; k < sqcTopicList.get(i).getOptionArray().size(); k++) {
									if(sqcTopicList.get(i).getOptionArray().get(k).getTopicOptionID().equals(topicAcOptionArray.get(j).getTopicOptionID())){
										canShow = true;
									}
								}
							}
						}
					}
				}
				// A gated topic with no unlocking answer is skipped. If it is the last topic the
				// survey is submitted; otherwise the next page is requested. The break leaves
				// before the answer holder is added, so the skipped topic leaves no entry in
				// sqcTopicList.
				if (!canShow && !"1".equals(topicNumber)) {
					if (topicAcOptionArray != null && !"".equals(topicAcOptionArray) && topicAcOptionArray.size() != 0) {
						ToastUtil.showToast(mContext, "第" + topicNumber + "题受限不可回答，跳过！");
						if(topicNumber.equals(totalCount)){
							ToastUtil.showToast(mContext, "第" + topicNumber + "题受限不可回答，调查结束，正在提交！");
							submit(AppConfig.getCommodityID(mContext), QSMainID);
						}else{
							nowPage = Integer.parseInt(topicNumber) + 1;
							getQTopicInfo(nowPage + "", PAGE_SIZE, QSMainID, "");
						}
						break;
					}
				}
				questionnaire_page.setText(topicNumber + "/" + totalCount);
				// On the last topic the next button is hidden and the submit button shown.
				if (totalCount.equals(topicNumber)) {
					questionnaire_next.setVisibility(View.INVISIBLE);
					questionnaire_submit.setVisibility(View.VISIBLE);
				}
				topicHref = qtListData.getTopicHref();
				// topicHref "1" marks a topic that jumps, and any other value clears the jump
				// target.
				if ("1".equals(topicHref)) {
					topicHrefToPage = qtListData.getTopicHrefToPage();
				} else {
					topicHrefToPage = "";
				}
				AppConfig.setTopicHrefToPage(topicHrefToPage, mContext);
				minSelect = qtListData.getMinSelect();
				maxSelect = qtListData.getMaxSelect();
				topicOptionArray = qtListData.getTopicOptionArray();
				// A new holder is appended before the user answers. The list keeps the reference,
				// so answers entered later are present when the list is sent.
				sQContent = new SubmitQuesContent();
				qAdapter = new QuestionnaireAdapter(mContext, qtListData, QuestionnaireActivity.this);
				questionnaire_lv.setAdapter(qAdapter);
				sqcTopicList.add(sQContent);
				qAdapter.notifyDataSetChanged();
				break;
			case 3:
				if (isSuccess.equals("1")) {// 提交成功
					ToastUtil.showToast(mContext, "提交成功");
					finish();
				} else if (isSuccess.equals("2")) {// 三分钟之内请勿重复提交
					ToastUtil.showToast(mContext, "三分钟之内请勿重复提交");
				} else if (isSuccess.equals("3")) {// 提交失败
					ToastUtil.showToast(mContext, "提交失败");
					finish();
				}
				break;
			default:
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_questionnaire);

		tv_title = (TextView) findViewById(R.id.tv_title);

		iv_title_back = (ImageView) findViewById(R.id.iv_title_back);
		iv_title_back.setOnClickListener(this);

		title_right_rl = (RelativeLayout) findViewById(R.id.title_right_rl);
		title_right_rl.setVisibility(View.VISIBLE);
		title_right_rl.setOnClickListener(this);

		title_right_iv = (ImageView) findViewById(R.id.title_right_iv);
		title_right_iv.setImageResource(R.drawable.title_right_share);
		title_right_iv.setOnClickListener(this);

		questionnaire_lv = (ListView) findViewById(R.id.questionnaire_lv);
		questionnaire_page = (TextView) findViewById(R.id.questionnaire_page);
		questionnaire_next = (Button) findViewById(R.id.questionnaire_next);
		questionnaire_next.setOnClickListener(this);
		questionnaire_submit = (Button) findViewById(R.id.questionnaire_submit);
		// 问卷ID先取所选项目的，不等问卷详情返回，翻页时就带着它
		QSMainID = AppConfig.getQSMainID(mContext);

		// Online, both requests run at once and their responses may come back in either order.
		// Both set totalCount.
		if (isNetworkAvailable()) {// 联网可用
			getModelDetails(AppConfig.getQSMainID(mContext));	
			getQTopicInfo(PAGE_START, PAGE_SIZE, AppConfig.getQSMainID(mContext), "");
		} else if (rank.queryQuesTopicList(AppConfig.getCommodityID(mContext)).size() == 0) {// 联网不可用，项目未下载
			ToastUtil.showToast(mContext, getResources().getString(R.string.msg_err_httperr));
			finish();
		} else {// 联网不可用
			// The changed label is what makes the submit branch save locally instead of uploading,
			// because that branch compares the button text with the questionnaire_submit resource.
			questionnaire_submit.setText("保 存");
			questionnaire_submit.setOnClickListener(this);
			topicList = rank.queryQuesTopicList(AppConfig.getCommodityID(mContext));
			// Offline the total is simply the stored count; for example, 5 stored topics give "5".
			totalCount = topicList.size() + "";
			QuesTopicList qtListData = topicList.get(nextTopicIndex);
			topicType = qtListData.getTopicType();
			isRequired = qtListData.getIsRequired();
			topicNumber = qtListData.getTopicNumber();
			// Topic "1" makes nextTopicIndex 1, which points to the second stored topic.
			nextTopicIndex = Integer.parseInt(topicNumber);
			questionnaire_page.setText(topicNumber + "/" + totalCount);
			topicHref = qtListData.getTopicHref();
			if ("1".equals(topicHref)) {
				topicHrefToPage = qtListData.getTopicHrefToPage();
			} else {
				topicHrefToPage = "";
			}
			AppConfig.setTopicHrefToPage(topicHrefToPage, mContext);
			minSelect = qtListData.getMinSelect();
			maxSelect = qtListData.getMaxSelect();
			topicOptionArray = qtListData.getTopicOptionArray();
			sQContent = new SubmitQuesContent();
			// nextTopicIndex was still 0 when qtListData was taken, so topicList.get(0) is the
			// same topic.
			qAdapter = new QuestionnaireAdapter(mContext, topicList.get(0),QuestionnaireActivity.this);
			questionnaire_lv.setAdapter(qAdapter);
			sqcTopicList.add(sQContent);
			qAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_title_back:
			finish();
			outActivity();
			break;
		case R.id.questionnaire_next:
			if (isNetworkAvailable()) {// 联网可用
				// isRequired "1": the topic must be answered. Subjective topics (type "2") need at
				// least one non-empty option value; other types need a selection count within
				// minSelect..maxSelect, where null, "" or "0" means no limit. Example: with min
				// "2" and max "3", one pick or four picks are both refused.
				if ("1".equals(isRequired)) {
					if (sQContent.getOptionArray() == null || "".equals(sQContent.getOptionArray()) || sQContent.getOptionArray().size() == 0
							|| "".equals(sQContent.getOptionArray().get(0))) {
						ToastUtil.showToast(mContext, "请先完成当前问题");
						break;
					} else {
						if ("2".equals(topicType)) {// 主观题
							canGo = false;
							if (sQContent.getOptionArray().size() != 0) {
								for (int i = 0; i < sQContent.getOptionArray().size(); i++) {
									if (sQContent.getOptionArray().get(i).getOptionValue() != null && !"".equals(sQContent.getOptionArray().get(i).getOptionValue())) {
										canGo = true;
									}
								}
							}
							if (!canGo) {
								ToastUtil.showToast(mContext, "请先完成当前问题");
								break;
							}
						} else {
							if (minSelect != null && !"".equals(minSelect) && !"0".equals(minSelect)) {
								int min = Integer.parseInt(minSelect);
								if (sQContent.getOptionArray().size() < min) {
									ToastUtil.showToast(mContext, "请至少选择" + min + "个选项");
									break;
								}
							}
							if (maxSelect != null && !"".equals(maxSelect) && !"0".equals(maxSelect)) {
								int max = Integer.parseInt(maxSelect);
								if (sQContent.getOptionArray().size() > max) {
									ToastUtil.showToast(mContext, "请不要超过" + max + "个选项");
									break;
								}
							}
						}
					}
				} else if ("2".equals(isRequired)) {
					if (sQContent.getOptionArray() == null || "".equals(sQContent.getOptionArray()) || sQContent.getOptionArray().size() == 0
							|| "".equals(sQContent.getOptionArray().get(0))) {
						ToastUtil.showToast(mContext, "跳过");
					}
				}
				// Ends the survey at once instead of loading another topic.
				if ("1".equals(isEnd)) {
					ToastUtil.showToast(mContext, "调查结束，正在提交！");
					submit(AppConfig.getCommodityID(mContext), QSMainID);
				} else {
					// Every option flagged isRequired "1" must be among the selected option ids,
					// and each selected required option must carry a non-empty value. Here return
					// and break both end the click.
					if ("1".equals(isRequired)) {
						ArrayList<String> temp = new ArrayList<String>();
						for (int i = 0; i < topicOptionArray.size(); i++) {
							if ("1".equals(topicOptionArray.get(i).getIsRequired())) {
								temp.add(topicOptionArray.get(i).getTopicOptionID());
							}
						}
						ArrayList<String> temp2 = new ArrayList<String>();
						for (int i = 0; i < sQContent.getOptionArray().size(); i++) {
							temp2.add(sQContent.getOptionArray().get(i).getTopicOptionID());
						}
						if (!temp2.containsAll(temp)) {
							ToastUtil.showToast(mContext, "未选择必填选项！");
							break;
						} else {
							ArrayList<String> value = new ArrayList<String>();
							for (int i = 0; i < sQContent.getOptionArray().size(); i++) {
								for (int j = 0; j < temp.size(); j++) {
									if (sQContent.getOptionArray().get(i).getTopicOptionID().equals(temp.get(j))) {
										value.add(sQContent.getOptionArray().get(i).getOptionValue());
									}
								}
							}
							for (int i = 0; i < value.size(); i++) {
								if ("".equals(value.get(i))) {
									ToastUtil.showToast(mContext, "必填选项未填写内容！");
									return;
								}
							}
						}
					}
					// Example: topicNumber "4" with totalCount "5" gives nowPage 5. That is the
					// last page, so the submit button replaces next before the request is sent. A
					// jump aimed at the last topic swaps the buttons the same way.
					nowPage = Integer.parseInt(topicNumber) + 1;
					if (nowPage == Integer.parseInt(totalCount) || topicHrefToPage.equals(totalCount)) {
						questionnaire_next.setVisibility(View.INVISIBLE);
						questionnaire_submit.setVisibility(View.VISIBLE);
					}
					// Without a jump, page nowPage is requested. With a jump, the target number is
					// sent both as the page index and as isToTopicNumber.
					if ("".equals(topicHrefToPage)) {
						getQTopicInfo(nowPage + "", PAGE_SIZE, QSMainID, topicHrefToPage);
					} else {
						getQTopicInfo(topicHrefToPage, PAGE_SIZE, QSMainID, topicHrefToPage);
					}
				}
			} else {
				// Offline path. The validation is a copy of the online one, and the same copy
				// appears again under the submit button, so a rule change has to be made in all
				// three.
				if ("1".equals(isRequired)) {
					if (sQContent.getOptionArray() == null || "".equals(sQContent.getOptionArray()) || sQContent.getOptionArray().size() == 0
							|| "".equals(sQContent.getOptionArray().get(0))) {
						ToastUtil.showToast(mContext, "请先完成当前问题");
						break;
					} else {
						if ("2".equals(topicType)) {// 主观题
							canGo = false;
							if (sQContent.getOptionArray().size() != 0) {
								for (int i = 0; i < sQContent.getOptionArray().size(); i++) {
									if (sQContent.getOptionArray().get(i).getOptionValue() != null && !"".equals(sQContent.getOptionArray().get(i).getOptionValue())) {
										canGo = true;
									}
								}
							}
							if (!canGo) {
								ToastUtil.showToast(mContext, "请先完成当前问题");
								break;
							}
						} else {
							if (minSelect != null && !"".equals(minSelect) && !"0".equals(minSelect)) {
								int min = Integer.parseInt(minSelect);
								if (sQContent.getOptionArray().size() < min) {
									ToastUtil.showToast(mContext, "请至少选择" + min + "个选项");
									break;
								}
							}
							if (maxSelect != null && !"".equals(maxSelect) && !"0".equals(maxSelect)) {
								int max = Integer.parseInt(maxSelect);
								if (sQContent.getOptionArray().size() > max) {
									ToastUtil.showToast(mContext, "请不要超过" + max + "个选项");
									break;
								}
							}
						}
					}
				} else if ("2".equals(isRequired)) {
					if (sQContent.getOptionArray() == null || "".equals(sQContent.getOptionArray()) || sQContent.getOptionArray().size() == 0
							|| "".equals(sQContent.getOptionArray().get(0))) {
						ToastUtil.showToast(mContext, "跳过");
					}
				}
				if ("1".equals(isEnd)) {
					ToastUtil.showToast(mContext, "调查结束，正在保存！");
					// Builds the local record. The date uses getStrDate, and MemberID is filled
					// with the current time in yyyyMMddHHmmss form.
					SubmitQuesRequest sqRequest = new SubmitQuesRequest();
					sqRequest.setCommodityID(AppConfig.getCommodityID(mContext));
					sqRequest.setQSMainID(AppConfig.getQSMainID(mContext));
					sqRequest.setCommodityName(AppConfig.getCommodityName(mContext));
					sqRequest.setEnterpriseName(AppConfig.getEnterpriseName(mContext));
					sqRequest.setDateTime(getStrDate(System.currentTimeMillis()));
					sqRequest.setTopicList(sqcTopicList);
					sqRequest.setMemberID(DateUtil.getCurrentDate("yyyyMMddHHmmss"));
					sqRequest.setTopicList(sqcTopicList);
					
					rank.insertSubmitQuesRequest(sqRequest);
					finish();
				} else {
					if ("1".equals(isRequired)) {
						ArrayList<String> temp = new ArrayList<String>();
						for (int i = 0; i < topicOptionArray.size(); i++) {
							if ("1".equals(topicOptionArray.get(i).getIsRequired())) {
								temp.add(topicOptionArray.get(i).getTopicOptionID());
							}
						}
						ArrayList<String> temp2 = new ArrayList<String>();
						for (int i = 0; i < sQContent.getOptionArray().size(); i++) {
							temp2.add(sQContent.getOptionArray().get(i).getTopicOptionID());
						}
						if (!temp2.containsAll(temp)) {
							ToastUtil.showToast(mContext, "未选择必填选项！");
							break;
						} else {
							ArrayList<String> value = new ArrayList<String>();
							for (int i = 0; i < sQContent.getOptionArray().size(); i++) {
								for (int j = 0; j < temp.size(); j++) {
									if (sQContent.getOptionArray().get(i).getTopicOptionID().equals(temp.get(j))) {
										value.add(sQContent.getOptionArray().get(i).getOptionValue());
									}
								}
							}
							for (int i = 0; i < value.size(); i++) {
								if ("".equals(value.get(i))) {
									ToastUtil.showToast(mContext, "必填选项未填写内容！");
									return;
								}
							}
						}
					}
					// The same last-topic check as online, computed directly because offline never
					// uses nowPage.
					if (Integer.parseInt(topicNumber) + 1 == Integer.parseInt(totalCount) || topicHrefToPage.equals(totalCount)) {
						questionnaire_next.setVisibility(View.INVISIBLE);
						questionnaire_submit.setVisibility(View.VISIBLE);
					}
					// Without a jump the next stored topic is shown; with one, the code goes
					// straight to the target topic.
					if ("".equals(topicHrefToPage)) {
						showNextOfflineTopic();
					} else {
						jumpToOfflineTopic();
					}
				}
			}
			break;
		case R.id.questionnaire_submit:
			// The final topic gets the same answer checks as a next click before anything is sent
			// or saved.
			if ("1".equals(isRequired)) {
				if (sQContent.getOptionArray() == null || "".equals(sQContent.getOptionArray()) || sQContent.getOptionArray().size() == 0
						|| "".equals(sQContent.getOptionArray().get(0))) {
					ToastUtil.showToast(mContext, "请先完成当前问题");
					break;
				} else {
					if ("2".equals(topicType)) {// 主观题
						canGo = false;
						if (sQContent.getOptionArray().size() != 0) {
							for (int i = 0; i < sQContent.getOptionArray().size(); i++) {
								if (sQContent.getOptionArray().get(i).getOptionValue() != null && !"".equals(sQContent.getOptionArray().get(i).getOptionValue())) {
									canGo = true;
								}
							}
						}
						if (!canGo) {
							ToastUtil.showToast(mContext, "请先完成当前问题");
							break;
						}
					} else {
						if (minSelect != null && !"".equals(minSelect) && !"0".equals(minSelect)) {
							int min = Integer.parseInt(minSelect);
							if (sQContent.getOptionArray().size() < min) {
								ToastUtil.showToast(mContext, "请至少选择" + min + "个选项");
								break;
							}
						}
						if (maxSelect != null && !"".equals(maxSelect) && !"0".equals(maxSelect)) {
							int max = Integer.parseInt(maxSelect);
							if (sQContent.getOptionArray().size() > max) {
								ToastUtil.showToast(mContext, "请不要超过" + max + "个选项");
								break;
							}
						}
					}
				}
			} else if ("2".equals(isRequired)) {
				if (sQContent.getOptionArray() == null || "".equals(sQContent.getOptionArray()) || sQContent.getOptionArray().size() == 0
						|| "".equals(sQContent.getOptionArray().get(0))) {
					ToastUtil.showToast(mContext, "跳过");
				}
			}
			if ("1".equals(isRequired)) {
				ArrayList<String> temp = new ArrayList<String>();
				for (int i = 0; i < topicOptionArray.size(); i++) {
					if ("1".equals(topicOptionArray.get(i).getIsRequired())) {
						temp.add(topicOptionArray.get(i).getTopicOptionID());
					}
				}
				ArrayList<String> temp2 = new ArrayList<String>();
				for (int i = 0; i < sQContent.getOptionArray().size(); i++) {
					temp2.add(sQContent.getOptionArray().get(i).getTopicOptionID());
				}
				if (!temp2.containsAll(temp)) {
					ToastUtil.showToast(mContext, "未选择必填选项！");
					break;
				} else {
					ArrayList<String> value = new ArrayList<String>();
					for (int i = 0; i < sQContent.getOptionArray().size(); i++) {
						for (int j = 0; j < temp.size(); j++) {
							if (sQContent.getOptionArray().get(i).getTopicOptionID().equals(temp.get(j))) {
								value.add(sQContent.getOptionArray().get(i).getOptionValue());
							}
						}
					}
					for (int i = 0; i < value.size(); i++) {
						if ("".equals(value.get(i))) {
							ToastUtil.showToast(mContext, "必填选项未填写内容！");
							return;
						}
					}
				}
			}
			// 按钮显示“提交”时上传，否则保存到本地
			if (resources.getText(R.string.questionnaire_submit).equals(questionnaire_submit.getText())) {
				submit(AppConfig.getCommodityID(mContext), QSMainID);
			} else {
				SubmitQuesRequest sqRequest = new SubmitQuesRequest();
				sqRequest.setCommodityID(AppConfig.getCommodityID(mContext));
				sqRequest.setQSMainID(AppConfig.getQSMainID(mContext));
				sqRequest.setCommodityName(AppConfig.getCommodityName(mContext));
				sqRequest.setEnterpriseName(AppConfig.getEnterpriseName(mContext));
				sqRequest.setDateTime(getStrDate(System.currentTimeMillis()));
				sqRequest.setTopicList(sqcTopicList);
				sqRequest.setMemberID(DateUtil.getCurrentDate("yyyyMMddHHmmss"));
				sqRequest.setTopicList(sqcTopicList);
				rank.insertSubmitQuesRequest(sqRequest);
				finish();
			}
			break;
		}
	}
	/**
	 * Offline jump. The 1-based target is turned into a list index, so topicHrefToPage "5" reads
	 * topicList.get(4). If the target is gated and locked, showNextOfflineTopic carries on from
	 * the topic after it, because nextTopicIndex has just been set to the target's number.
	 */
	protected void jumpToOfflineTopic() {
		QuesTopicList qtListData = topicList.get(Integer.parseInt(topicHrefToPage)-1);
		topicType = qtListData.getTopicType();
		isRequired = qtListData.getIsRequired();
		topicNumber = qtListData.getTopicNumber();
		nextTopicIndex=Integer.parseInt(topicNumber);
		topicAcOptionArray = qtListData.getTopicAcOptionArray();
		canShow = false;
		if (!"1".equals(topicNumber) && topicAcOptionArray != null) {

			for (int j = 0; j < topicAcOptionArray.size(); j++) {
				for (int i = 0; i < sqcTopicList.size(); i++) {
					// The null check sits in the loop condition, so an answer holder with no
					// options is passed over without an exception.
					for(int k=0;sqcTopicList.get(i).getOptionArray() != null && k<sqcTopicList.get(i).getOptionArray().size();k++){
						if(sqcTopicList.get(i).getOptionArray().get(k).getTopicOptionID().equals(topicAcOptionArray.get(j).getTopicOptionID())){
							canShow = true;
						}
					}
				}
			}
		}
		// A locked topic that is the last one ends the survey and saves; any other locked topic is
		// skipped.
		if (!canShow && topicAcOptionArray != null && !"".equals(topicAcOptionArray) && topicAcOptionArray.size() != 0) {
			if(!topicNumber.equals(totalCount)){
				ToastUtil.showToast(mContext, "第" + topicNumber + "题受限不可回答，跳过！");
				showNextOfflineTopic();
			}else{
				ToastUtil.showToast(mContext, "第" + topicNumber + "题受限不可回答，调查结束，正在保存！");
				SubmitQuesRequest sqRequest = new SubmitQuesRequest();
				sqRequest.setCommodityID(AppConfig.getCommodityID(mContext));
				sqRequest.setQSMainID(AppConfig.getQSMainID(mContext));
				sqRequest.setCommodityName(AppConfig.getCommodityName(mContext));
				sqRequest.setEnterpriseName(AppConfig.getEnterpriseName(mContext));
				sqRequest.setDateTime(getStrDate(System.currentTimeMillis()));
				sqRequest.setTopicList(sqcTopicList);
				sqRequest.setMemberID(DateUtil.getCurrentDate("yyyyMMddHHmmss"));
				sqRequest.setTopicList(sqcTopicList);
				
				rank.insertSubmitQuesRequest(sqRequest);
				finish();
			}
		}else{
			questionnaire_page.setText(topicNumber + "/" + totalCount);
			topicHref = qtListData.getTopicHref();
			if ("1".equals(topicHref)) {
				topicHrefToPage = qtListData.getTopicHrefToPage();
			} else {
				topicHrefToPage = "";
			}
			AppConfig.setTopicHrefToPage(topicHrefToPage, mContext);
			minSelect = qtListData.getMinSelect();
			maxSelect = qtListData.getMaxSelect();
			topicOptionArray = qtListData.getTopicOptionArray();
			sQContent = new SubmitQuesContent();
			qAdapter = new QuestionnaireAdapter(mContext, qtListData,QuestionnaireActivity.this);
			questionnaire_lv.setAdapter(qAdapter);
			sqcTopicList.add(sQContent);
			qAdapter.notifyDataSetChanged();
		}
	}
	/**
	 * Shows the stored topic at nextTopicIndex. It calls itself to skip each locked topic in a
	 * row, and each call moves nextTopicIndex to the current topic's number. A locked last topic
	 * stops the chain by saving and finishing.
	 */
	protected void showNextOfflineTopic() {
		QuesTopicList qtListData = topicList.get(nextTopicIndex);
		topicType = qtListData.getTopicType();
		isRequired = qtListData.getIsRequired();
		topicNumber = qtListData.getTopicNumber();
		nextTopicIndex=Integer.parseInt(topicNumber);
		topicAcOptionArray = qtListData.getTopicAcOptionArray();
		canShow = false;
		if (!"1".equals(topicNumber) && topicAcOptionArray != null) {
			for (int j = 0; j < topicAcOptionArray.size(); j++) {
				for (int i = 0; i < sqcTopicList.size(); i++) {
					for(int k=0;sqcTopicList.get(i).getOptionArray() != null && k<sqcTopicList.get(i).getOptionArray().size();k++){
						if(sqcTopicList.get(i).getOptionArray().get(k).getTopicOptionID().equals(topicAcOptionArray.get(j).getTopicOptionID())){
							canShow = true;
						}
					}
				}
			}
		}
		if (!canShow && topicAcOptionArray != null && !"".equals(topicAcOptionArray) && topicAcOptionArray.size() != 0) {
			if(!topicNumber.equals(totalCount)){
				ToastUtil.showToast(mContext, "第" + topicNumber + "题受限不可回答，跳过！");
				showNextOfflineTopic();
			}else{
				ToastUtil.showToast(mContext, "第" + topicNumber + "题受限不可回答，调查结束，正在保存！");
				SubmitQuesRequest sqRequest = new SubmitQuesRequest();
				sqRequest.setCommodityID(AppConfig.getCommodityID(mContext));
				sqRequest.setQSMainID(AppConfig.getQSMainID(mContext));
				sqRequest.setCommodityName(AppConfig.getCommodityName(mContext));
				sqRequest.setEnterpriseName(AppConfig.getEnterpriseName(mContext));
				sqRequest.setDateTime(getStrDate(System.currentTimeMillis()));
				sqRequest.setTopicList(sqcTopicList);
				sqRequest.setMemberID(DateUtil.getCurrentDate("yyyyMMddHHmmss"));
				sqRequest.setTopicList(sqcTopicList);
				
				rank.insertSubmitQuesRequest(sqRequest);
				finish();
			}
		}else{
			questionnaire_page.setText(topicNumber + "/" + totalCount);
			topicHref = qtListData.getTopicHref();
			if ("1".equals(topicHref)) {
				topicHrefToPage = qtListData.getTopicHrefToPage();
			} else {
				topicHrefToPage = "";
			}
			AppConfig.setTopicHrefToPage(topicHrefToPage, mContext);
			minSelect = qtListData.getMinSelect();
			maxSelect = qtListData.getMaxSelect();
			topicOptionArray = qtListData.getTopicOptionArray();
			sQContent = new SubmitQuesContent();
			qAdapter = new QuestionnaireAdapter(mContext, qtListData,QuestionnaireActivity.this);
			questionnaire_lv.setAdapter(qAdapter);
			sqcTopicList.add(sQContent);
			qAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Uploads all collected answers. The business object is serialized, the signature is computed
	 * with Key.md516 over that JSON plus a fixed suffix, and both are wrapped in Request and
	 * posted as the "msg" form field. Changing the request after detailsJson is built would make
	 * the signature no longer match the body that is sent.
	 */
	private void submit(String commodityID, String QSMainID) {
		SubmitQuesRequest sqRequest = new SubmitQuesRequest();
		sqRequest.setUserID(AppConfig.getUserId(mContext));
		sqRequest.setYWMA("1040");
		sqRequest.setJYMA("02");
		sqRequest.setCZMA("");
		sqRequest.setCommodityID(commodityID);
		sqRequest.setQSMainID(QSMainID);
		sqRequest.setTopicList(sqcTopicList);
		Gson gson = new Gson();
		String detailsJson = gson.toJson(sqRequest);// 将请求业务数据转成JSON字符串
		String signature = Key.md516(detailsJson + "SIGN_SALT_PLACEHOLDER");
		Request<SubmitQuesRequest> request = new Request<SubmitQuesRequest>(signature, sqRequest);
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		String requestBody = gson.toJson(request);
		DebugUtil.d("requestBody-->(1040)：" + requestBody);
		params.put("msg", requestBody);
		client.post(AppConfig.getServerUrl(mContext) + "/dy/app/appInterface.do", params, new AsyncHttpResponseHandler() {
			@Override
			public void onStart() {
				super.onStart();
				showLoading("提交中...", true);
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String responseStr = new String(responseBody);
				DebugUtil.d("responseBody-->响应结果(1040)：" + responseStr);
				try {
					Gson gson = new Gson();
					// The response is parsed twice: first with a loose type to read CZJG, and,
					// when it is "000000", again with the typed payload to read isSuccess.
					CommonRespons<Comment2Resp> commonRespons = gson.fromJson(responseStr, new TypeToken<CommonRespons<Comment2Resp>>() {
					}.getType());
					if (commonRespons.getMSG().getCZJG().equals("000000")) {// 业务执行成功
						CommonRespons<Comment2Resp<SubmitQuesRespose>> commonResponsData = gson.fromJson(responseStr,
								new TypeToken<CommonRespons<Comment2Resp<SubmitQuesRespose>>>() {
								}.getType());
						isSuccess = commonResponsData.getMSG().getCZFH().getIsSuccess();
						// The outcome is acted on through handler message 3 rather than directly
						// in this callback.
						handler.sendEmptyMessage(3);
					} else {
						ToastUtil.showToast(mContext, commonRespons.getMSG().getCZMS());
					}
				} catch (Exception e) {
					// A body that cannot be parsed is reported as a server failure when the
					// network is up, and as a network error otherwise.
					e.printStackTrace();
					if (isNetworkAvailable()) {// 联网成功，服务器挂了
						ToastUtil.showToast(mContext, "服务器请求失败");
					} else {// 真正断网
						ToastUtil.showToast(mContext, getResources().getString(R.string.msg_err_httperr));
					}
				}
			}

			@Override
			public void onFinish() {
				super.onFinish();
				dismissLoading();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				error.printStackTrace();
				if (isNetworkAvailable()) {// 联网成功，服务器挂了
					ToastUtil.showToast(mContext, "服务器请求失败");
				} else {// 真正断网
					ToastUtil.showToast(mContext, getResources().getString(R.string.msg_err_httperr));
				}
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			outActivity();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Requests the questionnaire header (1037). On success it fills QSMainName, QSMainID and
	 * totalCount, then posts message 1 so the title is set on the UI thread.
	 */
	private void getModelDetails(String qSMainID) {
		QMDetailsRequest qmdRequest = new QMDetailsRequest();
		qmdRequest.setUserID(AppConfig.getUserId(mContext));
		qmdRequest.setYWMA("1037");
		qmdRequest.setJYMA("02");
		qmdRequest.setCZMA("");
		qmdRequest.setQSMainID(qSMainID);
		Gson gson = new Gson();
		String detailsJson = gson.toJson(qmdRequest);// 将请求业务数据转成JSON字符串
		String signature = Key.md516(detailsJson + "SIGN_SALT_PLACEHOLDER");
		Request<QMDetailsRequest> request = new Request<QMDetailsRequest>(signature, qmdRequest);
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		String requestBody = gson.toJson(request);
		DebugUtil.d("requestBody-->(1037)：" + requestBody);
		params.put("msg", requestBody);
		client.post(AppConfig.getServerUrl(mContext) + "/dy/app/appInterface.do", params, new AsyncHttpResponseHandler() {
			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String responseStr = new String(responseBody);
				DebugUtil.d("responseBody-->响应结果(1037)：" + responseStr);
				try {
					Gson gson = new Gson();
					CommonRespons<Comment2Resp> commonRespons = gson.fromJson(responseStr, new TypeToken<CommonRespons<Comment2Resp>>() {
					}.getType());
					if (commonRespons.getMSG().getCZJG().equals("000000")) {// 业务执行成功
						CommonRespons<Comment2Resp<QMDetailsRespose>> commonResponsData = gson.fromJson(responseStr,
								new TypeToken<CommonRespons<Comment2Resp<QMDetailsRespose>>>() {
								}.getType());
						QSMainName = commonResponsData.getMSG().getCZFH().getQSMainName();
						// This overwrites the id taken from AppConfig in onCreate, and later page
						// requests and the submit use the new value.
						QSMainID = commonResponsData.getMSG().getCZFH().getQSMainID();
						totalCount = commonResponsData.getMSG().getCZFH().getTotalCount();
						handler.sendEmptyMessage(1);
					} else {
						ToastUtil.showToast(mContext, commonRespons.getMSG().getCZMS());
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (isNetworkAvailable()) {// 联网成功，服务器挂了
						ToastUtil.showToast(mContext, "服务器请求失败");
					} else {// 真正断网
						ToastUtil.showToast(mContext, getResources().getString(R.string.msg_err_httperr));
					}
				}
			}

			@Override
			public void onFinish() {
				super.onFinish();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				error.printStackTrace();
				if (isNetworkAvailable()) {// 联网成功，服务器挂了
					ToastUtil.showToast(mContext, "服务器请求失败");
				} else {// 真正断网
					ToastUtil.showToast(mContext, getResources().getString(R.string.msg_err_httperr));
				}
			}
		});
	}

	/**
	 * Requests one page of topics (1038). isToTopicNumber carries the jump target, or "" for plain
	 * paging. On success the whole topicList is replaced by the returned page, totalCount is
	 * refreshed, and message 2 draws the topic.
	 */
	private void getQTopicInfo(String pageIndex, String pageSize, String QSMainID, String isToTopicNumber) {
		QTopicInfoRequest sqRequest = new QTopicInfoRequest(pageIndex, pageSize);
		sqRequest.setUserID(AppConfig.getUserId(mContext));
		sqRequest.setYWMA("1038");
		sqRequest.setJYMA("02");
		sqRequest.setCZMA("");
		sqRequest.setQSMainID(QSMainID);
		sqRequest.setIsToTopicNumber(isToTopicNumber);
		Gson gson = new Gson();
		String detailsJson = gson.toJson(sqRequest);// 将请求业务数据转成JSON字符串
		String signature = Key.md516(detailsJson + "SIGN_SALT_PLACEHOLDER");
		Request<QTopicInfoRequest> request = new Request<QTopicInfoRequest>(signature, sqRequest);
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		String requestBody = gson.toJson(request);
		DebugUtil.d("requestBody-->(1038)：" + requestBody);
		params.put("msg", requestBody);
		client.post(AppConfig.getServerUrl(mContext) + "/dy/app/appInterface.do", params, new AsyncHttpResponseHandler() {
			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String responseStr = new String(responseBody);
				DebugUtil.d("responseBody-->响应结果(1038)：" + responseStr);
				try {
					Gson gson = new Gson();
					CommonRespons<Comment2Resp> commonRespons = gson.fromJson(responseStr, new TypeToken<CommonRespons<Comment2Resp>>() {
					}.getType());
					if (commonRespons.getMSG().getCZJG().equals("000000")) {// 业务执行成功
						CommonRespons<Comment2Resp<QuesTopicInfo>> commonResponsData = gson.fromJson(responseStr,
								new TypeToken<CommonRespons<Comment2Resp<QuesTopicInfo>>>() {
								}.getType());
						// Replacing the list rather than adding to it means topicList only ever
						// holds the latest page, which with page size 1 is the current topic.
						topicList = commonResponsData.getMSG().getCZFH().getPageList();
						totalCount = commonResponsData.getMSG().getCZFH().getTotalCount();
						handler.sendEmptyMessage(2);
					} else {
						ToastUtil.showToast(mContext, commonRespons.getMSG().getCZMS());
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (isNetworkAvailable()) {// 联网成功，服务器挂了
						ToastUtil.showToast(mContext, "服务器请求失败");
					} else {// 真正断网
						ToastUtil.showToast(mContext, getResources().getString(R.string.msg_err_httperr));
					}
				}
			}

			@Override
			public void onFinish() {
				super.onFinish();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				error.printStackTrace();
				if (isNetworkAvailable()) {// 联网成功，服务器挂了
					ToastUtil.showToast(mContext, "服务器请求失败");
				} else {// 真正断网
					ToastUtil.showToast(mContext, getResources().getString(R.string.msg_err_httperr));
				}
			}
		});
	}

	@SuppressLint("SimpleDateFormat")
	private String getStrDate(long filetime) {
		String adtime = "";
		if (filetime == 0L) {
			adtime = "未知";
		} else {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			adtime = sdf.format(new Date(filetime));
		}
		return adtime;
	}

}
