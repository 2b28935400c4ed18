/*
 * Exercises the research screens under Robolectric: the make-money tab's project list, the project
 * detail screen with its download and menu, the continue-work screen and the offline library. They
 * run online against the stub server and offline from what a download stored. Tests log in and set
 * AppConfig values before building a screen. researchList hands the built activity back through a
 * one-element array because it returns the list. Started screens are checked by the class name of
 * the next started intent.
 */
package com.fentevio.daoyan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fentevio.daoyan.db.Rank;
import com.fentevio.daoyan.entity.request.SubmitQuesContent;
import com.fentevio.daoyan.entity.request.SubmitQuesRequest;
import com.fentevio.daoyan.entity.respose.MainListInfo;
import com.fentevio.daoyan.global.AppConfig;
import com.fentevio.daoyan.ky.view.PullToRefreshListView;

public class ResearchTest extends AppTestCase {

	private Context app() {
		return RuntimeEnvironment.getApplication();
	}

	/**
	 * The two overloads read the shown text of the TextView with that id, one from an activity and
	 * one from a row view.
	 */
	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private void offline() {
		// Offline is set by clearing the active network, and nothing in this class restores it.
		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	/** Opens the make-money tab as personnel type 1 and waits for its research list. */
	private ListView researchList(MakeMoneyActivity[] out) {
		logIn();
		// Personnel type 1 is written before the activity is built. The list then counts as loaded
		// once its adapter has at least one row.
		AppConfig.setPersonnelType("1", app());
		MakeMoneyActivity activity = Robolectric.buildActivity(MakeMoneyActivity.class).setup().get();
		out[0] = activity;
		// The rows live in the inner refreshable ListView, not in the pull-to-refresh wrapper.
		ListView list = ((PullToRefreshListView) activity.findViewById(R.id.research_lv)).getRefreshableView();
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		return list;
	}

	/** Opens the first project's detail and waits for its topics. */
	private ResearchDetailActivity detailOfFirst(MainListInfo first) {
		// The detail screen counts as ready only when its title matches the project's name and its
		// download button has a listener.
		AppConfig.setCommodityID(first.getCommodityID(), app());
		ResearchDetailActivity detail = Robolectric.buildActivity(ResearchDetailActivity.class).setup().get();
		waitFor(() -> text(detail, R.id.tv_title).equals(first.getCommodityName())
				&& detail.findViewById(R.id.research_detail_download).hasOnClickListeners());
		return detail;
	}

	@Test
	public void researchListShowsAmountsAndOpensProjects() {
		MakeMoneyActivity[] a = new MakeMoneyActivity[1];
		ListView list = researchList(a);
		MainListInfo first = (MainListInfo) list.getAdapter().getItem(0);
		// A row built with no recycled view shows the fee with the ￥ sign, the enterprise name and
		// a visible download mark.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("￥" + first.getFwyAmount(), text(row, R.id.item_research_money));
		assertEquals(first.getEnterpriseName(), text(row, R.id.item_research_company));
		assertEquals(View.VISIBLE, row.findViewById(R.id.item_research_download).getVisibility());

		// Tapping the row copies the id, name and enterprise into AppConfig and starts the detail
		// screen. The row's work button starts continue-work.
		row.performClick();
		assertEquals(first.getCommodityID(), AppConfig.getCommodityID(app()));
		assertEquals(first.getCommodityName(), AppConfig.getCommodityName(app()));
		assertEquals(first.getEnterpriseName(), AppConfig.getEnterpriseName(app()));
		assertEquals(ResearchDetailActivity.class.getName(), nextStarted(a[0]).getComponent().getClassName());

		row.findViewById(R.id.item_research_work).performClick();
		assertEquals(ContinueWorkActivity.class.getName(), nextStarted(a[0]).getComponent().getClassName());
	}

	@Test
	public void pullUpAddsTheNextPageToTheShownList() {
		MakeMoneyActivity[] a = new MakeMoneyActivity[1];
		ListView list = researchList(a);
		// The first page holds ten rows. After a pull-up the count must grow past ten, so the next
		// page is added to the rows already shown.
		assertEquals(10, list.getAdapter().getCount());
		pullUpKeepsAdapter(a[0], list);
		waitFor(() -> list.getAdapter().getCount() > 10);
	}

	@Test
	public void searchThatMatchesNothingEmptiesTheList() {
		MakeMoneyActivity[] a = new MakeMoneyActivity[1];
		ListView list = researchList(a);
		((EditText) a[0].findViewById(R.id.research_search_et)).setText("没有这样的项目zzz");
		a[0].findViewById(R.id.research_search_tv).performClick();
		// A search that matches nothing must leave zero rows, not the earlier list.
		waitFor(() -> list.getAdapter().getCount() == 0);
	}

	@Test
	public void tabsSwitchPagesAndBottomBarLeaves() {
		logIn();
		MakeMoneyActivity activity = Robolectric.buildActivity(MakeMoneyActivity.class).setup().get();
		android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) activity
				.findViewById(R.id.viewPager_make_money);
		TextView change = (TextView) activity.findViewById(R.id.tv_make_money_change);
		// The change tab moves the pager to page 3 and is the only tab in the main colour;
		// research loses that colour.
		change.performClick();
		assertEquals(3, pager.getCurrentItem());
		int mainColor = activity.getResources().getColor(R.color.main_color);
		assertEquals(mainColor, change.getCurrentTextColor());
		assertFalse(mainColor == ((TextView) activity.findViewById(R.id.tv_make_money_research)).getCurrentTextColor());

		// The bottom bar's main entry starts MainActivity and finishes this activity.
		activity.findViewById(R.id.bottom_ll_main).performClick();
		assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void downloadStoresProjectAndOfflineReadsItBack() {
		MakeMoneyActivity[] a = new MakeMoneyActivity[1];
		ListView list = researchList(a);
		MainListInfo first = (MainListInfo) list.getAdapter().getItem(0);
		ResearchDetailActivity detail = detailOfFirst(first);
		String money = text(detail, R.id.research_detail_money);
		String difficulty = text(detail, R.id.research_detail_difficulty);
		assertEquals("￥" + first.getFwyAmount(), money);
		// Online, the difficulty text carries its label prefix.
		assertTrue(difficulty.startsWith("难度："));

		detail.findViewById(R.id.research_detail_download).performClick();
		// After the download the downloaded mark becomes visible.
		assertEquals(View.VISIBLE, detail.findViewById(R.id.research_detail_downloaded).getVisibility());

		offline();
		ResearchDetailActivity stored = Robolectric.buildActivity(ResearchDetailActivity.class).setup().get();
		assertEquals(first.getCommodityName(), text(stored, R.id.tv_title));
		assertEquals(money, text(stored, R.id.research_detail_money));
		// The detail rebuilt offline from the store shows the same title and fee but the
		// difficulty without the prefix, so the comparison strips the prefix.
		assertEquals(difficulty.substring("难度：".length()), text(stored, R.id.research_detail_difficulty));
		assertEquals(View.VISIBLE, stored.findViewById(R.id.research_detail_downloaded).getVisibility());

		MakeMoneyActivity offlineList = Robolectric.buildActivity(MakeMoneyActivity.class).setup().get();
		ListView lv = ((PullToRefreshListView) offlineList.findViewById(R.id.research_lv)).getRefreshableView();
		// Offline, the list holds exactly the one downloaded project, marked as downloaded.
		assertEquals(1, lv.getAdapter().getCount());
		View row = lv.getAdapter().getView(0, null, lv);
		assertEquals("￥" + first.getFwyAmount(), text(row, R.id.item_research_money));
		assertEquals(View.VISIBLE, row.findViewById(R.id.item_research_downloaded).getVisibility());
	}

	@Test
	public void detailMenuOffersShareOfflineAndSubmitted() {
		MakeMoneyActivity[] a = new MakeMoneyActivity[1];
		ListView list = researchList(a);
		ResearchDetailActivity detail = detailOfFirst((MainListInfo) list.getAdapter().getItem(0));

		// The title's right area and its icon each open the menu dialog. Share only shows a toast,
		// while offline and submitted start their libraries.
		detail.findViewById(R.id.title_right_rl).performClick();
		Dialog menu = ShadowDialog.getLatestDialog();
		menu.findViewById(R.id.dialog_rd_share).performClick();
		assertEquals("暂时没有该功能，请期待！", ShadowToast.getTextOfLatestToast());

		detail.findViewById(R.id.title_right_iv).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_rd_offline).performClick();
		assertEquals(OfflineLibraryActivity.class.getName(), nextStarted(detail).getComponent().getClassName());

		detail.findViewById(R.id.title_right_iv).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_rd_submitted).performClick();
		assertEquals(SubmittedLibraryActivity.class.getName(), nextStarted(detail).getComponent().getClassName());

