/*
 * Declares the app's HTTP endpoints for Retrofit. Each method maps to one POST request. Calling a
 * method only builds the request: it runs when the returned RxJava Observable is subscribed, or
 * for the single Call method when that call is executed or enqueued. Form-encoded methods turn
 * each @Field argument into a key=value pair of the body and each @Header argument into a request
 * header. The JSON reply is converted into the NetBean wrapper with the declared payload type.
 * Signed-in actions pass the session token as a header, while login, registration, code sending
 * and several public lookups send none.
 */
package com.caldazo.yymw.net;

import io.reactivex.Observable;

import com.caldazo.yymw.bean.AboutBean;
import com.caldazo.yymw.bean.ActivityBean;
import com.caldazo.yymw.bean.ActivityDetailBean;
import com.caldazo.yymw.bean.AddressBean;
import com.caldazo.yymw.bean.AliUserInfo;
import com.caldazo.yymw.bean.AppointmentBean;
import com.caldazo.yymw.bean.AuthIdBean;
import com.caldazo.yymw.bean.AxybBean;
import com.caldazo.yymw.bean.BookBean;
import com.caldazo.yymw.bean.BootImgBean;
import com.caldazo.yymw.bean.BootStatBean;
import com.caldazo.yymw.bean.CityBean2;
import com.caldazo.yymw.bean.CollectBean;
import com.caldazo.yymw.bean.CollectOptBean;
import com.caldazo.yymw.bean.CommentBean;
import com.caldazo.yymw.bean.DistrictBean;
import com.caldazo.yymw.bean.EduExpBean;
import com.caldazo.yymw.bean.ExpenseBean;
import com.caldazo.yymw.bean.HistoryServeBean;
import com.caldazo.yymw.bean.HouseBean;
import com.caldazo.yymw.bean.HouseDetailBean;
import com.caldazo.yymw.bean.ImgBean;
import com.caldazo.yymw.bean.IntentionBean;
import com.caldazo.yymw.bean.JinfuStatusBean;
import com.caldazo.yymw.bean.LikesBean;
import com.caldazo.yymw.bean.MyHouseBean;
import com.caldazo.yymw.bean.MyInfoBean;
import com.caldazo.yymw.bean.NetBean;
import com.caldazo.yymw.bean.NewsDetailBean;
import com.caldazo.yymw.bean.NewsListBean;
import com.caldazo.yymw.bean.NumBean;
import com.caldazo.yymw.bean.OrderBean;
import com.caldazo.yymw.bean.PayBean;
import com.caldazo.yymw.bean.PublishBean;
import com.caldazo.yymw.bean.QueryOrderBean;
import com.caldazo.yymw.bean.RegistBean;
import com.caldazo.yymw.bean.RoomEditDetailBean;
import com.caldazo.yymw.bean.RoomStatBean;
import com.caldazo.yymw.bean.SalaryBean;
import com.caldazo.yymw.bean.SaleConditionBean;
import com.caldazo.yymw.bean.SelectBean2;
import com.caldazo.yymw.bean.ServeBean;
import com.caldazo.yymw.bean.ServeDetailBean;
import com.caldazo.yymw.bean.ShareAppBean;
import com.caldazo.yymw.bean.SignBean;
import com.caldazo.yymw.bean.SingleFiledBean;
import com.caldazo.yymw.bean.SkillsBean;
import com.caldazo.yymw.bean.SubwayBean;
import com.caldazo.yymw.bean.SysMsgBean;
import com.caldazo.yymw.bean.TitleBean;
import com.caldazo.yymw.bean.UpdateVersionBean;
import com.caldazo.yymw.bean.UserBean;
import com.caldazo.yymw.bean.UserInfoBean;
import com.caldazo.yymw.bean.VillageBean;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Retrofit can only implement an interface, and the instance that creates it needs an RxJava 2
 * call adapter for the Observable return types and a converter for the bean types. Paths that
 * start with "/" resolve against the host root and drop any path in the base URL, while paths
 * without it, such as "api.php/..." or "pay.php/...", are appended to the base URL's path.
 */
public interface Api {

    /**
     * Interface fields are implicitly public static final. The annotations below write the header
     * name out as a literal rather than referencing this constant, and several spell it
     * "access_token", so changing this value alters no request sent through this interface.
     */
    String KEY_TOKEN = "access-token";

    @FormUrlEncoded
    @POST("/api.php/Public/Login")
    Observable<NetBean<UserBean>> login(@Field("username") String cellphone,
                                        @Field("password") String pwd,
                                        @Field("verify") String verify,
                                        @Field("type") String type);

