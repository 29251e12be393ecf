/*
 * Shows a list of HouseBean rows as cards, each with an image, a title, size info, a price and a
 * row of label chips taken from a comma-separated string. onCreateViewHolder inflates a layout
 * chosen by view type, and onBindViewHolder fills the matching holder from the bean at the same
 * position, building a fresh LabelsAdapter inside a FlowLayoutManager on each bind. Each holder
 * adds its label spacing once, when it is created. A click on a row goes to the listener set
 * through setOnItemClickListener, together with that row's bean. The list passed to the
 * constructor is stored by reference, so that list is what gets displayed.
 */
package com.caldazo.yymw.biz.home.house_detail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.library.flowlayout.FlowLayoutManager;
import com.library.flowlayout.NestedRecyclerView;
import com.caldazo.yymw.R;
import com.caldazo.yymw.adapter.LabelsAdapter;
import com.caldazo.yymw.bean.HouseBean;
import com.caldazo.yymw.recycler.SpaceItemDecoration2;
import com.caldazo.yymw.tool.ImageLoader;
import com.caldazo.yymw.utils.DensityUtils;
import com.caldazo.yymw.utils.HouseInfoBinder;
import com.caldazo.yymw.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class HouseDetailRvAdapter extends RecyclerView.Adapter {
    private Context context;
    private ArrayList<HouseBean> items;
    /**
     * Replaced on every bind, so it refers only to the adapter of the most recently bound row;
     * each row's label list keeps its own instance.
     */
    private LabelsAdapter labelsAdapter;
    /**
     * Overwritten by each new holder; each holder adds its own instance to its label list.
     */
    private SpaceItemDecoration2 itemDecoration;
    /**
     * May be null. Row clicks check it at click time, so a listener set after binding still
     * receives clicks.
     */
    private OnItemClickListener itemClickListener;

    public HouseDetailRvAdapter(Context context, ArrayList<HouseBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Type 2 gets the deal layout item_search_result2. Any other type, 1 included, falls back
        // to the normal layout item_search_result.
        switch (viewType) {
            case 2:
                holder = new DealViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_result2, parent, false));
                break;
            default:
                holder = new NormalViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_result, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast in each case relies on this value matching the type that created the holder. A
        // type other than 1 or 2 binds nothing.
        final int viewType = getItemViewType(position);
        switch (viewType) {
            case 1:
                final NormalViewHolder normalViewHolder = (NormalViewHolder) holder;
                final HouseBean bean = items.get(position);

                ImageLoader.displayOther(normalViewHolder.mIvImg, bean.getImg());

                FlowLayoutManager manager = new FlowLayoutManager();
                normalViewHolder.mNestedRecyclerView.setLayoutManager(manager);
                labelsAdapter = new LabelsAdapter(context);
                // Labels arrive as one comma-separated string: "a,b" gives two chips, and an empty
                // string gives one empty chip. getLabels must not return null, or split throws.
                String[] stringArray = bean.getLabels().split(",");
                List<String> cs = new ArrayList<>();
                for (int i = 0; i < stringArray.length; i++) {
                    cs.add(stringArray[i]);
                }
                labelsAdapter.setLabels(cs);
                normalViewHolder.mNestedRecyclerView.setAdapter(labelsAdapter);

                normalViewHolder.mTvTitle.setText(bean.getTitle());
                HouseInfoBinder.bindHouseInfo(normalViewHolder.mTvSize, bean);
                normalViewHolder.mTvPrice.setText(bean.getRent());
                // Type "4" shows the price per square meter, "5" a total in 万元, and any other type
                // a monthly rent. When the rent type is null, the unit text is left as it was.
                if (bean.getRent_type() != null) {
                    switch (bean.getRent_type()) {
                        case "4":
                            normalViewHolder.mTvUnit.setText("元/m²");
                            break;
                        case "5":
                            normalViewHolder.mTvUnit.setText("万元");
                            break;
                        default:
                            normalViewHolder.mTvUnit.setText("元/月");
                            break;
                    }
                }
                // bean is final and captured, so a click reports the bean of this position as it
                // was at bind time.
                normalViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null)
                            itemClickListener.onItemClick(v, bean);
                    }
                });
                break;
            case 2:
                final DealViewHolder dealViewHolder = (DealViewHolder) holder;
                final HouseBean bean1 = items.get(position);

                ImageLoader.displayOther(dealViewHolder.mIvImg, bean1.getImg());

                FlowLayoutManager layoutManager = new FlowLayoutManager();
                dealViewHolder.mNestedRecyclerView.setLayoutManager(layoutManager);
                labelsAdapter = new LabelsAdapter(context);
                String[] labels = bean1.getLabels().split(",");
                List<String> cl = new ArrayList<>();
                for (int i = 0; i < labels.length; i++) {
                    cl.add(labels[i]);
                }
                labelsAdapter.setLabels(cl);
                dealViewHolder.mNestedRecyclerView.setAdapter(labelsAdapter);

                dealViewHolder.mTvTitle.setText(bean1.getTitle());
                HouseInfoBinder.bindHouseInfo(dealViewHolder.mTvSize, bean1);
                // Deal rows put price and unit in one text. For example, rent "3000" with type "1"
                // shows "3000元/月". A null rent type shows the rent per month too.
                if (bean1.getRent_type() != null) {
                    switch (bean1.getRent_type()) {
                        case "4":
                            dealViewHolder.mTvPrice.setText(bean1.getRent() + "元/m²");
                            break;
                        case "5":
                            dealViewHolder.mTvPrice.setText(bean1.getRent() + "万元");
                            break;
                        default:
                            dealViewHolder.mTvPrice.setText(bean1.getRent() + "元/月");
                            break;
                    }
                    // When the rent type is not null, the average price text is written if it is
                    // non-empty and cleared otherwise.
                    if(!TextUtils.isEmpty(bean1.getAvg_price())) {
                        dealViewHolder.mTvAvgPrice.setText(bean1.getAvg_price() + "元/平");
                    } else {
                        dealViewHolder.mTvAvgPrice.setText("");
                    }
                } else {
                    dealViewHolder.mTvPrice.setText(bean1.getRent() + "元/月");
                }
                // INVISIBLE, not GONE, keeps the space of the average price in the layout for rows
                // that are not sell type.
                dealViewHolder.mTvAvgPrice.setVisibility(bean1.isSellType() ? View.VISIBLE : View.INVISIBLE);
                dealViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null)
                            itemClickListener.onItemClick(v, bean1);
                    }
                });
                break;
        }


    }

    @Override
    public int getItemCount() {
        // A null list counts as empty and gives zero rows instead of a NullPointerException.
        return items != null && items.size() != 0 ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 2 for every position, so each row is created as a DealViewHolder and bound
        // through case 2.
        return 2;
    }

    class NormalViewHolder extends RecyclerView.ViewHolder {

        /* 根布局 */
        @BindView(R.id.ll_bg)
        LinearLayout mLlBg;
        /* 图片 */
        @BindView(R.id.iv_img)
        RoundImageView mIvImg;
        /* 标题 */
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        /* 配置选项 */
        @BindView(R.id.tv_size)
        TextView mTvSize;
        /* 价格 */
        @BindView(R.id.tv_price)
        TextView mTvPrice;
        /* 列表数据 */
        @BindView(R.id.rv_table)
        NestedRecyclerView mNestedRecyclerView;
        //租金单位
        @BindView(R.id.tv_unit)
        TextView mTvUnit;

        /**
         * ButterKnife.bind must run first, so that mNestedRecyclerView is set before the
         * decoration is added to it.
         */
        public NormalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Added once per holder rather than once per bind. Decorations accumulate, so adding
            // them on each rebind of a recycled holder would stack the 7 dp spacing.
            itemDecoration = new SpaceItemDecoration2(DensityUtils.dp2px(context, 7.0F), DensityUtils.dp2px(context, 7.0F));
            mNestedRecyclerView.addItemDecoration(itemDecoration);
        }
    }

    class DealViewHolder extends RecyclerView.ViewHolder {
        /* 根布局 */
        @BindView(R.id.ll_bg)
        LinearLayout mLlBg;
        /* 图片 */
        @BindView(R.id.iv_img)
        RoundImageView mIvImg;
        /* 标题 */
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        /* 配置选项 */
        @BindView(R.id.tv_size)
        TextView mTvSize;
        /* 价格 */
        @BindView(R.id.tv_price)
        TextView mTvPrice;
        /* 列表数据 */
        @BindView(R.id.rv_table)
        NestedRecyclerView mNestedRecyclerView;
        //平均价
        @BindView(R.id.tv_avg_price)
        TextView mTvAvgPrice;

        /**
         * Same setup as NormalViewHolder. This layout shows an average price field instead of a
         * unit field.
         */
        public DealViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemDecoration = new SpaceItemDecoration2(DensityUtils.dp2px(context, 7.0F), DensityUtils.dp2px(context, 7.0F));
            mNestedRecyclerView.addItemDecoration(itemDecoration);
        }
    }

    /**
     * Passing null stops row clicks from being reported.
     */
    public void setOnItemClickListener(OnItemClickListener l) {
        itemClickListener = l;
    }

    public interface OnItemClickListener {
        /**
         * Receives the clicked row view and the bean captured when that row was last bound.
         */
        void onItemClick(View view, HouseBean bean);
    }
}
