/*
 * Supplies the login fragment at position 0 and the register fragment at every other position. The
 * count is fixed at two, and page titles are read from the passed array, which therefore needs at
 * least two entries.
 */
package com.caldazo.yymw.biz.login;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.caldazo.yymw.biz.login.fragment_login.LoginFragment;
import com.caldazo.yymw.biz.login.fragment_register.RegisterFragment;

public class LoginAdapter extends FragmentStatePagerAdapter {
    private Context context;
    private boolean fromMine;
    private String[] titles;

    public LoginAdapter(Context context, FragmentManager fm, boolean fromMine, String[] titles) {
        super(fm);
        this.context = context;
        this.fromMine = fromMine;
        this.titles = titles;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        // A fresh fragment is built on each call because the state adapter may discard pages and
        // recreate them; fromMine goes into both.
        if (position == 0){
            return LoginFragment.newInstance(fromMine);
        }else {
            return RegisterFragment.newInstance(fromMine);
        }
    }

}
