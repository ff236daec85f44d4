/*
 * Checks an emailed verification code as the second step of either registration or password
 * recovery, and picks the flow from the "activity_name" intent extra. initView copies the email,
 * the password and the earlier code ids from the intent. Tapping the code button starts a
 * countdown and asks the server to email a code, then stores the returned id in emailCodeId. The
 * next button needs at least six typed characters and a non-empty emailCodeId. It then either
 * registers the account and opens the home screen, or verifies the code and passes the email, code
 * and id to the new-password screen. A RETRIEVE_PASSWORD EventBus event closes the screen.
 */
package com.norvevia.app.model.password;

import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.norvevia.app.R;
import com.norvevia.app.base.BaseActivity;
import com.norvevia.app.constants.EventBusConfig;
import com.norvevia.app.bean.EmailVerifyBean;
import com.norvevia.app.bean.UserBean;
import com.norvevia.app.net.ApiException;
import com.norvevia.app.net.ApiWrapper;
import com.norvevia.app.net.NetworkSubscriber;
import com.norvevia.app.utils.JumpUtils;
import com.norvevia.app.utils.SPManager;

import common.widget.view.MButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VerifyEmailActivity extends BaseActivity {
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.view_toolbar)
    View viewToolbar;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.et_verify)
    EditText etVerify;
    @BindView(R.id.iv_verify)
    MButton ivVerify;
    @BindView(R.id.btn_next)
    MButton btnNext;
    private CountDownTimer countDownTimer;

    /**
     * All six start as empty strings, but initView overwrites each with getStringExtra, which
     * returns null for an absent extra; the StringUtils checks used later accept null.
     */
    private String strEmail = "", password = "", codeId = "", verifyCode = "", emailCodeId = "", activityName = "";

    @Override
    public int getContentViewId() {
        EventBus.getDefault().register(this);
        return R.layout.activity_verify_email;
    }

    @Override
    public void initView() {
        viewToolbar.setVisibility(View.GONE);
        strEmail = getIntent().getStringExtra("email");
        password = getIntent().getStringExtra("password");
        codeId = getIntent().getStringExtra("code_id");
        verifyCode = getIntent().getStringExtra("verify_code");
        emailCodeId = getIntent().getStringExtra("email_code_id");
        activityName = getIntent().getStringExtra("activity_name");
        // The button label and the branch taken in onViewClicked both depend on this extra. Any
        // other value keeps the layout's label, and the next button then only shows the
        // expired-code toast when emailCodeId is empty.
        if (StringUtils.equals(activityName, "RegisterActivity")) {
            btnNext.setText(getString(R.string.submit));
        } else if (StringUtils.equals(activityName, "RetrievePasswordActivity")) {
            btnNext.setText(getString(R.string.next));
        }
        tvEmail.setText(strEmail);

        // textChanges emits the current text on subscribe and again on every edit, so the button
        // state is set at once. For example, five characters keep it disabled and the sixth
        // enables it; longer input stays enabled because only a lower bound is checked.
        RxTextView.textChanges(etVerify)
                .subscribe(cs -> btnNext.setEnabled(etVerify.getText().length() >= 6));
    }


    @OnClick({R.id.tv_back, R.id.iv_verify, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.iv_verify:
                getVerifyCode();
                break;
            case R.id.btn_next:
                // emailCodeId comes either from the intent or from the last successful code
                // request; when it is empty no request is sent and the code is treated as expired.
                if (!StringUtils.isEmpty(emailCodeId)) {
                    if (StringUtils.equals(activityName, "RegisterActivity")) {
                        getSubmitData();
                    } else if (StringUtils.equals(activityName, "RetrievePasswordActivity")) {
                        getVerifyEmailData();
                    }
                } else {
                    showShortToast(getString(R.string.verification_code_expired));
                }
                break;
        }
    }

    private void getVerifyEmailData() {
        // Sends the email, the typed code and the code id. On success the same three values go to
        // the new-password screen, with the code read from the field again at that moment.
        ApiWrapper.getInstance().getForgetPasswordVerifyEmailData(strEmail, etVerify.getText().toString(), emailCodeId)
                .subscribe(new NetworkSubscriber<Object>(VerifyEmailActivity.this) {
            @Override
            public void onSuccess(Object t) {
                JumpUtils.jump2SettingNewPasswordActivity(VerifyEmailActivity.this, strEmail, etVerify.getText().toString(), emailCodeId);
            }
        });
    }

    private void getSubmitData() {
        // The progress indicator is dismissed in both onSuccess and onFail, so either outcome of
        // the request closes it.
        showProgress();
        ApiWrapper.getInstance().getRegisterData(strEmail, password, etVerify.getText().toString(), verifyCode, codeId, emailCodeId)
                .subscribe(new NetworkSubscriber<UserBean>(VerifyEmailActivity.this) {
            @Override
            public void onSuccess(UserBean t) {
                VerifyEmailActivity.this.dismissProgress();
                VerifyEmailActivity.this.showShortToast(VerifyEmailActivity.this.getString(R.string.register_sucess));
                // The returned user is saved through SPManager before the home screen is opened.
                SPManager.getInstance().saveUserInfo(t);
                //跳转到Home界面
                JumpUtils.jump2MainActivity(VerifyEmailActivity.this);
            }

            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                VerifyEmailActivity.this.dismissProgress();
            }
        });
    }

    private void getVerifyCode() {
        // The countdown starts before the request so the button is disabled from the first tick
        // and cannot send another request while waiting. onFail undoes this by cancelling the
        // timer and restoring the retry label.
        countDownTime();
        ApiWrapper.getInstance().getEmailVerifyCodeData(strEmail, getEmailVerifyCodeType())
                .subscribe(new NetworkSubscriber<EmailVerifyBean>(VerifyEmailActivity.this) {
            @Override
            public void onSuccess(EmailVerifyBean t) {
                // Replaces any id taken from the intent, so the next button uses the id of the
                // latest code that was sent successfully.
                emailCodeId = t.getId();
            }

            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                if (!ObjectUtils.isEmpty(countDownTimer)) {
                    countDownTimer.cancel();
                }
                ivVerify.setText(R.string.regain);
                ivVerify.setEnabled(true);
            }
        });
    }

    /**
     * Maps the flow name to the code type sent to the server; any other flow name falls through to
     * the empty string.
     */
    private String getEmailVerifyCodeType() {
        if (StringUtils.equals(activityName, "RegisterActivity")) {
            return "register";
        } else if (StringUtils.equals(activityName, "RetrievePasswordActivity")) {
            return "forget_password";
        }
        return "";
    }

    private void countDownTime() {
        // 61000 ms with 1000 ms ticks: the first tick sees just under 61000, which integer
        // division shows as 60, and the label counts down to about 1 before onFinish restores the
        // retry label. Each tick also disables the button again.
        countDownTimer = new CountDownTimer(61000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                ivVerify.setText(getString(R.string.count_down, millisUntilFinished / 1000));
                ivVerify.setEnabled(false);
            }

            @Override
            public void onFinish() {
                ivVerify.setText(R.string.regain);
                ivVerify.setEnabled(true);
            }
        }.start();
    }

    @Override
    public void onDestroy() {
        // Cancelling here stops pending ticks from updating ivVerify after the activity is
        // destroyed.
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Delivered on the main thread, so finish() runs on the UI thread. Only RETRIEVE_PASSWORD is
     * handled and other Integer values are ignored; isFinishing keeps finish from being called
     * twice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Integer status) {
        switch (status) {
            case EventBusConfig.RETRIEVE_PASSWORD:
                // retrieve-password flow event: close this screen
                Log.i(TAG, "RETRIEVE_PASSWORD: ");
                if (!isFinishing()) {
                    finish();
                }
                break;
        }
    }
}