		detail.findViewById(R.id.research_detail_work).performClick();
		assertEquals(ContinueWorkActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
	}

	@Test
	public void continueWorkShowsProjectAndOpensQuestionnaire() {
		MakeMoneyActivity[] a = new MakeMoneyActivity[1];
		ListView list = researchList(a);
		MainListInfo first = (MainListInfo) list.getAdapter().getItem(0);
		AppConfig.setCommodityID(first.getCommodityID(), app());
		// QSMainID is cleared first, so the later check shows that continue-work fills it from the
		// project it loads.
		AppConfig.setQSMainID("", app());
		ContinueWorkActivity work = Robolectric.buildActivity(ContinueWorkActivity.class).setup().get();
		waitFor(() -> text(work, R.id.continue_work_title).equals(first.getCommodityName()));
		assertFalse(text(work, R.id.continue_work_tips).isEmpty());
		assertFalse(text(work, R.id.continue_work_describe).isEmpty());
		assertFalse(text(work, R.id.continue_work_submitted).isEmpty());
		assertFalse(AppConfig.getQSMainID(app()).isEmpty());

		work.findViewById(R.id.continue_work_btn).performClick();
		assertEquals(QuestionnaireActivity.class.getName(), nextStarted(work).getComponent().getClassName());
	}

