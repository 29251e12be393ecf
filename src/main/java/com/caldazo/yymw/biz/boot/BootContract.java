/*
 * Contract between the boot screen and its presenter: the view starts the splash through
 * showSplash, skipAd or loadBootStatus, and the presenter answers through reload, onBootStatus or
 * navigateToHome.
 */
package com.caldazo.yymw.biz.boot;

import android.widget.Button;
import android.widget.ImageView;

import com.caldazo.yymw.bean.BootStatBean;
import com.caldazo.yymw.mvp.Reloadable;
import com.caldazo.yymw.mvp.view.ToastView;

import java.io.File;

public interface BootContract {
    interface BootView extends ToastView, Reloadable {

        void onBootStatus(BootStatBean bean);

        void navigateToHome();

    }

    interface BootPresenter {
        void showSplash(ImageView imageView, Button mBtnSkip, File bootImageFile, boolean isboot);

        void skipAd();

        void loadBootStatus();
    }
}