    /**
     * No token header here, since the account does not exist yet; the reply uses the same UserBean
     * payload as login.
     */
    @FormUrlEncoded
    @POST("/api.php/Public/register")
    Observable<NetBean<UserBean>> register(@Field("username") String cellphone,
                                           @Field("password") String password,
                                           @Field("verify") String verify);

    /**
     * Identifies the account by cellphone plus verify code instead of a token. The key is
     * "cellphone" here, whereas login sends the same kind of value under "username".
     */
    @FormUrlEncoded
    @POST("/api.php/Public/forgetPass")
    Observable<NetBean<UserBean>> resetPassword(@Field("cellphone") String cellphone,
                                                @Field("password") String password,
                                                @Field("verify") String verify);


    /**
     * The int type is written into the form as its decimal string, so type 2 is sent as type=2.
     */
    @FormUrlEncoded
    @POST("/api.php/Public/sendMsg")
    Observable<NetBean<String>> sendVerify(@Field("cellphone") String cellphone, @Field("type") int type);


    /**
     * Lives under User and identifies the user by the token header; the Public variant below
     * identifies them by cellphone instead.
     */
    @FormUrlEncoded
    @POST("/api.php/User/checkVerify")
    Observable<NetBean<String>> checkVerify(@Header("access-token") String token, @Field("verify") String verify);

    /**
     * Same verify check without a session, for flows where the user is not logged in, keyed by
     * cellphone and an int type.
     */
    @FormUrlEncoded
    @POST("/api.php/Public/checkVerify")
    Observable<NetBean<String>> checkVerifyPwd(@Field("cellphone") String cellphone,
                                               @Field("verify") String verify,
                                               @Field("type") int type);

    /**
     * Token-based reset with only the new password and no verify field, unlike resetPassword,
     * which needs cellphone and code.
     */
    @FormUrlEncoded
    @POST("/api.php/User/resetPassword")
    Observable<NetBean<String>> resetPassword2(@Header("access-token") String token, @Field("password") String password);

    /**
     * Relative path and an "access_token" header name, so this request resolves and authenticates
     * differently from the "/api.php/User/..." methods that use "access-token".
     */
    @FormUrlEncoded
    @POST("api.php/User/setPassword")
    Observable<NetBean<Object>> setPassword(@Header("access_token") String token, @Field("password") String password);

    /**
     * Sends no token header, only the uri field.
     */
    @FormUrlEncoded
    @POST("/api.php/Upload/getToken")
    Observable<NetBean<String>> getToken(@Field("uri") String uri);

    @Multipart
    @POST("/api.php/Upload/fileUpload")
    Observable<NetBean<List<String>>> uploadNew(@Header("access-token") String token,
                                                @Part List<MultipartBody.Part> photos);

    /**
     * Overload of the upload above for a single part; Java picks it by the static argument type,
     * and the request goes to the same path.
     */
    @Multipart
    @POST("/api.php/Upload/fileUpload")
    Observable<NetBean<List<String>>> uploadNew(@Header("access-token") String token,
                                                @Part MultipartBody.Part photos);



    /**
     * page_num is passed as a String and p as an int, so pageNum "10" with p 2 produces
     * page_num=10&p=2. The two list endpoints below take exactly the same arguments and differ
     * only in path.
     */
    @FormUrlEncoded
    @POST("/api.php/Index/recommend")
    Observable<NetBean<ArrayList<HouseBean>>> recommend(@Header("access-token") String token,
                                                        @Field("page_num") String pageNum,
                                                        @Field("p") int p);

    @FormUrlEncoded
    @POST("/api.php/Index/apartment")
    Observable<NetBean<ArrayList<HouseBean>>> apartment(@Header("access-token") String token,
                                                        @Field("page_num") String pageNum,
                                                        @Field("p") int p);

    @FormUrlEncoded
    @POST("/api.php/Index/jointRent")
    Observable<NetBean<ArrayList<HouseBean>>> jointRent(@Header("access-token") String token,
                                                        @Field("page_num") String pageNum,
                                                        @Field("p") int p);

    /**
     * Public lookup: no token, only an int type that is sent as its decimal string.
     */
    @FormUrlEncoded
    @POST("/api.php/Index/slider")
    Observable<NetBean<ArrayList<ImgBean>>> slider(@Field("type") int type);


    @POST("/api.php/Index/notice")
    Observable<NetBean<ArrayList<TitleBean>>> notice(@Header("access-token") String token);

    /**
     * Token-only call with an empty body; the server reply payload is a plain String.
     */
    @POST("/api.php/Index/logout")
    Observable<NetBean<String>> logout(@Header("access-token") String token);

