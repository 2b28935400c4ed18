/*
 * Runs the basic-training screen as a ViewPager of 23 pages built once in initBasicKnowledge: 21
 * lesson pages, a completion page and a name/phone form. Turning to the completion page (index 21)
 * sends request 1034, and a success records the trained flag in AppConfig. On entry, that flag
 * decides whether the pager opens at the first lesson or jumps to the end. Submitting the form
 * checks both fields and sends request 1029. Its success stores the returned application ID and
 * posts message 1 to handler, which closes every activity and opens MainActivity.
 */
package com.fentevio.daoyan;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fentevio.daoyan.adapter.TopViewPagerAdapter;
import com.fentevio.daoyan.base.BaseActivity;
import com.fentevio.daoyan.entity.request.ApplyTestRequest;
import com.fentevio.daoyan.entity.request.BasicDoneRequest;
import com.fentevio.daoyan.entity.respose.ApplyTestRespose;
import com.fentevio.daoyan.entity.respose.Comment2Resp;
import com.fentevio.daoyan.entity.respose.CommonRespons;
import com.fentevio.daoyan.global.AppConfig;
import com.fentevio.daoyan.http.Key;
import com.fentevio.daoyan.http.Request;
import com.fentevio.daoyan.ky.utils.DebugUtil;
import com.fentevio.daoyan.ky.utils.StringUtil;
import com.fentevio.daoyan.ky.utils.ToastUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 基础培训详情
 */
public class BasicKnowledgeActivity extends BaseActivity {

	private TextView tv_title;
	private ImageView iv_title_back;

	/**
	 * Header container, hidden on the completion and form pages and shown again on any lesson
	 * page.
	 */
	private RelativeLayout basic_knowledge_rl;
	private ViewPager basic_knowledge_vp;
	/**
	 * Page counter; its text is set once in initView and rewritten on every page change.
	 */
	private TextView basic_knowledge_page;

	private TopViewPagerAdapter adapter;
	/**
	 * Pages in display order. The position in this list is the pager index that onPageSelected and
	 * setCurrentItem use, so inserting a page shifts the fixed 21, 22 and 23 in those places.
	 */
	private List<View> lists = new ArrayList<View>();

	private ImageView basic_iv;
	/**
	 * Reused as temporaries for every lesson page while building. Afterwards they point at the
	 * last page that assigned them (page 21's text views, page 8's image), so they cannot address
	 * a given page later.
	 */
	private TextView basic_main_tv, basic_detail_tv;
	/**
	 * Message view on the completion page.
	 */
	private TextView basic_done;

	/**
	 * Inputs on the form page, read only when its button is clicked.
	 */
	private EditText basic_knowledge_info_name, basic_knowledge_info_phone;
	private Button basic_knowledge_info_btn;

