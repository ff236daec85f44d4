/*
 * Fetches version data for the update library and hands it on as JSON.
 */
package com.norvevia.app.utils.updateversion;

import com.google.gson.Gson;
import com.norvevia.app.bean.UpdateBean;
import com.norvevia.app.net.ApiWrapper;

import org.lzh.framework.updatepluginlib.base.CheckWorker;

/**
 * 版本检查：在更新库的后台线程里请求版本接口，把结果转成 JSON 交给 Parser。
 */
public class UpDataCheckWorker extends CheckWorker {

    @Override
    protected String check(String url) throws Exception {
        // Blocks this worker's thread until the first item; a request error is thrown out of
        // check.
        UpdateBean bean = ApiWrapper.getInstance().getupdateVersionData().blockingFirst();
        return new Gson().toJson(bean);
    }
}
