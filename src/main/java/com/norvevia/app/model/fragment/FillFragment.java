/*
 * A shipping-order form that either creates a new order or edits an existing one, depending on the
 * "key_order_id" and "key_type" arguments. On start it loads transit lines and the sender from the
 * server; in edit mode it also loads the saved line, recipient, ID photos and goods. The user
 * picks a line, fills the recipient and sender through activities started for a result, adds or
 * edits goods in a RecyclerView whose header and footer hold the form, and picks ID card photos.
 * Fields such as curLine, recipientItem, senderItem, uploadType and the photo paths are shared
 * state, and checkSaveButtonState reads them to enable submit. Submitting uploads the front photo,
 * then the back photo, then sends the add or edit request.
 */
package com.norvevia.app.model.fragment;

import io.reactivex.functions.Consumer;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.RxGalleryFinalApi;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.google.gson.Gson;
import com.norvevia.app.R;
import com.norvevia.app.base.BaseFragment;
import com.norvevia.app.bean.GoodsItemBean;
import com.norvevia.app.bean.IdImageBean;
import com.norvevia.app.bean.LineItemBean;
import com.norvevia.app.bean.OrderDetailBean;
import com.norvevia.app.bean.OrderEdtIndexBean;
import com.norvevia.app.bean.OrderIndexBean;
import com.norvevia.app.bean.RecipientSelectBean;
import com.norvevia.app.bean.SenderSelectBean;
import com.norvevia.app.bean.TaxCountsApiBean;
import com.norvevia.app.bean.TaxCountsBean;
import com.norvevia.app.bean.UploadImageBean;
import com.norvevia.app.model.address.RecipientInfoEdtActivity;
import com.norvevia.app.model.address.SelectAddressActivity;
import com.norvevia.app.model.address.SenderInfoEdtActivity;
import com.norvevia.app.model.fragment.adapter.GoodsAdapter;
import com.norvevia.app.model.goods.GoodsEdtActivity;
import com.norvevia.app.net.ApiException;
import com.norvevia.app.net.ApiWrapper;
import com.norvevia.app.net.NetworkSubscriber;
import com.norvevia.app.utils.JumpUtils;
import com.norvevia.app.utils.eventbus.EventBusMsg;

