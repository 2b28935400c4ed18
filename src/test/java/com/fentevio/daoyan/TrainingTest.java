/*
 * Walks the training features in Robolectric against the test server's three trainings TR01, TR02
 * and TR03: the hub, the open-training list and its detail and big image, applying, the user's own
 * trainings, guides, the two-step form for starting a training, stopping one and the list of who
 * registered. Screens are built with setup(), their server-filled views are awaited with waitFor,
 * and the intents they start are checked by simple class name. The selected training travels in
 * AppConfig's train id, which the detail, apply and registration screens read, so tests set it
 * before building them. The photo paths chosen in step one reach step two through the "imagelist"
 * preferences.
 */
package com.fentevio.daoyan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fentevio.daoyan.entity.respose.TrainInfo;
import com.fentevio.daoyan.global.AppConfig;
import com.fentevio.daoyan.ky.view.PullToRefreshListView;
import com.fentevio.daoyan.utils.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class TrainingTest extends AppTestCase {

	/**
	 * The Robolectric application, used as the Context for AppConfig, shared preferences and the
	 * shown popups.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static String started(Intent intent) {
		// The short class name is ".AttendTrainingActivity" for a class in the app's package or
		// the full name otherwise, and the greedy regex removes everything up to the last dot, so
		// both give "AttendTrainingActivity".
		return intent.getComponent().getShortClassName().replaceFirst("^.*\\.", "");
	}

	/** The list of a screen once the server's first page is in it. */
	private ListView list(Activity a, int id, int rows) {
		ListView list = ((PullToRefreshListView) a.findViewById(id)).getRefreshableView();
		// The wait is met only when the count is exactly rows, so a server page of another size
		// keeps it from being met, and an early empty adapter isn't taken for the final one.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
		return list;
	}

	private static View row(ListView list, int i) {
		// A null convertView inflates a new row on every call, so two calls for the same position
		// give two different views.
		return list.getAdapter().getView(i, null, list);
	}

	private View popup() {
		return shadowOf(app).getLatestPopupWindow().getContentView();
	}

	private void confirmPopup() {
		// Presses the confirm button of the tips popup shown last.
		popup().findViewById(R.id.dialog_tips_sure).performClick();
	}

	@Test
	public void hubOpensTrainingScreensAndTabs() {
		EquipmentUpgradesActivity hub = Robolectric.buildActivity(EquipmentUpgradesActivity.class).setup().get();
		int[] ids = {R.id.eu_attend_training_btn, R.id.eu_my_attend_training_btn, R.id.eu_initiate_training_btn, R.id.eu_to_be};
		String[] screens = {"AttendTrainingActivity", "MyAttendTrainingActivity", "InitiateTraining1Activity", "GuideActivity"};
		// These four buttons start their screens and leave the hub running.
		for (int i = 0; i < ids.length; i++) {
			hub.findViewById(ids[i]).performClick();
			assertEquals(screens[i], started(nextStarted(hub)));
		}
		assertFalse(hub.isFinishing());
		// the list of started trainings re-opens the hub on back
		hub.findViewById(R.id.eu_my_initiate_training_btn).performClick();
		assertEquals("MyInitiateTrainingActivity", started(nextStarted(hub)));
		assertTrue(hub.isFinishing());

		// A fresh hub is built because the first one is finishing.
		EquipmentUpgradesActivity tab = Robolectric.buildActivity(EquipmentUpgradesActivity.class).setup().get();
		tab.findViewById(R.id.bottom_ll_make_money).performClick();
		assertEquals("MakeMoneyActivity", started(nextStarted(tab)));
		// Back on the hub starts MainActivity.
		tab.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("MainActivity", started(nextStarted(tab)));
	}

	@Test
	public void openTrainingsShowDetailAndBigImage() {
		AttendTrainingActivity at = Robolectric.buildActivity(AttendTrainingActivity.class).setup().get();
		// Rows follow the server's order: TR01, then TR02, then TR03.
		ListView list = list(at, R.id.attend_training_lv, 3);
		// TR02 is stopped: no apply button
		View stopped = row(list, 1);
		assertEquals(View.GONE, stopped.findViewById(R.id.item_attend_training_btn).getVisibility());
		assertEquals(View.VISIBLE, stopped.findViewById(R.id.item_attend_training_stopped).getVisibility());
		assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.item_attend_training_btn).getVisibility());
		// the stopped row recycled for an open training shows its button again
		View reused = list.getAdapter().getView(0, stopped, list);
		assertEquals(View.VISIBLE, reused.findViewById(R.id.item_attend_training_btn).getVisibility());
		assertEquals(View.GONE, reused.findViewById(R.id.item_attend_training_stopped).getVisibility());
		// and TR01's row recycled for TR03, which has no image, no longer loads TR01's
		View noImage = list.getAdapter().getView(2, row(list, 0), list);
		// A null loading URI means no image load is pending for that ImageView.
		assertNull(ImageLoader.getInstance().getLoadingUriForView((ImageView) noImage.findViewById(R.id.item_attend_training_img)));

		row(list, 0).performClick();
		// The click stores the training's id before starting the detail screen, which reads it
		// from AppConfig and not from the intent.
		assertEquals("TR01", AppConfig.getTrainID(app));
		Intent intent = nextStarted(at);
		CourseDetailsActivity detail = Robolectric.buildActivity(CourseDetailsActivity.class, intent).setup().get();
		// The detail's views are read through the decor view once its theme shows the server's
		// title.
		waitFor(() -> "访问技巧入门培训".equals(text(detail.getWindow().getDecorView(), R.id.course_details_theme)));
		View root = detail.getWindow().getDecorView();
		assertEquals("姓名: 王老师", text(root, R.id.course_details_speaker_name));
		assertEquals("30人", text(root, R.id.course_details_limit_count));
		assertEquals("已报: 0人", text(root, R.id.course_details_have_person));
		// A training the user has not joined offers the join button, which starts the apply
		// screen.
		assertEquals("参加培训", text(root, R.id.course_details_btn));
		root.findViewById(R.id.course_details_btn).performClick();
		assertEquals("ImmediatelyApplyActivity", started(nextStarted(detail)));

		GridView gv = (GridView) root.findViewById(R.id.course_details_gv);
		assertEquals(2, gv.getAdapter().getCount());
		gv.getAdapter().getView(1, null, gv).findViewById(R.id.gv_item_course_iv).performClick();
		Intent big = nextStarted(detail);
		// The big-image screen gets the image's server-relative path.
		assertEquals("/images/train2.png", big.getStringExtra(BigImageActivity.EXTRA_ID));
		// created only: the image's load is still pending on the main looper
		BigImageActivity image = Robolectric.buildActivity(BigImageActivity.class, big).create().get();
		// The relative path is loaded with the server's base URL in front.
		assertTrue(ImageLoader.getInstance().getLoadingUriForView(image.image).startsWith(server.url() + "/images/train2.png"));
	}

	/** The apply screen for a training, its course filled in by 1014. */
	private ImmediatelyApplyActivity apply(String trainID, String title) {
		// The id must be stored before the build, because setup() loads the course for the stored
		// training at once.
		AppConfig.setTrainID(trainID, app);
		ImmediatelyApplyActivity a = Robolectric.buildActivity(ImmediatelyApplyActivity.class).setup().get();
		waitFor(() -> title.equals(text(a.getWindow().getDecorView(), R.id.apply_course_tv)));
		return a;
	}

	@Test
	public void applyChecksFormAndRegistersOnce() {
		logIn();
		ImmediatelyApplyActivity a = apply("TR01", "访问技巧入门培训");
		// TR01 asks for an ID number; TR03 below hides that row.
		assertEquals(View.VISIBLE, a.findViewById(R.id.apply_id_ll).getVisibility());
		// The checks run name, then phone, then ID number, so each click after a fix shows the
		// next refusal, and the fourth click registers.
		a.findViewById(R.id.immediately_apply_btn).performClick();
		waitForToast("姓名不能为空！");
		type(a, R.id.apply_name_et, "张小明");
		type(a, R.id.apply_phone_et, "12345");
		a.findViewById(R.id.immediately_apply_btn).performClick();
		waitForToast("请输入正确的手机号码");
		type(a, R.id.apply_phone_et, "13800000000");
		a.findViewById(R.id.immediately_apply_btn).performClick();
		waitForToast("身份证不能为空！");
		type(a, R.id.apply_id_et, "110101199001011234");
		a.findViewById(R.id.immediately_apply_btn).performClick();
		waitForToast("恭喜您，报名成功!");
		assertEquals("SuccessActivity", started(nextStarted(a)));

		ImmediatelyApplyActivity b = apply("TR03", "督导管理进阶");
		assertEquals(View.GONE, b.findViewById(R.id.apply_id_ll).getVisibility());
		// TR03 shows a cost of "50元".
		assertEquals("50元", text(b.getWindow().getDecorView(), R.id.apply_cost_tv));

		ImmediatelyApplyActivity again = apply("TR01", "访问技巧入门培训");
		type(again, R.id.apply_name_et, "张小明");
		type(again, R.id.apply_phone_et, "13800000000");
		type(again, R.id.apply_id_et, "110101199001011234");
		again.findViewById(R.id.immediately_apply_btn).performClick();
		// The first registration for TR01 stays on the server, so a second one with the same
		// details is refused.
		waitForToast("您已报名该培训，请勿重复报名！");
	}

	@Test
	public void myTrainingsListRegisteredOnes() {
		logIn();
		MyAttendTrainingActivity my = Robolectric.buildActivity(MyAttendTrainingActivity.class).setup().get();
		// The logged-in user has registered for one training.
		ListView list = list(my, R.id.my_attend_training_lv, 1);
		assertEquals("问卷质控实务", text(row(list, 0), R.id.item_attend_training_name));
		row(list, 0).performClick();
		Intent intent = nextStarted(my);
		// The row passes the list's name, which makes the detail hide its join button at 463.
		assertEquals("MyAttendTrainingActivity", intent.getStringExtra(CourseDetailsActivity.FROM_LIST_ACTIVITY));
		CourseDetailsActivity detail = Robolectric.buildActivity(CourseDetailsActivity.class, intent).setup().get();
		waitFor(() -> "问卷质控实务".equals(text(detail.getWindow().getDecorView(), R.id.course_details_theme)));
		assertEquals(View.GONE, detail.findViewById(R.id.course_details_btn).getVisibility());
	}

	@Test
	public void guideListsUserTypeAndOpensDetail() {
		logIn();
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		ListView list = list(guide, R.id.guide_lv, 2);
		View row = row(list, 1);
		assertEquals("如何提高问卷通过率", text(row, R.id.item_guide_title));
		// the row's image is the list image, not the content text
		assertTrue(ImageLoader.getInstance().getLoadingUriForView((android.widget.ImageView) row.findViewById(R.id.item_guide_img))
				.startsWith(server.url() + "/images/guide.png"));
		// Position 1 and id 1 select the second guide.
		list.performItemClick(row, 1, 1);
		assertEquals("GuideDetailActivity", started(nextStarted(guide)));
		// Built without the started intent, yet it shows the chosen guide, so the choice reaches
		// it by another way than the intent's extras.
		GuideDetailActivity detail = Robolectric.buildActivity(GuideDetailActivity.class).setup().get();
		waitFor(() -> "如何提高问卷通过率".equals(text(detail.getWindow().getDecorView(), R.id.guide_detail_title)));
		assertEquals("逐题核对答案，录音清晰，避免雷同作答。", text(detail.getWindow().getDecorView(), R.id.guide_detail_content));
	}

	@Test
	public void stepOneChecksFieldsAndPassesFormOn() throws Exception {
		InitiateTraining1Activity a = Robolectric.buildActivity(InitiateTraining1Activity.class).setup().get();
		int[] ids = {R.id.initiate_training1_theme, R.id.initiate_training1_content, R.id.initiate_training1_speaker,
				R.id.initiate_training1_begin_time, R.id.initiate_training1_end_time, R.id.initiate_training1_mode,
				R.id.initiate_training1_address, R.id.initiate_training1_before_name, R.id.initiate_training1_before_phone};
		// Nine fields get unique values, leaving only the persons count empty, which is enough for
		// the required-fields refusal.
		for (int id : ids) {
			type(a, id, "值" + id);
		}
		a.findViewById(R.id.initiate_training1_next).performClick();
		waitForToast("请填写完必填项！");
		type(a, R.id.initiate_training1_persons, "20");

		GridView gv = (GridView) a.findViewById(R.id.initiate_training1_gv);
		// Clicking the first cell with no view starts the gallery pick for a result.
		gv.performItemClick(null, 0, 0);
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		File photo = File.createTempFile("photo", ".png");
		// An empty temp file is enough here, since only its path is checked later.
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		assertEquals(2, gv.getAdapter().getCount());

		a.findViewById(R.id.initiate_training1_next).performClick();
		Intent next = nextStarted(a);
		assertEquals("InitiateTraining2Activity", started(next));
		// The count pins the whole set of extras passed to step two, so adding or dropping one
		// fails here.
		assertEquals(13, next.getExtras().size());
		assertEquals("20", next.getStringExtra(InitiateTraining2Activity.ENROLL_COUNT));
		String saved = app.getSharedPreferences("imagelist", 0).getString("Imagelist", "");
		// The picked paths are kept as one string under "Imagelist", which Utils.String2List turns
		// back into the list.
		assertEquals(List.of(photo.getPath()), Utils.String2List(saved));
	}

	@Test
	public void stepTwoUploadsPhotosThenStartsTraining() throws Exception {
		logIn();
		File photo = File.createTempFile("photo", ".png");
		// Real PNG bytes are copied so the upload can be compared byte for byte with what the
		// server serves.
		Files.copy(Path.of("stubs/images/train1.png"), photo.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		// The same file listed twice gives two uploads, which is why the detail's grid has 2
		// images at the end.
		ArrayList<String> photos = new ArrayList<String>(List.of(photo.getPath(), photo.getPath()));
		// commit writes at once, so the preference is in place before step two is built and reads
		// it.
		app.getSharedPreferences("imagelist", 0).edit().putString("Imagelist", Utils.List2String(photos)).commit();
		Bundle form = new Bundle();
		form.putString(InitiateTraining2Activity.TRAIN_TITLE, "新培训");
		form.putString(InitiateTraining2Activity.TRAIN_ER, "刘老师");
		InitiateTraining2Activity a = Robolectric.buildActivity(InitiateTraining2Activity.class,
				new Intent(app, InitiateTraining2Activity.class).putExtras(form)).setup().get();
		type(a, R.id.apply_course_et, "入门课");
		a.findViewById(R.id.initiate_training2_btn).performClick();
		// The cost is checked after the course, so this click is refused for the cost alone.
		waitForToast("报名费用不能为空！");
		type(a, R.id.apply_cost_et, "20");
		type(a, R.id.need_coin_et, "5");
		type(a, R.id.initiate_training2_et, "准时到场");
		a.findViewById(R.id.initiate_training2_btn).performClick();
		waitForToast("发起培训成功!");
		assertEquals("MyInitiateTrainingActivity", started(nextStarted(a)));

		MyInitiateTrainingActivity my = Robolectric.buildActivity(MyInitiateTrainingActivity.class).setup().get();
		// The created training is appended after the user's two earlier ones, at index 2, and
		// shows as under review.
		ListView list = list(my, R.id.my_initiate_training_lv, 3);
		TrainInfo created = (TrainInfo) list.getAdapter().getItem(2);
		assertEquals("新培训", text(row(list, 2), R.id.item_my_it_name));
		assertEquals("审核中", text(row(list, 2), R.id.item_my_it_status));
		// its row recycled for TR03, which has no image, no longer loads the photo
		View noImage = list.getAdapter().getView(0, row(list, 2), list);
		assertNull(ImageLoader.getInstance().getLoadingUriForView((ImageView) noImage.findViewById(R.id.item_my_it_iv)));
		// The training's image path is relative to the server, and its content must be the photo's
		// bytes.
		try (InputStream in = new URL(server.url() + created.getTrainImage()).openStream()) {
			assertArrayEquals(Files.readAllBytes(photo.toPath()), in.readAllBytes());
		}
		// Storing the new training's id and naming the list as the source opens its detail as the
		// list would.
		AppConfig.setTrainID(created.getTrainID(), app);
		Bundle from = new Bundle();
		from.putString(CourseDetailsActivity.FROM_LIST_ACTIVITY, "MyInitiateTrainingActivity");
		CourseDetailsActivity detail = Robolectric.buildActivity(CourseDetailsActivity.class,
				new Intent(app, CourseDetailsActivity.class).putExtras(from)).setup().get();
		waitFor(() -> "新培训".equals(text(detail.getWindow().getDecorView(), R.id.course_details_theme)));
		assertEquals(2, ((GridView) detail.findViewById(R.id.course_details_gv)).getAdapter().getCount());
	}

	@Test
	public void myStartedTrainingsOpenDetailThatStops() {
		logIn();
		MyInitiateTrainingActivity my = Robolectric.buildActivity(MyInitiateTrainingActivity.class).setup().get();
		ListView list = list(my, R.id.my_initiate_training_lv, 2);
		assertEquals("已通过", text(row(list, 0), R.id.item_my_it_status));
		assertEquals("审核中", text(row(list, 1), R.id.item_my_it_status));
		assertEquals("已报: 1人", text(row(list, 0), R.id.item_my_it_num));

		row(list, 0).performClick();
		// The row starts the detail for a result, and the recorded request is kept so the detail's
		// result can be handed back.
		ShadowActivity.IntentForResult forResult = shadowOf(my).getNextStartedActivityForResult();
		CourseDetailsActivity detail = Robolectric.buildActivity(CourseDetailsActivity.class, forResult.intent).setup().get();
		// Row 0 is TR03, so its detail offers the stop button.
		waitFor(() -> "督导管理进阶".equals(text(detail.getWindow().getDecorView(), R.id.course_details_theme)));
		assertEquals("终止培训", text(detail.getWindow().getDecorView(), R.id.course_details_btn));
		detail.findViewById(R.id.course_details_person_rl).performClick();
		assertEquals("RegistrationPersonnelActivity", started(nextStarted(detail)));
		detail.findViewById(R.id.course_details_btn).performClick();
		confirmPopup();
		waitForToast("终止培训成功！");
		assertTrue(detail.isFinishing());
		// A stop finishes the detail with RESULT_OK, which tells the list to refresh.
		assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());

		shadowOf(my).receiveResult(forResult.intent, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
		// After the refresh row 0's isStop is "2", which marks a stopped training.
		waitFor(() -> "2".equals(((TrainInfo) list.getAdapter().getItem(0)).getIsStop()));
	}

	@Test
	public void stopOnSecondRowStopsThatTrainingOnly() {
		logIn();
		MyInitiateTrainingActivity my = Robolectric.buildActivity(MyInitiateTrainingActivity.class).setup().get();
		ListView list = list(my, R.id.my_initiate_training_lv, 2);
		// Storing TR03, row 0's training, shows that the button stops its own row's training and
		// not the stored one.
		AppConfig.setTrainID("TR03", app);
		row(list, 1).findViewById(R.id.item_my_it_btn).performClick();
		assertEquals("确定终止该培训？", text(popup(), R.id.dialog_tips_tv));
		confirmPopup();
		waitForToast("终止培训成功！");
		waitFor(() -> "2".equals(((TrainInfo) list.getAdapter().getItem(1)).getIsStop()));
		// Row 0 keeps isStop "1".
		assertEquals("1", ((TrainInfo) list.getAdapter().getItem(0)).getIsStop());
		View stopped = row(list, 1);
		// A stopped row hides its stop button and shows the stopped marker; a recycled row must
		// undo both.
		assertEquals(View.GONE, stopped.findViewById(R.id.item_my_it_btn).getVisibility());
		assertEquals(View.VISIBLE, stopped.findViewById(R.id.item_my_it_stopped).getVisibility());
		View reused = list.getAdapter().getView(0, stopped, list);
		assertEquals(View.VISIBLE, reused.findViewById(R.id.item_my_it_btn).getVisibility());
		assertEquals(View.GONE, reused.findViewById(R.id.item_my_it_stopped).getVisibility());
	}

	@Test
	public void pullUpKeepsTrainingListsInPlace() {
		AttendTrainingActivity at = Robolectric.buildActivity(AttendTrainingActivity.class).setup().get();
		pullUpKeepsAdapter(at, list(at, R.id.attend_training_lv, 3));
		// The open-training list is checked before logging in; the other lists are the user's own.
		logIn();
		MyInitiateTrainingActivity my = Robolectric.buildActivity(MyInitiateTrainingActivity.class).setup().get();
		pullUpKeepsAdapter(my, list(my, R.id.my_initiate_training_lv, 2));
		MyAttendTrainingActivity attended = Robolectric.buildActivity(MyAttendTrainingActivity.class).setup().get();
		pullUpKeepsAdapter(attended, list(attended, R.id.my_attend_training_lv, 1));
		// The registration list is for the stored training, TR03, and uses the invited-record
		// layout's list id.
		AppConfig.setTrainID("TR03", app);
		RegistrationPersonnelActivity registered = Robolectric.buildActivity(RegistrationPersonnelActivity.class).setup().get();
		pullUpKeepsAdapter(registered, list(registered, R.id.invited_record_lv, 1));
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		pullUpKeepsAdapter(guide, list(guide, R.id.guide_lv, 2));
	}

	@Test
	public void registeredCountListsWhoRegistered() {
		logIn();
		MyInitiateTrainingActivity my = Robolectric.buildActivity(MyInitiateTrainingActivity.class).setup().get();
		ListView list = list(my, R.id.my_initiate_training_lv, 2);
		row(list, 0).findViewById(R.id.item_my_it_num).performClick();
		// Clicking the count stores the row's training, TR03, before starting the registration
		// list.
		assertEquals("TR03", AppConfig.getTrainID(app));
		assertEquals("RegistrationPersonnelActivity", started(nextStarted(my)));
		RegistrationPersonnelActivity people = Robolectric.buildActivity(RegistrationPersonnelActivity.class).setup().get();
		View row = row(list(people, R.id.invited_record_lv, 1), 0);
		assertEquals("李华", text(row, R.id.item_invited_record_name));
		// The content field shows the registrant's phone number.
		assertEquals("13900000001", text(row, R.id.item_invited_record_content));
		assertEquals("2025-06-01 10:20", text(row, R.id.item_invited_record_time));
	}
}
