/*
 * Collects the first page of a training event form plus a list of picked photo paths, and hands
 * both to the second step. onCreate wires the form fields, the title back arrow and a photo grid
 * whose adapter shares the images list. Tapping the grid cell at index images.size() opens the
 * system gallery, and onActivityResult turns the returned content URI into a file path, appends it
 * and refreshes the grid. Pressing next checks ten required fields, stores the photo list in the
 * "imagelist" SharedPreferences, and passes every text field in a Bundle to
 * InitiateTraining2Activity.
 */
package com.fentevio.daoyan;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentevio.daoyan.adapter.GridViewAdapter;
import com.fentevio.daoyan.base.BaseActivity;
import com.fentevio.daoyan.ky.utils.StringUtil;
import com.fentevio.daoyan.ky.utils.ToastUtil;
import com.fentevio.daoyan.utils.Utils;
import com.fentevio.daoyan.view.InScrollGridView;

import java.io.IOException;
import java.util.ArrayList;

/**
 * 发起培训（第一步）
 *
 */
public class InitiateTraining1Activity extends BaseActivity {

	/**
	 * Request code that onActivityResult matches, so only results from this gallery pick are
	 * appended to images.
	 */
	private static final int REQUEST_PICK_PHOTO = 1;

	private TextView tv_title;
	private ImageView iv_title_back;

	private EditText initiate_training1_theme;// 培训主题
	private EditText initiate_training1_content;// 培训内容
	private EditText initiate_training1_speaker;// 主讲人
	private EditText initiate_training1_speakerinfo;// 主讲人介绍
	private EditText initiate_training1_begin_time;// 开始时间
	private EditText initiate_training1_end_time;// 结束时间
	private EditText initiate_training1_mode;// 培训方式
	private EditText initiate_training1_address;// 详细地址
	private EditText initiate_training1_before_name;// 前期联系人
	private EditText initiate_training1_before_phone;// 前期电话
	private EditText initiate_training1_after_name;// 后期联系人
	private EditText initiate_training1_after_phone;// 后期电话
	private EditText initiate_training1_persons;// 名额
	private Button initiate_training1_next;// 下一步

