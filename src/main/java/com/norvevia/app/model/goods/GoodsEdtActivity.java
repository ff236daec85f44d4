/*
 * Lets the user edit one goods line of an order whose id arrives with the item in the starting
 * intent, and hands the edited item back as the result when saved. `goodsItem` is the shared
 * working copy: the category sheets, the brand and name pickers, the barcode lookup and the tax
 * reply all write into it, and `submit` copies the form fields into it before returning it.
 * Category data is fetched into `catgoryUnitBean`; a picked second-level category is kept in
 * `cateItem` and feeds the unit sheet. Edits to price or number, and a new category, trigger a tax
 * request whose total is shown and stored on the item.
 */
package com.norvevia.app.model.goods;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.Gson;
import com.norvevia.app.R;
import com.norvevia.app.base.BaseActivity;
import com.norvevia.app.bean.AutoEntryGoodsBean;
import com.norvevia.app.bean.CategoryUnitBean;
import com.norvevia.app.bean.GoodsItemBean;
import com.norvevia.app.bean.TaxCountsApiBean;
import com.norvevia.app.bean.TaxCountsBean;
import com.norvevia.app.net.ApiException;
import com.norvevia.app.net.ApiWrapper;
import com.norvevia.app.net.NetworkSubscriber;
import com.norvevia.app.utils.JumpUtils;

import common.widget.c.ActionSheetDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品编辑
 */

public class GoodsEdtActivity extends BaseActivity {

    //扫一扫
    private final static int REQUEST_CODE_SCAN = 0x01;
    //商品名称
    private final static int REQUEST_CODE_GOODS_NAME = 0x02;
    //商品品牌
    private final static int REQUEST_CODE_GOODS_BRAND = 0x03;

