/*
 * Binds one house listing row and handles taps on it. The constructor binds the views, can whiten
 * the background and makes the whole row clickable. bindData fills the image, texts, price and
 * label chips from a BaseCommonBean, and it reuses label views left from an earlier row. In select
 * mode the row shows a checkbox that writes its state back to the bean and notifies the listener;
 * otherwise a tap goes to onItemClick.
 */
package com.caldazo.yymw.biz.details;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caldazo.yymw.R;
import com.caldazo.yymw.base.ViewFinder;
import com.caldazo.yymw.bean.BaseCommonBean;
import com.caldazo.yymw.tool.ImageLoader;
import com.caldazo.yymw.utils.HouseInfoBinder;
import com.caldazo.yymw.widget.RoundImageView;

public class CommonViewHolder implements View.OnClickListener {

    public CommonViewHolder(View view, boolean whiteBackground, ItemListener listener) {
        ButterKnife.bind(this, view);
        this.listener = listener;
        if (whiteBackground) {
            view.setBackgroundResource(R.color.white);
        }
        view.setOnClickListener(this);
    }

    @BindView(R.id.iv_img)
    RoundImageView mIvImg;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_size)
    TextView mTvSize;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.label_container)
    LinearLayout mLabelContainer;
    @BindView(R.id.tv_avg_price)
    TextView mTvAvgPrice;
    @BindView(R.id.tv_village_name)
    TextView mTvVillageName;


    @BindView(R.id.chooseRelativeLayout)
    RelativeLayout mChooseRL;
    @BindView(R.id.cb_select)
    CheckBox mCbSelect;


    private BaseCommonBean bean;
    /**
     * This field is read only in bindData and onClick, so setSelectMode must come before bindData
     * for the checkbox area to show or hide.
     */
    private boolean selectMode;
    private final ItemListener listener;

    public void bindData(BaseCommonBean item) {
        if (item == null) {
            return;
        }
        bean = item;
        if (selectMode) {
            mChooseRL.setVisibility(View.VISIBLE);
        } else {
            mChooseRL.setVisibility(View.GONE);
        }

        // The listener is set before setChecked, so a state change caused by binding also writes
        // to the bean and calls onCheckChanged. The listener reads the bean field, which already
        // holds this item.
        mCbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                bean.setCheck(isChecked);
                if (listener != null) {
                    listener.onCheckChanged();
                }
            }
        });
        mCbSelect.setChecked(bean.isCheck());

        ImageLoader.displayOtherPlain(mIvImg, item.getImg());
        mTvTitle.setText(item.getTitle());
        HouseInfoBinder.bindHouseInfo(mTvSize, item);
        mTvVillageName.setText(item.getVillage_name());
        boolean show = item.isSellType() && !TextUtils.isEmpty(item.getVillage_name());
        mTvVillageName.setVisibility(show ? View.VISIBLE : View.GONE);
        // INVISIBLE keeps the average price's space in rows that are not of the sell type.
        mTvAvgPrice.setVisibility(item.isSellType() ? View.VISIBLE : View.INVISIBLE);
        // With no average price, the text from an earlier bind is cleared.
        if (!TextUtils.isEmpty(item.getAvg_price())) {
            mTvAvgPrice.setText(item.getAvg_price() + "元/平");
        } else {
            mTvAvgPrice.setText("");
        }
        item.setPrice(mTvPrice, item.getRent());

        String labels = item.getLabels();

        // With no labels, every label view from an earlier bind is hidden.
        if (!TextUtils.isEmpty(labels)) {
            String[] labelNames = labels.split(",");
            final int length = labelNames.length;
            int count = mLabelContainer.getChildCount();
            // All existing chips are hidden first. The first length children are then shown again,
            // and more are inflated as needed. With 3 old chips and labels "A,B", chips 0 and 1
            // show A and B and chip 2 stays hidden.
            for (int i = 0; i < count; i++) {
                mLabelContainer.getChildAt(i).setVisibility(View.GONE);
            }
            for (int i = 0; i < length; i++) {
                View v = mLabelContainer.getChildAt(i);
                if (v != null) {
                    v.setVisibility(View.VISIBLE);
                } else {
                    v = LayoutInflater.from(mLabelContainer.getContext()).inflate(R.layout.label_item, mLabelContainer, false);
                    mLabelContainer.addView(v);
                }
                TextView txtLabel = ViewFinder.findView(v, R.id.tv_label);
                // A label equal to this fixed text gets the theme color and its own background;
                // every other label shares the second style.
                boolean isCRenzheng = TextUtils.equals("认证房源", labelNames[i]);

                int labelTxtColor = isCRenzheng ? R.color.themeColor : R.color.color_90a5c5;
                int labelBgRes = isCRenzheng ? R.drawable.bg_fef3e7label_r2 : R.drawable.bg_e2f5fflabel_r2;

                txtLabel.setBackgroundResource(labelBgRes);
                txtLabel.setTextColor(ContextCompat.getColor(mLabelContainer.getContext(), labelTxtColor));
                txtLabel.setText(labelNames[i]);
            }
        } else {
            for (int i = 0; i < mLabelContainer.getChildCount(); i++) {
                mLabelContainer.getChildAt(i).setVisibility(View.GONE);
            }
        }


    }

    @Override
    public void onClick(View v) {
        if (selectMode) {
            // In select mode a tap flips the checkbox instead of opening the item, and the
            // checkbox's listener then updates the bean.
            mCbSelect.setChecked(!mCbSelect.isChecked());
        } else {
            // A tap before any bindData is ignored, because bean is still null.
            if (listener != null && bean != null) {
                listener.onItemClick(v, bean);
            }
        }
    }


    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    public interface ItemListener {
        void onItemClick(View v, BaseCommonBean data);

        void onCheckChanged();
    }
}
