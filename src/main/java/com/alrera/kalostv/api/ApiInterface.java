/*
 * Declares the Retrofit contract for the app's backend. Every abstract method is a POST to a path
 * relative to the client's base URL, and it sends form fields, multipart parts or an empty body.
 * Each returns an RxJava Single that emits one ApiResult holding the parsed payload, or signals an
 * error. Form parameters need the FormUrlEncoded annotation beside them, and some calls add a
 * fixed version header chosen per endpoint. Several endpoints exist both as a plain path and a
 * promo_code/ path with the same parameters, and a few paths are bound twice with different
 * parameters or return types. Static helpers at the top build a parameter map that hides the
 * serialized, encrypted request data among random keys and values; they never touch the network
 * themselves.
 */
package com.alrera.kalostv.api;

import app.util2.JsonUtils2;

import com.google.gson.JsonObject;
import com.alrera.kalostv.pojo.AdDataInfoBean;
import com.alrera.kalostv.pojo.AppOpenAdConfig;
import com.alrera.kalostv.pojo.AssociateBook;
import com.alrera.kalostv.pojo.BatchUnlockDataBean;
import com.alrera.kalostv.pojo.BookLanChangeBean;
import com.alrera.kalostv.pojo.ChargeProduct;
import com.alrera.kalostv.pojo.ChartsBean;
import com.alrera.kalostv.pojo.CheckinBean;
import com.alrera.kalostv.pojo.CountrySetBean;
import com.alrera.kalostv.pojo.DescBean;
import com.alrera.kalostv.pojo.DiscoverBean;
import com.alrera.kalostv.pojo.ExchangeCodeBean;
import com.alrera.kalostv.pojo.FeedbackBean;
import com.alrera.kalostv.pojo.FilterOption;
import com.alrera.kalostv.pojo.FreeBonusBean;
import com.alrera.kalostv.pojo.GiftHistoryBean;
import com.alrera.kalostv.pojo.HomeSection;
import com.alrera.kalostv.pojo.HomeTabResult;
import com.alrera.kalostv.pojo.HotVideoBean;
import com.alrera.kalostv.pojo.JobBean;
import com.alrera.kalostv.pojo.LabelBean;
import com.alrera.kalostv.pojo.MessageBean;
import com.alrera.kalostv.pojo.MobAdConfig;
import com.alrera.kalostv.pojo.NewcomerActivityBean;
import com.alrera.kalostv.pojo.PhotoUrl;
import com.alrera.kalostv.pojo.Popup;
import com.alrera.kalostv.pojo.ProfileSetBean;
import com.alrera.kalostv.pojo.PurchaseHistoryBean;
import com.alrera.kalostv.pojo.RankTab;
import com.alrera.kalostv.pojo.RankTitleBean;
import com.alrera.kalostv.pojo.RechargeHistoryBean;
import com.alrera.kalostv.pojo.RetentionBean;
import com.alrera.kalostv.pojo.RetentionGood;
import com.alrera.kalostv.pojo.SearchBookBean;
import com.alrera.kalostv.pojo.SigninResultBean;
import com.alrera.kalostv.pojo.SplashAdBean;
import com.alrera.kalostv.pojo.StaggerRank;
import com.alrera.kalostv.pojo.SubscribeBean;
import com.alrera.kalostv.pojo.SwitchAccountBean;
import com.alrera.kalostv.pojo.TagListBean;
import com.alrera.kalostv.pojo.UnlockEpisodesBean;
import com.alrera.kalostv.pojo.User;
import com.alrera.kalostv.pojo.UserExperimentBean;
import com.alrera.kalostv.pojo.UserPaymentResult;
import com.alrera.kalostv.pojo.UserPushRecord;
import com.alrera.kalostv.pojo.UserSubscribeBean;
import com.alrera.kalostv.pojo.VipExpiredResult;
import com.alrera.kalostv.pojo.VoucherDataBean;
import com.alrera.kalostv.pojo.VoucherExpirySoonBean;
import com.alrera.kalostv.pojo.WebAttributionBean;
import com.alrera.kalostv.pojo.WebPayGuideBean;
import com.alrera.kalostv.pojo.foryou.ForYouBean;
import com.alrera.kalostv.pojo.video.BuyEpisodeBean;
import com.alrera.kalostv.pojo.video.CollectIndexBean;
import com.alrera.kalostv.pojo.video.EpisodeFavBean;
import com.alrera.kalostv.pojo.video.EpisodeInfoBean;
import com.alrera.kalostv.pojo.video.EpisodesContent;
import com.alrera.kalostv.pojo.video.LikeIndexBean;
import com.alrera.kalostv.pojo.video.VideoExpenseBean;
import com.alrera.kalostv.pojo.video.VideoHistoryBean;
import com.alrera.kalostv.pojo.video.VideoInfoBean;
import com.alrera.kalostv.pojo.video.VipRecommendVideo;
import com.alrera.kalostv.pojo.welfare.DailyBonus;
import com.alrera.kalostv.pojo.welfare.TaskCompletedBean;
import com.alrera.kalostv.pojo.welfare.WelfareClaimedData;
import com.alrera.kalostv.pojo.welfare.WelfareListData;

import network.RequestTimeout;

import io.reactivex.rxjava3.core.Single;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * Retrofit generates the implementation of this interface at runtime, but the static helpers below
 * are ordinary method calls and are never turned into requests. Each returned Single is cold: a
 * request goes out only when it is subscribed, and a new one goes out for every further
 * subscription, so subscribing twice posts twice.
 */