	@Test
	public void projectNeverDownloadedOpensOfflineWithTheNetworkMessage() {
		// P01 has never been downloaded here. Offline, the detail and continue-work screens each
		// show the network error text but still let the user move on.
		AppConfig.setCommodityID("P01", app());
		offline();
		String message = app().getString(R.string.msg_err_httperr);
		ResearchDetailActivity detail = Robolectric.buildActivity(ResearchDetailActivity.class).setup().get();
		assertEquals(message, ShadowToast.getTextOfLatestToast());
		detail.findViewById(R.id.research_detail_work).performClick();
		assertEquals(ContinueWorkActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
		// The reset is needed so the continue-work check cannot pass on the detail screen's toast.
		ShadowToast.reset();
		ContinueWorkActivity work = Robolectric.buildActivity(ContinueWorkActivity.class).setup().get();
		assertEquals(message, ShadowToast.getTextOfLatestToast());
		work.findViewById(R.id.continue_work_btn).performClick();
		assertEquals(QuestionnaireActivity.class.getName(), nextStarted(work).getComponent().getClassName());
		// Built offline with no stored questionnaire, the questionnaire activity finishes at once.
		assertTrue(Robolectric.buildActivity(QuestionnaireActivity.class).setup().get().isFinishing());
	}

	@Test
	public void offlineLibraryListsThisProjectsSavedAnswers() {
		Rank rank = new Rank(app());
		// Requests for two projects are inserted straight into the store. With P1 set, only P1's
		// request is listed, and its row shows the name stored with it.
		rank.insertSubmitQuesRequest(saved("P1", "Q1", "m1"));
		rank.insertSubmitQuesRequest(saved("P2", "Q2", "m2"));
		AppConfig.setCommodityID("P1", app());
		OfflineLibraryActivity activity = Robolectric.buildActivity(OfflineLibraryActivity.class).setup().get();
		ListView lv = (ListView) activity.findViewById(R.id.offline_library_lv);
		assertEquals(1, lv.getAdapter().getCount());
		SubmitQuesRequest item = (SubmitQuesRequest) lv.getAdapter().getItem(0);
		assertEquals("Q1", item.getQSMainID());
		View row = lv.getAdapter().getView(0, null, lv);
		assertEquals("项目P1", text(row, R.id.item_offline_library_name));
	}

	private static SubmitQuesRequest saved(String commodityID, String qsMainID, String memberID) {
		SubmitQuesRequest r = new SubmitQuesRequest();
		r.setCommodityID(commodityID);
		r.setQSMainID(qsMainID);
		r.setMemberID(memberID);
		// The name is built from the id, so P1 gives 项目P1, the text the library test expects.
		r.setCommodityName("项目" + commodityID);
		r.setEnterpriseName("企业");
		r.setDateTime("2024-01-01 10:00");
		r.setTopicList(new ArrayList<SubmitQuesContent>());
		return r;
	}
}
