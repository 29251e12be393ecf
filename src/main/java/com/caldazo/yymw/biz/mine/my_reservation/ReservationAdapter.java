/*
 * Supplies the three pages of the reservation pager, each a ReservationListFragment built for one
 * category string.
 */
package com.caldazo.yymw.biz.mine.my_reservation;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.caldazo.yymw.biz.mine.my_reservation.reservationlist.ReservationListFragment;

public class ReservationAdapter extends FragmentStatePagerAdapter {

    private Context context;
    public ReservationAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }
    @Override
    public int getCount() {
        // Fixed at 3 to match the three tab titles in ReservationActivity.
        return 3;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        // Position maps to category: 0 to "3" (the booked list), 1 to "1" and 2 to "2", and any
        // other position falls back to "3". A new fragment is built each time the pager asks for
        // one.
        switch (position) {
            case 0:
                fragment = ReservationListFragment.newInstance("3");
                break;
            case 1:
                fragment = ReservationListFragment.newInstance("1");
                break;
            case 2:
                fragment = ReservationListFragment.newInstance("2");
                break;
            default:
                fragment = ReservationListFragment.newInstance("3");
                break;
        }
        return fragment;
    }
}
