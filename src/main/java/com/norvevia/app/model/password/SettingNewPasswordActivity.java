/*
 * Last step of password recovery: the user types a new password, which is sent to the server
 * together with the email, the email code and the code id from the launching intent. These extras
 * are read once in initView and reused on submit. On success the screen posts RETRIEVE_PASSWORD so
 * RetrievePasswordActivity finishes, then opens login and finishes too. An eye icon switches the
 * password field between masked and plain text.
 */
package com.norvevia.app.model.password;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.norvevia.app.R;
import com.norvevia.app.base.BaseActivity;
import com.norvevia.app.constants.EventBusConfig;
import com.norvevia.app.net.ApiWrapper;
import com.norvevia.app.net.NetworkSubscriber;
import com.norvevia.app.utils.EditTextUtil;
import com.norvevia.app.utils.JumpUtils;

import common.widget.view.MButton;

import org.greenrobot.eventbus.EventBus;

public class SettingNewPasswordActivity extends BaseActivity {

    @BindView(R.id.view_toolbar)
    View viewToolbar;

    @BindView(R.id.iv_password_eye)
    ImageView ivPasswordEye;

    @BindView(R.id.et_password)
    EditText etPassword;

    @BindView(R.id.btn_sure)
    MButton btnSure;

    /**
     * True while the password is masked, so the first eye tap reveals it.
     */
    private boolean isClickPasswordEye = true;
    /**
     * The empty defaults are replaced in initView. If an extra is absent, getStringExtra yields
     * null instead.
     */
    private String eMailCode = "", emailCodeId = "";
    private String strEmail = "";


    @Override
    public int getContentViewId() {
        return R.layout.activity_setting_new_password;
    }

    @Override
    public void initView() {
        viewToolbar.setVisibility(View.GONE);
        eMailCode = getIntent().getStringExtra("email_code");
        strEmail = getIntent().getStringExtra("email");
        emailCodeId = getIntent().getStringExtra("email_code_id");
        RxTextView.textChanges(etPassword).subscribe(charSequence -> {
            // Confirm is enabled from 6 characters on; for example, "pass1" (5) keeps it off. The
            // check also runs once on subscribe, so the button starts off for an empty field.
            btnSure.setEnabled(etPassword.getText().length() >= 6);
        });

        EditTextUtil.setFilter(etPassword);

    }


    @OnClick({R.id.iv_back, R.id.iv_password_eye, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_password_eye:
                exchangeEye();
                break;
            case R.id.btn_sure:
                // No progress indicator is shown, and failures are left to NetworkSubscriber's
                // handling. The password is read at click time, and the other three values come
                // from the stored intent extras.
                ApiWrapper.getInstance().getSettingNewPasswordData(etPassword.getText().toString(), strEmail, eMailCode, emailCodeId).subscribe(new NetworkSubscriber<Object>(this) {
                    @Override
                    public void onSuccess(Object o) {
                        // event 2 tells the retrieve-password screen to close
                        EventBus.getDefault().post(EventBusConfig.RETRIEVE_PASSWORD);
                        // Passes the "email" extra on to the login screen before this screen
                        // finishes.
                        JumpUtils.jump2Login(SettingNewPasswordActivity.this, getIntent().getStringExtra("email"));
                        finish();
                    }
                });

                break;
            default:
                break;
        }
    }

    /**
     * 切换眼睛
     */
    private void exchangeEye() {
        // A masked field becomes plain text with the open-eye icon. A plain field returns to
        // masked with the closed-eye icon.
        if (isClickPasswordEye) {
            ivPasswordEye.setImageResource(R.mipmap.ic_password_open);
            etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            isClickPasswordEye = false;
        } else {
            ivPasswordEye.setImageResource(R.mipmap.ic_password_close);
            etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            isClickPasswordEye = true;
        }
        // Puts the cursor back at the end of the text after the display switch.
        etPassword.setSelection(etPassword.getText().toString().length());
    }
}