public interface ApiInterface {
    /**
     * Packs a string map into a map of random-looking entries. It serializes the params, encrypts
     * that text, and stores the result as the value of the second entry, with random alphanumeric
     * strings as every key and every other value. For example, if count comes out 3, ran1 5 and
     * ran2 8, the result holds three five-character keys mapped, in order, to an eight-character
     * filler, the ciphertext, and another eight-character filler.
     */
    static HashMap<String, String> generateSign(Map<String, String> params) {
        // A fresh Random is created on each call, so entry count and lengths vary from call to
        // call. The key set therefore differs on every request, even for identical params.
        Random random = new Random();
        // Insertion order is what keeps the ciphertext in second place when the map is iterated. A
        // plain HashMap would place it at an arbitrary position among the fillers.
        LinkedHashMap<String, String> hashMap = new LinkedHashMap<>();
        // The try covers both serialization and encryption. On any exception, whatever was built
        // so far is returned instead of the exception propagating.
        try {
            // The params are serialized once, before the loop, and only the entry at index 1 uses
            // the text. Filler entries never depend on the params, not even on their size.
            String paraStr = JsonUtils2.toJson2(params);
            // nextInt(3) yields 0 to 2, so count is 2 to 4. The floor of 2 guarantees that index 1
            // is reached, so the encrypted value is written on every run that throws nothing.
            int count = random.nextInt(3) + 2;
            // nextInt(5) yields 0 to 4, so every key in one call is 3 to 7 characters long. All
            // keys share this one length rather than drawing their own.
            int ran1 = random.nextInt(5) + 3;
            // nextInt(10) yields 0 to 9, so every filler value in one call is 5 to 14 characters
            // long. The encrypted value ignores this length.
            int ran2 = random.nextInt(10) + 5;
            // With count 2 the map holds one filler entry followed by the encrypted one. With
            // count 4, two more fillers follow the encrypted entry.
            for (int i = 0; i < count; i++) {
                // A new random key is drawn on each pass, including the pass that carries the
                // data. The data entry's key is no more distinctive than the others.
                String key = getRandomString(ran1);
                // A filler is drawn even for index 1 and then replaced. This keeps the loop body
                // uniform at the cost of one unused string.
                String value = getRandomString(ran2);
                // Only index 1 carries the data, so its place in iteration order, not its key, is
                // what sets it apart.
                if (i == 1) {
                    // If encryption throws here, index 1 is never stored. The map then holds only
                    // the filler from index 0.
                    value = AESCrypt.encrypt(paraStr);
                }
                // Each pass stores one entry. The loop stops early only when an exception leaves
                // it.
                hashMap.put(key, value);
            }
        } catch (Exception e) {
            // The failure is only printed; the caller receives a map that may be empty or partial,
            // with no other signal. For example, if toJson2 throws, the loop never runs and an
            // empty map comes back.
            e.printStackTrace();
        }
        // The declared type is HashMap, but the object is the LinkedHashMap built above. Copying
        // it into an unordered map would lose the second-place position of the encrypted entry.
        return hashMap;
    }

    /**
     * Applies the same scheme as generateSign to values of any type. Maps that mix numbers, flags
     * and strings can be passed without converting each value first, and the output still maps
     * String to String.
     */
    static HashMap<String, String> generateSign2(Map<String, Object> params) {
        // As in generateSign, a new Random per call makes the shape of the result differ between
        // calls with the same input.
        Random random = new Random();
        // Insertion order again places the ciphertext second among the returned entries.
        LinkedHashMap<String, String> hashMap = new LinkedHashMap<>();
        // Serialization and encryption failures are caught below, and the partial map is returned.
        try {
            // The Object values are handed to JsonUtils2.toJson2 unchanged. How numbers, booleans
            // or nested values appear in the text depends on that serializer.
            String paraStr = JsonUtils2.toJson2(params);
            // Same range as generateSign: 2 to 4 entries, so the encrypted entry at index 1 is
            // always present when nothing throws.
            int count = random.nextInt(3) + 2;
            // Keys are 3 to 7 characters long and share one length within a call.
            int ran1 = random.nextInt(5) + 3;
            // Filler values are 5 to 14 characters long and share one length within a call.
            int ran2 = random.nextInt(10) + 5;
            // Runs count times. With count 3, one filler comes before the ciphertext and one after
            // it.
            for (int i = 0; i < count; i++) {
                // Keys are random on every pass, the data entry's key included.
                String key = getRandomString(ran1);
                // The filler drawn for index 1 is discarded when the ciphertext replaces it.
                String value = getRandomString(ran2);
                // Position 1 in iteration order is the only marker of the data entry.
                if (i == 1) {
                    // An exception from encryption here leaves the map holding only the index 0
                    // entry.
                    value = AESCrypt.encrypt(paraStr);
                }
                // One entry is stored per pass unless an exception has ended the loop.
                hashMap.put(key, value);
            }
        } catch (Exception e) {
            // The error is printed and swallowed. An empty or partial map is returned just as in
            // generateSign.
            e.printStackTrace();
        }
        // The object returned is a LinkedHashMap, so insertion order holds as long as callers
        // iterate it directly.
        return hashMap;
    }

