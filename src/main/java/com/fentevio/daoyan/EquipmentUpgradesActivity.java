/*
 * Acts as the "upgrade" tab of a four-tab bottom navigation. The back arrow is hidden and this
 * tab's icon and label are drawn in the selected style. Tapping any part of another tab (its
 * container, icon or label) opens that tab's activity and finishes this one. The body links to the
 * must-read guide and four training screens. Most of these open on top of this screen, but the
 * initiated-training list replaces it. The hardware back key returns to MainActivity instead of
 * leaving the task.
 */
package com.fentevio.daoyan;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentevio.daoyan.base.BaseActivity;

/**
 * 升级：培训与升级必看入口
 *
 */
public class EquipmentUpgradesActivity extends BaseActivity {
	private TextView tv_title;
	private ImageView iv_title_back;

	// 底部导航
	private LinearLayout bottom_ll_main, bottom_ll_make_money, bottom_ll_main_mine;
	private ImageView main_iv, make_money_iv, equipment_upgrades_iv, main_mine_iv;
	private TextView main, make_money, equipment_upgrades, main_mine;

	private TextView eu_to_be;// 升级必看
	private Button eu_attend_training_btn;// 参加培训
	private Button eu_my_attend_training_btn;// 我参加的培训
	private Button eu_initiate_training_btn;// 发起培训
	private Button eu_my_initiate_training_btn;// 我发起的培训

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_equipment_upgrades);

		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("升级");
		iv_title_back = (ImageView) findViewById(R.id.iv_title_back);
		// The back arrow is hidden because this is a top-level tab, and it gets no click listener.
		iv_title_back.setVisibility(View.GONE);

		bottom_ll_main = (LinearLayout) findViewById(R.id.bottom_ll_main);
		bottom_ll_main.setOnClickListener(this);
		bottom_ll_make_money = (LinearLayout) findViewById(R.id.bottom_ll_make_money);
		bottom_ll_make_money.setOnClickListener(this);
		bottom_ll_main_mine = (LinearLayout) findViewById(R.id.bottom_ll_main_mine);
		bottom_ll_main_mine.setOnClickListener(this);

		main_iv = (ImageView) findViewById(R.id.main_iv);
		main_iv.setOnClickListener(this);
		make_money_iv = (ImageView) findViewById(R.id.make_money_iv);
		make_money_iv.setOnClickListener(this);
		// This tab's own icon and label get no listener, so tapping the current tab does nothing.
		equipment_upgrades_iv = (ImageView) findViewById(R.id.equipment_upgrades_iv);
		main_mine_iv = (ImageView) findViewById(R.id.main_mine_iv);
		main_mine_iv.setOnClickListener(this);

		main = (TextView) findViewById(R.id.main);
		main.setOnClickListener(this);
		make_money = (TextView) findViewById(R.id.make_money);
		make_money.setOnClickListener(this);
		equipment_upgrades = (TextView) findViewById(R.id.equipment_upgrades);
		main_mine = (TextView) findViewById(R.id.main_mine);
		main_mine.setOnClickListener(this);

		// Marks this tab as selected; the other tabs keep the look set in the layout.
		equipment_upgrades_iv.setImageResource(R.drawable.equipment_upgrades);
		equipment_upgrades.setTextColor(resources.getColor(R.color.main_color));

		eu_to_be = (TextView) findViewById(R.id.eu_to_be);
		eu_to_be.setOnClickListener(this);
		eu_attend_training_btn = (Button) findViewById(R.id.eu_attend_training_btn);
		eu_attend_training_btn.setOnClickListener(this);
		eu_my_attend_training_btn = (Button) findViewById(R.id.eu_my_attend_training_btn);
		eu_my_attend_training_btn.setOnClickListener(this);
		eu_initiate_training_btn = (Button) findViewById(R.id.eu_initiate_training_btn);
		eu_initiate_training_btn.setOnClickListener(this);
		eu_my_initiate_training_btn = (Button) findViewById(R.id.eu_my_initiate_training_btn);
		eu_my_initiate_training_btn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.eu_to_be:
			openActivity(GuideActivity.class);
			inActivity();
			break;
		case R.id.eu_attend_training_btn:
			openActivity(AttendTrainingActivity.class);
			inActivity();
			break;
		case R.id.eu_my_attend_training_btn:
			openActivity(MyAttendTrainingActivity.class);
			inActivity();
			break;
		case R.id.eu_initiate_training_btn:
			openActivity(InitiateTraining1Activity.class);
			inActivity();
			break;
		case R.id.eu_my_initiate_training_btn:
			// 我发起的培训返回时重新打开本页
			openActivity(MyInitiateTrainingActivity.class);
			// Finishing here removes this screen from the stack, while the other three training
			// entries leave it underneath.
			finish();
			inActivity();
			break;
		// Each tab has three view IDs that share one case, so the whole tab area behaves as a
		// single button.
		case R.id.bottom_ll_main:
		case R.id.main_iv:
		case R.id.main:
			openActivity(MainActivity.class);
			finish();
			break;
		case R.id.bottom_ll_make_money:
		case R.id.make_money_iv:
		case R.id.make_money:
			openActivity(MakeMoneyActivity.class);
			finish();
			break;
		case R.id.bottom_ll_main_mine:
		case R.id.main_mine_iv:
		case R.id.main_mine:
			openActivity(MainMineActivity.class);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back behaves like tapping the main tab, and afterwards the event still reaches the
			// base class.
			openActivity(MainActivity.class);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
