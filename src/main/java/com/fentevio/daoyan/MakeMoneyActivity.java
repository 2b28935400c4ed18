/*
 * Runs a four-page tab screen in a ViewPager. The pages are a searchable, paged list of research
 * items, a share-to-invite page, an answer page with no logic of its own here, and a role page
 * where the user applies for, reapplies for or switches between identities. Every server call
 * builds a request body, signs its JSON with Key.md516, posts the signed request as the msg form
 * field to appInterface.do through AsyncHttpClient, and parses the reply with Gson. A successful
 * reply stores its data in fields and then posts a message number to handler, whose handleMessage
 * applies the data to the views: 1 for the list, 2 for user info, 4 for role status and 5 after a
 * switch. The text on each role button is the state that onClick reads, so onClick and handler
 * case 4 must agree on every label.
 */
package com.fentevio.daoyan;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fentevio.daoyan.adapter.ResearchListAdapter;
import com.fentevio.daoyan.adapter.TopViewPagerAdapter;
import com.fentevio.daoyan.base.BaseActivity;
import com.fentevio.daoyan.entity.request.GetUserInfoRequest;
import com.fentevio.daoyan.entity.request.IdentitySwitchRequest;
import com.fentevio.daoyan.entity.request.MainListRequest;
import com.fentevio.daoyan.entity.request.RoleRequest;
import com.fentevio.daoyan.entity.respose.Comment2Resp;
import com.fentevio.daoyan.entity.respose.CommonRespons;
import com.fentevio.daoyan.entity.respose.GetUserInfoRespose;
import com.fentevio.daoyan.entity.respose.IdentitySwitchRespose;
import com.fentevio.daoyan.entity.respose.MainListInfo;
import com.fentevio.daoyan.entity.respose.MainListRespose;
import com.fentevio.daoyan.entity.respose.PersonnelRole;
import com.fentevio.daoyan.entity.respose.RoleRespose;
import com.fentevio.daoyan.global.AppConfig;
import com.fentevio.daoyan.http.Key;
import com.fentevio.daoyan.http.Request;
import com.fentevio.daoyan.ky.utils.DebugUtil;
import com.fentevio.daoyan.ky.utils.ToastUtil;
import com.fentevio.daoyan.ky.view.PullToRefreshBase;
import com.fentevio.daoyan.ky.view.PullToRefreshListView;
import com.fentevio.daoyan.view.CustomShareBoard;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * @describe 赚钱喽
 */

