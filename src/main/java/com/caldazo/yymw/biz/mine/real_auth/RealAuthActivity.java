/*
 * Collects a name, an 18-character ID number and front and back photos, then submits them for
 * identity verification. Tapping a photo area picks an image and records which side it is for;
 * uploadAuthImages sends the file through QiniuUploader and onImageSelected stores the returned
 * URL for that side. The submit button is re-evaluated from the same four conditions whenever
 * either text field or a photo changes. On start the presenter loads earlier verification data,
 * and showAuthInfo prefills the form from it when the status is "3".
 */
package com.caldazo.yymw.biz.mine.real_auth;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldazo.yymw.R;
import com.caldazo.yymw.bean.AuthIdBean;
import com.caldazo.yymw.manager.QiniuUploader;
import com.caldazo.yymw.mvp.MvpActivity;
import com.caldazo.yymw.tool.ImageLoader;
import com.caldazo.yymw.ui.activity.ActivityNavigator;
import com.caldazo.yymw.utils.Logger;

import java.util.List;

public class RealAuthActivity extends MvpActivity<RealAuthContract.Presenter>
        implements RealAuthContract.View2 {
    @BindView(R.id.toolbar_title) TextView mToolbarTitle;
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.et_name) EditText mEtName;
    @BindView(R.id.et_idno) EditText mEtIdno;
    @BindView(R.id.iv_f) ImageView mIvF;
    @BindView(R.id.iv_camera) ImageView mIvCamera;
    @BindView(R.id.rl_f) RelativeLayout mRlF;
    @BindView(R.id.iv_b) ImageView mIvB;
    @BindView(R.id.iv_camera2) ImageView mIvCamera2;
    @BindView(R.id.rl_b) RelativeLayout mRlB;
    @BindView(R.id.btn_submit) Button mBtnSubmit;

    // Whether the front / back image has been uploaded
    private boolean frontReady;
    private boolean backReady;
    /**
     * Remote URLs for the two sides, filled by onImageSelected or showAuthInfo and passed as they
     * are to submitAuthId.
     */
    private String frontImage = "";
    private String backImage = "";

    @NonNull @Override protected RealAuthContract.Presenter createPresenter() {
        return this.newPresenter();
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_real_auth;
    }

    @Override protected void initData(@Nullable Bundle savedInstanceState) {
        setToolbarTitleRes(R.id.toolbar, R.string.real_auth);

        mEtName.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Submit needs a non-empty name, exactly 18 characters in the ID field and both photos
            // uploaded; an ID of 17 characters keeps it disabled.
            @Override public void afterTextChanged(Editable editable) {
                mBtnSubmit.setEnabled(editable.length() > 0
                        && mEtIdno.getText().toString().length() == 18
                        && frontReady && backReady
                );
            }
        });
        mEtIdno.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override public void afterTextChanged(Editable editable) {
                // Same rule seen from the ID field: typing the 18th character enables submit only
                // if a name is present and both sides are ready.
                mBtnSubmit.setEnabled(editable.length() == 18
                        && mEtName.getText().toString().length() > 0
                        && frontReady && backReady
                );
            }
        });
        // Called after the watchers are attached, so the setText calls in showAuthInfo run them
        // and update the button.
        presenter.loadAuthInfo();
    }

    @NonNull protected RealAuthContract.Presenter newPresenter() {
        return new RealAuthPresenter(this);
    }

    @OnClick({ R.id.btn_submit, R.id.rl_f, R.id.rl_b }) public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // The reason and hand-held image arguments are sent as null; only name, ID and the
                // two URLs come from this form.
                presenter.submitAuthId(mEtName.getText().toString(), mEtIdno.getText().toString(),
                        null, frontImage, backImage, null);
                break;
            case R.id.rl_f:
                pickImage(true, mIvF.getWidth(), mIvF.getHeight());
                // The two flags are exclusive and decide which side the next uploaded image fills
                // in uploadAuthImages and onImageSelected.
                frontSelected = true;
                backSelected = false;
                break;
            case R.id.rl_b:
                pickImage(true, mIvB.getWidth(), mIvB.getHeight());
                backSelected = true;
                frontSelected = false;
                break;
        }
    }

    // Which side the currently picked image belongs to
    private boolean frontSelected;
    private boolean backSelected;

    /**
     * The chosen side's area is made unclickable for the duration of the upload so it cannot be
     * picked again; onImageSelected or onError makes it clickable again.
     */
    @Override protected void uploadAuthImages(String path, boolean shouldCrop) {

        if (frontSelected) {
            mRlF.setClickable(false);
        } else if (backSelected) {
            mRlB.setClickable(false);
        }

        showLoading();
        QiniuUploader.uploadSingle("Users/auth", path, true, new QiniuUploader.UploadListener() {
            @Override public void onComplete(List<String> urls) {
                hideLoading();
                // Only the first URL is used, so the list must hold at least one entry; an empty
                // list makes get(0) throw.
                onImageSelected(urls.get(0));
            }

            @Override public void onFinish() {
                hideLoading();
            }

            // On failure the side keeps its earlier readiness and image, and its area becomes
            // clickable again so the user can retry.
            @Override public void onError(String message, int code) {
                if (frontSelected) {
                    mRlF.setClickable(true);
                } else if (backSelected) {
                    mRlB.setClickable(true);
                }
                hideLoading();
                showMessage2(message);
            }
        });
    }

    public void onImageSelected(String filePath) {
        Logger.logDebugMessage("pic", filePath);
        // The side's ready flag is set before the button is recomputed so the new photo counts;
        // with both text fields valid, the second photo to arrive enables submit.
        if (frontSelected) {
            frontReady = true;
            frontImage = filePath;
            ImageLoader.displayOtherPlain(mIvF, filePath);

            mRlF.setClickable(true);
            mBtnSubmit.setEnabled(
                    mEtIdno.getText().toString().length() == 18
                            && mEtName.getText().toString().length() > 0
                            && frontReady && backReady
            );
            mIvCamera.setVisibility(View.GONE);
        } else if (backSelected) {
            backReady = true;
            backImage = filePath;
            ImageLoader.displayOtherPlain(mIvB, filePath);

            mRlB.setClickable(true);
            mBtnSubmit.setEnabled(
                    mEtIdno.getText().toString().length() == 18
                            && mEtName.getText().toString().length() > 0
                            && frontReady && backReady
            );
            mIvCamera2.setVisibility(View.GONE);
        }
    }

    @Override public void onAuthSubmitted() {
        // Opens the verification page with "2" and false, then finishes so this form leaves the
        // back stack.
        ActivityNavigator.openAuthPage(this, "2", false);
        finish();
    }

    @Override public void showAuthInfo(AuthIdBean authInfo) {
        // Only status "3" prefills the form; null data or any other status leaves it as it is.
        if (authInfo == null || !"3".equals(authInfo.getStatus())) return;

        frontImage = authInfo.getPositive();
        backImage = authInfo.getOpposite();

        ImageLoader.displayOtherPlain(mIvB, authInfo.getOpposite());
        ImageLoader.displayOtherPlain(mIvF, authInfo.getPositive());
        // Ready flags are set before the setText calls: setting the ID fires its watcher before
        // the name is filled, then setting the name fires the name watcher, which, if the stored
        // ID has 18 characters, sees it and both flags and enables submit.
        frontReady = true;
        backReady = true;
        mEtIdno.setText(authInfo.getId_card_no());
        mEtName.setText(authInfo.getName());
        //重要, 修改光标所在位置在
        mEtName.setSelection(authInfo.getName().length());
        mIvCamera.setVisibility(View.GONE);
        mIvCamera2.setVisibility(View.GONE);
    }
}
