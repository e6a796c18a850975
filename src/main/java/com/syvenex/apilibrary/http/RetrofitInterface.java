/*
 * Declares a backend's HTTP endpoints as a Retrofit service interface: a Retrofit instance turns
 * each abstract method into a Call whose request method, relative path and parameters come from
 * the annotations. All calls except the dynamic-URL download are decoded into BaseResponseData by
 * whatever converter the Retrofit instance was built with. Parameters reach the server in one of
 * four ways: form fields (@Field, @FieldMap), query strings (@Query, @QueryMap), path segments
 * (@Path), or a ready-made body (@Body, @Part). Methods share no state, and each returned Call
 * runs once, through execute() or enqueue(), and must be cloned to be sent again.
 */
package com.syvenex.apilibrary.http;

import com.syvenex.apilibrary.bean.BaseResponseData;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The paths here have no leading slash, so Retrofit resolves them against the full base URL and
 * keeps its path segments. Retrofit also requires that base URL to end in a slash. Adding a
 * leading slash to any path would resolve it from the host root instead.
 */
public interface RetrofitInterface {
    /**
     * Each map entry becomes one url-encoded form field. Retrofit rejects a null map, null key or
     * null value when the request is built, so callers must leave absent fields out of the map
     * rather than put null into it.
     */
    @POST("sys/registerUser")
    @FormUrlEncoded
    Call<BaseResponseData> register(@FieldMap Map<String, Object> map);

    /**
     * Like register, this sends the map as a form body, so its values travel in the request body
     * and not in the URL.
     */
    @POST("app/user/login")
    @FormUrlEncoded
    Call<BaseResponseData> login(@FieldMap Map<String, Object> map);

    /**
     * The argument goes out under the form key "url", whatever the Java parameter is called.
     * Renaming the parameter changes nothing on the wire, but changing the annotation value
     * changes the key the server receives.
     */
    @POST("app/user/updateHeadImage")
    @FormUrlEncoded
    Call<BaseResponseData> updateHeadImage(@Field("url") String fileName);

    @Multipart
    @POST("app/user/upload")
    Call<BaseResponseData> uploadHeadPic(@Part MultipartBody.Part body);

    /**
     * The RequestBody is sent unchanged with its own content type and bypasses the converter, so
     * the caller decides how the log is encoded.
     */
    @POST("app/user/uploadAppLog")
    Call<BaseResponseData> uploadAppLog(@Body RequestBody body);

    @GET
    Call<ResponseBody> downloadFileWithDynamicUrlSync(@Url String fileUrl);

    //查询二维码名片、个人信息
    @POST("app/wahuhighgroup/getCardInfo")
    @FormUrlEncoded
    Call<BaseResponseData> getCardInfo(@Field("accId") String accId);

    // 获取用户信息
    @GET("app/user/getUserInfo")
    Call<BaseResponseData> getuserInfo();

    // 获取钱包信息
    @GET("app/user/getWalletInfo")
    Call<BaseResponseData> getWalletInfo();

    // 获取支付密码验证码
    @GET("app/common/getSmsCaptcha")
    Call<BaseResponseData> getSmsCaptcha();

    // 修改支付密码
    @POST("app/user/modifyPayPassword")
    @FormUrlEncoded
    Call<BaseResponseData> modifyPayPassword(@FieldMap Map<String, Object> map);

    @POST("app/user/addFriendByAccId")
    @FormUrlEncoded
    Call<BaseResponseData> addFriends(@Field("accId") String accId,
                                      @Field("aesId") String aesId,
                                      @Field("msg") String msg,
                                      @Field("alias") String alias);

    // 用户搜索
    @POST("app/user/queryUsers")
    @FormUrlEncoded
    Call<BaseResponseData> queryUsers(@Field("name") String phone);

    // 验证旧手机号
    @GET("app/user/verifyFormerPhone")
    Call<BaseResponseData> verifyFormerPhone(@Query("code") String code);

    // 更换手机号
    @POST("app/user/changePhoneNumber")
    @FormUrlEncoded
    Call<BaseResponseData> changePhoneNumber(@FieldMap Map<String, Object> map);

    // 更换UW账户
    @POST("app/user/changeUserId")
    @FormUrlEncoded
    Call<BaseResponseData> changeUserId(@Field("uniqueId") String uniqueId);

