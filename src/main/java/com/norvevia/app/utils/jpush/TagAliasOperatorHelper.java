/*
 * Turns an alias request bean into a JPush call: set the alias for action 2, delete it for action
 * 3, ignore anything else. The caller supplies the sequence number that JPush reports back with
 * the result.
 */
package com.norvevia.app.utils.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * 推送别名的设置与删除。
 */
public class TagAliasOperatorHelper {
    /**
     * 每次请求的序号，调用方取用后自增
     */
    public static int sequence = 1;

    public static final int ACTION_SET = 2;
    public static final int ACTION_DELETE = 3;

    private static TagAliasOperatorHelper instance;

    private TagAliasOperatorHelper() {
    }

    public static TagAliasOperatorHelper getInstance() {
        if (instance == null) {
            instance = new TagAliasOperatorHelper();
        }
        return instance;
    }

    /**
     * 按 bean 的 action 设置（2）或删除（3）别名；非别名操作不处理
     */
    public void handleAction(Context context, int sequence, TagAliasBean bean) {
        // A bean built without setAliasAction(true) stops here, since the flag defaults to false.
        if (bean == null || !bean.isAliasAction) {
            return;
        }
        // An action left unset stays 0 and, like any value other than 2 or 3, does nothing.
        switch (bean.action) {
            case ACTION_SET:
                JPushInterface.setAlias(context, sequence, bean.alias);
                break;
            case ACTION_DELETE:
                // Deleting ignores the bean's alias.
                JPushInterface.deleteAlias(context, sequence);
                break;
            default:
                break;
        }
    }

    public static class TagAliasBean {
        private int action;
        private String alias;
        private boolean isAliasAction;

        public void setAction(int action) {
            this.action = action;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public void setAliasAction(boolean aliasAction) {
            isAliasAction = aliasAction;
        }
    }
}
