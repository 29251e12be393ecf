// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.BaiduMap: the map's controller. It keeps
// the overlays, the info window and the status as data, and asks its TextureMapView to redraw.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduMap {

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    private final TextureMapView view;
    private final List<Overlay> overlays = new ArrayList<>();
    private InfoWindow infoWindow;
    // The SDK opens on Beijing at zoom 12.
    private MapStatus status = new MapStatus(new LatLng(39.914935, 116.403119), 12f);
    private OnMapClickListener mapClickListener;

    BaiduMap(TextureMapView view) {
        this.view = view;
    }

    public Overlay addOverlay(OverlayOptions options) {
        if (options == null) {
            return null;
        }
        Overlay overlay = options.build(this);
        overlay.map = this;
        overlays.add(overlay);
        view.invalidate();
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        if (overlays.remove(overlay)) {
            view.invalidate();
        }
    }

    /** Removes every overlay and the info window. */
    public void clear() {
        for (Overlay o : overlays) {
            o.map = null;
        }
        overlays.clear();
        infoWindow = null;
        view.invalidate();
    }

    /** Only one info window shows at a time: a new one replaces the old. */
    public void showInfoWindow(InfoWindow window) {
        if (window == null) {
            return;
        }
        infoWindow = window;
        view.invalidate();
    }

    /** Moves at once (no animation); parts the update leaves unset keep their value. */
    public void animateMapStatus(MapStatusUpdate update) {
        if (update == null || update.status == null) {
            return;
        }
        LatLng target = update.status.target != null ? update.status.target : status.target;
        float zoom = Float.isNaN(update.status.zoom) ? status.zoom
                : Math.max(4f, Math.min(21f, update.status.zoom));
        status = new MapStatus(target, zoom);
        view.invalidate();
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.mapClickListener = listener;
    }

    /** Stand-in addition: the overlays on the map, in the order they were added. */
    public List<Overlay> getOverlays() {
        return Collections.unmodifiableList(new ArrayList<>(overlays));
    }

    /** Stand-in addition: the info window shown, or null. */
    public InfoWindow getInfoWindow() {
        return infoWindow;
    }

    OnMapClickListener getMapClickListener() {
        return mapClickListener;
    }
}