    //修改用户昵称
    @POST("app/user/modifyNickname")
    @FormUrlEncoded
    Call<BaseResponseData> modifyNickname(@Field("username") String username);

    // 注销账号
    @POST("app/user/unsubscribe")
    @FormUrlEncoded
    Call<BaseResponseData> unsubscribe(@Field("tt") String tt);




    /**
     * This and the two parameterless GETs below send no query string, so the request carries only
     * what the OkHttp client itself adds.
     */
    @GET("app/common/getAppConfig")
    Call<BaseResponseData> getAppConfig();

    /**
     * The response shape is whatever BaseResponseData the converter produces; nothing in the
     * signature narrows it.
     */
    @GET("app/version/getLastVersion")
    Call<BaseResponseData> getLastVersion();

    /**
     * The Java name differs from the path "getStartUpPage"; only the annotation decides what is
     * requested.
     */
    @GET("app/common/getStartUpPage")
    Call<BaseResponseData> getTheme();

    /**
     * This POST takes no parameters, but Retrofit still attaches an empty request body, because
     * POST requires one.
     */
    @POST("app/watheme/themeList")
    Call<BaseResponseData> themeList();

    /**
     * themeId is a primitive int, so it is always sent as its decimal text, for example 3 as
     * themeId=3. It can never be left out the way a null String field can.
     */
    @POST("app/watheme/setTheme")
    @FormUrlEncoded
    Call<BaseResponseData> setTheme(@Field("themeId") int themeId);








    /**
     * This is another bodyless POST like themeList; the server receives an empty body.
     */
    @POST("app/waquestion/helpCenter")
    Call<BaseResponseData> helpCenter();

    /**
     * This takes a prebuilt RequestBody, as uploadAppLog does, so the caller chooses JSON,
     * multipart or any other encoding.
     */
    @POST("app/wasuggest/addSuggest")
    Call<BaseResponseData> addSuggest(@Body RequestBody body);

    // 通讯录列表
    @GET("app/user/getContactsList")
    Call<BaseResponseData> getContactsList();

    // 申请列表
    @POST("app/user/queryFriendTodoList")
    Call<BaseResponseData> queryFriendTodoList();

    /**
     * The form key here is "accid" in lower case, while other methods use "accId". Keys are sent
     * exactly as the annotations spell them, so each endpoint's spelling must be kept.
     */
    @POST("app/wablacklist/setDelMsg")
    @FormUrlEncoded
    Call<BaseResponseData> setDelMsg(@Field("accid") String accid, @Field("type") int type);

    // 清除单人聊天历史记录
    @POST("app/user/delRoamSession")
    @FormUrlEncoded
    Call<BaseResponseData> deleteRomaingMessage(@FieldMap Map<String, Object> map);

    /**
     * grabPacket
     * 领取红包
     */
    @POST("app/upay/grabPacket")
    @FormUrlEncoded
    Call<BaseResponseData> grabPacket(@FieldMap Map<String, Object> map);

    /**
     * packetStatus
     * 查询红包状态
     */
    @POST("app/upay/packetStatus")
    @FormUrlEncoded
    Call<BaseResponseData> packetStatus(@FieldMap Map<String, Object> map);

    /**
     * getSendRpList
     * 查询发出的红包列表
     */
    @GET("app/upaypacket/sendPacketList")
    Call<BaseResponseData> getSendRpList(@Query("dateTime") String dateTime,
                                         @Query("pageIndex") int pageIndex,
                                         @Query("direction") String direction);

    /**
     * getVipList
     * 我的vip
     */
    @POST("app/wavip/getVipList")
    @FormUrlEncoded
    Call<BaseResponseData> getVipList(@FieldMap Map<String, Object> map);

    /**
     * 创建钱包
     */
    @POST("app/upay/createWallet")
    @FormUrlEncoded
    Call<BaseResponseData> createWallet(@FieldMap Map<String, Object> map);

    /**
     * 修改密码
     */
    @POST("app/user/modifyPassword")
    @FormUrlEncoded
    Call<BaseResponseData> modifyPassword(@FieldMap Map<String, Object> map);

    /**
     * 创建红包
     */
    @POST("app/upay/redPackageCreate")
    @FormUrlEncoded
    Call<BaseResponseData> redPackageCreate(@FieldMap Map<String, Object> map);

