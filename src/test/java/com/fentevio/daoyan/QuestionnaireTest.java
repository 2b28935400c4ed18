/*
 * Drives QuestionnaireActivity through questionnaire QS01 of project P01 under Robolectric by
 * tapping options, typing into their fields and pressing next or submit. It then checks the page
 * counter, the toasts, whether the activity is finishing and what the Rank store holds.
 * chooseProject writes the project, names and questionnaire id into AppConfig before every test,
 * ahead of any activity being built. Offline cases call download first so the store holds the
 * project, then clear the active network through the shadowed ConnectivityManager. Each helper
 * finds its view again on every call rather than keeping it.
 */
package com.fentevio.daoyan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fentevio.daoyan.db.Rank;
import com.fentevio.daoyan.entity.request.OptionArray;
import com.fentevio.daoyan.entity.request.SubmitQuesContent;
import com.fentevio.daoyan.entity.request.SubmitQuesRequest;
import com.fentevio.daoyan.global.AppConfig;
import com.fentevio.daoyan.stub.StubServer;

/**
 * The stand-in questionnaire QS01 of project P01: 1 single choice (A, B jumps to 3, C ends),
 * 2 multiple choice (2 to 3 options, A required with a text), 3 shown after 2B, 4 fill-in,
 * 5 optional fill-in shown after 2C.
 */
public class QuestionnaireTest extends AppTestCase {

	private final Application app = RuntimeEnvironment.getApplication();
	private final ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
	/**
	 * The network that is active when the test instance is built, kept so setOnline(true) can put
	 * it back after setOnline(false) has cleared it.
	 */
	private final NetworkInfo network = cm.getActiveNetworkInfo();
	/**
	 * Set by open, and every helper reads from the latest one, so after a second open the earlier
	 * activity is no longer reached.
	 */
	private QuestionnaireActivity activity;

	@Before
	public void chooseProject() {
		logIn();
		// Tests that switch to another commodity id set P01 back themselves before using it.
		AppConfig.setCommodityID("P01", app);
		AppConfig.setCommodityName("社区超市满意度调查", app);
		AppConfig.setEnterpriseName("惠民连锁超市", app);
		AppConfig.setQSMainID("QS01", app);
	}

	/** Opens the questionnaire at its first topic. */
	private void open() {
		// setup takes the activity through create, start and resume; open returns only once the
		// counter reads 1/5 and the options are laid out.
		activity = Robolectric.buildActivity(QuestionnaireActivity.class).setup().get();
		waitForPage("1/5");
	}

	/** Opens the questionnaire and answers topic 1 with A. */
	private void openAtTopic2() {
		open();
		// Option A has no jump, so next lands on 2/5; B would jump and C would end the
		// questionnaire.
		choose(0);
		next();
		waitForPage("2/5");
	}

	private void waitForPage(String page) {
		// Checking the counter alone could return before the option rows exist, and choose would
		// then find no child at the position it is given.
		waitFor(() -> page.equals(((TextView) activity.findViewById(R.id.questionnaire_page)).getText().toString())
				&& options().getChildCount() > 0);
	}

	private ListView options() {
		// The current topic is the first child of the questionnaire list. Before it is laid out,
		// an empty ListView is returned so callers see zero children instead of null.
		View topic = ((ListView) activity.findViewById(R.id.questionnaire_lv)).getChildAt(0);
		return topic == null ? new ListView(app) : (ListView) topic.findViewById(R.id.item_questionnaire_lv);
	}

	/** Taps the options at these positions (a second tap unticks a multiple choice). */
	private void choose(int... positions) {
		// Positions count laid-out option rows, so 0 is A. The click goes to the row's first
		// child, not to the row itself.
		for (int i : positions) {
			((ViewGroup) options().getChildAt(i)).getChildAt(0).performClick();
		}
	}

	private EditText field(int position) {
		// The field is the first child of the option row's third child, so this index path breaks
		// if the row layout changes.
		return (EditText) ((ViewGroup) ((ViewGroup) options().getChildAt(position)).getChildAt(2)).getChildAt(0);
	}

