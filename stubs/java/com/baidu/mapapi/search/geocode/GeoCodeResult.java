// Stand-in for the Baidu map SDK's com.baidu.mapapi.search.geocode.GeoCodeResult (address to
// point). The app never asks for it; it is here because the listener interface names it.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
