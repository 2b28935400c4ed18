/*
 * Shows the sign-up success screen, with this activity as click listener for the back icon, a link
 * text and a contact text. Tapping the link opens whatever URI its text holds, and tapping the
 * contact opens the dialer. The back icon and the hardware back key both run the same three-call
 * sequence that returns to the equipment upgrades screen.
 */
package com.fentevio.daoyan;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentevio.daoyan.base.BaseActivity;

/**
 * 报名成功
 **/
public class SuccessActivity extends BaseActivity {

	private TextView tv_title;
	private ImageView iv_title_back;
	private TextView success_uri;
	private TextView success_contact;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_success);

		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("报名成功");

		iv_title_back = (ImageView) findViewById(R.id.iv_title_back);
		iv_title_back.setOnClickListener(this);

		success_uri = (TextView) findViewById(R.id.success_uri);
		success_uri.setOnClickListener(this);
		
		success_contact = (TextView) findViewById(R.id.success_contact);
		success_contact.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.success_uri:
			// The visible text itself is the target, so whatever text the layout shows decides
			// where the tap goes.
			Uri uri = Uri.parse(success_uri.getText().toString()); 
			 
			Intent intent = new Intent(Intent.ACTION_VIEW,uri); 
			 
			startActivity(intent);
			
			break;
		case R.id.success_contact:
			Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:13"));
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(i);
			
			break;

		case R.id.iv_title_back:
			finishAll();
			openActivity(EquipmentUpgradesActivity.class);
			outActivity();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finishAll();
			openActivity(EquipmentUpgradesActivity.class);
			outActivity();
			break;
		}
		// The back key still reaches the superclass handler after the return sequence, and every
		// other key goes straight there.
		return super.onKeyDown(keyCode, event);
	}

}