    /**
     * Returns a string of the requested length in which each character is drawn independently and
     * uniformly from 62 letters and digits. A length of 0, or any negative length, skips the loop
     * and returns an empty string.
     */
    static String getRandomString(int length) {
        // The alphabet holds 26 lowercase letters, 26 uppercase letters and 10 digits, 62
        // characters in all. That count must match the bound passed to nextInt below.
        String str = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        // Each call makes its own Random. One generateSign call may create up to eight of these,
        // for four keys and four values.
        Random random = new Random();
        // The buffer is local to the call and is converted to a String before returning.
        StringBuffer sb = new StringBuffer();
        // Each pass appends exactly one character, so the result's length equals the argument.
        for (int i = 0; i < length; i++) {
            // nextInt(62) gives 0 to 61, which are exactly the valid indices of the alphabet. If
            // the alphabet were shortened without changing this bound, charAt would throw
            // StringIndexOutOfBoundsException; if it were lengthened, the added characters would
            // never be picked.
            int number = random.nextInt(62);
            // For example, index 0 appends 'a', 26 appends 'A', 52 appends '0' and 61 appends '9'.
            sb.append(str.charAt(number));
        }
        // The result is a new String, independent of the buffer.
        return sb.toString();
    }

    //复制文本点击数据
    @FormUrlEncoded
    @POST("click_copy_writer")
    Single<ApiResult<String>> clickCopyWriter(@Field("copy_writer_id") Integer copy_writer_id);


    //获取注销账号的入口地址
    @POST("account_cancellation")
    Single<ApiResult<String>> accountCancellation();

    //口令归因
    @FormUrlEncoded
    @POST("password_attribution")
    Single<ApiResult<String>> passwordAttribution(@Field("link_id") int link_id);

    //上传口令页进入数据
    @FormUrlEncoded
    @POST("upload_password_attr_view")
    Single<ApiResult<String>> uploadPasswordAttrView(@Field("video_id") int video_id, @Field("link_id") int link_id);

    //上传支付页来源
    @FormUrlEncoded
    @POST("pay_page_source")
    Single<ApiResult<String>> recordPayPageSource(@Field("token") String token, @Field("page_source") String page_source);

    //获取匹配用户所必须的数据
    @POST("get_compare_config")
    Single<ApiResult<Map<String, Object>>> getCompareConfig();

    //获取应用站点描述
    @POST("app_site_desc")
    Single<ApiResult<List<DescBean>>> getAppSiteDesc();

    //web登录账号
    @FormUrlEncoded
    @POST("third_login")
    Single<ApiResult<String>> thirdLogin(@FieldMap Map<String, Object> params, @Field("login_type") int type);

    //web用户切换账号，将旧用户切换到新用户
    @FormUrlEncoded
    @POST("web_user_switching")
    Single<ApiResult<String>> websiteUserSwitching(@Field("website_user_id") String website_user_id, @Field("user_id") String user_id);

    //web获取账号
    @FormUrlEncoded
    @POST("get_web_account")
    Single<ApiResult<SwitchAccountBean>> getWebsiteAccount(@Field("code") String code);

    //未读消息
    @POST("inbox_unread")
    Single<ApiResult<UserPushRecord>> userPushRecord();

    //推送点击上报
    @FormUrlEncoded
    @POST("push_click")
    Single<ApiResult<String>> notificationClick(@FieldMap Map<String, String> params);


    /**
     * Login takes no form fields, so there is no FormUrlEncoded annotation. Retrofit sends this
     * POST with an empty body, and the String payload comes back inside ApiResult.
     */
    @POST("login")
    Single<ApiResult<String>> guestLogin();

    //上传活跃数据
    @FormUrlEncoded
    @POST("user_active_log")
    Single<ApiResult<String>> activeTime(@Field("startTimestamp") long startTimestamp, @Field("time") long time);

    //搜索推荐标签
    @POST("get_recommend_tag")
    Single<ApiResult<List<TagListBean>>> getRecommendTag();

    /**
     * The results use the same DiscoverBean element type as start_recommend, get_video_list and
     * tag_search, so one model serves all these lists. There are no paging fields, so every call
     * asks for the same unpaged list.
     */
    @POST("get_search_recommend_video")
    Single<ApiResult<List<DiscoverBean>>> getSearchRecommendVideo();

    //获取红包列表
    @FormUrlEncoded
    @POST("red_envelope_list")
    Single<ApiResult<VoucherDataBean>> voucherList(@Field("page_index") int page_index, @Field("type") int type);

    /**
     * Unlike voucherList, this takes no page or type and returns one VoucherExpirySoonBean rather
     * than a paged bean.
     */
    @POST("red_envelope_expiry_reminder")
    Single<ApiResult<VoucherExpirySoonBean>> redEnvelopeExpiryReminder();

    //检查书籍语言
    @FormUrlEncoded
    @POST("check_book_language")
    Single<ApiResult<BookLanChangeBean>> checkBookLanguage(@Field("book_id") int book_id);

    //首页活动
    @POST("popup_list")
    Single<ApiResult<List<NewcomerActivityBean>>> newcomerSpecialsV2();

    //上传分享视频
    @FormUrlEncoded
    @POST("middle/submit")
    Single<ApiResult<String>> uploadShareVideo(@Field("video_id") int video_id, @Field("type") int type);

    //获取积分任务完成情况
    @POST("specified_task_completed")
    Single<ApiResult<TaskCompletedBean>> getSpecifiedTaskCompleted();

    //个人收藏
    @FormUrlEncoded
    @Headers({"version:1.2.6"})
    @POST("my_video_shelf")
    Single<ApiResult<List<EpisodeFavBean>>> myFavVideo(@Field("page_index") Integer page_index, @Field("page_size") Integer page_size);

    //个人收藏
    @FormUrlEncoded
    @Headers({"version:1.2.3"})
    @POST("promo_code/my_video_shelf")
    Single<ApiResult<List<EpisodeFavBean>>> liteMyFavVideo(@Field("page_index") Integer page_index, @Field("page_size") Integer page_size);

