package com.caldazo.yymw.biz.home.house_detail;

import io.reactivex.Observable;

import com.caldazo.yymw.UserSession;
import com.caldazo.yymw.net.Api;
import com.caldazo.yymw.net.ModelService;

/**
 * Immutable request description for one page of recommendations. Create a new instance for each
 * page rather than reusing one.
 */
final class HouseDetailCallback implements ModelService.MethodCallback {
	
	private final int page;
	
	private final String keyword;
	
	private HouseDetailCallback(int page, String keyword) {
		this.page = page;
		this.keyword = keyword;
	}
	
	public static ModelService.MethodCallback create(int page, String keyword) {
		return new HouseDetailCallback(page, keyword);
	}
	
	@Override
	public Observable getApi(Api api) {
		// The token is read from UserSession at request time, not when this object is built. The
		// second argument is always null.
		return api.roomRecommend(UserSession.getToken(), null, page, keyword);
	}
}
