/*
 * Row holder that adds nothing to BaseViewHolder.
 */
package com.norvevia.app.base;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

public class BaseMqViewHolder extends BaseViewHolder {
    public BaseMqViewHolder(View view) {
        super(view);
    }
}
