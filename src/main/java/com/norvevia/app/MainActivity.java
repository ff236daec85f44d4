package com.norvevia.app;

import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.norvevia.app.base.BaseActivity;
import com.norvevia.app.utils.SPManager;
import com.norvevia.app.utils.jpush.TagAliasOperatorHelper;
import com.norvevia.app.model.fragment.FillFragment;
import com.norvevia.app.model.fragment.MineFragment;
import com.norvevia.app.model.fragment.OrderFragment;

import common.navigation.BottomNavUtils;

/**
 * 首页：底部导航切换 下单 / 订单 / 我的 三个页面。
 * Fragments are created on first use and then only shown or hidden, so each keeps its state.
 * Results of fragment.startActivityForResult reach the fragment through the fragment manager;
 * nothing has to be forwarded here.
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.bottom_navigation)
    BottomNavigationView bottomNavigation;

    /**
     * Index i of this array is tab i in showFragment and newFragment: 0 fill, 1 order, 2 mine.
     * Reordering it changes which fragment each tab gets.
     */
    private static final String[] TAGS = {"tab_fill", "tab_order", "tab_mine"};

    @Override
    public int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        BottomNavUtils.disableShiftMode(bottomNavigation);
        bottomNavigation.setOnNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.nav_order:
                    showFragment(1);
                    break;
                case R.id.nav_mine:
                    showFragment(2);
                    break;
                // Any unknown item id also falls back to the fill tab.
                case R.id.nav_fill:
                default:
                    showFragment(0);
                    break;
            }
            // Returning true lets the tapped item show as selected.
            return true;
        });
        // The first tab is shown directly, since setting the listener fires no selection.
        showFragment(0);
        // 注册推送别名，退出登录时按同样的 "mk_prod_" + uid 删除
        if (!StringUtils.isEmpty(MyApplication.getToken())) {
            TagAliasOperatorHelper.TagAliasBean bean = new TagAliasOperatorHelper.TagAliasBean();
            bean.setAlias("mk_prod_" + SPManager.getInstance().getUID());
            bean.setAction(TagAliasOperatorHelper.ACTION_SET);
            bean.setAliasAction(true);
            // sequence++ gives every request its own number before the counter moves on.
            TagAliasOperatorHelper.getInstance().handleAction(MyApplication.getContext(), TagAliasOperatorHelper.sequence++, bean);
        }
    }

    /**
     * Shows the tab at index and hides the others; a tab's fragment is added the first time.
     * commitNow runs at once, so a fast second tap finds the fragment already added.
     */
    private void showFragment(int index) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < TAGS.length; i++) {
            Fragment fragment = fm.findFragmentByTag(TAGS[i]);
            if (i == index) {
                // Null means this tab was never added; adding it once keeps a single fragment per
                // tag.
                if (fragment == null) {
                    ft.add(R.id.fl_container, newFragment(i), TAGS[i]);
                } else {
                    ft.show(fragment);
                }
            } else if (fragment != null) {
                ft.hide(fragment);
            }
        }
        // commitNow cannot be combined with addToBackStack, so tab switches never enter the back
        // stack.
        ft.commitNow();
    }

    /**
     * FillFragment gets no arguments, so it opens in add mode.
     */
    private Fragment newFragment(int index) {
        // Any index other than 1 or 2 builds a FillFragment.
        switch (index) {
            case 1:
                return new OrderFragment();
            case 2:
                return new MineFragment();
            default:
                return new FillFragment();
        }
    }
}
