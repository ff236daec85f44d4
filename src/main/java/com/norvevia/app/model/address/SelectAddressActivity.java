/*
 * Lets the user pick a recipient or a sender from a paged, searchable list and hands the choice
 * back to the caller as the activity result. One of four static launchers sets the mode, and
 * onCreate reads it into type. Type then decides the titles, which endpoint loads pages, which
 * delete call runs and what a tapped row returns. Loading shares mPage and content across
 * getAddressSelectData, refreshData, loadMore and the search button, and each loader replaces the
 * list on page 1 and appends on later pages. Edits and new entries open the matching edit screen,
 * and onActivityResult either patches the edited row in place or reloads the list.
 */
package com.norvevia.app.model.address;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvevia.app.R;
import com.norvevia.app.base.BaseActivity;
import com.norvevia.app.constants.ApiConfig;
import com.norvevia.app.bean.AddressSelectItemBean;
import com.norvevia.app.bean.RecipientSelectBean;
import com.norvevia.app.bean.SenderSelectBean;
import com.norvevia.app.model.address.adapter.AddressInfoAdapter;
import com.norvevia.app.net.ApiException;
import com.norvevia.app.net.ApiWrapper;
import com.norvevia.app.net.NetworkSubscriber;
import com.norvevia.app.utils.RvEmptyUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import common.decoration.RecyclerDivider;
import common.widget.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择收件人或者寄件人Activity
 */
public class SelectAddressActivity extends BaseActivity {

