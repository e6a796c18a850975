/*
 * Turns each backend call into an asynchronous Retrofit request and routes the outcome to a
 * callback on the main thread. Every public method builds a fresh RetrofitInterface through api(),
 * so a changed saved address or token takes effect on the next call. All the per-call clients
 * share one OkHttpClient's dispatcher and connection pool. send enqueues the call, its Retrofit
 * callback sorts the answer into success or failure, and deliver posts the callback calls to the
 * main looper. The request type is never interpreted here; it only comes back in the callbacks, so
 * one listener can tell its requests apart.
 */
package com.syvenex.apilibrary.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.syvenex.apilibrary.bean.BaseRequestBean;
import com.syvenex.apilibrary.bean.BaseResponseData;
import com.syvenex.apilibrary.config.preference.ApiPreferences;

import java.io.File;
import java.util.Collections;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * The app's backend calls: {@code HttpClient.x(args…, callback, requestType)} runs RetrofitInterface's
 * method (a BaseRequestBean's body is the form) and reports on the main thread: code 200 →
 * onSuccess, else onFailure(message[, errorCode]); then onComplete. Base URL: the saved available
 * IP, else system property "legou.baseUrl", else http://127.0.0.1:8686/. Requests carry the
 * saved http token as header "token".
 */
public class HttpClient {
    /**
     * Shared base client. api() derives per-call clients from it with newBuilder, and they keep
     * its dispatcher, which is why pendingCalls sees every request.
     */
    static final OkHttpClient OK = new OkHttpClient();

    /** Calls sent but not yet answered (tests wait for 0, then run the main looper). */
    public static int pendingCalls() {
        // A call leaves this count once its Retrofit callback has returned. By then deliver has
        // posted its work, but the main thread has not yet run it.
        return OK.dispatcher().runningCallsCount() + OK.dispatcher().queuedCallsCount();
    }

    static String baseUrl() {
        String ip = ApiPreferences.getAvaliableIP();
        // With no saved address, a system property can point at another server; otherwise a local
        // default is used.
        if (TextUtils.isEmpty(ip)) return System.getProperty("legou.baseUrl", "http://127.0.0.1:8686/");
        return (ip.startsWith("http") ? ip : "http://" + ip) + (ip.endsWith("/") ? "" : "/");
    }

    static RetrofitInterface api() {
        // The token is read when the call is built, so a later saveHttpToken affects only later
        // calls. An empty saved token is still sent, as an empty header value.
        String token = ApiPreferences.getHttpToken();
        // header replaces any existing token header instead of adding a second one.
        OkHttpClient client = OK.newBuilder().addInterceptor(c -> c.proceed(c.request().newBuilder().header("token", token).build())).build();
        // Building Retrofit for each call is what makes a newly saved address apply to the next
        // request without a restart.
        return new Retrofit.Builder().baseUrl(baseUrl()).client(client)
                .addConverterFactory(new Retrofit2ConverterFactory()).build().create(RetrofitInterface.class);
    }

    static void send(Call<BaseResponseData> call, Object callback, int type) {
        call.enqueue(new Callback<BaseResponseData>() {
            @Override
            public void onResponse(Call<BaseResponseData> c, Response<BaseResponseData> r) {
                // body() is null for a non-2xx status; the message then carries the status, e.g.
                // 服务器错误(500). A parsed answer with any code other than 200 goes to onFailure with
                // the server's message and errorCode, even though the HTTP exchange itself
                // succeeded.
                BaseResponseData d = r.body();
                if (d == null) deliver(callback, type, null, "服务器错误(" + r.code() + ")", "");
                else deliver(callback, type, d.getCode() == 200 ? d : null, d.getMessage(), d.getErrorCode());
            }

            @Override
            public void onFailure(Call<BaseResponseData> c, Throwable t) {
                // Every transport error (no connection, timeout, cancel) becomes one generic
                // message with an empty errorCode, and the Throwable is dropped.
                deliver(callback, type, null, "网络连接失败，请稍后重试", "");
            }
        });
    }

    static void deliver(Object callback, int type, BaseResponseData ok, String message, String errorCode) {
        // Callbacks always run on the main thread, one post per response, so UI code in them needs
        // no thread switch.
        new Handler(Looper.getMainLooper()).post(() -> {
            // HttpInterface2 is checked first so that its three-argument onFailure gets the
            // errorCode. Every other callback is cast to HttpInterface, and each public method
            // types its callback as one of the two.
            if (callback instanceof HttpInterface2) {
                HttpInterface2 cb = (HttpInterface2) callback;
                if (ok != null) cb.onSuccess(type, ok);
                else cb.onFailure(type, message, errorCode);
                // onComplete runs after either branch, so it is the one place to undo work started
                // for the request, such as a progress dialog.
                cb.onComplete();
            } else {
                HttpInterface cb = (HttpInterface) callback;
                if (ok != null) cb.onSuccess(type, ok);
                else cb.onFailure(type, message);
                cb.onComplete();
            }
        });
    }

    /** The bean's body as multipart/form-data: File values (or Iterables of Files) go as file parts. */
    static RequestBody multipart(BaseRequestBean bean) {
        // FORM gives the body the multipart/form-data content type.
        MultipartBody.Builder b = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Parts follow the iteration order of the bean's map.
        for (Map.Entry<String, Object> e : bean.body.entrySet()) {
            Object v = e.getValue();
            // A single value is wrapped in a one-item list so that single values and lists go
            // through the same loop. A list repeats its key once per item: a key holding two Files
            // sends two file parts under that key.
            for (Object item : v instanceof Iterable ? (Iterable<?>) v : Collections.singletonList(v)) {
                if (item instanceof File) {
                    File f = (File) item;
                    // The file is read when the body is written, not here, so it must still exist
                    // when the request goes out. The part's filename is the file's own name.
                    b.addFormDataPart(e.getKey(), f.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), f));
                } else {
                    // Anything that is not a File is sent as text; a null value becomes the text
                    // "null".
                    b.addFormDataPart(e.getKey(), String.valueOf(item));
                }
            }
        }
        return b.build();
    }

    // account
    public static void login(BaseRequestBean bean, HttpInterface2 cb, int type) { send(api().login(bean.body), cb, type); }
    /**
     * Like login, this reports to HttpInterface2, so failures carry the errorCode. number goes as
     * its own argument next to the form.
     */
    public static void sendLoginCode(BaseRequestBean bean, String number, HttpInterface2 cb, int type) { send(api().sendLoginCode(bean.body, number), cb, type); }
    /**
     * Same shape as sendLoginCode, but with a plain HttpInterface, so the errorCode never reaches
     * the caller.
     */
    public static void sendCode(BaseRequestBean bean, String number, HttpInterface cb, int type) { send(api().sendCode(bean.body, number), cb, type); }
    public static void register(BaseRequestBean bean, HttpInterface cb, int type) { send(api().register(bean.body), cb, type); }
    public static void resetPassword(BaseRequestBean bean, HttpInterface cb, int type) { send(api().resetPassword(bean.body), cb, type); }
    public static void userInfoByAccId(BaseRequestBean bean, HttpInterface cb, int type) { send(api().userInfoByAccId(bean.body), cb, type); }
    public static void getuserInfo(HttpInterface cb, int type) { send(api().getuserInfo(), cb, type); }
    /**
     * Takes the account directly; no bean is involved.
     */
    public static void getCardInfo(String accId, HttpInterface cb, int type) { send(api().getCardInfo(accId), cb, type); }

    // wallet, red packets, transfers, bills, cards
    public static void getConfig(HttpInterface cb, int type) { send(api().getConfig(), cb, type); }
    public static void redPackageCreate(BaseRequestBean bean, HttpInterface cb, int type) { send(api().redPackageCreate(bean.body), cb, type); }
    public static void redPackageQuery(BaseRequestBean bean, HttpInterface cb, int type) { send(api().redPackageQuery(bean.body), cb, type); }
    /**
     * Paging values go straight to the interface method as separate arguments.
     */
    public static void sendRpList(String dateTime, int pageIndex, String direction, HttpInterface cb, int type) { send(api().getSendRpList(dateTime, pageIndex, direction), cb, type); }
    public static void queryNoneAcceptRedPacket(BaseRequestBean bean, HttpInterface cb, int type) { send(api().queryNoneAcceptRedPacket(bean.body), cb, type); }
    public static void transformCreate(BaseRequestBean bean, HttpInterface cb, int type) { send(api().transformCreate(bean.body), cb, type); }
    public static void transformConfirm(BaseRequestBean bean, HttpInterface cb, int type) { send(api().transformConfirm(bean.body), cb, type); }
    public static void queryTranByOrderNo(BaseRequestBean bean, HttpInterface cb, int type) { send(api().queryTranByOrderNo(bean.body), cb, type); }
    public static void getBillDetail(String tradeRecordId, HttpInterface cb, int type) { send(api().getBillDetail(tradeRecordId), cb, type); }
    public static void uPayCreateToken(BaseRequestBean bean, HttpInterface cb, int type) { send(api().uPayCreateToken(bean.body), cb, type); }
    public static void createWallet(BaseRequestBean bean, HttpInterface cb, int type) { send(api().createWallet(bean.body), cb, type); }
    public static void addBankInfo(BaseRequestBean bean, HttpInterface cb, int type) { send(api().addBankInfo(bean.body), cb, type); }

    // groups
    public static void groupDetail(BaseRequestBean bean, HttpInterface cb, int type) { send(api().groupDetail(bean.body), cb, type); }
    public static void deleteGroup(String groupId, HttpInterface cb, int type) { send(api().deleteGroup(groupId), cb, type); }
    public static void exitGroup(String groupId, HttpInterface cb, int type) { send(api().exitGroup(groupId), cb, type); }
    public static void groupAnnouncementList(String groupId, HttpInterface cb, int type) { send(api().groupAnnouncementList(groupId), cb, type); }
    public static void groupSetNotice(BaseRequestBean bean, HttpInterface cb, int type) { send(api().groupSetNotice(bean.body), cb, type); }
    /**
     * All three values are separate arguments rather than a form.
     */
    public static void modifyTalkName(String groupId, String talkName, String userId, HttpInterface cb, int type) { send(api().modifyTalkName(groupId, talkName, userId), cb, type); }
    public static void getGroupUserInfo(String tId, HttpInterface cb, int type) { send(api().getGroupUserInfo(tId), cb, type); }
    public static void getOwnerAndAdmin(String groupId, HttpInterface cb, int type) { send(api().getOwnerAndAdmin(groupId), cb, type); }
    public static void setAdmin(String groupId, String userId, HttpInterface cb, int type) { send(api().setAdmin(groupId, userId), cb, type); }
    public static void removeAdmin(String groupId, String userId, HttpInterface cb, int type) { send(api().removeAdmin(groupId, userId), cb, type); }
    /**
     * The bean's keys become the form; TeamPropertySettingActivity sends groupId plus introduce or
     * extension.
     */
    public static void updateGroupInfo(BaseRequestBean bean, HttpInterface cb, int type) { send(api().updateGroupInfo(bean.body), cb, type); }
    /**
     * Goes through multipart, so a File in the bean becomes a file part.
     */
    public static void updateGroupInfoHead(BaseRequestBean bean, HttpInterface cb, int type) { send(api().updateGroupInfoHead(multipart(bean)), cb, type); }
    /**
     * Also multipart, so a suggestion can carry Files next to its text.
     */
    public static void addSuggest(BaseRequestBean bean, HttpInterface cb, int type) { send(api().addSuggest(multipart(bean)), cb, type); }
    /**
     * top goes as an int argument.
     */
    public static void setGroupTop(String id, int top, HttpInterface cb, int type) { send(api().setGroupTop(id, top), cb, type); }
    public static void updateScreenNotify(BaseRequestBean bean, HttpInterface cb, int type) { send(api().updateScreenNotify(bean.body), cb, type); }
    public static void updateShowName(BaseRequestBean bean, HttpInterface cb, int type) { send(api().updateShowName(bean.body), cb, type); }
    public static void allProhibitRedPacket(String groupId, String prohibit, HttpInterface cb, int type) { send(api().allProhibitRedPacket(groupId, prohibit), cb, type); }
    public static void forbiddenUser(BaseRequestBean bean, HttpInterface cb, int type) { send(api().forbiddenUser(bean.body), cb, type); }
    public static void cancelMute(BaseRequestBean bean, HttpInterface cb, int type) { send(api().cancelMute(bean.body), cb, type); }
    public static void onekeyPacket(String groupId, HttpInterface cb, int type) { send(api().onekeyPacket(groupId), cb, type); }
    public static void queryGroupList(String name, HttpInterface cb, int type) { send(api().queryGroupList(name), cb, type); }
    public static void inviteNewUser(String groupId, String userId, String scan, String ownerId, HttpInterface cb, int type) { send(api().inviteNewUser(groupId, userId, scan, ownerId), cb, type); }

    // shopping, find, friends, help
    public static void getHomepageModulList(int activityModulType, int pageNum, int pageSize, HttpInterface cb, int type) { send(api().getHomepageModulList(activityModulType, pageNum, pageSize), cb, type); }
    public static void getShoppingTypeList(HttpInterface cb, int type) { send(api().getShoppingTypeList(), cb, type); }
    public static void getShoppingGoodList(String cateId, int typeId, int pageNum, int pageSize, HttpInterface cb, int type) { send(api().getShoppingGoodList(cateId, typeId, pageNum, pageSize), cb, type); }
    public static void getShoppingGoodOtherList(String cateId, int pageNum, int pageSize, HttpInterface cb, int type) { send(api().getShoppingGoodOtherList(cateId, pageNum, pageSize), cb, type); }
    public static void getProductDetail(int id, HttpInterface cb, int type) { send(api().getProductDetail(id), cb, type); }
    /**
     * The caller builds the whole body itself; it does not go through multipart().
     */
    public static void publishNews(RequestBody body, HttpInterface cb, int type) { send(api().publishNews(body), cb, type); }
    public static void queryFriendTodoList(HttpInterface cb, int type) { send(api().queryFriendTodoList(), cb, type); }
    /**
     * applyType is passed through as a string; its values are whatever the backend expects.
     */
    public static void handleFriendApply(String id, String applyType, HttpInterface cb, int type) { send(api().handleFriendApply(id, applyType), cb, type); }
    public static void removeFriendAddList(String id, HttpInterface cb, int type) { send(api().removeFriendAddList(id), cb, type); }
    public static void helpCenter(HttpInterface cb, int type) { send(api().helpCenter(), cb, type); }
}
