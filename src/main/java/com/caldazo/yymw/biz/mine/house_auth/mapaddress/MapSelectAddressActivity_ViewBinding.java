/*
 * Binds the map view field of MapSelectAddressActivity by id from a source view and fails if the
 * view is missing or of the wrong type; unbind clears the field again.
 */
package com.caldazo.yymw.biz.mine.house_auth.mapaddress;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.caldazo.yymw.R;

public class MapSelectAddressActivity_ViewBinding<T extends MapSelectAddressActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MapSelectAddressActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.amsa_mapView, "field 'mMapView'", TextureMapView.class);
  }

  @CallSuper
  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMapView = null;

    this.target = null;
  }
}
