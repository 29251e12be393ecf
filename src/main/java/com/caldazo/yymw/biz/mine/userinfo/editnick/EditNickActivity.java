/*
 * Edits the user's nickname, starting from the value passed in the "username" extra. The
 * keyboard's done action and the confirm button apply the same check. Empty text shows a toast,
 * unchanged text just closes the screen, and anything else goes to the presenter. When the
 * presenter reports success, onNickUpdated stores the name in the session, posts an update event
 * and finishes with RESULT_OK, which the profile screen uses to refresh its label.
 */
package com.caldazo.yymw.biz.mine.userinfo.editnick;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldazo.yymw.R;
import com.caldazo.yymw.UserSession;
import com.caldazo.yymw.mvp.MvpActivity;
import com.caldazo.yymw.utils.EventMessage;
import com.caldazo.yymw.utils.ToastUtils2;

import org.greenrobot.eventbus.EventBus;

public class EditNickActivity extends MvpActivity<EditNickContract.EditNickPresenter> implements EditNickContract.EditNickView {
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.btn_enter)
    Button mBtnEnter;
    /**
     * Name the screen opened with; input equal to it closes the screen without sending a request.
     */
    private String nickname;

    @NonNull
    @Override
    protected EditNickContract.EditNickPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_nick;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        setToolbarTitleRes(R.id.toolbar, R.string.edit_nick);
        // The extra must be present: setupEditText reads its length, so a null value throws there.
        nickname = getIntent().getStringExtra("username");
        setupEditText();
    }

    private void setupEditText() {
        mEtName.setHint(R.string.hint_edit_nick);
        mEtName.setInputType(InputType.TYPE_CLASS_TEXT);
        mEtName.setImeOptions(EditorInfo.IME_ACTION_DONE);
        mEtName.setSingleLine(true);

        mEtName.setFocusable(true);
        mEtName.setFocusableInTouchMode(true);
        mEtName.requestFocus();

        // 自动弹出键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        mEtName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL comes from an Enter key press, so both Enter and the done key submit.
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the keyboard before validating, so it is closed whether the screen
                    // stays open or finishes.
                    imm.hideSoftInputFromWindow(EditNickActivity.this.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);

                    String nickname = mEtName.getText().toString();
                    if (TextUtils.isEmpty(nickname)) {
                        ToastUtils2.showToast("内容不能为空");
                    } else {
                        if (TextUtils.equals(nickname, EditNickActivity.this.nickname)) {
                            finish();
                        } else {
                            presenter.updateNickname(nickname);
                        }
                    }
                }
                // Returning true consumes every editor action, including ones that submit nothing,
                // so the default handling never runs.
                return true;
            }
        });
        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the confirm button disabled while the field is empty.
                mBtnEnter.setEnabled(s.length() > 0);
            }
        });

        // Set after the watcher is added so the button's enabled state matches the initial text.
        // The cursor then goes to the end, e.g. position 3 after "abc".
        mEtName.setText(nickname);
        mEtName.setSelection(nickname.length());
    }

    @NonNull
    protected EditNickContract.EditNickPresenter newPresenter() {
        return new EditNickPresenterImpl(this);
    }

    @OnClick(R.id.btn_enter)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_enter:
                // Same check as the done action above; keep the two in step when changing either
                // one.
                String nickname = mEtName.getText().toString();
                if (TextUtils.isEmpty(nickname)) {
                    ToastUtils2.showToast("内容不能为空");
                } else {
                    if (TextUtils.equals(nickname, this.nickname)) {
                        finish();
                    } else {
                        presenter.updateNickname(nickname);
                    }
                }
                break;
        }
    }

    @Override
    public void onNickUpdated() {
        // Takes the name from the field rather than from the reply, since the presenter passes no
        // value.
        UserSession.setNickname(mEtName.getText().toString());
        EventBus.getDefault().post(new EventMessage("upUserInfo"));
        // An empty Intent is enough, because the profile screen only checks RESULT_OK and reads
        // the name from storage.
        setResult(RESULT_OK, new Intent());
        finish();
    }
}
