/*
 * Lets the user pick or type a top-up amount, shows it in a dollar-formatted label and starts a
 * payment for it. Four preset buttons and the text field both write the shared strMoney string: a
 * preset sets it directly, while typing reaches it through handMoney, which runs on every text
 * change. A TextWatcher first corrects the typed text, and each correction fires the same
 * listeners again. The pay click checks strMoney, fetches pay data from ApiWrapper and hands the
 * result to PayHelper, clearing the field once payment succeeds.
 */
package com.norvevia.app.model.recharge;

import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.norvevia.app.bean.PayBean;
import com.norvevia.app.net.ApiWrapper;
import com.norvevia.app.net.NetworkSubscriber;
import com.norvevia.app.utils.JumpUtils;
import com.norvevia.app.utils.pay.IPayListener;
import com.norvevia.app.utils.pay.PayHelper;

import common.widget.view.MButton;

public class RechargeOnlineActivity extends BaseActivity {

    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tv_toolbar_right)
    TextView tvToolbarRight;
    @BindView(R.id.btn1)
    MButton btn1;
    @BindView(R.id.btn2)
    MButton btn2;
    @BindView(R.id.btn3)
    MButton btn3;
    @BindView(R.id.btn4)
    MButton btn4;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.tv_money)
    TextView tvMoney;


    /**
     * Amount sent to the server; the empty string means no amount has been chosen, and the pay
     * click rejects it.
     */
    private String strMoney = "";


    @Override
    public int getContentViewId() {
        return R.layout.activity_recharge_online;
    }

    @Override
    public void initView() {
        tvToolbarTitle.setText(getResources().getString(R.string.recharge_online));
        tvToolbarRight.setText(R.string.recharge_record_title);
        tvMoney.setText(getString(R.string.dollar, "0.00"));
        // Corrects typed input in place. Each etMoney.setText inside it fires this listener and
        // the text-change stream again, so each rule must leave text that no longer triggers it.
        etMoney.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    // Caps decimals at two. For "12.345" the length is 6 and the dot is at index
                    // 2, so 6 - 1 - 2 = 3 digits follow it, and the text is cut at index 5 to give
                    // "12.34". The checks below then run on the cut value.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        etMoney.setText(s);
                        etMoney.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." with the cursor after the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    etMoney.setText(s);
                    etMoney.setSelection(2);
                }

                // Blocks leading zeros: "05" starts with 0 and its second character is not a dot,
                // so it is cut back to "0"; "0.5" passes.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        etMoney.setText(s.subSequence(0, 1));
                        etMoney.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // RxBinding emits the current text on subscription and then on each change. So handMoney
        // runs once at start-up and then keeps strMoney and the label in step with the field.
        RxTextView.textChanges(etMoney).subscribe((CharSequence charSequence) -> {
            handMoney();

        });


    }


    /**
     * A single handler serves every bound click, and the view id picks the branch.
     */
    @OnClick({R.id.tv_toolbar_right, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.tv_PayPal, R.id.tv_WeChat, R.id.iv_toolbar_back})
    public void onViewClicked(View view) {
        boolean checkMoney = false;

        switch (view.getId()) {
            case R.id.tv_toolbar_right:
                //充值记录
                JumpUtils.jump2RechargeRecordActivity(this);

                break;
            case R.id.btn1:
                // Clearing the field runs handMoney at once, which resets all highlights and
                // empties strMoney. Only after that are this button highlighted and strMoney set,
                // so this order must stay.
                etMoney.setText("");
                resetAllState();
                btn1.setTextColor(ContextCompat.getColor(this, R.color.color_0099ff));
                btn1.setStrokeColor(ContextCompat.getColor(this, R.color.color_0099ff));
                tvMoney.setText(getString(R.string.dollar, "50.00"));
                strMoney = "50";

                break;
            case R.id.btn2:
                etMoney.setText("");
                resetAllState();
                btn2.setTextColor(ContextCompat.getColor(this, R.color.color_0099ff));
                btn2.setStrokeColor(ContextCompat.getColor(this, R.color.color_0099ff));

                tvMoney.setText(getString(R.string.dollar, "100.00"));
                strMoney = "100";

                break;
            case R.id.btn3:
                etMoney.setText("");
                resetAllState();
                btn3.setTextColor(ContextCompat.getColor(this, R.color.color_0099ff));
                btn3.setStrokeColor(ContextCompat.getColor(this, R.color.color_0099ff));

                tvMoney.setText(getString(R.string.dollar, "200.00"));
                strMoney = "200";

                break;
            case R.id.btn4:
                etMoney.setText("");

                resetAllState();
                btn4.setTextColor(ContextCompat.getColor(this, R.color.color_0099ff));
                btn4.setStrokeColor(ContextCompat.getColor(this, R.color.color_0099ff));

                tvMoney.setText(getString(R.string.dollar, "500.00"));
                strMoney = "500";

                break;
            case R.id.iv_toolbar_back:
                onBackPressed();
                break;
            case R.id.tv_PayPal:
                try {
                    // An unparseable value such as "" throws, which leaves checkMoney false, and
                    // the empty check below then rejects it. A zero or negative amount sets
                    // checkMoney.
                    if (Float.valueOf(strMoney) <= 0) {
                        checkMoney = true;
                    }
                } catch (Exception e) {
                    checkMoney = false;
                }


                if (StringUtils.isEmpty(strMoney) || checkMoney) {
                    showShortToast(getString(R.string.enter_the_money));
                    return;
                }
                // Requests pay data for strMoney with the channel string "alipay", and on success
                // PayHelper starts the Ali payment. A successful payment clears the field, which
                // through handMoney resets strMoney and sets the label to 0.00.
                ApiWrapper.getInstance()
                        .getPayData(strMoney, "alipay")
                        .subscribe(new NetworkSubscriber<PayBean>(this) {
                            @Override
                            public void onSuccess(PayBean payBean) {
                                new PayHelper(RechargeOnlineActivity.this, new IPayListener() {
                                    @Override
                                    public void onPaySuccess() {
                                        //支付成功后重置金额
                                        etMoney.setText("");
                                    }

                                    @Override
                                    public void onPayFail() {

                                    }
                                }).startAliPay(payBean);

                            }
                        });

                break;
            default:
                break;
        }
    }

    /**
     * Copies non-empty field text into strMoney and the label; empty text resets both. It also
     * clears any preset highlight, since typed text replaces a preset choice.
     */
    private void handMoney() {
        resetAllState();
        if (!ObjectUtils.isEmpty(etMoney.getText().toString())) {
            strMoney = etMoney.getText().toString();
            tvMoney.setText(getString(R.string.dollar, etMoney.getText().toString()));
        } else {
            tvMoney.setText(getString(R.string.dollar, "0.00"));
            strMoney = "";

        }
    }

    /**
     * Puts all four preset buttons back to their unselected text and stroke colours.
     */
    private void resetAllState() {
        btn1.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        btn1.setStrokeColor(ContextCompat.getColor(this, R.color.color_cccccc));
        btn2.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        btn2.setStrokeColor(ContextCompat.getColor(this, R.color.color_cccccc));
        btn3.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        btn3.setStrokeColor(ContextCompat.getColor(this, R.color.color_cccccc));
        btn4.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        btn4.setStrokeColor(ContextCompat.getColor(this, R.color.color_cccccc));
    }
}
