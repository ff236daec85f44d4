/*
 * Runs the first registration step. The user enters an email, a password and the code from a
 * captcha image, accepts the agreement, and moves on to email verification. initView wires the
 * text and checkbox listeners to verifyNext, which gates the next button, and loads the first
 * captcha. getVerifyData stores the captcha id in verifyId, and getNextData sends it with the
 * form. On success the entered values, verifyId and the returned email code id go to the next
 * screen; on failure a new captcha is fetched.
 */
package com.norvevia.app.model.register;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.blankj.utilcode.util.RegexUtils;
import com.norvevia.app.R;
import com.norvevia.app.base.BaseActivity;
import com.norvevia.app.bean.ImgVerifyBean;
import com.norvevia.app.bean.InputRegisterInfoBean;
import com.norvevia.app.net.ApiException;
import com.norvevia.app.net.ApiWrapper;
import com.norvevia.app.net.NetworkSubscriber;
import com.norvevia.app.utils.EditTextUtil;
import com.norvevia.app.utils.JumpUtils;

import common.glide.GlideImageUtils;
import common.widget.view.MButton;

/**
 * 注册
 */

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.ib_toolbar_left)
    ImageButton ibToolbarLeft;
    @BindView(R.id.view_toolbar)
    View viewToolbar;
    @BindView(R.id.ll_toolbar_right_container)
    LinearLayout llToolbarRightContainer;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.iv_password_eye)
    ImageView ivPasswordEye;
    @BindView(R.id.tv_password_hint)
    TextView tvPasswordHint;
    @BindView(R.id.et_verify)
    EditText etVerify;
    @BindView(R.id.iv_verify)
    ImageView ivVerify;
    @BindView(R.id.cb)
    CheckBox cb;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.btn_next)
    MButton btnNext;

    /**
     * Id of the captcha image currently shown. It stays empty until the first load succeeds and is
     * replaced on every reload, so the request always carries the latest image's id.
     */
    private String verifyId = "";

    /**
     * True while the password is masked; exchangeEye flips it on each tap of the eye icon.
     */
    private boolean isClickPasswordEye = true;

    @Override
    public int getContentViewId() {
        return R.layout.activity_register;
    }

    @Override
    public void initView() {
        viewToolbar.setVisibility(View.GONE);
        // RxTextView.textChanges emits the current text as soon as it is subscribed. verifyNext
        // therefore runs at once and sets the button's initial disabled state.
        RxTextView.textChanges(etEmail).subscribe(charSequence -> {
            verifyNext();
        });
        RxTextView.textChanges(etPassword).subscribe(charSequence -> {
            verifyNext();
        });
        RxTextView.textChanges(etVerify).subscribe(charSequence -> {
            verifyNext();
        });
        cb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            verifyNext();
        });
        // The first captcha load does not call showProgress; the refresh click does so before
        // reloading.
        getVerifyData();
        EditTextUtil.setFilter(etPassword);
    }

    private void verifyNext() {
        if (cb.isChecked() && RegexUtils.isEmail(etEmail.getText().toString()) &&
                etPassword.getText().toString().length() >= 6 &&
                etVerify.getText().toString().length() >= 4) {
            btnNext.setEnabled(true);
        } else {
            btnNext.setEnabled(false);
        }
    }

    /**
     * 获取验证码数据
     */
    private void getVerifyData() {
        // Both callbacks dismiss the progress dialog, so the dialog shown by a refresh click
        // closes whether the load succeeds or fails.
        ApiWrapper.getInstance().getImgVerifyData("register")
                .subscribe(new NetworkSubscriber<ImgVerifyBean>(this) {
                    @Override
                    public void onSuccess(ImgVerifyBean imgVerifyBean) {
                        GlideImageUtils.load(ivVerify, imgVerifyBean.getSrc());
                        verifyId = imgVerifyBean.getId();
                        RegisterActivity.this.dismissProgress();
                    }

                    @Override
                    public void onFail(ApiException e) {
                        super.onFail(e);
                        RegisterActivity.this.dismissProgress();
                    }
                });
    }

    @OnClick({R.id.ib_toolbar_left, R.id.btn_next, R.id.iv_verify, R.id.tv_agreement, R.id.iv_password_eye})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_toolbar_left:
                onBackPressed();
                break;
            case R.id.btn_next:
                // 下一步
                getNextData();
                break;
            case R.id.iv_verify:
                // 更新验证码
                showProgress();
                getVerifyData();
                break;
            case R.id.tv_agreement:
                // 用户协议
                JumpUtils.jump2WebViewActivity(this, "logistic_service");
                break;
            case R.id.iv_password_eye:
                exchangeEye();
                break;
        }
    }

    /**
     * 下一步接口
     */
    private void getNextData() {
        // The progress dialog shown here is closed in both callbacks.
        showProgress();
        ApiWrapper.getInstance().getInputRegisterInfoData(
                etEmail.getText().toString(),
                etPassword.getText().toString(),
                etVerify.getText().toString(),
                verifyId)
                .subscribe(new NetworkSubscriber<InputRegisterInfoBean>(this) {
                    @Override
                    public void onSuccess(InputRegisterInfoBean inputRegisterInfoBean) {
                        RegisterActivity.this.dismissProgress();
                        // Passes the typed email, password and code, this activity's TAG, verifyId
                        // and the server's email code id to the verification screen.
                        JumpUtils.jump2VerifyEmailActivity(RegisterActivity.this,
                                etEmail.getText().toString(),
                                etPassword.getText().toString(),
                                etVerify.getText().toString(),
                                RegisterActivity.this.TAG,
                                verifyId,
                                inputRegisterInfoBean.getEmail_code_id());
                    }

                    @Override
                    public void onFail(ApiException e) {
                        super.onFail(e);
                        RegisterActivity.this.dismissProgress();
                        // 更新验证码
                        getVerifyData();
                    }
                });
    }

    /**
     * 密码'眼睛‘切换事件
     */
    private void exchangeEye(){
        if(isClickPasswordEye){
            isClickPasswordEye = false;
            ivPasswordEye.setImageResource(R.mipmap.ic_password_open);
            // HideReturnsTransformationMethod shows the password as plain text;
            // PasswordTransformationMethod below masks it again.
            etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }else{
            isClickPasswordEye = true;
            ivPasswordEye.setImageResource(R.mipmap.ic_password_close);
            etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Puts the cursor back at the end of the text after the switch.
        etPassword.setSelection(etPassword.getText().toString().length());
    }
}
