/*
 * Renders AppointmentBean rows for one reservation tab and reports the three row actions (cancel,
 * confirm through the enter button, and contact) to a single listener that the fragment installs.
 * cateId is fixed at construction and decides which action buttons a row offers: for "3", the
 * enter button takes the place of the contact button. A full bind fills every view, while a rebind
 * that carries a payload only refreshes the status label and the buttons through updateStatus;
 * markBookingCompleted uses that path after a confirmation succeeds. Tapping the shared content
 * area opens the room detail screen.
 */
package com.caldazo.yymw.biz.mine.my_reservation.reservationlist;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caldazo.yymw.R;
import com.caldazo.yymw.bean.AppointmentBean;
import com.caldazo.yymw.bean.BaseCommonBean;
import com.caldazo.yymw.biz.details.CommonViewHolder;
import com.caldazo.yymw.common.BaseRecyclerAdapter;
import com.caldazo.yymw.common.BaseRecyclerViewHolder;
import com.caldazo.yymw.tool.ImageLoader;
import com.caldazo.yymw.ui.activity.ActivityNavigator;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ReservationListAdapter extends BaseRecyclerAdapter<AppointmentBean, ReservationListAdapter.ReservationViewHolder> {

    /**
     * Category string from the fragment. It is only compared against "3", so null or any other
     * value gets the contact-button layout.
     */
    private String cateId;
    /**
     * Set by setOnItemClickListener. While it is null, taps on the action buttons are ignored.
     */
    private OnItemClickListener itemClickListener;
    public interface OnItemClickListener {
        /**
         * itemCount is the adapter's item count at the moment of the tap.
         */
        void onCancelClick(View view, String bookingId, int position, int itemCount);

        void onEnterClick(View view, String bookingId);

        void onContactClick(View view, String bookingId);
    }

    public ReservationListAdapter(String cateId) {
        super();
        this.cateId = cateId;
    }

    @NonNull
    @Override
    public ReservationViewHolder createViewHolderForView(@NonNull ViewGroup parent, @Nullable View layout, int viewType) {
        return new ReservationViewHolder(layout);
    }

    @Override
    protected int getItemLayoutRes(int viewType) {
        return R.layout.item_reservation;
    }

    @Override
    public void onBindItem(@NonNull ReservationViewHolder holder, AppointmentBean item, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind. Any payload, such as the "enter" sent by
        // markBookingCompleted, only reruns updateStatus on the views that are already bound.
        if (payloads.isEmpty()) holder.bind(item);
        else holder.updateStatus(item);
    }

    public void markBookingCompleted(String bookingId) {
        // Scans every item without stopping at the first match, so each row carrying bookingId is
        // set to status 2 and refreshed. For example, a match at index 4 gets notifyItemChanged(4,
        // "enter"), which hides its cancel button and, in category "3", its enter button.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getBooking_id().equals(bookingId)) {
                items.get(i).setStatus(2);
                notifyItemChanged(i, "enter");
            }
        }
    }

    class ReservationViewHolder extends BaseRecyclerViewHolder<AppointmentBean> implements View.OnClickListener, CommonViewHolder.ItemListener {
        CircleImageView avatar;
        TextView name;
        TextView time;
        TextView cancel;
        TextView status;
        TextView contact;
        TextView enter;

        private ViewGroup contentLayout;
        private CommonViewHolder commonHolder;
        /**
         * The row last passed to bind. The click handler reads its booking id, so the buttons
         * report the booking that is currently shown.
         */
        private AppointmentBean bean;

        public ReservationViewHolder(View itemView) {
            super(itemView);
            avatar = (CircleImageView) itemView.findViewById(R.id.iv_avatar);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            time = (TextView) itemView.findViewById(R.id.tv_time);
            cancel = (TextView) itemView.findViewById(R.id.tv_cancel);
            status = (TextView) itemView.findViewById(R.id.tv_status);
            contact = (TextView) itemView.findViewById(R.id.tv_contact);
            enter = (TextView) itemView.findViewById(R.id.tv_enter);
            contentLayout = (ViewGroup) itemView.findViewById(R.id.ll_bg);
            // Padding is cleared before the layout is handed to CommonViewHolder, whose bindData
            // later fills this shared content area.
            contentLayout.setPadding(0, 0, 0, 0);
            commonHolder = new CommonViewHolder(contentLayout, false, this);

            enter.setOnClickListener(this);
            contact.setOnClickListener(this);
            cancel.setOnClickListener(this);
        }

        public void bind(AppointmentBean bean) {
            // A null bean leaves the row as it was, including the bean that the click handler
            // reads.
            if (bean != null) {
                this.bean = bean;
                commonHolder.bindData(bean);
                // Shows the contact name, and falls back to the housekeeper when the contact is
                // null or empty.
                name.setText(TextUtils.isEmpty(bean.getContact()) ? bean.getHousekeeper(): bean.getContact());
                ImageLoader.displayHeadPlain(avatar, bean.getHousekeeper_header());
                time.setText(bean.getBooking_time());
                // Sets the default pair of buttons for the tab. updateStatus below may then hide
                // the enter button again for finished or cancelled rows.
                if ("3".equals(cateId)) {
                    contact.setVisibility(View.GONE);
                    enter.setVisibility(View.VISIBLE);
                } else {
                    contact.setVisibility(View.VISIBLE);
                    enter.setVisibility(View.GONE);
                }
                updateStatus(bean);
            }
        }

        @Override
        public void onItemClick(View view, BaseCommonBean bean) {
            // Opens the room detail for the id of the bean that CommonViewHolder reports, not for
            // the booking id.
            String id = bean.getId();
            ActivityNavigator.openRoomDetail(view.getContext(), id);
        }

        @Override
        public void onCheckChanged() {
        }

        public void updateStatus(AppointmentBean bean) {
            // Only codes 1 to 3 are handled, and the enter button is touched only in category "3",
            // since other tabs never show it. For example, status 3 in category "3" hides both
            // cancel and enter, which leaves only the status label among the action views.
            switch (bean.getStatus()) {
                // 1 待确认，2已完成，3已取消
                case 1:
                    status.setText("待确认");
                    cancel.setVisibility(View.VISIBLE);
                    if ("3".equals(cateId)) {
                        enter.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                    status.setText("已完成");
                    cancel.setVisibility(View.GONE);
                    if ("3".equals(cateId)) {
                        enter.setVisibility(View.GONE);
                    }
                    break;
                case 3:
                    status.setText("已取消");
                    cancel.setVisibility(View.GONE);
                    if ("3".equals(cateId)) {
                        enter.setVisibility(View.GONE);
                    }
                    break;
            }
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_contact:
                    if (itemClickListener != null) {
                        itemClickListener.onContactClick(v, bean.getBooking_id());
                    }
                    break;
                case R.id.tv_cancel:
                    if (itemClickListener != null) {
                        itemClickListener.onCancelClick(v, bean.getBooking_id(), position, items.size());
                    }
                    break;
                case R.id.tv_enter:
                    if (itemClickListener != null) {
                        itemClickListener.onEnterClick(v, bean.getBooking_id());
                    }
                    break;
            }
        }
    }

    /**
     * Replaces any earlier listener; passing null turns the action buttons off.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }
}
