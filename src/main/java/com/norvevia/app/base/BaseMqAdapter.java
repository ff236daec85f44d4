/*
 * Base list adapter whose rows use BaseMqViewHolder. Constructors pass straight to
 * BaseQuickAdapter.
 */
package com.norvevia.app.base;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public abstract class BaseMqAdapter<T> extends BaseQuickAdapter<T, BaseMqViewHolder> {
    public BaseMqAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    public BaseMqAdapter(@Nullable List<T> data) {
        super(data);
    }

    public BaseMqAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        // Inflates against the parent without attaching, so the row root keeps its XML layout
        // params.
        return mLayoutInflater.inflate(layoutResId, parent, false);
    }
}