    /**
     * 查询红包
     */
    @POST("app/upay/redPackageQuery")
    @FormUrlEncoded
    Call<BaseResponseData> redPackageQuery(@FieldMap Map<String, Object> map);

    /**
     * 查询订单支付状态
     */
    @POST("app/upay/queryOrderPayStatus")
    @FormUrlEncoded
    Call<BaseResponseData> queryOrderPayStatus(@FieldMap Map<String, Object> map);

    /**
     * 按订单号查询交易记录
     */
    @POST("app/watranbill/queryByOrderNo")
    @FormUrlEncoded
    Call<BaseResponseData> queryTranByOrderNo(@FieldMap Map<String, Object> map);

    //创建支付订单
    @POST("app/upay/orderPayCreate")
    @FormUrlEncoded
    Call<BaseResponseData> orderPayCreate(@FieldMap Map<String, Object> map);

    //群聊列表
    @POST("app/wahuhighgroup/queryGroupList")
    @FormUrlEncoded
    Call<BaseResponseData> queryGroupList(@Field("name") String groupName);

    //邀请入群
    @POST("app/wahuhighgroup/inviteGroupUser")
    @FormUrlEncoded
    Call<BaseResponseData> inviteGroupUser(@Field("groupId") String groupId,
                                           @Field("accIds") String accIds);

    //踢出群聊
    @POST("app/wahuhighgroup/kickUser")
    @FormUrlEncoded
    Call<BaseResponseData> kickUser(@Field("groupId") String groupId,
                                    @Field("userId") String userId);

    //设置管理员
    @POST("app/wahuhighgroup/setAdmin")
    @FormUrlEncoded
    Call<BaseResponseData> setAdmin(@Field("groupId") String groupId,
                                    @Field("userId") String userId);

    //移除管理员
    @POST("app/wahuhighgroup/removeAdmin")
    @FormUrlEncoded
    Call<BaseResponseData> removeAdmin(@Field("groupId") String groupId,
                                       @Field("userId") String userId);

    //创建群
    @POST("app/wahuhighgroup/createGroup")
    @FormUrlEncoded
    Call<BaseResponseData> createGroup(@Field("accIds") String accIds);

    //退群
    @POST("app/wahuhighgroup/exitGroup")
    @FormUrlEncoded
    Call<BaseResponseData> exitGroup(@Field("groupId") String groupId);

    //解散群聊
    @POST("app/wahuhighgroup/deleteGroup")
    @FormUrlEncoded
    Call<BaseResponseData> deleteGroup(@Field("groupId") String groupId);

    //获取置顶
    @POST("app/user/queryTopOrNotice")
    @FormUrlEncoded
    Call<BaseResponseData> queryTopOrNotice(@Field("id") String groupId,
                                            @Field("type") int type);

    //群聊置顶
    @POST("app/wahuhighgroup/setTop")
    @FormUrlEncoded
    Call<BaseResponseData> setGroupTop(@Field("id") String id,
                                       @Field("type") int type);

    //用户置顶
    @POST("app/wablacklist/setTop")
    @FormUrlEncoded
    Call<BaseResponseData> setUserTop(@Field("userId") String userId,
                                      @Field("type") int type);

    //用户消息提醒
    @POST("app/wablacklist/setNotice")
    @FormUrlEncoded
    Call<BaseResponseData> setUserNotice(@Field("userId") String userId,
                                         @Field("type") int type);

    //修改消息接收方式
    @POST("app/user/updateNotifyType")
    @FormUrlEncoded
    Call<BaseResponseData> updateNotifyType(@Field("type") int type);

    //转账创建
    @POST("app/upay/transformCreate")
    @FormUrlEncoded
    Call<BaseResponseData> transformCreate(@FieldMap Map<String, Object> map);

    //	转账确认
    @POST("app/upay/transformConfirm")
    @FormUrlEncoded
    Call<BaseResponseData> transformConfirm(@FieldMap Map<String, Object> map);

    // 黑名单
    @POST("app/wablacklist/blackList")
    @FormUrlEncoded
    Call<BaseResponseData> queryBlackList(@Field("query") String query);

    // 个人详细信息
    @POST("app/user/userInfoByAccId")
    @FormUrlEncoded
    Call<BaseResponseData> userInfoByAccId(@FieldMap Map<String, Object> map);

