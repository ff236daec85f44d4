/*
 * Lets the user pick a goods brand from a searchable, paged server list and returns the choice to
 * the caller as a "goods_brand" result extra. Every fetch goes through getGoodsBrandData, which
 * reads the shared page number and search term. Typing resets to page 1 with the new term,
 * pull-to-refresh resets to page 1, and load-more advances the page. Answers to superseded
 * requests are dropped; first-page answers replace the rows and later pages are appended. A tapped
 * brand, or free text confirmed with the complete button, ends the screen through handleResult.
 */
package com.norvevia.app.model.goods;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvevia.app.R;
import com.norvevia.app.base.BaseActivity;
import com.norvevia.app.constants.ApiConfig;
import com.norvevia.app.bean.GoodsBrandBean;
import com.norvevia.app.model.goods.adapter.GoodsBrandAdapter;
import com.norvevia.app.net.ApiException;
import com.norvevia.app.net.ApiWrapper;
import com.norvevia.app.net.NetworkSubscriber;
import com.norvevia.app.utils.RvEmptyUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import common.decoration.RecyclerDivider;

import java.util.List;

/**
 * 商品品牌选择页面
 */

public class GoodsBrandActivity extends BaseActivity {


    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView rcyBrand;
    @BindView(R.id.et_search)
    EditText etSearch;
    private GoodsBrandAdapter adapter;
    /**
     * Page of the latest request, starting at 1; a failed later page moves it back.
     */
    private int mPage = 1;
    /**
     * Current search term, empty for the full list; each edit of the search box updates it.
     */
    private String content = "";

    @Override
    public int getContentViewId() {
        return R.layout.activity_goods_brand_or_name;
    }

    @Override
    public int setNeedMultStatusViewId() {
        return R.id.refreshlayout;
    }

    @Override
    public void onStatusViewClickRetry() {
        // Clearing the box also fires the text watcher, which requests page 1 for the empty term,
        // and autoRefresh then starts a refresh of its own.
        content = "";
        etSearch.setText("");
        refreshLayout.autoRefresh();
    }

    @Override
    public void refreshData() {
        mPage = 1;
        getGoodsBrandData();
    }

    @Override
    public void loadMore() {
        mPage++;
        getGoodsBrandData();
    }

    @Override
    public void initView() {
        etSearch.setHint(R.string.goods_hint_input_brand_name);
        initRefresh(refreshLayout);
        rcyBrand.setBackgroundColor(ContextCompat.getColor(this, R.color.color_FFFFFF));
        rcyBrand.setLayoutManager(new LinearLayoutManager(this));
        rcyBrand.addItemDecoration(new RecyclerDivider());
        // Starts empty; the first fetch below fills it.
        adapter = new GoodsBrandAdapter(null);
        rcyBrand.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsBrandBean.GoodsBrandItem item = (GoodsBrandBean.GoodsBrandItem) adapter.getData().get(position);
                handleResult(item.getBrand_name());
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                content = s.toString();
                mPage = 1;
                getGoodsBrandData();
            }
        });
        // showLoading covers the list until the first answer that is not dropped calls
        // showContent.
        showLoading();
        getGoodsBrandData();
    }

    @OnClick({R.id.iv_back, R.id.tv_complete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_complete:
                // An empty box is ignored, so typed text is returned as the brand name only when
                // there is some.
                if (etSearch.getText().toString().length() != 0) {
                    handleResult(etSearch.getText().toString());
                }
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    private void getGoodsBrandData() {
        // The page and term of this request; an answer to an older request is dropped.
        final int page = mPage;
        final String key = content;
        ApiWrapper.getInstance()
                .getGoodsBrandData(content, mPage)
                .subscribe(new NetworkSubscriber<GoodsBrandBean>(this) {
                    @Override
                    public void onSuccess(GoodsBrandBean goodsBrandBean) {
                        // For example, typing "a" then "ab" sends two requests; if the answer for
                        // "a" arrives second, its key no longer equals content and it is dropped.
                        // In the same way, a page-2 answer that arrives after a refresh has reset
                        // mPage to 1 is ignored.
                        if (page != mPage || !key.equals(content)) {
                            return;
                        }
                        showContent();
                        List<GoodsBrandBean.GoodsBrandItem> datas = goodsBrandBean.getList();
                        // A null list leaves the rows as they were.
                        if (datas != null) {
                            if (mPage == 1) {
                                adapter.setKey(content);
                                adapter.setNewData(datas);
                                finishRefresh();
                                // An empty first page shows a no-data view when nothing was
                                // searched, or a no-result view when the term matched nothing.
                                if (datas.size() == 0 && content.length() == 0) {
                                    RvEmptyUtils.setCommEmptyView(adapter, rcyBrand, GoodsBrandActivity.this, R.mipmap.goods_brand_select_ic_empty, R.string.goods_text_no_data);
                                } else if (datas.size() == 0) {
                                    RvEmptyUtils.setCommEmptyView(adapter, rcyBrand, GoodsBrandActivity.this, R.mipmap.goods_brand_select_ic_empty, R.string.goods_text_no_result);
                                }
                            } else {
                                adapter.addData(datas);
                                finishLoadMore();
                            }
                            // A short page, whether first or later, disables further load-more.
                            if (datas.size() < ApiConfig.maxPerPage) {
                                finishLoadMoreWithNoData();
                            }
                        }
                    }

                    @Override
                    public void onFail(ApiException throwable) {
                        super.onFail(throwable);
                        if (page != mPage || !key.equals(content)) {
                            return;
                        }
                        showContent();
                        // A failed first page marks the refresh as failed and shows a status view
                        // chosen by error code. Network errors and timeouts show the offline view,
                        // unknown exceptions show the error view, and any other code keeps the
                        // list shown.
                        if (mPage == 1) {
                            finishRefresh(false);
                            switch (throwable.getCode()) {
                                case ApiException.NETWORK_ERROR_STATUS:
                                    showNetOff();
                                    break;
                                case ApiException.SOCKET_TIME_OUT:
                                    showNetOff();
                                    break;
                                case ApiException.UNKNOW_EXCEPTION:
                                    showError();

                                    break;
                            }
                        } else {
                            // A failed later page moves the page back, so the next load-more asks
                            // for the same page again.
                            mPage--;
                            finishLoadMore(false);
                        }
                    }
                });
    }

    /**
     * The result intent is set before onBackPressed, so it reaches the caller when the screen
     * closes.
     */
    private void handleResult(String brandNmae) {
        Intent intent = new Intent();
        intent.putExtra("goods_brand", brandNmae);
        setResult(RESULT_OK, intent);
        onBackPressed();
    }
}