    private Dialog mDialogCate;
    private Dialog mDialogSecondCate;
    private Dialog mDialogSpeUnit;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_bar_code)
    TextView tvBarCode;
    @BindView(R.id.v_bar_code_line)
    View vCodeLine;
    @BindView(R.id.tv_goods_category)
    TextView tvGoodsCategory;
    @BindView(R.id.tv_bran)
    TextView tvGoodsBrand;
    @BindView(R.id.tv_name)
    TextView tvGoodsName;
    @BindView(R.id.et_spec)
    EditText etSpec;
    @BindView(R.id.iv_is_suit)
    ImageView ivSuit;
    @BindView(R.id.et_spec_unit)
    EditText etSpecUnit;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.et_goods_price)
    TextView etGoodsPrice;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_tax)
    TextView tvTaxCount;

    private CategoryUnitBean.SecondCateItem cateItem;
    private CategoryUnitBean catgoryUnitBean;
    private GoodsItemBean goodsItem;
    private String lineId;


    /**
     * Swaps a null item for an empty `GoodsItemBean`, so an activity started here always gets an
     * item. The extra keys must match the ones read in `onCreate`. The result reaches the
     * fragment's `onActivityResult` under the given request code.
     */
    public static void startGoodsEdtActivityForResult(Fragment fragment, String lineId, GoodsItemBean goodsItem,
                                                      int requestCode) {
        if (goodsItem == null) {
            goodsItem = new GoodsItemBean();
        }
        Intent intent = new Intent(fragment.getActivity(), GoodsEdtActivity.class);
        intent.putExtra("key_line_id", lineId);
        intent.putExtra("key_goods", goodsItem);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (getIntent() != null) {
            //进货单id
            lineId = getIntent().getStringExtra("key_line_id");
            // Reads the line id and item from the intent before the base `onCreate` runs. Without
            // a `key_goods` extra, `goodsItem` stays null.
            goodsItem = (GoodsItemBean) getIntent().getSerializableExtra("key_goods");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_goods_edt;
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.goods_info_edt_title);
        // The tag holds the suit flag as 0 or 1. `onClick` and `submit` cast it to int, so it must
        // be set before any click. `setGoodsData` overwrites it from the item.
        ivSuit.setTag(0);
        // `afterTextChanged` also fires for programmatic `setText`, as in `setGoodsData` and
        // `cleanGoodsInfo`. So a tax request can follow any change once category, price and number
        // are all filled.
        etGoodsPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                getUpdateTaxCount();
            }
        });
        etNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                getUpdateTaxCount();
            }
        });

        // The category tree is preloaded silently, without opening a sheet, only when a line id
        // exists.
        if (!ObjectUtils.isEmpty(lineId)) {
            getCategoryUnitData(false);
        }
        // Runs after the watchers are attached, so filling price and number from an existing item
        // also starts a tax lookup.
        setGoodsData(goodsItem);
    }

    @OnClick({R.id.btn_cancal, R.id.btn_save, R.id.tv_goods_category, R.id.tv_bran, R.id.tv_name, R.id.iv_spec_unit,
            R.id.ll_is_suit, R.id.ll_scan})
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.btn_cancal:
                onBackPressed();
                break;
            case R.id.btn_save:
                submit();
                break;
            case R.id.tv_goods_category:
                // On the first tap before the data is loaded, this shows progress and loads with
                // `isShowSheet` true. The sheet then opens from `onSuccess`; a failure only hides
                // the progress.
                if (ObjectUtils.isEmpty(catgoryUnitBean)) {
                    showProgress();
                    getCategoryUnitData(true);
                } else {
                    showCateSheet();
                }
                break;
            case R.id.tv_bran:
                JumpUtils.jump2GoodsBrandActivity(this, REQUEST_CODE_GOODS_BRAND);
                break;
            case R.id.tv_name:
                JumpUtils.jump2GoodsNameActivity(this, REQUEST_CODE_GOODS_NAME);
                break;
            case R.id.iv_spec_unit:
                // `checkOneCategory` may rebuild `cateItem` from the item's saved category ids. It
                // shows its own toast when it fails.
                if (checkOneCategory()) {
                    showSpeUnitSheet();
                }
                break;
            case R.id.ll_is_suit:
                // Flips the flag between 0 and 1, keeping the checkbox icon in step with the tag.
                if ((int) ivSuit.getTag() == 0) {
                    ivSuit.setTag(1);
                    ivSuit.setImageResource(R.mipmap.ic_register_select);
                } else {
                    ivSuit.setTag(0);
                    ivSuit.setImageResource(R.mipmap.ic_register_normal);
                }
                break;
            case R.id.ll_scan:
                JumpUtils.jump2QrCodeActivity(this, GoodsEdtActivity.REQUEST_CODE_SCAN);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any sheet still on screen when the activity is destroyed.
        if (mDialogCate != null && mDialogCate.isShowing()) {
            mDialogCate.dismiss();
        }
        if (mDialogSecondCate != null && mDialogSecondCate.isShowing()) {
            mDialogSecondCate.dismiss();
        }
        if (mDialogSpeUnit != null && mDialogSpeUnit.isShowing()) {
            mDialogSpeUnit.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the form and item untouched; `data` is read only after
        // `RESULT_OK`.
        if (resultCode != RESULT_OK) {
            return;
        }
        //结果处理
        switch (requestCode) {
            case REQUEST_CODE_SCAN:
                //获取条码
                String barCodeContent = data.getStringExtra("qr_scan_result_key");
                // The scanned code goes to the lookup, which replaces the whole item on success.
                getAutoEntryGoodsData(barCodeContent);
                break;
            case REQUEST_CODE_GOODS_NAME:
                //商品名称返回
                String detail = data.getStringExtra("goods_name");
                tvGoodsName.setText(detail);
                tvGoodsName.setTextColor(ContextCompat.getColor(GoodsEdtActivity.this,R.color.color_333333));
                // Both the label and `goodsItem` are updated, because `submit` validates the item
                // fields rather than the label text.
                goodsItem.setDetail(detail);
                break;
            case REQUEST_CODE_GOODS_BRAND:
                //品牌
                String brand = data.getStringExtra("goods_brand");
                tvGoodsBrand.setText(brand);
                tvGoodsBrand.setTextColor(ContextCompat.getColor(GoodsEdtActivity.this,R.color.color_333333));
                goodsItem.setBrand(brand);
                break;
            default:
                break;
        }
    }

    /**
     * 获取品类单位数据
     */
    private void getCategoryUnitData(final boolean isShowSheet) {
        // `isShowSheet` separates the silent preload from a user tap. The callback parameter
        // shadows the field, hence the qualified assignment on success.
        ApiWrapper.getInstance().getCategoryUnitData(lineId).
                subscribe(new NetworkSubscriber<CategoryUnitBean>(this) {
                    @Override
                    public void onSuccess(CategoryUnitBean catgoryUnitBean) {
                        dismissProgress();
                        GoodsEdtActivity.this.catgoryUnitBean = catgoryUnitBean;
                        if (isShowSheet) {
                            showCateSheet();
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        super.onFail(e);
                        dismissProgress();
                    }
                });
    }

    /**
     * 自动录入商品信息
     */
    private void getAutoEntryGoodsData(final String barCode) {
        showProgress();
        ApiWrapper.getInstance().getAutoEntryGoodsData(lineId, barCode)
                .subscribe(new NetworkSubscriber<AutoEntryGoodsBean>(this) {
                    @Override
                    public void onSuccess(AutoEntryGoodsBean bean) {
                        dismissProgress();
                        // A success starts from a fresh `GoodsItemBean`, so earlier price, number,
                        // remark and tax are dropped. Only the fields copied below survive.
                        cleanGoodsInfo();
                        goodsItem.setBarcode(bean.getBarcode());
                        goodsItem.setCategory_one(bean.getCategory_one());
                        goodsItem.setCategory_one_name(bean.getCategory_one_name());
                        goodsItem.setCategory_two(bean.getCategory_two());
                        goodsItem.setCategory_two_name(bean.getCategory_two_name());
                        goodsItem.setBrand(bean.getBrand_name());
                        goodsItem.setDetail(bean.getGoods_name());
                        goodsItem.setSpec_unit(bean.getSpec_unit());
                        goodsItem.setIs_suit(bean.getIs_suit());
                        etNum.setText("");
                        etSpec.setText("");
                        setGoodsData(goodsItem);
                        // An empty goods name still keeps whatever other fields came back, and a
                        // toast tells the user no goods info was found.
                        if (ObjectUtils.isEmpty(bean.getGoods_name())) {
                            showShortToast(R.string.goods_toast_no_goodsinfo);
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        super.onFail(e);
                        dismissProgress();
                        // On failure the raw code is only displayed. `goodsItem` keeps its
                        // previous barcode, and the label has no prefix, unlike the one shown by
                        // `setGoodsData`.
                        tvBarCode.setText(barCode);
                        tvBarCode.setVisibility(View.VISIBLE);
                        vCodeLine.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * 税费更新
     */
    private void getUpdateTaxCount() {
        // A request needs a second-level category, plus price and number that are non-empty and
        // not the exact string "0". The check compares strings, so "0.0" still passes. Example:
        // category set, price "12.5", number "3" gives a request; price "0" gives none.
        if (!ObjectUtils.isEmpty(goodsItem.getCategory_two())) {
            String price = etGoodsPrice.getText().toString();
            if (!ObjectUtils.isEmpty(price) && !"0".equals(price)) {
                String num = etNum.getText().toString();
                if (!ObjectUtils.isEmpty(num) && !"0".equals(num)) {
                    getTaxCountData(goodsItem.getCategory_two(), price, num);
                }
            }
        }
    }

    /**
     * 获取税费
     */
    private void getTaxCountData(String cateId, String price, String num) {
        // No tax is requested without a line id.
        if (!ObjectUtils.isEmpty(lineId)) {
            List<TaxCountsApiBean> list = new ArrayList<>();
            // A one-element list of (category, number, price) is serialized by Gson into the JSON
            // goods list the endpoint takes.
            list.add(new TaxCountsApiBean(cateId, num, price));
            //序列化商品列表
            String goodsList = new Gson().toJson(list);
            ApiWrapper.getInstance().getTaxCountsData(lineId, goodsList).
                    subscribe(new NetworkSubscriber<TaxCountsBean>(this) {
                        // Only success is handled here. On failure the base subscriber acts, and
                        // the tax label keeps its previous value.
                        @Override
                        public void onSuccess(TaxCountsBean bean) {
                            tvTaxCount.setText("$ " + bean.getTotal());
                            goodsItem.setTax(String.valueOf(bean.getTotal()));
                        }
                    });
        }
    }

    /**
     * 显示类别选择框
     */
    private void showCateSheet() {
        // Returns silently when the tree is missing or has no first-level entries.
        if (ObjectUtils.isEmpty(catgoryUnitBean) || ObjectUtils.isEmpty(catgoryUnitBean.getCate_unit())) {
            return;
        }
        // The first-level sheet is built once and reused. Each click position indexes `list`
        // because the items were added in the same order.
        if (ObjectUtils.isEmpty(mDialogCate)) {
            final List<CategoryUnitBean.CateUnitItem> list = catgoryUnitBean.getCate_unit();
            ActionSheetDialog.Builder builder = new ActionSheetDialog.Builder(this)
                    .setTitle(R.string.comm_text_place_select);
            for (int i = 0; i < list.size(); i++) {
                builder.addItem(list.get(i).getCat_name());
            }
            mDialogCate = builder.setOnItemClickListener(new ActionSheetDialog.Builder.OnItemClickListener() {
                @Override
                public void onClick(ActionSheetDialog dialog, View view, int position, String text) {
                    CategoryUnitBean.CateUnitItem item = list.get(position);
                    // Opens the second-level sheet with the chosen parent's name as the title and
                    // its children as the items.
                    showSecondCateSheet(item.getCat_name(), item.getSecond_cate());
                    dialog.dismiss();
                }
            }).create();
        }
        mDialogCate.show();
    }

    /**
     * 显示二级类别选择框
     */
    private void showSecondCateSheet(final String fcate, final List<CategoryUnitBean.SecondCateItem> list) {
        //二级类别随一级类别变化，每次重新创建
        ActionSheetDialog.Builder builder = new ActionSheetDialog.Builder(this)
                .setTitle(fcate + " / ");
        for (int i = 0; i < list.size(); i++) {
            builder.addItem(list.get(i).getCat_name());
        }
        // Rebuilt on every call from the given children. The click position maps straight into
        // `list`.
        mDialogSecondCate = builder.setOnItemClickListener(new ActionSheetDialog.Builder.OnItemClickListener() {
            @Override
            public void onClick(ActionSheetDialog dialog, View view, int position, String text) {
                CategoryUnitBean.SecondCateItem categoryBean = list.get(position);
                cateItem = categoryBean;
                tvGoodsCategory.setText(fcate + " " + categoryBean.getCat_name());
                tvGoodsCategory.setTextColor(ContextCompat.getColor(GoodsEdtActivity.this,
                        R.color.color_333333));
                // The first-level name comes from the parent title, but the first-level id comes
                // from the child's `getFid`. The id pair goes to `goodsItem`, and the tax is
                // recomputed for the new category.
                goodsItem.setCategory_one_name(fcate);
                goodsItem.setCategory_one(categoryBean.getFid());
                goodsItem.setCategory_two_name(categoryBean.getCat_name());
                goodsItem.setCategory_two(categoryBean.getId());
                getUpdateTaxCount();
                dialog.dismiss();
            }
        }).create();
        mDialogSecondCate.show();
    }

    /**
     * 显示规格单位选择框
     */
    private void showSpeUnitSheet() {
        // Guards direct calls. The unit sheet needs a resolved second-level category.
        if (ObjectUtils.isEmpty(cateItem)) {
            showShortToast(R.string.goods_toast_select_cate_first);
            return;
        }
        // Rebuilt on each open from `cateItem`'s unit list. The tapped text goes into both the
        // unit field and `goodsItem`, and `submit` later reads the field.
        ActionSheetDialog.Builder builder = new ActionSheetDialog.Builder(this)
                .setTitle(R.string.comm_text_place_select)
                .setOnItemClickListener(new ActionSheetDialog.Builder.OnItemClickListener() {
                    @Override
                    public void onClick(ActionSheetDialog dialog, View view, int position, String text) {
                        etSpecUnit.setText(text);
                        goodsItem.setSpec_unit(text);
                        dialog.dismiss();
                    }
                });
        List<String> list = cateItem.getUnit().getSpec_unit();
        for (int i = 0; i < list.size(); i++) {
            builder.addItem(list.get(i));
        }
        mDialogSpeUnit = builder.create();
        mDialogSpeUnit.show();
    }

    /**
     * 配置商品数据
     */
    private void setGoodsData(GoodsItemBean goodsItem) {
        // Each field below is filled only when its value is non-empty. Empty ones keep their
        // placeholder text and grey colour.
        if (ObjectUtils.isEmpty(goodsItem)) {
            return;
        }
        //条形码
        if (!ObjectUtils.isEmpty(goodsItem.getBarcode())) {
            tvBarCode.setVisibility(View.VISIBLE);
            tvBarCode.setText(getString(R.string.goods_info_text_bar_code) + goodsItem.getBarcode());
            vCodeLine.setVisibility(View.VISIBLE);
        }
        //类别
        if (!ObjectUtils.isEmpty(goodsItem.getCategory_one_name()) &&
                !ObjectUtils.isEmpty(goodsItem.getCategory_two_name())) {
            tvGoodsCategory.setText(goodsItem.getCategory_one_name() + " " + goodsItem.getCategory_two_name());
            tvGoodsCategory.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        }
        //品牌
        if (!ObjectUtils.isEmpty(goodsItem.getBrand())) {
            tvGoodsBrand.setText(goodsItem.getBrand());
            tvGoodsBrand.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        }
        //品名
        if (!ObjectUtils.isEmpty(goodsItem.getDetail())) {
            tvGoodsName.setText(goodsItem.getDetail());
            tvGoodsName.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        }
        //规格
        if (!ObjectUtils.isEmpty(goodsItem.getCatname())) {
            // The spec box is filled from `catname`, which `submit` writes with the spec text.
            etSpec.setText(goodsItem.getCatname());
        }
        //是否为一套
        ivSuit.setTag(goodsItem.getIs_suit() == 0 ? 0 : 1);
        if (goodsItem.getIs_suit() == 0) {
            ivSuit.setImageResource(R.mipmap.ic_register_normal);
        } else {
            ivSuit.setImageResource(R.mipmap.ic_register_select);
        }
        //规格单位
        if (!ObjectUtils.isEmpty(goodsItem.getSpec_unit())) {
            etSpecUnit.setText(goodsItem.getSpec_unit());
        }
        //数量
        if (!ObjectUtils.isEmpty(goodsItem.getNumber())) {
            etNum.setText(goodsItem.getNumber());
        }
        //价格
        if (!ObjectUtils.isEmpty(goodsItem.getPrice())) {
            etGoodsPrice.setText(goodsItem.getPrice());
            etGoodsPrice.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        }
        //备注
        if (!ObjectUtils.isEmpty(goodsItem.getRemark())) {
            etRemark.setText(goodsItem.getRemark());
        }
    }

    /**
     * 提交商品编辑结果
     */
    private void submit() {
        // The checks run in order. The first empty required value shows the same toast and stops
        // before any field is written.
        if (goodsItem == null) {
            return;
        }
        //类别判空
        if (ObjectUtils.isEmpty(goodsItem.getCategory_one()) && ObjectUtils.isEmpty(goodsItem.getCategory_one_name())) {
            showShortToast(R.string.goods_toast_please_entry_info_frist);
            return;
        }
        //品牌判空
        if (ObjectUtils.isEmpty(goodsItem.getBrand())) {
            showShortToast(R.string.goods_toast_please_entry_info_frist);
            return;
        }
        //品名判空
        if (ObjectUtils.isEmpty(goodsItem.getDetail())) {
            showShortToast(R.string.goods_toast_please_entry_info_frist);
            return;
        }
        //规格判空
        String specStr = etSpec.getText().toString();
        if (ObjectUtils.isEmpty(specStr)) {
            showShortToast(R.string.goods_toast_please_entry_info_frist);
            return;
        }
        // The unit is copied from the edit text before its check, so a typed unit counts as well
        // as one picked from the sheet.
        goodsItem.setSpec_unit(etSpecUnit.getText().toString());
        //规格单位判空
        if (ObjectUtils.isEmpty(goodsItem.getSpec_unit())) {
            showShortToast(R.string.goods_toast_please_entry_info_frist);
            return;
        }
        //数量判空
        String numStr = etNum.getText().toString();
        if (ObjectUtils.isEmpty(numStr)) {
            showShortToast(R.string.goods_toast_please_entry_info_frist);
            return;
        }
        //是否为一套
        int suitResult = (int) ivSuit.getTag();
        goodsItem.setIs_suit(suitResult);
        //价格判空
        String price = etGoodsPrice.getText().toString();
        if (ObjectUtils.isEmpty(price)) {
            showShortToast(R.string.goods_toast_please_entry_info_frist);
            return;
        }
        //备注
        String remarkStr = etRemark.getText().toString();
        // Spec text is stored as both specification and `catname`; `setGoodsData` reads back
        // `catname`. Remark is optional and may be empty.
        goodsItem.setSpecification(specStr);
        goodsItem.setCatname(specStr);
        goodsItem.setNumber(numStr);
        goodsItem.setPrice(price);
        goodsItem.setRemark(remarkStr);
        showShortToast(R.string.comm_toast_save_success);
        // Returns the edited item under the same key the starter used, then closes the screen.
        setResult(RESULT_OK, new Intent().putExtra("key_goods", goodsItem));
        onBackPressed();
    }

    /**
     * 检查是否选择品类
     */
    private boolean checkOneCategory() {
        // With no cached choice but a saved first-level id and a loaded tree, this looks up the
        // matching first-level entry, then its child with the saved second-level id, and caches
        // it. Example: ids "5" and "12" resolve to child "12" under entry "5".
        if (!ObjectUtils.isEmpty(cateItem)) {
            return true;
        } else if (ObjectUtils.isEmpty(cateItem) && !ObjectUtils.isEmpty(goodsItem.getCategory_one()) &&
                !ObjectUtils.isEmpty(catgoryUnitBean)) {
            for (CategoryUnitBean.CateUnitItem item : catgoryUnitBean.getCate_unit()) {
                if (goodsItem.getCategory_one().equals(item.getId())) {
                    for (CategoryUnitBean.SecondCateItem secondItem : item.getSecond_cate()) {
                        if (goodsItem.getCategory_two().equals(secondItem.getId())) {
                            cateItem = secondItem;
                            return true;
                        }
                    }
                }
            }
        }
        // Reached when nothing matches or the tree has not loaded yet, such as before the preload
        // returns or when there is no line id.
        showShortToast(R.string.goods_toast_select_cate_first);
        return false;
    }

    /**
     * 清空商品数据
     */
    private void cleanGoodsInfo() {
        // Text cleared below fires the price and number watchers, but the empty values fail the
        // tax guard, so no request goes out. The barcode label is left as it is.
        goodsItem = new GoodsItemBean();
        // The picked category goes too, so the unit sheet is rebuilt from the scanned category.
        cateItem = null;
        tvGoodsCategory.setText(R.string.goods_info_edt_text_classify);
        tvGoodsCategory.setTextColor(ContextCompat.getColor(GoodsEdtActivity.this, R.color.color_999999));
        tvGoodsBrand.setText(R.string.goods_info_edt_text_brand);
        tvGoodsBrand.setTextColor(ContextCompat.getColor(GoodsEdtActivity.this, R.color.color_999999));
        tvGoodsName.setText(R.string.goods_info_edt_text_name);
        tvGoodsName.setTextColor(ContextCompat.getColor(GoodsEdtActivity.this, R.color.color_999999));
        etSpec.setText("");
        etNum.setText("");
        etSpecUnit.setText("");
        ivSuit.setImageResource(R.mipmap.ic_register_normal);
        ivSuit.setTag(0);
        etGoodsPrice.setText("");
        etRemark.setText("");
    }
}