    // 是否开启定时删除
    @POST("app/wahuhighgroup/hasExpire")
    @FormUrlEncoded
    Call<BaseResponseData> hasExpire(@FieldMap Map<String, Object> map);

    // 创建红包
    @POST("app/createRedPackage")
    @FormUrlEncoded
    Call<BaseResponseData> createRedPackage(@FieldMap Map<String, Object> map);

    // 领取红包
    @POST("app/grabPackage")
    @FormUrlEncoded
    Call<BaseResponseData> grabPackage(@FieldMap Map<String, Object> map);

    // 红包详情
    @POST("app/packageDetail")
    @FormUrlEncoded
    Call<BaseResponseData> packageDetail(@FieldMap Map<String, Object> map);

    // 群详情
    @POST("app/wahuhighgroup/groupDetail")
    @FormUrlEncoded
    Call<BaseResponseData> groupDetail(@FieldMap Map<String, Object> map);

    // 群成员信息
    @GET("app/wahuhighgroup/getGroupUserInfo")
    Call<BaseResponseData> getGroupUserInfo(@Query("tId") String tId);

    // 群活跃成员
    @POST("app/wahuhighgroup/getActiveUser")
    @FormUrlEncoded
    Call<BaseResponseData> getActiveUser(@Field("groupId") String groupId);

    // 重置成员活跃
    @POST("app/wauseractive/resetUserActive")
    @FormUrlEncoded
    Call<BaseResponseData> resetUserActive(@Field("groupId") String groupId,
                                           @Field("userId") String userId);

    // 退群成员列表
    @POST("app/wauserexit/queryExitUserList")
    @FormUrlEncoded
    Call<BaseResponseData> queryExitUserList(@Field("groupId") String groupId,
                                             @Field("name") String name);

    // 展示群名字
    @POST("app/wahuhighgroup/updateShowName")
    @FormUrlEncoded
    Call<BaseResponseData> updateShowName(@FieldMap Map<String, Object> map);

    /**
     * The map's keys become the form field names unchanged, so the map must use the names the
     * server reads. Any entry with a null value makes the request fail before it is sent.
     */
    @POST("app/wahuhighgroup/updateScreenNotify")
    @FormUrlEncoded
    Call<BaseResponseData> updateScreenNotify(@FieldMap Map<String, Object> map);

    // 修改群信息
    @POST("app/wahuhighgroup/updateGroupInfo")
    @FormUrlEncoded
    Call<BaseResponseData> updateGroupInfo(@FieldMap Map<String, Object> map);

    // 群头像上传
    @POST("app/wahuhighgroup/updateGroupInfo")
    Call<BaseResponseData> updateGroupInfoHead(@Body RequestBody body);

    // 设置群公告
    @POST("app/wahuhighgroup/setNotice")
    @FormUrlEncoded
    Call<BaseResponseData> groupSetNotice(@FieldMap Map<String, Object> map);

    // 修改自己的群名片
    @POST("app/user/modifyTalkName")
    @FormUrlEncoded
    Call<BaseResponseData> modifyTalkName(@Field("groupId") String groupId,
                                          @Field("talkName") String name,
                                          @Field("userId") String userId);

    // 获取sdk token
    @POST("app/upay/createToken")
    @FormUrlEncoded
    Call<BaseResponseData> uPayCreateToken(@FieldMap Map<String, Object> map);

    // 获取支付token
    @POST("app/upay/prepareOrder")
    @FormUrlEncoded
    Call<BaseResponseData> uPayPrepareOrder(@FieldMap Map<String, Object> map);

    // 群公告列表
    @POST("app/wagroupannouncement/announcementList")
    @FormUrlEncoded
    Call<BaseResponseData> groupAnnouncementList(@Field("groupId") String groupId);

    // 清除群消息
    @POST("app/wahuhighgroup/updateClearMsg")
    @FormUrlEncoded
    Call<BaseResponseData> updateClearMsg(@FieldMap Map<String, Object> map);

    // 清除群公告
    @POST("app/wahuhighgroup/removeAnno")
    @FormUrlEncoded
    Call<BaseResponseData> removeAnno(@Field("groupId") String groupId,
                                      @Field("anno") String anno);

    //修改群主
    @POST("app/wahuhighgroup/changeOwner")
    @FormUrlEncoded
    Call<BaseResponseData> changeOwner(@FieldMap Map<String, Object> map);

