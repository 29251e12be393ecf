/*
 * Lets the user edit their signature text, starting from the value passed in the "sign" intent
 * extra. That value must be non-null, because setupEditText reads its length. Both the keyboard's
 * Done or Enter action and the enter button apply the same rules. Empty text shows a toast.
 * Unchanged text just closes the screen. Changed text goes to the presenter's updateSign. The
 * presenter later calls onSaveSuccess, which stores the new text in UserSession, posts an
 * "upUserInfo" event, returns RESULT_OK and closes.
 */
package com.caldazo.yymw.biz.mine.userinfo.editsign;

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
import com.caldazo.yymw.utils.ToastUtils2;

import org.greenrobot.eventbus.EventBus;

public class EditSignActivity extends MvpActivity
        implements EditSignContract.View2 {
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.btn_enter)
    Button mBtnEnter;

    /**
     * The value the screen opened with. Both submit paths compare against it so that an unedited
     * signature closes the screen without sending a request.
     */
    private String originalSign;

    @NonNull
    @Override
    protected Object createPresenter() {
        // Delegates to newPresenter, which builds an EditSignPresenter with this activity as its
        // view.
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_nick;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        setToolbarTitleRes(R.id.toolbar, R.string.edit_sign);
        // Read before setupEditText runs, because that method both displays this value and places
        // the caret using its length.
        originalSign = getIntent().getStringExtra("sign");
        setupEditText();
    }

    private void setupEditText() {
        mEtName.setHint(R.string.hint_edit_sign);
        // Single-line text with the Done IME action makes the soft keyboard offer a Done key,
        // which the editor-action listener below handles.
        mEtName.setInputType(InputType.TYPE_CLASS_TEXT);
        mEtName.setImeOptions(EditorInfo.IME_ACTION_DONE);
        mEtName.setSingleLine(true);
        mEtName.setFocusable(true);
        mEtName.setFocusableInTouchMode(true);
        // 获取焦点
        mEtName.requestFocus();
        // 弹出输入软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // 监听软键盘上的完成/确定按键
        mEtName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_ACTION_DONE comes from the soft keyboard's Done key, and IME_NULL from an
                // Enter key press. Either one runs the same checks as the enter button.
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_DONE) {
                    // 隐藏手机键盘
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    // The text is read after the keyboard is hidden, so the check always uses what
                    // is in the field at the moment of submission.
                    String name = mEtName.getText().toString();
                    if (TextUtils.isEmpty(name)) {
                        ToastUtils2.showToast("内容不能为空");
                    } else {
                        // TextUtils.equals also counts two nulls as equal. If the text is
                        // unchanged the screen closes without calling setResult, so the caller
                        // gets the default RESULT_CANCELED.
                        if(TextUtils.equals(name, originalSign)){
                            finish();
                        }else {
                            ((EditSignContract.Presenter) presenter).updateSign(name);
                        }
                    }
                }
                // Returns true for every action, including ones not handled above, so the editor
                // never applies its own default handling.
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
                // Keeps the button disabled while the field is empty. For example, deleting every
                // character turns it off, and typing one character turns it back on.
                mBtnEnter.setEnabled(s.length() > 0);
            }
        });
        // setText fires afterTextChanged, so the button's enabled state matches the starting text:
        // an empty starting signature leaves it disabled.
        mEtName.setText(originalSign);
        // Puts the caret after the last character. For example, for "hello" the selection index is
        // 5.
        mEtName.setSelection(originalSign.length());
    }

    @NonNull
    protected EditSignContract.Presenter newPresenter() {
        return new EditSignPresenter(this);
    }

    @OnClick(R.id.btn_enter)
    public void onViewClicked(View view) {
        // btn_enter is the only view bound to this handler, so the switch has a single case.
        switch (view.getId()) {
            case R.id.btn_enter:
                String name = mEtName.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils2.showToast("内容不能为空");
                } else {
                    // The same unchanged-text shortcut as the keyboard path: closing the screen
                    // without a request or a result.
                    if (TextUtils.equals(name, originalSign)) {
                        finish();
                    } else {
                        ((EditSignContract.Presenter) presenter).updateSign(name);
                    }
                }
                break;
        }
    }

    @Override
    public void onSaveSuccess() {
        ToastUtils2.showToastString("操作成功");
        // Stores whatever the field holds when the callback runs, not the string that was passed
        // to updateSign.
        UserSession.setSign(mEtName.getText().toString());
        // Posts an "upUserInfo" message on the default EventBus for any subscribers.
        EventBus.getDefault().post(new EventMessage("upUserInfo"));
        // This is the only path in the screen that returns RESULT_OK. The returned Intent carries
        // no extras.
        setResult(RESULT_OK, new Intent());
        finish();
    }

}