	/**
	 * Last values read from the form; applyTest also receives them as arguments.
	 */
	private String name, phone;
	/**
	 * Set only after request 1034 succeeds. A failed attempt is therefore retried the next time
	 * index 21 is selected, while a success stops further sends for the life of this activity.
	 */
	private boolean doBasic = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_basic_knowledge);

		// initView must run first: the page listener registered in initBasicKnowledge writes to
		// basic_knowledge_page and basic_knowledge_rl, which initView looks up.
		initView();
		initBasicKnowledge();
	}

	private void initView() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("基础知识培训");

		iv_title_back = (ImageView) findViewById(R.id.iv_title_back);
		// Clicks on the back icon are handled by onClick below.
		iv_title_back.setOnClickListener(this);

		basic_knowledge_rl = (RelativeLayout) findViewById(R.id.basic_knowledge_rl);
		basic_knowledge_page = (TextView) findViewById(R.id.basic_knowledge_page);
		// Starting counter text for the first lesson page.
		basic_knowledge_page.setText("1/21");
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_title_back:
			// Finishes first, then calls outActivity; the hardware back key uses the same pair.
			this.finish();
			outActivity();
			break;
		case R.id.basic_knowledge_info_btn:
			// Both values are read at click time. Whether whitespace counts as empty depends on
			// StringUtil.isEmpty.
			name = basic_knowledge_info_name.getText().toString();
			phone = basic_knowledge_info_phone.getText().toString();
			// Checks run in order, so with both fields empty only the name message appears. A
			// request is sent only when both checks pass.
			if (StringUtil.isEmpty(name)) {
				ToastUtil.showToast(mContext, "姓名不能为空！");
			} else if (StringUtil.isEmpty(phone)) {
				ToastUtil.showToast(mContext, "电话不能为空！");
			} else {
				applyTest(name, phone);
			}
			break;

		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key is intercepted, but every key event, back included, is still passed to
		// the superclass afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 监听到返回键操作后自定义的操作
			this.finish();
			outActivity();
		}
		return super.onKeyDown(keyCode, event);
	}

	private void initBasicKnowledge() {
		// Page 1 (index 0) uses the lesson layout with no text or image set in code, so it shows
		// only what the layout itself defines.
		View livb1 = getLayoutInflater().inflate(R.layout.layout_basic_knowledge_introduction, null);
		lists.add(livb1);

		View livb2 = getLayoutInflater().inflate(R.layout.layout_basic_knowledge_introduction, null);
		// Each lesson page inflates the same layout without a parent and fills in its title and
		// body views.
		basic_main_tv = (TextView) livb2.findViewById(R.id.basic_main_tv);
		basic_detail_tv = (TextView) livb2.findViewById(R.id.basic_detail_tv);
		String string1 = "2.如何在示例调研平台上开展调查";
		String string2 = "\t\t升级成为督导，督导基础培训，接受基础培训测试（一般48小时内），抢任务，项目培训，接受项目测试（一般48小时内），开展调查，项目提交，等待项目审核（一般7个工作日内），劳务核算，劳务发放（项目结束后次月20日发放）。\n"
				+ "\t\t督导的工作主要负责实地指导访问员进行操作，监督访问员的操作规范性和项目情况的上传下达 。";
		basic_main_tv.setText(string1);
		basic_detail_tv.setText(string2);
		lists.add(livb2);

		View livb3 = getLayoutInflater().inflate(R.layout.layout_basic_knowledge_introduction, null);
		basic_main_tv = (TextView) livb3.findViewById(R.id.basic_main_tv);
		basic_detail_tv = (TextView) livb3.findViewById(R.id.basic_detail_tv);
		String string3 = "3.市场调查方法有哪些？";
		String string4 = "\t\t根据性质与方法的不同，分为定性调查和定量调查。\n"
				+ "\t\t定性研究是探索性研究，设计的问题非格式化，开放式问题；程序非标准化，小样本研究。价值在于探索需求的深层心理原因，获得需求的表达方式。主要包括深度访谈、焦点/团体座谈会和神秘顾客。\n"
				+ "\t\t定量调查是通过数据定量的统计分析方法。结构式问卷，调查对象应具有一定代表性，在数量上有一定规模。追求的是一种量化的指标。 “用数字说话”是定量研究的前提。包括入户访问、拦截访问、电话访问及邮寄访问等。";
		basic_main_tv.setText(string3);
		basic_detail_tv.setText(string4);
		lists.add(livb3);

		View livb4 = getLayoutInflater().inflate(R.layout.layout_basic_knowledge_introduction, null);
		basic_main_tv = (TextView) livb4.findViewById(R.id.basic_main_tv);
		basic_detail_tv = (TextView) livb4.findViewById(R.id.basic_detail_tv);
		// Pages 4 to 8 are the only ones with a picture; each sets its drawable and makes the
		// image view visible explicitly.
		basic_iv = (ImageView) livb4.findViewById(R.id.basic_iv);
		String string5 = "4.什么是焦点/团体座谈会？";
		String string6 = "\t\t焦点小组座谈会是指邀请6个或8个左右符合特定邀请条件的被访者至预定场所，有主持人按事先拟定的讨论提纲进行提问，让被访者讨论，从而得出研究结论的方法。主要目的在于获得方向性答案。";
		basic_main_tv.setText(string5);
		basic_detail_tv.setText(string6);
		basic_iv.setImageResource(R.drawable.basic_img_4);
		basic_iv.setVisibility(View.VISIBLE);
		lists.add(livb4);

		View livb5 = getLayoutInflater().inflate(R.layout.layout_basic_knowledge_introduction, null);
		basic_main_tv = (TextView) livb5.findViewById(R.id.basic_main_tv);
		basic_detail_tv = (TextView) livb5.findViewById(R.id.basic_detail_tv);
		basic_iv = (ImageView) livb5.findViewById(R.id.basic_iv);
		String string7 = "5.什么是深度访谈？";
		String string8 = "\t\t深度访谈是无结构地获取信息的直接方法，不同之处在于深度访谈是一对一进行的。一次深度访谈可能要花30分钟至一个小时以上的时间。在进行访问时，虽然访问员事先有一个粗略的提纲并试图按提纲来访问，但在问题的具体措辞和顺序完全要受调查对象反应的影响。为了获取有意的反应并揭示内在的问题，访问技术是十分关键的。";
		basic_main_tv.setText(string7);
		basic_detail_tv.setText(string8);
		basic_iv.setImageResource(R.drawable.basic_img_5);
		basic_iv.setVisibility(View.VISIBLE);
		lists.add(livb5);

		View livb6 = getLayoutInflater().inflate(R.layout.layout_basic_knowledge_introduction, null);
		basic_main_tv = (TextView) livb6.findViewById(R.id.basic_main_tv);
		basic_detail_tv = (TextView) livb6.findViewById(R.id.basic_detail_tv);
		basic_iv = (ImageView) livb6.findViewById(R.id.basic_iv);
		String string9 = "6.什么是入户访问？";
		String string10 = "\t\t入户访问指根据调查对象地址，按照一定的抽样原则到调查对象的家中或工作单位进行访问，直接与调查面对面访问。";
		basic_main_tv.setText(string9);
		basic_detail_tv.setText(string10);
		basic_iv.setImageResource(R.drawable.basic_img_6);
		basic_iv.setVisibility(View.VISIBLE);
		lists.add(livb6);

		View livb7 = getLayoutInflater().inflate(R.layout.layout_basic_knowledge_introduction, null);
		basic_main_tv = (TextView) livb7.findViewById(R.id.basic_main_tv);
		basic_detail_tv = (TextView) livb7.findViewById(R.id.basic_detail_tv);
		basic_iv = (ImageView) livb7.findViewById(R.id.basic_iv);
		String string11 = "7.什么是拦截访问？";
		String string12 = "\t\t拦截访问指的是在特定场所拦截调查对象，对符合条件者进行面访调查。根据拦截地点不同可分为街头随机拦截和街区中心定点访问。街头拦截是在街区选择恰当地点，一般为商业街、娱乐场所、生活小区等地。";
		basic_main_tv.setText(string11);
		basic_detail_tv.setText(string12);
		basic_iv.setImageResource(R.drawable.basic_img_7);
		basic_iv.setVisibility(View.VISIBLE);
		lists.add(livb7);

		View livb8 = getLayoutInflater().inflate(R.layout.layout_basic_knowledge_introduction, null);
		basic_main_tv = (TextView) livb8.findViewById(R.id.basic_main_tv);
		basic_detail_tv = (TextView) livb8.findViewById(R.id.basic_detail_tv);
		basic_iv = (ImageView) livb8.findViewById(R.id.basic_iv);
		String string13 = "8.什么是电话访问？";
		String string14 = "\t\t电话访问是指访问员集中在某个场所，在固定的时间进行电话访问工作，现场有督导人员进行管理。访问员都是经过专门培训的，具有电话访问技巧的人员。";
		basic_main_tv.setText(string13);
		basic_detail_tv.setText(string14);
		basic_iv.setImageResource(R.drawable.basic_img_8);
		basic_iv.setVisibility(View.VISIBLE);
		lists.add(livb8);

		View livb9 = getLayoutInflater().inflate(R.layout.layout_basic_knowledge_introduction, null);
		basic_main_tv = (TextView) livb9.findViewById(R.id.basic_main_tv);
		// From here on no page touches basic_iv, so these pages keep the image view's state from
		// the layout.
		basic_detail_tv = (TextView) livb9.findViewById(R.id.basic_detail_tv);
		String string15 = "9.拦截访问时要注意哪些?";
		String string16 = "\t\tA. 可以是每隔一定时间拦截一个；\n"
				+ "\t\tB. 可以是每隔几个人拦截一次；\n"
				+ "\t\tC. 如果是几个人同行，只能访其中一人；\n"
				+ "\t\tD. 具体的抽样原则应根据项目的具体要求。";
		basic_main_tv.setText(string15);
		basic_detail_tv.setText(string16);
		lists.add(livb9);

		View livb10 = getLayoutInflater().inflate(R.layout.layout_basic_knowledge_introduction, null);
		basic_main_tv = (TextView) livb10.findViewById(R.id.basic_main_tv);
		basic_detail_tv = (TextView) livb10.findViewById(R.id.basic_detail_tv);
		String string17 = "10.访问员如何进行自我介绍";
		String string18 = "\t\t自我介绍是访问的重要步骤之一，尤其是拦截访问中，陡然间被一个陌生人拦下任谁都会有很强的戒备心的。当调查对象见到访问员时，便会决定是否接受访问，所以，自我介绍是你成功的基础。\n"
				+ "\t\ta) 访问员应有礼貌地问好，然后告诉他（或她），“我是示例调研平台的访问员。占用您几分钟的时间，请您回答几个问题，您的回答没有对错之分，只要表达您的观点就可以。”\n"
				+ "\t\tb) 访问员自我介绍要简洁明了，在一两句话中表明身份、说明来意，语速不宜过快但要流畅，声音要清晰，音量应适中。初次见面，说话语气一定要温和客气，有礼貌。\n"
				+ "\t\tc）在自我介绍的时候，要适当地与调查对象进行目光的交流，让调查对象看到一个自信、从容的你，会让你的访问更容易地开始 。\n"
				+ "\t\td）调查对象会有各种各样的理由拒绝接受访问，面对质询，访问员应耐心、诚恳，又绝不要有央求之意。";
		basic_main_tv.setText(string17);
		basic_detail_tv.setText(string18);
		lists.add(livb10);

		View livb11 = getLayoutInflater().inflate(R.layout.layout_basic_knowledge_introduction, null);
		basic_main_tv = (TextView) livb11.findViewById(R.id.basic_main_tv);
		basic_detail_tv = (TextView) livb11.findViewById(R.id.basic_detail_tv);
		String string19 = "11.访问员如何询问问题";
		String string20 = "访问员进行访问时，尽量使访问气氛轻松，使调查对象不会产生顾虑，熟悉问卷是成功做到这一点的关键，因为照本宣科会使调查对象感到不耐烦。\n"
				+ "\t\ta.要严格按调查问卷上的字眼去访问。\n"
				+ "\t\tb.要按问题的顺序提问。\n"
				+ "\t\tc.不要加上自己的意见。\n"
				+ "\t\td.每个问题都要问到，不该跳问的决不允许跳问。\n"
				+ "\t\te.给调查对象充足的思考时间。\n"
				+ "\t\tf. 模糊答案要及时追问。\n"
				+ "\t\tg.防止其他人的干拢。\n"
				+ "\t\th.要掌握开放题的追问技巧。";
		basic_main_tv.setText(string19);
		basic_detail_tv.setText(string20);
		lists.add(livb11);

		View livb12 = getLayoutInflater().inflate(R.layout.layout_basic_knowledge_introduction, null);
		basic_main_tv = (TextView) livb12.findViewById(R.id.basic_main_tv);
		basic_detail_tv = (TextView) livb12.findViewById(R.id.basic_detail_tv);
		String string21 = "12.访问员如何追问";
		String string22 = "\t\t追问的技巧（“追问”是做出问卷高质量的关键）\n"
				+ "当调查对象的回答不明确、不完整时，可通过追问来提请调查对象对其回答进一步澄清、解释和补充。追问的方法包括：重复问题、追加问题、重复调查对象的回答以激发更多的回答等，应注意在追问中不能提供现成的答案。";
		basic_main_tv.setText(string21);
		basic_detail_tv.setText(string22);
		lists.add(livb12);

		View livb13 = getLayoutInflater().inflate(R.layout.layout_basic_knowledge_introduction, null);
		basic_main_tv = (TextView) livb13.findViewById(R.id.basic_main_tv);
		basic_detail_tv = (TextView) livb13.findViewById(R.id.basic_detail_tv);
		String string23 = "13.访问员谈话态度";
		String string24 = "\t\t访问员必须以平等亲切的态度进行访问，并尊重调查对象的观念和习惯。举止应自然彬彬有礼，不能使对方感到压抑和委屈。即使调查对象的态度粗暴，你也应泰然处之。";
		basic_main_tv.setText(string23);
		basic_detail_tv.setText(string24);
		lists.add(livb13);

		View livb14 = getLayoutInflater().inflate(R.layout.layout_basic_knowledge_introduction, null);
		basic_main_tv = (TextView) livb14.findViewById(R.id.basic_main_tv);
		basic_detail_tv = (TextView) livb14.findViewById(R.id.basic_detail_tv);
		String string25 = "14.访问员如何控制谈话";
		String string26 = "\t\t首先，访问员提问时速度不能过快，语气平和。当遇到健谈的调查对象,访问员可采取重复调查对象的回答，使其自动放慢谈话速度。如果调查对象的话题已经远离了问卷，访问员要巧妙地打断，将谈话引回，避免浪费时间。这种打断如果过于突然和生硬，会打消调查对象的积极性，而对后面的问题不再认真予以回答。";
		basic_main_tv.setText(string25);
		basic_detail_tv.setText(string26);
		lists.add(livb14);

		View livb15 = getLayoutInflater().inflate(R.layout.layout_basic_knowledge_introduction, null);
		basic_main_tv = (TextView) livb15.findViewById(R.id.basic_main_tv);
		basic_detail_tv = (TextView) livb15.findViewById(R.id.basic_detail_tv);
		String string27 = "15.如何避免第三者的干扰";
		String string28 = "\t\t一份面访问卷只针对一位调查对象，但受到客观环境的制约，在访问过程中往往会有第三者在场，而第三者出于好奇会“帮助”调查对象回答问题。在这种情况下，访问员应友善地制止（即使调查对象本人也讲“没关系，他答和我答是一样的”），以便调查对象完整地接受访问。";
		basic_main_tv.setText(string27);
		basic_detail_tv.setText(string28);
		lists.add(livb15);

		View livb16 = getLayoutInflater().inflate(R.layout.layout_basic_knowledge_introduction, null);
		basic_main_tv = (TextView) livb16.findViewById(R.id.basic_main_tv);
		basic_detail_tv = (TextView) livb16.findViewById(R.id.basic_detail_tv);
		String string29 = "16.如何处理中途访问终止";
		String string30 = "\t\t一有时，访问进行到了一半，调查对象会由于种种原因而决定放弃。比如，调查对象朋友阻拦，访问员应劝解——访问已进行了一半，再坚持一下，否则就前功尽弃了；时间不会太长就结束了。如果调查对象态度强硬，为保证问卷的质量，访问员不应勉强，应当换人重访。";
		basic_main_tv.setText(string29);
		basic_detail_tv.setText(string30);
		lists.add(livb16);

		View livb17 = getLayoutInflater().inflate(R.layout.layout_basic_knowledge_introduction, null);
		basic_main_tv = (TextView) livb17.findViewById(R.id.basic_main_tv);
		basic_detail_tv = (TextView) livb17.findViewById(R.id.basic_detail_tv);
		String string31 = "17.什么是无效访问";
		String string32 = "\t\t由于访问员没有按照项目督导人员的要求进行访问以至出现废卷的情形属于无效访问。\n"
				+ "\t\t1.问卷无法复核，通过客户系统查无此人，留下的电话号码错误：\n"
				+ "\t\t2.访问员自己填写问卷。\n" 
				+ "\t\t3.随意访问。未抽选符合条件的样本，抽样调查并不是随意访问。样本必须符合过滤条件和抽样条件。未按指定方式进行访问或串通调查对象隐瞒事实，故意欺骗公司。\n"
				+ "\t\t4.自行移交任务。访问员在接受某专项培训后，因故不能进行或完成访问，在未和项目督导人员联系的情况下，将任务自行转交给其他人员属作弊行为。\n" 
				+ "\t\t5.扣换礼品。调查结束后不按规定送给调查对象礼品或将公司提供的专门礼品更换为他物，属作弊行为。";
		basic_main_tv.setText(string31);
		basic_detail_tv.setText(string32);
		lists.add(livb17);

		View livb18 = getLayoutInflater().inflate(R.layout.layout_basic_knowledge_introduction, null);
		basic_main_tv = (TextView) livb18.findViewById(R.id.basic_main_tv);
		basic_detail_tv = (TextView) livb18.findViewById(R.id.basic_detail_tv);
		String string33 = "18.访问员评级体系";
		String string34 = "\t\t访员有五级之分：\n"
				+ "\t\t1级，诚信值200以下，专业度200以下，综合水平5分以下\n"
				+ "\t\t2级，诚信值200-499，专业度200-499，综合水平6分及以上\n"
				+ "\t\t3级，诚信值500-899，专业度500-899，综合水平7分及以上\n"
				+ "\t\t4级，诚信值900-1499，专业度900-1499，综合水平8分及以上\n"
				+ "\t\t5级，诚信值1500以上，专业度1500以上，综合水平9分及以上";
		basic_main_tv.setText(string33);
		basic_detail_tv.setText(string34);
		lists.add(livb18);

		View livb19 = getLayoutInflater().inflate(R.layout.layout_basic_knowledge_introduction, null);
		basic_main_tv = (TextView) livb19.findViewById(R.id.basic_main_tv);
		basic_detail_tv = (TextView) livb19.findViewById(R.id.basic_detail_tv);
		String string35 = "19.访问员评价体系";
		String string36 = "\t\t一个项目总分为10分，综合分计算为每个项目的诚信值平均分和专业度平均分的平均值。考核指标：诚信值，专业度，总分为10分，用1-10分进行打分，为累计得分。\n"
				+ "\t\t平台实行客户自选访问员制度，综合得分较高的访问员会优先得到录用。\n" 
				+ "\t\t访问员参与一个项目后，将接受每个受访者的评价，督导、质控或数据员、调查公司评价。多方的综合为该项目的整合得分。\n" 
				+ "\t\t综合得分3分及以下为低品质访问，对低品质访问将扣除访问员本次工作20%的劳务。低品质访问累积达到3次的将会被访问员中心除名。对于作弊行为，发现一次，扣除该访问员所有劳务费，从访员中心除名，永不录用。";
		basic_main_tv.setText(string35);
		basic_detail_tv.setText(string36);
		lists.add(livb19);

		View livb20 = getLayoutInflater().inflate(R.layout.layout_basic_knowledge_introduction, null);
		basic_main_tv = (TextView) livb20.findViewById(R.id.basic_main_tv);
		basic_detail_tv = (TextView) livb20.findViewById(R.id.basic_detail_tv);
		String string37 = "20.为什么要请第三方调查公司做满意度调查？";
		String string38 = "\t\t第三方为独立的机构，公正、公平、客观的进行调查，数据更有效。满意度调查主要是对服务进行评价，根据行业测评指标进行打分。";
		basic_main_tv.setText(string37);
		basic_detail_tv.setText(string38);
		lists.add(livb20);

		View livb21 = getLayoutInflater().inflate(R.layout.layout_basic_knowledge_introduction, null);
		basic_main_tv = (TextView) livb21.findViewById(R.id.basic_main_tv);
		basic_detail_tv = (TextView) livb21.findViewById(R.id.basic_detail_tv);
		String string39 = "21.费用如何结算";
		String string40 = "\t\t费用按照项目结算，该项目结束后，进入审核期，在项目结束后次月20日，统一结算劳务。"
				+ "也就是每个月的20日会结算上月执行完的项目。访员可以在访问员系统里查询项目进度和劳务明细，结算方式为线上转账。请务必保证实名注册。";
		basic_main_tv.setText(string39);
		basic_detail_tv.setText(string40);
		lists.add(livb21);

		// Index 21, the completion page, uses its own layout; selecting it is what triggers
		// doBasic.
		View livb22 = getLayoutInflater().inflate(R.layout.layout_basic_knowledge_done, null);
		basic_done = (TextView) livb22.findViewById(R.id.basic_done);
		String string41 = "恭喜你！已经完成基础培训，请再次确认是否已经理解之前的内容。如果不确定是否理解，建议您再看一遍。下一步是申请电话测试，测试通过后您就成为专业访问员了。";
		basic_done.setText(string41);
		lists.add(livb22);

		// Index 22, the last page, is the form; its button is routed to onClick.
		View livb23 = getLayoutInflater().inflate(R.layout.layout_basic_knowledge_info, null);
		basic_knowledge_info_name = (EditText) livb23.findViewById(R.id.basic_knowledge_info_name);
		basic_knowledge_info_phone = (EditText) livb23.findViewById(R.id.basic_knowledge_info_phone);
		basic_knowledge_info_btn = (Button) livb23.findViewById(R.id.basic_knowledge_info_btn);
		basic_knowledge_info_btn.setOnClickListener(this);
		lists.add(livb23);

		// The adapter receives the 23-view list built above.
		adapter = new TopViewPagerAdapter(lists);
		basic_knowledge_vp = (ViewPager) findViewById(R.id.basic_knowledge_vp);
		basic_knowledge_vp.setAdapter(adapter);
		basic_knowledge_vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				// Shows position plus one over a fixed 21: index 4 gives "5/21" and index 20 gives
				// "21/21". Indices 21 and 22 would read "22/21" and "23/21", but those pages also
				// hide basic_knowledge_rl.
				basic_knowledge_page.setText((arg0 + 1) + "/" + "21");
				// On the completion page, request 1034 is sent only when AppConfig does not hold
				// "1" for the trained flag and no send has yet succeeded in this activity.
				if (arg0 == 21) {
					basic_knowledge_rl.setVisibility(View.GONE);
					if (!"1".equals(AppConfig.getIstTain(mContext))&&!doBasic) {
						doBasic();
					}
				}else if(arg0 == 22){
					basic_knowledge_rl.setVisibility(View.GONE);
				}else {
					// Any lesson page restores basic_knowledge_rl, so swiping back from the last
					// two pages shows it again.
					basic_knowledge_rl.setVisibility(View.VISIBLE);
				}
			}

			// Scroll callbacks are required by the interface and do nothing here.
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
		
		// A user already marked as trained skips the lessons. Index 23 is past the last page (22),
		// and ViewPager clamps it to its final page, the form. Everyone else starts at index 0.
		if ("1".equals(AppConfig.getIstTain(mContext))) {
			basic_knowledge_vp.setCurrentItem(23);
		}else {
			basic_knowledge_vp.setCurrentItem(0);
		}
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				ToastUtil.showToast(mContext, "电话测试申请成功！");
				// finishAll runs before MainActivity is opened, and outActivity runs last; any
				// other what value is ignored.
				finishAll();
				openActivity(MainActivity.class);
				outActivity();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 1034接口，完成基础培训
	 */
	private void doBasic() {

		// Request 1034 carries the stored user ID and personnel type, with YWMA "1034" and JYMA
		// "02".
		BasicDoneRequest basicDone = new BasicDoneRequest();
		basicDone.setUserID(AppConfig.getUserId(mContext));
		basicDone.setYWMA("1034");
		basicDone.setJYMA("02");
		basicDone.setCZMA("");
		basicDone.setUserType(AppConfig.getPersonnelType(mContext));

		// 将请求体JSON与签名盐拼接起来，再进行md5加密
		Gson gson2 = new Gson();
		// The signature is the md516 digest of the inner request's Gson JSON followed by a fixed
		// salt string. Because it covers that exact text, adding, renaming or reordering fields of
		// BasicDoneRequest changes what is signed.
		String temp2 = gson2.toJson(basicDone);
		String sign2 = Key.md516(temp2 + "SIGN_SALT_PLACEHOLDER");
		// The wrapper pairs the signature with the unsigned body.
		Request<BasicDoneRequest> request2 = new Request<>(sign2, basicDone);

		// 准备异步http请求的工具
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		Gson gson = new Gson();
		// The whole wrapper is serialized again, logged, and sent as the single form field msg of
		// a POST to the server URL from AppConfig plus the fixed path.
		String requestBody = gson.toJson(request2);
		DebugUtil.d("requestBody-->(1034)：" + requestBody);
		params.put("msg", requestBody);
		client.post(AppConfig.getServerUrl(mContext) + "/dy/app/appInterface.do", params, new AsyncHttpResponseHandler() {

			@Override
			public void onStart() {
				// 弹出请求提示框
				super.onStart();
				// The loading dialog shown here is dismissed in onFinish, which the library calls
				// after either success or failure.
				showLoading("载入中...", true);
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				// Decodes the body with the platform's default charset.
				String responseString = new String(responseBody);
				DebugUtil.d("responseBody-->响应结果(1034)：" + responseString);
				try {
					// 将获得的数据解析成Json对象
					Gson gson = new Gson();
					CommonRespons<Comment2Resp> respons = gson.fromJson(responseString,
							new TypeToken<CommonRespons<Comment2Resp>>() {
							}.getType());
					// A result code of "000000" means success; any other code shows the server's
					// CZMS text. A missing MSG or CZJG throws inside the try and ends in the catch
					// below.
					if (respons.getMSG().getCZJG().equals("000000")) {
						ToastUtil.showToast(mContext, "恭喜您完成了基础培训！");
						doBasic = true;
						// Persisting "1" makes later visits open at the form and keeps the 1034
						// call from being sent on later entries.
						AppConfig.setIstTain("1", mContext);
					} else {
						ToastUtil.showToast(mContext, respons.getMSG().getCZMS());
					}
				} catch (Exception e) {
					e.printStackTrace();
					// Picks between a generic server-failure message and the string resource,
					// depending on isNetworkAvailable at the moment of the error.
					if (isNetworkAvailable()) {
						ToastUtil.showToast(mContext, "服务器请求失败");
					} else {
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
				// Transport-level failures get the same pair of messages as parse failures above.
				error.printStackTrace();
				if (isNetworkAvailable()) {
					ToastUtil.showToast(mContext, "服务器请求失败");
				} else {
					ToastUtil.showToast(mContext, getResources().getString(R.string.msg_err_httperr));
				}
			}
		});

	}

	/**
	 * 1029接口，申请电话测试
	 */
	private void applyTest(String name, String phone) {

		// Request 1029 carries the same identity fields as 1034, plus the commodity ID from
		// AppConfig and the name and phone already checked in onClick.
		ApplyTestRequest applyTest = new ApplyTestRequest();
		applyTest.setUserID(AppConfig.getUserId(mContext));
		applyTest.setYWMA("1029");
		applyTest.setJYMA("02");
		applyTest.setCZMA("");
		applyTest.setUserType(AppConfig.getPersonnelType(mContext));
		applyTest.setCommodityID(AppConfig.getCommodityID(mContext));
		applyTest.setName(name);
		applyTest.setPhone(phone);

		// 将请求体JSON与签名盐拼接起来，再进行md5加密
		Gson gson2 = new Gson();
		String temp2 = gson2.toJson(applyTest);
		// Signed the same way as doBasic: the md516 digest of this request's JSON plus the same
		// salt string.
		String sign2 = Key.md516(temp2 + "SIGN_SALT_PLACEHOLDER");
		Request<ApplyTestRequest> request2 = new Request<>(sign2, applyTest);

		// 准备异步http请求的工具
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		Gson gson = new Gson();
		String requestBody = gson.toJson(request2);
		DebugUtil.d("requestBody-->(1029)：" + requestBody);
		params.put("msg", requestBody);
		// Same endpoint and msg field as doBasic, but no loading dialog is shown for this request.
		client.post(AppConfig.getServerUrl(mContext) + "/dy/app/appInterface.do", params, new AsyncHttpResponseHandler() {

			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String responseString = new String(responseBody);
				DebugUtil.d("responseBody-->响应结果(1029)：" + responseString);
				try {
					// 将获得的数据解析成Json对象
					Gson gson = new Gson();
					CommonRespons<Comment2Resp> respons = gson.fromJson(responseString,
							new TypeToken<CommonRespons<Comment2Resp>>() {
							}.getType());
					// The body is parsed twice: the first, untyped pass only checks the result
					// code, and the second reads CZFH as ApplyTestRespose to get the application
					// ID.
					if (respons.getMSG().getCZJG().equals("000000")) {
						CommonRespons<Comment2Resp<ApplyTestRespose>> applyTestRespons = gson.fromJson(responseString,
								new TypeToken<CommonRespons<Comment2Resp<ApplyTestRespose>>>() {
								}.getType());
						// The ID is stored before message 1 is posted, so it is already saved when
						// handler closes this screen and opens MainActivity.
						AppConfig.setApplicationID(applyTestRespons.getMSG().getCZFH().getApplicationID(), mContext);
						handler.sendEmptyMessage(1);
					} else {
						ToastUtil.showToast(mContext, respons.getMSG().getCZMS());
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (isNetworkAvailable()) {
						ToastUtil.showToast(mContext, "服务器请求失败");
					} else {
						ToastUtil.showToast(mContext, getResources().getString(R.string.msg_err_httperr));
					}
				}
			}

			// Unlike doBasic, onStart and onFinish only call the superclass here, since no dialog
			// needs dismissing.
			@Override
			public void onFinish() {
				super.onFinish();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				// Failure is reported with toasts only; name and phone stay in the form so the
				// user can press the button again.
				error.printStackTrace();
				if (isNetworkAvailable()) {
					ToastUtil.showToast(mContext, "服务器请求失败");
				} else {
					ToastUtil.showToast(mContext, getResources().getString(R.string.msg_err_httperr));
				}
			}
		});

	}

}
