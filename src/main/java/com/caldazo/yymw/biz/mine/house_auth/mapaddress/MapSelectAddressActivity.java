/*
 * Screen for picking one place from a map and a list, then registering it with the server. Three
 * kinds of choice all go through onPoiSelected: the first result of each non-empty appended page
 * from the presenter's keyword search, a tapped row, and a tapped map POI once reverse geocoding
 * has filled in its district and address. onPoiSelected remembers the choice, redraws a single
 * marker with a name label and centres the map on it. Saving sends the remembered place's name,
 * area, coordinates and address, posts the new record's name and returned id as an event, and
 * closes the screen. The map view receives the activity's pause, resume and destroy.
 */
package com.caldazo.yymw.biz.mine.house_auth.mapaddress;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.caldazo.yymw.R;
import com.caldazo.yymw.base.BaseListActivity;
import com.caldazo.yymw.bean.SingleFiledBean;
import com.caldazo.yymw.bean.VillageBean;
import com.caldazo.yymw.net.ModelService;
import com.caldazo.yymw.net.NetCallback;
import com.caldazo.yymw.utils.EventBusUtils;
import com.caldazo.yymw.utils.Logger;

import java.util.List;

public class MapSelectAddressActivity extends BaseListActivity
        implements BaiduMap.OnMapClickListener, MapAddressViewHolder.OnPoiClickListener {

    /**
     * Assigned by MapSelectAddressActivity_ViewBinding, which writes the field directly, so it
     * cannot be private.
     */
    @BindView(R.id.amsa_mapView)
    TextureMapView mMapView;

    // 百度地图控制器
    private BaiduMap baiduMap;
    /**
     * The last place passed to onPoiSelected; it stays null until one is chosen, and while null,
     * saving does nothing.
     */
    private PoiInfo selectedPoi;

    /**
     * Created on the first map POI tap, reused for later taps and destroyed in onDestroy.
     */
    private GeoCoder geoCoder;

    /**
     * The activity itself is the row listener, so tapping a row goes straight to onPoiSelected.
     */
    private final MapAddressAdapter addressAdapter = new MapAddressAdapter(this);
    private String keyword;
    /**
     * True until the first selection, which is the only one that also sets the zoom level.
     */
    private boolean  firstLocate = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map_select_address;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();

        // Read before super.onCreate so keyword is already set if the base class creates the
        // presenter from there; newPresenter passes it on.
        keyword = intent.getStringExtra(EXTRA_KEYWORD);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        TextView saveBtn = (TextView) findViewById(R.id.toolbar_btn_save);
        saveBtn.setText("确定");
        saveBtn.setTextColor(ContextCompat.getColor(this, R.color.color_333333));

        // The map controller is fetched before super.initData so it is ready if loading starts
        // there; onPoiSelected dereferences it without a check.
        baiduMap = mMapView.getMap();
        baiduMap.setOnMapClickListener(this);

        super.initData(savedInstanceState);
    }

    /**
     * Intent key under which start stores the search keyword and onCreate reads it back.
     */
    static final String EXTRA_KEYWORD = "extra_keyword";

    public static void start(Context context, String keyword) {
        Intent starter = new Intent(context, MapSelectAddressActivity.class);
        starter.putExtra(EXTRA_KEYWORD, keyword);
        context.startActivity(starter);
    }

    @NonNull
    @Override
    protected Object createPresenter() {
        return newPresenter();
    }

    @NonNull
    protected MapSearchPresenter newPresenter() {
        // Each call builds a new presenter bound to the current keyword.
        return new MapSearchPresenter(this, keyword);
    }

    @Override
    protected String getTitleText() {
        return "选择小区";
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return addressAdapter;
    }

    @Override
    public void appendList(List data, int page, boolean canLoadMore) {
        super.appendList(data, page, canLoadMore);

        // 主动选择第一个
        if (data != null && !data.isEmpty()) {
            // Each non-empty append selects its first entry, which replaces any earlier choice on
            // the map.
            onPoiSelected((PoiInfo) data.get(0));
        }
    }

    @Override
    public void onPoiSelected(PoiInfo poi) {
        if (poi != null) {
            selectedPoi = poi;
            // Clears earlier overlays so only the marker for the current choice remains.
            baiduMap.clear();
            LatLng latLng = poi.location;
            BitmapDescriptor bDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_pin);
            // 构建MarkerOption，用于在地图上添加Marker
            MarkerOptions options = new MarkerOptions()
                    .position(latLng)
                    .animateType(MarkerOptions.MarkerAnimateType.none)
                    .perspective(true)
                    .icon(bDescriptor);

            // 显示信息窗
            showInfoWindow(poi);

            // 在地图上添加Marker，并显示
            baiduMap.addOverlay(options);

            MapStatus.Builder builder = new MapStatus.Builder();
            // Only the first selection zooms in to level 18; later ones keep the user's current
            // zoom and only move the centre.
            if (firstLocate) {
                firstLocate = false;
                // 设置中心点
                builder.target(latLng).zoom(18.0f);
            } else {
                builder.target(latLng);
            }
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }
    }
    
    private void showInfoWindow(PoiInfo poiInfo) {
        if (poiInfo != null) {
            //创建InfoWindow展示的view
            TextView textView = new TextView(this);
            textView.setPadding(50, 30, 50, 30);
            textView.setBackgroundResource(R.drawable.bg_card);
            textView.setText(poiInfo.name);
            textView.setTextColor(ContextCompat.getColor(this, R.color.color_1a1a1a));
            //创建InfoWindow
            InfoWindow window = new InfoWindow(BitmapDescriptorFactory.fromView(textView),
                    poiInfo.location, -100, null);
            // The window shows the styled TextView as a bitmap at the POI location, shifted by
            // -100 on the y axis so the label does not cover the pin.
            baiduMap.showInfoWindow(window);
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Taps on empty map areas are only logged; a selection needs a map POI or a list row.
        Logger.logDebugMessage("XZQ", "latLng = " + latLng);
    }

    @Override
    public boolean onMapPoiClick(final MapPoi mapPoi) {
        // Created lazily, so a single GeoCoder serves all later taps.
        if (geoCoder == null) {
            geoCoder = GeoCoder.newInstance();
        }
        // The listener is set again on every tap so that the callback captures this tap's mapPoi.
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {

            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // Failed lookups are dropped without notice, and the previous selection stays.
                if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                    PoiInfo poiInfo = new PoiInfo();
                    // Name and position come from the tapped map POI; only the district and
                    // address come from the geocoder.
                    poiInfo.name = mapPoi.getName();
                    poiInfo.location = mapPoi.getPosition();
                    poiInfo.area = result.getAddressDetail().district;
                    poiInfo.address = result.getAddress();
                    onPoiSelected(poiInfo);
                }
            }
        });
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(mapPoi.getPosition()));
        return false;
    }

    @Override
    protected void onSaveClick(View view) {
        // Without a selection, saving does nothing.
        if (selectedPoi != null) {
            LatLng location = selectedPoi.location;


            final String name = selectedPoi.name;
            final String area = selectedPoi.area;
            // Coordinates are sent as latitude then longitude, joined by a comma: 22.54 and 114.05
            // become 22.54,114.05.
            final String locationS = location.latitude + "," + location.longitude;
            final String address = selectedPoi.address;

            showLoadingDialog();
            // The request is tied to the activity lifecycle through getLifecycleProvider;
            // VillageAddCallback builds the actual API call.
            ModelService.get(getLifecycleProvider(), VillageAddCallback.create(name, area, locationS, address))
                    .subscribe(new NetCallback<SingleFiledBean>() {

                        @Override
                        protected void onSuccess(SingleFiledBean data, String message, int status, int totalPage, boolean hasNext) {
                            VillageBean villageBean = new VillageBean();
                            villageBean.setName(name);
                            // The id comes from the server response; the name is the one that was
                            // sent.
                            villageBean.setId(data.getFiled());
                            // Subscribers to map_address_done receive the new VillageBean before
                            // this screen closes.
                            EventBusUtils.postEventWithData("map_address_done", villageBean);
                            //确定
                            finish();
                        }

                        @Override
                        public void onComplete() {
                            // The loading dialog is hidden on completion, not in onSuccess.
                            hideLoadingDialog();
                        }
                    });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each lifecycle step is passed on to the map view after the activity's own step.
        mMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onDestroy() {
        // The geocoder is released and cleared before the map view is destroyed and before
        // super.onDestroy runs.
        if (geoCoder != null) {
            geoCoder.destroy();
            geoCoder = null;
        }
        mMapView.onDestroy();
        super.onDestroy();
    }
}
