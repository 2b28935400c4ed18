/*
 * Drives the make-money screens end to end in Robolectric: sharing an invitation, the
 * invited-people record, the rules page, and the change-identity page with its role applications.
 * Each test logs in, builds a screen with setup(), clicks views, and polls with waitFor because
 * the screens fill in from server replies after setup returns. Screens started by a click are only
 * recorded, so open builds the next one from that intent, and returnResult delivers its result
 * back to the opener as onActivityResult would. User id, personnel type and agreement flag live in
 * AppConfig, so a switch made in one screen shows up in what later reads return.
 */
package com.fentevio.daoyan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fentevio.daoyan.global.AppConfig;
import com.fentevio.daoyan.ky.view.PullToRefreshListView;

/**
 * logIn, waitFor, waitForToast, nextStarted and pullUpKeepsAdapter come from AppTestCase.
 */
public class ShareTest extends AppTestCase {

	/**
	 * The cast throws a ClassCastException if the id is not a TextView, which fails the test at
	 * that line.
	 */
	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/**
	 * Works only for explicit intents, because an implicit one such as the gallery pick has no
	 * component and getComponent gives null, so those tests check the action instead.
	 */
	private static String started(Intent intent) {
		return intent.getComponent().getClassName();
	}

	/** The demo user on the make-money tab, showing the given page once its views are attached. */
	private MakeMoneyActivity makeMoney(int tab, int viewOnPage) {
		// Logging in comes first because setup() runs create, start and resume at once, so the
		// tab's first requests already go out with the logged-in user.
		logIn();
		MakeMoneyActivity a = Robolectric.buildActivity(MakeMoneyActivity.class).setup().get();
		a.findViewById(tab).performClick();
		// The page's views are not attached at the moment of the click, so findViewById would give
		// null without this wait.
		waitFor(() -> a.findViewById(viewOnPage) != null);
		return a;
	}

	/** The change-identity page once 1042's roles are shown. */
	private MakeMoneyActivity rolesPage() {
		MakeMoneyActivity a = makeMoney(R.id.tv_make_money_change, R.id.identity_switch_qc);
		// The label includes a tab character, and the wait is met only when the label matches
		// exactly, so a changed label breaks every roles test here.
		waitFor(() -> "切\t换".equals(text(a, R.id.identity_switch_qc)));
		return a;
	}

	/** Opens the share board with the button, shares to the platform and checks the toast and the close. */
	private void shareTo(View button, int platform) {
		button.performClick();
		// Takes the most recent popup the application has shown, which is the board opened by the
		// click just before.
		PopupWindow board = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(board.isShowing());
		board.getContentView().findViewById(platform).performClick();
		waitForToast("分享成功");
		// The board must be closed after the success toast, so a share that leaves it open fails
		// here.
		assertFalse(board.isShowing());
	}

