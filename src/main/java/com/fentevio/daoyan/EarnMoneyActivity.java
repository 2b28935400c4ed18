/*
 * Shows three earning tips as tappable rows, each of which opens MakeMoneyActivity on a chosen
 * page. Before opening it, every row clears the other open screens with finishAll.
 */
package com.fentevio.daoyan;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentevio.daoyan.base.BaseActivity;

/**
 * 赚钱攻略
 *
 */
public class EarnMoneyActivity extends BaseActivity
{
    private TextView tv_title;// 标题文字栏
    private ImageView iv_title_back;// 返回
    private TextView earn_money_recommend,earn_money_upgrade,earn_money_answer;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earn_money);

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("赚钱攻略");
        iv_title_back = (ImageView) findViewById(R.id.iv_title_back);
        iv_title_back.setOnClickListener(this);

        earn_money_recommend = (TextView)findViewById(R.id.earn_money_recommend);// 导盟招商
        earn_money_recommend.setOnClickListener(this);
        earn_money_upgrade = (TextView)findViewById(R.id.earn_money_upgrade);// 达人升级
        earn_money_upgrade.setOnClickListener(this);
        earn_money_answer = (TextView)findViewById(R.id.earn_money_answer);// 学堂答题
        earn_money_answer.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        // One bundle is used for every click, but only the branch taken writes the INDEX value it
        // passes on.
        Bundle bd = new Bundle();

        switch (v.getId())
        {
            case R.id.earn_money_recommend:// 导盟招商
                // Other open screens are closed before MakeMoneyActivity starts, so it opens on an
                // almost empty back stack.
                finishAll();
                // The INDEX values are 1 for this row, 2 for answering and 3 for upgrading; they
                // do not follow the on-screen order.
                bd.putInt(MakeMoneyActivity.INDEX, 1);
                openActivity(MakeMoneyActivity.class, bd);
                inActivity();
                break;
            case R.id.earn_money_upgrade:// 达人升级
                finishAll();
                bd.putInt(MakeMoneyActivity.INDEX, 3);
                openActivity(MakeMoneyActivity.class, bd);
                inActivity();
                break;
            case R.id.earn_money_answer:// 学堂答题
                finishAll();
                bd.putInt(MakeMoneyActivity.INDEX, 2);
                openActivity(MakeMoneyActivity.class, bd);
                inActivity();
                break;
            case R.id.iv_title_back:// 返回
                finish();
                outActivity();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The back key finishes with the exit animation and is then still passed to the
        // superclass.
        if (keyCode == event.KEYCODE_BACK)
        {
            finish();
            outActivity();
        }
        return super.onKeyDown(keyCode, event);
    }

}
