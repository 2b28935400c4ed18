/*
 * Tests the profile screen and its field editors, the purse with its level and bills, the message
 * list, and my projects. Edits are checked by opening a new profile after the server has
 * acknowledged them. Screens started through intents are opened with open(), which first checks
 * the intent's target class. Every test logs in first and waits on the main looper for replies.
 */
package com.fentevio.daoyan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fentevio.daoyan.adapter.AreaAdapter;
import com.fentevio.daoyan.adapter.CityAdapter;
import com.fentevio.daoyan.adapter.ProvinceAdapter;
import com.fentevio.daoyan.global.AppConfig;
import com.fentevio.daoyan.ky.view.PullToRefreshListView;

/** The mine tab's profile, its editors, the purse, the messages and my projects, against the stand-in server. */
public class ProfileTest extends AppTestCase {

	@Test
	public void profileShowsUserAndNameEditorChangesIt() {
		logIn();
		MyInfoActivity info = openProfile();
		// These values come from the server's record of the account that logIn() uses.
		assertEquals("13800000000", text(info, R.id.my_info_phone_tv));
		assertEquals("男", text(info, R.id.my_info_sex_tv));
		assertEquals("北京市 北京市 朝阳区 建国路88号", text(info, R.id.my_info_address_tv));
		assertEquals("已婚", text(info, R.id.my_info_marital_status_tv));
		assertEquals("DY1001", text(info, R.id.my_info_invite_code_tv));
		assertEquals("10001", text(info, R.id.my_info_member_tv));

		// The name row finishes the profile and opens the name editor; saving goes back to a new
		// profile screen.
		info.findViewById(R.id.my_info_name).performClick();
		assertTrue(info.isFinishing());
		ModifyNameActivity edit = open(nextStarted(info), ModifyNameActivity.class);
		((EditText) edit.findViewById(R.id.modify_name_et)).setText("王小红");
		edit.findViewById(R.id.modify_name_sure).performClick();
		waitForToast("修改成功！");
		assertEquals(MyInfoActivity.class.getName(), nextStarted(edit).getComponent().getClassName());
		// A newly opened profile loads from the server again, so it shows the saved name only if
		// the server stored it.
		MyInfoActivity again = openProfile();
		assertEquals("王小红", text(again, R.id.my_info_name_tv));

		// the address row hands the shown area and detail to its editor
		again.findViewById(R.id.my_info_address).performClick();
		AddressActivity address = open(nextStarted(again), AddressActivity.class);
		assertEquals("北京市 北京市 朝阳区", text(address, R.id.address_select_area));
		assertEquals("建国路88号", text(address, R.id.address_details));
	}

	@Test
	public void idNumberNeedsEighteenCharacters() {
		logIn();
		IdNumberActivity edit = Robolectric.buildActivity(IdNumberActivity.class).setup().get();
		EditText et = edit.findViewById(R.id.modify_name_et);
		// Fourteen characters are refused at once with a toast, before any wait.
		et.setText("44010619920202");
		edit.findViewById(R.id.modify_name_sure).performClick();
		assertEquals("请输入18位身份证号！", ShadowToast.getTextOfLatestToast());

		// An 18-character number is accepted and then appears on a newly opened profile.
		et.setText("440106199202023456");
		edit.findViewById(R.id.modify_name_sure).performClick();
		waitForToast("修改成功！");
		assertEquals("440106199202023456", text(openProfile(), R.id.my_info_id_n_tv));
	}

	@Test
	public void tradeEditorRefusesEmptyAndSendsFilled() {
		logIn();
		MyInfoActivity info = openProfile();
		info.findViewById(R.id.my_info_trade).performClick();
		MyGoodBusinessActivity edit = open(nextStarted(info), MyGoodBusinessActivity.class);
		EditText et = edit.findViewById(R.id.modify_name_et);
		// The editor opens holding the current trade from the profile.
		assertEquals("入户访问", et.getText().toString());
		// An emptied field is refused at once; a filled value is saved and then appears on a newly
		// opened profile.
		et.setText("");
		edit.findViewById(R.id.modify_name_sure).performClick();
		assertEquals("请输入您的擅长行业！", ShadowToast.getTextOfLatestToast());

		et.setText("广告行业");
		edit.findViewById(R.id.modify_name_sure).performClick();
		waitForToast("修改成功！");
		assertEquals("广告行业", text(openProfile(), R.id.my_info_trade_tv));
	}

