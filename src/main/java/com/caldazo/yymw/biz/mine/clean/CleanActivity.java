/*
 * Screen showing a looping image banner and a fixed, non-scrolling list of evaluation rows, with
 * its title set from order_clean. ButterKnife fills the RecyclerView, banner and phone TextView,
 * so initViews relies on those bindings being set before initData runs. createPresenter supplies a
 * CleanPresenterImpl that holds this activity as its view. The banner pages come from drawable
 * resource ids that Glide loads into ImageViews built by UrlImageHolderView. The list is filled
 * with placeholder strings.
 */
package com.caldazo.yymw.biz.mine.clean;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.caldazo.yymw.R;
import com.caldazo.yymw.mvp.MvpActivity;
import com.caldazo.yymw.widget.CustomLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class CleanActivity extends MvpActivity implements OnItemClickListener,CleanContract.CleanView {

    @BindView(R.id.rv)
    RecyclerView mRv;
    private EvaluationAdapter adapter;
    @BindView(R.id.banner)
    ConvenientBanner mConvenientBanner;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;

    @NonNull
    @Override
    protected Object createPresenter() {
        // Delegating to newPresenter lets a subclass override it and return a different
        // CleanPresenter.
        return newPresenter();
    }

    @NonNull
    protected CleanContract.CleanPresenter newPresenter() {
        return new CleanPresenterImpl(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_clean;
    }

    @Override
    protected void initData(@Nullable Bundle bundle) {
        setToolbarTitleRes(R.id.toolbar, R.string.order_clean);

        initViews();
    }

    @Override
    public void onItemClick(int position) {

    }

    private void initViews() {
        ArrayList<Integer> lists = new ArrayList<>();
        lists.add(R.drawable.bg_first);
        initBanner(lists);
        CustomLinearLayoutManager customLinearLayoutManager = new CustomLinearLayoutManager(this);
        customLinearLayoutManager.setScrollEnabled(false);
        mRv.setLayoutManager(customLinearLayoutManager);
        adapter = new EvaluationAdapter(this);
        mRv.setAdapter(adapter);
        ArrayList<String> lists1 = new ArrayList<>();
        lists1.add("1");
        lists1.add("2");
        lists1.add("3");
        // EvaluationAdapter.getItemCount returns 2 for any non-empty list, so these three entries
        // produce two rows.
        adapter.addItems(lists1);
    }


    private void initBanner(List<Integer> images) {
        // The creator builds a new UrlImageHolderView for each page. Pages advance every 3000 ms
        // and loop, with centered indicator dots.
        mConvenientBanner.setPages(new CBViewHolderCreator<UrlImageHolderView>() {
            @Override
            public UrlImageHolderView createHolder() {
                return new UrlImageHolderView();
            }
        }, images)
                .setPointViewVisible(true)
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .startTurning(3000)
                .setOnItemClickListener(this)
                .setCanLoop(true);

    }

    /**
     * An inner, non-static class, so UpdateUI can pass CleanActivity.this to Glide and tie loading
     * to the activity. The ImageView is built in code and stretched with FIT_XY to fill the page.
     */
    public class UrlImageHolderView implements Holder<Integer> {
        @BindView(R.id.iv)
        ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }


        @Override
        public void UpdateUI(Context context, int position, Integer data) {
            // data is a drawable resource id, not a URL.
            Glide.with(CleanActivity.this).load(data).into(imageView);
        }
    }


    @OnClick({R.id.tv_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_phone:


                break;
            default:
                break;
        }
    }
}
