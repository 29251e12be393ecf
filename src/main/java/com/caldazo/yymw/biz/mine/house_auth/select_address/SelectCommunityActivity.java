/*
 * Lets the user search for a residential community by name and returns the chosen village to the
 * caller, without a door number. Setup resolves districtId from the cached districts and the
 * stored city name, then wires the name field so each edit and each Enter press can send a search
 * to the presenter. Results come back through showVillages: matches fill the list, and an empty
 * result opens the map picker, whose choice returns as a map_address_done event. The save button
 * stays hidden until a village is chosen, and typing hides it again.
 */
package com.caldazo.yymw.biz.mine.house_auth.select_address;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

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

public class SelectCommunityActivity extends MvpActivity implements SelectAddressContract.View2 {

    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.ll_rec)
    LinearLayout mLlRec;
    @BindView(R.id.toolbar_btn_save)
    TextView mToolbarBtnSave;
    @BindView(R.id.toolbar)
    RelativeLayout mToolbar;
    private SelectAddressAdapter adapter;
    /**
     * Package-visible, like keyword and districtId, so code in this package can read this state.
     * It starts as an empty bean so getName() can be called before a choice is made.
     */
    VillageBean selectedVillage = new VillageBean();
    String keyword;
    String districtId;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_community;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

        setTitleAndSubtitleRes(R.string.select_address, 0);
        initData();
        initSearch();

    }

    private void initSearch() {

        // Requests the soft keyboard when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        // 按下回车键时搜索
        mEtName.setOnKeyListener(SelectCommunityKeyListener.create(this));
        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit hides save, so a name that no longer matches the selection cannot be
                // confirmed. refreshName shows save again after it writes a chosen name.
                mToolbarBtnSave.setVisibility(View.INVISIBLE);
                keyword = s.toString();
                // A search runs for non-empty text unless the text equals the selected village's
                // name. For example, after picking a village named A, refreshName writes A into
                // the field and this watcher fires with A, so no search is sent and choosing an
                // item does not reopen the list.
                if (selectedVillage.getName() != null) {
                    if (!keyword.equals(selectedVillage.getName()) && keyword.length() != 0) {
                        ((SelectAddressContract.Presenter) presenter).search(districtId, keyword);
                    }
                } else if (keyword.length() != 0) {
                    ((SelectAddressContract.Presenter) presenter).search(districtId, keyword);
                }
            }
        });
    }

    /**
     * Key handler for the name field. On Enter key-down it searches with the current text, or
     * shows a prompt when the text is empty, and consumes the event either way; every other key is
     * passed on.
     */
    boolean onNameKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            keyword = mEtName.getText().toString();
            if (TextUtils.isEmpty(keyword)) {
                ToastUtils2.showToastString("请输入小区名称");
            } else {
                ((SelectAddressContract.Presenter) presenter).search(districtId, keyword);
            }
            return true;
        }
        return false;
    }

    @Override
    protected void onSaveClick(View view) {
        // Only the village is required here. With a named selection, the result carries it under
        // the address key.
        if (TextUtils.isEmpty(selectedVillage.getName())) {
            ToastUtils2.showToastString("请选择小区");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("address", selectedVillage);
        setResult(RESULT_OK, intent);
        finish();

    }

    private void initData() {
        // Save starts hidden and is shown only once a village with a name is set.
        mToolbarBtnSave.setVisibility(View.INVISIBLE);
        VillageBean villageBean = (VillageBean) getIntent().getSerializableExtra("address");
        if (villageBean != null) {
            selectedVillage = villageBean;
            refreshName();
        }

        String cityName = PrefsUtils.getCityName();
        if (TextUtils.isEmpty(cityName)) {
            cityName = "深圳市";
        }
        List<DistrictBean> districtList = ConfigCache.getDistrictList();
        int size = districtList.size();
        for (int i = 0; i < size; i++) {
            // Scans every region's data list; the last entry whose region name equals the city
            // name supplies districtId. If nothing matches, districtId stays null.
            for (int j = 0; j < districtList.get(i).getData().size(); j++) {
                if (districtList.get(i).getData().get(j).getRegion_name().equals(cityName)) {
                    districtId = districtList.get(i).getData().get(j).getId();
                }
            }
        }
        mRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SelectAddressAdapter(this);
        mRv.setAdapter(adapter);
        // The click listener is set once here, because showVillages only swaps the list.
        adapter.setOnItemClickListener(SelectCommunityItemClickListener.create(this));
    }

    /**
     * Takes the clicked village as the selection, writes its name into the field and hides the
     * list.
     */
    void onVillageClick(View v, VillageBean village) {
        selectedVillage = village;
        mToolbarBtnSave.setVisibility(View.VISIBLE);
        refreshName();
        mLlRec.setVisibility(View.GONE);
    }

    @NonNull
    @Override
    protected SelectAddressContract.Presenter createPresenter() {
        return new SelectCommunityPresenter(this);
    }

    @Override
    public void showVillages(ArrayList<VillageBean> list) {


        // A non-empty result shows the list with the new villages. An empty result hides the list
        // and opens the map picker with the typed text.
        if (!list.isEmpty()) {
            mLlRec.setVisibility(View.VISIBLE);
            adapter.setVillages(list);

        } else {
            mLlRec.setVisibility(View.GONE);
            MapSelectAddressActivity.start(SelectCommunityActivity.this, mEtName.getText().toString());
        }


    }

    @Override
    public void onMessageEvent(@NonNull EventMessage event) {
        // The map picker's choice arrives as event data cast to a village and becomes the
        // selection.
        if (event.isNameEqual("map_address_done")) {
            mToolbarBtnSave.setVisibility(View.VISIBLE);
            selectedVillage = (VillageBean) event.data;
            refreshName();
        }
    }

    /**
     * Order matters here: setText triggers the watcher, which hides save, so save is made visible
     * only after the text is written. A null or nameless selection leaves the field and the button
     * as they are.
     */
    final void refreshName() {
        if (selectedVillage != null && !TextUtils.isEmpty(selectedVillage.getName())) {
            mEtName.setText(selectedVillage.getName());
            mEtName.setSelection(selectedVillage.getName().length());
            mToolbarBtnSave.setVisibility(View.VISIBLE);
        }
    }
}
