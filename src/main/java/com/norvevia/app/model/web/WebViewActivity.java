/*
 * Shows either the customer-service page or a server-provided article in a WebView, depending on
 * the type extra read in initView. For the service type it fetches a URL and loads it; for any
 * other type it fetches an article, sending the type together with the profile fields from the
 * extras, and renders the returned HTML with its title in the toolbar. In the article flow the
 * confirm button is shown only for qualify_auth; tapping it uploads the image at imgUrl, then
 * submits the profile with the uploaded path, and on success opens the waiting-for-review screen
 * and closes this one.
 */
package com.norvevia.app.model.web;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvevia.app.R;
import com.norvevia.app.base.BaseActivity;
import com.norvevia.app.bean.ArticleBean;
import com.norvevia.app.bean.ServiceBean;
import com.norvevia.app.net.ApiException;
import com.norvevia.app.net.ApiWrapper;
import com.norvevia.app.net.NetworkSubscriber;
import com.norvevia.app.utils.JumpUtils;

import common.widget.view.MButton;

/**
 * 网页：客服中心（服务端返回的地址）、物流服务协议和资质认证文章。
 * For "qualify_auth" the confirm button uploads the ID photo and submits the profile that
 * CompleteInfoActivity passed in the extras.
 */
public class WebViewActivity extends BaseActivity {

    /**
     * Value of the webView_type extra that selects the service flow; any other value, including a
     * missing extra, takes the article flow.
     */
    private static final String TYPE_SERVICE = "app.v1.user.customerServiceUrl";
    private static final String TYPE_QUALIFY_AUTH = "qualify_auth";
    /**
     * The profile form offers only U.S. states, as the sender form does.
     */
    private static final String COUNTRY = "U.S.A";

    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.btn_sure)
    MButton btnSure;

    private String type;
    /**
     * Copied from the extras in initView; an absent extra leaves its field null, and that null is
     * passed on to the requests.
     */
    private String firstName, lastName, tellNumber, state, city, detailsAddress, idStyle, idNumber, imgUrl;

    @Override
    public int getContentViewId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initView() {
        type = getIntent().getStringExtra("webView_type");
        firstName = getIntent().getStringExtra("first_name");
        lastName = getIntent().getStringExtra("last_name");
        tellNumber = getIntent().getStringExtra("tell_number");
        state = getIntent().getStringExtra("state");
        city = getIntent().getStringExtra("city");
        detailsAddress = getIntent().getStringExtra("details_address");
        idStyle = getIntent().getStringExtra("id_style");
        idNumber = getIntent().getStringExtra("id_number");
        imgUrl = getIntent().getStringExtra("img_url");

        // Set before any page loads, so it applies to both the service URL and the article HTML.
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this screen instead of a browser.
        webView.setWebViewClient(new WebViewClient());

        if (TYPE_SERVICE.equals(type)) {
            tvToolbarTitle.setText(R.string.customer_service);
            getServiceData();
        } else {
            // In the article flow the confirm button shows only for qualify_auth.
            btnSure.setVisibility(TYPE_QUALIFY_AUTH.equals(type) ? View.VISIBLE : View.GONE);
            getArticleData();
        }
    }

    private void getServiceData() {
        showProgress();
        ApiWrapper.getInstance().getServiceData()
                .subscribe(new NetworkSubscriber<ServiceBean>(this) {
                    @Override
                    public void onSuccess(ServiceBean bean) {
                        dismissProgress();
                        // The URL comes from the server response, not from the extras.
                        webView.loadUrl(bean.getUrl());
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // Both callbacks dismiss the progress shown at the start; the base failure
                        // handling runs first.
                        super.onFail(e);
                        dismissProgress();
                    }
                });
    }

    /**
     * "logistic_service" and "qualify_auth"; the profile fields are empty for the first.
     */
    private void getArticleData() {
        showProgress();
        ApiWrapper.getInstance().getArticleData(type, firstName, lastName, tellNumber, COUNTRY,
                state, city, detailsAddress, idNumber)
                .subscribe(new NetworkSubscriber<ArticleBean>(this) {
                    @Override
                    public void onSuccess(ArticleBean bean) {
                        dismissProgress();
                        tvToolbarTitle.setText(bean.getTitle());
                        // With a null base URL the content is rendered as an HTML string, so
                        // relative links in it have no page address to resolve against.
                        webView.loadDataWithBaseURL(null, bean.getContent(), "text/html", "utf-8", null);
                    }

                    @Override
                    public void onFail(ApiException e) {
                        super.onFail(e);
                        dismissProgress();
                    }
                });
    }

    /**
     * 上传证件照片，再提交个人信息，成功后进入等待审核页面。
     */
    private void submitPersonalInfo() {
        showProgress();
        // The upload must finish first because the submit request needs the path it returns;
        // flatMap chains them, so a failed upload skips the submit and reaches onFail.
        ApiWrapper.getInstance().uploadImageData(this, imgUrl)
                .flatMap(bean -> ApiWrapper.getInstance().upCompletePersonalInfo(bean.getPath(),
                        idNumber, idStyle, detailsAddress, city, state, COUNTRY, tellNumber, lastName, firstName))
                .subscribe(new NetworkSubscriber<Object>(this) {
                    @Override
                    public void onSuccess(Object o) {
                        dismissProgress();
                        JumpUtils.jump2WaitCheckActivity(WebViewActivity.this, "personal_info_check");
                        // Finishing removes this screen, so going back from the waiting page
                        // doesn't return here.
                        finish();
                    }

                    @Override
                    public void onFail(ApiException e) {
                        super.onFail(e);
                        dismissProgress();
                    }
                });
    }

    @OnClick({R.id.ib_toolbar_left, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_toolbar_left:
                onBackPressed();
                break;
            case R.id.btn_sure:
                submitPersonalInfo();
                break;
        }
    }
}
