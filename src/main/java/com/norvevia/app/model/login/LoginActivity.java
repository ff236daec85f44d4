/*
 * Login screen that shows a banner and an image verification code, then sends the email, password,
 * code and code id to the login API. Edits to any of the three fields recheck the length rules
 * that enable the login button. getVerifyData stores the id of the shown code in verifyId, which
 * goes out with the login request, and a new code is fetched after each failed login or a tap on
 * the image. On success the stored user is replaced, the main screen opens and a login event is
 * posted, while two back presses within two seconds end the process.
 */
package com.norvevia.app.model.login;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.bgabanner.BGALocalImageSize;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.norvevia.app.R;
import com.norvevia.app.base.BaseActivity;
import com.norvevia.app.constants.EventBusConfig;
import com.norvevia.app.bean.ImgVerifyBean;
import com.norvevia.app.bean.UserBean;
import com.norvevia.app.net.ApiException;
import com.norvevia.app.net.ApiWrapper;
import com.norvevia.app.net.NetworkSubscriber;
import com.norvevia.app.utils.EditTextUtil;
import com.norvevia.app.utils.JumpUtils;
import com.norvevia.app.utils.SPManager;

import org.greenrobot.eventbus.EventBus;

import common.glide.GlideImageUtils;
import common.widget.dialog.CommonDialog;
import common.widget.view.MButton;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.banner)
    BGABanner banner;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.iv_password_eye)
    ImageView ivPasswordEye;
    @BindView(R.id.ll_password)
    LinearLayout llPassword;
    @BindView(R.id.tv_password_hint)
    TextView tvPasswordHint;
    @BindView(R.id.et_verify)
    EditText etVerify;
    @BindView(R.id.iv_verify)
    ImageView ivVerify;
    @BindView(R.id.tv_forgive_password)
    TextView tvForgivePassword;
    @BindView(R.id.btn_login)
    MButton btnLogin;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;

    /**
     * True while the password is masked; exchangeEye flips it on each tap of the eye icon.
     */
    private boolean isClickPasswordEye = true;

    /**
     * Id of the code image now shown, replaced by each successful getVerifyData; it stays empty
     * until the first load succeeds.
     */
    private String verifyId = "";

    /**
     * Time of the last back press that showed the exit toast; at zero, the first press always
     * shows the toast.
     */
    private long mExitTime = 0;

    @Override
    public int getContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        // An email passed in the intent pre-fills that field and clears the password and code
        // fields.
        if (!StringUtils.isEmpty(getIntent().getStringExtra("email"))) {
            etEmail.setText(getIntent().getStringExtra("email"));
            etPassword.setText("");
            etVerify.setText("");
        }
        layoutBanner();
        getVerifyData();
        EditTextUtil.setFilter(etPassword);
        // A change in any of the three fields reruns the enable check, so the button follows all
        // three fields and not just the one last edited.
        RxTextView.textChanges(etEmail).subscribe(c -> verifyLoginCanClick());
        RxTextView.textChanges(etPassword).subscribe(c -> verifyLoginCanClick());
        RxTextView.textChanges(etVerify).subscribe(c -> verifyLoginCanClick());
    }

    private void getVerifyData() {
        // Only the image source and the id are taken from the response.
        ApiWrapper.getInstance().getImgVerifyData("login").subscribe(new NetworkSubscriber<ImgVerifyBean>(this) {
            @Override
            public void onSuccess(ImgVerifyBean data) {
                GlideImageUtils.load(ivVerify, data.getSrc());
                verifyId = data.getId();
            }
        });
    }

    private void verifyLoginCanClick() {
        // Login is enabled only when the email and password each have at least 6 characters and
        // the code has at least 4. For example, a 5-character password keeps it disabled whatever
        // the other fields hold.
        if (etEmail.length() >= 6 && etPassword.length() >= 6 && etVerify.length() >= 4) {
            btnLogin.setEnabled(true);
        } else {
            btnLogin.setEnabled(false);
        }
    }

    private void layoutBanner() {
        BGALocalImageSize localImageSize = new BGALocalImageSize(750, 260, 750f, 260f);
        banner.setData(localImageSize, ImageView.ScaleType.CENTER_CROP, R.drawable.bg_login1,
                R.drawable.bg_login2, R.drawable.bg_login3);
    }

    private void exchangeEye() {
        if (isClickPasswordEye) {
            ivPasswordEye.setImageResource(R.mipmap.ic_password_open);
            etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            isClickPasswordEye = false;
        } else {
            ivPasswordEye.setImageResource(R.mipmap.ic_password_close);
            etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            isClickPasswordEye = true;
        }
        // Changing the transformation method moves the cursor, so it is put back at the end of the
        // text.
        etPassword.setSelection(etPassword.getText().toString().length());
    }

    @OnClick({R.id.iv_password_eye, R.id.iv_verify, R.id.tv_forgive_password, R.id.btn_login, R.id.tv_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_password_eye://密码开关
                exchangeEye();
                break;
            case R.id.iv_verify://验证码图片
                getVerifyData();
                break;
            case R.id.tv_forgive_password://忘记密码
                JumpUtils.jump2RetrievePasswordActivity(this);
                break;
            case R.id.btn_login://登录
                getLoginData();
                break;
            case R.id.tv_register://注册
                JumpUtils.jump2RegisterActivity(this);
                break;
        }
    }

    private void getLoginData() {
        // The request is tied to the activity lifecycle, and the progress indicator shows on
        // subscribe and hides after either success or error.
        ApiWrapper.getInstance().getLoginData(etEmail.getText().toString(), etPassword.getText().toString(),
                etVerify.getText().toString(), verifyId).compose(bindToLifecycle()).doOnSubscribe(disposable -> showProgress()).doAfterTerminate(
                () -> dismissProgress()).subscribe(new NetworkSubscriber<UserBean>(this) {
            @Override
            public void onSuccess(UserBean data) {
                // Old user data is cleared before the new user is saved. This screen then closes
                // and hides the keyboard before the main screen opens and the login event is
                // posted.
                SPManager.getInstance().clearUserInfo();
                SPManager.getInstance().saveUserInfo(data);
                finish();
                KeyboardUtils.hideSoftInput(LoginActivity.this);
                JumpUtils.jump2MainActivity(LoginActivity.this);
                EventBus.getDefault().post(EventBusConfig.LOGIN_APP);
            }

            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                // Every failure fetches a fresh code and id, so the next attempt does not reuse
                // the previous ones.
                getVerifyData();
                // Code -2036 offers to go to registration; other failures get only the default
                // handling from super.
                if (StringUtils.equals(e.getCode(), ApiException.ACCOUNT_NO_REGISTER)) {//帐号未注册
                    new CommonDialog.Builder(LoginActivity.this)
                            .setMessage(getString(R.string.account_unregistered_go_register))
                            .setPositiveButton(getString(R.string.go_to_register), new CommonDialog.OnDialogClickListener() {
                                @Override
                                public void onClick(CommonDialog dialog) {
                                    JumpUtils.jump2RegisterActivity(LoginActivity.this);
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton(getString(R.string.cancel), dialog -> {
                                dialog.dismiss();
                            })
                            .create()
                            .show();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A press more than 2000 ms after the last toast shows the toast again and restarts
            // the window. For example, presses at 10000 and 11500 ms end the process, while
            // presses at 10000 and 12500 ms only show two toasts.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                showShortToast(R.string.exit_application);
                // 刷新上次点击返回按键时间
                mExitTime = System.currentTimeMillis();
            } else {
                // 退出APP
                System.exit(0);
            }
            // The back key is always consumed, so the default back handling never runs for it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
