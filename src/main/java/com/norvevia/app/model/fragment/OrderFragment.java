/*
 * Shows the order page: a toolbar with message and support buttons, and a tab strip over a
 * ViewPager holding three OrderStateFragment pages for pending, in-transit and complete orders. A
 * static initializer starts an update check once, when the class first loads. setTabWidth sizes
 * and spaces each tab after layout by reading the tab's text view through reflection. The title
 * and page lists are dropped in onDestroy.
 */
package com.norvevia.app.model.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvevia.app.MyApplication;
import com.norvevia.app.R;
import com.norvevia.app.base.BaseFragment;
import com.norvevia.app.model.fragment.adapter.FragOrderStateAdapter;
import com.norvevia.app.model.fragment.order.OrderStateFragment;
import com.norvevia.app.utils.JumpUtils;
import com.norvevia.app.utils.updateversion.Parser;
import com.norvevia.app.utils.updateversion.UpDataCheckWorker;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.lzh.framework.updatepluginlib.UpdateBuilder;

public class OrderFragment extends BaseFragment {

    @BindView(R.id.tab)
    TabLayout tab;

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * The titles and pages must stay in the same index order, because the adapter receives both
     * lists.
     */
    private List<String> listTable;
    private List<Fragment> listFragment;

    @BindView(R.id.ib_toolbar_left)
    ImageButton ibToolbarLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.ib_toolbar_right)
    ImageButton ibMsg;
    @BindView(R.id.ib_toolbar_right2)
    ImageButton ibKefu;

    // 初始化版本更新配置
    static {
        // This runs once when the class is first loaded, not for each fragment instance, and
        // check() starts the update check at that moment.
        UpdateBuilder.create().setUrl("https://api.courier.example/").setCheckWorker(UpDataCheckWorker.class).setUpdateParser(new Parser()).check();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.frag_order;
    }

    @Override
    protected void initView() {
        intTab();
    }

    private void intTab() {
        setTabWidth(tab, 60);
        ibKefu.setVisibility(View.VISIBLE);
        ibMsg.setVisibility(View.VISIBLE);
        ibKefu.setImageResource(R.mipmap.fill_ic_kefu);
        ibMsg.setImageResource(R.mipmap.fill_ic_msg);
        // The left toolbar button is hidden on this page.
        ibToolbarLeft.setVisibility(View.GONE);
        tvToolbarTitle.setText(R.string.order_inquiry);

        listTable = new ArrayList<>();
        listFragment = new ArrayList<>();

        listTable.add(getString(R.string.order_pending));
        listTable.add(getString(R.string.order_in_transit));
        listTable.add(getString(R.string.order_complete));

        // The page order here must match the title order above.
        listFragment.add(OrderStateFragment.getInstance("pending_order"));
        listFragment.add(OrderStateFragment.getInstance("in_transit_order"));
        listFragment.add(OrderStateFragment.getInstance("complete_order"));

        FragOrderStateAdapter adapter = new FragOrderStateAdapter(getChildFragmentManager(), listFragment, listTable);
        viewPager.setAdapter(adapter);
        // setTabWidth was called earlier, but its work is posted, so it runs after this line has
        // created the tabs from the adapter.
        tab.setupWithViewPager(viewPager);
    }

    public static void setTabWidth(TabLayout tabLayout, int margin) {
        // Posting delays the resizing until the tab views exist and may have been laid out.
        tabLayout.post(() -> {
            try {
                // 获取整个tab容器
                LinearLayout navigationTabContainer = (LinearLayout) tabLayout.getChildAt(0);
                // 循环设置tab标签宽度
                for (int i = 0; i < navigationTabContainer.getChildCount(); i++) {
                    //获取单个tab标签界面
                    View tabItem = navigationTabContainer.getChildAt(i);
                    // 通过反射获取TextView得到宽度
                    Field field = tabItem.getClass().getDeclaredField("mTextView");
                    field.setAccessible(true);
                    TextView textView = (TextView) field.get(tabItem);
                    //清除内边距再测量
                    tabItem.setPadding(0, 0, 0, 0);
                    // 设置tab标签宽度
                    int width = textView.getWidth();
                    if (width == 0) {
                        // An unmeasured text view reports width 0; measure(0, 0) passes
                        // UNSPECIFIED in both directions and gives the text's natural width.
                        textView.measure(0, 0);
                        width = textView.getMeasuredWidth();
                    }
                    // 按屏幕宽度计算tab左右间距
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabItem.getLayoutParams();
                    params.width = width;
                    // Each tab gets a third of the screen width, and the space left after the text
                    // is split by three using integer division. For example, a 1080 px screen and
                    // 150 px of text give (360 - 150) / 3 = 70 px on each side. Text wider than a
                    // third of the screen gives a negative margin.
                    int tempMargin = (MyApplication.getScreenWidth() / 3 - width) / 3;
                    params.leftMargin = tempMargin;
                    params.rightMargin = tempMargin;
                    tabItem.setLayoutParams(params);
                    tabItem.invalidate();
                }
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Only the two right-side toolbar buttons are handled here.
     */
    @OnClick({R.id.ib_toolbar_right, R.id.ib_toolbar_right2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_toolbar_right:
                JumpUtils.jump2MessageActivity(mActivity);
                break;
            case R.id.ib_toolbar_right2:
                JumpUtils.jump2WebViewActivity(mActivity, "app.v1.user.customerServiceUrl");
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the lists releases the page fragments held by this fragment.
        if (listTable != null) {
            listTable = null;
        }
        if (listFragment != null) {
            listFragment = null;
        }
    }
}
