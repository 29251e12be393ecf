/*
 * Shows one tab of the reservation list and drives its row actions. Page requests go through
 * requestPage, which calls the booked-list load for category "3" and the per-category load for any
 * other category; each time the tab becomes visible, page 1 is loaded again. Row taps arrive from
 * ReservationListAdapter: cancel first asks for confirmation, confirm updates the row in place on
 * success, and contact dials the number the server returns. pendingRefresh marks that a user
 * action is under way; while it is false, progress and messages from the base class are hidden, so
 * plain list loads stay silent.
 */
package com.caldazo.yymw.biz.mine.my_reservation.reservationlist;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.caldazo.yymw.base.BaseListFragment;
import com.caldazo.yymw.bean.AppointmentBean;
import com.caldazo.yymw.bean.AxybBean;
import com.caldazo.yymw.common.DataAdapter;
import com.caldazo.yymw.utils.EventMessage;
import com.caldazo.yymw.utils.PhoneDialer;

public class ReservationListFragment extends BaseListFragment<ReservationListPresenterImpl, AppointmentBean>
        implements ReservationListContract.ReservationListView<AppointmentBean> {

    private String cateId;
    /**
     * Set at the end of onCreate. setUserVisibleHint can run before that, while cateId is still
     * unread, and must not load then.
     */
    protected boolean created = false;
    private ReservationListAdapter reservationAdapter;
    /**
     * The booking being confirmed, kept so showConfirmSuccess can mark that row. bookId separately
     * holds the booking that is waiting on the cancel dialog.
     */
    private String bookingId;
    private String bookId;
    /**
     * Cleared by every requestPage call and set by each row action, and it stays true until the
     * next page request.
     */
    private boolean pendingRefresh = false;

    @NonNull
    @Override
    protected ReservationListPresenterImpl createPresenter() {
        return newPresenter();
    }

    @NonNull
    protected ReservationListPresenterImpl newPresenter() {
        return new ReservationListPresenterImpl(this);
    }

    public static ReservationListFragment newInstance(String cateId) {
        ReservationListFragment fragment = new ReservationListFragment();
        Bundle args = new Bundle();
        args.putString("cateId", cateId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            cateId = getArguments().getString("cateId");
        }
        created = true;
    }

    @Override
    public void requestPage(int page) {
        // A list load counts as background work, so its progress and messages are hidden.
        pendingRefresh = false;
        if ("3".equals(cateId)) {
            // 获取已预约的列表
            presenter.loadBookings(page);
        } else {
            // 1未完成，2已完成
            presenter.loadBookingsByCate(cateId, page);
        }
    }

    @Override
    protected DataAdapter<AppointmentBean> createAdapter() {
        // Uses the cateId read in onCreate. If the arguments carried none, the adapter gets null
        // and shows the contact-button layout.
        reservationAdapter = new ReservationListAdapter(cateId);
        return reservationAdapter;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time this page becomes visible, page 1 is requested again, so switching tabs
        // refreshes the list.
        if (!created) return;
        if (isVisibleToUser) requestPage(1);
    }

    @Override
    public void showCancelSuccess() {
        // The cancelled row is not updated locally. Instead this event is broadcast, and
        // onMessageEvent reacts to the same name by reloading page 1.
        org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage("upFinishReservation"));
        // Calls the base showMessage directly, so this message appears even where the
        // pendingRefresh filter below would hide it.
        super.showMessage("取消约看成功");
    }

    @Override
    public void showConfirmSuccess() {
        reservationAdapter.markBookingCompleted(bookingId);
        super.showMessage("确认完成成功");
    }

    @Override
    public void showContact(AxybBean bean) {
        // A null result passes a null number on to PhoneDialer.
        String stationline = bean == null ? null : bean.tel_x;
        PhoneDialer.dialPhone(hostContext, stationline);
    }

    @Override
    protected void initData() {
        // reservationAdapter is the adapter built in createAdapter, so this throws
        // NullPointerException if createAdapter has not run yet.
        reservationAdapter.setOnItemClickListener(new ReservationListAdapter.OnItemClickListener() {

            @Override
            public void onCancelClick(View view, String bookingId, int position, int itemCount) {
                // 取消约看
                bookId = bookingId;
                // The booking id waits in bookId, and only onDialogConfirmed sends the cancel
                // request.
                showPromptDialog("您确定要取消约看吗？");
            }

            @Override
            public void onEnterClick(View v, String bookingId) {
                // 确认完成
                ReservationListFragment.this.bookingId = bookingId;
                pendingRefresh = true;
                // On success, showConfirmSuccess marks the row stored in bookingId as completed.
                presenter.confirmBooking(bookingId);
            }

            @Override
            public void onContactClick(View view, String bookingId) {
                // 联系管家
                pendingRefresh = true;
                presenter.requestContact(bookingId);
            }
        });
    }

    @Override
    protected void onDialogConfirmed() {
        // Set before the request so that its progress and its result message are shown.
        pendingRefresh = true;
        // cancel booking
        presenter.cancelBooking(bookId);
    }

    @Override
    public void onMessageEvent(@NonNull EventMessage event) {
        // Reloads page 1 without going through requestPage, so pendingRefresh keeps its value (for
        // example, still true after a cancel) and this load may show progress. A cateId other than
        // "1", "2" or "3" reloads nothing.
        if (event.isNameEqual("upFinishReservation")) {
            if ("2".equals(cateId) || "1".equals(cateId)) {
                // 1未完成，2已完成.
                presenter.loadBookingsByCate(cateId, 1);
            } else if ("3".equals(cateId)){
                // 获取已预约的列表
                presenter.loadBookings(1);
            }
        }
    }

    @Override
    public void showMessage(String msg) {
        if (pendingRefresh) {
            super.showMessage(msg);
        }
    }

    @Override
    public void showLoading() {
        if (pendingRefresh) {
            showProgressMessage(null);
        }
    }

    @Override
    public void hideLoading() {
        // Hides the progress without checking pendingRefresh, so a progress shown during an action
        // is closed when the request ends.
        hideProgress();
    }
}