    // 加群处理
    @POST("app/pendinginviteduser/handlePending")
    @FormUrlEncoded
    Call<BaseResponseData> handlePending(@FieldMap Map<String, Object> map);

    // 待处理加群列表
    @POST("app/pendinginviteduser/pendingUserList")
    @FormUrlEncoded
    Call<BaseResponseData> pendingUserList(@FieldMap Map<String, Object> map);

    // 取消群禁言
    @POST("app/wahuhighgroup/cancelMute")
    @FormUrlEncoded
    Call<BaseResponseData> cancelMute(@FieldMap Map<String, Object> map);

    // 开启群禁言
    @POST("app/wahuhighgroup/forbiddenUser")
    @FormUrlEncoded
    Call<BaseResponseData> forbiddenUser(@FieldMap Map<String, Object> map);

    // 我发表的圈子
    @POST("app/happyhouse/getMyNewsList")
    @FormUrlEncoded
    Call<BaseResponseData> getMyNewsList(@FieldMap Map<String, Object> map);

    // 圈子列表
    @POST("app/happyhouse/getNewsList")
    @FormUrlEncoded
    Call<BaseResponseData> getNewsList(@FieldMap Map<String, Object> map);

    // 红包风险配置
    @GET("app/red/risk")
    Call<BaseResponseData> getConfig();

    // 发普通红包
    @POST("app/red/send")
    @FormUrlEncoded
    Call<BaseResponseData> sendRedpacket(@FieldMap Map<String, Object> map);

    // 抢普通红包
    @POST("app/red/grab")
    @FormUrlEncoded
    Call<BaseResponseData> grapRedpacket(@FieldMap Map<String, Object> map);

    // 修改朋友圈
    @POST("app/happyhouse/update2App")
    Call<BaseResponseData> updateMyNew(@Body RequestBody body);

    // 发圈
    @POST("app/happyhouse/publishNews")
    Call<BaseResponseData> publishNews(@Body RequestBody body);

    // 删除朋友圈
    @POST("app/happyhouse/deleteOne")
    @FormUrlEncoded
    Call<BaseResponseData> deleteMyNew(@FieldMap Map<String, Object> map);

    // 重新上架朋友圈
    @POST("app/happyhouse/reUpShelf")
    @FormUrlEncoded
    Call<BaseResponseData> rePublishMyNew(@FieldMap Map<String, Object> map);

    // 点赞
    @POST("app/happyhouse/likeActive")
    @FormUrlEncoded
    Call<BaseResponseData> likeActive(@FieldMap Map<String, Object> map);

    // 获取服务信息
    @POST("app/user/getServiceInfo")
    Call<BaseResponseData> getServiceInfo();

    // 更新设备信息
    @POST("app/user/updateDeviceInfo")
    @FormUrlEncoded
    Call<BaseResponseData> updateDeviceInfo(@FieldMap Map<String, Object> map);


    // 群管理员
    @POST("app/wahuhighgroup/getOwnerAndAdmin")
    @FormUrlEncoded
    Call<BaseResponseData> getOwnerAndAdmin(@Field("groupId") String groupId);

    // 举报
    @POST("app/wareport/addReport")
    @FormUrlEncoded
    Call<BaseResponseData> addReport(@FieldMap Map<String, Object> map);

    // 获取举报项目
    @POST("app/wareportitem/getReportItem")
    @FormUrlEncoded
    Call<BaseResponseData> getReportItem(@Field("type") int type);

    //	添加银行卡信息
    @POST("app/wabank/addBankInfo")
    @FormUrlEncoded
    Call<BaseResponseData> addBankInfo(@FieldMap Map<String, Object> map);

    //	系统用户
    @POST("app/user/getSystemUser")
    @FormUrlEncoded
    Call<BaseResponseData> getSystemUser(@Field("type") int type);

    /**
     * The favorite is posted as a caller-built body, while removeFavorite below identifies one by
     * a plain form field "id".
     */
    @POST("app/wafavoritemsg/addFavorite")
    Call<BaseResponseData> addFavoriteMsg(@Body RequestBody body);

    /**
     * This is a bodyless POST; the request holds only the path.
     */
    @POST("app/wafavoritemsg/myFavorite")
    Call<BaseResponseData> myFavorite();

