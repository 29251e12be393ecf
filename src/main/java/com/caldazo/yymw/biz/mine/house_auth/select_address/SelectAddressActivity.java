/*
 * Lets the user pick a residential community and enter a door number, then returns both to the
 * caller as the activity result. initData reads any preselected village and door number from the
 * launching intent, resolves districtId from the cached district list and the stored city name,
 * and attaches the list adapter. initSearch then wires the name field so that Enter, like the
 * search button, sends districtId and the typed keyword to the presenter. The presenter answers
 * through showVillages, which either fills the list or, when nothing matches, opens the map
 * picker; the map picker's choice comes back as a map_address_done event. The save button's
 * visibility doubles as the screen state: visible means the form is shown, invisible means the
 * result list is showing.
 */
package com.caldazo.yymw.biz.mine.house_auth.select_address;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldazo.yymw.R;
import com.caldazo.yymw.bean.DistrictBean;
import com.caldazo.yymw.bean.VillageBean;
import com.caldazo.yymw.biz.mine.house_auth.mapaddress.MapSelectAddressActivity;
import com.caldazo.yymw.mvp.MvpActivity;
import com.caldazo.yymw.storage.ConfigCache;
import com.caldazo.yymw.utils.EventMessage;
import com.caldazo.yymw.utils.PrefsUtils;
import com.caldazo.yymw.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

