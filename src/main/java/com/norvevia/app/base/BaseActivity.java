/*
 * Base screen that builds its layout, optionally wraps one view in a status container, binds
 * views, registers itself with the activity stack, styles the status bar, and then hands control
 * to the subclass through initView. Subclasses supply the layout id and initView, and can override
 * the status-view id, the status bar switch and the refresh, load-more and retry hooks. Once
 * initRefresh stores a SmartRefreshLayout, the finish helpers act on it; until then they do
 * nothing. Analytics page timing follows onResume and onPause, keyed by TAG.
 */
package com.norvevia.app.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.norvevia.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;

import common.multstatus.MSMultStatusView;
import common.util.ActivityStack;
import common.widget.dialog.WaitProgressDialog;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends RxAppCompatActivity {
    public String TAG;
    public WaitProgressDialog waitProgressDialog;

    public boolean isBind;
    public Unbinder unbinder;
    public ImmersionBar mImmersionBar;
    public ViewGroup rootView;
    public MSMultStatusView msMultStatusView;
    public SmartRefreshLayout refreshLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Sets the enter animation; onBackPressed sets the matching exit animation in the other
        // direction.
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        super.onCreate(savedInstanceState);
        // The simple class name, so each subclass reports under its own page name in onResume and
        // onPause.
        TAG = getClass().getSimpleName();
        // Portrait is locked before any layout is inflated or shown.
        doBeforeSetcontentView();
        // Inflated with no parent, so it can be searched and rewrapped before it becomes the
        // content view.
        rootView = (ViewGroup) getLayoutInflater().inflate(getContentViewId(), null);
        // A return of 0 or a negative value skips wrapping, and msMultStatusView stays null.
        if (setNeedMultStatusViewId() > 0) {
            initMultStatusView();
        }
        setContentView(rootView);
        // Binding follows setContentView because it looks views up through the activity. The
        // wrapped view is moved rather than recreated, so bound fields still reach it.
        unbinder = ButterKnife.bind(this);
        ActivityStack.getInstance().pushActivity(this);
        if (isImmersionBarEnabled()) {  //初始化沉浸栏，不使用时重写返回false
            initImmersionBar();
        }
        // Runs last, so a subclass sees bound views, the status wrapper and the status bar already
        // set up.
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().removeActivity(this);
        // isBind guards the EventBus unregister, and is reset so a second pass does not unregister
        // again.
        if (isBind) {
            EventBus.getDefault().unregister(this);
            isBind = false;
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Uses the same switch as onCreate, so the bar is only destroyed when it was initialised.
        if (isImmersionBarEnabled()) {//销毁沉浸栏
            ImmersionBar.with(this).destroy();
        }
    }

    @Override
    public void onBackPressed() {
        // super runs first, then the keyboard is hidden and the exit animation applied.
        super.onBackPressed();
        KeyboardUtils.hideSoftInput(this);//关闭键盘
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired in reverse order in onPause: onPause, then onPageEnd.
        MobclickAgent.onPageStart(TAG);   //统计页面
        MobclickAgent.onResume(this);   //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(TAG);
    }

    private void doBeforeSetcontentView() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//竖屏锁定
    }

    public abstract int getContentViewId();

    public abstract void initView();

    /**
     * Returning false skips both the setup in onCreate and the teardown in onDestroy.
     */
    public boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * 初始化沉浸栏
     */
    public void initImmersionBar() {
        // White status bar with dark icons; fitsSystemWindows keeps content from being drawn under
        // the bar.
        mImmersionBar = ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                .statusBarColor(R.color.color_FFFFFF)
                .statusBarDarkFont(true, 0.2f);

        mImmersionBar.init();
    }

    /**
     * 获取当前页面的根布局
     */
    public ViewGroup getRootView() {
        return rootView;
    }

    /**
     * 初始化刷新
     *
     * @param refreshLayout
     */
    public void initRefresh(SmartRefreshLayout refreshLayout) {
        // Kept so the finish methods can reach the layout; pull and load-more gestures are routed
        // to refreshData and loadMore.
        this.refreshLayout = refreshLayout;
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMore();
            }
        });
    }

    /**
     * 刷新
     */
    public void refreshData() {

    }

    /**
     * 刷新成功停止刷新
     */
    public void finishRefresh() {
        finishRefresh(true);
    }

    /**
     * 刷新停止刷新
     */
    public void finishRefresh(boolean success) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(success);
            // A successful refresh clears the no-more-data state set by finishLoadMoreWithNoData,
            // so load-more works again on the new list. A failed refresh keeps it.
            if (success && refreshLayout.isNoMoreData()) {
                refreshLayout.setNoMoreData(false);
            }
        }
    }

    /**
     * 加载更多
     */
    public void loadMore() {

    }

    /**
     * 加载成功停止加载
     */
    public void finishLoadMore() {
        finishLoadMore(true);
    }

    /**
     * 加载停止加载
     */
    public void finishLoadMore(boolean success) {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore(success);
        }
    }

    /**
     * 没有更多，不会再次触发加载更多事件
     */
    public void finishLoadMoreWithNoData() {
        // After this, load-more stays off until a successful finishRefresh clears the flag.
        if (refreshLayout != null) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * 显示ProgressDialog
     */
    public void showProgress() {
        // Each call makes a new dialog and replaces the reference, so a dialog still showing is
        // closed first; dismissProgress then closes the one on screen.
        dismissProgress();
        waitProgressDialog = new WaitProgressDialog(this);
        waitProgressDialog.show();
    }

    /**
     * 关闭ProgressDialog
     */
    public void dismissProgress() {
        if (waitProgressDialog != null) {
            waitProgressDialog.dismiss();
        }
    }

    /**
     * 吐丝短
     *
     * @param message
     */
    public void showShortToast(String message) {
        ToastUtils.showShort(message);
    }

    public void showShortToast(int strResId) {
        ToastUtils.showShort(strResId);
    }

    public void showLongToast(int strResId) {
        ToastUtils.showLong(strResId);
    }

    public void showLongToast(String message) {
        ToastUtils.showLong(message);
    }

    /**
     * 用于多状态显示功能
     * 需要多状态显示的module
     * 1.继承BaseActivity/BaseFragment
     * 2.重写setNeedMultStatusViewId(),必须返回当前需要显示loading的ViewId(initView方法中不要findViewById,传id)
     * 4.如有需要重写onStatusViewClickRetry事件
     */
    public int setNeedMultStatusViewId() {
        // The default of 0 means no wrapping. Return a view id from the layout to turn it on.
        return 0;
    }

    public void initMultStatusView() {
        // If the id is not in the layout, nothing is wrapped and every show method does nothing.
        View view = rootView.findViewById(setNeedMultStatusViewId());
        if (view != null) {
            ViewGroup parentView = (ViewGroup) view.getParent();
            // The root view itself has no parent here, so an id that matches the root is not
            // wrapped.
            if (parentView != null) {
                int childCount = parentView.getChildCount();
                // Finds the target's slot so the wrapper takes its exact place. Example: children
                // [header, list, footer] with target list gives index 1, and the wrapper is
                // inserted at 1.
                int index = childCount - 1;
                for (int i = 0; i < childCount; i++) {
                    if (parentView.getChildAt(i) == view) {
                        index = i;
                    }
                }
                // Read before removal so the wrapper gets the target's sizing in the parent, while
                // the target fills the wrapper.
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                parentView.removeView(view);
                msMultStatusView = new MSMultStatusView(this);
                msMultStatusView.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                msMultStatusView.setOnRetryClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onStatusViewClickRetry();
                    }
                });
                parentView.addView(msMultStatusView, index, lp);
            }
        }
    }

    public MSMultStatusView getMsMultStatusView() {
        return msMultStatusView;
    }

    /**
     * 显示正常状态
     */
    public void showContent() {
        // Each show method is a no-op when no wrapper was built.
        if (msMultStatusView != null) {
            msMultStatusView.showContent();
        }
    }

    /**
     * 显示无网络状态
     */
    public void showNetOff() {
        if (msMultStatusView != null) {
            msMultStatusView.showNetOff();
        }
    }

    /**
     * 显示正在加载状态
     */
    public void showLoading() {
        if (msMultStatusView != null) {
            msMultStatusView.showLoading();
        }
    }

    /**
     * 显示加载出错。
     */
    public void showError() {
        if (msMultStatusView != null) {
            msMultStatusView.showError();
        }
    }

    /**
     * 显示空状态
     */
    public void showEmpty() {
        if (msMultStatusView != null) {
            msMultStatusView.showEmpty();
        }
    }

    /**
     * 重试事件，如有需要重写
     */
    public void onStatusViewClickRetry() {

    }
}