import common.glide.GlideImageUtils;
import common.util.PermissionUtils;
import common.widget.dialog.CommonDialog;
import common.widget.listdialog.ListDialog;
import common.widget.view.MButton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FillFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Request codes for the recipient, sender and goods editors. onActivityResult dispatches on
     * them, and only when the result is RESULT_OK.
     */
    private static final int REQUEST_CODE_RECIPIENT = 1;
    private static final int REQUEST_CODE_SENDER = 2;
    private static final int REQUEST_CODE_GOODS = 3;

    /**
     * Values of the "key_type" argument, with TYPE_ADD used when it is absent. The mode picks the
     * title and submit label, whether the line can be changed, and whether submit sends the add
     * request or the edit request.
     */
    public static final int TYPE_ADD = 0;
    public static final int TYPE_EDIT = 1;

    @BindView(R.id.rcy_fill) RecyclerView rcyFill;

    @BindView(R.id.tv_toolbar_title) TextView tvTitle;
    @BindView(R.id.ib_toolbar_left) View ibLeft;
    @BindView(R.id.ib_toolbar_right) ImageButton ibMsg;
    @BindView(R.id.ib_toolbar_right2) ImageButton ibKefu;

    /**
     * These strings are sent to the server as uploadType. "sender" shows the second photo
     * container, and checkSaveButtonState then requires both ID photos; "addressee" hides that
     * container.
     */
    private static final String TYPE_PHOTO_UPLOAD_RECIPIENT = "addressee";
    private static final String TYPE_PHOTO_UPLOAD_SENDER = "sender";
    private String uploadType = TYPE_PHOTO_UPLOAD_RECIPIENT;

    private GoodsAdapter adapter;

    /**
     * Lines offered in the select-line dialog. setLineInfo replaces this only with a non-empty
     * list, so it keeps the last non-empty list it received.
     */
    private List<LineItemBean> listLine;
    private RecipientSelectBean.RecipientSelectItem recipientItem;
    private SenderSelectBean.SenderSelectItem senderItem;
    /**
     * Null until a line is chosen, and set back to null by cleanOrderInfo. Its id keys the
     * address, goods, tax and submit requests. getInput_idno() == 1 means the recipient needs an
     * ID number, and getMember_sfpic_state() == 1 enables the ID photo rules.
     */
    private LineItemBean curLine;
    /**
     * Server paths of the ID photos. It comes from the edit data, is created empty on submit when
     * missing, and is filled by the upload callbacks before the order request reads it.
     */
    private IdImageBean idImageItem;
    private String orderId;
    private int type;
    /**
     * Row index of the goods item being edited. -1 means the next goods result is appended instead
     * of replacing a row.
     */
    private int positionFrag = -1;

    private CommonDialog mFillDialog, mDeleteDialog;
    private TextView tvLine;
    private TextView tvTax;
    private MButton btnSubmit;
    private View viewRecipient, viewSender;
    private View viewFillPre, viewFillSuf;

    private View llPhotoContainer, llPhotoContainer2;
    private ImageView ivPhotoFront, ivPhotoBackground;
    private TextView tvPhotoUploadType;
    /**
     * Local original paths of photos picked but not yet uploaded. A non-empty path makes submit
     * upload that side; an empty one skips it and keeps any server path already stored in
     * idImageItem.
     */
    private String filePathFront, filePathBackground;

    private View llEdtRecipientInfoContainer, llEdtSenderInfoContainer;
    private TextView tvEdtRecipientInfo, tvRecipientName, tvRecipientTell, tvRecipientAddress,tvIdCard;
    private View tvEdtSenderInfo;
    private TextView tvSenderName, tvSenderTell, tvSenderAddress;

    private View tvRecipientBooks,tvSenderBooks;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        initEventBus();
        Bundle arguments = getArguments();
        if (arguments != null) {
            // An empty or missing order id means a new order. initView and onStatusViewClickRetry
            // use it to choose between the new-order load and the edit load.
            orderId = arguments.getString("key_order_id");
            type = arguments.getInt("key_type", TYPE_ADD);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.frag_fill;
    }

    @Override
    protected int setNeedMultStatusViewId() {
        return R.id.rcy_fill;
    }

    @Override
    protected void onStatusViewClickRetry() {
        // Retry repeats the same load that initView starts, choosing by whether an order id is
        // present.
        showLoading();
        if (ObjectUtils.isEmpty(orderId)) {
            getOrderIndexData();
        } else {
            getOrderEdtIndexData();
        }
    }

    @Override
    protected void initView() {
        // With no order id the back arrow is hidden; in edit mode it stays and calls
        // onBackPressed.
        if (ObjectUtils.isEmpty(orderId)) {
            ibLeft.setVisibility(View.GONE);
        }
        ibKefu.setVisibility(View.VISIBLE);
        ibMsg.setVisibility(View.VISIBLE);

        ibKefu.setImageResource(R.mipmap.fill_ic_kefu);
        ibMsg.setImageResource(R.mipmap.fill_ic_msg);

        // Inflated with no parent because initAdapter later attaches it as the adapter header.
        // initAdapter must therefore run after both this view and viewFillSuf are inflated.
        viewFillPre = LayoutInflater.from(getActivity()).inflate(R.layout.fill_include_pre, null);

        tvLine = viewFillPre.findViewById(R.id.tv_line);
        // The line row is clickable in both modes. onClick ignores it when type is TYPE_EDIT, and
        // the edit branch below only restyles the row.
        viewFillPre.findViewById(R.id.ll_select_line).setOnClickListener(this);
        final LinearLayout llSelectLine = viewFillPre.findViewById(R.id.ll_select_line);

        //接收人信息
        /** 点击填编辑收件人地址信息按钮*/
        viewRecipient = viewFillPre.findViewById(R.id.view_recipient);
        tvEdtRecipientInfo = viewRecipient.findViewById(R.id.tv_edt_address);
        tvEdtRecipientInfo.setText(R.string.fill_hint_click_address_info);
        llEdtRecipientInfoContainer = viewRecipient.findViewById(R.id.ll_address_container);
        // Tapping the filled recipient card edits the current recipientItem with false, where the
        // empty-state button passes null and true. The last argument is true when the line asks
        // for an ID number. A line is required first, since its id is passed along.
        llEdtRecipientInfoContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkCurLine()) {
                    RecipientInfoEdtActivity.startRecipientInfoEdtActivityForResult(FillFragment.this
                            , curLine.getId()
                            , recipientItem
                            , REQUEST_CODE_RECIPIENT
                            , false
                            , curLine.getInput_idno() == 1);
                }
            }
        });
        /** 填写，编辑出来的接收人信息*/
        tvRecipientName = viewRecipient.findViewById(R.id.tv_name);
        tvRecipientTell = viewRecipient.findViewById(R.id.tv_tell);
        tvRecipientAddress = viewRecipient.findViewById(R.id.tv_address);
        tvIdCard = viewRecipient.findViewById(R.id.tv_id_card);
        tvIdCard.setVisibility(View.VISIBLE);
        /** 通过收件人地址选择簿 选择收件人的地址按钮*/
        tvRecipientBooks = viewRecipient.findViewById(R.id.tv_books);

        // The recipient and sender blocks share the same view ids, so onClick reads these tags to
        // tell them apart: 1 is the recipient, 0 is the sender.
        tvEdtRecipientInfo.setTag(1);
        tvEdtRecipientInfo.setOnClickListener(this);
        tvRecipientBooks.setTag(1);
        tvRecipientBooks.setOnClickListener(this);

        //寄件人信息
        /** 点击填编辑寄件人地址信息按钮*/
        viewSender = viewFillPre.findViewById(R.id.view_send);
        tvEdtSenderInfo = viewSender.findViewById(R.id.tv_edt_address);
        llEdtSenderInfoContainer = viewSender.findViewById(R.id.ll_address_container);
        llEdtSenderInfoContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sender does not depend on the line, so unlike the recipient there is no
                // checkCurLine guard here.
                SenderInfoEdtActivity.startSenderInfoEdtActivityForResult(FillFragment.this
                        , senderItem, REQUEST_CODE_SENDER, false);
            }
        });
        /** 填写，编辑出来的寄件人信息*/
        tvSenderName = viewSender.findViewById(R.id.tv_name);
        tvSenderTell = viewSender.findViewById(R.id.tv_tell);
        tvSenderAddress = viewSender.findViewById(R.id.tv_address);

        /** 通过地址簿 选择寄件人地址按钮*/
        tvSenderBooks = viewSender.findViewById(R.id.tv_books);

        tvEdtSenderInfo.setTag(0);
        tvEdtSenderInfo.setOnClickListener(this);
        tvSenderBooks.setTag(0);
        tvSenderBooks.setOnClickListener(this);

        /** 证件照片上传部分 */
        llPhotoContainer = viewFillPre.findViewById(R.id.ll_photo_container);
        llPhotoContainer2 = viewFillPre.findViewById(R.id.ll_photo_container2);
        ivPhotoFront = viewFillPre.findViewById(R.id.iv_photo_front);
        ivPhotoBackground = viewFillPre.findViewById(R.id.iv_photo_background);

        viewFillPre.findViewById(R.id.ll_select_photo_way).setOnClickListener(this);

        viewFillPre.findViewById(R.id.btn_photo_front).setOnClickListener(this);

        viewFillPre.findViewById(R.id.btn_photo_background).setOnClickListener(this);

        tvPhotoUploadType = viewFillPre.findViewById(R.id.tv_photo_upload_type);
        tvPhotoUploadType.setText(R.string.fill_text_recipient_update_photo);

        viewFillSuf = LayoutInflater.from(getActivity()).inflate(R.layout.fill_include_suf, null);

        viewFillSuf.findViewById(R.id.btn_add_goods).setOnClickListener(this);
        tvTax = viewFillSuf.findViewById(R.id.tv_tax);

        btnSubmit = viewFillSuf.findViewById(R.id.btn_submit);
        btnSubmit.setOnClickListener(this);

        // Any type other than TYPE_EDIT gets the add-mode title and submit label.
        switch (type) {
            case TYPE_ADD:
            default:
                llSelectLine.setOnClickListener(this);

                tvTitle.setText(R.string.fill);
                btnSubmit.setText(mContext.getString(R.string.fill_confirm_submit));
                break;
            case TYPE_EDIT:
                tvTitle.setText(R.string.order_edt_title);
                btnSubmit.setText(mContext.getString(R.string.order_confirm_modif_submit));

                // In edit mode the line cannot be changed, so the divider and arrow are hidden and
                // the row is centered on the window background colour.
                viewFillPre.findViewById(R.id.v_line).setVisibility(View.GONE);
                viewFillPre.findViewById(R.id.iv_line_right).setVisibility(View.GONE);

                llSelectLine.setGravity(Gravity.CENTER_HORIZONTAL);
                llSelectLine.setBackgroundColor(ContextCompat.getColor(mContext, R.color.window_bg_color));
                break;
        }

        rcyFill.setLayoutManager(new LinearLayoutManager(getActivity()));
        initAdapter();

        // Starting with empty beans keeps later getName() calls and the submit request off null;
        // the empty names keep submit disabled until both parties are filled.
        recipientItem = new RecipientSelectBean.RecipientSelectItem();
        senderItem = new SenderSelectBean.SenderSelectItem();

        // curLine is still null here, so this disables submit until the load and the user supply a
        // line.
        checkSaveButtonState();

        showLoading();

        if (ObjectUtils.isEmpty(orderId)) {
            getOrderIndexData();
        } else {
            getOrderEdtIndexData();
        }
    }

    /**
     * ButterKnife binds only the three toolbar ids to this method; every other id arrives through
     * setOnClickListener(this) in initView.
     */
    @OnClick({R.id.ib_toolbar_left, R.id.ib_toolbar_right, R.id.ib_toolbar_right2})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The dialog is built only when lines are loaded. Picking the row's own current object
            // makes setLineInfo return early and keep the form; any other line clears the
            // recipient, goods and photos.
            case R.id.ll_select_line: {
                //选择转运线路
                if (type != TYPE_EDIT) {
                    ListDialog.Builder builder = new ListDialog.Builder(getActivity());
                    if (!ObjectUtils.isEmpty(listLine)) {
                        for (int i = 0; i < listLine.size(); i++) {
                            builder.addItem(listLine.get(i).getLine_name());
                        }
                        builder.setTitle(getString(R.string.comm_text_place_select))
                                .setOnItemClickListener(new ListDialog.Builder.OnItemClickListener() {
                                    @Override
                                    public void onClick(ListDialog dialog, View itemView, int position, String tag) {
                                        dialog.dismiss();
                                        setLineInfo(listLine, listLine.get(position));
                                    }
                                })
                                .build()
                                .show();
                    }
                }
                break;
            }
            case R.id.btn_photo_front:
            case R.id.iv_photo_front: {
                // Stored before asking for permissions, because the picker callback in
                // openImageSelect reads it later to decide which image slot to fill.
                isPhotoFront = true;
                requestPermission();
                break;
            }
            case R.id.btn_photo_background:
            case R.id.iv_photo_background: {
                isPhotoFront = false;
                requestPermission();
                break;
            }
            case R.id.btn_add_goods: {
                if (checkCurLine()) {
                    // The goods editor opens with no item, i.e. a new entry. positionFrag is reset
                    // after the call, which is still before the asynchronous result arrives, so
                    // the result is appended.
                    GoodsEdtActivity.startGoodsEdtActivityForResult(FillFragment.this, curLine.getId(), null, REQUEST_CODE_GOODS);
                    positionFrag = -1;
                }
                break;
            }
            case R.id.btn_submit: {
                // The upload callbacks write paths into idImageItem, so it must exist before the
                // chain starts at uploadIDCardFront.
                if (ObjectUtils.isEmpty(idImageItem)) {
                    idImageItem = new IdImageBean();
                }
                uploadIDCardFront();
                break;
            }
            case R.id.tv_books: {
                // The tag was set as an int in initView and comes back boxed, so the cast unboxes
                // it: 0 is the sender, anything else the recipient.
                int addressType = (int) v.getTag();
                if (addressType == 0) {
                    //发件人
                    SelectAddressActivity.startSelectSenderActivityForResult(FillFragment.this
                            , REQUEST_CODE_SENDER);
                } else {
                    //收件人
                    if (checkCurLine()) {
                        // Recipient address-book selection is scoped to the line id and told
                        // whether an ID number is needed.
                        SelectAddressActivity.startSelectRecipientActivityForResult(FillFragment.this
                                , curLine.getId()
                                , REQUEST_CODE_RECIPIENT
                                , curLine.getInput_idno() == 1);
                    }
                }
                break;
            }
            case R.id.tv_edt_address: {
                int addressType = (int) v.getTag();
                if (addressType == 0) {
                    //发件人
                    SenderInfoEdtActivity.startSenderInfoEdtActivityForResult(FillFragment.this, null, REQUEST_CODE_SENDER, true);
                } else {
                    //收件人
                    if (checkCurLine()) {
                        RecipientInfoEdtActivity.startRecipientInfoEdtActivityForResult(FillFragment.this
                                , curLine.getId()
                                , null
                                , REQUEST_CODE_RECIPIENT
                                , true
                                , curLine.getInput_idno() == 1);
                    }
                }
                break;
            }
            case R.id.ll_select_photo_way: {
                new ListDialog.Builder(getActivity())
                        .addItem(getString(R.string.fill_text_recipient_update_photo))
                        .addItem(getString(R.string.fill_text_sender_update_photo))
                        .setTitle(getString(R.string.comm_text_place_select))
                        .setOnItemClickListener(new ListDialog.Builder.OnItemClickListener() {
                            @Override
                            public void onClick(ListDialog dialog, View itemView, int position, String tag) {
                                dialog.dismiss();
                                // The tag returned for the clicked item is compared with the
                                // sender label. A match selects sender upload; any other item
                                // selects recipient upload. Submit state is then rechecked because
                                // the photo rule depends on uploadType.
                                setPhotoWayIsSenderUpload(tag.equals(getString(R.string.fill_text_sender_update_photo)));
                                checkSaveButtonState();
                            }
                        })
                        .build()
                        .show();
                break;
            }
            case R.id.ib_toolbar_left: {
                mActivity.onBackPressed();
                break;
            }
            case R.id.ib_toolbar_right: {
                JumpUtils.jump2MessageActivity(mActivity);
                break;
            }
            case R.id.ib_toolbar_right2: {
                // The target is given as a key string, which JumpUtils resolves.
                JumpUtils.jump2WebViewActivity(mActivity, "app.v1.user.customerServiceUrl");
                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored entirely, and the submit state is not rechecked
        // for them.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case REQUEST_CODE_RECIPIENT: {
                        if (data != null) {
                            // The returned bean replaces recipientItem even before
                            // setRecipientData runs, which assigns it again when it is non-empty.
                            recipientItem = (RecipientSelectBean.RecipientSelectItem) data.getSerializableExtra("key_recipient");
                            setRecipientData(recipientItem);
                        }
                        break;
                    }
                    case REQUEST_CODE_SENDER: {
                        if (data != null) {
                            senderItem = (SenderSelectBean.SenderSelectItem) data.getSerializableExtra("key_sender");
                            setSenderData(senderItem);
                        }
                        break;
                    }
                    case REQUEST_CODE_GOODS: {
                        if (data != null) {
                            GoodsItemBean item = (GoodsItemBean) data.getSerializableExtra("key_goods");
                            // -1 appends a new row. Otherwise the row is removed and the result is
                            // inserted at the same index, replacing it in place; tax is then
                            // recounted for the new list.
                            if (positionFrag == -1) {
                                adapter.addData(item);
                            } else {
                                adapter.remove(positionFrag);
                                adapter.addData(positionFrag, item);
                            }
                            calculateTax();
                        }
                        break;
                    }
                }
                // Runs for every RESULT_OK, even when data is null.
                checkSaveButtonState();
        }
    }

    private void initAdapter() {
        // Created with no goods. The form lives in the header and footer, so goods rows sit
        // between the recipient/sender/photo block and the tax/submit block.
        adapter = new GoodsAdapter(null);

        adapter.setHeaderFooterEmpty(true, true);
        adapter.setHeaderView(viewFillPre);
        adapter.setFooterView(viewFillSuf);

        rcyFill.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                final GoodsItemBean item = (GoodsItemBean) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.iv_edt: {
                        if (checkCurLine()) {
                            // Remembered so the result from the editor replaces this row rather
                            // than being appended.
                            positionFrag = position;
                            GoodsEdtActivity.startGoodsEdtActivityForResult(FillFragment.this, curLine.getId(), item, REQUEST_CODE_GOODS);
                        }
                        break;
                    }
                    case R.id.iv_delete: {
                        // Deletion runs from the dialog's negative button. It removes the row,
                        // recounts the tax and rechecks submit before closing.
                        mDeleteDialog = new CommonDialog.Builder(mActivity)
                                .setTitle(R.string.comm_text_prompt)
                                .setMessage(R.string.comm_text_comfirm_delete)
                                .setNegativeButton(null, new CommonDialog.OnDialogClickListener() {
                                    @Override
                                    public void onClick(CommonDialog dialog) {
                                        adapter.remove(position);
                                        calculateTax();
                                        checkSaveButtonState();
                                        dialog.dismiss();
                                    }
                                }).create();
                        mDeleteDialog.show();
                        break;
                    }
                    default:
                        break;
                }
            }
        });
    }

    /**
     * New-order load. Passing a null current line makes setLineInfo show the hint and clear the
     * form, while the sender is prefilled from the server.
     */
    private void getOrderIndexData() {
        ApiWrapper.getInstance().getOrderIndexData().subscribe(new NetworkSubscriber<OrderIndexBean>(mActivity) {
            @Override
            public void onSuccess(OrderIndexBean item) {
                showContent();
                setLineInfo(item.getLine(), null);
                setSenderData(item.getSender());
            }

            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                showContent();
                finishRefresh(false);
                // Network errors and timeouts switch to the net-off view and unknown exceptions to
                // the error view; any other code leaves the content view after the base handling.
                switch (e.getCode()) {
                    case ApiException.NETWORK_ERROR_STATUS:
                    case ApiException.SOCKET_TIME_OUT:
                        showNetOff();
                        break;
                    case ApiException.UNKNOW_EXCEPTION:
                        showError();
                        break;
                }
            }
        });
    }

    private void getOrderEdtIndexData() {
        ApiWrapper.getInstance().getOrderEdtIndexBean(orderId).subscribe(new NetworkSubscriber<OrderEdtIndexBean>(mActivity) {
            @Override
            public void onSuccess(OrderEdtIndexBean item) {
                showContent();
                // setLineInfo runs first because it resets the recipient, goods and photos; the
                // saved values are filled in afterwards. setIDCardData then reads the curLine that
                // setLineInfo has just stored.
                setLineInfo(item.getLine(), item.getCurr_line_info());
                setRecipientData(item.getReceiver());
                setSenderData(item.getSender());
                setIDCardData(curLine.getMember_sfpic_state(), item.getUpload_type(), item.getId_img());
                setGoodsData(item.getGoodsList());

                calculateTax();
            }

            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                showContent();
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
            }
        });
    }

    /**
     * The early return compares object identity. Re-picking the same LineItemBean instance from
     * the dialog keeps the form, but an equal bean from a new load still resets it. Example: the
     * new-order load calls this with (lines, null), which stores lines, shows the hint text and
     * clears the recipient, goods and photos.
     */
    private void setLineInfo(List<LineItemBean> listLine, LineItemBean curLine) {
        if (!ObjectUtils.isEmpty(curLine)) {
            if (this.curLine == curLine) {
                return;
            }
        }

        if (!ObjectUtils.isEmpty(listLine)) {
            this.listLine = listLine;
        }
        if (!ObjectUtils.isEmpty(curLine)) {
            this.curLine = curLine;
            tvLine.setText(curLine.getLine_name());

            // A state of 0 hides the photo section; any other value shows it.
            if (curLine.getMember_sfpic_state() == 0) {
                llPhotoContainer.setVisibility(View.GONE);
            } else {
                llPhotoContainer.setVisibility(View.VISIBLE);
            }
        } else {
            tvLine.setText(R.string.fill_hint_select_transit_line);
        }

        // Every call that passes the early return discards the recipient, goods and picked photos,
        // even when the new line is null. The sender is kept.
        recipientItem = new RecipientSelectBean.RecipientSelectItem();
        tvRecipientName.setText("");
        tvRecipientTell.setText("");
        tvRecipientAddress.setText("");

        llEdtRecipientInfoContainer.setVisibility(View.GONE);
        tvEdtRecipientInfo.setVisibility(View.VISIBLE);

        // Clearing the goods list means a recount is needed; on an empty list calculateTax shows
        // a zero tax.
        adapter.setNewData(null);
        calculateTax();

        // Disabled here and then recomputed below; with the goods list just cleared,
        // checkSaveButtonState leaves it disabled.
        btnSubmit.setEnabled(false);

        ivPhotoFront.setImageBitmap(null);
        ivPhotoBackground.setImageBitmap(null);
        filePathFront = null;
        filePathBackground = null;

        checkSaveButtonState();
    }

    private void setRecipientData(RecipientSelectBean.RecipientSelectItem recipientItem) {
        // For an empty bean only the prompt is shown, and the previous this.recipientItem is left
        // as it was.
        if (ObjectUtils.isEmpty(recipientItem)) {
            tvEdtRecipientInfo.setVisibility(View.VISIBLE);
            llEdtRecipientInfoContainer.setVisibility(View.GONE);
            return;
        }
        tvEdtRecipientInfo.setVisibility(View.GONE);
        llEdtRecipientInfoContainer.setVisibility(View.VISIBLE);

        this.recipientItem = recipientItem;
        tvRecipientName.setText(this.recipientItem.getName());
        tvRecipientTell.setText(this.recipientItem.getTel());

        StringBuffer addressSb = new StringBuffer();
        // Builds "province city town address 邮编:code"; for example, parts P, C, T, A and code
        // 100000 give "P C T A 邮编:100000".
        addressSb.append(this.recipientItem.getProvince()).append(" ")
                .append(this.recipientItem.getCity()).append(" ")
                .append(this.recipientItem.getTown()).append(" ")
                .append(this.recipientItem.getAddress()).append(" ")
                .append("邮编:").append(this.recipientItem.getPostal_code());

        String idCard;
        // Shows the id-card label, ": ", and either the number or the "none" text when the number
        // is empty.
        if(ObjectUtils.isEmpty(this.recipientItem.getCre_num())){
            idCard = getString(R.string.comm_text_none);
        }else {
            idCard = this.recipientItem.getCre_num();
        }
        tvIdCard.setText(getString(R.string.comm_text_id_card) + ": " + idCard);

        tvRecipientAddress.setText(addressSb.toString());

        checkSaveButtonState();
    }

    private void setSenderData(SenderSelectBean.SenderSelectItem senderItem) {
        // A sender counts as filled only with a non-empty name; otherwise the prompt is shown and
        // the previous senderItem is kept.
        if (ObjectUtils.isEmpty(senderItem) || ObjectUtils.isEmpty(senderItem.getName())) {
            tvEdtSenderInfo.setVisibility(View.VISIBLE);
            llEdtSenderInfoContainer.setVisibility(View.GONE);
            return;
        }
        tvEdtSenderInfo.setVisibility(View.GONE);
        llEdtSenderInfoContainer.setVisibility(View.VISIBLE);

        this.senderItem = senderItem;
        tvSenderName.setText(this.senderItem.getName());
        tvSenderTell.setText(this.senderItem.getTel());

        StringBuffer addressSb = new StringBuffer();
        // Joins with commas, e.g. street S, city C, state T and code 12345 give "S,C,T,Post
        // code:12345".
        addressSb.append(this.senderItem.getStreet()).append(",")
                .append(this.senderItem.getCity()).append(",")
                .append(this.senderItem.getState()).append(",")
                .append("Post code:").append(this.senderItem.getPostal_code());
        tvSenderAddress.setText(addressSb.toString());

        checkSaveButtonState();
    }

    private void setIDCardData(int memberSfpicState, String uploadTypeIdImg, IdImageBean idImage) {
        // uploadTypeIdImg must not be null, since endsWith is called on it directly. This sets
        // uploadType and the second container's visibility; the branch below repeats the label and
        // visibility choice using an exact equals.
        setPhotoWayIsSenderUpload(uploadTypeIdImg.endsWith(TYPE_PHOTO_UPLOAD_SENDER));
        // Only a line with state 1 shows the photo section, with the second container only for
        // sender upload; any other state hides both containers.
        if (memberSfpicState == 1) {
            if (uploadTypeIdImg.equals(TYPE_PHOTO_UPLOAD_SENDER)) {
                tvPhotoUploadType.setText(R.string.fill_text_sender_update_photo);
                llPhotoContainer.setVisibility(View.VISIBLE);
                llPhotoContainer2.setVisibility(View.VISIBLE);
            } else {
                tvPhotoUploadType.setText(R.string.fill_text_recipient_update_photo);
                llPhotoContainer.setVisibility(View.VISIBLE);
                llPhotoContainer2.setVisibility(View.GONE);
            }
        } else {
            llPhotoContainer.setVisibility(View.GONE);
            llPhotoContainer2.setVisibility(View.GONE);
        }

        // Server paths are loaded into the previews, but the local file paths stay null. Submit
        // therefore uploads nothing new and sends these stored paths unless the user picks a
        // replacement.
        this.idImageItem = idImage;
        if (!ObjectUtils.isEmpty(this.idImageItem) && !ObjectUtils.isEmpty(this.idImageItem.getFront_id_img())) {
            GlideImageUtils.load(ivPhotoFront, this.idImageItem.getFront_id_img());
        }
        if (!ObjectUtils.isEmpty(this.idImageItem) && !ObjectUtils.isEmpty(this.idImageItem.getBack_id_img())) {
            GlideImageUtils.load(ivPhotoBackground, this.idImageItem.getBack_id_img());
        }

        checkSaveButtonState();
    }

    private void setGoodsData(List<GoodsItemBean> goodsList) {
        // A null or empty list leaves the adapter as setLineInfo cleared it, and neither submit
        // state nor tax is recomputed here.
        if (!ObjectUtils.isEmpty(goodsList)) {
            if (adapter != null) {
                adapter.setNewData(goodsList);
            }

            checkSaveButtonState();
            calculateTax();
        }
    }

    /////申请system权限
    private boolean isPhotoFront = true;//记录点击的是正面的照片还是反面的

    /**
     * Requests the permissions together, so accept runs once: the picker opens when all are
     * granted, otherwise the settings dialog appears.
     */
    private void requestPermission() {
        RxPermissions rxPermission = new RxPermissions(mActivity);
        rxPermission.requestEachCombined(Manifest.permission.CAMERA
                , Manifest.permission.READ_EXTERNAL_STORAGE
                , Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        // With requestEachCombined this Permission is granted only when all three
                        // permissions are granted; otherwise the dialog offers the app's settings
                        // screen.
                        if (permission.granted) {
                            openImageSelect();
                        } else {
                            new CommonDialog.Builder(mActivity)
                                    .setTitle(R.string.comm_text_prompt)
                                    .setMessage(getString(R.string.permission_not_open_pre) + getString(R.string.app_name) + getString(R.string.permission_not_open_suf))
                                    .setNegativeButton(getString(R.string.permission_goto_setting), new CommonDialog.OnDialogClickListener() {
                                        @Override
                                        public void onClick(CommonDialog dialog) {
                                            startActivity(PermissionUtils.getInstance().getAppSettingsIntent(mContext));
                                            dialog.dismiss();
                                        }
                                    })
                                    .create()
                                    .show();
                        }
                    }
                });
    }

    private void openImageSelect() {
        RxGalleryFinalApi
                .openRadioSelectImage(mActivity, new RxBusResultDisposable<ImageRadioResultEvent>() {
                    @Override
                    protected void onEvent(ImageRadioResultEvent event) throws Exception {
                        // The original file is used for upload. The thumbnail is only used for the preview.
                        String filePath = event.getResult().getOriginalPath();
                        String photoPathThumbnail = event.getResult().getThumbnailBigPath();
                        if (isPhotoFront) {
                            filePathFront = filePath;
                            GlideImageUtils.load(ivPhotoFront, photoPathThumbnail);
                        } else {
                            filePathBackground = filePath;
                            GlideImageUtils.load(ivPhotoBackground, photoPathThumbnail);
                        }

                        checkSaveButtonState();
                    }
                }, true);
    }

    /**
     * Shows a toast and returns false when no line is chosen; callers use it before any action
     * that needs curLine's id.
     */
    private boolean checkCurLine() {
        if (ObjectUtils.isEmpty(curLine)) {
            showShortToast(R.string.fill_toast_please_select_line_first);
            return false;
        }
        return true;
    }

    /**
     * 设置证件照片的上传方式
     * 当uploadType = "addressee"时，则设证件照是由收件人上传
     * 当uploadType="sender"时，则设证件照由发件人上传
     */
    private void setPhotoWayIsSenderUpload(boolean isSender) {
        // Changes only uploadType, the second container and the label. The visibility of the first
        // container is left to setLineInfo and setIDCardData.
        if (isSender) {
            uploadType = TYPE_PHOTO_UPLOAD_SENDER;
            llPhotoContainer2.setVisibility(View.VISIBLE);
            tvPhotoUploadType.setText(R.string.fill_text_sender_update_photo);
        } else {
            uploadType = TYPE_PHOTO_UPLOAD_RECIPIENT;
            llPhotoContainer2.setVisibility(View.GONE);
            tvPhotoUploadType.setText(R.string.fill_text_recipient_update_photo);
        }
    }

    private void uploadIDCardFront() {
        // The progress shown here is dismissed by any failed step or by the final request. An
        // upload failure stops the chain, so no order request is sent.
        showProgress();
        // An empty front path skips straight to the back upload. Example: with only a back photo
        // picked, the front is skipped, the back is uploaded and then submit runs.
        if (ObjectUtils.isEmpty(filePathFront)) {
            uploadIDCardBackground();
        } else {
            ApiWrapper.getInstance().uploadImageData(mActivity, filePathFront).subscribe(new NetworkSubscriber<UploadImageBean>(mActivity) {
                @Override
                public void onSuccess(UploadImageBean item) {
                    // The returned server path overwrites any front path loaded from the edit
                    // data.
                    idImageItem.setFront_id_img(item.getPath());
                    uploadIDCardBackground();
                }

                @Override
                public void onFail(ApiException e) {
                    super.onFail(e);
                    dismissProgress();
                }
            });
        }
    }

    private void uploadIDCardBackground() {
        if (ObjectUtils.isEmpty(filePathBackground)) {
            submit();
        } else {
            ApiWrapper.getInstance().uploadImageData(mActivity, filePathBackground).subscribe(new NetworkSubscriber<UploadImageBean>(mActivity) {
                @Override
                public void onSuccess(UploadImageBean item) {
                    // The back photo's server path is stored before submit, so the order request
                    // reads it from idImageItem.
                    idImageItem.setBack_id_img(item.getPath());
                    submit();
                }

                @Override
                public void onFail(ApiException e) {
                    super.onFail(e);
                    dismissProgress();
                }
            });
        }
    }

    private void submit() {
        // TYPE_ADD sends the create request; every other type sends the edit request with orderId.
        if (type == TYPE_ADD) {
            getOrderAddData();
        } else {
            getOrderEdtData();
        }
    }

    private void getOrderAddData() {
        List<GoodsItemBean> goodsList = adapter.getData();
        String frontIdImg = "", backIdImg = "";
        // Photo paths are sent only for sender upload on a line with state 1; otherwise both go as
        // empty strings.
        if (uploadType.equals(TYPE_PHOTO_UPLOAD_SENDER) && curLine.getMember_sfpic_state() == 1) {
            frontIdImg = idImageItem.getFront_id_img();
            backIdImg = idImageItem.getBack_id_img();
        }
        // Goods go to the server as the Gson JSON array of the adapter's current rows.
        String goodsListJson = new Gson().toJson(goodsList);

        // When the line takes no ID number, the number is blanked on recipientItem itself before
        // sending.
        if (curLine.getInput_idno() == 0) {
            recipientItem.setCre_num("");
        }

        ApiWrapper.getInstance().getOrderAddData(curLine.getId(), uploadType, senderItem, recipientItem, goodsListJson, frontIdImg, backIdImg).subscribe(new NetworkSubscriber<OrderDetailBean>(mActivity) {
            @Override
            public void onSuccess(final OrderDetailBean orderDetailItem) {
                dismissProgress();
                // The form is reset before the dialog opens, so choosing "continue" leaves an
                // empty form that needs a new line. OrderEdtMsg is posted for any EventBus
                // subscribers of that message.
                cleanOrderInfo();

                mFillDialog = new CommonDialog.Builder(mActivity)
                        .setMessage(R.string.fill_dialog_msg_fill_order_success)
                        .setPositiveButton(R.string.fill_text_check_order, new CommonDialog.OnDialogClickListener() {
                            @Override
                            public void onClick(CommonDialog dialog) {
                                JumpUtils.jump2OrderDetailsActivity(getActivity(), orderDetailItem.getOrder_id());
                                dialog.dismiss();
                            }
                        }).setNegativeButton(R.string.fill_text_continue, new CommonDialog.OnDialogClickListener() {
                            @Override
                            public void onClick(CommonDialog dialog) {
                                dialog.dismiss();
                            }
                        }).create();
                mFillDialog.show();

                EventBus.getDefault().post(new EventBusMsg.OrderEdtMsg());
            }

            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                dismissProgress();
            }
        });
    }

    private void getOrderEdtData() {
        // Same payload rules as getOrderAddData, plus orderId.
        List<GoodsItemBean> goodsList = adapter.getData();
        String frontIdImg = "", backIdImg = "";
        if (uploadType.equals(TYPE_PHOTO_UPLOAD_SENDER) && curLine.getMember_sfpic_state() == 1) {
            frontIdImg = idImageItem.getFront_id_img();
            backIdImg = idImageItem.getBack_id_img();
        }
        String goodsListJson = new Gson().toJson(goodsList);

        if (curLine.getInput_idno() == 0) {
            recipientItem.setCre_num("");
        }

        ApiWrapper.getInstance().getOrderEdtData(orderId, curLine.getId(), uploadType, senderItem, recipientItem, goodsListJson, frontIdImg, backIdImg)
                .subscribe(new NetworkSubscriber<Object>(mActivity) {
                    @Override
                    public void onSuccess(Object item) {
                        dismissProgress();
                        showShortToast(R.string.order_modif_success);
                        // On success the fragment leaves via the host's back press instead of
                        // resetting the form.
                        getActivity().onBackPressed();

                        EventBus.getDefault().post(new EventBusMsg.OrderEdtMsg());
                    }

                    @Override
                    public void onFail(ApiException e) {
                        super.onFail(e);
                        dismissProgress();
                    }
                });
    }

    /**
     * Resets the form after an order is created. curLine becomes null, so checkSaveButtonState and
     * checkCurLine will block until a line is picked again.
     */
    private void cleanOrderInfo() {
        curLine = null;
        tvLine.setText(R.string.fill_hint_select_transit_line);//转运线路名称

        uploadType = TYPE_PHOTO_UPLOAD_RECIPIENT;//证件照片上传方式
        tvPhotoUploadType.setText(R.string.fill_text_recipient_update_photo);

        ivPhotoFront.setImageDrawable(null);
        ivPhotoBackground.setImageDrawable(null);
        filePathFront = null;
        filePathBackground = null;
        idImageItem = null;
        llPhotoContainer2.setVisibility(View.GONE);

        recipientItem = new RecipientSelectBean.RecipientSelectItem();
        tvRecipientName.setText("");
        tvRecipientTell.setText("");
        tvRecipientAddress.setText("");

        llEdtRecipientInfoContainer.setVisibility(View.GONE);
        tvEdtRecipientInfo.setVisibility(View.VISIBLE);

        adapter.setNewData(null);

        btnSubmit.setEnabled(false);

        // The goods list is empty at this point, so calculateTax shows a zero tax.
        calculateTax();
    }

    /**
     * Checks run in order: line, recipient name, sender name, photos when required, then at least
     * one goods row; the first failure disables submit. Example: sender upload on a state-1 line
     * with a server front path and a local back file passes the photo step.
     */
    private void checkSaveButtonState() {
        if (ObjectUtils.isEmpty(curLine)) {
            btnSubmit.setEnabled(false);
            Log.d(TAG, "checkSaveButtonState: curLine");
            return;
        }
        if (ObjectUtils.isEmpty(recipientItem) || ObjectUtils.isEmpty(recipientItem.getName())) {
            btnSubmit.setEnabled(false);
            Log.d(TAG, "checkSaveButtonState: recipientItem");
            return;
        }
        if (ObjectUtils.isEmpty(senderItem) || ObjectUtils.isEmpty(senderItem.getName())) {
            btnSubmit.setEnabled(false);
            Log.d(TAG, "checkSaveButtonState: senderItem");
            return;
        }

        //如果证件照由发件人上传
        if (curLine.getMember_sfpic_state() == 1 && uploadType.equals(TYPE_PHOTO_UPLOAD_SENDER)) {
            // Each photo side is satisfied either by a server path in idImageItem or by a picked
            // local file.
            boolean isIdImgFrontEmpty = ObjectUtils.isEmpty(idImageItem) || ObjectUtils.isEmpty(idImageItem.getFront_id_img());
            if (isIdImgFrontEmpty && ObjectUtils.isEmpty(filePathFront)) {
                btnSubmit.setEnabled(false);
                return;
            }
            boolean isIdImgBackgEmpty = ObjectUtils.isEmpty(idImageItem) || ObjectUtils.isEmpty(idImageItem.getBack_id_img());
            if (isIdImgBackgEmpty && ObjectUtils.isEmpty(filePathBackground)) {
                btnSubmit.setEnabled(false);
                return;
            }
        }

        if (ObjectUtils.isEmpty(adapter.getData())) {
            btnSubmit.setEnabled(false);
        } else {
            Log.d(TAG, "checkSaveButtonState: true");
            btnSubmit.setEnabled(true);
        }
    }

    /**
     * Asks the server for the tax on the current goods, keyed by line. An empty list makes no
     * request and shows a zero tax. This uses curLine, so it must not run while no line is
     * chosen.
     */
    private void calculateTax() {
        // Each goods row becomes one parameter of (category_two, number, price) sent as JSON, and
        // the request needs curLine's id. A total of "0" or an empty total shows the tax-free
        // text; because the check is an exact string comparison, "0.00" shows "$ 0.00".
        List<GoodsItemBean> goodsList = adapter.getData();
        if(goodsList.size()==0){
            tvTax.setText("$ 0.00");
            return;
        }

        List<TaxCountsApiBean> paramList = new ArrayList<>();
        for (int i = 0, size = goodsList.size(); i < size; i++) {//拼接成需要的传参数据格式
            paramList.add(new TaxCountsApiBean(goodsList.get(i).getCategory_two(), goodsList.get(i).getNumber(), goodsList.get(i).getPrice()));
        }
        String paramsJson = new Gson().toJson(paramList);

        ApiWrapper.getInstance().getTaxCountsData(curLine.getId(), paramsJson).subscribe(new NetworkSubscriber<TaxCountsBean>(mActivity) {
            @Override
            public void onSuccess(TaxCountsBean taxCountItem) {
                String tax;
                if (!ObjectUtils.isEmpty(taxCountItem.getTotal()) && !taxCountItem.getTotal().equals("0")) {
                    tax = "$ " + taxCountItem.getTotal();
                } else {
                    tax = getString(R.string.fill_tax_free);
                }
                tvTax.setText(tax);
            }

            @Override
            public void onFail(ApiException e) {
                // On failure only a toast appears, and the previous tax text stays on screen.
                showShortToast(R.string.fill_calculate_tax_fail);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final EventBusMsg.OrderEdtMsg msg) {
    }

}