public class SelectAddressActivity extends MvpActivity implements SelectAddressContract.View2 {

    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.fl_search)
    FrameLayout mFlSearch;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.ll_exam)
    LinearLayout mLlExam;
    @BindView(R.id.ll_rec)
    LinearLayout mLlRec;
    @BindView(R.id.toolbar_btn_back)
    ImageView mToolbarBtnBack;
    @BindView(R.id.toolbar_title_last)
    TextView mToolbarTitleLast;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_btn_save)
    TextView mToolbarBtnSave;
    @BindView(R.id.toolbar)
    RelativeLayout mToolbar;
    @BindView(R.id.et_door_num)
    EditText mEtDoorNum;
    private SelectAddressAdapter adapter;
    /**
     * Starts as an empty bean so getName() can be called before any choice is made. It is replaced
     * by the intent extra, a list click or a map event, and onSaveClick reads it.
     */
    private VillageBean selectedVillage = new VillageBean();
    private String keyword;
    /**
     * Stays null unless initData finds a region whose name equals the city name. It is passed to
     * every search call.
     */
    private String districtId;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_address;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

        setTitleAndSubtitleRes(R.string.select_address, 0);
        // initData runs first so the adapter and districtId are set up before the search field is
        // wired.
        initData();
        initSearch();

    }

    private void initSearch() {
        mEtName.setFocusable(true);
        mEtName.setFocusableInTouchMode(true);
        mEtName.requestFocus();
        // Puts focus on the name field and keeps the soft keyboard shown on entry, so typing can
        // start at once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        mEtName.setOnKeyListener(new View.OnKeyListener() {// 输入完后按键盘上的回车键

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacts only to the key-down half of Enter, so one press sends one search rather
                // than two.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // 隐藏软键盘
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                            getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    keyword = mEtName.getText().toString();
                    if (TextUtils.isEmpty(keyword)) {
                        ToastUtils2.showToastString("请输入小区名称");
                        // An empty name consumes the key and shows a prompt instead of searching
                        // with an empty keyword.
                        return true;
                    }
                    ((SelectAddressContract.Presenter) presenter).search(districtId, keyword);
                }
                // Returning false here, including after a search, leaves the event to the view's
                // default handling.
                return false;
            }
        });
    }

    @Override
    protected void onSaveClick(View view) {
        // Two checks must pass before a result is set: the village must have a non-empty name and
        // the door number must be non-empty. If either fails, a prompt is shown and the screen
        // stays open.
        if (TextUtils.isEmpty(selectedVillage.getName())) {
            ToastUtils2.showToastString("请选择小区");
            return;
        }
        String door_no = mEtDoorNum.getText().toString();
        if (TextUtils.isEmpty(door_no)) {
            ToastUtils2.showToastString("请输入房门号");
            return;
        }
        Intent intent = new Intent();
        // The result carries the village under address and the door number under door_no, while
        // the incoming door number is read from the key doorNo.
        intent.putExtra("address", selectedVillage);
        intent.putExtra("door_no", door_no);
        setResult(RESULT_OK, intent);
        finish();

    }

    private void initData() {
        mToolbarBtnSave.setVisibility(View.VISIBLE);
        VillageBean villageBean = (VillageBean) getIntent().getSerializableExtra("address");
        if (villageBean != null) {
            selectedVillage = villageBean;
            refreshName();
        }
        String doorNo = getIntent().getStringExtra("doorNo");
        if (!TextUtils.isEmpty(doorNo)) {
            mEtDoorNum.setText(doorNo);
        }

        // Falls back to the default city name when none is stored, so the lookup below always
        // compares against a non-empty name.
        String cityName = PrefsUtils.getCityName();
        if (TextUtils.isEmpty(cityName)) {
            cityName = "深圳市";
        }
        List<DistrictBean> districtList = ConfigCache.getDistrictList();
        // Scans every region's nested data list, and if several entries match the city name, the
        // last one wins. For example, with cityName 深圳市 and a matching entry in the second
        // region's list, districtId becomes that entry's id.
        for (int i = 0; i < districtList.size(); i++) {
            String region_name = districtList.get(i).getRegion_name();
            ArrayList<Object> regionNameList = new ArrayList<>();
            ArrayList<String> idList = new ArrayList<>();
            ArrayList<Integer> selectedCity = new ArrayList<>();
            for (int j = 0; j < districtList.get(i).getData().size(); j++) {
                if (districtList.get(i).getData().get(j).getRegion_name().equals(cityName)) {
                    districtId = districtList.get(i).getData().get(j).getId();
                }
            }
        }
        mRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SelectAddressAdapter(this);
        mRv.setAdapter(adapter);
    }

    @NonNull
    @Override
    protected SelectAddressContract.Presenter createPresenter() {
        return new SelectCommunityPresenter(this);
    }

    @OnClick({R.id.fl_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.fl_search:
                keyword = mEtName.getText().toString();
                // Same empty check as the Enter handler, so both search paths send the same
                // districtId and keyword.
                if (TextUtils.isEmpty(keyword)) {
                    ToastUtils2.showToastString("请输入小区名称");
                    return;
                }
                ((SelectAddressContract.Presenter) presenter).search(districtId, keyword);

                break;
        }
    }

    @Override
    public void showVillages(ArrayList<VillageBean> list) {

        // An empty result returns to the form view and opens the map picker with the typed text,
        // so an address not in the list can be chosen on the map. A non-empty result hides the
        // form and shows the list, with save hidden to mark list mode.
        if (list.size() == 0) {
            mTvName.setVisibility(View.VISIBLE);
            mLlExam.setVisibility(View.VISIBLE);
            mLlRec.setVisibility(View.GONE);
            mToolbarBtnSave.setVisibility(View.VISIBLE);
            MapSelectAddressActivity.start(this, mEtName.getText().toString());
        } else {
            mTvName.setVisibility(View.GONE);
            mLlExam.setVisibility(View.GONE);
            mLlRec.setVisibility(View.VISIBLE);
            mToolbarBtnSave.setVisibility(View.INVISIBLE);
        }
        adapter.setVillages(list);
        // The listener is replaced on every result. A click takes that village as the selection,
        // copies its name into the field and restores the form view.
        adapter.setOnItemClickListener(new SelectAddressAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, VillageBean village) {
                selectedVillage = village;
                refreshName();
                mTvName.setVisibility(View.VISIBLE);
                mLlExam.setVisibility(View.VISIBLE);
                mLlRec.setVisibility(View.GONE);
                mToolbarBtnSave.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // A visible save button means the form view is showing, so Back leaves the activity.
        // Otherwise Back only closes the result list and restores the form.
        if (mToolbarBtnSave.getVisibility() == View.VISIBLE) {
            super.onBackPressed();
        } else {
            mTvName.setVisibility(View.VISIBLE);
            mLlExam.setVisibility(View.VISIBLE);
            mLlRec.setVisibility(View.GONE);
            mToolbarBtnSave.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onMessageEvent(@NonNull EventMessage event) {
        // The map picker's result arrives as an event whose data is cast to a village and becomes
        // the selection. Save is shown so the user can confirm it.
        if (event.isNameEqual("map_address_done")) {
            mToolbarBtnSave.setVisibility(View.VISIBLE);
            selectedVillage = (VillageBean) event.data;
            refreshName();
        }
    }

    private void refreshName() {
        // A null selection or one without a name is skipped, so the field keeps what the user
        // typed. Otherwise the name is written into the field and the cursor is placed at its end.
        if (selectedVillage != null && !TextUtils.isEmpty(selectedVillage.getName())) {
            mEtName.setText(selectedVillage.getName());
            mEtName.setSelection(selectedVillage.getName().length());
        }
    }
}