    //冷启获取的视频
    @POST("start_recommend")
    Single<ApiResult<List<DiscoverBean>>> getStartRecommend();

    //上传广告信息
    @FormUrlEncoded
    @POST("upload_ad_info")
    Single<ApiResult<String>> uploadSingleAdInfo(@FieldMap Map<String, Object> params);

    //上传用户归因信息
    @FormUrlEncoded
    @POST("upload_user_attr_info")
    Single<ApiResult<String>> uploadUserAttrInfo(@FieldMap Map<String, Object> params);

    //上传观看时长
    @FormUrlEncoded
    @POST("upload_view_time")
    Single<ApiResult<String>> uploadViewTime(@Field("video_id") int video_id, @Field("episodes_id") int episodes_id,
                                             @Field("time") long time, @Field("type") String type,
                                             @Field("origin_id") int origin_id, @Field("is_task") int is_task, @Field("current_time") int current_time);

    /**
     * The video id is a boxed Integer. Retrofit leaves out a Field whose value is null, so passing
     * null sends only type. The result type CollectIndexBean is shared with del_video_shelf, which
     * takes its ids as a single String field.
     */
    @FormUrlEncoded
    @POST("add_video_shelf")
    Single<ApiResult<CollectIndexBean>> addVideoShelf(@Field("video_id") Integer videoId, @Field("type") String type);

    //收藏折扣视频
    @POST("add_video_shelf_discount")
    Single<ApiResult<EpisodeFavBean>> getDiscountVideo();

    //取消收藏
    @FormUrlEncoded
    @POST("del_video_shelf")
    Single<ApiResult<CollectIndexBean>> delFanVideo(@Field("video_ids") String video_ids);

    //取消历史记录
    @FormUrlEncoded
    @POST("del_view_history")
    Single<ApiResult<String>> delHistoryVideo(@Field("video_ids") String video_ids);

    //删除firebase关联
    @POST("del_firebase_rel")
    Single<ApiResult<String>> delFirebaseRel();

    //获取会员过期标签
    @FormUrlEncoded
    @POST("vip_expired_value")
    Single<ApiResult<VipExpiredResult>> getExpiredVipData(@Field("video_id") int video_id);


    //获取用户信息
    @POST("get_user_info")
    Single<ApiResult<User>> getUserInfo();

    //点赞视频剧集
    @FormUrlEncoded
    @POST("star_video_episode")
    Single<ApiResult<LikeIndexBean>> likeEpisode(@Field("video_id") Integer video_id, @Field("episode_id") Integer episode_id, @Field("is_cancel") Integer is_cancel);

    //反馈
    @POST("feedback_question")
    @Multipart
    Single<ApiResult<String>> feedback(@PartMap Map<String, RequestBody> params, @Part List<MultipartBody.Part> file);

    //我的反馈列表
    @FormUrlEncoded
    @POST("feedback_list")
    Single<ApiResult<List<FeedbackBean>>> feedbackList(@Field("page_index") int page_index);

    //获取赠金
    @POST("daily_bonus")
    Single<ApiResult<DailyBonus>> getTotalDailyBonus();

    //获取每日签到签到数据
    @Headers({"version:1.2.6"})
    @POST("index_sign")
    Single<ApiResult<CheckinBean>> getCheckinInfo();


    //签到
    @Headers({"version:1.2.6"})
    @POST("check_in")
    Single<ApiResult<SigninResultBean>> checkin();

    //获取国家列表
    @POST("get_country_list")
    Single<ApiResult<List<CountrySetBean>>> getCountryList();

    //获取职业列表
    @POST("get_job_list")
    Single<ApiResult<List<JobBean>>> getJobList();

    //获取用户资料
    @POST("get_user_detail")
    Single<ApiResult<ProfileSetBean>> getProfileSetList();

    //设置核心资料
    @FormUrlEncoded
    @POST("set_user_detail")
    Single<ApiResult<String>> setUserDetail(@Field("nickname") String nickname, @Field("avatar") String avatar,
                                            @Field("country_code") int country_code, @Field("job") int job,
                                            @Field("birthday") String birthday);

    //查询订单状态
    @FormUrlEncoded
    @POST("antom_order_verify")
    @RequestTimeout(timeout = 10)
    Single<ApiResult<String>> checkOrderStatus(@Field("order_num") String order_num);


    //发送邮箱验证码
    @FormUrlEncoded
    @POST("send_code")
    Single<ApiResult<String>> sendEmailCode(@Field("email") String email);

    //绑定邮箱
    @FormUrlEncoded
    @POST("check_code")
    Single<ApiResult<String>> bindEmail(@Field("email") String email, @Field("code") String code);

    //首页签到提醒
    @FormUrlEncoded
    @Headers({"version:1.2.8"})
    @POST("remind_home_sign")
    Single<ApiResult<String>> remindHomeSign(@Field("type") int type);

    /**
     * Carries the same version 1.2.8 header as remind_home_sign and cancel_home_sign. It sends no
     * fields, so it has no FormUrlEncoded annotation, and Retrofit posts an empty body.
     */
    @Headers({"version:1.2.8"})
    @POST("home_sign")
    Single<ApiResult<String>> homeSign();

    //取消首页签到
    @Headers({"version:1.2.8"})
    @POST("cancel_home_sign")
    Single<ApiResult<String>> cancelHomeSign();

    //排行榜tab
    @POST("rank_tab")
    Single<ApiResult<List<RankTab>>> getRankTab();

    //消息触达上报
    @FormUrlEncoded
    @POST("inbox_reach")
    Single<ApiResult<String>> inboxReach(@Field("id") String id);

