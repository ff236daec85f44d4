/*
 * Lets the user enter or change a sender address (name, phone, state, city, street, postal code
 * and a default flag) and returns it to the caller as the "key_sender" result extra. Callers start
 * the screen through one of the two static starters, which always pass a non-null item and the
 * isNeedAdd flag, and onCreate reads both before calling super.onCreate. The state list is fetched
 * once from the network and offered in a cached bottom sheet. Text watchers keep the save button
 * enabled only while all six fields are non-empty. On save, submit checks formats, copies the
 * values into senderItem, and either calls the add or update API (isNeedAdd true) or hands the
 * item straight back.
 */
package com.norvevia.app.model.address;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.norvevia.app.R;
import com.norvevia.app.base.BaseActivity;
import com.norvevia.app.bean.EnZoneSelectBean;
import com.norvevia.app.bean.SenderSelectBean;
import com.norvevia.app.net.ApiException;
import com.norvevia.app.net.ApiWrapper;
import com.norvevia.app.net.NetworkSubscriber;

import common.widget.c.ActionSheetDialog;

import java.util.List;

/**
 * 发货人信息新增/编辑
 */
public class SenderInfoEdtActivity extends BaseActivity implements TextWatcher {
    /**
     * Intent extra key for the flag that decides whether saving goes through the add/update API;
     * the sender item travels under the literal "key_sender", both on start and in the result.
     */
    private static final String KEY_IS_NEED_ADD = "key_is_need_add";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_tell)
    EditText etTell;
    @BindView(R.id.et_city)
    EditText etCity;
    @BindView(R.id.et_detail_address)
    EditText etDetailAddress;
    @BindView(R.id.et_postal_code)
    EditText etPostalCode;
    @BindView(R.id.iv_default)
    ImageView ivDefault;
    @BindView(R.id.ll_default)
    View llDefaultContainer;
    @BindView(R.id.btn_save)
    Button btnSave;
    /**
     * Item being edited; it comes from the intent, is updated in place by submit, and is returned
     * to the caller on success.
     */
    private SenderSelectBean.SenderSelectItem senderItem;
    /**
     * Bottom sheet of states, built on first open and reused afterwards.
     */
    private Dialog mDialogState;
    /**
     * Chosen state, set either from the item or from the sheet; it has no edit field, so
     * checkMButtonSubmit and submit read this field instead.
     */
    private String state;//州
    /**
     * Empty means a new sender: it selects the "new" title and the add endpoint instead of update.
     */
    private String senderId;//发件人ID
    /**
     * When false, no API call is made and the default toggle is hidden.
     */
    private boolean isNeedAdd;//是否需要新增
    /**
     * Null until getEnZoneSelectData succeeds; showStateSheet does nothing while it is null or
     * empty.
     */
    private List<EnZoneSelectBean.EnStateItem> listState;

    /**
     * A null item is replaced by an empty one, so the activity always receives a sender extra; the
     * result arrives in the caller's onActivityResult under requestCode.
     */
    public static void startSenderInfoEdtActivityForResult(Activity activity, SenderSelectBean.SenderSelectItem item,
                                                           int requestCode, boolean isNeedAdd) {
        SenderSelectBean.SenderSelectItem itemTemp = item == null ? new SenderSelectBean.SenderSelectItem() : item;
        Intent i = new Intent(activity, SenderInfoEdtActivity.class);
        i.putExtra("key_sender", itemTemp);
        i.putExtra(KEY_IS_NEED_ADD, isNeedAdd);
        activity.startActivityForResult(i, requestCode);
    }

    /**
     * Same as the Activity variant, but started from the fragment so the result is delivered to
     * the fragment.
     */
    public static void startSenderInfoEdtActivityForResult(Fragment fragment, SenderSelectBean.SenderSelectItem item,
                                                           int requestCode, boolean isNeedAdd) {
        SenderSelectBean.SenderSelectItem itemTemp = item == null ? new SenderSelectBean.SenderSelectItem() : item;
        Intent i = new Intent(fragment.getActivity(), SenderInfoEdtActivity.class);
        i.putExtra("key_sender", itemTemp);
        i.putExtra(KEY_IS_NEED_ADD, isNeedAdd);
        fragment.startActivityForResult(i, requestCode);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Extras are read before super.onCreate, so senderId and isNeedAdd are already set for
        // anything it triggers; a missing flag counts as true.
        Intent intent = getIntent();
        if (intent != null) {
            senderItem = (SenderSelectBean.SenderSelectItem) intent.getSerializableExtra("key_sender");
            senderId = senderItem.getId();//获取发件人ID
            isNeedAdd = intent.getBooleanExtra(KEY_IS_NEED_ADD, true);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_sender_info_edit;
    }

    @Override
    public void initView() {
        //发件人ID是否存在判断页面显示状态
        if (isNeedAdd && ObjectUtils.isEmpty(senderId)) {
            tvTitle.setText(R.string.sender_info_new_title);
        } else {
            tvTitle.setText(R.string.sender_info_edt_title);
        }
        // The tag holds the default flag as a Boolean; starting at false means onClick and submit
        // read "not default" until the user or setSenderFindData changes it.
        ivDefault.setTag(false);
        if (!isNeedAdd) {
            llDefaultContainer.setVisibility(View.GONE);
        }
        // All five edit fields share this activity as their watcher, so any text change re-runs
        // checkMButtonSubmit.
        etName.addTextChangedListener(this);
        etTell.addTextChangedListener(this);
        etCity.addTextChangedListener(this);
        etDetailAddress.addTextChangedListener(this);
        etPostalCode.addTextChangedListener(this);
        // Starts disabled; setSenderFindData and the text watchers enable it once every
        // required field is filled.
        btnSave.setEnabled(false);
        //发件人数据初始化
        getEnZoneSelectData();
        // Runs right after the state request starts without waiting for it; only the state list
        // loads asynchronously, and the form is filled at once.
        setSenderFindData(senderItem);
    }

    @OnClick({R.id.btn_save, R.id.ll_back, R.id.ll_default, R.id.tv_state})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back://返回
                onBackPressed();
                break;
            case R.id.ll_default://是否设置为默认发货地址
                // Flips the tag and the icon together, so the image always matches the flag that
                // submit will read; a null tag counts as false.
                if (ivDefault.getTag() != null && (boolean) ivDefault.getTag()) {
                    ivDefault.setTag(false);
                    ivDefault.setImageResource(R.mipmap.ic_register_normal);
                } else {
                    ivDefault.setTag(true);
                    ivDefault.setImageResource(R.mipmap.ic_register_select);
                }
                break;
            case R.id.btn_save://确认保存
                submit();
                break;
            case R.id.tv_state://选择州
                showStateSheet();
                break;
            default:
                break;
        }
    }

    /**
     * 获取州列表数据
     */
    private void getEnZoneSelectData() {
        ApiWrapper.getInstance().getEnZoneSelectData()
                .subscribe(new NetworkSubscriber<EnZoneSelectBean>(this) {
                    @Override
                    public void onSuccess(EnZoneSelectBean response) {
                        // Stores the list for the sheet; a failure only goes to the base handling,
                        // so the sheet stays unavailable until the screen is opened again.
                        showContent();
                        listState = response.getState_list();
                    }

                    @Override
                    public void onFail(ApiException e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * 显示州底部弹框
     */
    private void showStateSheet() {
        if (ObjectUtils.isEmpty(listState)) return;
        // Items are added once when the sheet is first built, from whatever listState holds at
        // that moment.
        if (mDialogState == null) {
            ActionSheetDialog.Builder builder = new ActionSheetDialog.Builder(this)
                    .setTitle(R.string.comm_text_place_select)
                    .setOnItemClickListener(new ActionSheetDialog.Builder.OnItemClickListener() {
                        @Override
                        public void onClick(ActionSheetDialog dialog, View view, int which, String item) {
                            tvState.setTextColor(ContextCompat.getColor(SenderInfoEdtActivity.this, R.color.color_333333));
                            tvState.setText(item);
                            // The sheet is the only way to change state, and no text watcher sees
                            // it, so the button check has to be re-run here.
                            state = item;
                            //根据必填项更新按钮状态
                            checkMButtonSubmit();
                            dialog.dismiss();
                        }
                    });
            for (int i = 0; i < listState.size(); i++) {
                builder.addItem(listState.get(i).getName());
            }
            mDialogState = builder.create();
        }
        mDialogState.show();
    }

    /**
     * 按钮提交
     */
    private void submit() {
        // Checks run in form order and stop at the first failure with a toast; they go beyond
        // checkMButtonSubmit, which only tests for emptiness.
        String name = etName.getText().toString();
        if (ObjectUtils.isEmpty(name)) {
            showShortToast(R.string.recipient_toast_name_not_empty);
            return;
        } else if (!RegexUtils.isMatch("^[ A-Za-z\\u4e00-\\u9fa5]*$", name)) {
            showShortToast(R.string.sender_toast_name_not_error);
            return;
        }
        String tell = etTell.getText().toString();
        if (ObjectUtils.isEmpty(tell)) {
            showShortToast(R.string.recipient_toast_tell_not_empty);
            return;
        } else if (!RegexUtils.isMatch("^([\\+][0-9]{1,3}[ \\.\\-])?([\\(]{1}[0-9]{2,6}[\\)])?([0-9 \\.\\-\\/]{3,20})((x|ext|extension)[ ]?[0-9]{1,4})?$", tell)) {
            showShortToast(R.string.recipient_toast_tell_not_error);
            return;
        }
        if (ObjectUtils.isEmpty(state)) {
            showShortToast(R.string.recipient_toast_state_not_empty);
            return;
        }
        String city = etCity.getText().toString();
        if (ObjectUtils.isEmpty(city)) {
            showShortToast(R.string.recipient_toast_city_not_empty);
            return;
        }
        String detailAddress = etDetailAddress.getText().toString();
        if (ObjectUtils.isEmpty(detailAddress)) {
            showShortToast(R.string.recipient_toast_details_address_not_empty);
            return;
        }
        String postalCode = etPostalCode.getText().toString();
        if (ObjectUtils.isEmpty(postalCode)) {
            showShortToast(R.string.recipient_toast_details_postalcode_not_empty);
            return;
        } else if (!RegexUtils.isMatch("^\\d{4,6}$", postalCode)) {
            showShortToast(R.string.recipient_toast_details_postalcode_not_error);
            return;
        }
        // Values are written into the existing item, so its id and any other fields go back to the
        // caller unchanged.
        senderItem = senderItem == null ? new SenderSelectBean.SenderSelectItem() : senderItem;
        senderItem.setName(name);
        senderItem.setTel(tell);
        senderItem.setState(state);
        senderItem.setCity(city);
        //国家默认U.S.A
        senderItem.setCountry("U.S.A");
        senderItem.setStreet(detailAddress);
        senderItem.setPostal_code(postalCode);
        //是否设置为默认发货地址
        int isDefault = ivDefault.getTag() != null && (boolean) ivDefault.getTag() ? 1 : 0;
        // The API receives the flag as 1 or 0, and the item stores it as a boolean.
        senderItem.setIs_default(isDefault == 1);
        if (isNeedAdd) {//需要接口的新增/编辑
            // The progress indicator stays up until the request answers; dismissProgress is called
            // on both success and failure.
            showProgress();
            getSenderAddData(name, tell, state, city, detailAddress, postalCode, isDefault);
        } else {
            // Local mode: the item goes back to the caller without any request.
            Intent intent = new Intent();
            intent.putExtra("key_sender", senderItem);
            setResult(RESULT_OK, intent);
            onBackPressed();
        }
    }

    /**
     * 新增/编辑发件人
     */
    private void getSenderAddData(String name, String tell, String state
            , String city, String street, String postalCode, int isDefault) {
        (ObjectUtils.isEmpty(senderId) ?
                ApiWrapper.getInstance().getSenderAddData(name, tell, state, city, street, postalCode, isDefault)
                : ApiWrapper.getInstance().getSenderUpdateData(senderId, name, tell, state
                , city, street, postalCode, isDefault))
                .subscribe(new NetworkSubscriber<Object>(this) {
            // The request was chosen by senderId: empty means add, otherwise an update of that id.
            @Override
            public void onSuccess(Object response) {
                // Both branches return the same item and differ only in the toast, then the screen
                // closes.
                dismissProgress();
                //成功后把发件人信息传回上一页
                if (ObjectUtils.isEmpty(senderId)) {//新增
                    showShortToast(R.string.sender_toast_new_success);
                    Intent intent = new Intent();
                    intent.putExtra("key_sender", senderItem);
                    setResult(RESULT_OK, intent);
                } else {//编辑
                    showShortToast(R.string.sender_toast_edt_success);
                    Intent intent = new Intent();
                    intent.putExtra("key_sender", senderItem);
                    setResult(RESULT_OK, intent);
                }
                onBackPressed();
            }

            @Override
            public void onFail(ApiException e) {
                // On failure the screen stays open with the entered values, so the user can save
                // again.
                super.onFail(e);
                dismissProgress();
            }
        });
    }

    /**
     * 设置数据
     */
    private void setSenderFindData(SenderSelectBean.SenderSelectItem item) {
        // A null item skips filling, so the button stays disabled as initView left it.
        if (item == null) {
            return;
        }
        // Only non-empty values are copied, so the other fields stay blank; each setText here also
        // fires the text watchers.
        if (!ObjectUtils.isEmpty(item.getName())) {
            etName.setText(item.getName());
        }
        if (!ObjectUtils.isEmpty(item.getTel())) {
            etTell.setText(item.getTel());
        }
        if (!ObjectUtils.isEmpty(item.getState())) {
            // The field is set alongside the label because submit and the button check read state,
            // not the label.
            state = item.getState();
            tvState.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
            tvState.setText(item.getState());
        }
        if (!ObjectUtils.isEmpty(item.getCity())) {
            etCity.setText(item.getCity());
        }
        if (!ObjectUtils.isEmpty(item.getStreet())) {
            etDetailAddress.setText(item.getStreet());
        }
        if (!ObjectUtils.isEmpty(item.getPostal_code())) {
            etPostalCode.setText(item.getPostal_code());
        }
        // The tag is kept in step with the icon for onClick and submit.
        if (!ObjectUtils.isEmpty(item.isIs_default())) {
            int resId = item.isIs_default() ? R.mipmap.ic_register_select : R.mipmap.ic_register_normal;
            ivDefault.setImageResource(resId);
            ivDefault.setTag(item.isIs_default());
        }
        //根据必填项更新按钮状态
        checkMButtonSubmit();
    }

    private void checkMButtonSubmit() {
        // The first empty field found disables the button; it is enabled only when the five texts
        // and state are all non-empty, and formats are left to submit.
        if (ObjectUtils.isEmpty(etName.getText().toString())) {
            btnSave.setEnabled(false);
        } else if (ObjectUtils.isEmpty(etTell.getText().toString())) {
            btnSave.setEnabled(false);
        } else if (ObjectUtils.isEmpty(state)) {
            btnSave.setEnabled(false);
        } else if (ObjectUtils.isEmpty(etCity.getText().toString())) {
            btnSave.setEnabled(false);
        } else if (ObjectUtils.isEmpty(etDetailAddress.getText().toString())) {
            btnSave.setEnabled(false);
        } else if (ObjectUtils.isEmpty(etPostalCode.getText().toString())) {
            btnSave.setEnabled(false);
        } else {
            btnSave.setEnabled(true);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit in any of the five watched fields.
        checkMButtonSubmit();
    }
}