    /**
     * Relative path, a synchronous-capable Call rather than an Observable, and a raw body sent
     * verbatim with whatever media type the caller gave the RequestBody. Nothing is sent until
     * execute or enqueue is called.
     */
    @POST("smsSend")
    Call<RegistBean> sendCode(@Body RequestBody body);

    /**
     * Login through a third party by openid and an int type, with no token since the user is not
     * signed in yet.
     */
    @FormUrlEncoded
    @POST("/api.php/ThirdParty/thridPartyLogin")
    Observable<NetBean<UserBean>> thridPartyLogin(@Field("type") int type, @Field("openid") String openId);

    /**
     * "header" here is a form field, not an HTTP header. The cellphone and verify code link the
     * openid to an account, and header, nickname and sex are forwarded as profile values.
     */
    @FormUrlEncoded
    @POST("/api.php/ThirdParty/thirdPartyBind")
    Observable<NetBean<UserBean>> thirdPartyBind(@Field("type") int type,
                                                 @Field("cellphone") String cellphone,
                                                 @Field("openid") String openId,
                                                 @Field("verify") String verify,
                                                 @Field("header") String header,
                                                 @Field("nickname") String nickName,
                                                 @Field("sex") String sex);

    /**
     * Unbinding needs the session token in addition to the type and openid used when binding.
     */
    @FormUrlEncoded
    @POST("/api.php/ThirdParty/thirdPartyUnBind")
    Observable<NetBean<String>> thirdPartyUnBind(@Header("access-token") String token,
                                                 @Field("type") int type,
                                                 @Field("openid") String openId);


    /**
     * Public lookup keyed by a String type, with no token, unlike the two option lists below that
     * take only the token.
     */
    @FormUrlEncoded
    @POST("/api.php/Search/advantage")
    Observable<NetBean<ArrayList<SelectBean2>>> advantage(@Field("type") String type);


    @POST("/api.php/Search/furniture")
    Observable<NetBean<ArrayList<SelectBean2>>> furniture(@Header("access-token") String token);

    @POST("/api.php/Search/requirement")
    Observable<NetBean<ArrayList<SelectBean2>>> requirement(@Header("access-token") String token);

    /**
     * Filter data scoped by city_id; the trading-area call below returns the nested
     * SubwayBean.SubBean item type, so both lists share that bean.
     */
    @FormUrlEncoded
    @POST("/api.php/Search/subway")
    Observable<NetBean<ArrayList<SubwayBean>>> subway(@Header("access-token") String token, @Field("city_id") String cityId);

    @FormUrlEncoded
    @POST("/api.php/Search/tradingArea")
    Observable<NetBean<ArrayList<SubwayBean.SubBean>>> tradingArea(@Header("access-token") String token, @Field("area_id") String areaId);

    /**
     * The payload is the innermost DistrictBean.DataBeanX.DataBean type, so the reply is parsed
     * straight into that element list, not into the outer DistrictBean.
     */
    @FormUrlEncoded
    @POST("/api.php/Search/getArea")
    Observable<NetBean<ArrayList<DistrictBean.DataBeanX.DataBean>>> getArea(@Header("access-token") String token, @Field("city_id") String cityId);

    /**
     * The Java parameter name Id has no effect; the form key is "id". This is the Search detail,
     * which is distinct from the User roomDetail used for editing.
     */
    @FormUrlEncoded
    @POST("/api.php/Search/roomDetail")
    Observable<NetBean<HouseDetailBean>> roomDetail(@Header("access-token") String token, @Field("id") String Id);

    /**
     * All filters are optional Strings, and null ones are dropped from the form. For example,
     * keyword "park", pageNum "10", p 1 and every other argument null sends only keyword, page_num
     * and p. Because p is a primitive int it is always sent.
     */
    @FormUrlEncoded
    @POST("/api.php/Search/roomList")
    Observable<NetBean<ArrayList<HouseBean>>> roomList(@Header("access-token") String token,
                                                       @Field("keyword") String keyword,
                                                       @Field("page_num") String pageNum,
                                                       @Field("p") int p,
                                                       @Field("type") String type,
                                                       @Field("area_id") String areaId,
                                                       @Field("bedroom") String bedroom,
                                                       @Field("orientation") String orientation,
                                                       @Field("elevator") String elevator,
                                                       @Field("advantage") String advantage,
                                                       @Field("salary_low") String salaryLow,
                                                       @Field("salary_high") String salaryHigh,
                                                       @Field("is_recommend") String isRecommend,
                                                       @Field("is_auth") String isAuth,
                                                       @Field("subway_id") String subwayId,
                                                       @Field("trading_area_id") String tradingAreaId,
                                                       @Field("sort") String sort,
                                                       @Field("coordinate") String coordinate,
                                                       @Field("range") String range,
                                                       @Field("acreage") String acreage,
                                                       @Field("building_age") String buildingAge,
                                                       @Field("floor") String floor);