	@Test
	public void addressNeedsAreaAndSendsPickedOne() {
		logIn();
		AddressActivity address = Robolectric.buildActivity(AddressActivity.class).setup().get();
		((EditText) address.findViewById(R.id.address_details)).setText("体育西路5号");
		address.findViewById(R.id.address_btn).performClick();
		// without an area nothing is sent: its toast has no text
		assertEquals("", ShadowToast.getTextOfLatestToast());

		// The area row starts the picker, whose list moves through the province, city and area
		// adapters; each adapter is waited for before its row is clicked.
		address.findViewById(R.id.address_select_area).performClick();
		Intent pick = nextStarted(address);
		SelectAddressActivity select = open(pick, SelectAddressActivity.class);
		ListView lv = select.findViewById(R.id.select_address_lv);
		waitFor(() -> lv.getAdapter() instanceof ProvinceAdapter);
		// Rows 1, 0 and 1 pick the province, the city and the area that later make up the
		// three-part area text.
		lv.performItemClick(null, 1, 1);
		waitFor(() -> lv.getAdapter() instanceof CityAdapter);
		lv.performItemClick(null, 0, 0);
		waitFor(() -> lv.getAdapter() instanceof AreaAdapter);
		lv.performItemClick(null, 1, 1);
		assertTrue(select.isFinishing());
		// Robolectric does not pass the picker's result back by itself, so the test hands it to
		// the address screen together with the original request intent.
		shadowOf(address).receiveResult(pick, Activity.RESULT_OK, shadowOf(select).getResultIntent());
		assertEquals("广东省 广州市 天河区", text(address, R.id.address_select_area));

		// With both area and detail set, the form is sent. The screen finishes once the server
		// answers, and the profile then shows the area followed by the detail.
		address.findViewById(R.id.address_btn).performClick();
		waitFor(address::isFinishing);
		assertEquals("广东省 广州市 天河区 体育西路5号", text(openProfile(), R.id.my_info_address_tv));
	}