    //消息已读
    @FormUrlEncoded
    @POST("inbox_read")
    Single<ApiResult<String>> readMessage(@Field("id") String id, @Field("type") int type);

    //上传用户头像
    @Multipart
    @POST("upload_user_avatar")
    Single<ApiResult<PhotoUrl>> setUserPhoto(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part file);

    //获取观看历史
    @FormUrlEncoded
    @POST("get_view_history")
    Single<ApiResult<List<VideoHistoryBean>>> getVideoHistory(@Field("page_index") Integer page_index, @Field("page_size") Integer page_size,
                                                              @Field("tab") int tab);

    //获取观看历史
    @FormUrlEncoded
    @POST("promo_code/get_view_history")
    Single<ApiResult<List<VideoHistoryBean>>> liteGetVideoHistory(@Field("page_index") Integer page_index, @Field("page_size") Integer page_size);


    //获取消息
    @FormUrlEncoded
    @POST("inbox_record")
    Single<ApiResult<List<MessageBean>>> getMesssage(@Field("nav_type") int nav_type, @Field("page") int page_index, @Field("page_size") int page_size);

    //获取分类标签
    @POST("get_tag_list")
    Single<ApiResult<List<FilterOption>>> getCategoriesTab();

    //首页推荐
    @Headers({"version:1.2.3"})
    @POST("home_recommend")
    @FormUrlEncoded
    Single<ApiResult<List<HomeSection>>> getHomeData2(@Field("tab_id") int tab_id);

    //首页推荐
    @Headers({"version:1.2.3"})
    @POST("promo_code/home_recommend")
    @FormUrlEncoded
    Single<ApiResult<List<HomeSection>>> liteGetHomeData2(@Field("tab_id") int tab_id);

    //获取For You视频
    @Headers({"version:1.2.8"})
    @POST("get_foryou_video")
    Single<ApiResult<ForYouBean>> getForYouList();

    //首页tab
    @Headers({"version:1.2.6"})
    @POST("home_tab")
    Single<ApiResult<HomeTabResult>> getHomeTabs();

    //弹窗
    @Headers({"version:1.1.7"})
    @POST("popup")
    Single<ApiResult<List<Popup>>> getPopup();

    //情人节蒙层展示
    @FormUrlEncoded
    @POST("popup")
    Single<ApiResult<Popup>> getPopupValentine(@Field("is_float") Integer is_float);

    //弹窗结果反馈
    @Headers({"version:1.1.7"})
    @POST("recharge_retention_report")
    @FormUrlEncoded
    Single<ApiResult<String>> popupShow(@Field("type") int type);

    //获取活动配置及充值挽留数据
    @Headers({"version:1.2.2"})
    @POST("recharge_retention")
    Single<ApiResult<RetentionBean>> rechargeRetention1();

    //挽留推荐视频
    @POST("retention_recommend")
    Single<ApiResult<List<VipRecommendVideo>>> getVipRecommendVideo();

    //首页用户自定义标签列表
    @Headers({"version:1.1.9"})
    @POST("get_custom_tag")
    Single<ApiResult<List<LabelBean>>> getCustomTag();

    //首页tab
    @Headers({"version:1.1.9"})
    @POST("promo_code/home_tab")
    Single<ApiResult<HomeTabResult>> liteGetHomeTabs();

    //获取数据
    @FormUrlEncoded
    @Headers({"version:1.2.7"})
    @POST("get_rank")
    Single<ApiResult<List<HotVideoBean>>> getHotList(@Field("tab_id") int tab_id);

    //获取数据
    @FormUrlEncoded
    @POST("get_video_list")
    Single<ApiResult<List<DiscoverBean>>> getVideoList(@Field("page_size") int page_size, @Field("page_index") int page_index, @Field("sex_type") int sex_type,
                                                       @Field("category") int category, @Field("is_dubbed") int is_dubbed, @Field("tag_id") int tag_id, @Field("order") int order);

    //获取排行榜类型
    @POST("book_rank_types")
    Single<ApiResult<List<RankTitleBean>>> getRankTitle();

    //获取视频信息
    @FormUrlEncoded
    @POST("get_video_info")
    Single<ApiResult<VideoInfoBean>> getVideoInfo(@Field("video_id") int video_id);

    //获取剧数据
    @FormUrlEncoded
    @POST("get_episodes_list")
    Single<ApiResult<List<EpisodeInfoBean>>> getEpisodesList(@Field("video_id") Integer video_id);

    //排行榜列表
    @FormUrlEncoded
    @POST("book_rank_list")
    Single<ApiResult<List<ChartsBean>>> getCharts(@Field("sex_type") int sex_type);

    //公告点击
    @FormUrlEncoded
    @POST("notice_click")
    Single<ApiResult<String>> clickNotice(@Field("notice_id") int notice_id, @Field("type") int type, @Field("book_id") int book_id);

    //点击书籍
    @FormUrlEncoded
    @POST("click_book")
    Single<ApiResult<String>> clickBook(@Field("book_id") int book_id, @Field("type") int type);


    /**
     * page_index and page_size are boxed Integers, so a null for either drops that field from the
     * form while recommend_id, a primitive int, is always sent. The promo_code/ variant below
     * takes the same three parameters and header.
     */
    @FormUrlEncoded
    @Headers({"version:1.2.3"})
    @POST("home_recommend_more")
    Single<ApiResult<List<DiscoverBean>>> getModuleRecommend(@Field("recommend_id") int recommend_id, @Field("page_index") Integer page_index, @Field("page_size") Integer page_size);

