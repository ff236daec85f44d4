/*
 * Shows the user's recharge records as a paged list with refresh and load-more. getData fetches
 * one page. On success, handData either shows the empty view or marks month grouping through
 * handD, then replaces or appends the adapter data. The page field and the yearTag/mouthTag pair
 * are shared across calls: refresh resets page to 1, load-more raises it, and the tags carry the
 * last seen year and month from one page to the next.
 */
package com.norvevia.app.model.recharge;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.norvevia.app.R;
import com.norvevia.app.base.BaseActivity;
import com.norvevia.app.bean.RechargeRecordBean;
import com.norvevia.app.net.ApiException;
import com.norvevia.app.net.ApiWrapper;
import com.norvevia.app.net.NetworkSubscriber;
import com.norvevia.app.utils.RvEmptyUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class RechargeRecordActivity extends BaseActivity {
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Last requested page, counted from 1.
     */
    private int page = 1;
    private RvRechargeRecordAdapter adapter;

    /**
     * Year and month of the last record that handD processed; a record that matches both gets its
     * header hidden.
     */
    private String mouthTag = "";
    private String yearTag = "";

    @Override
    public int getContentViewId() {
        return R.layout.activity_recharge_record;
    }

    @Override
    public void initView() {
        tvToolbarTitle.setText(R.string.recharge_record);


        initRefresh(smartRefreshLayout);
        // Created with null data; the first successful page fills it through setNewData.
        adapter = new RvRechargeRecordAdapter(R.layout.item_expenses_mouth_record, null);
        rv.setLayoutManager(new LinearLayoutManager(RechargeRecordActivity.this));
        rv.setAdapter(adapter);

        showProgress();
        getData(page);
    }

    /**
     * The page parameter shadows the field. The callbacks use the value captured when the request
     * was made, so a late response still applies to the page it asked for.
     */
    private void getData(int page) {
        ApiWrapper.getInstance()
                .getRechargeRecordData(page)
                .subscribe(new NetworkSubscriber<RechargeRecordBean>(this) {
                    @Override
                    public void onSuccess(RechargeRecordBean rechargeRecordBean) {
                        RechargeRecordActivity.this.dismissProgress();
                        RechargeRecordActivity.this.finishRefresh();
                        RechargeRecordActivity.this.handData(page, rechargeRecordBean);
                    }

                    @Override
                    public void onFail(ApiException apiException) {
                        super.onFail(apiException);
                        // A failed later page is rolled back, so the next load asks for it again.
                        if (page > 1) {
                            RechargeRecordActivity.this.page = page - 1;
                        }
                        RechargeRecordActivity.this.dismissProgress();
                        RechargeRecordActivity.this.finishRefresh();
                        RechargeRecordActivity.this.finishLoadMore();

                        RvEmptyUtils.setRechargeRecordEmptyView(adapter, rv, RechargeRecordActivity.this);
                    }
                });
    }

    private void handData(int page, RechargeRecordBean rechargeRecordBean) {

        if (rechargeRecordBean.getPay_list().size() == 0 && page == 1) {
            //空数据展示
            RvEmptyUtils.setRechargeRecordEmptyView(adapter, rv, this);
        } else {
            if (page == 1) {
                // 第一页重新开始分组
                yearTag = "";
                mouthTag = "";
            }
            handD(rechargeRecordBean.getPay_list());
            // handD has already set the flags before the data reaches the adapter. Page 1 replaces
            // the list and later pages append.
            if (page == 1) {
                adapter.setNewData(rechargeRecordBean.getPay_list());
            } else {
                adapter.addData(rechargeRecordBean.getPay_list());
            }
            // An empty later page ends load-more with no more data; an empty first page took the
            // branch above.
            if (rechargeRecordBean.getPay_list().size() <= 0) {
                finishLoadMoreWithNoData();
            } else {
                finishLoadMore();
            }
        }

    }

    /**
     * Sets each record's hide flag in place, on the same objects the adapter receives. Example:
     * with empty tags, records in months A, A, B get hide false, true, false. A next page whose
     * first record is still in month B hides it too, because the tags persist across pages.
     */
    private List<RechargeRecordBean.PayListBean> handD(List<RechargeRecordBean.PayListBean> list) {
        //处理
        List<RechargeRecordBean.PayListBean> handList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {

            RechargeRecordBean.PayListBean listBean = list.get(i);

            if (StringUtils.equals(yearTag, list.get(i).getYear())
                    && StringUtils.equals(mouthTag, list.get(i).getMonth())) {
                listBean.setHide(true);
                handList.add(listBean);
            } else {
                listBean.setHide(false);
                handList.add(listBean);
            }

            Log.i(TAG, "handD  before: " + mouthTag);
            // The tags are updated after each record, so each comparison is made against the
            // record just before it.
            yearTag = list.get(i).getYear();
            mouthTag = list.get(i).getMonth();

            Log.i(TAG, "handD  after: " + mouthTag);
        }

        return handList;
    }

    @Override
    public void refreshData() {
        super.refreshData();
        // Resetting to page 1 makes handData clear the tags and replace the list.
        page = 1;
        getData(page);
        //在这里回调告诉页面我刷新数据了
        RefreshDataCallBackUtil.doCallBackMethod();
    }

    @Override
    public void loadMore() {
        super.loadMore();
        // Raised before the request; onFail lowers it again if the request fails.
        page++;
        getData(page);
    }

    @OnClick(R.id.iv_toolbar_back)
    public void onViewClicked() {
        onBackPressed();
    }
}
