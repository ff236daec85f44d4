/*
 * Turns the JSON string that UpDataCheckWorker produces back into an UpdateBean and copies its
 * version code, name, content and download URL into the update library's Update.
 */
package com.norvevia.app.utils.updateversion;

import com.google.gson.Gson;
import com.norvevia.app.bean.UpdateBean;

import org.lzh.framework.updatepluginlib.base.UpdateParser;
import org.lzh.framework.updatepluginlib.model.Update;

/**
 * 把 UpDataCheckWorker 返回的 JSON 转成更新库的 Update。
 */
public class Parser extends UpdateParser {

    @Override
    public Update parse(String response) throws Exception {
        // Works because the worker serializes the same bean type with Gson.
        UpdateBean bean = new Gson().fromJson(response, UpdateBean.class);
        Update update = new Update();
        update.setVersionCode(bean.getVersion_code());
        update.setVersionName(bean.getVersion_name());
        update.setUpdateContent(bean.getContent());
        update.setUpdateUrl(bean.getUrl());
        return update;
    }
}
