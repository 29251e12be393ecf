// Stand-in for the Baidu map SDK's com.baidu.mapapi.search.poi.PoiDetailResult. The app never asks for it;
// it is here because OnGetPoiSearchResultListener names it.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}
