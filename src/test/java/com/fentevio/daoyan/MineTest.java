/*
 * Tests the mine tab and the account screens against the StubServer. Most tests drive the real
 * activities by typing into fields and clicking, wait on the main looper for server replies, and
 * then check toasts, stored AppConfig values and which activity was started next. A started intent
 * is removed once it is checked, so a test checks its clicks in the order they were made.
 */
package com.fentevio.daoyan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.fentevio.daoyan.global.AppConfig;

/** The mine tab, log-in, forgotten and changed password, settings and its pages, earn money. */
public class MineTest extends AppTestCase {

	/**
	 * The phone number that logIn() also types. Its password is 123456 unless a test changes it,
	 * and because each test gets a new server, a change lasts only within that test.
	 */
	private static final String PHONE = "13800000000";

	private final Context app = RuntimeEnvironment.getApplication();

	/**
	 * Submits the log-in form without waiting; callers then wait for the toast or the log-in state
	 * they expect.
	 */
	private LoginActivity logInWith(String account, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.login_membername, account);
		type(login, R.id.login_password, password);
		login.findViewById(R.id.login_login).performClick();
		return login;
	}

	private void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private void assertStarted(Activity activity, Class<?> expected) {
		assertEquals(expected.getName(), nextStarted(activity).getComponent().getClassName());
	}

	@Test
	public void mineTabShowsUserAndCountsAndOpensRows() {
		logIn();
		MainMineActivity mine = Robolectric.buildActivity(MainMineActivity.class).setup().get();
		TextView nick = (TextView) mine.findViewById(R.id.main_mine_member_number);
		TextView checking = (TextView) mine.findViewById(R.id.mine_project_to_check_number);
		TextView unPassed = (TextView) mine.findViewById(R.id.mine_project_un_passed_number);
		// Both the nickname and the under-review count must have arrived before the other rows are
		// checked.
		waitFor(() -> "张小明".contentEquals(nick.getText()) && "1".contentEquals(checking.getText()));
		assertEquals("0", unPassed.getText().toString());
		mine.findViewById(R.id.mine_project_right).performClick();
		assertStarted(mine, MyProjectActivity.class);
		mine.findViewById(R.id.mine_set_help).performClick();
		assertStarted(mine, SetAndHelpActivity.class);
		// The change row opens the make-money screen at index 3 and finishes the mine tab; a back
		// press then starts the home screen.
		mine.findViewById(R.id.mine_change).performClick();
		Intent change = nextStarted(mine);
		assertEquals(MakeMoneyActivity.class.getName(), change.getComponent().getClassName());
		assertEquals(3, change.getIntExtra(MakeMoneyActivity.INDEX, -1));
		assertTrue(mine.isFinishing());
		mine.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertStarted(mine, MainActivity.class);
	}

	@Test
	public void mineTabSendsLoggedOutUserToLogin() {
		// Without a log-in, the tab starts the log-in screen and finishes itself.
		MainMineActivity mine = Robolectric.buildActivity(MainMineActivity.class).setup().get();
		assertStarted(mine, LoginActivity.class);
		assertTrue(mine.isFinishing());
	}

	@Test
	public void logInChecksInputAndStoresUserAndRoleFlags() {
		// An empty account and a five-character password are each refused with their own toast;
		// the minimum length is six.
		logInWith("", "123456");
		waitForToast("请输入账号");
		logInWith(PHONE, "12345");
		waitForToast("密码不得少于6位");
		// Only this third form logs in. It starts the home screen and stores personnel type 1 and
		// agreement flag 0 from the reply.
		LoginActivity login = logInWith(PHONE, "123456");
		waitFor(() -> AppConfig.isLogin(app));
		assertStarted(login, MainActivity.class);
		assertEquals("1", AppConfig.getPersonnelType(app));
		assertEquals("0", AppConfig.getIsUserAgreement(app));
	}

	@Test
	public void logInRefusesWrongPasswordAndUnknownUser() {
		// A wrong password is refused and the password field is emptied. An unknown phone number
		// gets a different message, and the user stays logged out.
		LoginActivity login = logInWith(PHONE, "654321");
		waitForToast("账号或密码错误！");
		assertEquals("", ((EditText) login.findViewById(R.id.login_password)).getText().toString());
		logInWith("13700000000", "123456");
		waitForToast("用户名不存在！");
		assertFalse(AppConfig.isLogin(app));
	}

	@Test
	public void forgottenPasswordIsResetWithTheTextedCode() {
		ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
		type(forget, R.id.forget_password_phone, PHONE);
		forget.findViewById(R.id.forget_password_getcode).performClick();
		waitForToast("验证码已发送");
		// The code is read from what the server recorded as sent to this phone.
		String code = server.smsCode(PHONE);
		assertNotNull(code);
		type(forget, R.id.forget_password_password, "654321");
		type(forget, R.id.forget_password_sureword, "654321");
		// Prefixing x gives a code that can never match, so the wrong-code toast comes first.
		type(forget, R.id.forget_code, "x" + code);
		forget.findViewById(R.id.forget_password_sure).performClick();
		waitForToast("验证码错误！");
		type(forget, R.id.forget_code, code);
		forget.findViewById(R.id.forget_password_sure).performClick();
		waitForToast("密码重置成功，请登录");
		assertTrue(forget.isFinishing());
		// The new password now logs in.
		logInWith(PHONE, "654321");
		waitFor(() -> AppConfig.isLogin(app));
	}

	@Test
	public void passwordIsChangedOnlyWithTheRightOldOne() {
		logIn();
		ModifyPasswordActivity modify = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
		// A wrong old password is refused; the same form with the right old password then
		// succeeds.
		type(modify, R.id.modify_password_old, "111111");
		type(modify, R.id.modify_password_password, "654321");
		type(modify, R.id.modify_password_sureword, "654321");
		modify.findViewById(R.id.modify_password_sure).performClick();
		waitForToast("原密码错误！");
		type(modify, R.id.modify_password_old, "123456");
		modify.findViewById(R.id.modify_password_sure).performClick();
		waitForToast("修改成功！");
		assertEquals("", AppConfig.getUserPassword(app)); // neither log-in nor the change keeps the password
		assertStarted(modify, SetAndHelpActivity.class);
		// Clearing the user and logging in with the new password proves that the server changed
		// it.
		AppConfig.clearUserInfo(app);
		logInWith(PHONE, "654321");
		waitFor(() -> AppConfig.isLogin(app));
	}

	@Test
	public void settingsShowVersionAndOpenTheirPages() {
		SetAndHelpActivity settings = Robolectric.buildActivity(SetAndHelpActivity.class).setup().get();
		assertEquals("当前版本：1.0", ((TextView) settings.findViewById(R.id.set_help_version_tv)).getText().toString());
		// Rows and pages are paired by index, and each click's intent is checked before the next
		// click.
		int[] rows = {R.id.set_help_modify_password, R.id.set_help_about, R.id.set_help_help, R.id.set_help_map};
		Class<?>[] pages = {ModifyPasswordActivity.class, AboutActivity.class, HelpActivity.class, SimpleMapActivity.class};
		for (int i = 0; i < rows.length; i++) {
			settings.findViewById(rows[i]).performClick();
			assertStarted(settings, pages[i]);
		}
		// After the four clicks the settings screen is finishing.
		assertTrue(settings.isFinishing());
	}

	@Test
	public void logOutClearsUserKeepsServerAndOpensLogin() {
		logIn();
		SetAndHelpActivity settings = Robolectric.buildActivity(SetAndHelpActivity.class).setup().get();
		settings.findViewById(R.id.set_help_outlogin).performClick();
		// Log-out asks for confirmation; pressing the dialog's positive button logs the user out.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> !AppConfig.isLogin(app));
		// The server URL survives log-out, so later requests still reach the StubServer.
		assertEquals(server.url(), AppConfig.getServerUrl(app));
		assertStarted(settings, LoginActivity.class);
	}

	@Test
	public void aboutHelpAndMapShowTitleAndGoBackToSettings() {
		pageGoesBackToSettings(AboutActivity.class, "关于我们");
		pageGoesBackToSettings(HelpActivity.class, "使用帮助");
		pageGoesBackToSettings(SimpleMapActivity.class, "简易地图");
	}

	/**
	 * Each page must show its title, go back by starting settings, and finish itself.
	 */
	private void pageGoesBackToSettings(Class<? extends Activity> cls, String title) {
		Activity page = Robolectric.buildActivity(cls).setup().get();
		assertEquals(title, ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
		page.findViewById(R.id.iv_title_back).performClick();
		assertStarted(page, SetAndHelpActivity.class);
		assertTrue(page.isFinishing());
	}

	@Test
	public void earnMoneyEntriesOpenMakeMoneyPages() {
		EarnMoneyActivity earn = Robolectric.buildActivity(EarnMoneyActivity.class).setup().get();
		int[] entries = {R.id.earn_money_recommend, R.id.earn_money_upgrade, R.id.earn_money_answer};
		// Entries and expected INDEX values are paired: recommend gives 1, upgrade gives 3, answer
		// gives 2.
		int[] pages = {1, 3, 2};
		for (int i = 0; i < entries.length; i++) {
			earn.findViewById(entries[i]).performClick();
			Intent intent = nextStarted(earn);
			assertEquals(MakeMoneyActivity.class.getName(), intent.getComponent().getClassName());
			assertEquals(pages[i], intent.getIntExtra(MakeMoneyActivity.INDEX, -1));
		}
	}
}