public class MakeMoneyActivity extends BaseActivity implements
		PullToRefreshBase.OnRefreshListener<ListView> {

	/**
	 * Extras key for the ViewPager page to open first. Callers pass 0 to 3, in the order the pages
	 * are added to lists in onCreate: research, recommend, answer, change identity.
	 */
	public static String INDEX = "index";

	private TextView tv_title;
	private ImageView iv_title_back;
	private LinearLayout bottom_ll_main;
	private LinearLayout bottom_ll_equipment_upgrades;
	private LinearLayout bottom_ll_main_mine;

	private ImageView main_iv;
	private ImageView main_mine_iv;
	private ImageView make_money_iv;
	private ImageView equipment_upgrades_iv;

	private TextView main;
	private TextView make_money;
	private TextView equipment_upgrades;
	private TextView main_mine;

	private ViewPager viewPager;

	private TopViewPagerAdapter adapter;

	private TextView tv_make_money_research;
	private TextView tv_make_money_recommend;
	private TextView tv_make_money_answer;
	private TextView tv_make_money_change;

	private EditText research_search_et;
	private TextView research_search_tv;

	private PullToRefreshListView research_ptrlv;
	private ListView lv_class;
	private ResearchListAdapter rListAdapter;

	private Button recommend_btn;

	private TextView recommend_invited_record;
	private TextView recommend_activity_rules;

	// 开关-s
	private Button identity_switch_iwer;
	private Button identity_switch_qc;
	private Button identity_switch_supervisor;
	private Button identity_switch_clerk;
	private Button identity_switch_researcher;

	// "切换"
	private TextView identity_switch_iwer_tv;
	private TextView identity_switch_qc_tv;
	private TextView identity_switch_supervisor_tv;
	private TextView identity_switch_clerk_tv;
	private TextView identity_switch_researcher_tv;

	// "审核失败"
	private TextView identity_switch_iwer_failed;
	private TextView identity_switch_qc_failed;
	private TextView identity_switch_supervisor_failed;
	private TextView identity_switch_clerk_failed;
	private TextView identity_switch_researcher_failed;

	// 开关面积显示
	private RelativeLayout identity_switch_iwer_rl;
	private RelativeLayout identity_switch_qc_rl;
	private RelativeLayout identity_switch_supervisor_rl;
	private RelativeLayout identity_switch_clerk_rl;
	private RelativeLayout identity_switch_researcher_rl;
	private Button identity_switch_merchant;
	private TextView identity_switch_merchant_failed;
	private RelativeLayout identity_switch_merchant_rl;
	private TextView identity_switch_merchant_tv;
	// 开关-e

	private List<View> lists = new ArrayList<View>();

	/**
	 * Stays empty until getUserInfo succeeds and handler case 2 copies the code from the reply; it
	 * is embedded in every share text.
	 */
	private String invitationCode = "";

	// 友盟分享 Begin-------
	private UMSocialService mController = UMServiceFactory
			.getUMSocialService("com.umeng.share");

	// 页数，每页大小
	private static final String PAGE_START = "1";
	/**
	 * Sent as a string and parsed with Integer.valueOf when checking whether a returned page was
	 * full.
	 */
	private static final String PAGE_SIZE = "10";
	/**
	 * Index of the last page that loaded successfully. Pull-up asks for nowPage + 1, and the value
	 * changes only in the success branch, so a failed load-more retries the same page.
	 */
	private int nowPage = 1;

	/**
	 * On page 1 this reference is replaced by the server's list. Later pages are appended to it.
	 * The adapter built in handler case 1 holds the reference, which is why the adapter is
	 * discarded whenever the list object is replaced.
	 */
	private ArrayList<MainListInfo> mainListInfos = new ArrayList<MainListInfo>();

	// 更换身份涉及 Begin-------
	private ArrayList<PersonnelRole> personnelRole;
	/**
	 * Filled by the getRole reply and read by handler case 4. identityUpgardID1 to
	 * identityUpgardID6 belong to role types 1 to 6 and stay null until a role entry of that type
	 * arrives.
	 */
	private String personnelType, identityUpgardID1, identityUpgardID2,
			identityUpgardID3, identityUpgardID4, identityUpgardID5,
			identityUpgardID6;

	// 获取用户信息
	private GetUserInfoRespose getUserInfoData;

	/**
	 * Wires the bottom bar, then inflates the four pages in the order that becomes their ViewPager
	 * index. It then starts the first list load and the role query, and finally selects the page
	 * named by the INDEX extra.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_make_money);

		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("赚钱喽");
		iv_title_back = (ImageView) findViewById(R.id.iv_title_back);
		// The title back arrow is hidden; the back key is handled in onKeyDown instead, which
		// returns to MainActivity.
		iv_title_back.setVisibility(View.GONE);

		bottom_ll_main = (LinearLayout) findViewById(R.id.bottom_ll_main);
		bottom_ll_main.setOnClickListener(this);

		bottom_ll_equipment_upgrades = (LinearLayout) findViewById(R.id.bottom_ll_equipment_upgrades);
		bottom_ll_equipment_upgrades.setOnClickListener(this);

		bottom_ll_main_mine = (LinearLayout) findViewById(R.id.bottom_ll_main_mine);
		bottom_ll_main_mine.setOnClickListener(this);

		main_iv = (ImageView) findViewById(R.id.main_iv);
		main_iv.setOnClickListener(this);
		make_money_iv = (ImageView) findViewById(R.id.make_money_iv);
		equipment_upgrades_iv = (ImageView) findViewById(R.id.equipment_upgrades_iv);
		equipment_upgrades_iv.setOnClickListener(this);

		main_mine_iv = (ImageView) findViewById(R.id.main_mine_iv);
		main_mine_iv.setOnClickListener(this);

		main = (TextView) findViewById(R.id.main);
		main.setOnClickListener(this);
		make_money = (TextView) findViewById(R.id.make_money);
		equipment_upgrades = (TextView) findViewById(R.id.equipment_upgrades);
		equipment_upgrades.setOnClickListener(this);
		main_mine = (TextView) findViewById(R.id.main_mine);
		main_mine.setOnClickListener(this);

		// Marks make-money as the current tab in the shared bottom bar. make_money and
		// make_money_iv get no click listener, so tapping the current tab does nothing.
		make_money_iv.setImageResource(R.drawable.make_money);
		make_money.setTextColor(resources.getColor(R.color.main_color));

		tv_make_money_research = (TextView) findViewById(R.id.tv_make_money_research);
		tv_make_money_recommend = (TextView) findViewById(R.id.tv_make_money_recommend);
		tv_make_money_answer = (TextView) findViewById(R.id.tv_make_money_answer);
		tv_make_money_change = (TextView) findViewById(R.id.tv_make_money_change);

		// 研究列表 View_Begin
		View layout_research = getLayoutInflater().inflate(
				R.layout.layout_research, null);
		research_search_et = (EditText) layout_research
				.findViewById(R.id.research_search_et);
		research_search_tv = (TextView) layout_research
				.findViewById(R.id.research_search_tv);
		research_search_tv.setOnClickListener(this);

		research_ptrlv = (PullToRefreshListView) layout_research
				.findViewById(R.id.research_lv);
		research_ptrlv.setOnRefreshListener(this);
		lv_class = research_ptrlv.getRefreshableView();
		lv_class.setDivider(resources.getDrawable(R.color.black_line));
		lv_class.setDividerHeight(1);
		lv_class.setVerticalScrollBarEnabled(false);

		// When online, page 1 is requested with whatever the search box holds. When offline, the
		// adapter is filled at once from rank.queryMainList() and no request is made.
		if (isNetworkAvailable()) {
			getResearchList(PAGE_START, PAGE_SIZE,
					research_search_et.getText().toString());
		} else {
			rListAdapter = new ResearchListAdapter(mContext,
					rank.queryMainList(), this, rank);
			lv_class.setAdapter(rListAdapter);
			rListAdapter.notifyDataSetChanged();
		}

		// 分享赚钱 View_Begin
		lists.add(layout_research);
		View layout_recommend = getLayoutInflater().inflate(
				R.layout.layout_recommend, null);
		recommend_btn = (Button) layout_recommend
				.findViewById(R.id.recommend_btn);
		recommend_invited_record = (TextView) layout_recommend
				.findViewById(R.id.recommend_invited_record);
		recommend_invited_record.setOnClickListener(this);

		recommend_activity_rules = (TextView) layout_recommend
				.findViewById(R.id.recommend_activity_rules);
		recommend_activity_rules.setOnClickListener(this);
		lists.add(layout_recommend);

		// 在线答题 View_Begin
		View layout_online = this.getLayoutInflater().inflate(
				R.layout.layout_answer_online, null);
		// The answer page is added as inflated; no views in it are looked up and no listeners are
		// attached.
		lists.add(layout_online);

		// 更换身份
		View layout_change_identity = getLayoutInflater().inflate(
				R.layout.layout_change_identity, null);
		// Each role has four views: a button that performs an action, a _tv label shown in place
		// of the button for the current role, a _failed label, and an _rl row. Both the button and
		// the row route to onClick as separate cases.
		identity_switch_iwer = (Button) layout_change_identity
				.findViewById(R.id.identity_switch_iwer);
		identity_switch_iwer.setOnClickListener(this);
		identity_switch_qc = (Button) layout_change_identity
				.findViewById(R.id.identity_switch_qc);
		identity_switch_qc.setOnClickListener(this);
		identity_switch_supervisor = (Button) layout_change_identity
				.findViewById(R.id.identity_switch_supervisor);
		identity_switch_supervisor.setOnClickListener(this);
		identity_switch_clerk = (Button) layout_change_identity
				.findViewById(R.id.identity_switch_clerk);
		identity_switch_clerk.setOnClickListener(this);
		identity_switch_researcher = (Button) layout_change_identity
				.findViewById(R.id.identity_switch_researcher);
		identity_switch_researcher.setOnClickListener(this);
		identity_switch_merchant = (Button) layout_change_identity
				.findViewById(R.id.identity_switch_merchant);
		identity_switch_merchant.setOnClickListener(this);

		identity_switch_iwer_tv = (TextView) layout_change_identity
				.findViewById(R.id.identity_switch_iwer_tv);
		identity_switch_qc_tv = (TextView) layout_change_identity
				.findViewById(R.id.identity_switch_qc_tv);
		identity_switch_supervisor_tv = (TextView) layout_change_identity
				.findViewById(R.id.identity_switch_supervisor_tv);
		identity_switch_clerk_tv = (TextView) layout_change_identity
				.findViewById(R.id.identity_switch_clerk_tv);
		identity_switch_researcher_tv = (TextView) layout_change_identity
				.findViewById(R.id.identity_switch_researcher_tv);
		identity_switch_merchant_tv = (TextView) layout_change_identity
				.findViewById(R.id.identity_switch_merchant_tv);

		identity_switch_iwer_failed = (TextView) layout_change_identity
				.findViewById(R.id.identity_switch_iwer_failed);
		identity_switch_qc_failed = (TextView) layout_change_identity
				.findViewById(R.id.identity_switch_qc_failed);
		identity_switch_supervisor_failed = (TextView) layout_change_identity
				.findViewById(R.id.identity_switch_supervisor_failed);
		identity_switch_clerk_failed = (TextView) layout_change_identity
				.findViewById(R.id.identity_switch_clerk_failed);
		identity_switch_researcher_failed = (TextView) layout_change_identity
				.findViewById(R.id.identity_switch_researcher_failed);
		identity_switch_merchant_failed = (TextView) layout_change_identity
				.findViewById(R.id.identity_switch_merchant_failed);

		// A row tap and a button tap do different things. The row opens an existing application.
		// The button performs whatever action its current text names.
		identity_switch_iwer_rl = (RelativeLayout) layout_change_identity
				.findViewById(R.id.identity_switch_iwer_rl);
		identity_switch_iwer_rl.setOnClickListener(this);
		identity_switch_qc_rl = (RelativeLayout) layout_change_identity
				.findViewById(R.id.identity_switch_qc_rl);
		identity_switch_qc_rl.setOnClickListener(this);
		identity_switch_supervisor_rl = (RelativeLayout) layout_change_identity
				.findViewById(R.id.identity_switch_supervisor_rl);
		identity_switch_supervisor_rl.setOnClickListener(this);
		identity_switch_clerk_rl = (RelativeLayout) layout_change_identity
				.findViewById(R.id.identity_switch_clerk_rl);
		identity_switch_clerk_rl.setOnClickListener(this);
		identity_switch_researcher_rl = (RelativeLayout) layout_change_identity
				.findViewById(R.id.identity_switch_researcher_rl);
		identity_switch_researcher_rl.setOnClickListener(this);
		identity_switch_merchant_rl = (RelativeLayout) layout_change_identity
				.findViewById(R.id.identity_switch_merchant_rl);
		identity_switch_merchant_rl.setOnClickListener(this);
		// 获取角色申请情况
		getRole();
		lists.add(layout_change_identity);

		// Adapter
		adapter = new TopViewPagerAdapter(lists);
		viewPager = (ViewPager) findViewById(R.id.viewPager_make_money);
		viewPager.setAdapter(adapter);
		// onPageSelected restyles the four tab labels so the selected one has main_color text on
		// white and the others have item_text_black on tv_bg_gray. The case numbers are the page
		// indices set by the order of lists.
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				switch (arg0) {
				case 0:
					tv_make_money_research.setTextColor(resources
							.getColor(R.color.main_color));
					tv_make_money_research.setBackgroundColor(resources
							.getColor(R.color.white));
					tv_make_money_recommend.setTextColor(resources
							.getColor(R.color.item_text_black));
					tv_make_money_recommend.setBackgroundColor(resources
							.getColor(R.color.tv_bg_gray));
					tv_make_money_answer.setTextColor(resources
							.getColor(R.color.item_text_black));
					tv_make_money_answer.setBackgroundColor(resources
							.getColor(R.color.tv_bg_gray));
					tv_make_money_change.setTextColor(resources
							.getColor(R.color.item_text_black));
					tv_make_money_change.setBackgroundColor(resources
							.getColor(R.color.tv_bg_gray));
					break;
				// Each time the recommend page is selected, user info is fetched again. Its reply
				// sets the invitation code and only then gives recommend_btn its click listener.
				case 1:
					tv_make_money_recommend.setTextColor(resources
							.getColor(R.color.main_color));
					tv_make_money_recommend.setBackgroundColor(resources
							.getColor(R.color.white));
					tv_make_money_research.setTextColor(resources
							.getColor(R.color.item_text_black));
					tv_make_money_research.setBackgroundColor(resources
							.getColor(R.color.tv_bg_gray));
					tv_make_money_answer.setTextColor(resources
							.getColor(R.color.item_text_black));
					tv_make_money_answer.setBackgroundColor(resources
							.getColor(R.color.tv_bg_gray));
					tv_make_money_change.setTextColor(resources
							.getColor(R.color.item_text_black));
					tv_make_money_change.setBackgroundColor(resources
							.getColor(R.color.tv_bg_gray));

					// 获取用户信息
					getUserInfo();

					break;
				case 2:
					tv_make_money_answer.setTextColor(resources
							.getColor(R.color.main_color));
					tv_make_money_answer.setBackgroundColor(resources
							.getColor(R.color.white));
					tv_make_money_research.setTextColor(resources
							.getColor(R.color.item_text_black));
					tv_make_money_research.setBackgroundColor(resources
							.getColor(R.color.tv_bg_gray));
					tv_make_money_recommend.setTextColor(resources
							.getColor(R.color.item_text_black));
					tv_make_money_recommend.setBackgroundColor(resources
							.getColor(R.color.tv_bg_gray));
					tv_make_money_change.setTextColor(resources
							.getColor(R.color.item_text_black));
					tv_make_money_change.setBackgroundColor(resources
							.getColor(R.color.tv_bg_gray));
					break;
				case 3:
					tv_make_money_change.setTextColor(resources
							.getColor(R.color.main_color));
					tv_make_money_change.setBackgroundColor(resources
							.getColor(R.color.white));
					tv_make_money_research.setTextColor(resources
							.getColor(R.color.item_text_black));
					tv_make_money_research.setBackgroundColor(resources
							.getColor(R.color.tv_bg_gray));
					tv_make_money_recommend.setTextColor(resources
							.getColor(R.color.item_text_black));
					tv_make_money_recommend.setBackgroundColor(resources
							.getColor(R.color.tv_bg_gray));
					tv_make_money_answer.setTextColor(resources
							.getColor(R.color.item_text_black));
					tv_make_money_answer.setBackgroundColor(resources
							.getColor(R.color.tv_bg_gray));
					break;
				default:
					break;
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});

		// Bundle.getInt returns 0 when INDEX is absent, so extras without that key open the
		// research page. A value of 3 opens the role page.
		Bundle bd = getIntent().getExtras();
		if (bd != null) {
			viewPager.setCurrentItem(bd.getInt(INDEX));
		} else {
			viewPager.setCurrentItem(0);
		}

		// Each tab label jumps to the page whose index matches its case in onPageSelected.
		tv_make_money_research.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				viewPager.setCurrentItem(0);
			}
		});

		tv_make_money_recommend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				viewPager.setCurrentItem(1);
			}
		});

		tv_make_money_answer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				viewPager.setCurrentItem(2);
			}
		});

		tv_make_money_change.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				viewPager.setCurrentItem(3);
			}
		});

	}

	/**
	 * Handles clicks for the bottom bar, the recommend page, the search button and the role page.
	 * For role views the action is chosen by comparing the button's current text with the
	 * apply_identity string resource, the tab-separated switch label and the reapply label.
	 */
	@Override
	public void onClick(View v) {

		// A new Bundle and Intent are built on every click. The Intent, which targets
		// ApplyPositionActivity, is used only by the role cases.
		Bundle bd = new Bundle();
		Intent intent = new Intent(MakeMoneyActivity.this,
				ApplyPositionActivity.class);
		switch (v.getId()) {

		// Once the button no longer shows the apply label an application exists. The row then
		// opens ApplyPositionActivity with the stored identityUpgardID1 and IDENTITY_INT 1. This
		// uses plain startActivity, so returning from it does not reach the 10000 branch in
		// onActivityResult.
		case R.id.identity_switch_iwer_rl:// "申请身份"-s

			if (!resources.getString(R.string.apply_identity).equals(
					identity_switch_iwer.getText().toString())) {
				bd.putString(ApplyPositionActivity.IDENTITY_TYPE, "1");
				bd.putString(ApplyPositionActivity.IDENTITY_UPGARD_ID,
						identityUpgardID1);
				bd.putInt(ApplyPositionActivity.IDENTITY_INT, 1);
				intent.putExtras(bd);
				startActivity(intent);
				inActivity();
			}

			break;
		// A button tap has three outcomes. The apply label starts a new application with an empty
		// upgrade ID. "切\t换", which includes a tab exactly as written in case 4, calls
		// switchIdentity("1"). The reapply label sends the stored identityUpgardID1. A button
		// showing "申请中" matches no branch and does nothing.
		case R.id.identity_switch_iwer:// "申请身份"-s

			if (resources.getString(R.string.apply_identity).equals(
					identity_switch_iwer.getText().toString())) {
				bd.putString(ApplyPositionActivity.IDENTITY_TYPE, "1");
				bd.putString(ApplyPositionActivity.IDENTITY_UPGARD_ID, "");
				intent.putExtras(bd);
				// Request code 10000 is the one onActivityResult checks before re-querying roles,
				// so the buttons refresh after an application is submitted.
				startActivityForResult(intent, 10000);
				inActivity();
			}

			// "申请身份"-e

			// "切换"-s
			else if ("切\t换".equals(identity_switch_iwer.getText()
					.toString())) {
				switchIdentity("1");
			}
			// "切换"-e

			// "重新申请"-s
			else if ("重新申请".equals(identity_switch_iwer
					.getText().toString())) {
				bd.putString(ApplyPositionActivity.IDENTITY_TYPE, "1");
				bd.putString(ApplyPositionActivity.IDENTITY_UPGARD_ID,
						identityUpgardID1);
				intent.putExtras(bd);
				startActivityForResult(intent, 10000);
				inActivity();
			}
			// "重新申请"-e

			break;

		// Same row logic as the iwer row, for role type "2" and identityUpgardID2.
		case R.id.identity_switch_qc_rl:// "申请身份"-s

			if (!resources.getString(R.string.apply_identity).equals(
					identity_switch_qc.getText().toString())) {
				bd.putString(ApplyPositionActivity.IDENTITY_TYPE, "2");
				bd.putString(ApplyPositionActivity.IDENTITY_UPGARD_ID,
						identityUpgardID2);
				bd.putInt(ApplyPositionActivity.IDENTITY_INT, 1);
				intent.putExtras(bd);
				startActivity(intent);
				inActivity();
			}

			break;
		// Same three-way choice as the iwer button, for role type "2"; the switch branch calls
		// switchIdentity("2").
		case R.id.identity_switch_qc:// "申请身份"-s

			if (resources.getString(R.string.apply_identity).equals(
					identity_switch_qc.getText().toString())) {
				bd.putString(ApplyPositionActivity.IDENTITY_TYPE, "2");
				bd.putString(ApplyPositionActivity.IDENTITY_UPGARD_ID, "");
				intent.putExtras(bd);
				startActivityForResult(intent, 10000);
				inActivity();
			}

			// "申请身份"-e

			// "切换"-s
			else if ("切\t换"
					.equals(identity_switch_qc.getText().toString())) {
				switchIdentity("2");
			}
			// "切换"-e

			// "重新申请"-s
			else if ("重新申请"
					.equals(identity_switch_qc.getText().toString())) {
				bd.putString(ApplyPositionActivity.IDENTITY_TYPE, "2");
				bd.putString(ApplyPositionActivity.IDENTITY_UPGARD_ID,
						identityUpgardID2);
				intent.putExtras(bd);
				startActivityForResult(intent, 10000);
				inActivity();
			}
			// "重新申请"-e

			break;
		// Row case for role type "3", carrying identityUpgardID3.
		case R.id.identity_switch_supervisor_rl:// "申请身份"-s

			if (!resources.getString(R.string.apply_identity).equals(
					identity_switch_supervisor.getText().toString())) {
				bd.putString(ApplyPositionActivity.IDENTITY_TYPE, "3");
				bd.putString(ApplyPositionActivity.IDENTITY_UPGARD_ID,
						identityUpgardID3);
				bd.putInt(ApplyPositionActivity.IDENTITY_INT, 1);
				intent.putExtras(bd);
				startActivity(intent);
				inActivity();
			}
			break;
		// Button case for role type "3", using the same labels and request code.
		case R.id.identity_switch_supervisor:// "申请身份"-s

			if (resources.getString(R.string.apply_identity).equals(
					identity_switch_supervisor.getText().toString())) {
				bd.putString(ApplyPositionActivity.IDENTITY_TYPE, "3");
				bd.putString(ApplyPositionActivity.IDENTITY_UPGARD_ID, "");
				intent.putExtras(bd);
				startActivityForResult(intent, 10000);
				inActivity();
			}

			// "申请身份"-e

			// "切换"-s
			else if ("切\t换".equals(identity_switch_supervisor
					.getText().toString())) {
				switchIdentity("3");
			}
			// "切换"-e

			// "重新申请"-s
			else if ("重新申请".equals(identity_switch_supervisor
					.getText().toString())) {
				bd.putString(ApplyPositionActivity.IDENTITY_TYPE, "3");
				bd.putString(ApplyPositionActivity.IDENTITY_UPGARD_ID,
						identityUpgardID3);
				intent.putExtras(bd);
				startActivityForResult(intent, 10000);
				inActivity();
			}
			// "重新申请"-e

			break;

		// Row case for role type "4", carrying identityUpgardID4.
		case R.id.identity_switch_clerk_rl:// "申请身份"-s

			if (!resources.getString(R.string.apply_identity).equals(
					identity_switch_clerk.getText().toString())) {
				bd.putString(ApplyPositionActivity.IDENTITY_TYPE, "4");
				bd.putString(ApplyPositionActivity.IDENTITY_UPGARD_ID,
						identityUpgardID4);
				bd.putInt(ApplyPositionActivity.IDENTITY_INT, 1);
				intent.putExtras(bd);
				startActivity(intent);
				inActivity();
			}

			break;
		// Button case for role type "4".
		case R.id.identity_switch_clerk:// "申请身份"-s

			if (resources.getString(R.string.apply_identity).equals(
					identity_switch_clerk.getText().toString())) {
				bd.putString(ApplyPositionActivity.IDENTITY_TYPE, "4");
				bd.putString(ApplyPositionActivity.IDENTITY_UPGARD_ID, "");
				intent.putExtras(bd);
				startActivityForResult(intent, 10000);
				inActivity();
			}

			// "申请身份"-e

			// "切换"-s
			else if ("切\t换".equals(identity_switch_clerk.getText()
					.toString())) {
				switchIdentity("4");
			}
			// "切换"-e

			// "重新申请"-s
			else if ("重新申请".equals(identity_switch_clerk
					.getText().toString())) {
				bd.putString(ApplyPositionActivity.IDENTITY_TYPE, "4");
				bd.putString(ApplyPositionActivity.IDENTITY_UPGARD_ID,
						identityUpgardID4);
				intent.putExtras(bd);
				startActivityForResult(intent, 10000);
				inActivity();
			}
			// "重新申请"-e

			break;

		// Row case for role type "5", carrying identityUpgardID5.
		case R.id.identity_switch_researcher_rl:// "申请身份"-s

			if (!resources.getString(R.string.apply_identity).equals(
					identity_switch_researcher.getText().toString())) {
				bd.putString(ApplyPositionActivity.IDENTITY_TYPE, "5");
				bd.putString(ApplyPositionActivity.IDENTITY_UPGARD_ID,
						identityUpgardID5);
				bd.putInt(ApplyPositionActivity.IDENTITY_INT, 1);
				intent.putExtras(bd);
				startActivity(intent);
				inActivity();
			}
			break;
		// Button case for role type "5".
		case R.id.identity_switch_researcher:// "申请身份"-s

			if (resources.getString(R.string.apply_identity).equals(
					identity_switch_researcher.getText().toString())) {
				bd.putString(ApplyPositionActivity.IDENTITY_TYPE, "5");
				bd.putString(ApplyPositionActivity.IDENTITY_UPGARD_ID, "");
				intent.putExtras(bd);
				startActivityForResult(intent, 10000);
				inActivity();
			}

			// "申请身份"-e

			// "切换"-s
			else if ("切\t换".equals(identity_switch_researcher
					.getText().toString())) {

				switchIdentity("5");
			}
			// "切换"-e

			// "重新申请"-s
			else if ("重新申请".equals(identity_switch_researcher
					.getText().toString())) {
				bd.putString(ApplyPositionActivity.IDENTITY_TYPE, "5");
				bd.putString(ApplyPositionActivity.IDENTITY_UPGARD_ID,
						identityUpgardID5);
				intent.putExtras(bd);
				startActivityForResult(intent, 10000);
				inActivity();
			}
			// "重新申请"-e
			break;
		// The merchant row compares the button text with the become_business string instead of
		// apply_identity, and opens BecomeBusinessActivity through openActivity with
		// identityUpgardID6.
		case R.id.identity_switch_merchant_rl:// "申请身份"-s

			if (!resources.getString(R.string.become_business).equals(
					identity_switch_merchant.getText().toString())) {
				bd.putString(BecomeBusinessActivity.IDENTITY_UPGARD_ID,
						identityUpgardID6);
				bd.putInt(BecomeBusinessActivity.IDENTITY_INT, 1);
				openActivity(BecomeBusinessActivity.class,bd);
				inActivity();
			}
			break;
		case R.id.identity_switch_merchant:// "申请身份"-s

			// A separate Intent is needed because intent above targets ApplyPositionActivity. The
			// merchant button has no switch branch: only the become_business label and the reapply
			// label lead anywhere.
			Intent i = new Intent(this, BecomeBusinessActivity.class);
			if (resources.getString(R.string.become_business).equals(
					identity_switch_merchant.getText().toString())) {
				bd.putString(BecomeBusinessActivity.IDENTITY_UPGARD_ID, "");
				i.putExtras(bd);
				startActivityForResult(i, 10000);
				inActivity();
			}

			// "重新申请"-s
			else if ("重新申请".equals(identity_switch_merchant
					.getText().toString())) {
				bd.putString(BecomeBusinessActivity.IDENTITY_UPGARD_ID,
						identityUpgardID6);
				i.putExtras(bd);
				startActivityForResult(i, 10000);
				inActivity();
			}
			// "重新申请"-e
			break;
		// recommend_btn gets its listener only in handler case 2, so this case is reached only
		// after user info, and with it the share content, has loaded.
		case R.id.recommend_btn:
			postShare();
			break;
		case R.id.recommend_invited_record:
			openActivity(InvitedRecordActivity.class);
			inActivity();
			break;
		case R.id.recommend_activity_rules:
			openActivity(ActivityRulesActivity.class);
			inActivity();
			break;
		case R.id.research_search_tv:// 搜索按钮
			// Search goes through the list's pull-down refresh rather than calling getResearchList
			// directly. The keyword is read in onPullDownToRefresh.
			research_ptrlv.doPullRefreshing(true, 0);
			break;
		// 主页面
		case R.id.bottom_ll_main:
		case R.id.main_iv:
		case R.id.main:
			// Each bottom-bar destination is opened and this activity is finished, so tab screens
			// replace each other rather than stacking.
			openActivity(MainActivity.class);
			finish();
			break;

		// 设备升级
		case R.id.bottom_ll_equipment_upgrades:
		case R.id.equipment_upgrades_iv:
		case R.id.equipment_upgrades:
			openActivity(EquipmentUpgradesActivity.class);
			finish();
			break;
		case R.id.bottom_ll_main_mine:// 我
		case R.id.main_mine_iv:
		case R.id.main_mine:
			openActivity(MainMineActivity.class);
			finish();
			break;
		}

	}

	// 推广分享按钮
	private void postShare() {
		// The board is anchored to the bottom of the window's decor view. Its share content must
		// already be set by setShareContent, which handler case 2 does.
		CustomShareBoard shareBoard = new CustomShareBoard(this);
		shareBoard.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0,
				0);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back always opens MainActivity and finishes this screen before the key event is passed
		// on.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			openActivity(MainActivity.class);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/* 赚钱喽-列表 —START */

	private void getResearchList(final String pageIndex, String pageSize,
			String keyWord) {

		// Loads one page of the list. pageIndex is final because the response callback compares it
		// with PAGE_START to decide between replacing the list and appending to it.
		MainListRequest body = new MainListRequest(pageIndex, pageSize);
		body.setUserID(AppConfig.getUserId(mContext));
		body.setYWMA("1028");
		body.setJYMA("02");
		body.setCZMA("02");
		// The list is requested for the role type stored in AppConfig, which switchIdentity
		// updates.
		body.setUserType(AppConfig.getPersonnelType(mContext));
		body.setKeyWord(keyWord);

		Gson gson = new Gson();
		String bodyJson = gson.toJson(body);

		// The sign is computed over the body's JSON as serialized here, so every setter must run
		// before this line.
		String sign = bodyJson + "YOUR_SIGN_KEY";
		sign = Key.md516(sign);

		Request<MainListRequest> request = new Request<MainListRequest>(sign,
				body);

		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		String jsonString = gson.toJson(request);
		DebugUtil.d("requestBody-->(1028)：" + jsonString);
		// The whole signed request, holding both sign and body, travels as a single form field
		// named msg.
		params.put("msg", jsonString);

		client.post(AppConfig.getServerUrl(mContext) + "/dy/app/appInterface.do", params,
				new AsyncHttpResponseHandler() {

					@Override
					public void onStart() {
						super.onStart();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						String result = new String(responseBody);
						DebugUtil.d("responseBody-->响应结果(1028)：" + result);

						try {
							Gson gson = new Gson();
							CommonRespons<Comment2Resp> baseResponse = gson
									.fromJson(
											result,
											new TypeToken<CommonRespons<Comment2Resp>>() {
											}.getType());
							// The reply is first parsed with the raw Comment2Resp only to read
							// CZJG. Only when CZJG is "000000" is it parsed again with the
							// concrete type parameter to reach CZFH.
							if (baseResponse.getMSG().getCZJG()
									.equals("000000")) {
								CommonRespons<Comment2Resp<MainListRespose>> mainListRespose = gson
										.fromJson(
												result,
												new TypeToken<CommonRespons<Comment2Resp<MainListRespose>>>() {
												}.getType());

								// Page 1, from the first load, a pull-down or a search, replaces
								// the list and drops the adapter so that handler case 1 builds a
								// new one. Any other page is appended, and the existing adapter is
								// just notified.
								if (PAGE_START.equals(pageIndex)) {
									mainListInfos = mainListRespose.getMSG()
											.getCZFH().getPageList();
									rListAdapter = null;
								} else {
									mainListInfos.addAll(mainListRespose
											.getMSG().getCZFH().getPageList());
								}

								// Sent after the list has changed so that case 1 sees the new
								// contents.
								handler.sendEmptyMessage(1);

								// A short page means there is nothing more to load. With PAGE_SIZE
								// 10, a reply of 7 items turns pull-up off, while 10 items keeps
								// it on for a request for the next page.
								if (mainListRespose.getMSG().getCZFH()
										.getPageList().size() < Integer
										.valueOf(PAGE_SIZE)) {
									research_ptrlv.setPullLoadEnabled(false);
								} else {
									research_ptrlv.setPullLoadEnabled(true);
								}

								nowPage = Integer.valueOf(pageIndex);

							} else {
								// Any other CZJG shows the server's CZMS text, and the list and
								// nowPage stay unchanged.
								ToastUtil.showToast(mContext, baseResponse
										.getMSG().getCZMS());
							}
						} catch (Exception e) {
							e.printStackTrace();
							// Any exception while parsing, such as a missing MSG, shows the
							// server-failure toast when the network is up and msg_err_httperr
							// otherwise.
							if (isNetworkAvailable()) {
								ToastUtil.showToast(mContext, "服务器请求失败");
							} else {
								ToastUtil.showToast(mContext, getResources()
										.getString(R.string.msg_err_httperr));
							}
						}

					}

					@Override
					public void onFinish() {
						super.onFinish();
						// onFinish runs after both success and failure, so both pull indicators
						// are always released.
						research_ptrlv.onPullDownRefreshComplete();
						research_ptrlv.onPullUpRefreshComplete();
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						error.printStackTrace();
						if (isNetworkAvailable()) {
							ToastUtil.showToast(mContext, "服务器请求失败");
						} else {
							ToastUtil.showToast(mContext, getResources()
									.getString(R.string.msg_err_httperr));
						}

					}
				});
	}

	/* 赚钱喽-列表 —END */

	/* 角色申请情况 —START */

	private void getRole() {

		// Asks for the user's current role type and the status of each role application; the reply
		// drives handler case 4.
		RoleRequest body = new RoleRequest();
		body.setUserID(AppConfig.getUserId(mContext));
		body.setYWMA("1042");
		body.setJYMA("02");
		body.setCZMA("");
		body.setAppType("02");

		Gson gson = new Gson();
		String bodyJson = gson.toJson(body);

		String sign = bodyJson + "YOUR_SIGN_KEY";
		sign = Key.md516(sign);

		Request<RoleRequest> request = new Request<RoleRequest>(sign, body);

		try {
			AsyncHttpClient client = new AsyncHttpClient();
			RequestParams params = new RequestParams();
			String jsonString = gson.toJson(request);
			DebugUtil.d("requestBody-->(1042)" + jsonString);
			params.put("msg", jsonString);

			client.post(AppConfig.getServerUrl(mContext) + "/dy/app/appInterface.do", params,
					new AsyncHttpResponseHandler() {

						@Override
						public void onStart() {
							super.onStart();
						}

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] responseBody) {

							String result = new String(responseBody);
							DebugUtil.d("responseBody-->响应结果：(1042)" + result);

							try {
								Gson gson = new Gson();
								CommonRespons<Comment2Resp> baseResponse = gson
										.fromJson(
												result,
												new TypeToken<CommonRespons<Comment2Resp>>() {
												}.getType());
								if (baseResponse.getMSG().getCZJG()
										.equals("000000")) {
									CommonRespons<Comment2Resp<RoleRespose>> roleRespose = gson
											.fromJson(
													result,
													new TypeToken<CommonRespons<Comment2Resp<RoleRespose>>>() {
													}.getType());
									// Repeats the CZJG check on the typed parse before reading
									// CZFH.
									if (roleRespose.getMSG().getCZJG()
											.equals("000000")) {
										// Both fields are written before message 4 is sent,
										// because handler case 4 reads them.
										personnelType = roleRespose.getMSG()
												.getCZFH().getPersonnelType();
										personnelRole = roleRespose.getMSG()
												.getCZFH().getPersonnelRole();
										handler.sendEmptyMessage(4);
									}
								} else {
									ToastUtil.showToast(mContext, baseResponse
											.getMSG().getCZMS());
								}
							} catch (Exception e) {
								e.printStackTrace();
								if (isNetworkAvailable()) {
									ToastUtil.showToast(mContext, "服务器请求失败");
								} else {
									ToastUtil.showToast(
											mContext,
											getResources().getString(
													R.string.msg_err_httperr));
								}
							}

						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] responseBody, Throwable error) {
							error.printStackTrace();
							if (isNetworkAvailable()) {
								ToastUtil.showToast(mContext, "服务器请求失败");
							} else {
								ToastUtil.showToast(mContext, getResources()
										.getString(R.string.msg_err_httperr));
							}
						}

						@Override
						public void onFinish() {
							super.onFinish();
						}

					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/* 角色申请情况 —END */

	/* 切换身份 —START */

	private void switchIdentity(final String userType) {

		// userType is the role type string "1" to "5" passed from the role button that showed the
		// switch label.
		IdentitySwitchRequest body = new IdentitySwitchRequest();
		body.setUserID(AppConfig.getUserId(mContext));
		body.setYWMA("1027");
		body.setJYMA("02");
		body.setCZMA("");
		body.setUserType(userType);

		Gson gson = new Gson();
		String bodyJson = gson.toJson(body);

		String sign = bodyJson + "YOUR_SIGN_KEY";
		sign = Key.md516(sign);

		Request<IdentitySwitchRequest> request = new Request<IdentitySwitchRequest>(
				sign, body);

		try {
			AsyncHttpClient client = new AsyncHttpClient();
			RequestParams params = new RequestParams();
			String jsonString = gson.toJson(request);
			DebugUtil.d("requestBody-->(1027)" + jsonString);
			params.put("msg", jsonString);

			client.post(AppConfig.getServerUrl(mContext) + "/dy/app/appInterface.do", params,
					new AsyncHttpResponseHandler() {

						@Override
						public void onStart() {
							super.onStart();
							// The loading dialog opens in onStart and is dismissed in onFinish, so
							// it closes whether the switch succeeds or fails.
							showLoading("切换中，请等待...", true);
						}

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] responseBody) {
							String result = new String(responseBody);
							DebugUtil.d("responseBody-->响应结果:(1027)" + result);

							try {
								Gson gson = new Gson();
								CommonRespons<Comment2Resp> baseResponse = gson
										.fromJson(
												result,
												new TypeToken<CommonRespons<Comment2Resp>>() {
												}.getType());
								if (baseResponse.getMSG().getCZJG()
										.equals("000000")) {
									CommonRespons<Comment2Resp<IdentitySwitchRespose>> identitySwitchRespose = gson
											.fromJson(
													result,
													new TypeToken<CommonRespons<Comment2Resp<IdentitySwitchRespose>>>() {
													}.getType());

									// The new type is saved before message 5 is sent because case
									// 5 reads it back from AppConfig. The IsUserAgreement and
									// IstTain values from CZFH are saved alongside it.
									AppConfig.setPersonnelType(userType,
											mContext);
									AppConfig
											.setIsUserAgreement(
													identitySwitchRespose
															.getMSG().getCZFH()
															.getIsUserAgreement(),
													mContext);
									AppConfig.setIstTain(identitySwitchRespose
											.getMSG().getCZFH().getIstTain(),
											mContext);

									handler.sendEmptyMessage(5);
								} else {
									ToastUtil.showToast(mContext, baseResponse
											.getMSG().getCZMS());
								}
							} catch (Exception e) {
								e.printStackTrace();
								if (isNetworkAvailable()) {
									ToastUtil.showToast(mContext, "服务器请求失败");
								} else {
									ToastUtil.showToast(
											mContext,
											getResources().getString(
													R.string.msg_err_httperr));
								}
							}

						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] responseBody, Throwable error) {
							error.printStackTrace();
							if (isNetworkAvailable()) {
								ToastUtil.showToast(mContext, "服务器请求失败");
							} else {
								ToastUtil.showToast(mContext, getResources()
										.getString(R.string.msg_err_httperr));
							}
						}

						@Override
						public void onFinish() {
							super.onFinish();
							dismissLoading();
						}

					});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/* 切换身份 —END */

	/* 获取个人信息 START */

	private void getUserInfo() {
		// Fetches the user record whose invitation code feeds the share content; it is called each
		// time the recommend page is selected.
		GetUserInfoRequest body = new GetUserInfoRequest();
		body.setUserID(AppConfig.getUserId(mContext));
		body.setYWMA("1004");
		body.setJYMA("02");
		body.setCZMA("");
		body.setAppType("02");
		body.setStatus("0");
		body.setRemake("");

		Gson gson = new Gson();
		String bodyJson = gson.toJson(body);

		String sign = bodyJson + "YOUR_SIGN_KEY";
		sign = Key.md516(sign);

		Request<GetUserInfoRequest> request = new Request<GetUserInfoRequest>(
				sign, body);

		try {
			AsyncHttpClient client = new AsyncHttpClient();
			RequestParams params = new RequestParams();
			String jsonString = gson.toJson(request);
			DebugUtil.d("requestBody-->(1004)" + jsonString);
			params.put("msg", jsonString);

			client.post(AppConfig.getServerUrl(mContext) + "/dy/app/appInterface.do", params,
					new AsyncHttpResponseHandler() {

						@Override
						public void onStart() {
							super.onStart();
						}

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] responseBody) {
							String result = new String(responseBody);
							DebugUtil.d("responseBody-->响应结果：(1004)" + result);
							try {
								Gson gson = new Gson();
								CommonRespons<Comment2Resp> baseResponse = gson
										.fromJson(
												result,
												new TypeToken<CommonRespons<Comment2Resp>>() {
												}.getType());
								if (baseResponse.getMSG().getCZJG()
										.equals("000000")) {
									CommonRespons<Comment2Resp<GetUserInfoRespose>> getUserInfoRespose = gson
											.fromJson(
													result,
													new TypeToken<CommonRespons<Comment2Resp<GetUserInfoRespose>>>() {
													}.getType());
									if (getUserInfoRespose.getMSG().getCZJG()
											.equals("000000")) {
										// The record is stored before message 2, which reads the
										// invitation code from it.
										getUserInfoData = getUserInfoRespose
												.getMSG().getCZFH();
										handler.sendEmptyMessage(2);
									}
								} else if (baseResponse.getMSG().getCZJG()
										.equals("000007")) {
									// Among non-success codes only "000007" shows its CZMS text;
									// any other code leaves the page unchanged without a message.
									ToastUtil.showToast(mContext, baseResponse
											.getMSG().getCZMS());
								}
							} catch (Exception e) {
								e.printStackTrace();
								if (isNetworkAvailable()) {
									ToastUtil.showToast(mContext, "服务器请求失败");
								} else {
									ToastUtil.showToast(
											mContext,
											getResources().getString(
													R.string.msg_err_httperr));
								}
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] responseBody, Throwable error) {
							error.printStackTrace();
							if (isNetworkAvailable()) {
								ToastUtil.showToast(mContext, "服务器请求失败");
							} else {
								ToastUtil.showToast(mContext, getResources()
										.getString(R.string.msg_err_httperr));
							}
						}

						@Override
						public void onFinish() {
							super.onFinish();
						}

					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/* 获取个人信息 END */

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {

		// Applies the results that the HTTP callbacks stored in fields. Each message number
		// belongs to one request: 1 list, 2 user info, 4 roles, 5 switch.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:// 赚钱喽-列表 Begin

				// 列表换新时才建适配器，加载更多只刷新，保持滚动位置
				if (rListAdapter == null) {
					rListAdapter = new ResearchListAdapter(mContext, mainListInfos,
							MakeMoneyActivity.this, rank);
					lv_class.setAdapter(rListAdapter);
				}
				rListAdapter.notifyDataSetChanged();

				break;

			case 2:
				// Builds the share content first and only then enables recommend_btn, so a share
				// can never be opened with the initial empty code.
				invitationCode = getUserInfoData.getInvitationCode();
				setShareContent(MakeMoneyActivity.this, mController, invitationCode);
				recommend_btn.setOnClickListener(MakeMoneyActivity.this);
				break;

			case 4:// 角色申请情况 Begin
				// The current role's button is swapped for its _tv label. Type "6" has no branch
				// here; the merchant row changes only in the loop below.
				if ("1".equals(personnelType)) {
					identity_switch_iwer.setVisibility(View.GONE);
					identity_switch_iwer_tv.setVisibility(View.VISIBLE);
				} else if ("2".equals(personnelType)) {
					identity_switch_qc.setVisibility(View.GONE);
					identity_switch_qc_tv.setVisibility(View.VISIBLE);
				} else if ("3".equals(personnelType)) {
					identity_switch_supervisor.setVisibility(View.GONE);
					identity_switch_supervisor_tv.setVisibility(View.VISIBLE);
				} else if ("4".equals(personnelType)) {
					identity_switch_clerk.setVisibility(View.GONE);
					identity_switch_clerk_tv.setVisibility(View.VISIBLE);
				} else if ("5".equals(personnelType)) {
					identity_switch_researcher.setVisibility(View.GONE);
					identity_switch_researcher_tv.setVisibility(View.VISIBLE);
				}

				// Each entry's roleType, "1" to "6", selects a row, and its status picks the look.
				// Status "1" gives the switch label, status "2" the blue applying label, and
				// status "3" shows the failed label with the reapply text. For example, {roleType
				// "4", status "3"} shows "重新申请" and clerk_failed on the clerk row and stores that
				// entry's ID in identityUpgardID4, which the clerk reapply path then sends. Role
				// types with no entry keep their inflated text.
				for (int i = 0; i < personnelRole.size(); i++) {
					if ("1".equals(personnelRole.get(i).getRoleType())) {
						if ("1".equals(personnelRole.get(i).getStatus())) {
							identity_switch_iwer
									.setBackgroundResource(R.drawable.identity_switch_switch);
							identity_switch_iwer
									.setTextColor(resources
											.getColor(R.color.main_color));
							// Must stay identical, tab included, to the string onClick compares
							// against, or the switch branch is never taken.
							identity_switch_iwer.setText("切\t换");
							identity_switch_iwer_failed
									.setVisibility(View.GONE);
						} else if ("2".equals(personnelRole.get(i).getStatus())) {
							identity_switch_iwer.setText("申请中");
							identity_switch_iwer.setTextColor(resources
									.getColor(R.color.text_blue));
							identity_switch_iwer
									.setBackgroundResource(R.drawable.bg_blue);
							identity_switch_iwer_failed
									.setVisibility(View.GONE);
						} else if ("3".equals(personnelRole.get(i).getStatus())) {
							identity_switch_iwer_failed
									.setVisibility(View.VISIBLE);
							identity_switch_iwer.setText("重新申请");
						}
						// Stored for every status so that both the row tap and the reapply path
						// can pass the ID on.
						identityUpgardID1 = personnelRole.get(i)
								.getIdentityUpgardID();
					}
					if ("2".equals(personnelRole.get(i).getRoleType())) {
						if ("1".equals(personnelRole.get(i).getStatus())) {
							identity_switch_qc
									.setBackgroundResource(R.drawable.identity_switch_switch);
							identity_switch_qc
									.setTextColor(resources
											.getColor(R.color.main_color));
							identity_switch_qc.setText("切\t换");
							identity_switch_qc_failed.setVisibility(View.GONE);
						} else if ("2".equals(personnelRole.get(i).getStatus())) {
							identity_switch_qc.setText("申请中");
							identity_switch_qc.setTextColor(resources
									.getColor(R.color.text_blue));
							identity_switch_qc
									.setBackgroundResource(R.drawable.bg_blue);
							identity_switch_qc_failed.setVisibility(View.GONE);
						} else if ("3".equals(personnelRole.get(i).getStatus())) {
							identity_switch_qc_failed
									.setVisibility(View.VISIBLE);
							identity_switch_qc.setText("重新申请");
						}
						identityUpgardID2 = personnelRole.get(i)
								.getIdentityUpgardID();
					}
					if ("3".equals(personnelRole.get(i).getRoleType())) {
						if ("1".equals(personnelRole.get(i).getStatus())) {
							identity_switch_supervisor
									.setBackgroundResource(R.drawable.identity_switch_switch);
							identity_switch_supervisor
									.setTextColor(resources
											.getColor(R.color.main_color));
							identity_switch_supervisor.setText("切\t换");
							identity_switch_supervisor_failed
									.setVisibility(View.GONE);
						} else if ("2".equals(personnelRole.get(i).getStatus())) {
							identity_switch_supervisor.setText("申请中");
							identity_switch_supervisor.setTextColor(resources
									.getColor(R.color.text_blue));
							identity_switch_supervisor
									.setBackgroundResource(R.drawable.bg_blue);
							identity_switch_supervisor_failed
									.setVisibility(View.GONE);
						} else if ("3".equals(personnelRole.get(i).getStatus())) {
							identity_switch_supervisor_failed
									.setVisibility(View.VISIBLE);
							identity_switch_supervisor.setText("重新申请");
						}
						identityUpgardID3 = personnelRole.get(i)
								.getIdentityUpgardID();
					}
					if ("4".equals(personnelRole.get(i).getRoleType())) {
						if ("1".equals(personnelRole.get(i).getStatus())) {
							identity_switch_clerk
									.setBackgroundResource(R.drawable.identity_switch_switch);
							identity_switch_clerk
									.setTextColor(resources
											.getColor(R.color.main_color));
							identity_switch_clerk.setText("切\t换");
							identity_switch_clerk_failed
									.setVisibility(View.GONE);
						} else if ("2".equals(personnelRole.get(i).getStatus())) {
							identity_switch_clerk.setText("申请中");
							identity_switch_clerk.setTextColor(resources
									.getColor(R.color.text_blue));
							identity_switch_clerk
									.setBackgroundResource(R.drawable.bg_blue);
							identity_switch_clerk_failed
									.setVisibility(View.GONE);
						} else if ("3".equals(personnelRole.get(i).getStatus())) {
							identity_switch_clerk_failed
									.setVisibility(View.VISIBLE);
							identity_switch_clerk.setText("重新申请");
						}
						identityUpgardID4 = personnelRole.get(i)
								.getIdentityUpgardID();
					}
					if ("5".equals(personnelRole.get(i).getRoleType())) {
						if ("1".equals(personnelRole.get(i).getStatus())) {
							identity_switch_researcher
									.setBackgroundResource(R.drawable.identity_switch_switch);
							identity_switch_researcher
									.setTextColor(resources
											.getColor(R.color.main_color));
							identity_switch_researcher.setText("切\t换");
							identity_switch_researcher_failed
									.setVisibility(View.GONE);
						} else if ("2".equals(personnelRole.get(i).getStatus())) {
							identity_switch_researcher.setText("申请中");
							identity_switch_researcher.setTextColor(resources
									.getColor(R.color.text_blue));
							identity_switch_researcher
									.setBackgroundResource(R.drawable.bg_blue);
							identity_switch_researcher_failed
									.setVisibility(View.GONE);
						} else if ("3".equals(personnelRole.get(i).getStatus())) {
							identity_switch_researcher_failed
									.setVisibility(View.VISIBLE);
							identity_switch_researcher.setText("重新申请");
						}
						identityUpgardID5 = personnelRole.get(i)
								.getIdentityUpgardID();
					}
					if ("6".equals(personnelRole.get(i).getRoleType())) {
						if ("1".equals(personnelRole.get(i).getStatus())) {
							// For the merchant, status "1" hides the button and shows its _tv
							// label instead of offering a switch, which matches onClick having no
							// merchant switch branch.
							identity_switch_merchant.setVisibility(View.GONE);
							identity_switch_merchant_tv
									.setVisibility(View.VISIBLE);

							identity_switch_merchant_failed
									.setVisibility(View.GONE);
						} else if ("2".equals(personnelRole.get(i).getStatus())) {
							identity_switch_merchant.setText("申请中");
							identity_switch_merchant.setTextColor(resources
									.getColor(R.color.text_blue));
							identity_switch_merchant
									.setBackgroundResource(R.drawable.bg_blue);
							identity_switch_merchant_failed
									.setVisibility(View.GONE);
						} else if ("3".equals(personnelRole.get(i).getStatus())) {
							identity_switch_merchant_failed
									.setVisibility(View.VISIBLE);
							identity_switch_merchant.setText("重新申请");
						}
						// Kept for BecomeBusinessActivity's IDENTITY_UPGARD_ID in the merchant row
						// and reapply cases.
						identityUpgardID6 = personnelRole.get(i)
								.getIdentityUpgardID();
					}
				}

				break;
			// 角色申请情况 End

			case 5: // 切换成功 Begin
				// switchIdentity sends this only after its writes to AppConfig have finished.
				ToastUtil.showToast(mContext, "切换成功");
				// Reads back the type saved by switchIdentity. The new role's row shows its label
				// and the other four rows show their buttons again; the merchant views are left as
				// they are.
				if ("1".equals(AppConfig.getPersonnelType(mContext))) {

					identity_switch_iwer.setVisibility(View.GONE);
					identity_switch_iwer_tv.setVisibility(View.VISIBLE);
					identity_switch_qc.setVisibility(View.VISIBLE);
					identity_switch_qc_tv.setVisibility(View.GONE);
					identity_switch_supervisor.setVisibility(View.VISIBLE);
					identity_switch_supervisor_tv.setVisibility(View.GONE);
					identity_switch_clerk.setVisibility(View.VISIBLE);
					identity_switch_clerk_tv.setVisibility(View.GONE);
					identity_switch_researcher.setVisibility(View.VISIBLE);
					identity_switch_researcher_tv.setVisibility(View.GONE);

				} else if ("2".equals(AppConfig.getPersonnelType(mContext))) {

					identity_switch_qc.setVisibility(View.GONE);
					identity_switch_qc_tv.setVisibility(View.VISIBLE);
					identity_switch_iwer.setVisibility(View.VISIBLE);
					identity_switch_iwer_tv.setVisibility(View.GONE);
					identity_switch_supervisor.setVisibility(View.VISIBLE);
					identity_switch_supervisor_tv.setVisibility(View.GONE);
					identity_switch_clerk.setVisibility(View.VISIBLE);
					identity_switch_clerk_tv.setVisibility(View.GONE);
					identity_switch_researcher.setVisibility(View.VISIBLE);
					identity_switch_researcher_tv.setVisibility(View.GONE);

				} else if ("3".equals(AppConfig.getPersonnelType(mContext))) {

					identity_switch_supervisor.setVisibility(View.GONE);
					identity_switch_supervisor_tv.setVisibility(View.VISIBLE);
					identity_switch_iwer.setVisibility(View.VISIBLE);
					identity_switch_iwer_tv.setVisibility(View.GONE);
					identity_switch_qc.setVisibility(View.VISIBLE);
					identity_switch_qc_tv.setVisibility(View.GONE);
					identity_switch_clerk.setVisibility(View.VISIBLE);
					identity_switch_clerk_tv.setVisibility(View.GONE);
					identity_switch_researcher.setVisibility(View.VISIBLE);
					identity_switch_researcher_tv.setVisibility(View.GONE);

				} else if ("4".equals(AppConfig.getPersonnelType(mContext))) {

					identity_switch_clerk.setVisibility(View.GONE);
					identity_switch_clerk_tv.setVisibility(View.VISIBLE);
					identity_switch_iwer.setVisibility(View.VISIBLE);
					identity_switch_iwer_tv.setVisibility(View.GONE);
					identity_switch_qc.setVisibility(View.VISIBLE);
					identity_switch_qc_tv.setVisibility(View.GONE);
					identity_switch_supervisor.setVisibility(View.VISIBLE);
					identity_switch_supervisor_tv.setVisibility(View.GONE);
					identity_switch_researcher.setVisibility(View.VISIBLE);
					identity_switch_researcher_tv.setVisibility(View.GONE);

				} else if ("5".equals(AppConfig.getPersonnelType(mContext))) {

					identity_switch_researcher.setVisibility(View.GONE);
					identity_switch_researcher_tv.setVisibility(View.VISIBLE);
					identity_switch_iwer.setVisibility(View.VISIBLE);
					identity_switch_iwer_tv.setVisibility(View.GONE);
					identity_switch_qc.setVisibility(View.VISIBLE);
					identity_switch_qc_tv.setVisibility(View.GONE);
					identity_switch_supervisor.setVisibility(View.VISIBLE);
					identity_switch_supervisor_tv.setVisibility(View.GONE);
					identity_switch_clerk.setVisibility(View.VISIBLE);
					identity_switch_clerk_tv.setVisibility(View.GONE);

				}

				break;
			}

		}

	};

	/**
	 * Opens the research detail and finishes this activity; openContinueWork below leaves it on
	 * the back stack.
	 */
	public void openResearchDetail() {
		openActivity(ResearchDetailActivity.class);
		inActivity();
		finish();
	}

	public void openContinueWork() {
		openActivity(ContinueWorkActivity.class);
		inActivity();
	}

	// 分享内容，推荐页与分享页共用
	static void setShareContent(Activity activity, UMSocialService mController, String invitationCode) {
		// Registers the share text on the given service, both as its default content and for the
		// WeiXin, Circle, QZone and QQ share types. Each one embeds invitationCode and links to
		// the server's /kpDownload/kp.html.
		UMImage image = new UMImage(activity,
				BitmapFactory.decodeResource(activity.getResources(),
						R.drawable.ic_launcher));
		mController
				.setShareContent("道言平台期待您的加入。输入我的邀请码("
						+ invitationCode
						+ ")，有惊喜哦！"
						+ "点击下载！");
		// The WeiXin and QQ contents use the bitmap decoded from ic_launcher above; Circle and
		// QZone use this UMImage built from the resource ID.
		UMImage urlImage = new UMImage(activity,
				R.drawable.ic_launcher);
		/* 微信分享内容 */
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent
				.setShareContent("道言平台期待您的加入。输入我的邀请码("
						+ invitationCode + ")，有惊喜哦！"
						+ "点击下载！");
		weixinContent.setTitle("道言");
		weixinContent.setShareMedia(image);
		weixinContent.setTargetUrl(AppConfig.getServerUrl(mContext) + "/kpDownload/kp.html");
		// Each setShareMedia call registers content for a different share type, so all four
		// coexist on the same controller.
		mController.setShareMedia(weixinContent);

		/* 微信朋友圈分享内容 */
		CircleShareContent circleMedia = new CircleShareContent();
		circleMedia
				.setShareContent("道言平台期待您的加入。输入我的邀请码("
						+ invitationCode + ")，有惊喜哦！"
						+ "点击下载！");
		circleMedia.setTitle("道言");
		circleMedia.setShareMedia(urlImage);
		circleMedia.setTargetUrl(AppConfig.getServerUrl(mContext) + "/kpDownload/kp.html");
		mController.setShareMedia(circleMedia);

		/* 设置QQ空间分享内容 */
		QZoneShareContent qzone = new QZoneShareContent();
		qzone.setShareContent("道言平台期待您的加入。输入我的邀请码("
				+ invitationCode + ")，有惊喜哦！"
				+ "点击下载！");
		qzone.setTargetUrl(AppConfig.getServerUrl(mContext) + "/kpDownload/kp.html");
		qzone.setTitle("道言");
		qzone.setShareMedia(urlImage);
		mController.setShareMedia(qzone);

		/* QQ分享内容 */
		QQShareContent qqShareContent = new QQShareContent();
		qqShareContent
				.setShareContent("道言平台期待您的加入。输入我的邀请码("
						+ invitationCode + ")，有惊喜哦！"
						+ "点击下载！");
		qqShareContent.setTitle("道言");
		qqShareContent.setShareMedia(image);
		qqShareContent.setTargetUrl(AppConfig.getServerUrl(mContext) + "/kpDownload/kp.html");
		mController.setShareMedia(qqShareContent);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears the listeners held by the share service's config when this activity is destroyed.
		mController.getConfig().cleanListeners();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK with data for request 10000, from the application screens, re-runs
		// getRole to refresh the buttons. Every other result goes to the share service's SSO
		// handler for that request code, if one exists.
		if (requestCode == 10000 && data != null && resultCode == Activity.RESULT_OK) {
			getRole();
		} else {
			UMSsoHandler ssoHandler = mController.getConfig()
					.getSsoHandler(requestCode);
			if (ssoHandler != null) {
				ssoHandler.authorizeCallBack(requestCode, resultCode, data);
			}
		}
	}

	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		// A pull-down always restarts at page 1 with the current keyword, which is also the path
		// the search button uses.
		getResearchList(PAGE_START, PAGE_SIZE, research_search_et.getText()
				.toString());

	}

	@Override
	public void onPullUpToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		// Requests the page after the last one that loaded. With nowPage 2 this asks for "3" with
		// the same keyword, and the pull-down result resets nowPage to 1.
		getResearchList(String.valueOf(nowPage + 1), PAGE_SIZE,
				research_search_et.getText().toString());

	}

}