    /**
     * Same paging pair as the list calls plus room_id, which scopes the results to a given room.
     */
    @FormUrlEncoded
    @POST("/api.php/Search/roomRecommend")
    Observable<NetBean<ArrayList<HouseBean>>> roomRecommend(@Header("access-token") String token,
                                                            @Field("page_num") String pageNum,
                                                            @Field("p") int p,
                                                            @Field("room_id") String roomId);

    /**
     * No token; type and city_id are both optional in the sense that null drops them from the
     * form.
     */
    @FormUrlEncoded
    @POST("/api.php/Search/salary")
    Observable<NetBean<ArrayList<SalaryBean>>> salary(@Field("type") String type, @Field("city_id") String cityId);

    /**
     * Relative path with no arguments at all, so the body is empty and no token is attached.
     */
    @POST("api.php/Search/salesCondition")
    Observable<NetBean<SaleConditionBean>> salesCondition();

    /**
     * Service-scoped lookups: this one and the two below send the token plus a single id field,
     * "service_id" or "id".
     */
    @FormUrlEncoded
    @POST("/api.php/Search/historyService")
    Observable<NetBean<ArrayList<HistoryServeBean>>> historyService(@Header("access-token") String token, @Field("service_id") String serviceId);


    @FormUrlEncoded
    @POST("/api.php/Search/serviceComment")
    Observable<NetBean<ArrayList<CommentBean>>> serviceComment(@Header("access-token") String token, @Field("service_id") String service_id);

    @FormUrlEncoded
    @POST("/api.php/Search/serviceDetail")
    Observable<NetBean<ServeDetailBean>> serviceDetail(@Header("access-token") String token, @Field("id") String id);

    /**
     * Service search filters behave like the room list: null Strings are omitted and only p, an
     * int, is always present.
     */
    @FormUrlEncoded
    @POST("/api.php/Search/serviceList")
    Observable<NetBean<ArrayList<ServeBean>>> serviceList(@Header("access-token") String token,
                                                          @Field("page_num") String pageNum,
                                                          @Field("p") int p,
                                                          @Field("is_auth") String isAuth,
                                                          @Field("is_recommend") String isRecommend,
                                                          @Field("type") String type,
                                                          @Field("area_id") String areaId,
                                                          @Field("is_dtd") String isDtd,
                                                          @Field("keyword") String keyword);

    /**
     * Overloads the Index recommend by having no parameters; it posts to a different path and
     * returns AddressBean items instead of HouseBean.
     */
    @POST("/api.php/Search/recommend")
    Observable<NetBean<ArrayList<AddressBean>>> recommend();

    /**
     * Parameterless and untokened like the Search recommend above, with the same AddressBean
     * payload.
     */
    @POST("/api.php/Search/serviceRecommend")
    Observable<NetBean<ArrayList<AddressBean>>> serviceRecommend();


    /**
     * Token-only profile reads with empty bodies; reward and skill below both return SkillsBean
     * lists.
     */
    @POST("/api.php/User/getMyInfo")
    Observable<NetBean<MyInfoBean>> getMyInfo(@Header("access-token") String token);


    @POST("/api.php/User/sign")
    Observable<NetBean<SignBean>> sign(@Header("access-token") String token);


    /**
     * The Java method is named save but posts to editInfo. The form keys, including brithday and
     * aid, go out exactly as written in the annotations, so renaming parameters is harmless but
     * editing those strings changes the request.
     */
    @FormUrlEncoded
    @POST("/api.php/User/editInfo")
    Observable<NetBean<UserInfoBean>> save(@Header("access-token") String token, @Field("nickname") String nickname,
                                           @Field("sex") String sex,
                                           @Field("brithday") String brithday,
                                           @Field("email") String email,
                                           @Field("education") String education,
                                           @Field("graduation_time") String graduationTime,
                                           @Field("aid") String aid);

    @POST("/api.php/User/intention")
    Observable<NetBean<IntentionBean>> intention(@Header("access-token") String token);

    @POST("/api.php/User/reward")
    Observable<NetBean<ArrayList<SkillsBean>>> reward(@Header("access-token") String token);

    @POST("/api.php/User/skill")
    Observable<NetBean<ArrayList<SkillsBean>>> skill(@Header("access-token") String token);

    @POST("/api.php/User/eduExp")
    Observable<NetBean<ArrayList<EduExpBean>>> eduExp(@Header("access-token") String token);