	/** Types the text into the option's field, one key at a time. */
	private void write(int position, String text) {
		for (char c : text.toCharArray()) {
			// The field is looked up again for each character, so every key arrives as its own
			// append; a two-character text gives two appends.
			field(position).append(String.valueOf(c));
		}
	}

	private void next() {
		activity.findViewById(R.id.questionnaire_next).performClick();
	}

	private Button submitButton() {
		return (Button) activity.findViewById(R.id.questionnaire_submit);
	}

	/** Fills the store as the project's download does. */
	private void download() {
		ResearchDetailActivity detail = Robolectric.buildActivity(ResearchDetailActivity.class).setup().get();
		View button = detail.findViewById(R.id.research_detail_download);
		// The click waits until the button has its listener, which happens once the detail screen
		// is ready. The download is for whatever commodity id AppConfig holds at that moment.
		waitFor(button::hasOnClickListeners);
		button.performClick();
	}

	private void setOnline(boolean online) {
		// A null active network is the offline state; passing the saved network restores the
		// earlier state.
		shadowOf(cm).setActiveNetworkInfo(online ? network : null);
	}

	@Test
	public void answersOnlineToTheEnd() {
		// The path is 1A, then 2 with A filled plus B and C, then 3A, then 30 typed into topic 4.
		// Topic 5, opened by 2C, is left empty, so submitting both succeeds and shows the skip
		// toast.
		openAtTopic2();
		choose(0);
		write(0, "淘宝");
		choose(1, 2);
		next();
		waitForPage("3/5");
		choose(0);
		next();
		waitForPage("4/5");
		write(0, "30");
		next();
		waitForPage("5/5");
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.questionnaire_next).getVisibility());
		assertEquals(View.VISIBLE, submitButton().getVisibility());
		submitButton().performClick();
		waitForToast("提交成功");
		assertTrue(ShadowToast.showedToast("跳过"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void savesOfflineAndSubmitsFromTheOfflineLibrary() {
		download();
		// Going offline after download means the whole questionnaire is read from the store.
		setOnline(false);
		openAtTopic2();
		choose(0);
		write(0, "淘宝");
		// Without 2B, topic 3 is restricted, so next skips from 2/5 straight to 4/5.
		choose(2);
		next();
		waitForPage("4/5");
		assertTrue(ShadowToast.showedToast("第3题受限不可回答，跳过！"));
		// a required fill-in typed and emptied again is still unanswered offline
		write(0, "3");
		field(0).setText("");
		next();
		assertEquals("请先完成当前问题", ShadowToast.getTextOfLatestToast());
		write(0, "30");
		next();
		waitForPage("5/5");
		// Offline, the submit button reads as save and its click writes the answers into the Rank
		// store.
		assertEquals("保 存", submitButton().getText().toString());
		submitButton().performClick();
		assertTrue(activity.isFinishing());
		List<SubmitQuesRequest> saved = new Rank(app).querySubmitQuesRequest("P01");
		assertEquals(1, saved.size());
		// The enterprise name saved with the request is the one chooseProject put into AppConfig.
		assertEquals("惠民连锁超市", saved.get(0).getEnterpriseName());

		// Once back online, the library lists the saved request under its commodity name. Its
		// submit button sends it, and on success it is gone from both the store and the adapter.
		setOnline(true);
		OfflineLibraryActivity library = Robolectric.buildActivity(OfflineLibraryActivity.class).setup().get();
		ListView rows = (ListView) library.findViewById(R.id.offline_library_lv);
		waitFor(() -> rows.getChildCount() == 1);
		assertEquals("社区超市满意度调查", ((TextView) rows.getChildAt(0).findViewById(R.id.item_offline_library_name)).getText().toString());
		rows.getChildAt(0).findViewById(R.id.item_offline_library_submit).performClick();
		waitForToast("提交成功");
		assertEquals(0, new Rank(app).querySubmitQuesRequest("P01").size());
		assertEquals(0, rows.getAdapter().getCount());
	}

	@Test
	public void requiredTopicAndLimitsOfItsOwn() {
		// Topic 1 is required, so next with nothing chosen stays on the page and shows the toast.
		open();
		next();
		assertEquals("请先完成当前问题", ShadowToast.getTextOfLatestToast());
		choose(0);
		next();
		waitForPage("2/5");
		choose(0);
		write(0, "淘宝");
		// On topic 2, A alone is below the minimum of two options.
		next();
		assertEquals("请至少选择2个选项", ShadowToast.getTextOfLatestToast());
		choose(1, 2, 3);
		next();
		assertEquals("请不要超过3个选项", ShadowToast.getTextOfLatestToast());
		choose(3);
		next();
		waitForPage("3/5");
		choose(0);
		next();
		waitForPage("4/5");
	}

	@Test
	public void requiredOptionMustBeChosenAndFilled() {
		// The checks run in order: first the missing required option A, then its empty text once A
		// is ticked. Only after both does next move on.
		openAtTopic2();
		choose(1, 2);
		next();
		assertEquals("未选择必填选项！", ShadowToast.getTextOfLatestToast());
		choose(0);
		next();
		assertEquals("必填选项未填写内容！", ShadowToast.getTextOfLatestToast());
		write(0, "淘宝");
		next();
		waitForPage("3/5");
	}

	@Test
	public void requiredOptionTextIsWhatItsFieldHoldsWhateverTheOrder() {
		// Typing before ticking must count as filled.
		openAtTopic2();
		write(0, "小红书");
		choose(0, 1);
		next();
		waitForPage("3/5");

		// A second openAtTopic2 replaces activity, so this half runs in a fresh questionnaire with
		// the ticking done before the typing.
		openAtTopic2();
		choose(0, 1);
		write(0, "得物");
		next();
		waitForPage("3/5");
	}

	/** Answers 1A, 2AB (3 shows), 3A, 4: topic 5, shown after 2C only, is then skipped at the end. */
	private void answerWithoutTopic5(String age) {
		// Topic 4 is the last one shown, so the final next ends the questionnaire: online it
		// submits and offline it saves. The age is typed into topic 4's field, and an empty string
		// leaves that topic unanswered.
		openAtTopic2();
		choose(0);
		write(0, "淘宝");
		choose(1);
		next();
		waitForPage("3/5");
		choose(0);
		next();
		waitForPage("4/5");
		write(0, age);
		next();
	}

	@Test
	public void restrictedTopicsFollowTheirOwnOptionsOnlineAndOffline() {
		// The same answers end with the submitting toast online and with the saving toast offline.
		// Offline they leave exactly one saved request.
		answerWithoutTopic5("30");
		waitForToast("提交成功");
		assertTrue(ShadowToast.showedToast("第5题受限不可回答，调查结束，正在提交！"));

		download();
		setOnline(false);
		answerWithoutTopic5("30");
		assertEquals("第5题受限不可回答，调查结束，正在保存！", ShadowToast.getTextOfLatestToast());
		assertEquals(1, new Rank(app).querySubmitQuesRequest("P01").size());
	}

	/** Downloads P01, changes one column of its stored rows and goes offline. */
	private void downloadThenGoOfflineWith(String table, String column, String value, String where, String id) {
		// download runs first so that the update changes rows it has just written. The change goes
		// straight into the table through Rank's helper.
		download();
		ContentValues values = new ContentValues();
		values.put(column, value);
		SQLiteDatabase db = new Rank(app).helper.getWritableDatabase();
		// where names the key column and id gives its value. For example, quesTopicList,
		// isRequired, 2, topicID, Q4 sets isRequired to 2 on topic Q4's row.
		db.update(table, values, where + "=?", new String[]{id});
		db.close();
		setOnline(false);
	}

	@Test
	public void emptyOptionalTopicBeforeARestrictedOneIsSavedOffline() {
		// With isRequired set to 2, topic 4 no longer has to be answered.
		downloadThenGoOfflineWith("quesTopicList", "isRequired", "2", "topicID", "Q4");
		answerWithoutTopic5("");
		assertTrue(ShadowToast.showedToast("跳过"));
		assertEquals("第5题受限不可回答，调查结束，正在保存！", ShadowToast.getTextOfLatestToast());
		// Topics 1 to 4 are saved, including the empty topic 4; topic 5 is not among them.
		assertEquals(4, new Rank(app).querySubmitQuesRequest("P01").get(0).getTopicList().size());
	}

	@Test
	public void projectsSharingAQuestionnaireStoreItsOptionsOnce() {
		// P02 and then P01 are downloaded while AppConfig still holds QS01. Topic 1 must then list
		// its three options once, not twice.
		AppConfig.setCommodityID("P02", app);
		download();
		AppConfig.setCommodityID("P01", app);
		download();
		setOnline(false);
		open();
		assertEquals(3, options().getAdapter().getCount());
	}

	@Test
	public void jumpGoesToItsTopicOnlineAndOffline() {
		// Option 1B jumps past topic 3, which is restricted, to 4/5. This must hold against the
		// server and again from the store.
		open();
		choose(1);
		next();
		waitForPage("4/5");
		assertTrue(ShadowToast.showedToast("第3题受限不可回答，跳过！"));

		download();
		setOnline(false);
		// The reset is needed so the second check cannot pass on the toast from the online run.
		ShadowToast.reset();
		open();
		choose(1);
		next();
		waitForPage("4/5");
		assertTrue(ShadowToast.showedToast("第3题受限不可回答，跳过！"));
	}

	@Test
	public void endOptionSubmitsAndARepeatWithinThreeMinutesStays() {
		// Option 1C ends the questionnaire at once and submits.
		open();
		choose(2);
		next();
		waitForToast("提交成功");
		assertTrue(activity.isFinishing());

		// Ending again within three minutes is refused with its toast, and the activity stays
		// open.
		open();
		choose(2);
		next();
		waitForToast("三分钟之内请勿重复提交");
		assertFalse(activity.isFinishing());
	}

	@Test
	public void offlineLibrarySubmitsOnlyItsOwnAnswers() {
		download();
		setOnline(false);
		open();
		choose(2);
		next();
		assertTrue(activity.isFinishing());
		// a second saved submission answering topic 1 otherwise
		SubmitQuesRequest other = new SubmitQuesRequest();
		other.setCommodityID("P01");
		other.setQSMainID("QS01");
		other.setMemberID("20250101000000");
		SubmitQuesContent content = new SubmitQuesContent();
		content.setTopicID("Q1");
		OptionArray option = new OptionArray();
		option.setTopicOptionID("Q1A");
		content.setOptionArray(new ArrayList<OptionArray>(List.of(option)));
		other.setTopicList(new ArrayList<SubmitQuesContent>(List.of(content)));
		new Rank(app).insertSubmitQuesRequest(other);

		setOnline(true);
		OfflineLibraryActivity library = Robolectric.buildActivity(OfflineLibraryActivity.class).setup().get();
		ListView rows = (ListView) library.findViewById(R.id.offline_library_lv);
		waitFor(() -> rows.getChildCount() == 2);
		// Submitting the first row must send and delete only that request, so the remaining one is
		// recognised by its member id.
		rows.getChildAt(0).findViewById(R.id.item_offline_library_submit).performClick();
		waitForToast("提交成功");
		List<SubmitQuesRequest> left = new Rank(app).querySubmitQuesRequest("P01");
		assertEquals(1, left.size());
		assertEquals("20250101000000", left.get(0).getMemberID());
	}

	/** In the stored questionnaire topic 1's options each take a text and topic 4 has a second blank. */
	@Test
	public void writtenChoicesAndBlanksKeepEachOptionsOwnText() {
		// Every Q1 option is marked as taking a text, and a second blank, Q4B with optionNumber 2,
		// is added to topic 4.
		downloadThenGoOfflineWith("qsTopicOptionArray", "isWrite", "1", "topicID", "Q1");
		SQLiteDatabase db = new Rank(app).helper.getWritableDatabase();
		ContentValues blank = new ContentValues();
		blank.put("topicID", "Q4");
		blank.put("topicOptionID", "Q4B");
		blank.put("optionNumber", "2");
		blank.put("isWrite", "1");
		blank.put("writeType", "1");
		db.insert("qsTopicOptionArray", null, blank);
		db.close();
		open();
		choose(0);
		write(0, "甲");
		// Topic 1 is single choice, so ticking B replaces A in the answer.
		choose(1);
		write(1, "乙");
		write(0, "丙");
		// Text typed into A's field afterwards does not change B's value.
		assertEquals("乙", activity.sQContent.getOptionArray().get(0).getOptionValue());
		// Ticking A again makes it the answer with everything its field holds, the first typing
		// and the later one together.
		choose(0);
		next();
		waitForPage("2/5");
		choose(0);
		write(0, "淘宝");
		choose(1);
		next();
		waitForPage("3/5");
		choose(0);
		next();
		waitForPage("4/5");
		write(0, "30");
		// Each blank of topic 4 keeps its own text, in option order.
		write(1, "40");
		next();
		List<SubmitQuesContent> saved = new Rank(app).querySubmitQuesRequest("P01").get(0).getTopicList();
		assertEquals("甲丙", saved.get(0).getOptionArray().get(0).getOptionValue());
		assertEquals(2, saved.get(3).getOptionArray().size());
		assertEquals("30", saved.get(3).getOptionArray().get(0).getOptionValue());
		assertEquals("40", saved.get(3).getOptionArray().get(1).getOptionValue());
	}

	/** In the stored questionnaire option 2D jumps to topic 4; a rebuilt row shows the tick its option has. */
	@Test
	public void multipleChoiceRowKeepsItsTickAndUntickingAJumpDropsIt() {
		// With 2D jumping to topic 4, tapping D twice ticks and then unticks it. That must drop
		// the jump, so next goes to 3/5 as 2A and 2B alone would.
		downloadThenGoOfflineWith("qsTopicOptionArray", "hrefTopicNumber", "4", "topicOptionID", "Q2D");
		openAtTopic2();
		choose(0);
		write(0, "淘宝");
		choose(1, 3, 3);
		ListView options = options();
		// Rows rebuilt by getView without a recycled view must show B ticked and D unticked.
		assertTrue(((CheckBox) options.getAdapter().getView(1, null, options).findViewById(R.id.check)).isChecked());
		assertFalse(((CheckBox) options.getAdapter().getView(3, null, options).findViewById(R.id.check)).isChecked());
		next();
		waitForPage("3/5");
	}

	/** The questionnaire's details (1037) arrive only after topic 1 has been answered. */
	@Test
	public void nextBeforeTheQuestionnaireDetailsArriveStaysInItsQuestionnaire() {
		CountDownLatch details = new CountDownLatch(1);
		// The stub server is replaced by one that holds back any reply whose body contains
		// QSMainName until the latch opens, waiting at most ten seconds.
		server.stop();
		server = new StubServer(0) {
			@Override
			public Response serve(IHTTPSession session) {
				Response reply = super.serve(session);
				try {
					// The body is read in full once so it can be inspected, and it is then served
					// again from a copy, because the original stream is used up.
					byte[] body = reply.getData().readAllBytes();
					// the 1037 reply waits until the test lets it go
					if (new String(body, StandardCharsets.UTF_8).contains("QSMainName")) {
						details.await(10, TimeUnit.SECONDS);
					}
					return newFixedLengthResponse(reply.getStatus(), reply.getMimeType(), new ByteArrayInputStream(body), body.length);
				} catch (IOException | InterruptedException e) {
					throw new AssertionError(e);
				}
			}
		};
		try {
			server.start();
		} catch (IOException e) {
			throw new AssertionError(e);
		}
		// The app is pointed at the new server before any activity is built.
		AppConfig.setServerUrl(server.url(), app);
		// Topic 1 and the step to 2/5 must work while the details are still held back. Releasing
		// the latch afterwards lets the held reply finish.
		openAtTopic2();
		details.countDown();
	}
}