    /**
     * The id is a String form field. A null id means no field at all, so the form body would be
     * empty.
     */
    @POST("app/wafriends/removeList")
    @FormUrlEncoded
    Call<BaseResponseData> removeFriendAddList(@Field("id") String id);

    /**
     * This sends the same single "id" form field as removeFriendAddList but to a different path.
     */
    @POST("app/wafavoritemsg/removeFa")
    @FormUrlEncoded
    Call<BaseResponseData> removeFavorite(@Field("id") String id);

    /**
     * The form-map rules from register apply: every entry becomes a field, and null values are
     * rejected.
     */
    @POST("app/wabill/getMyBill")
    @FormUrlEncoded
    Call<BaseResponseData> getMyBill(@FieldMap Map<String, Object> map);

    /**
     * Only tradeRecordId is sent, as a form field of that exact name.
     */
    @POST("app/wabill/get")
    @FormUrlEncoded
    Call<BaseResponseData> getBillDetail(@Field("tradeRecordId") String tradeRecordId);

    /**
     * There are four String form fields; any null among them is omitted from the body instead of
     * being sent empty.
     */
    @POST("app/wahuhighgroup/inviteNewUser")
    @FormUrlEncoded
    Call<BaseResponseData> inviteNewUser(@Field("groupId") String groupId,
                                         @Field("userId") String userId,
                                         @Field("scan") String scan,
                                         @Field("ownerId") String ownerId);

    /**
     * The path segment keeps its capital O exactly as written, and the group id is sent as a form
     * field.
     */
    @POST("app/OnekeyPacket")
    @FormUrlEncoded
    Call<BaseResponseData> onekeyPacket(@Field("groupId") String groupId);

    /**
     * Here type is a String, while similar flags elsewhere are int. Both end up as text on the
     * wire, but a null String drops the field, whereas an int is always sent.
     */
    @POST("app/prohibitGroupUserGrabPackage")
    @FormUrlEncoded
    Call<BaseResponseData> allProhibitRedPacket(@Field("groupId") String groupId,
                                                @Field("type") String type);

    @POST("app/upay/checkPacket")
    @FormUrlEncoded
    Call<BaseResponseData> checkPacket(@FieldMap Map<String, Object> map);

    /**
     * This is a bodyless POST with no parameters.
     */
    @POST("app/wauserhighgroup/myGroupList")
    Call<BaseResponseData> queryMyGroupList();

    /**
     * tId travels as a form field here, while getGroupUserInfo sends a key of the same name as a
     * query parameter.
     */
    @POST("app/wapayway/queryPayWay")
    @FormUrlEncoded
    Call<BaseResponseData> queryPayWay(@Field("tId") String tId);

    /**
     * The map entries become form fields of this POST, with the same rules as register.
     */
    @POST("app/queryNoneAcceptRedPacket")
    @FormUrlEncoded
    Call<BaseResponseData> queryNoneAcceptRedPacket(@FieldMap Map<String, Object> map);

    /**
     * The map entries are form-encoded; keys are sent as given.
     */
    @POST("app/wauservip/publishVip")
    @FormUrlEncoded
    Call<BaseResponseData> publishVip(@FieldMap Map<String, Object> map);

    /**
     * The map entries are form-encoded; a null value makes the request fail before it is sent.
     */
    @POST("app/wabill/tran2Wallet")
    @FormUrlEncoded
    Call<BaseResponseData> tran2Wallet(@FieldMap Map<String, Object> map);


    /**
     * The map entries are form-encoded, as with the other form-map endpoints.
     */
    @POST("app/upay/withdrewCreate")
    @FormUrlEncoded
    Call<BaseResponseData> withdrewCreate(@FieldMap Map<String, Object> map);

    /**
     * This is a bodyless POST; the request carries only the path.
     */
    @POST("app/user/sharePageTitle")
    Call<BaseResponseData> sharePageTitle();

    /**
     * The map entries become form fields, and null values are rejected.
     */
    @POST("app/user/sharePage")
    @FormUrlEncoded
    Call<BaseResponseData> sharePage(@FieldMap Map<String, Object> map);

    /**
     * num and payStatus are primitive ints, so they are always present. clientIp is dropped from
     * the body if it is null.
     */
    @POST("app/user/autoAddFriend")
    @FormUrlEncoded
    Call<BaseResponseData> autoAddFriend(@Field("num") int num,
                                         @Field("clientIp") String clientIp,
                                         @Field("payStatus") int payStatus);