	/**
	 * Grid of picked photos. Its adapter is given the images list object itself, so appending to
	 * images and then calling setList keeps the grid and the list in step.
	 */
	private InScrollGridView initiate_training1_gv;// 培训照片
	private GridViewAdapter gvAdapter;
	/**
	 * 图片地址集合
	 */
	private ArrayList<String> images = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_initiate_training1);

		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("发起培训");
		iv_title_back = (ImageView) findViewById(R.id.iv_title_back);
		iv_title_back.setOnClickListener(this);

		initiate_training1_theme = (EditText) findViewById(R.id.initiate_training1_theme);
		initiate_training1_content = (EditText) findViewById(R.id.initiate_training1_content);
		initiate_training1_speaker = (EditText) findViewById(R.id.initiate_training1_speaker);
		initiate_training1_speakerinfo = (EditText) findViewById(R.id.initiate_training1_speakerinfo);
		initiate_training1_begin_time = (EditText) findViewById(R.id.initiate_training1_begin_time);
		initiate_training1_end_time = (EditText) findViewById(R.id.initiate_training1_end_time);
		initiate_training1_mode = (EditText) findViewById(R.id.initiate_training1_mode);
		initiate_training1_address = (EditText) findViewById(R.id.initiate_training1_address);
		initiate_training1_before_name = (EditText) findViewById(R.id.initiate_training1_before_name);
		initiate_training1_before_phone = (EditText) findViewById(R.id.initiate_training1_before_phone);
		initiate_training1_after_name = (EditText) findViewById(R.id.initiate_training1_after_name);
		initiate_training1_after_phone = (EditText) findViewById(R.id.initiate_training1_after_phone);
		initiate_training1_persons = (EditText) findViewById(R.id.initiate_training1_persons);
		initiate_training1_next = (Button) findViewById(R.id.initiate_training1_next);
		initiate_training1_next.setOnClickListener(this);

		initiate_training1_gv = (InScrollGridView) findViewById(R.id.initiate_training1_gv);
		// The adapter receives the same list that onActivityResult later appends to. Nothing else
		// ever replaces that list.
		gvAdapter = new GridViewAdapter(mContext, images);
		initiate_training1_gv.setAdapter(gvAdapter);
		initiate_training1_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 最后一格为添加按钮（满6张时不显示）
				if (position == images.size()) {
					// Only a tap on the cell whose position equals images.size() opens the
					// gallery; taps on other cells are ignored. Example: with two photos, cells 0
					// and 1 are photos and only a tap on cell 2 starts the pick.
					Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					startActivityForResult(intent, REQUEST_PICK_PHOTO);
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_title_back:
			finish();
			outActivity();
			break;
		case R.id.initiate_training1_next:
			// Only the ten fields used in the required check are read here. The speaker
			// introduction and the after-stage name and phone are read straight into the Bundle,
			// so they may be left empty.
			String trainTitle = initiate_training1_theme.getText().toString();
			String trainMessage = initiate_training1_content.getText().toString();
			String trainer = initiate_training1_speaker.getText().toString();
			String trainBegin = initiate_training1_begin_time.getText().toString();
			String trainEnd = initiate_training1_end_time.getText().toString();
			String trainMethod = initiate_training1_mode.getText().toString();
			String trainAddress = initiate_training1_address.getText().toString();
			String ciBeforeName = initiate_training1_before_name.getText().toString();
			String ciBefore = initiate_training1_before_phone.getText().toString();
			String enrollCount = initiate_training1_persons.getText().toString();
			// 必填项
			if (StringUtil.isEmpty(trainTitle) || StringUtil.isEmpty(trainMessage) || StringUtil.isEmpty(trainer)
					|| StringUtil.isEmpty(trainBegin) || StringUtil.isEmpty(trainEnd) || StringUtil.isEmpty(trainMethod)
					|| StringUtil.isEmpty(trainAddress) || StringUtil.isEmpty(ciBeforeName) || StringUtil.isEmpty(ciBefore)
					|| StringUtil.isEmpty(enrollCount)) {
				// The break leaves the switch before anything is saved or opened, so the user
				// stays on the form with their entries intact.
				ToastUtil.showToast(mContext, "请填写完必填项！");
				break;
			}
			// 保存图片地址，供下一步上传
			SharedPreferences mySharedPreferences = mContext.getSharedPreferences("imagelist", Activity.MODE_PRIVATE);
			try {
				// commit writes before returning, so the stored value is in place before
				// openActivity starts the next screen.
				mySharedPreferences.edit().putString("Imagelist", Utils.List2String(images)).commit();
			} catch (IOException e) {
				e.printStackTrace();
			}
			Bundle bd = new Bundle();
			// The keys are InitiateTraining2Activity's own constants, so both screens use the same
			// names. CI_BEDORE carries the before-stage contact phone.
			bd.putString(InitiateTraining2Activity.TRAIN_TITLE, trainTitle);
			bd.putString(InitiateTraining2Activity.TRAIN_ER, trainer);
			bd.putString(InitiateTraining2Activity.TRAIN_MSG, trainMessage);
			bd.putString(InitiateTraining2Activity.TRAIN_SPECIAL_MSG, initiate_training1_speakerinfo.getText().toString());
			bd.putString(InitiateTraining2Activity.TRAIN_BEGIN, trainBegin);
			bd.putString(InitiateTraining2Activity.TRAIN_END, trainEnd);
			bd.putString(InitiateTraining2Activity.TRAIN_METHOD, trainMethod);
			bd.putString(InitiateTraining2Activity.TRAIN_ADDRESS, trainAddress);
			bd.putString(InitiateTraining2Activity.CI_BEFORE_NAME, ciBeforeName);
			bd.putString(InitiateTraining2Activity.CI_BEDORE, ciBefore);
			bd.putString(InitiateTraining2Activity.CI_AFTER_NAME, initiate_training1_after_name.getText().toString());
			bd.putString(InitiateTraining2Activity.CI_AFTER, initiate_training1_after_phone.getText().toString());
			bd.putString(InitiateTraining2Activity.ENROLL_COUNT, enrollCount);
			openActivity(InitiateTraining2Activity.class, bd);
			inActivity();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Handles the back key the same way as the title arrow. super.onKeyDown still receives the
		// event afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			outActivity();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled picks (resultCode not RESULT_OK) and a null data Intent are ignored.
		if (requestCode == REQUEST_PICK_PHOTO && resultCode == RESULT_OK && data != null) {
			// 相册返回的图片转为文件路径
			Uri uri = data.getData();
			// uri.getPath() is the fallback path, used when the query returns no cursor or no row.
			// It is the URI's path part, not necessarily a file on disk.
			String path = uri.getPath();
			// Queries the MediaStore DATA column for the picked item. Index 0 in getString is that
			// single projected column.
			Cursor cursor = getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					path = cursor.getString(0);
				}
				// The cursor is closed whether or not a row was found.
				cursor.close();
			}
			// Each pick appends one path with no duplicate check, so picking the same image twice
			// adds it twice.
			images.add(path);
			// Hands the same list back to the adapter so the grid redraws with the new photo.
			gvAdapter.setList(images);
		}
	}
}
