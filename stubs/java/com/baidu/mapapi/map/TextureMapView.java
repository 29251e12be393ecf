// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.TextureMapView. There are no map tiles:
// it draws a plain surface with a grid, the places of the stand-in place list as labelled dots,
// the markers and the info window of its BaiduMap, in a Web Mercator projection of the map status.
// A tap on a place dot calls OnMapClickListener.onMapPoiClick, a tap elsewhere onMapClick.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.stub.PlaceBook;

/**
 * Unlike the SDK's map view, it does not pan or zoom by gesture: touches only produce taps, and
 * the view moves only through BaiduMap.animateMapStatus.
 */
public final class TextureMapView extends View {

    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private boolean zoomControlsShown = true;
    private boolean scaleControlShown = true;
    private boolean resumed;
    private boolean destroyed;
    private float downX, downY;

    public TextureMapView(Context context) {
        this(context, null);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextureMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        setClickable(true);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * onResume and onPause only set a flag, and drawing goes on either way; the SDK's view resumes
     * and pauses its rendering here.
     */
    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    public void onDestroy() {
        destroyed = true;
        resumed = false;
        map.clear();
    }

    public void showZoomControls(boolean show) {
        zoomControlsShown = show;
        invalidate();
    }

    public void showScaleControl(boolean show) {
        scaleControlShown = show;
        invalidate();
    }

    // ---- projection: Web Mercator, world size 256 * 2^zoom dp (Baidu levels match web levels) ----

    private double worldSize() {
        return 256.0 * density * Math.pow(2, map.getMapStatus().zoom);
    }

    private static double mercatorX(double lng) {
        return (lng + 180.0) / 360.0;
    }

    private static double mercatorY(double lat) {
        double s = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, lat))));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    PointF toScreen(LatLng p) {
        LatLng c = map.getMapStatus().target;
        double w = worldSize();
        float x = (float) ((mercatorX(p.longitude) - mercatorX(c.longitude)) * w + getWidth() / 2.0);
        float y = (float) ((mercatorY(p.latitude) - mercatorY(c.latitude)) * w + getHeight() / 2.0);
        return new PointF(x, y);
    }

    LatLng fromScreen(float x, float y) {
        LatLng c = map.getMapStatus().target;
        double w = worldSize();
        double mx = mercatorX(c.longitude) + (x - getWidth() / 2.0) / w;
        double my = mercatorY(c.latitude) + (y - getHeight() / 2.0) / w;
        double lng = mx * 360.0 - 180.0;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * my))));
        return new LatLng(lat, lng);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(242, 239, 233));
        if (destroyed) {
            return;
        }
        // grid every 64dp
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(Color.rgb(225, 220, 210));
        float step = 64 * density;
        for (float x = 0; x < getWidth(); x += step) canvas.drawLine(x, 0, x, getHeight(), paint);
        for (float y = 0; y < getHeight(); y += step) canvas.drawLine(0, y, getWidth(), y, paint);

        // places of the stand-in place list
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(11 * density);
        for (PlaceBook.Place place : PlaceBook.all()) {
            PointF p = toScreen(place.location);
            if (p.x < -50 || p.y < -50 || p.x > getWidth() + 50 || p.y > getHeight() + 50) continue;
            paint.setColor(Color.rgb(120, 144, 156));
            canvas.drawCircle(p.x, p.y, 3 * density, paint);
            paint.setColor(Color.rgb(90, 90, 90));
            canvas.drawText(place.name, p.x + 5 * density, p.y + 4 * density, paint);
        }

        // markers: the icon's bottom centre sits on the point
        for (Overlay o : map.getOverlays()) {
            if (o instanceof Marker) {
                Marker m = (Marker) o;
                Bitmap b = m.getIcon() == null ? null : m.getIcon().getBitmap();
                PointF p = toScreen(m.getPosition());
                if (b != null && !b.isRecycled()) {
                    canvas.drawBitmap(b, p.x - b.getWidth() / 2f, p.y - b.getHeight(), null);
                } else {
                    paint.setColor(Color.RED);
                    canvas.drawCircle(p.x, p.y, 6 * density, paint);
                }
            }
        }

        // the info window: bottom centre at the point, moved by yOffset
        InfoWindow window = map.getInfoWindow();
        if (window != null) {
            Bitmap b = window.bitmapDescriptor.getBitmap();
            if (b != null && !b.isRecycled()) {
                PointF p = toScreen(window.position);
                canvas.drawBitmap(b, p.x - b.getWidth() / 2f, p.y + window.yOffset - b.getHeight(), null);
            }
        }

        if (scaleControlShown) {
            // 100 px bar with its length in metres
            LatLng a = fromScreen(10 * density, getHeight() - 12 * density);
            LatLng b = fromScreen(10 * density + 100, getHeight() - 12 * density);
            paint.setColor(Color.DKGRAY);
            paint.setStrokeWidth(2 * density);
            canvas.drawLine(10 * density, getHeight() - 12 * density,
                    10 * density + 100, getHeight() - 12 * density, paint);
            canvas.drawText(Math.round(a.distanceTo(b)) + " m", 10 * density,
                    getHeight() - 16 * density, paint);
        }
        // The zoom controls are text only: a tap on them goes to tap() like any other spot, where
        // the SDK's buttons change the zoom.
        if (zoomControlsShown) {
            paint.setColor(Color.DKGRAY);
            canvas.drawText("+  −", getWidth() - 40 * density, getHeight() - 16 * density, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (destroyed) {
            return false;
        }
        // Moves between down and up are never turned into panning; a touch that travels beyond the
        // slop is simply dropped.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop) {
                    tap(event.getX(), event.getY());
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    private void tap(float x, float y) {
        BaiduMap.OnMapClickListener l = map.getMapClickListener();
        if (l == null) {
            return;
        }
        PlaceBook.Place hit = null;
        float best = 16 * density;
        for (PlaceBook.Place place : PlaceBook.all()) {
            PointF p = toScreen(place.location);
            float d = (float) Math.hypot(p.x - x, p.y - y);
            if (d <= best) {
                best = d;
                hit = place;
            }
        }
        if (hit != null) {
            l.onMapPoiClick(new MapPoi(hit.name, hit.location));
        } else {
            l.onMapClick(fromScreen(x, y));
        }
    }
}
