/*
 * Collects a person's name, surname, phone, country, city, street address, identity document type
 * and number, and a photo of the document. It then hands all of them to a web view page opened
 * with the "qualify_auth" key. The country choices come from a server call made in initView and
 * cached in zoneSelectBean. The document type comes from a two-item dialog, and the photo is
 * picked from the gallery once camera and storage permissions are granted. Each edit or photo pick
 * reruns verifyNextClick, which enables the next button only when all inputs are filled. Open
 * selection dialogs are kept in fields so onStop can dismiss them.
 */
package com.norvevia.app.model.person;

import android.Manifest;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.RxGalleryFinalApi;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.blankj.utilcode.util.StringUtils;
import com.norvevia.app.R;
import com.norvevia.app.base.BaseActivity;
import com.norvevia.app.bean.EnZoneSelectBean;
import com.norvevia.app.net.ApiException;
import com.norvevia.app.net.ApiWrapper;
import com.norvevia.app.net.NetworkSubscriber;
import com.norvevia.app.utils.JumpUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import common.glide.GlideImageUtils;
import common.util.PermissionUtils;
import common.util.ViewAdjuster;
import common.widget.dialog.CommonDialog;
import common.widget.select.SelectDialog;
import common.widget.view.MButton;

import java.util.List;

public class CompleteInfoActivity extends BaseActivity {
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.et_surname)
    EditText etSurname;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_nation)
    TextView tvNation;
    @BindView(R.id.et_country)
    EditText etCountry;
    @BindView(R.id.et_city)
    EditText etCity;
    @BindView(R.id.et_detail_address)
    EditText etDetailAddress;
    @BindView(R.id.et_papers)
    EditText etPapers;
    @BindView(R.id.et_papers_number)
    EditText etPapersNumber;
    @BindView(R.id.iv_card)
    ImageView ivCard;
    @BindView(R.id.btn_next)
    MButton btnNext;
    @BindView(R.id.et_tell)
    EditText etTell;
    @BindView(R.id.tv_up)
    TextView tvUp;

    /**
     * Null until getEnZoneSelectData succeeds; if the request fails it stays null, and setCountry
     * then shows no dialog.
     */
    private EnZoneSelectBean zoneSelectBean;

    /**
     * Path of the picked document photo; while it is empty the next button stays disabled.
     */
    private String imgStr = "";
    /**
     * Both dialogs are kept after show() so onStop can dismiss whichever is still open.
     */
    private SelectDialog mDialogProvince;
    private SelectDialog cardBuilder;
    @Override
    public int getContentViewId() {
        return R.layout.activity_complete_info;
    }

    @Override
    public void initView() {
        tvToolbarTitle.setText(R.string.complete_person_info);
        getEnZoneSelectData();
        // Called with the same 510 by 320 figures that the picked photo is later loaded at in
        // openImageSelect.
        ViewAdjuster.setAspectLayout(ivCard, 510, 320);

        // Each field's stream emits once on subscribe and again on every edit, so the button state
        // is computed at start and kept current.
        RxTextView.textChanges(etSurname)
                .subscribe(cs -> verifyNextClick());
        RxTextView.textChanges(etName)
                .subscribe(cs -> verifyNextClick());
        RxTextView.textChanges(etCountry)
                .subscribe(cs -> verifyNextClick());
        RxTextView.textChanges(etCity)
                .subscribe(cs -> verifyNextClick());
        RxTextView.textChanges(etDetailAddress)
                .subscribe(cs -> verifyNextClick());
        RxTextView.textChanges(etPapers)
                .subscribe(cs -> verifyNextClick());
        RxTextView.textChanges(etPapersNumber)
                .subscribe(cs -> verifyNextClick());
        RxTextView.textChanges(etTell)
                .subscribe(cs -> verifyNextClick());
    }

    private void getEnZoneSelectData() {
        ApiWrapper.getInstance().getEnZoneSelectData()
                .subscribe(new NetworkSubscriber<EnZoneSelectBean>(CompleteInfoActivity.this) {
            @Override
            public void onSuccess(EnZoneSelectBean t) {
                zoneSelectBean = t;
            }

            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
            }
        });
    }


    @OnClick({R.id.tv_back, R.id.iv_arrow_country, R.id.iv_arrow_papers, R.id.iv_card, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.iv_arrow_country:
                setCountry();
                // setCountry and setCard only open a dialog, so this immediate check sees the old
                // values. The dialog's item listener sets the field text later, and the
                // text-change stream runs the check again.
                verifyNextClick();
                break;
            case R.id.iv_arrow_papers:
                setCard();
                verifyNextClick();
                break;
            case R.id.iv_card:
                requestPermission();
                break;
            case R.id.btn_next:
                onBackPressed();
                // All values are read as plain strings at tap time; the country field holds only
                // the name part of the chosen item, not its id.
                JumpUtils.jump2WebViewActivity(CompleteInfoActivity.this, "qualify_auth", etName.getText().toString(), etSurname.getText().toString(), etTell.getText().toString(), etCountry.getText().toString(), etCity.getText().toString(), etDetailAddress.getText().toString(), etPapers.getText().toString(), etPapersNumber.getText().toString(), imgStr);
                break;
        }
    }

    private void requestPermission() {
        new RxPermissions(this)
                .requestEachCombined(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        .subscribe(permission -> {
            if(permission.granted) {
                openImageSelect();
            }else {
                new CommonDialog.Builder(this)
                        .setTitle(R.string.comm_text_prompt)
                        .setMessage(getString(R.string.permission_not_open_pre)+getString(R.string.app_name)+getString(R.string.permission_not_open_suf))
                        .setPositiveButton(getString(R.string.permission_goto_setting), (dialog) -> {
                            startActivity(PermissionUtils.getInstance().getAppSettingsIntent(this));
                            dialog.dismiss();
                        })
                        .create().show();
            }
        });

    }

    private void openImageSelect() {
        RxGalleryFinalApi.openRadioSelectImage(this, new RxBusResultDisposable<ImageRadioResultEvent>() {
            @Override
            protected void onEvent(ImageRadioResultEvent event) throws Exception {
                // The original file path is kept in imgStr and sent with the form. The preview is
                // loaded at 510 by 320 and the upload hint is hidden once a photo is chosen.
                imgStr = event.getResult().getOriginalPath();
                GlideImageUtils.load(ivCard, imgStr, 510, 320);
                tvUp.setVisibility(View.GONE);
                verifyNextClick();
            }
        }, true);
    }

    private void setCard() {
        SelectDialog.Builder builder = new SelectDialog.Builder(this);
        builder.setOnItemClickListener((dialog, view, which, item) -> {
            dialog.dismiss();
            // array[0] is the text before the first colon, or the whole label when it has none.
            String[] array = item.split(":");
            etPapers.setText( array[0]);
        });

        builder.addItem(getString(R.string.comm_passport));
        builder.addItem(getString(R.string.driving_license));
        cardBuilder = builder.create();
        cardBuilder.show();
    }

    private void setCountry() {
        // the country list has not been loaded yet
        if (zoneSelectBean == null) {
            return;
        }
        SelectDialog.Builder builder = new SelectDialog.Builder(this);
        builder.setTitle(getString(R.string.please_select_country));
        builder.setOnItemClickListener((dialog, view, which, item) -> {
            dialog.dismiss();
            String[] array = item.split(":");
            etCountry.setText( array[0]);
        });
        List<EnZoneSelectBean.EnStateItem> lists = zoneSelectBean.getState_list();
        for (int i = 0; i < lists.size(); i++) {
            // Each item carries "name:id", and the listener keeps only the text before the first
            // ':'. For example, "France:12" fills the field with "France", and a name that itself
            // contains ':' would be cut at that point.
            builder.addValueItem(lists.get(i).getName(), lists.get(i).getName() + ":" + lists.get(i).getId());
        }
        mDialogProvince = builder.create();
        mDialogProvince.show();
    }

    private void verifyNextClick() {
        // All eight text fields and the photo path must be non-empty. For example, filling every
        // field but picking no photo leaves imgStr empty and keeps the button disabled.
        if (!StringUtils.isEmpty(etName.getText().toString()) && !StringUtils.isEmpty(etSurname.getText().toString())
                && !StringUtils.isEmpty(etPapersNumber.getText().toString()) && !StringUtils.isEmpty(etTell.getText().toString())
                && !StringUtils.isEmpty(etCountry.getText().toString()) && !StringUtils.isEmpty(etCity.getText().toString())
                && !StringUtils.isEmpty(etDetailAddress.getText().toString())
                && !StringUtils.isEmpty(etPapers.getText().toString()) && !StringUtils.isEmpty(etPapersNumber.getText().toString()) && !StringUtils.isEmpty(imgStr)) {
            btnNext.setEnabled(true);
        } else {
            btnNext.setEnabled(false);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mDialogProvince != null) {
            if (mDialogProvince.isShowing()) {
                mDialogProvince.dismiss();
            }
        }
        if (cardBuilder != null) {
            if (cardBuilder.isShowing()) {
                cardBuilder.dismiss();
            }
        }
    }
}