    /**
     * Both arguments are ints, so both keys are always sent; for example 1 and 2 give
     * number=1&type=2.
     */
    @POST("app/user/privacySetting")
    @FormUrlEncoded
    Call<BaseResponseData> privacySetting(@Field("number") int number,
                                          @Field("type") int type);

    /**
     * This is a bodyless POST like queryFriendTodoList, but it goes to a different path.
     */
    @POST("app/user/queryFriendTodoCount")
    Call<BaseResponseData> queryFriendTodoCount();

    /**
     * Here id is an int, while most other "id" fields are Strings, so it is always sent and cannot
     * be null.
     */
    @POST("app/user/updateAlias")
    @FormUrlEncoded
    Call<BaseResponseData> updateAlias(@Field("id") int id,
                                       @Field("alias") String alias);

    /**
     * The Java name differs from the path "updateFriends". Both id and type are Strings, so a null
     * one is omitted.
     */
    @POST("app/user/updateFriends")
    @FormUrlEncoded
    Call<BaseResponseData> handleFriendApply(@Field("id") String id,
                                             @Field("type") String type);

    /**
     * This sends a single String form field "id", with the usual rule that a null value is
     * skipped.
     */
    @POST("app/user/delFriends")
    @FormUrlEncoded
    Call<BaseResponseData> delFriends(@Field("id") String id);

    /**
     * The shopping paths start with "shopping/" instead of "app/", but they still resolve against
     * the same base URL. Reaching another host would need an absolute URL or another Retrofit
     * instance.
     */
    @GET("shopping/api/type/list")
    Call<BaseResponseData> getShoppingTypeList();

    /**
     * This shares its endpoint with getShoppingGoodOtherList but always sends typeId, because it
     * is an int. Query order follows parameter order: cateId "5", typeId 2, pageNum 1 and pageSize
     * 20 give goodsList?cateId=5&typeId=2&pageNum=1&pageSize=20. A null cateId removes only that
     * pair.
     */
    @GET("shopping/api/goods/goodsList")
    Call<BaseResponseData> getShoppingGoodList(@Query("cateId") String cateId,
                                               @Query("typeId") int typeId,
                                               @Query("pageNum") int pageNum,
                                               @Query("pageSize") int pageSize);

    /**
     * This variant has no typeId key at all, which is not the same request as sending any int
     * value for it.
     */
    @GET("shopping/api/goods/goodsList")
    Call<BaseResponseData> getShoppingGoodOtherList(@Query("cateId") String cateId,
                                                    @Query("pageNum") int pageNum,
                                                    @Query("pageSize") int pageSize);

    /**
     * A null storeName removes the only query parameter, so the request reaches
     * goodsFuzzyQueryList with no query string.
     */
    @GET("shopping/api/goods/goodsFuzzyQueryList")
    Call<BaseResponseData> shoppingSearch(@Query("storeName") String storeName);

    /**
     * The id replaces the {id} placeholder in the path after URL encoding; for example 42 requests
     * shopping/api/goods/42.
     */
    @GET("shopping/api/goods/{id}")
    Call<BaseResponseData> getProductDetail(@Path("id") int id);

    /**
     * All three query values are ints and are always present; for example 1, 1 and 10 yield
     * activityModulType=1&pageNum=1&pageSize=10.
     */
    @GET("shopping/api/homepagemodul/list")
    Call<BaseResponseData> getHomepageModulList(@Query("activityModulType") int activityModulType,
                                                @Query("pageNum") int pageNum,
                                                @Query("pageSize") int pageSize);

    /**
     * 发送验证码
     *
     * @param map
     * @param number
     */
    @POST("mobile/code/{number}")
    @FormUrlEncoded
    Call<BaseResponseData> sendCode(@FieldMap Map<String, Object> map,
                                    @Path("number") String number);

    /**
     * The {number} placeholder is filled from the number argument, as in sendCode above. A null number
     * throws when the call is built.
     */
    @POST("mobile/loginCode/{number}")
    @FormUrlEncoded
    Call<BaseResponseData> sendLoginCode(@FieldMap Map<String, Object> map,
                                         @Path("number") String number);

