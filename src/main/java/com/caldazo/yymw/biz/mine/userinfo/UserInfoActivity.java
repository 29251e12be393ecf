/*
 * Shows the signed-in user's avatar, name, signature and sex from stored values, and lets each row
 * start an edit. Images handed to uploadAuthImages are uploaded to Qiniu. The key that comes back
 * goes to the presenter, which answers through onAvatarUploaded. Sex is chosen in a picker and
 * saved through the presenter, which answers through onSexUpdated. Name and signature are edited
 * in separate screens started for a result, after which their labels are read back from storage.
 */
package com.caldazo.yymw.biz.mine.userinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldazo.yymw.R;
import com.caldazo.yymw.UserSession;
import com.caldazo.yymw.bean.SexCategory;
import com.caldazo.yymw.biz.mine.userinfo.editnick.EditNickActivity;
import com.caldazo.yymw.biz.mine.userinfo.editsign.EditSignActivity;
import com.caldazo.yymw.manager.PickerDialogs;
import com.caldazo.yymw.manager.QiniuUploader;
import com.caldazo.yymw.mvp.MvpActivity;
import com.caldazo.yymw.tool.ImageLoader;
import com.caldazo.yymw.utils.DensityUtils;
import com.caldazo.yymw.utils.EventMessage;
import com.caldazo.yymw.utils.PrefsUtils;
import com.caldazo.yymw.utils.ToastUtils2;
import com.caldazo.yymw.widget.OptionPicker;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserInfoActivity extends MvpActivity<UserInfoContract.UserInfoPresenter> implements UserInfoContract.UserInfoView {
    @BindView(R.id.tv_sex)
    TextView mTvSex;
    @BindView(R.id.iv_avatar)
    CircleImageView mIvAvatar;
    @BindView(R.id.ll_avatar)
    View mLlAvatar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_sign)
    TextView mTvSign;

    /**
     * Picker options, built on the first tap of the sex row and reused after that; null until
     * then.
     */
    private List<SexCategory> sexCategories = null;

    /**
     * Local file of the avatar being uploaded, kept so onAvatarUploaded can delete it once the
     * server has accepted the new avatar.
     */
    private String avatarPath = "";

    @NonNull
    @Override
    protected UserInfoContract.UserInfoPresenter createPresenter() {
        return newPresenter();
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, UserInfoActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        setToolbarTitleRes(R.id.toolbar, R.string.user_info);
        loadUserInfo();
    }

    /**
     * Fills every label from stored values; an empty signature shows the edit hint instead of
     * blank text.
     */
    private void loadUserInfo() {
        mTvName.setText(PrefsUtils.getUserName());
        if (TextUtils.isEmpty(UserSession.getSign())) {
            mTvSign.setText(R.string.hint_edit_sign);
        } else {
            mTvSign.setText(UserSession.getSign());
        }
        ImageLoader.displayHeadPlain(mIvAvatar, PrefsUtils.getAvatar());
        updateSexText();
    }

    @Override
    protected void uploadAuthImages(String path, boolean isCaptured) {
        avatarPath = path;
        // Disables the avatar row so a second upload cannot start while this one runs; onError and
        // onAvatarUploaded enable it again.
        mLlAvatar.setClickable(false);
        showLoading();
        QiniuUploader.uploadSingle("Users/header", path, true, new QiniuUploader.UploadListener() {
            @Override
            public void onComplete(List<String> data) {
                // Only the first returned entry is used, since a single file was uploaded; it is
                // passed on so the profile on the server points at it.
                presenter.uploadAvatar(data.get(0));
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onError(String msg, int code) {
                mLlAvatar.setClickable(true);
                hideLoading();
                ToastUtils2.showToast(msg);
            }
        });
    }

    @NonNull
    protected UserInfoContract.UserInfoPresenter newPresenter() {
        return new UserInfoPresenterImpl(this);
    }

    @OnClick({R.id.ll_avatar, R.id.ll_sex, R.id.ll_nick, R.id.ll_sign})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_avatar:
                // 头像
                int size = DensityUtils.dp2px(this, 100.0F);
                pickImage(true, size, size);
                break;
            case R.id.ll_sex:
                // 性别
                if (sexCategories == null) {
                    sexCategories = new ArrayList<>();
                    sexCategories.add(new SexCategory("1", "男"));
                    sexCategories.add(new SexCategory("2", "女"));
                }

                // Preselects the second option only for a female user; a male user and an unset
                // sex both start on the first.
                int sexIndex = 0;
                if (UserSession.isFemale()) {
                    sexIndex = 1;
                }

                PickerDialogs.showItemPicker(this, sexCategories, sexIndex, new OptionPicker.OnItemPickedListener<SexCategory>() {
                    @Override
                    public void onItemPicked(int position, SexCategory item) {
                        // Skips the request when the picked id equals the current one, e.g.
                        // current "2" and picking "2" does nothing.
                        if (!TextUtils.equals(UserSession.getSex(), item.getId())) {
                            presenter.updateSex(item.getId());
                        }
                    }
                });
                break;
            case R.id.ll_nick:
                // 昵称
                startActivityForResult(new Intent(this, EditNickActivity.class)
                        .putExtra("username", PrefsUtils.getUserName()), 100);
                break;
            case R.id.ll_sign:
                // 签名
                startActivityForResult(new Intent(this, EditSignActivity.class)
                        .putExtra("sign", UserSession.getSign()), 101);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled edits leave the labels unchanged. On success the values are read back from
        // storage rather than from the returned Intent.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    // 修改昵称
                    mTvName.setText(PrefsUtils.getUserName());
                    break;
                case 101:
                    // 修改签名
                    mTvSign.setText(UserSession.getSign());
                    break;
            }
        }
    }

    @Override
    public void onAvatarUploaded(String path) {
        ImageLoader.displayHead(mIvAvatar, path);
        // Deletes the local image using the path kept in uploadAuthImages; the existence check
        // skips a file that is already gone.
        File file = new File(avatarPath);
        if (file.exists()) {
            file.delete();
        }
        mLlAvatar.setClickable(true);
        //头像修改过
        EventBus.getDefault().post(new EventMessage("upUserInfo"));
    }

    @Override
    public void onSexUpdated(String sex) {
        ToastUtils2.showToastString("性别修改成功");
        // Stored before the label is refreshed so updateSexText can show the new value.
        PrefsUtils.setSex(sex);
        updateSexText();
    }

    /**
     * Falls back to a prompt when the session reports neither sex.
     */
    private void updateSexText() {
        if (UserSession.isMale()) {
            mTvSex.setText("男");
        } else if (UserSession.isFemale()) {
            mTvSex.setText("女");
        } else {
            mTvSex.setText("请设置性别");
        }
    }
}
