/*
 * Declares the found screen's view, which adds nothing to progress and toast output.
 */
package com.caldazo.yymw.biz.found;

import com.caldazo.yymw.mvp.view.ProgressView;
import com.caldazo.yymw.mvp.view.ToastView;

/**
 * 发现界面契约相关
 */

public class FoundContract {
    interface FoundView extends ProgressView, ToastView {
    }
}
