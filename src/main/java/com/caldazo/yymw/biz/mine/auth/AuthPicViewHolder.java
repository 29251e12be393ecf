/*
 * Shows one slot of a three-per-row picture grid. An empty URL shows an add placeholder with the
 * delete button hidden; a non-empty URL loads that image and shows the delete button. setPic
 * stores the URL, or null, as a view tag keyed by the picture view's id. onClick reads that tag to
 * tell the PicAdapter whether a tap means adding or replacing, so setPic must run before the slot
 * is tapped. Both clicks pass the bound data item to the PicAdapter.
 */
package com.caldazo.yymw.biz.mine.auth;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.caldazo.yymw.R;
import com.caldazo.yymw.common.BaseRecyclerViewHolder;
import com.caldazo.yymw.tool.ImageLoader;
import com.caldazo.yymw.utils.DensityUtils;

class AuthPicViewHolder extends BaseRecyclerViewHolder<String> implements View.OnClickListener {
    private final PicAdapter listener;
    private ImageView picView;
    private View deleteButton;

    AuthPicViewHolder(View itemView, PicAdapter listener) {
        super(itemView);
        this.listener = listener;

        // three pictures per row, the row height follows the screen width
        int imgGap = itemView.getResources().getDimensionPixelOffset(R.dimen.auth_pic_gap);
        int imgSize = DensityUtils.getScreenWidth(itemView.getContext()) - 2 * imgGap;
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        lp.height = imgSize / 3;
        itemView.setLayoutParams(lp);

        picView = itemView.findViewById(R.id.iap_iv_pic);
        picView.setOnClickListener(this);
        deleteButton = itemView.findViewById(R.id.iap_btn_del);
        deleteButton.setOnClickListener(this);
    }

    public void setPic(String url) {
        deleteButton.setVisibility(TextUtils.isEmpty(url) ? View.GONE : View.VISIBLE);
        // A null tag marks the slot as empty; onClick reads this same id-keyed tag.
        picView.setTag(picView.getId(), TextUtils.isEmpty(url) ? null : url);
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.displayOther(picView, url);
        } else {
            picView.setImageResource(R.drawable.ic_photoadd);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iap_iv_pic:
                // A null tag means setPic saw an empty URL, so the tap asks to add a new picture
                // rather than replace one.
                boolean isAdd = view.getTag(view.getId()) == null;
                listener.startPicking(data, isAdd);
                break;
            case R.id.iap_btn_del:
                listener.removePic(data);
                break;
        }
    }
}