    //首页推荐更多
    @FormUrlEncoded
    @POST("home_recommend_all")
    Single<ApiResult<List<DiscoverBean>>> getHomeMore(@Field("recommend_id") int recommend_id, @Field("page_index") int page_index,
                                                      @Field("page_size") int page_size, @Field("is_module") int is_module,
                                                      @Field("tab_id") Integer tab_id);


    /**
     * Identical in parameters, header and result to getModuleRecommend, but the path starts with
     * promo_code/. Because the path has no leading slash, Retrofit resolves it beneath the base
     * URL's own path instead of replacing that path.
     */
    @Headers({"version:1.2.3"})
    @FormUrlEncoded
    @POST("promo_code/home_recommend_more")
    Single<ApiResult<List<DiscoverBean>>> liteGetModuleRecommend(@Field("recommend_id") int recommend_id, @Field("page_index") Integer page_index, @Field("page_size") Integer page_size);

    //获取推荐视频
    @FormUrlEncoded
    @Headers({"version:1.2.3"})
    @POST("get_recommend_video")
    Single<ApiResult<List<DiscoverBean>>> getRecommendVideo(@Field("module_id") int module_id);

    //获取推荐视频
    @FormUrlEncoded
    @Headers({"version:1.2.3"})
    @POST("get_recommend_video")
    Single<ApiResult<List<DiscoverBean>>> getRecommendVideo(@Field("module_id") int module_id, @Field("video_id") int video_id);

    //点击广告
    @FormUrlEncoded
    @POST("advertisement_click")
    Single<ApiResult<String>> clickAd(@Field("adv_id") int adv_id);


    //获取开屏广告列表
    @Headers({"version:1.0.9"})
    @POST("advertisement_all_url")
    Single<ApiResult<List<SplashAdBean>>> getSplashAds();

    //搜索
    @FormUrlEncoded
    @Headers({"version:1.2.3"})
    @POST("search")
    Single<ApiResult<List<SearchBookBean>>> searchUpdate(@Field("keywords") String reference, @Field("page_index") int pageIndex,
                                                         @Field("page_size") int pageSize);

    //搜索补齐
    @FormUrlEncoded
    @POST("associate_search")
    Single<ApiResult<List<AssociateBook>>> searchAssociate(@Field("keywords") String reference);


    //获取广告
    @Headers({"version:1.0.8"})
    @POST("advertisement_get")
    Single<ApiResult<SplashAdBean>> getAd();

    //获取签到看广告奖励
    @POST("get_sign_watch_reward")
    Single<ApiResult<String>> getSignWatchReward();

    //获取看广告奖励
    @FormUrlEncoded
    @POST("get_watch_reward")
    Single<ApiResult<JsonObject>> getAdReward(@Field("site") int site, @Field("type") int type);

    //获取实验配置
    @Headers({"version:1.1.0"})
    @POST("get_experiment_config")
    Single<ApiResult<String>> getExperimentConfig();

    //获取实验配置
    @FormUrlEncoded
    @Headers({"version:1.1.0"})
    @POST("get_experiment_config")
    Single<ApiResult<UserExperimentBean>> getExperimentConfigByKey(@Field("ab_test_key") String key);

    //设置用户实验分组
    @FormUrlEncoded
    @POST("set_user_experiment_group")
    Single<ApiResult<String>> setUserExperimentGroup(@Field("param") JSONObject paramsValue);


    //获取剧视频内容
    @FormUrlEncoded
    @Headers({"version:1.1.5"})
    @POST("get_episodes_content")
    Single<ApiResult<EpisodesContent>> getEpisodesContent(@Field("video_id") int video_id, @Field("episodes_id") int episodes_id, @Field("update_records") int update_records);

    //获取剧集播放地址
    @FormUrlEncoded
    @Headers({"version:1.2.8"})
    @POST("get_episodes_url")
    Single<ApiResult<EpisodesContent>> getEpisodesUrl(@Field("video_id") int video_id, @Field("episodes_ids") int episodes_ids);

    //打点数据
    @FormUrlEncoded
    @POST("upload_end_view")
    Single<ApiResult<String>> userEndTime(@Field("video_id") int video_id, @Field("episodes_id") int episodes_id, @Field("type") String type);

    //获取付费墙档位
    @FormUrlEncoded
    @Headers({"version:1.2.0"})
    @POST("paywall_gear")
    Single<ApiResult<ChargeProduct>> getPaywallGear(@Field("video_id") int video_id);

    //获取充值配置复制
    @FormUrlEncoded
    @Headers({"version:1.1.0"})
    @POST("recharge_template_gear")
    Single<ApiResult<ChargeProduct>> getProductList1(@Field("from") String from);

    //创建订单
    @Headers({"version:1.2.4"})
    @FormUrlEncoded
    @POST("recharge_template_create_order")
    Single<ApiResult<String>> createOrder(@Field("video_id") int video_id, @Field("episodes_id") int episodes_id,
                                          @Field("real_price") float real_price, @Field("currency") String currency,
                                          @Field("recharge_template_id") int recharge_template_id,
                                          @Field("recharge_gear_id") int recharge_gear_id,
                                          @Field("retention_type") Integer retention_type,
                                          @Field("is_paywall") Integer is_paywall,
                                          @Field("pay_type") Integer pay_type,
                                          @Field("offer_type") Integer offer_type,
                                          @FieldMap Map<String, String> params);

    //谷歌单次支付查询
    @FormUrlEncoded
    @POST("google_pay_check_order")
    Single<ApiResult<String>> checkBill(@Field("product_id") String product_id, @Field("purchase_token") String purchase_token,
                                        @Field("book_id") String book_id, @Field("order_id") String order_id,
                                        @Field("order_num") String order_num);

