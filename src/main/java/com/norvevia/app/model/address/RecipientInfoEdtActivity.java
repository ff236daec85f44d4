/*
 * Lets the user enter or edit one recipient (name, ID card number, phone, a province/city/town
 * zone, street address and postal code), then either saves it to the server or hands it back to
 * the caller. Callers launch it through the two static helpers, which pack the line id, the
 * recipient item and two flags into the intent. onCreate reads these extras, and initView later
 * fills the form from the item. The zone comes either from chained action sheets built from zone
 * data fetched for the line, or from a server parse of free text typed into the smart address box.
 * Every watched text change and every zone choice reruns checkMButtonSubmit, which enables save
 * only when the required fields are non-empty; submit then applies stricter format checks.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.norvevia.app.R;
import com.norvevia.app.base.BaseActivity;
import com.norvevia.app.bean.AddressAnalysiBean;
import com.norvevia.app.bean.RecipientSelectBean;
import com.norvevia.app.bean.ZhZoneSelectBean;
import com.norvevia.app.net.ApiException;
import com.norvevia.app.net.ApiWrapper;
import com.norvevia.app.net.NetworkSubscriber;

import common.widget.c.ActionSheetDialog;

import java.util.List;

public class RecipientInfoEdtActivity extends BaseActivity implements TextWatcher, View.OnClickListener {

    /**
     * Extra keys for the two flags. The line id and recipient extras use the literal keys
     * "key_line_id" and "key_recipient", which must match across both helpers, onCreate and the
     * result intents.
     */
    private static final String KEY_IS_NEED_ADD = "key_is_need_add";
    private static final String KEY_IS_NEED_IDCARD = "key_is_need_idcard";

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_card_num)
    EditText etCardNum;
    @BindView(R.id.et_tell)
    EditText etTell;
    @BindView(R.id.et_detail_address)
    EditText etDetailAddress;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_zone)
    TextView tvZone;
    @BindView(R.id.et_postal_code)
    EditText etPostalCode;
    @BindView(R.id.et_smart_address)
    EditText etSmartAddress;
    @BindView(R.id.btn_analysi)
    Button btnAnalysi;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.ll_idcard_container)
    View llIdcardContainer;

    /**
     * Kept so onDestroy can dismiss whichever sheet is still showing.
     */
    private Dialog mDialogProvince;
    private Dialog mDialogCity;
    private Dialog mDialogTown;
    /**
     * Picks made partway through the sheet chain. They are copied into province and city only when
     * a town is chosen, so leaving the chain early keeps the previous zone.
     */
    private String tmpProvince;
    private String tmpCity;
    /**
     * The committed zone. All three must be non-empty for the save button to enable and for submit
     * to pass.
     */
    private String province;
    private String city;
    private String town;
    /**
     * Empty means a new recipient: the title reads "new" and saving calls the add API. Otherwise
     * saving calls the update API with this id.
     */
    private String recipientId;
    private String lineId;

    /**
     * When true, save sends the data to the server. When false, the edited item is only returned
     * to the caller in the result intent.
     */
    private boolean isNeedAdd = true;
    private boolean isNeedIdCard = true;//是否要显示身份证选项，默认显示
    /**
     * Filled from the extras and updated in submit. This same object is what goes back in the
     * result intent.
     */
    private RecipientSelectBean.RecipientSelectItem recipientItem;

    /**
     * Stays null until the zone request succeeds. Until then, tapping the zone field does nothing.
     */
    private ZhZoneSelectBean zoneSelectBean;

    /**
     * A null item is replaced by an empty one, so onCreate can read its id without a null check
     * and the form starts blank. The result comes back to the activity's onActivityResult under
     * requestCode.
     */
    public static void startRecipientInfoEdtActivityForResult(Activity activity, String lineId, RecipientSelectBean.RecipientSelectItem data, int requestCode, boolean isNeedAdd, boolean isNeedIdCard) {
        if (data == null) {
            data = new RecipientSelectBean.RecipientSelectItem();
        }
        Intent intent = new Intent(activity, RecipientInfoEdtActivity.class);
        intent.putExtra("key_line_id", lineId);
        intent.putExtra("key_recipient", data);
        intent.putExtra(KEY_IS_NEED_ADD, isNeedAdd);
        intent.putExtra(KEY_IS_NEED_IDCARD, isNeedIdCard);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same extras as the Activity variant. Starting through the fragment delivers the result to
     * the fragment instead of its activity.
     */
    public static void startRecipientInfoEdtActivityForResult(Fragment fragment, String lineId, RecipientSelectBean.RecipientSelectItem data, int requestCode, boolean isNeedAdd, boolean isNeedIdCard) {
        if (data == null) {
            data = new RecipientSelectBean.RecipientSelectItem();
        }
        Intent intent = new Intent(fragment.getActivity(), RecipientInfoEdtActivity.class);
        intent.putExtra("key_line_id", lineId);
        intent.putExtra("key_recipient", data);
        intent.putExtra(KEY_IS_NEED_ADD, isNeedAdd);
        intent.putExtra(KEY_IS_NEED_IDCARD, isNeedIdCard);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Extras are read before super.onCreate, so every field is already set before anything the
        // base class runs during creation.
        Intent intent = getIntent();
        if (intent != null) {
            lineId = intent.getStringExtra("key_line_id");
            recipientItem = (RecipientSelectBean.RecipientSelectItem) intent.getSerializableExtra("key_recipient");
            recipientId = recipientItem.getId();
            // Both flags default to true when the extra is absent.
            isNeedAdd = intent.getBooleanExtra(KEY_IS_NEED_ADD, true);
            isNeedIdCard = intent.getBooleanExtra(KEY_IS_NEED_IDCARD, true);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_addressee_info_edt;
    }

    @Override
    public void initView() {
        // The "new" title appears only when adding and there is no id. With isNeedAdd false, the
        // edit title shows even for a blank item.
        if (isNeedAdd && ObjectUtils.isEmpty(recipientId)) {
            tvTitle.setText(R.string.recipient_info_new_title);
        } else {
            tvTitle.setText(R.string.recipient_info_edt_title);
        }

        // When the ID card block is hidden, checkMButtonSubmit and submit also skip their card
        // checks.
        if (isNeedIdCard) {
            llIdcardContainer.setVisibility(View.VISIBLE);
        } else {
            llIdcardContainer.setVisibility(View.GONE);
        }

        // The five form fields share this activity as their watcher, so any edit re-evaluates the
        // save button.
        etName.addTextChangedListener(this);
        etCardNum.addTextChangedListener(this);
        etTell.addTextChangedListener(this);
        etDetailAddress.addTextChangedListener(this);
        etPostalCode.addTextChangedListener(this);
        // The smart address box has its own watcher. It only toggles the analyse button and has no
        // effect on save.
        etSmartAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (ObjectUtils.isEmpty(s.toString())) {
                    btnAnalysi.setEnabled(false);
                } else {
                    btnAnalysi.setEnabled(true);
                }
            }
        });

        // Save starts disabled. The check at the end of setRecipientFindData enables it when the
        // prefilled item is complete.
        btnSave.setEnabled(false);

        // The fetch is asynchronous, and showProvinceSheet returns early until it has stored the
        // data.
        getZhZoneSelectData();

        setRecipientFindData(recipientItem);
    }

    @Override
    @OnClick({R.id.tv_zone, R.id.btn_analysi, R.id.iv_back, R.id.btn_save})
    public void onClick(View v) {
        // The view binding also routes clicks on these four ids here.
        switch (v.getId()) {
            case R.id.tv_zone:
                showProvinceSheet();
                break;
            case R.id.btn_analysi:
                getAddrAnalysiData(etSmartAddress.getText().toString());
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.btn_save:
                submit();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each sheet still showing is dismissed, so no dialog outlives the activity.
        if (mDialogProvince != null && mDialogProvince.isShowing()) {
            mDialogProvince.dismiss();
        }
        if (mDialogCity != null && mDialogCity.isShowing()) {
            mDialogCity.dismiss();
        }
        if (mDialogTown != null && mDialogTown.isShowing()) {
            mDialogTown.dismiss();
        }
    }

    private void getZhZoneSelectData() {
        // Only success is handled here. On failure zoneSelectBean stays null, and
        // NetworkSubscriber handles the error.
        ApiWrapper.getInstance().getZhZoneSelectData(lineId).subscribe(new NetworkSubscriber<ZhZoneSelectBean>(this) {
            @Override
            public void onSuccess(ZhZoneSelectBean data) {
                zoneSelectBean = data;
            }
        });
    }

    private void showProvinceSheet() {
        // zone data not loaded yet
        if (zoneSelectBean == null) {
            return;
        }
        // Each item carries "name:id" as its data. The click splits on the colon, keeps the name
        // for the next title and passes the id on to filter cities. For example, "A:11" sets
        // tmpProvince to "A" and calls showCitySheet(11).
        final ActionSheetDialog.Builder builder = new ActionSheetDialog.Builder(this);
        builder.setTitle(R.string.comm_text_select_province_city_district)
                .setOnItemClickListener(new ActionSheetDialog.Builder.OnItemClickListener() {
                    @Override
                    public void onClick(ActionSheetDialog dialog, View view, int which, String data) {
                        dialog.dismiss();
                        String[] splits = data.split(":");
                        tmpProvince = splits[0];
                        showCitySheet(Integer.parseInt(splits[1]));
                    }
                });
        List<ZhZoneSelectBean.EhZoneItem> province_list = zoneSelectBean.getProvince_list();
        for (int i = 0; i < province_list.size(); i++) {
            builder.addItem(province_list.get(i).getName(), province_list.get(i).getName() + ":" + province_list.get(i).getId());
        }
        mDialogProvince = builder.create();
        mDialogProvince.show();
    }

    private void showCitySheet(int proId) {
        final ActionSheetDialog.Builder builder = new ActionSheetDialog.Builder(this);
        builder.setTitle(tmpProvince + " / ")
                .setOnItemClickListener(new ActionSheetDialog.Builder.OnItemClickListener() {
                    @Override
                    public void onClick(ActionSheetDialog dialog, View view, int which, String data) {
                        dialog.dismiss();
                        String[] splits = data.split(":");
                        tmpCity = splits[0];
                        showTownSheet(Integer.parseInt(splits[1]));
                    }
                });
        List<ZhZoneSelectBean.EhZoneItem> city_list = zoneSelectBean.getCity_list();
        for (int i = 0; i < city_list.size(); i++) {
            // Only cities whose parent id equals the chosen province id are listed. If none match,
            // the sheet opens with no items.
            if (city_list.get(i).getPid() == proId) {
                builder.addItem(city_list.get(i).getName(), city_list.get(i).getName() + ":" + city_list.get(i).getId());
            }
        }
        mDialogCity = builder.create();
        mDialogCity.show();
    }

    private void showTownSheet(int cityId) {
        final ActionSheetDialog.Builder builder = new ActionSheetDialog.Builder(this);
        // Town items carry a third part, "name:id:code". The click uses the name as the town and
        // the code as the postal code. For example, "C:305:100000" sets town to "C" and fills the
        // postal code with "100000".
        builder.setTitle(tmpProvince + " / " + tmpCity)
                .setOnItemClickListener(new ActionSheetDialog.Builder.OnItemClickListener() {
                    @Override
                    public void onClick(ActionSheetDialog dialog, View view, int which, String data) {
                        dialog.dismiss();
                        String[] splits = data.split(":");
                        // The whole zone is committed at once here, so province, city and town
                        // always come from one completed pass through the three sheets.
                        province = tmpProvince;
                        city = tmpCity;
                        town = splits[0];
                        tvZone.setText(province + " " + city + " " + town);
                        tvZone.setTextColor(ContextCompat.getColor(RecipientInfoEdtActivity.this, R.color.color_333333));
                        etPostalCode.setText(splits[2]);
                        // The zone fields have no text watcher, so the save check runs explicitly
                        // after the zone changes.
                        checkMButtonSubmit();
                    }
                });
        List<ZhZoneSelectBean.EhZoneItem> town_list = zoneSelectBean.getTown_list();
        for (int i = 0; i < town_list.size(); i++) {
            if (town_list.get(i).getPid() == cityId) {
                builder.addItem(town_list.get(i).getName(), town_list.get(i).getName() + ":" + town_list.get(i).getId() + ":" + town_list.get(i).getCode());
            }
        }
        mDialogTown = builder.create();
        mDialogTown.show();
    }

    /**
     * Checks run in form order, and the first failure shows a toast and stops. The save button
     * only tests for non-empty values, while the format rules are enforced here.
     */
    private void submit() {
        String name = etName.getText().toString();
        if (ObjectUtils.isEmpty(name)) {
            showShortToast(R.string.recipient_toast_name_not_empty);
            return;
        }
        // 名字匹配
        if (!RegexUtils.isMatch("^\\s*[\\u4E00-\\u9FA5]+\\s*$", name)) {
            showShortToast(R.string.recipient_toast_name_not_error);
            return;
        }

        String cardNum = etCardNum.getText().toString();

        if (isNeedIdCard && ObjectUtils.isEmpty(cardNum)) {
            showShortToast(R.string.recipient_toast_cardnum_not_empty);
            return;
        }
        // 身份证匹配
        if (isNeedIdCard && !RegexUtils.isMatch("^(\\d{14}|\\d{17})(\\d|[xX])$", cardNum)) {
            showShortToast(R.string.recipient_toast_cardnum_not_error);
            return;
        }

        String tell = etTell.getText().toString();
        if (ObjectUtils.isEmpty(tell)) {
            showShortToast(R.string.recipient_toast_tell_not_empty);
            return;
        }
        // 手机号码匹配
        if (!RegexUtils.isMobileSimple(tell)) {
            showShortToast(R.string.recipient_toast_tell_not_error);
            return;
        }

        if (ObjectUtils.isEmpty(province) || ObjectUtils.isEmpty(city) || ObjectUtils.isEmpty(town)) {
            showShortToast(R.string.recipient_toast_zone_not_empty);
            return;
        }

        String detail = etDetailAddress.getText().toString();
        if (ObjectUtils.isEmpty(detail)) {
            showShortToast(R.string.recipient_toast_details_address_not_empty);
            return;
        }

        String postalcode = etPostalCode.getText().toString();
        if (ObjectUtils.isEmpty(postalcode)) {
            showShortToast(R.string.recipient_toast_details_postalcode_not_empty);
            return;
        }

        // The values are copied into the item before branching, so the server path and the direct
        // return both carry the same edited data. The card number is copied even when its field is
        // hidden.
        recipientItem = recipientItem == null ? new RecipientSelectBean.RecipientSelectItem() : recipientItem;
        recipientItem.setName(name);
        recipientItem.setCre_num(cardNum);
        recipientItem.setTel(tell);
        recipientItem.setProvince(province);
        recipientItem.setCity(city);
        recipientItem.setTown(town);
        recipientItem.setAddress(detail);
        recipientItem.setPostal_code(postalcode);
        if (isNeedAdd) {
            getRecipientAddData(name, cardNum, tell, province, city, town, detail, postalcode);
        } else {
            Intent intent = new Intent();
            intent.putExtra("key_recipient", recipientItem);
            setResult(Activity.RESULT_OK, intent);
            onBackPressed();
        }
    }

    /**
     * The API call is chosen by recipientId: add when it is empty, update otherwise. Both success
     * branches return the same item with RESULT_OK and close the screen; only the toast differs.
     */
    private void getRecipientAddData(String name, String cardNum, String tell, String province, String city, String town, String address, String code) {
        (ObjectUtils.isEmpty(recipientId)
                ? ApiWrapper.getInstance().getRecipientAddData(lineId, name, cardNum, tell, province, city, town, address, code)
                : ApiWrapper.getInstance().getRecipientUpdateData(lineId, recipientId, name, cardNum, tell, province, city, town, address, code))
                .subscribe(new NetworkSubscriber<Object>(this) {
            @Override
            public void onSuccess(Object data) {
                if (ObjectUtils.isEmpty(recipientId)) {
                    showShortToast(R.string.recipient_toast_new_success);
                    Intent intent = new Intent();
                    intent.putExtra("key_recipient", recipientItem);
                    setResult(Activity.RESULT_OK, intent);
                } else {
                    showShortToast(R.string.recipient_toast_edt_success);
                    Intent intent = new Intent();
                    intent.putExtra("key_recipient", recipientItem);
                    setResult(Activity.RESULT_OK, intent);
                }
                onBackPressed();
            }

            // On failure the screen stays open with the input intact, so the user can retry.
            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
            }
        });
    }

    private void getAddrAnalysiData(String addr_str) {
        // The progress indicator is dismissed on both success and failure.
        showProgress();
        ApiWrapper.getInstance().getAddrAnalysiData(lineId, addr_str).subscribe(new NetworkSubscriber<AddressAnalysiBean>(this) {
            @Override
            public void onSuccess(AddressAnalysiBean data) {
                dismissProgress();
                setAddressAnalysiData(data);
            }

            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                dismissProgress();
            }
        });
    }


    /**
     * Only non-empty parsed values overwrite fields, so earlier input survives partial results.
     * The zone is replaced only when all three parts are present. The text setters fire the
     * watcher; a zone change runs the save check itself.
     */
    private void setAddressAnalysiData(AddressAnalysiBean data) {
        if (!ObjectUtils.isEmpty(data.getName())) {
            etName.setText(data.getName());
        }
        if (!ObjectUtils.isEmpty(data.getTel())) {
            etTell.setText(data.getTel());
        }
        if (!ObjectUtils.isEmpty(data.getAddrinfo())) {
            AddressAnalysiBean.AddressInfo addrinfo = data.getAddrinfo();
            if (!ObjectUtils.isEmpty(addrinfo.getProvince())
                    && !ObjectUtils.isEmpty(addrinfo.getCity())
                    && !ObjectUtils.isEmpty(addrinfo.getTown())) {
                province = addrinfo.getProvince();
                city = addrinfo.getCity();
                town = addrinfo.getTown();
                tvZone.setText(province + " " + city + " " + town);
                tvZone.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                checkMButtonSubmit();
            }

            if (!ObjectUtils.isEmpty(addrinfo.getAddr())) {
                etDetailAddress.setText(addrinfo.getAddr());
            }
            if (!ObjectUtils.isEmpty(addrinfo.getPostal_code())) {
                etPostalCode.setText(addrinfo.getPostal_code());
            }
        }

    }

    /**
     * Prefills the form from the item passed at launch. It uses the same rule as the parse result:
     * empty values are skipped, and the zone is set only when all three parts exist. A blank item
     * sets nothing, so save stays disabled.
     */
    private void setRecipientFindData(RecipientSelectBean.RecipientSelectItem itemData) {
        if (!ObjectUtils.isEmpty(itemData.getName())) {
            etName.setText(itemData.getName());
        }
        if (!ObjectUtils.isEmpty(itemData.getCre_num())) {
            etCardNum.setText(itemData.getCre_num());
        }
        if (!ObjectUtils.isEmpty(itemData.getTel())) {
            etTell.setText(itemData.getTel());
        }

        if (!ObjectUtils.isEmpty(itemData.getProvince())
                && !ObjectUtils.isEmpty(itemData.getCity())
                && !ObjectUtils.isEmpty(itemData.getTown())) {
            province = itemData.getProvince();
            city = itemData.getCity();
            town = itemData.getTown();
            tvZone.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
            tvZone.setText(province + " " + city + " " + town);
        }

        if (!ObjectUtils.isEmpty(itemData.getAddress())) {
            etDetailAddress.setText(itemData.getAddress());
        }
        if (!ObjectUtils.isEmpty(itemData.getPostal_code())) {
            etPostalCode.setText(itemData.getPostal_code());
        }

        // The zone fields have no watcher, so this final check covers a prefilled zone.
        checkMButtonSubmit();

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Called for the five watched fields after each change.
     */
    @Override
    public void afterTextChanged(Editable s) {
        checkMButtonSubmit();
    }

    /**
     * Enables save only if name, card number (when required), phone, all three zone parts, detail
     * address and postal code are all non-empty. The first empty one found disables it.
     */
    private void checkMButtonSubmit() {
        if (ObjectUtils.isEmpty(etName.getText().toString())) {
            btnSave.setEnabled(false);
        } else {
            if (isNeedIdCard && ObjectUtils.isEmpty(etCardNum.getText().toString())) {
                btnSave.setEnabled(false);
            } else {
                if (ObjectUtils.isEmpty(etTell.getText().toString())) {
                    btnSave.setEnabled(false);
                } else {
                    if (ObjectUtils.isEmpty(province) || ObjectUtils.isEmpty(city) || ObjectUtils.isEmpty(town)) {
                        btnSave.setEnabled(false);
                    } else {
                        if (ObjectUtils.isEmpty(etDetailAddress.getText().toString())) {
                            btnSave.setEnabled(false);
                        } else {
                            if (ObjectUtils.isEmpty(etPostalCode.getText().toString())) {
                                btnSave.setEnabled(false);
                            } else {
                                btnSave.setEnabled(true);
                            }
                        }
                    }
                }
            }
        }
    }
}