    /**
     * The map entries become form fields of the request body.
     */
    @POST("app/user/queryExists")
    @FormUrlEncoded
    Call<BaseResponseData> queryPhoneExists(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("app/wapartner/getPartnerData")
    Call<BaseResponseData> getPartnerData(@FieldMap Map<String, Object> map);

    /**
     * The map entries are form-encoded and sent in the body, with null values rejected.
     */
    @FormUrlEncoded
    @POST("app/user/updateUpayMobile")
    Call<BaseResponseData> updateUpayMobile(@FieldMap Map<String, Object> map);

    /**
     * The map entries are form-encoded, so they travel in the body rather than the URL.
     */
    @FormUrlEncoded
    @POST("app/user/resetPassword")
    Call<BaseResponseData> resetPassword(@FieldMap Map<String, Object> map);

    /**
     * There are three String form fields, and any null one is left out of the body.
     */
    @FormUrlEncoded
    @POST("app/add2BlackList")
    Call<BaseResponseData> add2BlackList(@Field("groupId") String groupId,
                                         @Field("userId") String userId,
                                         @Field("type") String type);

    /**
     * Unlike add2BlackList, this sends userId with an int type, so type is always present.
     */
    @POST("app/wablacklist/updayeBlackList")
    @FormUrlEncoded
    Call<BaseResponseData> updateBlackList(@Field("userId") String userId,
                                           @Field("type") int type);

    /**
     * This is a parameterless GET; the request holds only the path.
     */
    @GET("app/platmsg/systemNotice")
    Call<BaseResponseData> getSystemNotice();

    /**
     * The map entries become form fields of the POST body.
     */
    @POST("app/platmsg/msgList")
    @FormUrlEncoded
    Call<BaseResponseData> msgList(@FieldMap Map<String, Object> map);

    // 收货地址列表
    @GET("shopping/api/userAddress/userAddressList")
    Call<BaseResponseData> getAddressList();

    // post 添加地址
    @POST("shopping/api/userAddress")
    Call<BaseResponseData> addAddress(@Query("realName") String realName,
                                      @Query("phone") String phone,
                                      @Query("province") String province,
                                      @Query("city") String city,
                                      @Query("district") String district,
                                      @Query("detail") String detail,
                                      @Query("isDefault") int isDefault);

    // put 修改地址
    @PUT("shopping/api/userAddress")
    Call<BaseResponseData> updateAddress(@Query("id") int id,
                                         @Query("realName") String realName,
                                         @Query("phone") String phone,
                                         @Query("province") String province,
                                         @Query("city") String city,
                                         @Query("district") String district,
                                         @Query("detail") String detail,
                                         @Query("isDefault") int isDefault);

    // put 修改默认地址
    @PUT("shopping/api/userAddress")
    Call<BaseResponseData> updateAddressDefault(@Query("id") int id,
                                                @Query("isDefault") int isDefault);

    // deleted 删除地址
    @DELETE("shopping/api/userAddress/{id}")
    Call<BaseResponseData> delete(@Path("id") String id);

    /**
     * This POST's only parameter is a query, so tradeRecordIds goes in the URL and the body is
     * empty. Retrofit URL-encodes the value; for example 1,2 is sent as 1%2C2.
     */
    @POST("app/wabill/tradeRecordDelete")
    Call<BaseResponseData> deleteTradeRecord(@Query("tradeRecordIds") String tradeRecordIds);

    /**
     * The map entries are form-encoded, following the same rules as addReport.
     */
    @FormUrlEncoded
    @POST("app/wareport/addUserReport")
    Call<BaseResponseData> addUserReport(@FieldMap Map<String, Object> map);

    /**
     * This is a parameterless GET.
     */
    @GET("app/user/gameAuth")
    Call<BaseResponseData> gameAuth();

    /**
     * The Java name differs from the path "accountHistory". The map entries are sent as form
     * fields.
     */
    @POST("app/wabill/accountHistory")
    @FormUrlEncoded
    Call<BaseResponseData> getMyWalletList(@FieldMap Map<String, Object> map);

    @POST("app/payment/preparedOrder")
    Call<BaseResponseData> getPayOrderInfo_ali(@QueryMap Map<String, Object> map);

    @POST("app/waaboutus/aboutUs")
    @FormUrlEncoded
    Call<BaseResponseData> aboutUs(@Field("emptyText") String emptyText);
}
