/*
 * Wraps the map section of the house detail page. The constructor finds the map view inside the
 * container and wires four click targets. showHouse stores the house and, when its coordinate
 * parses, places a marker and an info window and moves the map onto that point. onClick turns taps
 * into a search-results list, a location screen, route navigation or the village detail page.
 * Clicks do nothing until showHouse has run, and the host must forward resume, pause and destroy
 * so the map view follows its lifecycle.
 */
package com.caldazo.yymw.biz.details;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.caldazo.yymw.R;
import com.caldazo.yymw.bean.HouseDetailBean;
import com.caldazo.yymw.biz.search.search_result.SearchResultActivity;
import com.caldazo.yymw.ui.activity.ActivityNavigator;
import com.caldazo.yymw.utils.MapNavigator;
import com.caldazo.yymw.utils.ToastUtils2;

/**
 * 房源详情页地图的包装
 */
public class HouseMapPanel implements View.OnClickListener {

    private TextureMapView mapView;
    /**
     * Raw "latitude,longitude" text from the house; it is also passed unchanged to the location
     * screen.
     */
    private String coordinate;
    /**
     * Boxed and null until showHouse has parsed a coordinate, as is longitude.
     */
    private Double latitude;
    private Double longitude;
    private String address;
    private ViewGroup container;
    private String villageName;

    private HouseDetailBean house;


    public HouseMapPanel(@NonNull ViewGroup container) {
        this.container = container;
        this.mapView = (TextureMapView) container.findViewById(R.id.map_mapView);

        container.findViewById(R.id.map_btn_more).setOnClickListener(this);
        container.findViewById(R.id.map_btn_gps).setOnClickListener(this);
        container.findViewById(R.id.map_btn_detail).setOnClickListener(this);
        container.findViewById(R.id.map_cover).setOnClickListener(this);

        //隐藏比例尺
        mapView.showScaleControl(false);
        //隐藏缩放按钮
        mapView.showZoomControls(false);
    }

    public void showHouse(HouseDetailBean house) {
        this.house = house;
        coordinate = house.getCoordinate();
        address = house.getAddress();
        villageName = house.village_name;
        BaiduMap map = mapView.getMap();
        // A missing coordinate, or one without a comma, skips all map setup. Otherwise the first
        // part becomes the latitude and the second the longitude: for example, "1.5,2.5" gives
        // latitude 1.5 and longitude 2.5. A non-numeric part makes Double.valueOf throw.
        if (!TextUtils.isEmpty(coordinate) && coordinate.contains(",")) {
            String[] split = coordinate.split(",");
            latitude = Double.valueOf(split[0]);
            longitude = Double.valueOf(split[1]);

            LatLng latLng = new LatLng(latitude, longitude);
            BitmapDescriptor descriptor = BitmapDescriptorFactory
                    .fromResource(R.drawable.ic_map_location);
            // Each call adds another marker overlay, because nothing here clears the earlier ones.
            map.addOverlay(new MarkerOptions()
                    .position(latLng)
                    .animateType(MarkerOptions.MarkerAnimateType.none)
                    .perspective(true)
                    .icon(descriptor)
            );

            //添加InfoWindow
            View inflate = LayoutInflater.from(container.getContext())
                    .inflate(R.layout.layout_info_window_house, container, false);
            ((TextView) inflate.findViewById(R.id.liwh_tv_village_name)).setText(house.village_name);
            ((TextView) inflate.findViewById(R.id.liwh_tv_address_detail)).setText(address);
            // The inflated layout is turned into a bitmap, so the info window is a still image of
            // the village name and address.
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(inflate);
            Context context = container.getContext();
            int px = context.getResources().getDimensionPixelOffset(R.dimen.dp_20);
            // Uses the 20dp dimension converted to pixels, negated, as the info window's y offset
            // from the house point.
            map.showInfoWindow(new InfoWindow(bitmap, latLng, -px, null));

            //地图移动到中心位置
            MapStatus.Builder builder = new MapStatus.Builder();
            // Animates to the house point at zoom level 20.
            builder.target(latLng).zoom(20.0f);
            map.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }
    }

    @Override
    public void onClick(View v) {
        // Every case reads the house or values copied from it, so taps that arrive before
        // showHouse are ignored.
        if (house == null)
            return;
        switch (v.getId()) {
            case R.id.map_btn_more:
                //到搜索结果列表
                Intent intent = new Intent(v.getContext(), SearchResultActivity.class);
                // The search screen gets the village name as its keyword, plus the house type.
                intent.putExtra("keyword", villageName);
                intent.putExtra("type", house.getType());
                v.getContext().startActivity(intent);
                break;
            case R.id.map_cover:
                ActivityNavigator.showLocation(v.getContext(), coordinate, address);
                break;
            case R.id.map_btn_gps:
                MapNavigator.openNavigation(v.getContext(), 0.0, 0.0,
                        longitude, latitude, address);
                break;
            case R.id.map_btn_detail:
                //跳转到小区详情页
                if (house.village_info != null) {
                    VillageDetailActivity.start(v.getContext(), house.village_info);
                } else {
                    ToastUtils2.showToast("暂无小区信息");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Call these from the host's onResume, onPause and onDestroy; the TextureMapView relies on
     * these lifecycle calls.
     */
    public void resume() {
        mapView.onResume();
    }

    public void pause() {
        mapView.onPause();
    }

    public void destroy() {
        mapView.onDestroy();
    }

}