    /**
     * Only one form field, order_ids, is sent as a single String. Joining several ids into that
     * one value is up to the caller.
     */
    @FormUrlEncoded
    @POST("google_pay_consumer_order")
    Single<ApiResult<String>> consumeOrderCallback(@Field("order_ids") String order_ids);

    //恢复订单
    @POST("paypal_replay")
    Single<ApiResult<String>> restoreOrders();


    //创建订单
    @FormUrlEncoded
    @POST("recharge_template_create_order")
    Single<ApiResult<String>> createOrder(@FieldMap Map<String, Object> params);


    //获取解锁状态
    @FormUrlEncoded
    @Headers({"version:1.1.5"})
    @POST("unlock_episodes")
    Single<ApiResult<UnlockEpisodesBean>> getUnlockEpisodes(@Field("video_id") int video_id,
                                                            @Field("episodes_id") int episodes_id,
                                                            @Field("adv_id") String adv_id,
                                                            @Field("site") int site,
                                                            @Field("channel") int channel,
                                                            @Field("is_retrieve") int is_retrieve);

    //免费解锁剧集
    @FormUrlEncoded
    @POST("free_unlock_episodes")
    Single<ApiResult<String>> getFreeUnlockEpisodes(@Field("video_id") int video_id,
                                                    @Field("episodes_id") int episodes_id,
                                                    @Field("adv_id") String adv_id,
                                                    @Field("site") int site,
                                                    @Field("channel") int channel,
                                                    @Field("is_iaa_video") int is_iaa_video);

    //获取剧媒体库
    @FormUrlEncoded
    @POST("get_material_content")
    Single<ApiResult<EpisodesContent>> getMaterialContent(@Field("video_id") int video_id);

    //获取充值记录
    @POST("my_orders")
    @FormUrlEncoded
    Single<ApiResult<List<RechargeHistoryBean>>> topupHistory(@Field("page_index") int page_index);

    //获取消费记录
    @FormUrlEncoded
    @POST("my_expense")
    Single<ApiResult<List<PurchaseHistoryBean>>> purchaseHistory(@Field("page_index") int page_index);

    //获取视频消费记录
    @FormUrlEncoded
    @POST("my_expenses")
    Single<ApiResult<List<VideoExpenseBean>>> getVideoExpense(@Field("page_index") Integer page_index, @Field("page_size") Integer page_size);

    //上传当前设备的语言种类
    @FormUrlEncoded
    @POST("set_user_language")
    Single<ApiResult<String>> setUserLanguage(@Field("language") String language);


    //上传系统设置数据
    @FormUrlEncoded
    @POST("upload_mobile_param")
    Single<ApiResult<String>> uploadMobileParam(@Field("device_timezone") String device_timezone,
                                                @Field("timezone_abbreviation") String timezone_abbreviation,
                                                @Field("carrier") String carrier,
                                                @Field("screen_width") String screen_width,
                                                @Field("screen_height") String screen_height,
                                                @Field("screen_density") String screen_density,
                                                @Field("cpu_cores") String cpu_cores,
                                                @Field("ram") String ram,
                                                @Field("rom") String rom);


    //获取一键解锁
    @FormUrlEncoded
    @POST("bulk_unlock_price")
    Single<ApiResult<BatchUnlockDataBean>> getBatchUnlockList(@Field("video_id") int video_id);

    //设置用户标签
    @FormUrlEncoded
    @Headers({"version:1.1.9"})
    @POST("set_user_tag")
    Single<ApiResult<String>> setUserTag(@Field("tag_ids") String tag_ids);

    //上报广告信息
    @FormUrlEncoded
    @POST("user_adv_report")
    Single<ApiResult<String>> uploadAdInfo(@Field("report_info") String report_info);

    //注册推送token
    @FormUrlEncoded
    @POST("update_firebase_code")
    Single<ApiResult<String>> reigisterPush(@Field("firebase_code") String firebase_code);

    //上报进入播放器
    @FormUrlEncoded
    @POST("upload_enter_player")
    Single<ApiResult<String>> uploadEnterPlayer(@Field("type") String type);

    //获取广告上报配置
    @POST("adv_report_config")
    Single<ApiResult<MobAdConfig>> getMobConfig();

    //获取订阅配置信息
    @Headers({"version:1.3.0"})
    @POST("subscribe_gear")
    @FormUrlEncoded
    Single<ApiResult<SubscribeBean>> getSubscribeGear(@Field("is_show_vip") int is_show_vip);

    //查询是否添加快捷方式
    @POST("has_link_bonus")
    Single<ApiResult<FreeBonusBean>> hasLinkBonus();

    //领取快捷赠金
    @POST("get_link_bonus")
    Single<ApiResult<String>> getLinkBonus();

    //标签搜索数据
    @FormUrlEncoded
    @POST("tag_search")
    Single<ApiResult<List<DiscoverBean>>> getTagSearch(@Field("tag_id") int tag_id, @Field("page_index") int page_index, @Field("page_size") int page_size);

    //获取用户订阅
    @POST("get_user_subscribe")
    Single<ApiResult<UserSubscribeBean>> getUserSubscribe();


    //取消订阅
    @FormUrlEncoded
    @POST("cancel_subscribe")
    Single<ApiResult<String>> cancelThirdSubscription(@Field("user_subscribe_id") String user_subscribe_id);

    //领取每日订阅奖励
    @POST("get_daily_subscribe_bonus")
    Single<ApiResult<String>> getGiftBonus();

