/*
 * Shows the user's messages as a paged list with pull-to-refresh and load-more. initView loads
 * page 1 behind a progress dialog. refreshData resets the page field to 1 and loadMore raises it,
 * and both pass the value to getData. getData's callbacks fill or extend the adapter and end the
 * refresh or load-more state, and on failure roll the page field back.
 */
package com.norvevia.app.model.message;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvevia.app.R;
import com.norvevia.app.base.BaseActivity;
import com.norvevia.app.constants.ApiConfig;
import com.norvevia.app.bean.MessageBean;
import com.norvevia.app.net.ApiException;
import com.norvevia.app.net.ApiWrapper;
import com.norvevia.app.net.NetworkSubscriber;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 消息列表，下拉刷新、上拉加载更多（每页 15 条）。
 */
public class MessageActivity extends BaseActivity {

    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Page of the latest request; getData gets a copy of it as its parameter.
     */
    private int page = 1;
    private RvMessageAdapter adapter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_message;
    }

    @Override
    public void initView() {
        tvToolbarTitle.setText(R.string.message_title);

        initRefresh(smartRefreshLayout);
        adapter = new RvMessageAdapter(null);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);

        showProgress();
        getData(page);
    }

    /**
     * The parameter hides the field of the same name, so the callbacks see the page this request
     * was made for, and onFail must go through MessageActivity.this to change the field.
     */
    private void getData(int page) {
        ApiWrapper.getInstance()
                .getMessageData(page)
                .subscribe(new NetworkSubscriber<MessageBean>(this) {
                    @Override
                    public void onSuccess(MessageBean bean) {
                        dismissProgress();
                        // Page 1 replaces the rows; any later page appends them.
                        if (page == 1) {
                            adapter.setNewData(bean.getList());
                            finishRefresh();
                        } else {
                            adapter.addData(bean.getList());
                            finishLoadMore();
                        }
                        // A page shorter than 15 is the last one.
                        if (bean.getList().size() < ApiConfig.maxPerPage) {
                            finishLoadMoreWithNoData();
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        super.onFail(e);
                        // A failed later page is rolled back, so the next load asks for it again.
                        if (page > 1) {
                            // E.g. loadMore moves 2 to 3, page 3 fails, and the field goes back to
                            // 2.
                            MessageActivity.this.page = page - 1;
                        }
                        dismissProgress();
                        // Both refresh and load-more are ended as failed, whichever of them
                        // started the request.
                        finishRefresh(false);
                        finishLoadMore(false);
                    }
                });
    }

    @Override
    public void refreshData() {
        page = 1;
        getData(page);
    }

    @Override
    public void loadMore() {
        page++;
        getData(page);
    }

    @OnClick(R.id.ib_toolbar_left)
    public void onViewClicked() {
        onBackPressed();
    }
}
