/*
 * First step of password recovery: the user enters an email and the text shown in a captcha image,
 * and the next button sends both with the captcha id to the server. A captcha is fetched on start,
 * on tapping the image, and after each failed submit. Each fetch replaces verifyId, keeping the id
 * paired with the image on screen. A successful submit opens the email verification screen. An
 * unregistered-account error offers registration instead. The screen stays on EventBus until
 * onDestroy and closes itself when a later screen posts RETRIEVE_PASSWORD.
 */
package com.norvevia.app.model.password;

import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.norvevia.app.R;
import com.norvevia.app.base.BaseActivity;
import com.norvevia.app.constants.EventBusConfig;
import com.norvevia.app.bean.ForgetPasswordBean;
import com.norvevia.app.bean.ImgVerifyBean;
import com.norvevia.app.net.ApiException;
import com.norvevia.app.net.ApiWrapper;
import com.norvevia.app.net.NetworkSubscriber;
import com.norvevia.app.utils.JumpUtils;

import common.glide.GlideImageUtils;
import common.widget.dialog.CommonDialog;
import common.widget.view.MButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RetrievePasswordActivity extends BaseActivity {

    @BindView(R.id.btn_next)
    MButton btnNext;

    @BindView(R.id.et_email)
    EditText etEmail;

    @BindView(R.id.et_verify)
    EditText etVerify;

    @BindView(R.id.iv_verify)
    ImageView ivVerify;

    @BindView(R.id.view_toolbar)
    View viewToolbar;

    /**
     * Id of the captcha currently shown. It stays empty until the first fetch succeeds and is sent
     * with the typed code.
     */
    private String verifyId = "";

    @Override
    public int getContentViewId() {
        // EventBus registration happens when the layout id is requested and is undone in
        // onDestroy.
        EventBus.getDefault().register(this);
        return R.layout.activity_retrieve_password;
    }

    @Override
    public void initView() {
        viewToolbar.setVisibility(View.GONE);
        // The first captcha loads without showing progress, although its callbacks still call
        // dismissProgress.
        getVerifyData();
        RxTextView.textChanges(etEmail).subscribe(charSequence -> {
            verifyNext();
        });
        RxTextView.textChanges(etVerify).subscribe(charSequence -> {
            verifyNext();
        });
    }


    @OnClick({R.id.btn_next, R.id.iv_verify, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                getNextData();

                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_verify:
                // Progress shown here is dismissed by getVerifyData's callbacks on both success
                // and failure.
                showProgress();
                getVerifyData();
                break;
            default:
                break;
        }
    }

    /**
     * 获取下一个
     */
    private void getNextData() {
        showProgress();
        // The email and code are read at click time, and verifyId is whatever the last successful
        // captcha fetch set.
        ApiWrapper.getInstance().getForgetPasswordOneData(etEmail.getText().toString(), verifyId, etVerify.getText().toString()).subscribe(new NetworkSubscriber<ForgetPasswordBean>(this) {
            @Override
            public void onSuccess(ForgetPasswordBean forgetPasswordBean) {
                dismissProgress();
                // Forwards the email and the id returned by the server to the verification screen.
                // This screen stays open underneath it.
                JumpUtils.jump2VerifyEmailActivity(RetrievePasswordActivity.this, TAG, etEmail.getText().toString(), forgetPasswordBean.getId());
            }

            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                // A new captcha is fetched after every failure, so the next attempt uses a fresh
                // image; the typed code is left in the field.
                getVerifyData();
                dismissProgress();
                // Only the unregistered-account code gets this dialog. Other errors get just the
                // base onFail handling above.
                if (StringUtils.equals(e.getCode(),ApiException.ACCOUNT_NO_REGISTER)){
                    new CommonDialog.Builder(RetrievePasswordActivity.this).setMessage(getString(R.string.email_unregistered_go_register)).setPositiveButton(getString(R.string.go_to_register), dialog -> {
                        // Choosing to register also finishes this screen, so going back from
                        // registration does not return here.
                        JumpUtils.jump2RegisterActivity(RetrievePasswordActivity.this);
                        finish();
                        dialog.dismiss();
                    }).setNegativeButton(getString(R.string.cancel), dialog -> dialog.dismiss()).create().show();
                }
            }
        });
    }

    /**
     * 验证btn
     */
    private void verifyNext() {
        if (RegexUtils.isEmail(etEmail.getText().toString()) && etVerify.getText().toString().length() >= 4) {
            btnNext.setEnabled(true);
        } else {
            btnNext.setEnabled(false);
        }
    }

    /**
     * 获取验证码
     */
    private void getVerifyData() {
        // Asks for a captcha for the "forget_password" purpose. This is used on start, on image
        // taps and after failed submits.
        ApiWrapper.getInstance().getImgVerifyData("forget_password").subscribe(new NetworkSubscriber<ImgVerifyBean>(this) {
            @Override
            public void onSuccess(ImgVerifyBean imgVerifyBean) {
                // The image and verifyId are updated in the same callback, so the id matches the
                // image the user sees.
                GlideImageUtils.load(ivVerify, imgVerifyBean.getSrc());
                verifyId = imgVerifyBean.getId();
                dismissProgress();

            }

            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                dismissProgress();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Integer status) {
        switch (status) {
            // 2: a new password has been set, so this screen closes
            case EventBusConfig.RETRIEVE_PASSWORD:
                Log.i(TAG, "RETRIEVE_PASSWORD: ");
                // Skips finish when the screen is already closing.
                if (!isFinishing()) {
                    finish();
                }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching this screen after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