	@Test
	public void purseShowsLevelPagesBillsAndSwitchesHistoryTabs() {
		logIn();
		PurseActivity purse = Robolectric.buildActivity(PurseActivity.class).setup().get();
		// idleFor advances the main looper's clock by 100 ms so that tasks posted with a delay
		// run, which idle() alone in waitFor would not do.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		waitFor(() -> text(purse, R.id.purse_percentage).length() > 0);
		assertEquals("张小明", text(purse, R.id.purse_name));
		assertEquals("LV2", text(purse, R.id.purse_level));
		assertEquals("诚信值: 85", text(purse, R.id.purse_integrity_value));
		// A score of 180 against the next level's 300 leaves 120 points to go: 300 - 180 = 120.
		assertEquals("综合评分还差120分可升至下一级", text(purse, R.id.purse_description));
		assertEquals("180/300", text(purse, R.id.purse_percentage));
		ListView bills = purse.findViewById(R.id.purse_lv);
		// The first bill page holds ten bills; a pull-up called directly adds the remaining three,
		// 13 in all.
		waitFor(() -> bills.getAdapter() != null && bills.getAdapter().getCount() == 10);
		purse.onPullUpToRefresh(null);
		waitFor(() -> bills.getAdapter().getCount() == 13);

		purse.findViewById(R.id.tv_title_right).performClick();
		HistoryBillActivity history = open(nextStarted(purse), HistoryBillActivity.class);
		// The clerk tab moves the pager to page 3 and shows only its own underline.
		history.findViewById(R.id.history_bill_clerk).performClick();
		assertEquals(3, ((ViewPager) history.findViewById(R.id.history_bill_vp)).getCurrentItem());
		assertEquals(View.VISIBLE, history.findViewById(R.id.history_bill_clerk_v).getVisibility());
		assertEquals(View.GONE, history.findViewById(R.id.history_bill_iwer_v).getVisibility());

		AppConfig.setUserId("U1002", purse); // at the highest level, with no next one
		// A new purse is built for the new user id; the remaining score is 0 and the bar reads
		// full, 1200/1200.
		PurseActivity top = Robolectric.buildActivity(PurseActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		waitFor(() -> text(top, R.id.purse_percentage).length() > 0);
		assertEquals("综合评分还差0分可升至下一级", text(top, R.id.purse_description));
		assertEquals("1200/1200", text(top, R.id.purse_percentage));
	}

	@Test
	public void readMessageLosesItsDot() {
		logIn();
		MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
		ListView lv = messageList(messages);
		// Row 0 is unread and shows its dot; row 1 is read and hides it.
		assertEquals(View.VISIBLE, dot(lv, 0, null));
		assertEquals(View.GONE, dot(lv, 1, null));

		// Opening row 0 loads its detail; back then starts a new message list in which that row is
		// read.
		lv.performItemClick(null, 0, 0);
		MsgDetailActivity detail = open(nextStarted(messages), MsgDetailActivity.class);
		waitFor(() -> "身份审核通过".equals(text(detail, R.id.msg_detail_title)));
		assertEquals("您的质控员身份申请已审核通过。", text(detail, R.id.msg_detail_content));
		detail.findViewById(R.id.iv_title_back).performClick();

		ListView again = messageList(open(nextStarted(detail), MessageActivity.class));
		assertEquals(View.GONE, dot(again, 0, null));
		// a recycled row that showed an unread message's dot and picture hides both for a read one without a picture
		View unreadRow = again.getAdapter().getView(2, null, again);
		ImageView picture = unreadRow.findViewById(R.id.item_message_img);
		// The wait ends when the row's picture has replaced the default image, so the row really
		// held a picture before it is reused.
		waitFor(() -> shadowOf(picture.getDrawable()).getCreatedFromResId() != R.drawable.msg_img);
		// Reusing that view for the read row 0 must hide the dot and put the default image back.
		assertEquals(View.GONE, dot(again, 0, unreadRow));
		assertEquals(R.drawable.msg_img, shadowOf(picture.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void myProjectsFilterByTabAndShowEmptyView() {
		logIn();
		MyProjectActivity projects = Robolectric.buildActivity(MyProjectActivity.class).setup().get();
		ListView lv = ((PullToRefreshListView) projects.findViewById(R.id.my_project_lv)).getRefreshableView();
		// All four projects load first, and a pull-up must keep the same adapter.
		waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 4);
		pullUpKeepsAdapter(projects, lv);

		// The not-passed tab has no projects, so the empty view appears with that tab's own image.
		projects.findViewById(R.id.my_project_un_passed).performClick();
		waitFor(() -> lv.getAdapter().getCount() == 0);
		assertEquals(View.VISIBLE, projects.findViewById(R.id.my_project_no).getVisibility());
		ImageView noImage = projects.findViewById(R.id.my_project_no_iv);
		assertEquals(R.drawable.my_project_un_passed_no, shadowOf(noImage.getDrawable()).getCreatedFromResId());

		// The under-review tab has one project, so the empty view is hidden again.
		projects.findViewById(R.id.my_project_to_check).performClick();
		waitFor(() -> lv.getAdapter().getCount() == 1);
		assertEquals(View.GONE, projects.findViewById(R.id.my_project_no).getVisibility());
		View row = lv.getAdapter().getView(0, null, lv);
		assertEquals("家电售后服务调查", ((TextView) row.findViewById(R.id.item_my_project_title)).getText().toString());
		assertEquals("待审核", ((TextView) row.findViewById(R.id.item_my_project_status)).getText().toString());
		// Clicking the row stores its commodity id and opens the research detail.
		row.performClick();
		assertEquals("P02", AppConfig.getCommodityID(projects));
		assertEquals(ResearchDetailActivity.class.getName(), nextStarted(projects).getComponent().getClassName());
	}

	/**
	 * A non-empty name text marks that the profile reply has arrived.
	 */
	private MyInfoActivity openProfile() {
		MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
		waitFor(() -> text(info, R.id.my_info_name_tv).length() > 0);
		return info;
	}

	/**
	 * Fails first if the intent targets another class, then builds the activity from that intent.
	 */
	private <T extends Activity> T open(Intent intent, Class<T> type) {
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/**
	 * Waits until the list holds its three messages.
	 */
	private ListView messageList(MessageActivity messages) {
		ListView lv = ((PullToRefreshListView) messages.findViewById(R.id.message_lv)).getRefreshableView();
		waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 3);
		return lv;
	}

	/**
	 * Builds the row for the position, reusing convertView when one is given, and returns the
	 * visibility of its dot.
	 */
	private static int dot(ListView lv, int position, View convertView) {
		return lv.getAdapter().getView(position, convertView, lv).findViewById(R.id.item_message_dot).getVisibility();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
