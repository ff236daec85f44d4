/*
 * Shows the user's account page: a toolbar with language, message and support buttons, the
 * username, balance and verification badge, and rows that open recharge, consumption records,
 * password change and logout. Account data is fetched again on each onResume and whenever an
 * EventBus Integer event equal to LOGIN_APP or PAY_SUCCESS arrives. setData both shows the result
 * and stores the improve and identify flags in SPManager. Logout asks the server first; only when
 * that succeeds does it remove the push alias, leave the screen, open login and wipe the stored
 * user info and the shown fields. Switching language saves the new code and restarts the host
 * activity.
 */
package com.norvevia.app.model.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.norvevia.app.MyApplication;
import com.norvevia.app.R;
import com.norvevia.app.base.BaseFragment;
import com.norvevia.app.constants.EventBusConfig;
import com.norvevia.app.bean.MineBean;
import com.norvevia.app.net.ApiWrapper;
import com.norvevia.app.net.NetworkSubscriber;
import com.norvevia.app.utils.JumpUtils;
import com.norvevia.app.utils.LanguageManager;
import com.norvevia.app.utils.SPManager;
import com.norvevia.app.utils.jpush.TagAliasOperatorHelper;

import common.widget.dialog.CommonDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment {
    @BindView(R.id.ib_toolbar_left)
    ImageButton ibLanguage;

    @BindView(R.id.tv_toolbar_title)
    TextView tvTitle;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.btn_verify)
    TextView btnVerify;

    @BindView(R.id.tv_money)
    TextView tvMoney;

    @BindView(R.id.ib_toolbar_right)
    ImageButton ibMsg;

    @BindView(R.id.ib_toolbar_right2)
    ImageButton ibKefu;

    @Override
    protected int getContentViewId() {
        // Event-bus setup runs as a side effect of supplying the layout id, so onEvent can receive
        // events only after the base class has asked for this id.
        initEventBus();
        return R.layout.frag_mine;
    }

    @Override
    protected void initView() {
        // Both right-side toolbar buttons are made visible and given icons, and the left button
        // shows the language icon.
        ibKefu.setVisibility(View.VISIBLE);
        ibMsg.setVisibility(View.VISIBLE);
        ibKefu.setImageResource(R.mipmap.fill_ic_kefu);
        ibMsg.setImageResource(R.mipmap.fill_ic_msg);
        tvTitle.setText(R.string.mine);
        ibLanguage.setImageResource(R.mipmap.mine_ic_language);
    }

    private void getData() {
        // Only onSuccess is overridden, so setData runs just for a successful response.
        ApiWrapper.getInstance().getMineData()
                .subscribe(new NetworkSubscriber<MineBean>(mActivity) {
                    @Override
                    public void onSuccess(MineBean bean) {
                        setData(bean);
                    }
                });
    }

    @OnClick({R.id.ib_toolbar_left, R.id.ll_recharge, R.id.ll_consumer_records,
            R.id.ll_modify_password, R.id.tv_login, R.id.ib_toolbar_right, R.id.ib_toolbar_right2})
    public void onClick(View view) {
        // Only the ids listed in @OnClick reach this method.
        switch (view.getId()) {
            case R.id.ib_toolbar_right:
                JumpUtils.jump2MessageActivity(mActivity);
                break;
            case R.id.ib_toolbar_right2:
                JumpUtils.jump2WebViewActivity(mActivity, "app.v1.user.customerServiceUrl");
                break;
            case R.id.ib_toolbar_left://切换语言
                // The language changes only from the positive button; changeLanguage finishes the
                // activity before the dialog is dismissed.
                new CommonDialog.Builder(mContext).setTitle(R.string.comm_text_prompt).setMessage(R.string.dialog_change_app_language_msg)
                        .setPositiveButton(null, dialog -> {
                            changeLanguage();
                            dialog.dismiss();
                        }).create().show();
                break;
            case R.id.ll_recharge://最近充值
                JumpUtils.jump2RechargeOnlineActivity(mActivity);
                break;
            case R.id.ll_consumer_records://消费记录
                JumpUtils.jump2ConsumeRecordActivity(mActivity);
                break;
            case R.id.ll_modify_password://修改密码
                JumpUtils.jump2ModifyPasswordActivity(mActivity);
                break;
            case R.id.tv_login://退出登录
                // bindToLifecycle ties the logout request to this fragment's lifecycle.
                ApiWrapper.getInstance().systemExistApp()
                        .compose(bindToLifecycle())
                        .subscribe(new NetworkSubscriber<Object>(mActivity) {
                            @Override
                            public void onSuccess(Object o) {
                                TagAliasOperatorHelper.TagAliasBean bean = new TagAliasOperatorHelper.TagAliasBean();
                                // The alias is the fixed prefix plus the stored UID, and it is
                                // read here before clearUserInfo runs below.
                                bean.setAlias("mk_prod_" + SPManager.getInstance().getUID());
                                // 删除别名
                                bean.setAction(TagAliasOperatorHelper.ACTION_DELETE);
                                bean.setAliasAction(true);
                                // The post-increment passes the current static sequence value and
                                // advances it, so each push request gets a new number.
                                TagAliasOperatorHelper.getInstance().handleAction(MyApplication.getContext(), TagAliasOperatorHelper.sequence++, bean);
                                // The fields reset below are still bound at this point, so they
                                // are cleared after navigation starts.
                                getActivity().onBackPressed();
                                JumpUtils.jump2Login(MineFragment.this.mActivity);
                                SPManager.getInstance().clearUserInfo();
                                btnVerify.setText(getString(R.string.unverified));
                                btnVerify.setBackground(ContextCompat.getDrawable(MineFragment.this.mActivity, R.mipmap.unverified));
                                tvName.setText("");
                                tvMoney.setText("");
                            }
                        });
                break;
        }
    }

    /**
     * Reads the stored language, asks LanguageManager for the one to switch to, and saves it. It
     * then finishes the host activity and restarts it with its own intent under
     * FLAG_ACTIVITY_NEW_TASK, so the screen is rebuilt in the new language. mContext must be an
     * Activity, or the casts fail.
     */
    public void changeLanguage() {
        String oldLanguage = SPManager.getInstance().getLanguage();
        String newLanguage = LanguageManager.getInstance().switchLanguageCU(oldLanguage);
        SPManager.getInstance().putLanguage(newLanguage);
        Intent intent = ((Activity) mContext).getIntent();
        ((Activity) mContext).finish();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void setData(MineBean bean) {
        // The name comes from SPManager and not from the response bean.
        tvName.setText(SPManager.getInstance().getUsername());
        SPManager.getInstance().putIsImproveInfo(bean.getIs_improve());
        SPManager.getInstance().putIdentify(bean.getIs_identify());
        // The balance is placed into the R.string.dollar format as its argument.
        tvMoney.setText(getString(R.string.dollar, bean.getRemaining_sum()));
        // Only the exact string "1" counts as verified; any other value, including null, shows the
        // unverified badge.
        if (StringUtils.equals(bean.getIs_identify(), "1")) {
            btnVerify.setText(getString(R.string.authenticated));
            btnVerify.setBackground(ContextCompat.getDrawable(mActivity, R.mipmap.verified));
        } else {
            btnVerify.setText(getString(R.string.unverified));
            btnVerify.setBackground(ContextCompat.getDrawable(mActivity, R.mipmap.unverified));
        }
    }

    /**
     * The handler runs on the main thread, so it can start a request whose result updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Integer code) {
        // Codes other than login and payment success are ignored.
        switch (code) {
            case EventBusConfig.LOGIN_APP:
            case EventBusConfig.PAY_SUCCESS:
                getData();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The data is fetched again every time the fragment resumes, so the balance stays current
        // after returning from other screens.
        getData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }
}
