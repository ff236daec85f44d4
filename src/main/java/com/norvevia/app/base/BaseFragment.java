/*
 * Fragment counterpart of the base screen. onCreateView inflates the layout, optionally wraps one
 * view in a status container, binds views against the root and runs initView before returning the
 * root. Views are unbound in onDestroyView, but an EventBus subscription made through initEventBus
 * lasts until onDestroy, so it survives view recreation. mContext from onAttach is used to build
 * the progress dialog and the status wrapper. Analytics record only page start and end, keyed by
 * TAG.
 */
package com.norvevia.app.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.umeng.analytics.MobclickAgent;

import common.multstatus.MSMultStatusView;
import common.widget.dialog.WaitProgressDialog;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends RxFragment {
    public String TAG;

    private WaitProgressDialog waitProgressDialog;
    private boolean isBind;
    private Unbinder unbinder;
    private ViewGroup rootView;
    protected MSMultStatusView msMultStatusView;

    private SmartRefreshLayout refreshLayout;
    private LayoutInflater mInflater;
    public Context mContext;
    public Activity mActivity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set once per fragment instance and used as the analytics page name.
        TAG = getClass().getSimpleName();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;
        // Not attached to the container, because the fragment manager adds the returned view
        // itself.
        rootView = (ViewGroup) inflater.inflate(getContentViewId(), container, false);
        // Wrapping comes before binding, so bound fields point at the moved view inside the
        // wrapper.
        if (setNeedMultStatusViewId() > 0) {
            initMultStatusView();
        }
        // Binds against rootView because a fragment has no window of its own to search. This must
        // precede initView.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach comes before onCreateView, so mContext is set before initMultStatusView or
        // initView can use it.
        mContext = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isBind) {
            // Tied to onDestroy rather than onDestroyView, so events still arrive while the
            // fragment has no view.
            EventBus.getDefault().unregister(this);
            isBind = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A view can be destroyed and rebuilt while the fragment lives. Each onCreateView binds
        // again and replaces unbinder.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    protected abstract int getContentViewId();

    protected abstract void initView();

    public void initEventBus() {
        // A second call does not register again; the flag tells onDestroy to unregister.
        if (!isBind) {
            EventBus.getDefault().register(this);
        }
        isBind = true;
    }

    /**
     * 获取当前页面的根布局
     */
    protected ViewGroup getRootView() {
        return rootView;
    }

    /**
     * 初始化刷新
     *
     * @param refreshLayout
     */
    protected void initRefresh(SmartRefreshLayout refreshLayout) {
        // Until this runs, refreshLayout is null and every finish method does nothing.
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
    protected void refreshData() {

    }

    /**
     * 刷新成功停止刷新
     */
    protected void finishRefresh() {
        finishRefresh(true);
    }

    /**
     * 刷新停止刷新
     */
    protected void finishRefresh(boolean success) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(success);
            // Clears the flag left by finishLoadMoreWithNoData after a successful refresh. For
            // example, page 3 reports no more data, a pull refresh succeeds, and load-more is
            // enabled again.
            if (success && refreshLayout.isNoMoreData()) {
                refreshLayout.setNoMoreData(false);
            }
        }
    }

    /**
     * 加载更多
     */
    protected void loadMore() {

    }

    /**
     * 加载成功停止加载
     */
    protected void finishLoadMore() {
        finishLoadMore(true);
    }

    /**
     * 加载停止加载
     */
    protected void finishLoadMore(boolean success) {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore(success);
        }
    }

    /**
     * 没有更多，不会再次触发加载更多事件
     */
    protected void finishLoadMoreWithNoData() {
        if (refreshLayout != null) {
            // Keeps load-more off until a successful finishRefresh.
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * 显示ProgressDialog
     */
    protected void showProgress() {
        // Uses mContext, so calling this before onAttach has no valid context. A dialog still
        // showing is closed first, so none is left behind when the reference is replaced.
        dismissProgress();
        waitProgressDialog = new WaitProgressDialog(mContext);
        waitProgressDialog.show();
    }

    /**
     * 关闭ProgressDialog
     */
    protected void dismissProgress() {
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
    protected int setNeedMultStatusViewId() {
        return 0;
    }

    private void initMultStatusView() {
        // A missing id leaves msMultStatusView null. An id matching rootView has no parent yet, so
        // it is also left unwrapped.
        View view = rootView.findViewById(setNeedMultStatusViewId());
        if (view != null) {
            ViewGroup parentView = (ViewGroup) view.getParent();
            if (parentView != null) {
                int childCount = parentView.getChildCount();
                // If the loop finds no match, the wrapper goes in the last slot; otherwise it
                // takes the target's slot.
                int index = childCount - 1;
                for (int i = 0; i < childCount; i++) {
                    if (parentView.getChildAt(i) == view) {
                        index = i;
                    }
                }
                // Taken before removal so the wrapper inherits how the target was sized in its
                // parent.
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                parentView.removeView(view);
                msMultStatusView = new MSMultStatusView(mContext);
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

    protected MSMultStatusView getMsMultStatusView() {
        return msMultStatusView;
    }

    /**
     * 显示正常状态
     */
    protected void showContent() {
        if (msMultStatusView != null) {
            msMultStatusView.showContent();
        }
    }

    /**
     * 显示无网络状态
     */
    protected void showNetOff() {
        if (msMultStatusView != null) {
            msMultStatusView.showNetOff();
        }
    }

    /**
     * 显示无网络状态
     */
    protected void showNetOff(int resId, int msgResId) {
        if (msMultStatusView != null) {
            // Note the argument order: resId then msgResId here, but messageId first in showError
            // and showEmpty. Each is passed on unchanged.
            msMultStatusView.showNetOff(resId, msgResId);
        }
    }

    /**
     * 显示正在加载状态
     */
    protected void showLoading() {
        if (msMultStatusView != null) {
            msMultStatusView.showLoading();
        }
    }

    /**
     * 显示正在加载状态
     */
    protected void showLoading(int messageId) {
        if (msMultStatusView != null) {
            // Same guard as showLoading(); the message id is passed straight through.
            msMultStatusView.showLoading(messageId);
        }
    }

    /**
     * 显示加载出错。
     */
    protected void showError() {
        if (msMultStatusView != null) {
            msMultStatusView.showError();
        }
    }

    /**
     * 显示加载出错。
     */
    protected void showError(int messageId, int resId) {
        if (msMultStatusView != null) {
            msMultStatusView.showError(messageId, resId);
        }
    }

    /**
     * 显示空状态
     */
    protected void showEmpty() {
        if (msMultStatusView != null) {
            msMultStatusView.showEmpty();
        }
    }

    /**
     * 显示空状态
     */
    protected void showEmpty(int messageId, int resId) {
        if (msMultStatusView != null) {
            msMultStatusView.showEmpty(messageId, resId);
        }
    }

    /**
     * 重试事件，如有需要重写
     */
    protected void onStatusViewClickRetry() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Only page start and end are recorded here. Session duration calls appear only in
        // BaseActivity.
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }
}
