/*
 * Shows a five-tab pager. Five title TextViews act as tabs, each with an underline View, above a
 * ViewPager whose five pages are separate inflations of the same layout_history_bill layout.
 * Tapping a tab only calls setCurrentItem. The page-change listener then recolours every tab and
 * toggles every underline, so the highlight follows the pager whether the user swipes or taps. The
 * back arrow and the hardware back key both finish the activity and call outActivity.
 */
package com.fentevio.daoyan;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentevio.daoyan.adapter.TopViewPagerAdapter;
import com.fentevio.daoyan.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的导演  历史账单
 */
public class HistoryBillActivity extends BaseActivity{
    private TextView tv_title;
    private ImageView iv_title_back;
    /**
     * Tab labels in pager order: iwer is page 0, qc is 1, supsor is 2, clerk is 3 and researcher
     * is 4. The switch in onPageSelected and the click listeners below both rely on this order.
     */
    private TextView history_bill_iwer,history_bill_qc,history_bill_supsor,history_bill_clerk,history_bill_researcher;
    private ViewPager history_bill_vp;
    /**
     * Underline indicators, paired one-to-one with the labels above. After any page selection,
     * exactly one of them is VISIBLE and the rest are GONE.
     */
    private View history_bill_iwer_v,history_bill_qc_v,history_bill_supsor_v,history_bill_clerk_v,history_bill_researcher_v;
    /**
     * Pages for the adapter. The tabs address pages by positions 0 to 4, so this list needs
     * exactly those five entries in that order.
     */
    private List<View> views = new ArrayList<View>();
    private TopViewPagerAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_bill);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("历史账单");
        iv_title_back = (ImageView) findViewById(R.id.iv_title_back);
        // Registers the activity itself as listener; the click is routed by view id in onClick
        // below.
        iv_title_back.setOnClickListener(this);
        history_bill_iwer = (TextView) findViewById(R.id.history_bill_iwer);
        history_bill_qc = (TextView) findViewById(R.id.history_bill_qc);
        history_bill_supsor = (TextView) findViewById(R.id.history_bill_supsor);
        history_bill_clerk = (TextView) findViewById(R.id.history_bill_clerk);
        history_bill_researcher = (TextView) findViewById(R.id.history_bill_researcher);
        history_bill_iwer_v = findViewById(R.id.history_bill_iwer_v);
        history_bill_qc_v = findViewById(R.id.history_bill_qc_v);
        history_bill_supsor_v = findViewById(R.id.history_bill_supsor_v);
        history_bill_clerk_v = findViewById(R.id.history_bill_clerk_v);
        history_bill_researcher_v = findViewById(R.id.history_bill_researcher_v);
        // Each page is a fresh inflation with no parent root, so the five pages are independent
        // view trees. With a null root, layout_ attributes on the layout's root element are not
        // applied at inflation.
        View layout_history_bill0 = getLayoutInflater().inflate(R.layout.layout_history_bill, null);
        views.add(layout_history_bill0);
        View layout_history_bill1 = getLayoutInflater().inflate(R.layout.layout_history_bill, null);
        views.add(layout_history_bill1);
        View layout_history_bill2 = getLayoutInflater().inflate(R.layout.layout_history_bill, null);
        views.add(layout_history_bill2);
        View layout_history_bill3 = getLayoutInflater().inflate(R.layout.layout_history_bill, null);
        views.add(layout_history_bill3);
        View layout_history_bill4 = getLayoutInflater().inflate(R.layout.layout_history_bill, null);
        views.add(layout_history_bill4);
        history_bill_vp = (ViewPager) findViewById(R.id.history_bill_vp);
        // The adapter is built only after all five pages have been added to the list it receives.
        adapter = new TopViewPagerAdapter(views);
        history_bill_vp.setAdapter(adapter);
        // This listener is the only code that styles the tabs. Before the first page change, the
        // highlight is whatever the layout declares.
        history_bill_vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageSelected(int position) {
                // Each case sets all five tabs, so the result does not depend on the previous
                // page. For example, swiping from page 1 to page 2 gives supsor main_color with
                // its underline VISIBLE, and resets iwer, qc, clerk and researcher to
                // text_black_dark with underlines GONE. A position outside 0 to 4 matches no case
                // and leaves the styling unchanged.
                switch (position) {
                    case 0:
                        history_bill_iwer.setTextColor(resources.getColor(R.color.main_color));
                        history_bill_iwer_v.setVisibility(View.VISIBLE);
                        history_bill_qc.setTextColor(resources.getColor(R.color.text_black_dark));
                        history_bill_qc_v.setVisibility(View.GONE);
                        history_bill_supsor.setTextColor(resources.getColor(R.color.text_black_dark));
                        history_bill_supsor_v.setVisibility(View.GONE);
                        history_bill_clerk.setTextColor(resources.getColor(R.color.text_black_dark));
                        history_bill_clerk_v.setVisibility(View.GONE);
                        history_bill_researcher.setTextColor(resources.getColor(R.color.text_black_dark));
                        history_bill_researcher_v.setVisibility(View.GONE);
                        break;
                    case 1:
                        history_bill_iwer.setTextColor(resources.getColor(R.color.text_black_dark));
                        history_bill_iwer_v.setVisibility(View.GONE);
                        history_bill_qc.setTextColor(resources.getColor(R.color.main_color));
                        history_bill_qc_v.setVisibility(View.VISIBLE);
                        history_bill_supsor.setTextColor(resources.getColor(R.color.text_black_dark));
                        history_bill_supsor_v.setVisibility(View.GONE);
                        history_bill_clerk.setTextColor(resources.getColor(R.color.text_black_dark));
                        history_bill_clerk_v.setVisibility(View.GONE);
                        history_bill_researcher.setTextColor(resources.getColor(R.color.text_black_dark));
                        history_bill_researcher_v.setVisibility(View.GONE);
                        break;
                    case 2:
                        history_bill_iwer.setTextColor(resources.getColor(R.color.text_black_dark));
                        history_bill_iwer_v.setVisibility(View.GONE);
                        history_bill_qc.setTextColor(resources.getColor(R.color.text_black_dark));
                        history_bill_qc_v.setVisibility(View.GONE);
                        history_bill_supsor.setTextColor(resources.getColor(R.color.main_color));
                        history_bill_supsor_v.setVisibility(View.VISIBLE);
                        history_bill_clerk.setTextColor(resources.getColor(R.color.text_black_dark));
                        history_bill_clerk_v.setVisibility(View.GONE);
                        history_bill_researcher.setTextColor(resources.getColor(R.color.text_black_dark));
                        history_bill_researcher_v.setVisibility(View.GONE);
                        break;
                    case 3:
                        history_bill_iwer.setTextColor(resources.getColor(R.color.text_black_dark));
                        history_bill_iwer_v.setVisibility(View.GONE);
                        history_bill_qc.setTextColor(resources.getColor(R.color.text_black_dark));
                        history_bill_qc_v.setVisibility(View.GONE);
                        history_bill_supsor.setTextColor(resources.getColor(R.color.text_black_dark));
                        history_bill_supsor_v.setVisibility(View.GONE);
                        history_bill_clerk.setTextColor(resources.getColor(R.color.main_color));
                        history_bill_clerk_v.setVisibility(View.VISIBLE);
                        history_bill_researcher.setTextColor(resources.getColor(R.color.text_black_dark));
                        history_bill_researcher_v.setVisibility(View.GONE);
                        break;
                    case 4:
                        history_bill_iwer.setTextColor(resources.getColor(R.color.text_black_dark));
                        history_bill_iwer_v.setVisibility(View.GONE);
                        history_bill_qc.setTextColor(resources.getColor(R.color.text_black_dark));
                        history_bill_qc_v.setVisibility(View.GONE);
                        history_bill_supsor.setTextColor(resources.getColor(R.color.text_black_dark));
                        history_bill_supsor_v.setVisibility(View.GONE);
                        history_bill_clerk.setTextColor(resources.getColor(R.color.text_black_dark));
                        history_bill_clerk_v.setVisibility(View.GONE);
                        history_bill_researcher.setTextColor(resources.getColor(R.color.main_color));
                        history_bill_researcher_v.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        // Tab clicks only move the pager. The colours change when the pager reports the new page
        // through onPageSelected.
        history_bill_iwer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                history_bill_vp.setCurrentItem(0);
            }
        });
        history_bill_qc.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                history_bill_vp.setCurrentItem(1);
            }
        });
        history_bill_supsor.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                history_bill_vp.setCurrentItem(2);
            }
        });
        history_bill_clerk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                history_bill_vp.setCurrentItem(3);
            }
        });
        history_bill_researcher.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                history_bill_vp.setCurrentItem(4);
            }
        });
    }
    /**
     * Receives clicks from views that registered the activity as listener; here only the back
     * arrow is handled.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back:
                finish();
                outActivity();
                break;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the activity and still passes the event on to super.onKeyDown, so
        // the default back handling runs after finish().
        if ( keyCode == KeyEvent.KEYCODE_BACK ) {
            finish();
            outActivity();
        }
        return super.onKeyDown(keyCode, event);
    }
}