    @BindView(R.id.tv_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.tv_toolbar_right)
    TextView tvRight;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rcy_address_info)
    RecyclerView rcyAddress;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.btn_new)
    Button btnNew;

    /**
     * Created once in initRcyView and reused for every page; its rows are AddressSelectItemBean
     * objects, each wrapping either a sender or a recipient item.
     */
    private AddressInfoAdapter adapter;

    /**
     * Route id sent with every recipient list, detail and edit request; only the recipient
     * launchers put it, so in sender mode it stays null.
     */
    private String lineId;
    /**
     * 1-based page of the current or next request; page 1 means the reply replaces the list, and
     * any higher page means its rows are appended.
     */
    private int mPage = 1;
    /**
     * Search text behind the rows now shown. It changes only on search, clear or refresh, not as
     * the user types, so load-more pages keep the filter of the search that started them.
     */
    private String content = "";

    /**
     * Request codes for the two edit screens; onActivityResult uses them to tell which kind of
     * item came back.
     */
    private static final int REQUEST_CODE_RECIPIENT = 1;
    private static final int REQUEST_CODE_SENDER = 2;

    //记录点击的位置
    private int positionFlag = -1;

    /**
     * Only the most recent confirmation dialog is kept here, and onDestroy closes it if it is
     * still showing.
     */
    private Dialog mDelectDialog;//删除的时候需要确认按钮

    /**
     * Mode values carried under key_type; onCreate falls back to TYPE_RECIPIENT when the extra is
     * missing.
     */
    private static final int TYPE_RECIPIENT = 0;
    private static final int TYPE_SENDER = 1;

    private int type;//人的类型，寄件人或者收件人

    /**
     * Only the recipient launchers set this extra; the value is passed on to the recipient edit
     * screen and defaults to true when absent.
     */
    private static final String KEY_IS_NEED_IDCARD = "key_is_need_idcard";
    private boolean isNeedIdcard = true;

    /**
     * Recipient launcher for fragments; the result goes to the fragment with requestCode and
     * carries the chosen item under key_recipient.
     */
    public static void startSelectRecipientActivityForResult(Fragment fragment, String lineId, int requestCode, boolean isNeedIdcardFlag) {
        Intent intent = new Intent(fragment.getActivity(), SelectAddressActivity.class);
        intent.putExtra("key_type", TYPE_RECIPIENT);
        intent.putExtra("key_line_id", lineId);
        intent.putExtra(KEY_IS_NEED_IDCARD, isNeedIdcardFlag);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Activity variant of the launcher above, with the same three extras.
     */
    public static void startSelectRecipientActivityForResult(Activity activity, String lineId, int requestCode, boolean isNeedIdcardFlag) {
        Intent intent = new Intent(activity, SelectAddressActivity.class);
        intent.putExtra("key_type", TYPE_RECIPIENT);
        intent.putExtra("key_line_id", lineId);
        intent.putExtra(KEY_IS_NEED_IDCARD, isNeedIdcardFlag);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Sender launchers put only key_type, so lineId stays null and isNeedIdcard keeps its default
     * of true; the chosen sender comes back under key_sender.
     */
    public static void startSelectSenderActivityForResult(Fragment fragment, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), SelectAddressActivity.class);
        intent.putExtra("key_type", TYPE_SENDER);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void startSelectSenderActivityForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, SelectAddressActivity.class);
        intent.putExtra("key_type", TYPE_SENDER);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The extras are read before super.onCreate, so type, lineId and isNeedIdcard are already
        // set for anything the base class's onCreate calls on this activity.
        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getIntExtra("key_type", TYPE_RECIPIENT);
            lineId = intent.getStringExtra("key_line_id");
            isNeedIdcard = intent.getBooleanExtra(KEY_IS_NEED_IDCARD, true);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_select_address;
    }

    @Override
    public int setNeedMultStatusViewId() {
        return R.id.multstatus_container;
    }

    @Override
    public void onStatusViewClickRetry() {
        // A retry from a status view starts the refresh layout's refresh rather than calling a
        // loader directly.
        refreshLayout.autoRefresh();
    }

    @Override
    public void initView() {
        if (type == TYPE_SENDER) {
            tvTitle.setText(getString(R.string.fill_select_send_info_title));
            btnNew.setText(getString(R.string.fill_new_send_info));
            etSearch.setHint(R.string.fill_hint_input_search_sender_name_phone);
        } else {
            tvTitle.setText(getString(R.string.fill_select_recipient_info_title));
            btnNew.setText(getString(R.string.fill_new_recipient_info));
            etSearch.setHint(R.string.fill_hint_input_search_recipient_name_phone);
        }
        tvTitle.setVisibility(View.VISIBLE);
        tvRight.setText(getString(R.string.fill_text_manage));
        tvRight.setVisibility(View.VISIBLE);

        // The order matters: the adapter must exist before the first load, because both loaders
        // write into it when a reply arrives.
        initRefresh(refreshLayout);
        initRcyView();
        showLoading();
        getAddressSelectData();
    }

    @Override
    public void refreshData() {
        // Pull-to-refresh drops any search: the page and the filter go back to their defaults and
        // the search box is emptied before page 1 is reloaded.
        mPage = 1;
        content = "";
        etSearch.setText("");
        getAddressSelectData();
    }

    @Override
    public void loadMore() {
        // Incremented before the request is sent. On failure the counter is rolled back, so the
        // next loadMore asks for the failed page again.
        ++mPage;
        getAddressSelectData();
    }

    @OnClick({R.id.btn_back, R.id.tv_toolbar_right, R.id.btn_new, R.id.iv_clean, R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.iv_clean:
                // Clearing only empties the filter and the box; the rows on screen stay until the
                // next search or refresh.
                content = "";
                etSearch.setText("");
                break;
            case R.id.tv_search:
                // The filter is taken from the box only here, and paging restarts at 1 so the
                // results replace the list. Example: searching a name sends that name with page 1,
                // and a later loadMore sends the same name with page 2.
                content = etSearch.getText().toString();
                mPage = 1;
                showProgress();
                getAddressSelectData();
                break;
            case R.id.btn_new:
                // -1 marks a new entry, so onActivityResult reloads the whole list instead of
                // patching a row.
                positionFlag = -1;
                if (type == TYPE_RECIPIENT) {
                    RecipientInfoEdtActivity.startRecipientInfoEdtActivityForResult(this, lineId, null, REQUEST_CODE_RECIPIENT, true, isNeedIdcard);
                } else {
                    SenderInfoEdtActivity.startSenderInfoEdtActivityForResult(this, null, REQUEST_CODE_SENDER, true);
                }
                break;
            case R.id.tv_toolbar_right:
                // The tag holds the manage-mode flag as a Boolean. It starts unset, which counts
                // as off, so the first tap turns the row operations on and switches the label to
                // the complete text.
                if (tvRight.getTag() != null && (boolean) tvRight.getTag()) {
                    tvRight.setTag(false);
                    tvRight.setText(getString(R.string.fill_text_manage));
                    adapter.setShowOperation(false);
                } else {
                    tvRight.setTag(true);
                    tvRight.setText(getString(R.string.comm_text_complete));
                    adapter.setShowOperation(true);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes a delete confirmation that is still open, so its window does not outlive the
        // activity.
        if (mDelectDialog != null && mDelectDialog.isShowing()) {
            mDelectDialog.dismiss();
        }
    }

    private void initRcyView() {
        rcyAddress.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; the first successful page fills it through setNewData.
        adapter = new AddressInfoAdapter(null);
        rcyAddress.addItemDecoration(new RecyclerDivider(ContextCompat.getColor(this, R.color.window_bg_color), 10));
        rcyAddress.setAdapter(adapter);
        //点击某一项
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's own type picks the branch, not the activity's mode. A recipient row is
                // first fetched in full from the server, and a sender row is returned as it is
                // under key_sender before leaving through onBackPressed.
                AddressSelectItemBean addressSelectItemBean = (AddressSelectItemBean) adapter.getData().get(position);
                //收件人
                if (addressSelectItemBean.getType() == AddressSelectItemBean.TYPE_RECIPIENT) {
                    getRecipientClickData(addressSelectItemBean.getRecipientSelectItem());
                } else {
                    SenderSelectBean.SenderSelectItem senderSelectItem = addressSelectItemBean.getSenderSelectItem();
                    setResult(RESULT_OK, new Intent().putExtra("key_sender", senderSelectItem));
                    onBackPressed();
                }
            }
        });
        //子条目点击事件,编辑删除
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // The item and position are captured here and used later by the dialog's button,
                // once the user confirms.
                final AddressSelectItemBean item = (AddressSelectItemBean) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.iv_edt://编辑，进入到信息填写页面
                        if (item.getType() == AddressSelectItemBean.TYPE_RECIPIENT) {
                            // Storing the position tells onActivityResult which row to replace
                            // with the edited item.
                            positionFlag = position;
                            RecipientInfoEdtActivity.startRecipientInfoEdtActivityForResult(SelectAddressActivity.this, lineId, item.getRecipientSelectItem(), REQUEST_CODE_RECIPIENT, true, isNeedIdcard);
                        } else {
                            positionFlag = position;
                            SenderInfoEdtActivity.startSenderInfoEdtActivityForResult(SelectAddressActivity.this, item.getSenderSelectItem(), REQUEST_CODE_SENDER, true);
                        }
                        break;
                    case R.id.iv_delect://删除,进行一个提示
                        // Deletion runs only from the positive button; closing the dialog any
                        // other way leaves the row in place.
                        mDelectDialog = new CommonDialog.Builder(SelectAddressActivity.this)
                                .setTitle(R.string.comm_text_prompt)
                                .setMessage(R.string.fill_dialog_mes_delect)
                                .setPositiveButton(null, new CommonDialog.OnButtonClickListener() {
                                    @Override
                                    public void onClick(CommonDialog dialog) {
                                        dialog.dismiss();
                                        delectAddressItem(position, item);
                                    }
                                }).create();
                        mDelectDialog.show();
                        break;
                }
            }
        });
    }

    /**
     * 获取收件人或者寄件人数据
     */
    private void getAddressSelectData() {
        // Both loaders read the shared mPage and content, so callers set those fields before
        // calling this method.
        if (type == TYPE_RECIPIENT) {
            getRecipientSelectData();
        } else {
            getSenderSelectData();
        }
    }

    /**
     * 删除选择的地址
     */
    private void delectAddressItem(int position, AddressSelectItemBean item) {
        // Picks the delete endpoint by the activity's mode and passes the server id of the wrapped
        // item; the position is kept so the row can be removed once the server agrees.
        if (type == TYPE_RECIPIENT) {
            deleteRecientItem(position, item.getRecipientSelectItem().getId());
        } else {
            deleteSenderItem(position, item.getSenderSelectItem().getId());
        }
    }

    /**
     * 请求寄件人数据
     */
    private void getSenderSelectData() {
        // The request uses content and mPage as they are at call time, and the callbacks read
        // mPage again when the reply arrives.
        ApiWrapper.getInstance()
                .getSenderSelectData(content, mPage)
                .subscribe(new NetworkSubscriber<SenderSelectBean>(this) {
                    @Override
                    public void onSuccess(SenderSelectBean data) {
                        showContent();
                        dismissProgress();
                        // Each server item is wrapped in AddressSelectItemBean so that senders and
                        // recipients can share one adapter.
                        List<SenderSelectBean.SenderSelectItem> mData = data.getSender_list();
                        List<AddressSelectItemBean> datas = new ArrayList<>();
                        for (int i = 0; i < mData.size(); i++) {
                            datas.add(new AddressSelectItemBean(mData.get(i)));
                        }
                        if (datas != null) {
                            adapter.setKey(content);
                            // Page 1 replaces all rows and picks an empty view: with no search
                            // text an empty reply shows the no-sender image, and a search with no
                            // hits shows the no-result one.
                            if (mPage == 1) {
                                finishRefresh();
                                adapter.setNewData(datas);
                                if (datas.size() == 0 && content.length() == 0) {
                                    RvEmptyUtils.setCommEmptyView(adapter, rcyAddress, SelectAddressActivity.this, R.mipmap.address_select_ic_empty, R.string.address_text_no_sender_data);
                                } else if (datas.size() == 0) {
                                    RvEmptyUtils.setCommEmptyView(adapter, rcyAddress, SelectAddressActivity.this, R.mipmap.address_select_ic_no_result, R.string.address_text_no_result);
                                }
                            } else {
                                adapter.addData(datas);
                                finishLoadMore();
                            }
                            // A short page ends paging. Example: if ApiConfig.maxPerPage were 10
                            // and page 3 returned 7 rows, then 7 < 10 and load-more goes to its
                            // no-more-data state; a full page of 10 leaves it on.
                            if (datas.size() < ApiConfig.maxPerPage) {
                                finishLoadMoreWithNoData();
                            }
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        super.onFail(e);
                        dismissProgress();
                        showContent();
                        // Status views such as network-off or error appear only when the first
                        // page fails. A failed later page stops the load-more spinner and rolls
                        // the page back.
                        if (mPage == 1) {
                            finishRefresh(false);
                            switch (e.getCode()) {
                                // -1001 and -1002 both show the offline view. Any other code
                                // leaves the content shown after the base class has handled the
                                // failure.
                                case ApiException.NETWORK_ERROR_STATUS:
                                case ApiException.SOCKET_TIME_OUT:
                                    showNetOff();
                                    break;
                                case ApiException.UNKNOW_EXCEPTION:
                                    showError();
                                    break;
                            }
                        } else {
                            --mPage;
                            finishLoadMore(false);
                        }
                    }
                });
    }

    /**
     * 删除寄件人
     */
    private void deleteSenderItem(final int position, String senderId) {
        // The progress indicator covers the delete request and is hidden in both callbacks.
        showProgress();
        ApiWrapper.getInstance()
                .getSenderDelectData(senderId)
                .subscribe(new NetworkSubscriber<Object>(this) {
                    @Override
                    public void onSuccess(Object data) {
                        dismissProgress();
                        showShortToast(R.string.comm_text_delete_success);
                        // The row is removed by the position captured when delete was tapped, not
                        // looked up by id.
                        adapter.remove(position);
                    }

                    @Override
                    public void onFail(ApiException e) {
                        super.onFail(e);
                        dismissProgress();
                    }
                });
    }

    /**
     * 请求收件人数据
     */
    private void getRecipientSelectData() {
        // Same flow as getSenderSelectData, except that the request also carries lineId and the
        // empty view names recipients.
        ApiWrapper.getInstance()
                .getRecipientSelectData(lineId, content, mPage)
                .subscribe(new NetworkSubscriber<RecipientSelectBean>(this) {
                    @Override
                    public void onSuccess(RecipientSelectBean data) {
                        showContent();
                        dismissProgress();
                        List<RecipientSelectBean.RecipientSelectItem> mData = data.getRecipient_list();
                        List<AddressSelectItemBean> datas = new ArrayList<>();
                        for (int i = 0; i < mData.size(); i++) {
                            datas.add(new AddressSelectItemBean(mData.get(i)));
                        }
                        adapter.setKey(content);
                        if (mPage == 1) {
                            finishRefresh();
                            adapter.setNewData(datas);
                            if (datas.size() == 0 && content.length() == 0) {
                                RvEmptyUtils.setCommEmptyView(adapter, rcyAddress, SelectAddressActivity.this, R.mipmap.address_select_ic_empty, R.string.address_text_no_recipient_data);
                            } else if (datas.size() == 0) {
                                RvEmptyUtils.setCommEmptyView(adapter, rcyAddress, SelectAddressActivity.this, R.mipmap.address_select_ic_no_result, R.string.address_text_no_result);
                            }
                        } else {
                            adapter.addData(datas);
                            finishLoadMore();
                        }
                        // Same short-page rule as for senders: fewer rows than
                        // ApiConfig.maxPerPage means there is no page after this one.
                        if (datas.size() < ApiConfig.maxPerPage) {
                            finishLoadMoreWithNoData();
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        super.onFail(e);
                        dismissProgress();
                        // As in the sender handler, a failure switches to content first, so only
                        // the codes below replace it with a status view.
                        showContent();
                        if (mPage == 1) {
                            finishRefresh(false);
                            switch (e.getCode()) {
                                case ApiException.NETWORK_ERROR_STATUS:
                                case ApiException.SOCKET_TIME_OUT:
                                    showNetOff();
                                    break;
                                case ApiException.UNKNOW_EXCEPTION:
                                    showError();
                                    break;
                            }
                        } else {
                            --mPage;
                            finishLoadMore(false);
                        }
                    }
                });
    }

    /**
     * 点击收件人，获取详情后返回
     */
    private void getRecipientClickData(RecipientSelectBean.RecipientSelectItem recipientSelectItem) {
        // The list row is not returned directly. The full record is fetched by lineId and id
        // first, and that reply is what goes back under key_recipient.
        showProgress();
        ApiWrapper.getInstance()
                .getRecipientClickData(lineId, recipientSelectItem.getId())
                .subscribe(new NetworkSubscriber<RecipientSelectBean.RecipientSelectItem>(this) {
                    @Override
                    public void onSuccess(RecipientSelectBean.RecipientSelectItem data) {
                        dismissProgress();
                        setResult(RESULT_OK, new Intent().putExtra("key_recipient", data));
                        onBackPressed();
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // On failure the screen stays open, so the user can pick again.
                        dismissProgress();
                        super.onFail(e);
                    }
                });
    }

    /**
     * 删除收件人
     */
    private void deleteRecientItem(final int position, String recipientId) {
        // Mirrors deleteSenderItem, using the recipient delete endpoint.
        showProgress();
        ApiWrapper.getInstance()
                .getRecipientDelectData(recipientId)
                .subscribe(new NetworkSubscriber<Object>(this) {
                    @Override
                    public void onSuccess(Object data) {
                        dismissProgress();
                        showShortToast(R.string.comm_text_delete_success);
                        adapter.remove(position);
                    }

                    @Override
                    public void onFail(ApiException e) {
                        super.onFail(e);
                        dismissProgress();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled edit screen changes nothing here.
        if (resultCode == RESULT_OK) {
            // A positionFlag below 0 means a new entry was created, and its place in the list is
            // not known here, so the whole list is reloaded.
            if (positionFlag < 0) {
                refreshLayout.autoRefresh();
            } else if (requestCode == REQUEST_CODE_RECIPIENT && data != null) {
                RecipientSelectBean.RecipientSelectItem recipientSelectItem = (RecipientSelectBean.RecipientSelectItem) data.getSerializableExtra("key_recipient");
                // The edited row is swapped in place: it is removed at positionFlag and the
                // returned item is inserted at the same index, so the other rows and the current
                // page count stay as they are.
                adapter.remove(positionFlag);
                adapter.addData(positionFlag, new AddressSelectItemBean(recipientSelectItem));
            } else if (requestCode == REQUEST_CODE_SENDER && data != null) {
                SenderSelectBean.SenderSelectItem senderSelectItem = (SenderSelectBean.SenderSelectItem) data.getSerializableExtra("key_sender");
                // A sender that comes back marked as default triggers a full reload instead of an
                // in-place swap.
                if (senderSelectItem.isIs_default()) {
                    refreshLayout.autoRefresh();
                } else {
                    adapter.remove(positionFlag);
                    adapter.addData(positionFlag, new AddressSelectItemBean(senderSelectItem));
                }
            }
        }
    }
}
