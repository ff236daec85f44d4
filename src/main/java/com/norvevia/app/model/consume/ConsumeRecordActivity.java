/*
 * Shows the user's consumption records in pages grouped by month, with pull-to-refresh and
 * load-more. initView sets up the adapter and requests page 1. refreshData resets to page 1, and
 * loadMore advances the page before getData runs. getData fetches one page, and handData either
 * replaces the list (page 1), appends to it (later pages) or shows the empty view. On failure the
 * page field is moved back, so it tracks the last page that loaded.
 */
package com.norvevia.app.model.consume;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvevia.app.R;
import com.norvevia.app.base.BaseActivity;
import com.norvevia.app.bean.ConsumeRecordBean;
import com.norvevia.app.model.recharge.RefreshDataCallBackUtil;
import com.norvevia.app.net.ApiException;
import com.norvevia.app.net.ApiWrapper;
import com.norvevia.app.net.NetworkSubscriber;
import com.norvevia.app.utils.RvEmptyUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 消费记录
 */
public class ConsumeRecordActivity extends BaseActivity {
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Month-group adapter, created empty in initRv. initRv must run before getData because both
     * result callbacks use it.
     */
    private RvConsumeRecordAdapter adapter;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Page number of the last requested page, moved back when a later page fails; 1 is the first
     * page.
     */
    private int page = 1;

    @Override
    public int getContentViewId() {
        return R.layout.activity_consume_record;
    }

    @Override
    public void initView() {
        tvToolbarTitle.setText(R.string.trader_record);
        initRefresh(smartRefreshLayout);
        initRv();
        getData(page);



    }

    private void initRv() {
        adapter = new RvConsumeRecordAdapter(R.layout.item_expenses_mouth_record, null);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
    }

    @OnClick(R.id.iv_toolbar_back)
    public void onViewClicked() {
        onBackPressed();
    }

    /**
     * The parameter shadows the field, so the callbacks use the page this request asked for even
     * if the field changes before it returns.
     */
    private void getData(int page) {
        ApiWrapper.getInstance().getConsumeRecordData(page)
                .compose(bindToLifecycle())
                .doOnSubscribe(disposable -> showProgress())
                .doAfterTerminate(() -> {
                    dismissProgress();
                    finishRefresh();
                    finishLoadMore();
                })
                .subscribe(new NetworkSubscriber<ConsumeRecordBean>(this) {
                    @Override
                    public void onSuccess(ConsumeRecordBean bean) {
                        handData(bean, page);

                    }

                    @Override
                    public void onFail(ApiException e) {
                        super.onFail(e);
                        // A failed later page is rolled back, so the next load asks for it again.
                        if (page > 1) {
                            ConsumeRecordActivity.this.page = page - 1;
                        }
                        RvEmptyUtils.setConsumeRecordEmptyView(adapter, rv, ConsumeRecordActivity.this);
                    }
                });

    }


    private void handData(ConsumeRecordBean bean, int page) {
        // An empty first page shows the empty view instead of clearing the list. An empty later
        // page keeps the rows already loaded.
        if (bean.getPay_list().size() == 0 && page == 1) {
            RvEmptyUtils.setConsumeRecordEmptyView(adapter, rv, this);
        } else {
            if (page == 1) {
                adapter.setNewData(bean.getPay_list());
            } else {
                adapter.addData(bean.getPay_list());
            }

            // An empty later page tells the layout there is no more data. For example, page 3
            // returning 0 rows after page 2 returned some ends load-more.
            if (bean.getPay_list().size() <= 0) {
                finishLoadMoreWithNoData();
            } else {
                finishLoadMore();
            }
        }


    }

    @Override
    public void refreshData() {
        super.refreshData();
        page = 1;
        getData(page);
        // Fires the callback the month adapter last registered through RefreshDataCallBackUtil,
        // which clears that adapter's tag.
        RefreshDataCallBackUtil.doCallBackMethod();
    }

    @Override
    public void loadMore() {
        super.loadMore();
        // Increments before the request; a failed page is rolled back in getData.
        page++;
        getData(page);

    }

}
