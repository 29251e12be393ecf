/*
 * A WebView that reports page loading progress to an attached ProgressBar and page titles to an
 * attached TextView through its own WebChromeClient. Progress below 100 makes the bar visible.
 * Reaching 100 starts a hide animation, and the view, registered as that animation's listener,
 * sets the bar to GONE when it ends. Titles are recorded in arrival order under a counter, so
 * showPreviousTitle can put back the earlier one.
 */
package com.caldazo.yymw.widget.progresswebview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.caldazo.yymw.R;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ProgressWebView extends WebView implements Animation.AnimationListener{

    private ProgressBar progressBar;
    private Animation hideAnimation;
    private TextView titleView;
    private int titleIndex=0;
    private Map<Integer,String> titles = new TreeMap<>();
    private List<ScrollListener> scrollListeners;

    public interface ScrollListener{
        void onScrolled(int l, int t, int oldl, int oldt);
    }

    public ProgressWebView(Context currentActivity) {
        super(currentActivity);
        init(currentActivity);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context,attrs);
        init(context);
    }

    public ProgressWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        hideAnimation = AnimationUtils.loadAnimation(context, R.anim.progressbar_hide);
        hideAnimation.setAnimationListener(ProgressWebView.this);
        // The client is installed at construction, so a later setWebChromeClient call would
        // replace it and stop the progress and title updates.
        setWebChromeClient(new ProgressChromeClient());
    }

    /**
     * 设置进度条
     * @param progressBar 进度条
     */
    public void setProgressBar(ProgressBar progressBar) {
        // A null bar is ignored and any earlier bar is kept. The max is fixed at 100 to match the
        // 0 to 100 range the chrome client reports.
        if(progressBar!=null) {
            this.progressBar = progressBar;
            this.progressBar.setMax(100);
        }
    }

    /**
     * 设置标题
     * @param titleView 标题控件
     */
    public void setTitleView(TextView titleView) {
        this.titleView=titleView;
    }


    public class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if(progressBar!=null) {
                progressBar.setProgress(newProgress);
                // At 100 the bar stays visible until the hide animation ends, and a later progress
                // value below 100 shows it again.
                if (newProgress == 100) {
                    progressBar.startAnimation(hideAnimation);
                } else {
                    if (progressBar.getVisibility() != View.VISIBLE){
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if(titleView!=null&&!TextUtils.isEmpty(title)) {
                titleView.setText(title);
                // Titles are recorded only while a title view is set. Each non-empty title is
                // stored under the next index, so titleIndex points one past the latest title.
                titles.put(titleIndex,title);
                titleIndex++;
            }
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
    @Override
    public void onAnimationEnd(Animation animation) {
        if(progressBar!=null){
            progressBar.setVisibility(GONE);
        }
    }
    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    /**
     * 返回上一标题
     */
    public void showPreviousTitle(){
        if(titleView!=null){
            // The current title sits at titleIndex - 1 and the previous one at titleIndex - 2. For
            // example, after titles at 0, 1 and 2 the index is 3, so the text becomes the title at
            // 1 and the index drops to 2. Stored entries are not removed, so the next title
            // overwrites the slot at the new index.
            int preindex=titleIndex-2;
            titleIndex--;
            if(!TextUtils.isEmpty(titles.get(preindex))){
                titleView.setText(titles.get(preindex));
            }

        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // When the list is null, scroll changes go only to the superclass.
        if(scrollListeners!=null) {
            for(ScrollListener scrollListener:scrollListeners){
                scrollListener.onScrolled(l,t,oldl,oldt);
            }
        }
    }
}
