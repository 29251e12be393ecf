/*
 * A text entry screen with two modes, chosen by the request code in its intent. With
 * ShareConstants.requestCodeSecond, which is also the default when no code is given, the text is
 * sent to the server as a complaint or suggestion through AdvicePresenter. With any other code the
 * text is handed back to the calling activity as a result. Callers start it through newIntent,
 * which can also supply text to prefill.
 */
package com.caldazo.yymw.biz.mine.advice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldazo.yymw.R;
import com.caldazo.yymw.mvp.MvpActivity;
import com.caldazo.yymw.utils.ShareConstants;
import com.caldazo.yymw.utils.ToastUtils2;

public class AdviceActivity extends MvpActivity implements AdviceContract.View2 {

    @BindView(R.id.et_content)
    EditText mEtContent;
    /**
     * The intent extra key for the request code, read by both newIntent and initData.
     */
    private static String REQUEST_KEY = "reques";
    private int requestType;
    private String content;

    @NonNull
    @Override
    protected AdviceContract.Presenter createPresenter() {
        return new AdvicePresenter(this);
    }

    public static Intent newIntent(Context context, int requestCode, String content) {
        Intent intent = new Intent(context, AdviceActivity.class);
        intent.putExtra(REQUEST_KEY, requestCode);
        intent.putExtra("content", content);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_advice;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

        requestType = getIntent().getIntExtra(REQUEST_KEY, ShareConstants.requestCodeSecond);
        content = getIntent().getStringExtra("content");
        setToolbarTitleRes(R.id.toolbar, requestType == ShareConstants.requestCodeSecond ? R.string.suggestions : R.string.general);
        if (requestType == ShareConstants.requestCodeSecond) {
            mEtContent.setHint("请写下您的投诉或建议");
        }
        // Prefilled text goes in with the cursor after it; for content "abc", setSelection(3) puts
        // the cursor after the c.
        if (content != null) {
            mEtContent.setText(content);
            mEtContent.setSelection(content.length());
        }
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.btn_submit:
                if (requestType == ShareConstants.requestCodeSecond) {
                    // Reads the current field text, not the content that came in through the
                    // intent.
                    String content = mEtContent.getText().toString();

                    // Only submit mode rejects empty text. TextUtils.isEmpty is true only for null
                    // or zero length, so text made only of spaces still reaches the presenter.
                    if (TextUtils.isEmpty(content)) {
                        ToastUtils2.showToastString("内容不能为空");
                        break;
                    }
                    ((AdviceContract.Presenter) presenter).submitAdvice(content);

                } else {
                    // In the other mode the text, even if empty, is returned under the extra
                    // "general" with RESULT_OK, and the screen closes.
                    Intent data = new Intent();
                    data.putExtra("general", mEtContent.getText().toString());
                    setResult(Activity.RESULT_OK, data);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showSuccess() {
        ToastUtils2.showToastString("操作成功");
        finish();
    }
}