    //好评弹窗上报
    @POST("positive_popup")
    Single<ApiResult<String>> addPositivePopup();

    //广告挽留上报
    @POST("adv_retention_report")
    Single<ApiResult<String>> advRetentionReport();

    //福利提醒
    @POST("welfare_remind")
    Single<ApiResult<WelfareClaimedData>> getClaimedData();

    //上传paywall展示数据
    @POST("paywall_gear_show")
    Single<ApiResult<String>> uploadPaywallGearShow();

    //广告解锁次数用尽提醒
    @Headers({"version:1.2.7"})
    @POST("adv_unlock_limit_retention")
    Single<ApiResult<List<RetentionGood>>> getAdUsedUpReminderData();


    //获取广告填充配置(发行需求)
    @Headers({"version:1.2.9"})
    @POST("load_ad_filtering")
    Single<ApiResult<AppOpenAdConfig>> loadAdFiltering();

    //获取广告信息回调
    @POST("get_adv_info_callback")
    Single<ApiResult<AdDataInfoBean>> getAdvInfoCallback();

    //绑定像素码
    @FormUrlEncoded
    @POST("bind_pixel_code")
    Single<ApiResult<String>> bindPixelCode(@Field("nonce") String nonce, @Field("fbc") String fbc, @Field("fbp") String fbp);

    //兑换码
    @FormUrlEncoded
    @POST("redeem_code")
    Single<ApiResult<ExchangeCodeBean>> redeemCode(@Field("code") String code);

    //获取奖励记录
    @FormUrlEncoded
    @POST("reward_log")
    Single<ApiResult<List<GiftHistoryBean>>> giftHistory(@Field("page_index") int page_index);

    //上传展示的弹框
    @FormUrlEncoded
    @POST("upload_subscribe_display")
    Single<ApiResult<String>> uploadSubscribeDisplay(@Field("current_page") String current_page, @Field("type") int type);

    //评分弹窗点击上报
    @FormUrlEncoded
    @POST("popup_click_upload")
    Single<ApiResult<String>> ratingPopupUpload(@Field("action") int action);

    //谷歌订阅查询
    @FormUrlEncoded
    @POST("google_subscribe_check")
    Single<ApiResult<String>> checkBillSubs(@Field("purchase_token") String purchase_token,
                                            @Field("order_id") String order_id,
                                            @Field("order_num") String order_num);

    //推送消息开关
    @POST("report_notify_switch")
    @FormUrlEncoded
    Single<ApiResult<String>> reportNotifySwitch(@Field("switch_status") int switch_status);

    //订阅预告上报
    @POST("subscribe_herald")
    @FormUrlEncoded
    Single<ApiResult<String>> reportSubscribe(@Field("herald_id") int herald_id, @Field("type") int type);

    //滚轴推荐
    @POST("infinite_flow_rank")
    Single<ApiResult<StaggerRank>> getStaggerRankVideos();


    //网页支付引导
    @Headers({"version:1.2.0"})
    @POST("web_pay_guide")
    Single<ApiResult<WebPayGuideBean>> webPayGuide();

    //设置自动购买
    @FormUrlEncoded
    @POST("auto_buy_video")
    Single<ApiResult<String>> autoBuyEpisodes(@Field("is_auto") Integer is_auto);


    //购买剧集
    @FormUrlEncoded
    @POST("buy_episodes")
    Single<ApiResult<BuyEpisodeBean>> buyEpisodes(@Field("video_id") int video_id, @Field("episodes_id") int episodes_id);


    //批量解锁
    @FormUrlEncoded
    @POST("bulk_unlock")
    Single<ApiResult<BuyEpisodeBean>> batchUnlock(@Field("video_id") int video_id, @Field("step_discount_id") int step_discount_id);

    //链接归因
    @Headers({"version:1.2.4"})
    @FormUrlEncoded
    @POST("get_link_attribution")
    Single<ApiResult<WebAttributionBean>> weblinkAttribution(@Field("af_ondeeplink") String af_ondeeplink,
                                                             @Field("af_conversion") String af_conversion,
                                                             @Field("facebook_dp") String facebook_dp,
                                                             @Field("open_url") String open_url,
                                                             @Field("paste_board") String paste_board,
                                                             @Field("new_install") int new_install,
                                                             @Field("gp_referrer") String gp_referrer);

    //热启动归因检查
    @POST("hot_start_attribution")
    Single<ApiResult<WebAttributionBean>> warmBootAttributionCheck();

    //用户支付类型
    @Headers({"version:1.2.7"})
    @POST("get_user_payment_type")
    Single<ApiResult<UserPaymentResult>> getUserPaymentType();

    //福利列表
    @Headers({"version:1.2.6"})
    @POST("welfare_list")
    @FormUrlEncoded
    Single<ApiResult<WelfareListData>> getWelfareList(@Field("task_ad_bouns_type") int type);

    //领取福利
    @FormUrlEncoded
    @POST("receive_welfare")
    Single<ApiResult<String>> receiveWelfare(@Field("user_welfare_id") String user_welfare_id, @Field("task_ad_bouns_type") int task_ad_bouns_type);

    //完成福利任务
    @FormUrlEncoded
    @POST("accomplish_welfare")
    Single<ApiResult<String>> getAccomplishWelfare(@Field("welfare_id") int welfare_id, @Field("target") String target, @Field("is_extra_reward") int is_extra_reward);

    //充值提醒领取
    @FormUrlEncoded
    @POST("receive_daily_reward")
    Single<ApiResult<String>> receiveRechargeWelfare(@Field("welfare_id") String welfare_id);


}
