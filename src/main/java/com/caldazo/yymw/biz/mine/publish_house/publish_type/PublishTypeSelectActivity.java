/*
 * Lets the user pick one publish type from radio buttons and returns the choice to the caller when
 * backing out. initData reads the title and type extras, shows mRg1 when the title matches the
 * lease string and mRg2 otherwise, and checks the button whose id string matches type. Listeners
 * on both groups copy the checked button's text and id string into selectBean, which onBackPressed
 * puts in the result intent under "type".
 */
package com.caldazo.yymw.biz.mine.publish_house.publish_type;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldazo.yymw.R;
import com.caldazo.yymw.base.BaseActivity;
import com.caldazo.yymw.bean.SelectBean;
import com.caldazo.yymw.utils.ResourceUtils;

public class PublishTypeSelectActivity extends BaseActivity {
    @BindView(R.id.rb_1)  RadioButton mRb1;
    @BindView(R.id.rb_2)  RadioButton mRb2;
    @BindView(R.id.rb_6)  RadioButton mRb6;
    @BindView(R.id.rb_7)  RadioButton mRb7;
    @BindView(R.id.rb_8) RadioButton mRb8;
    @BindView(R.id.rb_9) RadioButton mRb9;
    @BindView(R.id.rg_1) RadioGroup mRg1;
    @BindView(R.id.rg_2)  RadioGroup mRg2;

    /**
     * Filled only by the group listeners; each handled check change overwrites both degree and id,
     * so it reflects the last button checked.
     */
    private SelectBean selectBean;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_type_select;
    }

    @Override protected void initData(@Nullable Bundle savedInstanceState) {

        String title = getIntent().getStringExtra("title");
        String type = getIntent().getStringExtra("type");

        setToolbarTitle(title);

        selectBean = new SelectBean();

        // Listeners must be attached before the setChecked calls below, because those calls fire
        // onCheckedChanged and that is what first fills selectBean; reversing the order would
        // leave it empty until the user taps a button.
        setListeners();

        if (title.equals(ResourceUtils.getString(R.string.lease))) {

            mRg1.setVisibility(View.VISIBLE);
            mRg2.setVisibility(View.GONE);

            // Any value other than 1, 2, 8 or 9 falls back to rb_2; for example type "8" checks
            // rb_8, and the mRg1 listener then stores rb_8's text with id "8".
            if (type.equals("2")) {
                mRb2.setChecked(true);
            } else if (type.equals("1")) {
                mRb1.setChecked(true);
            } else if (type.equals("8")) {
                mRb8.setChecked(true);
            } else if (type.equals("9")) {
                mRb9.setChecked(true);
            } else {
                mRb2.setChecked(true);
            }
        } else {

            mRg1.setVisibility(View.GONE);
            mRg2.setVisibility(View.VISIBLE);

            // Only 6 and 7 are recognised in this group; anything else checks rb_6.
            if (type.equals("6")) {
                mRb6.setChecked(true);
            } else if (type.equals("7")) {
                mRb7.setChecked(true);
            } else {
                mRb6.setChecked(true);
            }
        }
    }

    private void setListeners() {
        mRg1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // i is the id of the newly checked button; ids not listed leave selectBean unchanged.
            @Override public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                switch (i) {
                    case R.id.rb_1:
                        selectBean.setDegree(mRb1.getText().toString());
                        selectBean.setId("1");
                        break;
                    case R.id.rb_2:
                        selectBean.setDegree(mRb2.getText().toString());
                        selectBean.setId("2");
                        break;
                    case R.id.rb_8:
                        selectBean.setDegree(mRb8.getText().toString());
                        selectBean.setId("8");
                        break;
                    case R.id.rb_9:
                        selectBean.setDegree(mRb9.getText().toString());
                        selectBean.setId("9");
                        break;
                }
            }
        });

        mRg2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                switch (i) {
                    case R.id.rb_6:
                        selectBean.setDegree(mRb6.getText().toString());
                        selectBean.setId("6");
                        break;
                    case R.id.rb_7:
                        selectBean.setDegree(mRb7.getText().toString());
                        selectBean.setId("7");
                        break;
                }
            }
        });
    }

    @Override public void onBackPressed() {

        Intent intent1 = new Intent();
        // putExtra accepts the bean, so SelectBean is Serializable or Parcelable; the result is
        // RESULT_OK even when the user changed nothing, carrying the initial selection.
        intent1.putExtra("type", selectBean);
        setResult(RESULT_OK, intent1);
        // The result is set before super.onBackPressed finishes the activity, so the caller
        // receives it.
        super.onBackPressed();
    }

    @OnClick({}) public void onViewClicked(View view) {
        switch (view.getId()) {
        }
    }
}
