/*
 * Packages a recommended-rooms request: create fixes the page and room id, and getApi later builds
 * the matching api.roomRecommend call from them.
 */
package com.caldazo.yymw.biz.home.house_detail;

import io.reactivex.Observable;

import com.caldazo.yymw.UserSession;
import com.caldazo.yymw.net.Api;
import com.caldazo.yymw.net.ModelService;

final class HouseDetailCallback implements ModelService.MethodCallback {
	
	private final int page;
	
	private final String roomId;
	
	private HouseDetailCallback(int page, String roomId) {
		this.page = page;
		this.roomId = roomId;
	}
	
	public static ModelService.MethodCallback create(int page, String roomId) {
		return new HouseDetailCallback(page, roomId);
	}
	
	@Override
	public Observable getApi(Api api) {
		// The token is read from UserSession each time getApi runs, not when the callback is
		// created, and the second argument is always null.
		return api.roomRecommend(UserSession.getToken(), null, page, roomId);
	}
}
