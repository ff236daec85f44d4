/*
 * Pager adapter that serves fragments from a caller-supplied list, with optional titles from a
 * second list read by position.
 */
package com.norvevia.app.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.blankj.utilcode.util.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

public class BaseFragmentAdapter extends FragmentPagerAdapter {
    List<Fragment> fragmentList = new ArrayList<>();
    private List<String> mTitles;

    public BaseFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        // Keeps the caller's list rather than a copy, so the caller's later changes to it are what
        // getCount and getItem read.
        this.fragmentList = fragmentList;
    }

    public BaseFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> titles) {
        super(fm);
        this.fragmentList = fragmentList;
        mTitles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null or empty title list gives "" for every page. Otherwise the list needs an entry
        // for each position the pager asks for.
        return ObjectUtils.isEmpty(mTitles) ? "" : mTitles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
