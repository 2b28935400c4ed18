/*
 * Tests the home screen's project flow against the StubServer. It covers opening a row's detail
 * and checking its fields, the server's message for a missing project, and the apply button
 * choosing agreement or training by the stored agreement flag. It also covers the agreement tick
 * and its return at log-in, the training pages with the test application, and the rules page. Most
 * tests log in first and wait on the main looper for replies.
 */
package com.fentevio.daoyan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fentevio.daoyan.entity.respose.MainListInfo;
import com.fentevio.daoyan.global.AppConfig;
import com.fentevio.daoyan.ky.view.PullToRefreshListView;

public class HomeTest extends AppTestCase {

	private final Application app = RuntimeEnvironment.getApplication();

	private static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The home screen with its first page of projects loaded. */
	private MainActivity home(ListView[] list) {
		// The one-element array lets the caller get the list back, because a lambda can read only
		// effectively final locals; the list is set before the wait for a non-empty first page.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		list[0] = ((PullToRefreshListView) activity.findViewById(R.id.main_lv)).getRefreshableView();
		waitFor(() -> list[0].getAdapter() != null && list[0].getAdapter().getCount() > 0);
		return activity;
	}

	@Test
	public void rowOpensProjectDetail() {
		logIn();
		ListView[] list = new ListView[1];
		MainActivity home = home(list);
		MainListInfo row = (MainListInfo) list[0].getAdapter().getItem(0);
		// The row view is built with no convertView and clicked directly. The click must start the
		// detail screen and store the row's commodity id in AppConfig.
		list[0].getAdapter().getView(0, null, list[0]).performClick();
		Intent intent = nextStarted(home);
		assertEquals(MainListDetailActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(row.getCommodityID(), AppConfig.getCommodityID(app));

		// The detail is built from the captured intent, and the wait ends when its title shows the
		// row's name, the sign that its reply arrived.
		MainListDetailActivity detail = Robolectric.buildActivity(MainListDetailActivity.class, intent).setup().get();
		waitFor(() -> row.getCommodityName().equals(text(detail, R.id.tv_title)));
		// The price shown depends on the personnel type: type 1 shows getFwyAmount, 2 shows
		// getZkyAmount, 3 getDdAmount, 4 getYwyAmount, and any other value getYjyAmount. After
		// logIn() the type is 1, so the getFwyAmount value is expected.
		String type = AppConfig.getPersonnelType(app);
		String amount = "1".equals(type) ? row.getFwyAmount() : "2".equals(type) ? row.getZkyAmount()
				: "3".equals(type) ? row.getDdAmount() : "4".equals(type) ? row.getYwyAmount() : row.getYjyAmount();
		assertEquals("￥" + amount, text(detail, R.id.research_detail_money));
		assertEquals("伯乐币: " + row.getCommissionAmount(), text(detail, R.id.research_detail_coin));
		// Only the form is checked: one of three difficulty words, and a review time made of
		// digits followed by the day unit.
		assertTrue(text(detail, R.id.research_detail_difficulty).matches("简单|一般|困难"));
		assertTrue(text(detail, R.id.research_detail_check).matches("审核：\\d+天"));
		assertEquals(View.GONE, detail.findViewById(R.id.research_detail_download).getVisibility());
	}

	@Test
	public void missingProjectShowsServerMessage() {
		logIn();
		// For an id the server does not know, the server answers with its own message, which
		// appears as a toast, and the title stays empty.
		AppConfig.setCommodityID("no-such-project", app);
		MainListDetailActivity detail = Robolectric.buildActivity(MainListDetailActivity.class).setup().get();
		waitForToast("该项目不存在！");
		assertEquals("", text(detail, R.id.tv_title));
	}

	@Test
	public void applyOpensAgreementOrTraining() {
		logIn();
		// With the agreement flag at 0, the row's apply button opens the agreement first.
		AppConfig.setIsUserAgreement("0", app);
		ListView[] list = new ListView[1];
		MainActivity home = home(list);
		list[0].getAdapter().getView(0, null, list[0]).findViewById(R.id.item_main_btn).performClick();
		assertEquals(AgreementActivity.class.getName(), nextStarted(home).getComponent().getClassName());

		// With the flag at 1, the detail's button, on a screen built without an intent, goes
		// straight to training.
		AppConfig.setIsUserAgreement("1", app);
		MainListDetailActivity detail = Robolectric.buildActivity(MainListDetailActivity.class).setup().get();
		assertEquals("立即申请", text(detail, R.id.research_detail_work));
		detail.findViewById(R.id.research_detail_work).performClick();
		assertEquals(BasicKnowledgeActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
	}

	@Test
	public void agreementNeedsTheTickAndIsRemembered() {
		logIn();
		AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class).setup().get();
		// Pressing without the tick is refused at once with a toast, and the screen stays open.
		agreement.findViewById(R.id.agreement_btn).performClick();
		assertEquals("请先阅读并同意服务须知", ShadowToast.getTextOfLatestToast());
		assertFalse(agreement.isFinishing());

		((CheckBox) agreement.findViewById(R.id.agreement_cb)).setChecked(true);
		agreement.findViewById(R.id.agreement_btn).performClick();
		// With the tick, the press waits on a server reply, so the test waits until the screen
		// finishes; after that the flag is 1 and training has been opened.
		waitFor(agreement::isFinishing);
		assertEquals("1", AppConfig.getIsUserAgreement(app));
		assertEquals(BasicKnowledgeActivity.class.getName(), nextStarted(agreement).getComponent().getClassName());

		// Clearing the flag and the user and then logging in again brings the flag back to 1, so
		// log-in restores it and the local value is not the only record.
		AppConfig.setIsUserAgreement("", app);
		AppConfig.clearUserInfo(app);
		logIn();
		assertEquals("1", AppConfig.getIsUserAgreement(app));
	}

	@Test
	public void trainingPagesThenTestApplication() {
		logIn();
		BasicKnowledgeActivity basic = Robolectric.buildActivity(BasicKnowledgeActivity.class).setup().get();
		ViewPager pager = (ViewPager) basic.findViewById(R.id.basic_knowledge_vp);
		// There are 23 pages: the counter counts 21 training pages, index 21 marks completion, and
		// index 22 is the application form.
		assertEquals(23, pager.getAdapter().getCount());
		assertEquals("1/21", text(basic, R.id.basic_knowledge_page));
		// Moving one page at a time from index 1 to index 20 takes the counter from 1/21 to 21/21.
		for (int i = 1; i <= 20; i++) {
			pager.setCurrentItem(i);
		}
		assertEquals("21/21", text(basic, R.id.basic_knowledge_page));
		// Reaching index 21 shows the completion toast, stores the trained flag as 1 and hides the
		// counter bar.
		pager.setCurrentItem(21);
		waitForToast("恭喜您完成了基础培训！");
		assertEquals("1", AppConfig.getIstTain(app));
		assertEquals(View.GONE, basic.findViewById(R.id.basic_knowledge_rl).getVisibility());
		// The toast count is taken here so the test can show that revisiting index 21 adds no
		// toast.
		int toasts = ShadowToast.shownToastCount();
		pager.setCurrentItem(20);
		pager.setCurrentItem(21);
		pager.setCurrentItem(22);

		View send = basic.findViewById(R.id.basic_knowledge_info_btn);
		send.performClick();
		assertEquals("姓名不能为空！", ShadowToast.getTextOfLatestToast());
		((EditText) basic.findViewById(R.id.basic_knowledge_info_name)).setText("张三");
		send.performClick();
		assertEquals("电话不能为空！", ShadowToast.getTextOfLatestToast());
		((EditText) basic.findViewById(R.id.basic_knowledge_info_phone)).setText("13900000000");
		send.performClick();
		waitForToast("电话测试申请成功！");
		// The three new toasts are the two empty-field toasts and the success toast.
		assertEquals(toasts + 3, ShadowToast.shownToastCount()); // no second 1034
		// A successful application stores its id and goes back to the home screen.
		assertFalse(AppConfig.getApplicationID(app).isEmpty());
		assertEquals(MainActivity.class.getName(), nextStarted(basic).getComponent().getClassName());

		// After the trained flag and the user are cleared, log-in restores the flag, and training
		// then opens straight on the form at index 22.
		AppConfig.setIstTain("", app);
		AppConfig.clearUserInfo(app);
		logIn();
		BasicKnowledgeActivity again = Robolectric.buildActivity(BasicKnowledgeActivity.class).setup().get();
		assertEquals(22, ((ViewPager) again.findViewById(R.id.basic_knowledge_vp)).getCurrentItem());
	}

	@Test
	public void rulesLinkShowsTaskRules() {
		// The rules page needs no log-in. It hides the recommend rules, shows the task rules text,
		// and closes on back.
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		home.findViewById(R.id.main_rules).performClick();
		Intent intent = nextStarted(home);
		assertEquals(MainRulesActivity.class.getName(), intent.getComponent().getClassName());
		MainRulesActivity rules = Robolectric.buildActivity(MainRulesActivity.class, intent).setup().get();
		assertEquals(View.GONE, rules.findViewById(R.id.recommend_rules).getVisibility());
		assertEquals(View.VISIBLE, rules.findViewById(R.id.main_rules_detail).getVisibility());
		assertTrue(text(rules, R.id.main_rules_detail).contains("任务类别"));
		rules.findViewById(R.id.iv_title_back).performClick();
		assertTrue(rules.isFinishing());
	}
}