    /**
     * Each of these single-field edits sends the token and one form key whose name matches the
     * edited profile value.
     */
    @FormUrlEncoded
    @POST("/api.php/User/editHeader")
    Observable<NetBean<String>> editHeader(@Header("access-token") String token, @Field("header") String header);

    @FormUrlEncoded
    @POST("/api.php/User/editNickname")
    Observable<NetBean<String>> editNickname(@Header("access-token") String token, @Field("nickname") String nickname);

    @FormUrlEncoded
    @POST("/api.php/User/editSign")
    Observable<NetBean<String>> editSign(@Header("access-token") String token, @Field("sign") String sign);

    @FormUrlEncoded
    @POST("/api.php/User/editSex")
    Observable<NetBean<String>> editSex(@Header("access-token") String token, @Field("sex") String sex);

    /**
     * Needs cellphone and verify besides the token, so a code must be requested and entered before
     * this call succeeds.
     */
    @FormUrlEncoded
    @POST("/api.php/User/editPassword")
    Observable<NetBean<String>> editPassword(@Header("access-token") String token,
                                             @Field("cellphone") String cellphone,
                                             @Field("verify") String verify,
                                             @Field("password") String password);

    /**
     * The new number travels under the key "cellphone" and the code under "verify", whatever the
     * parameter names say.
     */
    @FormUrlEncoded
    @POST("/api.php/User/editCellphone")
    Observable<NetBean<String>> editCellphone(@Header("access-token") String token,
                                              @Field("cellphone") String newCellphone,
                                              @Field("verify") String code);

    /**
     * Token plus a String type; the reply reuses SelectBean2, the same option bean as the Search
     * lookups.
     */
    @FormUrlEncoded
    @POST("/api.php/User/serviceCategory")
    Observable<NetBean<ArrayList<SelectBean2>>> serviceCategory(@Header("access-token") String token, @Field("type") String type);



    /**
     * Parameter names differ from the keys: villageName goes out as "name" and region as
     * "area_cn". The reply is a SingleFiledBean.
     */
    @FormUrlEncoded
    @POST("/api.php/User/villageAdd")
    Observable<NetBean<SingleFiledBean>> villageAdd(@Header("access-token") String token, @Field("name") String villageName,
                                                    @Field("area_cn") String region,
                                                    @Field("coordinate") String coordinate,
                                                    @Field("subway") String subway,
                                                    @Field("trading_area") String tradingArea,
                                                    @Field("address") String address);

    /**
     * Keyword search within a city; a null keyword is dropped from the form rather than sent
     * empty.
     */
    @FormUrlEncoded
    @POST("/api.php/User/villageList")
    Observable<NetBean<ArrayList<VillageBean>>> villageList(@Header("access-token") String token, @Field("city_id") String city_id,
                                                            @Field("keyword") String keyword);

    /**
     * Relative path and "access_token" header like setPassword. The fields positive, opposite and
     * hold are plain Strings in the form, not file parts.
     */
    @FormUrlEncoded
    @POST("api.php/User/authIdentity")
    Observable<NetBean<String>> authIdentity(@Header("access_token") String token,
                                             @Field("name") String name,
                                             @Field("id_card_no") String id_card_no,
                                             @Field("expried_time") String expried_time,
                                             @Field("positive") String positive,
                                             @Field("opposite") String opposite,
                                             @Field("hold") String hold);

    @POST("api.php/User/authIdentityInfo")
    Observable<NetBean<AuthIdBean>> authIdentityInfo(@Header("access_token") String token);

    /**
     * Relative path with an "access_token" header; returns the same PublishBean payload as
     * publishRoom and editRoom.
     */
    @FormUrlEncoded
    @POST("api.php/User/authPublish")
    Observable<NetBean<PublishBean>> authPublish(@Header("access_token") String token, @Field("room_id") String room_id);

    /**
     * Fourteen String fields posted in one form; any null one is left out, so partial submissions
     * send fewer keys rather than empty values.
     */
    @FormUrlEncoded
    @POST("/api.php/User/authRoom")
    Observable<NetBean<String>> authRoom(@Header("access-token") String token,
                                         @Field("village_id") String village_id,
                                         @Field("village") String village,
                                         @Field("door_no") String door_no,
                                         @Field("acreage") String acreage,
                                         @Field("room_type") String room_type,
                                         @Field("orientation") String orientation,
                                         @Field("total_floor") String total_floor,
                                         @Field("floor") String floor,
                                         @Field("build_year") String build_year,
                                         @Field("elevator") String elevator,
                                         @Field("img") String img,
                                         @Field("village_info") String village_info,
                                         @Field("unit") String unit);



