/*
 * Lets a user change their password by typing the old one and a new one. Text changes in either
 * field rerun a length check that turns the submit button on or off. A submit click sends both
 * passwords to the server. On success the user is sent to the login screen and this screen
 * finishes. ModifyPasswordActivity_ViewBinding assigns the view fields and routes back and submit
 * clicks to onViewClicked.
 */
package com.norvevia.app.model.password;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.norvevia.app.R;
import com.norvevia.app.base.BaseActivity;
import com.norvevia.app.net.ApiWrapper;
import com.norvevia.app.net.NetworkSubscriber;
import com.norvevia.app.utils.EditTextUtil;
import com.norvevia.app.utils.JumpUtils;

import common.widget.view.MButton;

public class ModifyPasswordActivity extends BaseActivity {

    @BindView(R.id.btn_submit)
    MButton btnSubmit;

    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;

    @BindView(R.id.et_new_password)
    EditText etNewPassword;

    @BindView(R.id.et_old_password)
    EditText etOldPassword;


    @Override
    public int getContentViewId() {
        return R.layout.activity_modify_password;
    }

    @Override
    public void initView() {
        tvToolbarTitle.setText(R.string.modify_password);
        // RxTextView emits the current text as soon as it is subscribed, so the button gets its
        // correct starting state here and then follows every edit in either field.
        RxTextView.textChanges(etNewPassword).subscribe(charSequence -> {
            verifyBtn();
        });
        RxTextView.textChanges(etOldPassword).subscribe(charSequence -> {
            verifyBtn();
        });
        EditTextUtil.setFilter(etNewPassword);
        EditTextUtil.setFilter(etOldPassword);
    }

    private void verifyBtn() {
        // Both fields need at least 6 characters. For example, old "abc123" (6) with new "abc12"
        // (5) keeps the button off. Only length is checked here.
        if (etNewPassword.getText().toString().length() >= 6 && etOldPassword.getText().toString().length() >= 6) {
            btnSubmit.setEnabled(true);
        } else {
            btnSubmit.setEnabled(false);
        }
    }

   
    @OnClick({R.id.iv_back, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.btn_submit:
                getModifyPasswordData();
                break;
            default:
                break;
        }
    }

    /**
     * 修改密码
     */
    private void getModifyPasswordData(){
        // The old password is passed first and the new one second, both read at click time. Only
        // onSuccess is overridden, so failures fall to NetworkSubscriber's own handling, and the
        // response value is ignored.
        ApiWrapper.getInstance().getModifyPasswordData(etOldPassword.getText().toString(),etNewPassword.getText().toString()).subscribe(new NetworkSubscriber<Object>(this) {
            @Override
            public void onSuccess(Object o) {
                // The login screen is opened before this screen finishes.
                JumpUtils.jump2Login(ModifyPasswordActivity.this);
                finish();
            }
        });
    }
}
