/*
 * Pager adapter for the order-state tabs. It passes its fragment manager, fragment list and string
 * list unchanged to BaseFragmentAdapter.
 */
package com.norvevia.app.model.fragment.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.norvevia.app.base.BaseFragmentAdapter;

import java.util.List;

public class FragOrderStateAdapter extends BaseFragmentAdapter {
    public FragOrderStateAdapter( FragmentManager fm, List<Fragment> fragmentList,List<String> list) {
        super(fm, fragmentList, list);
    }
}
