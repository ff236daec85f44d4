/*
 * Base RxJava observer for API calls: onNext hands the value to onSuccess, and onError turns any
 * failure into an ApiException with a code and localized message. onFail then acts on the code,
 * redirecting to login and clearing saved user info, or setting whether a toast is shown.
 * Subclasses supply onSuccess and may override onFail.
 */
package com.norvevia.app.net;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.norvevia.app.MyApplication;
import com.norvevia.app.R;
import com.norvevia.app.utils.JumpUtils;
import com.norvevia.app.utils.SPManager;

import java.net.SocketTimeoutException;

import retrofit2.HttpException;

/**
 * @Description: 请求返回数据 处理异常
 */
public abstract class NetworkSubscriber<T> implements Observer<T> {
    private Context mContext;
    /**
     * onFail overwrites this for every code except NO_LOGIN and TOKEN_INVALID, so the constructor
     * value holds only until the first other failure.
     */
    private boolean isShowToast = true;
    private String TAG = "NetworkSubscriber";

    protected NetworkSubscriber(Context mContext) {
        this.mContext = mContext;
    }

    public NetworkSubscriber(Context mContext, boolean isShowToast) {
        this.mContext = mContext;
        this.isShowToast = isShowToast;
    }

    /**
     * This constructor leaves mContext null, and that null is what jump2Login receives on a login
     * error.
     */
    protected NetworkSubscriber(boolean isShowToast) {
        this.isShowToast = isShowToast;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // Walks the cause chain, keeping the last exception that still has a cause. Example: A
        // caused by B caused by C ends with throwable = B and e = C; with no cause, throwable
        // stays the original.
        Throwable throwable = e;
        //取异常链中最后一个带 cause 的异常
        while (e.getCause() != null) {
            throwable = e;
            e = e.getCause();
        }
        ApiException ex;
        // Order matters: a timeout while offline is reported as a timeout, and the connectivity
        // check runs only for exceptions of none of the listed types.
        if (throwable instanceof ApiException) {
            //服务器返回的错误
            ex = (ApiException) throwable;
        } else if (throwable instanceof HttpException) {
            //HTTP错误
            ex = new ApiException(Integer.toString(((HttpException) throwable).code()), MyApplication.getContext().getString(R.string.http_error, ((HttpException) throwable).code()));
        } else if (throwable instanceof SocketTimeoutException) {
            //连接超时
            ex = new ApiException(ApiException.SOCKET_TIME_OUT, MyApplication.getContext().getString(R.string.net_timeout));
        } else if (!NetworkUtils.isConnected()) {
            //网络错误
            ex = new ApiException(ApiException.NETWORK_ERROR_STATUS, MyApplication.getContext().getString(R.string.net_error));
        } else {
            //未知错误
            ex = new ApiException(ApiException.UNKNOW_EXCEPTION, MyApplication.getContext().getString(R.string.net_error));
        }
        if (ObjectUtils.isNotEmpty(ex)) {
            onFail(ex);
        }
        throwable.printStackTrace();
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(T t);

    public void onFail(ApiException e) {
        // SIGN_ERROR and unlisted codes turn the toast on, ACCOUNT_NO_REGISTER turns it off, and
        // the two login codes redirect to login and clear stored user info, leaving the flag as it
        // was.
        switch (e.getCode()) {
            case ApiException.SIGN_ERROR:
                isShowToast = true;
                break;
            case ApiException.NO_LOGIN:
                JumpUtils.jump2Login(mContext);
                SPManager.getInstance().clearUserInfo();
                break;
            case ApiException.ACCOUNT_NO_REGISTER:
                isShowToast = false;
                break;
            case ApiException.TOKEN_INVALID:
                JumpUtils.jump2Login(mContext);
                SPManager.getInstance().clearUserInfo();
                break;
            default:
                isShowToast = true;
                break;
        }
        showToast(e.getMessage());
    }

    /**
     * A toast appears only for a non-empty message while the flag is true.
     */
    private void showToast(String msg) {
        if (!StringUtils.isEmpty(msg) && isShowToast) {
            ToastUtils.showShort(msg);
        }
    }
}
