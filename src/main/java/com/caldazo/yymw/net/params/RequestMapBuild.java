/*
 * Builder contract: chain put calls to add entries, then call build to get the Result.
 */
package com.caldazo.yymw.net.params;

import java.util.Map;

interface RequestMapBuild<Result> {
    RequestMapBuild<Result> put(String key, Object val);

    RequestMapBuild<Result> put(Map<String, String> map);

    Result build();
}