    /**
     * room_num is sent here but editRoom sends img instead, so the two calls are not
     * interchangeable even though they share most keys and the PublishBean reply.
     */
    @FormUrlEncoded
    @POST("/api.php/User/publishRoom")
    Observable<NetBean<PublishBean>> publishRoom(@Header("access-token") String token,
                                                 @Field("type") String type,
                                                 @Field("auth_id") String auth_id,
                                                 @Field("title") String title,
                                                 @Field("rent") String rent,
                                                 @Field("room_num") String roomNum,
                                                 @Field("furniture_id") String furniture_id,
                                                 @Field("requirement_id") String requirement_id,
                                                 @Field("remarks") String remarks,
                                                 @Field("is_auth") String is_auth,
                                                 @Field("contact") String contact,
                                                 @Field("contact_number") String contact_number,
                                                 @Field("property") String property,
                                                 @Field("pat") String pat);

    /**
     * The room is identified by the key "id", fed from the room_id parameter; passing the id as
     * auth_id instead would target nothing on this path.
     */
    @FormUrlEncoded
    @POST("/api.php/User/editRoom")
    Observable<NetBean<PublishBean>> editRoom(@Header("access-token") String token,
                                              @Field("auth_id") String auth_id,
                                              @Field("id") String room_id,
                                              @Field("title") String title,
                                              @Field("rent") String rent,
                                              @Field("type") String type,
                                              @Field("img") String img,
                                              @Field("furniture_id") String furniture_id,
                                              @Field("requirement_id") String requirement_id,
                                              @Field("remarks") String remarks,
                                              @Field("is_auth") String isAuth,
                                              @Field("contact") String contact,
                                              @Field("contact_number") String contact_number,
                                              @Field("property") String property,
                                              @Field("pat") String pat);

    /**
     * Posts to User/roomDetail with key "room_id", a different path and key from the Search
     * roomDetail that takes "id".
     */
    @FormUrlEncoded
    @POST("/api.php/User/roomDetail")
    Observable<NetBean<RoomEditDetailBean>> editRoomDetail(@Header("access-token") String token,
                                                           @Field("room_id") String room_id);

    /**
     * Looks up the expense tied to one auth_id, with the token as the only header.
     */
    @FormUrlEncoded
    @POST("/api.php/User/getAuthExpense")
    Observable<NetBean<ExpenseBean>> getAuthExpense(@Header("access-token") String token, @Field("auth_id") String auth_id);

    /**
     * Paged list of the user's own rooms using the same page_num and p pair as the public lists.
     */
    @FormUrlEncoded
    @POST("/api.php/User/myRoom")
    Observable<NetBean<ArrayList<MyHouseBean>>> myRoom(@Header("access-token") String token,
                                                       @Field("page_num") String page_num,
                                                       @Field("p") int p);

    /**
     * Relative path with the "access_token" header, like changeRoomStatus below; the reply payload
     * is typed only as Object.
     */
    @FormUrlEncoded
    @POST("api.php/User/delRoom")
    Observable<NetBean<Object>> delRoom(@Header("access_token") String token, @Field("id") String id);


    @FormUrlEncoded
    @POST("api.php/User/changeRoomStatus")
    Observable<NetBean<RoomStatBean>> changeRoomStatus(@Header("access_token") String token, @Field("room_id") String room_id);

    /**
     * Booking times travel as Strings, and a null is_anytime or booking_time is omitted, not sent
     * blank.
     */
    @FormUrlEncoded
    @POST("/api.php/User/booking")
    Observable<NetBean<BookBean>> booking(@Header("access-token") String token,
                                          @Field("room_id") String room_id,
                                          @Field("surname") String surname,
                                          @Field("cellphone") String cellphone,
                                          @Field("sex") String sex,
                                          @Field("is_anytime") String is_anytime,
                                          @Field("booking_time") String booking_time);

    /**
     * Relative path with the "access_token" header, keyed by the booking_id from a booking.
     */
    @FormUrlEncoded
    @POST("api.php/User/axybBooking")
    Observable<NetBean<AxybBean>> axybBooking(@Header("access_token") String token, @Field("booking_id") String booking_id);


    /**
     * Paged with an extra status field; myBooked below has the same paging but no status.
     */
    @FormUrlEncoded
    @POST("/api.php/User/myBooking")
    Observable<NetBean<ArrayList<AppointmentBean>>> myBooking(@Header("access-token") String token,
                                                              @Field("page_num") String page_num,
                                                              @Field("p") int p,
                                                              @Field("status") String status);


