/*
 * Shows one service's details by id: initData reads the id from the launch intent and asks the
 * presenter for the detail, the history list and the comments, and the presenter calls back into
 * showServeDetail, showHistory and showComments to fill the views. History entries feed a banner
 * whose page counter onPageSelected keeps in step. Comments go to a list adapter, and their images
 * are regrouped per comment so that a tapped thumbnail opens a PreviewLayout over the window's
 * content frame. Back closes that preview before it leaves the screen, and the stored detail
 * supplies the number for the phone button.
 */
package com.caldazo.yymw.biz.serve.serve_detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.caldazo.yymw.R;
import com.caldazo.yymw.bean.CommentBean;
import com.caldazo.yymw.bean.HistoryServeBean;
import com.caldazo.yymw.bean.ServeDetailBean;
import com.caldazo.yymw.biz.home.RoundImageHolderView;
import com.caldazo.yymw.manager.ImageSaver;
import com.caldazo.yymw.mvp.MvpActivity;
import com.caldazo.yymw.utils.DensityUtils;
import com.caldazo.yymw.utils.PhoneDialer;
import com.caldazo.yymw.utils.ToastUtils2;
import com.caldazo.yymw.widget.CustomLinearLayoutManager;
import com.caldazo.yymw.widget.DateUtils;
import com.caldazo.yymw.widget.preview.PreviewLayout;
import com.caldazo.yymw.widget.preview.ThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

