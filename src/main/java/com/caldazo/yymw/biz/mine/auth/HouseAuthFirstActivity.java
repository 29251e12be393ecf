/*
 * Shows the first house-authentication form, with three styled info lines and three inputs for
 * name, ID number and house number. The activity watches all three fields itself and keeps the
 * submit button enabled only while every field holds text. Submitting and saving only show toasts;
 * nothing is sent or stored here.
 */
package com.caldazo.yymw.biz.mine.auth;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.caldazo.yymw.R;
import com.caldazo.yymw.base.BaseActivity;
import com.caldazo.yymw.utils.ToastUtils2;

public class HouseAuthFirstActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.tv_info1)
    TextView tvInfo1;
    @BindView(R.id.tv_info2)
    TextView tvInfo2;
    @BindView(R.id.tv_info3)
    TextView tvInfo3;
    @BindView(R.id.aaf_edt_name)
    EditText edtName;
    @BindView(R.id.aaf_edt_id_num)
    EditText edtIdNum;
    @BindView(R.id.aaf_edt_house_num)
    EditText edtHouseNum;
    @BindView(R.id.aaf_btn_submit)
    View btnSubmit;

    @BindString(R.string.house_auth_first_info1)
    String info1;
    @BindString(R.string.house_auth_first_info2)
    String info2;
    @BindString(R.string.house_auth_first_info3)
    String info3;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auth_first;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        setTitleRes(R.string.house_auth_title);

        // Each call splits its string into three bands using the two indices; for info3,
        // characters 0–3 are enlarged and dark, 10 to the end are smaller and grey, and 4–9 keep
        // the TextView's own style.
        setInfoStyle(tvInfo1, info1, 5, 11);
        setInfoStyle(tvInfo2, info2, 5, 11);
        setInfoStyle(tvInfo3, info3, 4, 10);

        // One watcher instance serves all three fields, so afterTextChanged cannot tell which
        // field changed and re-checks them all.
        edtName.addTextChangedListener(this);
        edtIdNum.addTextChangedListener(this);
        edtHouseNum.addTextChangedListener(this);
        // Starts disabled; only afterTextChanged turns it on, after an edit leaves all three
        // fields non-empty.
        btnSubmit.setEnabled(false);
    }

    /**
     * secondHead and secondEnd must lie within 0..info.length() or setSpan throws; the range
     * between them gets no span.
     */
    private void setInfoStyle(TextView tvInfo, String info, int secondHead, int secondEnd) {
        SpannableString info1Span = new SpannableString(info);
        info1Span.setSpan(new RelativeSizeSpan(1.385f), 0, secondHead, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        info1Span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_1a1a1a)),
                0, secondHead, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        info1Span.setSpan(new RelativeSizeSpan(1.154f), secondEnd, info.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        info1Span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_666666)),
                secondEnd, info.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tvInfo.setText(info1Span);
    }

    @OnClick(R.id.aaf_btn_submit)
    public void onClick() {
        // Only echoes the three entries back in a toast labelled name, ID card and house number.
        ToastUtils2.showToast("名字:" + edtName.getText().toString() +
                "\n身份证:" + edtIdNum.getText().toString() +
                "\n房屋编号:" + edtHouseNum.getText().toString());
    }

    @Override
    protected void onSaveClick(View view) {
        ToastUtils2.showToast("保存");
    }

    /**
     * Required by TextWatcher; the button state is only computed once the change is done.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String name = edtName.getText().toString();
        String idNum = edtIdNum.getText().toString();
        String houseNum = edtHouseNum.getText().toString();
        // TextUtils.isEmpty treats null and "" alike; input of only spaces still counts as filled.
        boolean enable = !TextUtils.isEmpty(name) && !TextUtils.isEmpty(idNum) && !TextUtils.isEmpty(houseNum);
        btnSubmit.setEnabled(enable);
    }
}