    @FormUrlEncoded
    @POST("/api.php/User/myBooked")
    Observable<NetBean<ArrayList<AppointmentBean>>> myBooked(@Header("access-token") String token,
                                                             @Field("page_num") String page_num,
                                                             @Field("p") int p);



    /**
     * Cancel and confirm both send just the booking_id and ignore the reply payload by typing it
     * as Object.
     */
    @FormUrlEncoded
    @POST("/api.php/User/cancelBooking")
    Observable<NetBean<Object>> cancelBooking(@Header("access-token") String token, @Field("booking_id") String booking_id);

    @FormUrlEncoded
    @POST("/api.php/User/confirmBooking")
    Observable<NetBean<Object>> confirmBooking(@Header("access-token") String token, @Field("booking_id") String booking_id);


    /**
     * Keyed by room_id, while cancelCollect below takes a collect_id, so removing a favourite
     * needs the id from the collect list, not the room id.
     */
    @FormUrlEncoded
    @POST("/api.php/User/collect")
    Observable<NetBean<CollectOptBean>> collect(@Header("access-token") String token, @Field("room_id") String roomId);

    /**
     * Paged like the other list calls; the reply shares ActivityBean with activityList.
     */
    @FormUrlEncoded
    @POST("/api.php/User/myActivity")
    Observable<NetBean<ArrayList<ActivityBean>>> myActivity(@Header("access-token") String token, @Field("page_num") String page_num,
                                                            @Field("p") int p);


    /**
     * A repair request returns the same BookBean payload type as a room booking.
     */
    @FormUrlEncoded
    @POST("/api.php/User/repair")
    Observable<NetBean<BookBean>> repair(@Header("access-token") String token, @Field("cate_id") String cate_id,
                                         @Field("name") String name,
                                         @Field("cellphone") String cellphone,
                                         @Field("address") String address,
                                         @Field("booking_time") String booking_time);

    /**
     * Paged with a status field like myBooking.
     */
    @FormUrlEncoded
    @POST("/api.php/User/myRepairOrder")
    Observable<NetBean<ArrayList<OrderBean>>> myRepairOrder(@Header("access-token") String token, @Field("page_num") String page_num,
                                                            @Field("p") int p,
                                                            @Field("status") String status);

    /**
     * Public version check with no token; app_type is the only form key.
     */
    @FormUrlEncoded
    @POST("/api.php/Public/upVersion")
    Observable<NetBean<UpdateVersionBean>> updateVersion(@Field("app_type") String app_type);


    /**
     * Declared with List rather than ArrayList; the converter picks the concrete list type.
     */
    @FormUrlEncoded
    @POST("/api.php/User/myCollect")
    Observable<NetBean<List<CollectBean>>> myCollect(@Header("access-token") String token, @Field("page_num") String page_num,
                                                     @Field("p") int p);


    /**
     * cancelCollect, cancelRepair and complaint each post one key and type the reply as Object.
     */
    @FormUrlEncoded
    @POST("/api.php/User/cancelCollect")
    Observable<NetBean<Object>> cancelCollect(@Header("access-token") String token,
                                              @Field("collect_id") String collect_id);


    @FormUrlEncoded
    @POST("/api.php/User/cancelRepair")
    Observable<NetBean<Object>> cancelRepair(@Header("access-token") String token,
                                             @Field("repair_id") String repair_id);


    @FormUrlEncoded
    @POST("/api.php/User/complaint")
    Observable<NetBean<Object>> complaint(@Header("access-token") String token,
                                          @Field("content") String content);


    /**
     * Keys are written in parameter order, so this body starts with p before page_num; the server
     * receives the same pair as the other paged calls.
     */
    @FormUrlEncoded
    @POST("/api.php/User/systemNotify")
    Observable<NetBean<ArrayList<SysMsgBean>>> systemNotify(@Header("access-token") String token,
                                                            @Field("p") int p, @Field("page_num") String page_num);


    /**
     * Token-only, empty body; the unread count comes back in NumBean.
     */
    @POST("/api.php/User/unReadMsg")
    Observable<NetBean<NumBean>> unReadMsg(@Header("access-token") String token);


    /**
     * Marks one message by its "id" key.
     */
    @FormUrlEncoded
    @POST("/api.php/User/readMessage")
    Observable<NetBean<Object>> readMessage(@Header("access-token") String token,
                                            @Field("id") String id);


    /**
     * Token-only read with an empty body.
     */
    @POST("/api.php/User/about")
    Observable<NetBean<AboutBean>> about(@Header("access-token") String token);


    /**
     * Boot-screen endpoints take no arguments and no token, so they can run before login.
     */
    @POST("/api.php/Public/startPage")
    Observable<NetBean<BootImgBean>> startPage();