	/** Runs the started screen and hands its result back to the opener. */
	private <T extends Activity> T open(Class<T> cls, Intent intent) {
		// Checking the component first makes a click that opens the wrong screen fail here,
		// instead of building cls from an intent meant for another screen.
		assertEquals(cls.getName(), started(intent));
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	private void returnResult(Activity opener, Intent request, Activity screen) {
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		// The request must be the very intent the opener started, because the shadow matches it to
		// its request code to call onActivityResult with the screen's result intent.
		shadowOf(opener).receiveResult(request, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
	}

	@Test
	public void recommendSharesOnceTheInvitationCodeArrives() {
		MakeMoneyActivity a = makeMoney(R.id.tv_make_money_recommend, R.id.recommend_btn);
		View button = a.findViewById(R.id.recommend_btn);
		// Clicking before the listener exists would do nothing and no board would show, so the
		// test waits until the invitation code has arrived and the listener is set.
		waitFor(button::hasOnClickListeners);
		shareTo(button, R.id.wechat);
	}

	@Test
	public void invitedRecordListsWhoJoinedWithMyCodeAndNoneForOthers() {
		MakeMoneyActivity a = makeMoney(R.id.tv_make_money_recommend, R.id.recommend_invited_record);
		a.findViewById(R.id.recommend_invited_record).performClick();
		InvitedRecordActivity record = open(InvitedRecordActivity.class, nextStarted(a));
		ListView list = ((PullToRefreshListView) record.findViewById(R.id.invited_record_lv)).getRefreshableView();
		waitFor(() -> list.getAdapter() != null);
		// The logged-in user has exactly one invited person, "李华" at "2024-05-20 14:30".
		assertEquals(1, list.getAdapter().getCount());
		// A null convertView makes the adapter inflate a fresh row, so the check does not depend
		// on which rows the list has laid out.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("李华", ((TextView) row.findViewById(R.id.item_invited_record_name)).getText().toString());
		assertEquals("2024-05-20 14:30", ((TextView) row.findViewById(R.id.item_invited_record_time)).getText().toString());
		pullUpKeepsAdapter(record, list);

		// Changing only the stored user id and building a new screen shows that the list is
		// fetched for the current user: U1002 gets an adapter with no rows.
		AppConfig.setUserId("U1002", RuntimeEnvironment.getApplication());
		InvitedRecordActivity none = Robolectric.buildActivity(InvitedRecordActivity.class).setup().get();
		ListView empty = ((PullToRefreshListView) none.findViewById(R.id.invited_record_lv)).getRefreshableView();
		waitFor(() -> empty.getAdapter() != null);
		assertEquals(0, empty.getAdapter().getCount());
	}

	@Test
	public void activityRulesShowTheRecommendRules() {
		MakeMoneyActivity a = makeMoney(R.id.tv_make_money_recommend, R.id.recommend_activity_rules);
		a.findViewById(R.id.recommend_activity_rules).performClick();
		ActivityRulesActivity rules = open(ActivityRulesActivity.class, nextStarted(a));
		assertEquals("活动规则", text(rules, R.id.tv_title));
		assertEquals(View.VISIBLE, rules.findViewById(R.id.recommend_rules).getVisibility());
	}

	@Test
	public void sharePageOpensRecordAndRulesAndShares() {
		logIn();
		ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
		share.findViewById(R.id.share_invited_record).performClick();
		// The record and rules screens are only checked by class name here and are never built.
		assertEquals(InvitedRecordActivity.class.getName(), started(nextStarted(share)));
		share.findViewById(R.id.share_activity_rules).performClick();
		assertEquals(ActivityRulesActivity.class.getName(), started(nextStarted(share)));
		shareTo(share.findViewById(R.id.share_btn), R.id.qq);
	}

	@Test
	public void changeIdentityShowsRolesAndSwitchesToAHeldOne() {
		MakeMoneyActivity a = rolesPage();
		assertEquals(View.VISIBLE, a.findViewById(R.id.identity_switch_iwer_tv).getVisibility());
		// The supervisor row is a refused application, so its button offers to apply again and the
		// failed marker shows.
		assertEquals("重新申请", text(a, R.id.identity_switch_supervisor));
		assertEquals(View.VISIBLE, a.findViewById(R.id.identity_switch_supervisor_failed).getVisibility());
		a.findViewById(R.id.identity_switch_supervisor).performClick();
		Intent again = nextStarted(a);
		// Applying again passes the earlier application's id, IU01, in the IDENTITY_UPGARD_ID
		// extra.
		assertEquals("IU01", again.getStringExtra(ApplyPositionActivity.IDENTITY_UPGARD_ID));

		a.findViewById(R.id.identity_switch_qc).performClick();
		waitForToast("切换成功");
		// After the switch the stored personnel type is "2" and the agreement flag "1".
		assertEquals("2", AppConfig.getPersonnelType(a));
		assertEquals("1", AppConfig.getIsUserAgreement(a));
		assertEquals(View.VISIBLE, a.findViewById(R.id.identity_switch_qc_tv).getVisibility());
		// The current-role marker moves from the iwer row to the qc row, and the iwer row now
		// offers its switch button.
		assertEquals(View.VISIBLE, a.findViewById(R.id.identity_switch_iwer).getVisibility());
	}

	@Test
	public void switchingToARoleNotHeldShowsTheServersRefusal() {
		MakeMoneyActivity a = rolesPage();
		((TextView) a.findViewById(R.id.identity_switch_clerk)).setText("切\t换");
		a.findViewById(R.id.identity_switch_clerk).performClick();
		waitForToast("您尚未拥有该身份，请先申请！");
		// The refusal leaves the stored personnel type at "1".
		assertEquals("1", AppConfig.getPersonnelType(a));
	}

	@Test
	public void applyingForARoleReloadsRolesAndTheRowShowsTheApplication() {
		MakeMoneyActivity a = rolesPage();
		// With its own label the clerk row opens the application form and records the intent for
		// the result.
		a.findViewById(R.id.identity_switch_clerk).performClick();
		Intent request = nextStarted(a);
		ApplyPositionActivity apply = open(ApplyPositionActivity.class, request);
		// The name field is filled in from the server, so the form is not filled until it shows
		// "张小明".
		waitFor(() -> "张小明".equals(text(apply, R.id.apply_position_name_et)));
		apply.findViewById(R.id.apply_position_area_tv).performClick();
		Intent pick = nextStarted(apply);
		assertEquals(SelectAddressActivity.class.getName(), started(pick));
		// The area picker answers with names and codes for province, city and area, as
		// SelectAddressActivity would.
		shadowOf(apply).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("province", "广东省")
				.putExtra("city", "广州市").putExtra("area", "天河区").putExtra("provinceCode", "44")
				.putExtra("cityCode", "4401").putExtra("areaCode", "440106"));
		type(apply, R.id.apply_position_phone_et, "13700000002");
		apply.findViewById(R.id.apply_position_btn).performClick();
		waitForToast("申请成功！");
		returnResult(a, request, apply);
		// Only after the result comes back does the page reload the roles, so the clerk row reads
		// "申请中" once that reply is in.
		waitFor(() -> "申请中".equals(text(a, R.id.identity_switch_clerk)));

		// Clicking the row itself, not its button, opens the pending application for viewing.
		a.findViewById(R.id.identity_switch_clerk_rl).performClick();
		ApplyPositionActivity shown = open(ApplyPositionActivity.class, nextStarted(a));
		waitFor(() -> "13700000002".equals(text(shown, R.id.apply_position_phone_et)));
		assertEquals("广东省-广州市-天河区", text(shown, R.id.apply_position_area_tv));
		// The area is shown as the three names joined by "-", and the submit button is hidden, so
		// the form can't be sent again.
		assertEquals(View.GONE, shown.findViewById(R.id.apply_position_btn).getVisibility());
	}

	@Test
	public void applicationWithBadIdNumberOrPhoneIsRefusedBeforeSending() {
		logIn();
		// Type "4" with an empty upgrade id makes a fresh application that no page opened.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplyPositionActivity.class)
				.putExtra(ApplyPositionActivity.IDENTITY_TYPE, "4").putExtra(ApplyPositionActivity.IDENTITY_UPGARD_ID, "");
		ApplyPositionActivity apply = Robolectric.buildActivity(ApplyPositionActivity.class, intent).setup().get();
		waitFor(() -> "张小明".equals(text(apply, R.id.apply_position_name_et)));
		// Ten digits are refused with the 18-digit message.
		type(apply, R.id.apply_position_id_et, "1101011990");
		apply.findViewById(R.id.apply_position_btn).performClick();
		waitForToast("请输入18位身份证号码！");
		type(apply, R.id.apply_position_id_et, "110101199001011234");
		// The 18-digit id passes, so the refusal that follows is for the ten-digit phone starting
		// with 2.
		type(apply, R.id.apply_position_phone_et, "2380000000");
		apply.findViewById(R.id.apply_position_btn).performClick();
		waitForToast("请输入正确的手机号码");
		assertFalse(apply.isFinishing());
		// Refusals keep the form open and set no OK result, so the opener would not reload its
		// roles.
		assertNotEquals(Activity.RESULT_OK, shadowOf(apply).getResultCode());
	}

	@Test
	public void becomingAMerchantSendsTheLicenceAndTheRowShowsTheApplication() throws Exception {
		MakeMoneyActivity a = rolesPage();
		a.findViewById(R.id.identity_switch_merchant).performClick();
		Intent request = nextStarted(a);
		BecomeBusinessActivity business = open(BecomeBusinessActivity.class, request);
		type(business, R.id.become_business_company_name_et, "惠民连锁超市");
		type(business, R.id.become_business_legal_person_et, "王强");
		type(business, R.id.become_business_phone_et, "13700000003");
		type(business, R.id.become_business_area_et, "体育西路5号");
		business.findViewById(R.id.become_business_area_tv).performClick();
		// The result for the area picker is delivered without checking which screen the click
		// started.
		shadowOf(business).receiveResult(nextStarted(business), Activity.RESULT_OK, new Intent()
				.putExtra("province", "广东省").putExtra("city", "广州市").putExtra("area", "天河区")
				.putExtra("provinceCode", "44").putExtra("cityCode", "4401").putExtra("areaCode", "440106"));
		business.findViewById(R.id.become_business_upload_photo).performClick();
		Intent gallery = nextStarted(business);
		// The licence is picked from the gallery by action, since that intent names no component.
		assertEquals(Intent.ACTION_PICK, gallery.getAction());
		File photo = File.createTempFile("licence", ".png");
		// A temp file with real PNG bytes stands behind the returned Uri, so the screen has
		// readable image content to send.
		Files.write(photo.toPath(), Files.readAllBytes(new File("stubs/images/head.png").toPath()));
		shadowOf(business).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		business.findViewById(R.id.become_business_btn).performClick();
		waitForToast("申请成功！");
		returnResult(a, request, business);
		// As with the clerk, the merchant row reads "申请中" only after the result reaches the page
		// and the roles reload.
		waitFor(() -> "申请中".equals(text(a, R.id.identity_switch_merchant)));

		a.findViewById(R.id.identity_switch_merchant_rl).performClick();
		BecomeBusinessActivity shown = open(BecomeBusinessActivity.class, nextStarted(a));
		waitFor(() -> "惠民连锁超市".equals(text(shown, R.id.become_business_company_name_et)));
		assertEquals("王强", text(shown, R.id.become_business_legal_person_et));
		assertEquals("广东省-广州市-天河区", text(shown, R.id.become_business_area_tv));
		// Opened from the row, the screen shows the sent company, legal person and area, and hides
		// the submit button.
		assertEquals(View.GONE, shown.findViewById(R.id.become_business_btn).getVisibility());
	}

	@Test
	public void merchantApplicationWithoutCompanyNameIsRefused() {
		logIn();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BecomeBusinessActivity.class)
				.putExtra(BecomeBusinessActivity.IDENTITY_UPGARD_ID, "");
		BecomeBusinessActivity business = Robolectric.buildActivity(BecomeBusinessActivity.class, intent).setup().get();
		type(business, R.id.become_business_legal_person_et, "王强");
		business.findViewById(R.id.become_business_btn).performClick();
		// The company name is checked before anything is sent, so the refusal comes even with a
		// legal person filled in.
		waitForToast("请输入公司名称！");
		assertFalse(business.isFinishing());
	}
}