public class ServeDetailActivity extends MvpActivity implements
        ViewPager.OnPageChangeListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener,
        ServeDetailContract.ServeDetailView {
    /**
     * Read from the "id" extra in initData and passed to all three presenter loads.
     */
    private String serveId;
    /**
     * Null until showHistory receives a non-null list; onPageSelected checks it before it builds
     * the counter text.
     */
    private ArrayList<HistoryServeBean> historyServes;
    private EvaluationAdapter2 adapter;
    /**
     * Null until the first non-null showServeDetail call; the phone click does nothing while it is
     * null.
     */
    private ServeDetailBean serveDetail;

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_publish)
    TextView mTvPublish;
    @BindView(R.id.tv_contact)
    TextView mTvContact;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.tv_area)
    TextView mTvArea;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_browse)
    TextView mTvBrowse;
    @BindView(R.id.banner)
    ConvenientBanner mBanner;
    @BindView(R.id.tv_index)
    TextView mTvIndex;
    @BindView(R.id.tv_more)
    TextView mTvMore;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;

    @NonNull
    @Override
    protected Object createPresenter() {
        // Delegates to createServePresenter; initData and initContent cast the stored presenter to
        // ServeDetailPresenter.
        return createServePresenter();
    }

    private FrameLayout contentView;
    private PreviewLayout previewLayout;
    private List<ThumbViewInfo> thumbInfos = new ArrayList<>();
    /**
     * One list per comment, in the order the comments arrive, so index pos from the adapter's
     * image click selects that comment's images; each showComments call appends to it and nothing
     * clears it.
     */
    private ArrayList<ArrayList<ThumbViewInfo>> thumbInfoGroups = new ArrayList<>();

    public static Intent newIntent(Context context, String id) {
        Intent intent = new Intent(context, ServeDetailActivity.class);
        // The key must match the one initData reads back.
        intent.putExtra("id", id);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_serve_detail;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        serveId = getIntent().getStringExtra("id");
        setToolbarTitleRes(R.id.toolbar,R.string.serve_detail);

        ((ServeDetailContract.ServeDetailPresenter) presenter).loadServeDetail(serveId);
        ((ServeDetailContract.ServeDetailPresenter) presenter).loadHistory(serveId);
        // initContent creates the adapter before it asks for comments, because showComments writes
        // into that adapter.
        initContent();
        initListener();
    }

    private void initListener() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initContent() {
        // The window's content frame; the preview is added to it as its top child, and
        // onBackPressed tests that child.
        contentView = (FrameLayout) findViewById(android.R.id.content);
        previewLayout = new PreviewLayout(this);
        CustomLinearLayoutManager manager = new CustomLinearLayoutManager(this);
        manager.setScrollEnabled(false);
        mRv.setLayoutManager(manager);
        adapter = new EvaluationAdapter2(this);
        mRv.setAdapter(adapter);

        ((ServeDetailContract.ServeDetailPresenter) presenter).loadComments(serveId);
    }

    @NonNull
    protected ServeDetailContract.ServeDetailPresenter createServePresenter() {
        // Protected so a subclass can supply another presenter, which must implement
        // ServeDetailPresenter because callers cast to it.
        return new ServeDetailPresenterImpl(this);
    }

    @OnClick({R.id.tv_phone, R.id.tv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_phone:
                // serveDetail stays null until the detail request succeeds, so a tap before then
                // is ignored.
                if (serveDetail != null)
                    PhoneDialer.dialPhone(view.getContext(), serveDetail.getPhone());
                break;
            case R.id.tv_more:
                ToastUtils2.showToastString(getString(R.string.no_open));
                break;
        }
    }

    @Override
    public void showServeDetail(ServeDetailBean data) {
        if (data != null) {
            serveDetail = data;
            String title =data.getCompany_name();
            mTvTitle.setText( title);
            // Three tabs are appended and the star image covers the last two, leaving one tab as a
            // gap: a 4-character title gives length 7, and the span covers 5 to 7.
            SpannableString span = new SpannableString(mTvTitle.getText()+"\t\t\t");
            Drawable drawable = getResources().getDrawable(R.drawable.ic_stars);
            // The bounds run from 10dp to 29dp across and from 0 to 19dp down, so the star is 19dp
            // square and sits 10dp right of the span's start.
            drawable.setBounds(DensityUtils.dp2px(this,10.0F), 0, DensityUtils.dp2px(this,29.0F), DensityUtils.dp2px(this,19.0F));
            CenteredImageSpan imageSpan = new CenteredImageSpan(drawable);
            span.setSpan(imageSpan, span.length() - 2, span.length(), 33);

            mTvTitle.setText(span);
            // Each line joins a fixed label to the bean value; string concatenation shows a null
            // value as the text "null".
            mTvPublish.setText("发布时间：" + DateUtils.formatDate(data.getCreate_time()));
            mTvContact.setText("联系对象：" + data.getContact());
            mTvType.setText("服务类型：" + data.getCate_cn());
            mTvArea.setText("服务区域：" + data.getService_area());
            mTvAddress.setText(data.getCompany_address());
            mTvBrowse.setText("已有" + data.getHistory_views() + "人浏览");
        }
    }

    @Override
    public void showComments(ArrayList<CommentBean> data) {
        // The adapter gets the list first; image groups are built only for a non-null list.
        adapter.addComments(data);
        ArrayList<ArrayList<ThumbViewInfo>> thumbInfoGroups = new ArrayList<>();

        // 整理图片数据
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                ArrayList<ThumbViewInfo> thumbInfos = new ArrayList<>();
                for (int j = 0; j < data.get(i).getImg().size(); j++) {
                    // Each image URL is stored with its index j inside its own comment.
                    thumbInfos.add(new ThumbViewInfo(data.get(i).getImg().get(j), j));
                }
                thumbInfoGroups.add(thumbInfos);
            }

            // Appended to the field so that earlier groups keep their indexes; the local list of
            // the same name gathers only this batch.
            this.thumbInfoGroups.addAll(thumbInfoGroups);
            // The listener is set again on every call; pos is the comment's index and position is
            // the tapped image's index within that comment.
            adapter.setOnItemClickListener(new EvaluationAdapter2.OnCommentImageClickListener() {
                @Override
                public void onCommentImageClick(View view, int pos, int position) {
                    // 暂时不支持滑动后的预览
                    RecyclerView recyclerView = (RecyclerView) view.getParent();
                    for (int childIndex = 0; childIndex < recyclerView.getChildCount(); childIndex++) {
                        Rect bounds = new Rect();
                        int[] loc = new int[2];
                        View gridViewItem = recyclerView.getChildAt(childIndex);

                        // Screen coordinates are recorded so the preview knows where each
                        // thumbnail is; child i is paired with image i of the comment.
                        gridViewItem.getLocationOnScreen(loc);
                        int left = loc[0];
                        int top = loc[1];

                        bounds.set(left, top,
                                left + gridViewItem.getWidth(),
                                top + gridViewItem.getHeight());
                        ArrayList<ThumbViewInfo> thumbViewInfo = ServeDetailActivity.this.thumbInfoGroups.get(pos);
                        ThumbViewInfo info = thumbViewInfo.get(childIndex);
                        info.setBounds(bounds);
                    }
                    // The preview opens on the tapped image, starts its enter animation, and is
                    // added last to the content frame so that onBackPressed finds it on top.
                    previewLayout.show(ServeDetailActivity.this.thumbInfoGroups.get(pos), position);
                    previewLayout.scheduleEnterAnimation();

                    contentView.addView(previewLayout);
                }
            });
        }
    }

    @Override
    public void showHistory(ArrayList<HistoryServeBean> data) {
        if (data != null) {
            historyServes = data;
            // The counter starts at the first page, for example 1/5 for five entries;
            // onPageSelected updates it.
            mTvIndex.setText(String.valueOf("1/" + historyServes.size()));
            // 为请求历史成功绑定轮播图
            initBanner(historyServes);
        }
    }

    private void initBanner(ArrayList<HistoryServeBean> list) {
        // Each banner page gets a RoundImageHolderView, and this activity is registered as both
        // page-change and item-click listener, so onPageSelected drives the counter.
        mBanner.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return createHolderView();
            }

            public RoundImageHolderView createHolderView() {
                return new RoundImageHolderView();
            }
        }, list).setPointViewVisible(true)
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnPageChangeListener((ViewPager.OnPageChangeListener) this)
                .setOnItemClickListener((com.bigkoo.convenientbanner.listener.OnItemClickListener) this);
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (historyServes != null) {
            // position is zero-based, so the third of five pages shows 3/5.
            mTvIndex.setText(String.valueOf((position + 1)) + "/" + historyServes.size());
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onBackPressed() {
        if (contentView != null) {
            // 正在大图预览时先关闭预览
            if (contentView.getChildAt(contentView.getChildCount() - 1)
                    instanceof PreviewLayout) {
                previewLayout.animateOut();
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * The comment preview's 保存, once storage is allowed: saves the picture the preview shows.
     */
    @Override
    protected void saveShownImage() {
        new ImageSaver(this).saveImage(previewLayout.getCurrentUrl(), false);
    }

    /**
     * 图标按文字的 ascent/descent 垂直居中显示
     */
    private static class CenteredImageSpan extends ImageSpan {

        public CenteredImageSpan(Drawable drawable) {
            super(drawable);
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            Drawable drawable = getDrawable();
            // save and restore keep the translate from reaching whatever is drawn after the span.
            canvas.save();

            Paint.FontMetricsInt metricsInt = paint.getFontMetricsInt();
            // y is the baseline, so y+descent and y+ascent are the text's bottom and top; their
            // midpoint minus half the drawable's height centres the image. With y 100, ascent -40,
            // descent 10 and bottom 57: (110 + 60) / 2 = 85, 57 / 2 = 28 in integer division, and
            // transY is 57.
            int transY = ((y + metricsInt.descent + y + metricsInt.ascent) / 2 - drawable
                    .getBounds().bottom / 2);

            // x moves the canvas to the span's start; the drawable's own left bound adds the 10dp
            // inset on top of that.
            canvas.translate(x, transY);
            drawable.draw(canvas);
            canvas.restore();
        }
    }
}