    @POST("/api.php/Public/bootPageStatus")
    Observable<NetBean<BootStatBean>> bootPageStatus();


    /**
     * Named moreDetail but posts to roomParameter; the payload is a list of string lists rather
     * than a bean.
     */
    @FormUrlEncoded
    @POST("/api.php/Search/roomParameter")
    Observable<NetBean<List<List<String>>>> moreDetail(@Field("room_id") String room_id);


    /**
     * Public lists with no arguments and no token.
     */
    @POST("/api.php/Public/cityList")
    Observable<NetBean<ArrayList<CityBean2>>> cityList();

    @POST("/api.php/Index/share")
    Observable<NetBean<ShareAppBean>> share();

    /**
     * Declared with a raw NetBean, so the payload has no declared type for the converter to
     * target.
     */
    @POST("api.php/Public/wxJinfuStatus")
    Observable<NetBean> wxJinfuStatus();

    /**
     * Relative path, no token; the reply is parsed into JinfuStatusBean.
     */
    @POST("api.php/Public/androidJinfuStatus")
    Observable<NetBean<JinfuStatusBean>> androidJinfuStatus();

    /**
     * No arguments and no token; the reply is a plain String.
     */
    @POST("api.php/ThirdParty/getAliAuthCode")
    Observable<NetBean<String>> getAliAuthCode();

    /**
     * Exchanges auth_code for an AliUserInfo without any token header.
     */
    @FormUrlEncoded
    @POST("api.php/ThirdParty/alipayUserInfo")
    Observable<NetBean<AliUserInfo>> alipayUserInfo(@Field("auth_code") String auth_code);

    /**
     * wxpay and alipay post the same three keys to the same path with an "access_token" header;
     * they differ only in how the reply payload is parsed, as PayBean here and as a String below.
     */
    @FormUrlEncoded
    @POST("api.php/Index/paysAction")
    Observable<NetBean<PayBean>> wxpay(@Header("access_token") String token,
                                       @Field("order_id") String order_id,
                                       @Field("pay_style") String pay_style,
                                       @Field("pay_way") String pay_way);

    /**
     * Lives under pay.php rather than api.php, with a relative path, and identifies the order by
     * order_no, not the order_id that the pay calls send.
     */
    @FormUrlEncoded
    @POST("pay.php/Index/queryOrder")
    Observable<NetBean<QueryOrderBean>> queryOrder(@Header("access_token") String token,
                                                   @Field("order_no") String order_no,
                                                   @Field("pay_style") String pay_style,
                                                   @Field("pay_way") String pay_way);

    @FormUrlEncoded
    @POST("api.php/Index/paysAction")
    Observable<NetBean<String>> alipay(@Header("access_token") String token,
                                       @Field("order_id") String order_id,
                                       @Field("pay_style") String pay_style,
                                       @Field("pay_way") String pay_way);

    /**
     * cate_id is an int here, so it is always present, whereas newsList takes it as a String that
     * can be omitted with null.
     */
    @FormUrlEncoded
    @POST("/api.php/News/activityList")
    Observable<NetBean<ArrayList<ActivityBean>>> activityList(@Header("access-token") String token,
                                                              @Field("page_num") String page_num,
                                                              @Field("p") int p,
                                                              @Field("cate_id") int cate_id);


    @FormUrlEncoded
    @POST("/api.php/News/activityDetail")
    Observable<NetBean<ActivityDetailBean>> activityDetail(@Header("access-token") String token,
                                                           @Field("activity_id") String activity_id);

    /**
     * Paged news list filtered by a String cate_id.
     */
    @FormUrlEncoded
    @POST("/api.php/News/newsList")
    Observable<NetBean<ArrayList<NewsListBean>>> newsList(@Header("access-token") String token, @Field("cate_id") String cate_id,
                                                          @Field("page_num") String page_num,
                                                          @Field("p") int p);


    /**
     * The int type is written as its decimal string next to news_id.
     */
    @FormUrlEncoded
    @POST("/api.php/News/likes")
    Observable<NetBean<LikesBean>> likes(@Header("access-token") String token,
                                         @Field("type") int type,
                                         @Field("news_id") String news_id);

    /**
     * Single-key token calls: news detail by news_id, and joining an activity by aid.
     */
    @FormUrlEncoded
    @POST("/api.php/News/newsDetail")
    Observable<NetBean<NewsDetailBean>> newsDetail(@Header("access-token") String token, @Field("news_id") String news_id);

    @FormUrlEncoded
    @POST("/api.php/News/joinActivity")
    Observable<NetBean<String>> joinActivity(@Header("access-token") String token, @Field("aid") String aid);

}
