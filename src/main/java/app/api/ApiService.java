/*
 * Declares the app's HTTP endpoints as a Retrofit interface of suspend-style methods. Each method
 * takes a Continuation as its last parameter and returns Object, and it maps to one relative path
 * resolved against the base URL of the Retrofit instance that implements it; the reply body is
 * converted to the type named in that Continuation. Methods marked FormUrlEncoded send their Field
 * parameters as a form body, while the GET methods here send nothing beyond the path. The nested
 * DefaultImpls holds static bridges that fill in defaults for chosen parameters, read from
 * UserSession, AppUtils, DeviceUtils or the app holder at call time, and then call the matching
 * interface method on the ApiService passed to them.
 */
package app.api;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.dorravel.tumi.database.model.UserInfo;

import app.base.TumiAppHolder;
import app.model.Baddie;
import app.model.CallRecord;
import app.model.CallRequest;
import app.model.FirstMessage;
import app.model.JoinCall;
import app.model.LocationModel;
import app.model.Match;
import app.model.MatchIndex;
import app.model.MatchRecord;
import app.model.RtcCredentials;
import app.model.MessageCount;
import app.model.CallerInfo;
import app.model.PayVerify;
import app.model.ChatState;
import app.model.RcToken;
import app.model.Club;
import app.model.Recharge;
import app.model.ClubClassify;
import app.model.RefreshTokenResult;
import app.model.ClubSetting;
import app.model.Count;
import app.model.SendGift;
import app.model.DayAward;
import app.model.TaskRecord;
import app.model.ExitCall;
import app.model.TransactionRecord;
import app.model.ExitMatch;
import app.model.Translate;
import app.model.UserWallet;
import app.model.VerifyStatus;
import app.model.Follow;
import app.model.Friend;
import app.model.VideoItem;
import app.model.FriendRequest;
import app.model.WeekVip;
import app.model.Gift;
import app.session.User;
import app.session.UserSession;

import kotlin.Unit;

import okhttp3.RequestBody;

import io.rong.imlib.R;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * No method here holds state, so the interface can be shared by every caller. Several endpoints
 * take the current user's id as a field; the bridges in DefaultImpls read it from UserSession on
 * each call, so a new login is picked up on the next request without rebuilding anything.
 */
public interface ApiService {

    /**
     * The old password goes out under the form key password, not oldPassword. Renaming the Java
     * parameter changes nothing on the wire, but editing the Field string changes the request the
     * server receives.
     */
    @FormUrlEncoded
    @POST("login/password")
    Object changePassword(@Field("password") String oldPassword,
                          @Field("newPassword") String newPassword,
                          Continuation<? super User> continuation);

    /**
     * Posts to the same login/session path as pwdLogin, updatePassword and otherUserLogin. The
     * four differ in the fields they carry and in the actType default their bridges supply: a
     * here, b, c and d for the others.
     */
    @FormUrlEncoded
    @POST("login/session")
    Object addUser(@Field("account") String account,
                   @Field("password") String password,
                   @Field("code") String code,
                   @Field("actType") String actType,
                   @Field("type") String type,
                   @Field("macAddress") String macAddress,
                   Continuation<? super User> continuation);

    /**
     * Same path as addUser but with no code field. Through its bridge, actType defaults to b, type
     * defaults to tel and macAddress defaults to the DeviceUtils device id.
     */
    @FormUrlEncoded
    @POST("login/session")
    Object pwdLogin(@Field("account") String account,
                    @Field("password") String password,
                    @Field("actType") String actType,
                    @Field("type") String type,
                    @Field("macAddress") String macAddress,
                    Continuation<? super User> continuation);

    /**
     * Carries the account, the new password and a code, rather than the old password that
     * changePassword sends. Its bridge defaults actType to c, type to tel and macAddress to the
     * device id.
     */
    @FormUrlEncoded
    @POST("login/session")
    Object updatePassword(@Field("account") String account,
                          @Field("newPassword") String newPassword,
                          @Field("code") String code,
                          @Field("actType") String actType,
                          @Field("type") String type,
                          @Field("macAddress") String macAddress,
                          Continuation<? super User> continuation);

    /**
     * The token parameter is sent under the account key. Here type comes before actType, the
     * reverse of the other login methods, so in its bridge actType is bit 4 (0x10) and macAddress
     * is bit 5 (0x20).
     */
    @FormUrlEncoded
    @POST("login/session")
    Object otherUserLogin(@Field("account") String token,
                          @Field("nickName") String nickName,
                          @Field("userHeader") String userHeader,
                          @Field("type") String type,
                          @Field("actType") String actType,
                          @Field("macAddress") String macAddress,
                          Continuation<? super User> continuation);

    /**
     * Sends its code under the key authCode, not code as the login calls do. No bridge exists for
     * it, so the caller always supplies actType.
     */
    @FormUrlEncoded
    @POST("login/bindTel")
    Object bindTel(@Field("authCode") String authCode,
                   @Field("userTel") String userTel,
                   @Field("actType") String actType,
                   Continuation<? super User> continuation);

    /**
     * A Unit result means the body is not mapped to a model; a failed HTTP status reaches the
     * caller as an exception thrown from the suspended call.
     */
    @FormUrlEncoded
    @POST("login/code")
    Object getLoginCode(@Field("account") String account,
                        @Field("actType") String actType,
                        Continuation<? super Unit> continuation);

    /**
     * No field names an account, so the request carries nothing from this interface beyond the
     * path.
     */
    @GET("login/delete")
    Object deleteAccount(Continuation<? super Unit> continuation);

    /**
     * Also a bare GET; with a Unit result, the caller sees only completion or an exception.
     */
    @GET("login/loginOut")
    Object logout(Continuation<? super Unit> continuation);

    /**
     * Sends a single user id and converts the reply to ChatState.
     */
    @FormUrlEncoded
    @POST("rongCloud/imStart")
    Object startIm(@Field("userId") String userId,
                   Continuation<? super ChatState> continuation);

    /**
     * The reply is converted to RcToken. The bridge fills userId from UserSession.getUserId() when
     * bit 0 of its mask is set.
     */
    @FormUrlEncoded
    @POST("rongCloud/getToken")
    Object getIMCloudToken(@Field("userId") String userId,
                           Continuation<? super RcToken> continuation);

    /**
     * Sends one user id and maps the reply to FirstMessage.
     */
    @FormUrlEncoded
    @POST("rongCloud/firstSendIm")
    Object sendFirstIm(@Field("userId") String userId,
                       Continuation<? super FirstMessage> continuation);

    /**
     * The int parameter named code is sent under the form key reason as its decimal text; for
     * example, 3 goes out as reason=3.
     */
    @FormUrlEncoded
    @POST("call/cancel")
    Object cancelCall(@Field("channelName") String channelName,
                      @Field("reason") int code,
                      Continuation<? super Unit> continuation);

    /**
     * Here too the int code is sent under reason, and callSeconds goes as an integer count.
     * Parameter order is userId, channelName, callSeconds, showFace, code, so userId is bit 0 in
     * the bridge, and it is the only one the bridge defaults.
     */
    @FormUrlEncoded
    @POST("call/exit")
    Object exitCall(@Field("userId") String userId,
                    @Field("channelName") String channelName,
                    @Field("callSeconds") int callSeconds,
                    @Field("showFace") String showFace,
                    @Field("reason") int code,
                    Continuation<? super ExitCall> continuation);

    /**
     * In its bridge, userId is bit 0, and setting it substitutes the session user.
     */
    @FormUrlEncoded
    @POST("match/matched")
    Object matched(@Field("userId") String userId,
                   @Field("channelName") String channelName,
                   Continuation<? super Unit> continuation);

    /**
     * Identifies the record by matchedId and returns Unit.
     */
    @FormUrlEncoded
    @POST("match/delMatchRecord")
    Object deleteMatchRecord(@Field("matchedId") String matchedId,
                             Continuation<? super Unit> continuation);

    /**
     * Paging uses plain integers pageNum and limitNum, and no bridge supplies defaults, so callers
     * always pass both.
     */
    @FormUrlEncoded
    @POST("match/matchRecord")
    Object getMatchRecord(@Field("pageNum") int pageNum,
                          @Field("limitNum") int limitNum,
                          Continuation<? super List<MatchRecord>> continuation);

    /**
     * A GET with no parameters whose reply becomes a MatchIndex.
     */
    @GET("match/matchFilter")
    Object getMatchFilter(Continuation<? super MatchIndex> continuation);

    /**
     * callType and filter are ints sent as decimal text. If country is null, Retrofit leaves that
     * field out of the form body.
     */
    @FormUrlEncoded
    @POST("match/match")
    Object match(@Field("callType") int callType,
                 @Field("filter") int filter,
                 @Field("country") String country,
                 Continuation<? super Match> continuation);

    /**
     * Unlike exitCall, reason is a String here. The bridge can set channelName to null, which
     * drops it from the form, showFace to n, and reason to the empty string, which is still sent
     * as a key with an empty value.
     */
    @FormUrlEncoded
    @POST("match/exitMatch")
    Object exitMatch(@Field("userId") String userId,
                     @Field("channelName") String channelName,
                     @Field("showFace") String showFace,
                     @Field("reason") String reason,
                     Continuation<? super ExitMatch> continuation);


    /**
     * The boolean follow is written as the text true or false, and this one call serves both
     * directions depending on that flag.
     */
    @FormUrlEncoded
    @POST("follow/follow")
    Object followUser(@Field("userId") String userId,
                      @Field("follow") boolean follow,
                      Continuation<? super Follow> continuation);

    /**
     * Same paging fields as the other record lists; the items are mapped to Friend.
     */
    @FormUrlEncoded
    @POST("follow/followRecord")
    Object getFollowRecord(@Field("pageNum") int pageNum,
                           @Field("limitNum") int limitNum,
                           Continuation<? super List<Friend>> continuation);

    /**
     * Mirrors getFollowRecord on the fansRecord path, with the same Friend item type.
     */
    @FormUrlEncoded
    @POST("follow/fansRecord")
    Object getFansRecord(@Field("pageNum") int pageNum,
                         @Field("limitNum") int limitNum,
                         Continuation<? super List<Friend>> continuation);

    /**
     * The reply is taken as a raw String rather than a model.
     */
    @FormUrlEncoded
    @POST("friendship/addUserFriendship")
    Object addFriendship(@Field("userId") String userId,
                         Continuation<? super String> continuation);

    /**
     * Identifies the friendship by shipId, not by userId as addFriendship does; the int status is
     * sent as its decimal text.
     */
    @FormUrlEncoded
    @POST("friendship/updateFriendship")
    Object updateFriendship(@Field("shipId") String shipId,
                            @Field("status") int status,

                            Continuation<? super Unit> continuation);

    /**
     * Pages through friendship/getMyfriends; the path keeps its lowercase f, so the Field and path
     * strings must match the server exactly.
     */
    @FormUrlEncoded
    @POST("friendship/getMyfriends")
    Object getMyFriends(@Field("pageNum") int pageNum,
                        @Field("limitNum") int limitNum,
                        Continuation<? super List<Friend>> continuation);

    /**
     * Paged like the others, with items mapped to FriendRequest.
     */
    @FormUrlEncoded
    @POST("friendship/getFriendRequestList")
    Object getFriendRequestList(@Field("pageNum") int pageNum,
                                @Field("limitNum") int limitNum,
                                Continuation<? super List<FriendRequest>> continuation);

    /**
     * The path is rongCloud/blackUser and the items are mapped to Baddie; paging matches the other
     * lists.
     */
    @FormUrlEncoded
    @POST("rongCloud/blackUser")
    Object getBlackUsers(@Field("pageNum") int pageNum,
                         @Field("limitNum") int limitNum,
                         Continuation<? super List<Baddie>> continuation);

    /**
     * The reply is converted to a plain String.
     */
    @GET("user/disturb")
    Object getDisturb(Continuation<? super String> continuation);

    /**
     * userIds is a single String field, so any list of ids has to be packed into one string by the
     * caller before the call.
     */
    @FormUrlEncoded
    @POST("rongCloud/updateBlackUser")
    Object updateBlackUser(@Field("userIds") String userIds,
                           @Field("type") String type,

                           Continuation<? super Unit> continuation);

    /**
     * lng and lat are floats, which hold about seven significant digits; for example, 121.4737012
     * is sent as roughly 121.4737. Longitude comes before latitude in the parameter list.
     */
    @FormUrlEncoded
    @POST("user/updateLocale")
    Object updateLocale(@Field("country") String country,
                        @Field("countryCode") String countryCode,
                        @Field("city") String city,
                        @Field("lng") float longitude,
                        @Field("lat") float latitude,

                        Continuation<? super Unit> continuation);

    /**
     * The three booleans are written as true or false text, while showLocal stays a String passed
     * through unchanged.
     */
    @FormUrlEncoded
    @POST("user/updateSetting")
    Object updateSetting(@Field("city") String city,
                         @Field("matchAutoConfirm") boolean isMatchAutoConfirm,
                         @Field("showDistance") boolean isShowDistance,
                         @Field("autoFriend") boolean isAutoFriend,
                         @Field("showLocal") String showLocal,

                         Continuation<? super Unit> continuation);

    /**
     * A GET whose reply becomes a UserWallet.
     */
    @GET("order/userWallet")
    Object getUserWallet(Continuation<? super UserWallet> continuation);

    /**
     * Sends one int and returns the wallet as the server reports it after the request.
     */
    @FormUrlEncoded
    @POST("order/dealScore")
    Object dealScore(@Field("dealScore") int dealScore,
                     Continuation<? super UserWallet> continuation);

    /**
     * Takes only a channelName and maps the reply to CallRequest, the same type startCall returns.
     */
    @FormUrlEncoded
    @POST("call/ring")
    Object ringCall(@Field("channelName") String channelName,
                    Continuation<? super CallRequest> continuation);

    /**
     * callType is a String here, whereas match sends callType as an int.
     */
    @FormUrlEncoded
    @POST("call/start")
    Object startCall(@Field("userId") String userId,
                     @Field("callType") String callType,
                     Continuation<? super CallRequest> continuation);

    /**
     * Joins by channelName and maps the reply to JoinCall.
     */
    @FormUrlEncoded
    @POST("call/join")
    Object joinCall(@Field("channelName") String channelName,
                    Continuation<? super JoinCall> continuation);

    /**
     * Sends the channelName and returns a RefreshTokenResult.
     */
    @FormUrlEncoded
    @POST("call/refresh")
    Object refreshCall(@Field("channelName") String channelName,
                       Continuation<? super RefreshTokenResult> continuation);

    /**
     * A GET returning a list of Recharge entries.
     */
    @GET("index/beanConfig")
    Object getBeanConfig(Continuation<? super List<Recharge>> continuation);

    /**
     * Shares the correctUserProfile path with updateSex. Their bridges pick different type
     * defaults, 2 here and 1 there.
     */
    @FormUrlEncoded
    @POST("user/correctUserProfile")
    Object uploadHeader(@Field("userHeader") String userHeader,
                        @Field("type") String uploadType,

                        Continuation<? super User> continuation);

    /**
     * Sends sex with a type value; the bridge fills type with 1 when bit 1 (mask 2) is set.
     */
    @FormUrlEncoded
    @POST("user/correctUserProfile")
    Object updateSex(@Field("sex") String sex,
                     @Field("type") String uploadType,

                     Continuation<? super User> continuation);

    /**
     * Every field is a String, age included, and a null one is left out of the form. In the
     * bridge, userId is bit 6 (0x40), which fills in the session user id.
     */
    @FormUrlEncoded
    @POST("user/editUserProfile")
    Object editUserProfile(@Field("nickName") String nickName,
                           @Field("userHeader") String userHeader,
                           @Field("userImgs") String userImgs,
                           @Field("userSign") String userSign,
                           @Field("age") String age,
                           @Field("addVideo") String addVideo,
                           @Field("userId") String userId,

                           Continuation<? super User> continuation);

    /**
     * The bridge defaults userId to the session user when bit 0 is set.
     */
    @FormUrlEncoded
    @POST("user/getUserData")
    Object getUserData(@Field("userId") String userId,
                       Continuation<? super User> continuation);

    /**
     * Converts the reply to UserInfo from the database model package, not to the User that
     * getUserData returns.
     */
    @FormUrlEncoded
    @POST("user/getUserProfile")
    Object getUserProfile(@Field("userId") String userId,
                          Continuation<? super UserInfo> continuation);

    /**
     * Sends five String fields and returns a User; no bridge exists for it, so userId is always
     * explicit.
     */
    @FormUrlEncoded
    @POST("user/fullUserProfile")
    Object completeUserProfile(@Field("userId") String userId,
                               @Field("nickName") String nickName,
                               @Field("userHeader") String userHeader,
                               @Field("sex") String sex,
                               @Field("age") String age,

                               Continuation<? super User> continuation);

    /**
     * The text field takes the parameter named strings. Only source can be defaulted by the
     * bridge, to the app's language code; target and text are always explicit.
     */
    @FormUrlEncoded
    @POST("translate/text")
    Object getTextTranslate(
            @Field("target") String target,
            @Field("source") String source,
            @Field("text") String strings,
            Continuation<? super Translate> continuation);


    /**
     * Not form-encoded: the caller builds the whole RequestBody, so its content type and any
     * multipart layout are set there.
     */
    @POST("translate/audio")
    Object translateAudio(@Body RequestBody body,
                          Continuation<? super Translate> continuation);

    /**
     * giftNum is sent under the key presentNum.
     */
    @FormUrlEncoded
    @POST("gift/givePresent")
    Object giveGift(@Field("userId") String userId,
                    @Field("giftId") String giftId,
                    @Field("channelName") String channelName,
                    @Field("presentNum") int giftNum,
                    @Field("type") String type,

                    Continuation<? super SendGift> continuation);

    /**
     * The bridge can default limitNum to 20 and type to a; pageNum is never defaulted.
     */
    @FormUrlEncoded
    @POST("index/transactionRecord")
    Object transactionRecord(@Field("pageNum") int pageNum,
                             @Field("limitNum") int limitNum,
                             @Field("type") String type,

                             Continuation<? super List<TransactionRecord>> continuation);

    /**
     * The reply is read as a map of String to String rather than a model.
     */
    @FormUrlEncoded
    @POST("user/praise")
    Object praiseUser(@Field("userId") String userId,
                      Continuation<? super Map<String, String>> continuation);

    /**
     * Only parameter is appName; the bridge fills it from the app_name string resource through
     * StringUtils when bit 0 is set.
     */
    @FormUrlEncoded
    @POST("club/classify")
    Object getClubClassify(@Field("appName") String appName,
                           Continuation<? super List<ClubClassify>> continuation);

    /**
     * The limitNun parameter is sent as limitNum. lat and lng are boxed Doubles so they can be
     * null, and a null value leaves its field out of the form.
     */
    @FormUrlEncoded
    @POST("club/classifyUser")
    Object getClubClassifyUser(@Field("classifyId") int classifyId,
                               @Field("sex") String sex,
                               @Field("pageNum") int pageNum,
                               @Field("limitNum") int limitNun,
                               @Field("lat") Double latitude,
                               @Field("lng") Double longitude,
                               @Field("countryCode") String countryCode,
                               Continuation<? super List<Club>> continuation);

    /**
     * The reply is converted to a LinkedList, not a plain List, of CallerInfo.
     */
    @FormUrlEncoded
    @POST("club/recommendUser")
    Object getRecommendPerson(@Field("sex") String sex, Continuation<? super LinkedList<CallerInfo>> continuation);

    /**
     * In its bridge, userId is bit 0, playerType bit 3 and packageName bit 4; pushType and
     * deviceNum are never defaulted.
     */
    @FormUrlEncoded
    @POST("user/updatePush")
    Object updatePush(@Field("userId") String userId,
                      @Field("type") String pushType,
                      @Field("deviceNum") String deviceNum,
                      @Field("playerType") String playerType,
                      @Field("packageName") String packageName,

                      Continuation<? super Unit> continuation);

    /**
     * The keys clienType and clienVersion are spelled as here, and the Field strings must stay
     * that way. The bridge can fill all three values.
     */
    @FormUrlEncoded
    @POST("index/index")
    Object getConfiguration(@Field("clienType") String clienType,
                            @Field("clienVersion") String clienVersion,
                            @Field("packageName") String packageName,

                            Continuation<? super ClubSetting> continuation);

    /**
     * imgs is one String, so several image references have to be combined by the caller.
     */
    @FormUrlEncoded
    @POST("index/feedback")
    Object sendFeedback(@Field("content") String content,
                        @Field("contact") String contact,
                        @Field("imgs") String imgs,

                        Continuation<? super Unit> continuation);

    /**
     * A GET whose reply becomes a MessageCount.
     */
    @GET("user/message")
    Object getMessage(Continuation<? super MessageCount> continuation);

    /**
     * A GET returning a DayAward.
     */
    @GET("order/dayAward")
    Object getDayAward(Continuation<? super DayAward> continuation);

    /**
     * A GET whose reply is mapped to a User, unlike getDayAward.
     */
    @GET("order/dayGetBean")
    Object getDayBean(Continuation<? super User> continuation);

    /**
     * A GET returning a TaskRecord.
     */
    @GET("order/task")
    Object getTask(Continuation<? super TaskRecord> continuation);

    /**
     * When bit 0 is set, the bridge sends the app holder's current language code.
     */
    @FormUrlEncoded
    @POST("user/languageCode")
    Object uploadLanguageCode(@Field("languageCode") String languageCode,

                              Continuation<? super Unit> continuation);

    /**
     * A GET returning a Count.
     */
    @GET("user/count")
    Object getUserCount(Continuation<? super Count> continuation);

    /**
     * reportReason goes out under the key type; callId, detail, imgs and reportFrom are sent as
     * given, and null ones are omitted.
     */
    @FormUrlEncoded
    @POST("index/report")
    Object reportUser(@Field("userId") String userId,
                      @Field("type") String reportReason,
                      @Field("callId") String callId,
                      @Field("detail") String detail,
                      @Field("imgs") String imgs,
                      @Field("reportFrom") String reportFrom,

                      Continuation<? super Unit> continuation);

    /**
     * A GET returning a VerifyStatus.
     */
    @GET("user/queryCertificationApply")
    Object getCertificationApply(Continuation<? super VerifyStatus> continuation);

    /**
     * Sends one URL string and returns Unit.
     */
    @FormUrlEncoded
    @POST("user/addCertificationApply")
    Object applyCertification(@Field("coverMapUrl") String coverMapUrl,

                              Continuation<? super Unit> continuation);

    /**
     * Posts userId and bucket to index/ossToken and maps the reply to RtcCredentials.
     */
    @FormUrlEncoded
    @POST("index/ossToken")
    Object getOssToken(@Field("userId") String userId,
                       @Field("bucket") String bucket,

                       Continuation<? super RtcCredentials> continuation);

    /**
     * The bridge defaults common to 2.
     */
    @FormUrlEncoded
    @POST("gift/giftList")
    Object getGiftList(@Field("common") String common,

                       Continuation<? super List<Gift>> continuation);

    /**
     * urls is a single String field, so multiple URLs must arrive packed into one value.
     */
    @FormUrlEncoded
    @POST("video/add")
    Object addVideo(@Field("urls") String urls,

                    Continuation<? super Unit> continuation);

    /**
     * Takes a userId, unlike getMyVideo, which pages without naming a user.
     */
    @FormUrlEncoded
    @POST("video/profile")
    Object getVideoProfile(@Field("userId") String userId,
                           @Field("pageNum") int pageNum,
                           @Field("limitNum") int limitNum,

                           Continuation<? super List<VideoItem>> continuation);

    /**
     * Identifies the video by id and returns Unit.
     */
    @FormUrlEncoded
    @POST("video/delete")
    Object deleteVideo(@Field("id") String id,

                       Continuation<? super Unit> continuation);

    /**
     * Same id field as deleteVideo, on the asCallVideo path.
     */
    @FormUrlEncoded
    @POST("video/asCallVideo")
    Object setAsCallVideo(@Field("id") String id,

                          Continuation<? super Unit> continuation);

    /**
     * Pages with pageNum and limitNum and returns VideoItem entries.
     */
    @FormUrlEncoded
    @POST("video/myVideo")
    Object getMyVideo(@Field("pageNum") int pageNum,
                      @Field("limitNum") int limitNum,

                      Continuation<? super List<VideoItem>> continuation);

    /**
     * signature and signedData are passed through as strings. The bridge can fill userId (bit 2)
     * and packageName (bit 3).
     */
    @FormUrlEncoded
    @POST("google/payVerify")
    Object payVerify(@Field("signature") String signature,
                     @Field("signedData") String signedData,
                     @Field("userId") String userId,
                     @Field("packageName") String packageName,

                     Continuation<? super PayVerify> continuation);

    /**
     * A GET returning a WeekVip.
     */
    @GET("match/countryWeek")
    Object getCountryWeek(Continuation<? super WeekVip> continuation);

    /**
     * Uses the TransactionRecord model like transactionRecord, but type comes first and no bridge
     * supplies defaults.
     */
    @FormUrlEncoded
    @POST("order/scoreRecord")
    Object getScoreRecord(@Field("type") String type,
                          @Field("pageNum") int pageNum,
                          @Field("limitNum") int limitNum,
                          Continuation<? super List<TransactionRecord>> continuation);
    /**
     * type is an int here, sent as decimal text.
     */
    @FormUrlEncoded
    @POST("call/record")
    Object getCallRecord(@Field("type") int type,
                         @Field("pageNum") int pageNum,
                         @Field("limitNum") int limitNum,
                         Continuation<? super List<CallRecord>> continuation);

    /**
     * Default-argument bridges: a set bit i in {@code mask} means parameter i takes its default value.
     */
    final class DefaultImpls {
        /**
         * Mask bits follow the parameter order after apiService: account 0, password 1, code 2,
         * actType 3, type 4, macAddress 5. Mask 0x38 (8+16+32) sends a, tel and the device id;
         * with mask 0, all three pass through. Bits 0 to 2 are never checked, so account, password
         * and code are always forwarded as given.
         */
        public static Object addUser$default(ApiService apiService, String account, String password, String code,
                String actType, String type, String macAddress, Continuation continuation, int mask, Object marker) {
            // A non-null marker signals a super call, which these bridges reject. Every bridge in
            // this class starts with the same check, so callers must pass null.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addUser");
            }
            String actTypeArg = (mask & 8) != 0 ? "a" : actType;
            String typeArg = (mask & 0x10) != 0 ? "tel" : type;
            String macAddressArg;
            if ((mask & 0x20) != 0) {
                // The device id is read only when bit 5 is set, so a caller that supplies
                // macAddress skips the lookup.
                macAddressArg = DeviceUtils.getUniqueDeviceId();
            } else {
                macAddressArg = macAddress;
            }
            // The continuation is forwarded untouched, so suspension and the result type are those
            // of the interface method.
            return apiService.addUser(account, password, code, actTypeArg, typeArg, macAddressArg, continuation);
        }

        /**
         * Only userId, parameter 6, can be defaulted. For example, mask 0x40 sends the session
         * user id, while the other six fields always go as passed.
         */
        public static Object editUserProfile$default(ApiService apiService, String nickName, String userHeader,
                String userImgs, String userSign, String age, String addVideo, String userId,
                Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: editUserProfile");
            }
            String userIdArg;
            // UserSession.getUserId() is read at call time, so it reflects whichever user is
            // logged in when the request is built.
            if ((mask & 0x40) != 0) {
                userIdArg = UserSession.getUserId();
            } else {
                userIdArg = userId;
            }
            return apiService.editUserProfile(nickName, userHeader, userImgs, userSign, age, addVideo, userIdArg, continuation);
        }

        /**
         * Only bit 0 is checked, so mask 1 substitutes the session user id; callSeconds, showFace
         * and code are always forwarded as given.
         */
        public static Object exitCall$default(ApiService apiService, String userId, String channelName, int callSeconds,
                String showFace, int code, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: exitCall");
            }
            // The parameter itself is reassigned here, so the value forwarded below is either the
            // caller's userId or the session one.
            if ((mask & 1) != 0) {
                userId = UserSession.getUserId();
            }
            return apiService.exitCall(userId, channelName, callSeconds, showFace, code, continuation);
        }

        /**
         * Bits: userId 0, channelName 1, showFace 2, reason 3. Mask 0x0E keeps the caller's
         * userId, sends no channelName field, sends showFace=n and sends an empty reason.
         */
        public static Object exitMatch$default(ApiService apiService, String userId, String channelName,
                String showFace, String reason, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: exitMatch");
            }
            if ((mask & 1) != 0) {
                userId = UserSession.getUserId();
            }
            // channelName defaults to null rather than an empty string, so that key is absent from
            // the form; reason defaults to an empty value that is still sent.
            return apiService.exitMatch(userId, (mask & 2) != 0 ? null : channelName, (mask & 4) != 0 ? "n" : showFace,
                    (mask & 8) != 0 ? "" : reason, continuation);
        }

        /**
         * With mask 1, appName comes from the app_name string resource, resolved through
         * StringUtils at call time.
         */
        public static Object getClubClassify$default(ApiService apiService, String appName, Continuation continuation,
                int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getClubClassify");
            }
            if ((mask & 1) != 0) {
                appName = StringUtils.getString(R.string.app_name);
            }
            return apiService.getClubClassify(appName, continuation);
        }

        /**
         * Bits: classifyId 0, sex 1, pageNum 2, limitNun 3, latitude 4, longitude 5, countryCode
         * 6. Bits 0 to 3 are never checked. Mask 0x70 fills all three location values, and each
         * one calls getAppConfig separately.
         */
        public static Object getClubClassifyUser$default(ApiService apiService, int classifyId, String sex, int pageNum,
                int limitNun, Double latitude, Double longitude, String countryCode, Continuation continuation,
                int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getClubClassifyUser");
            }
            Double latitudeArg;
            if ((mask & 0x10) != 0) {
                LocationModel location = UserSession.instance.getAppConfig();
                // If getAppConfig returns null, latitude becomes null, and the field is then left
                // out of the request.
                latitudeArg = location == null ? null : location.getLatitude();
            } else {
                latitudeArg = latitude;
            }
            Double longitudeArg;
            if ((mask & 0x20) != 0) {
                // Read again rather than reused from the latitude branch, because each bit is
                // handled on its own; a caller may default longitude while passing latitude.
                LocationModel location = UserSession.instance.getAppConfig();
                longitudeArg = location == null ? null : location.getLongitude();
            } else {
                longitudeArg = longitude;
            }
            String countryCodeArg;
            if ((mask & 0x40) != 0) {
                LocationModel location = UserSession.instance.getAppConfig();
                // Same null handling as the coordinates: no config means no countryCode field.
                countryCodeArg = location == null ? null : location.getCountryCode();
            } else {
                countryCodeArg = countryCode;
            }
            return apiService.getClubClassifyUser(classifyId, sex, pageNum, limitNun, latitudeArg, longitudeArg,
                    countryCodeArg, continuation);
        }

        /**
         * Bits 0, 1 and 2 fill clienType, clienVersion and packageName; mask 7 fills all three.
         */
        public static Object getConfiguration$default(ApiService apiService, String clienType, String clienVersion,
                String packageName, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getConfiguration");
            }
            if ((mask & 1) != 0) {
                // Fixed text, not read from the device.
                clienType = "android";
            }
            if ((mask & 2) != 0) {
                // The version name and package name come from AppUtils for the running app.
                clienVersion = AppUtils.getAppVersionName();
            }
            if ((mask & 4) != 0) {
                packageName = AppUtils.getAppPackageName();
            }
            return apiService.getConfiguration(clienType, clienVersion, packageName, continuation);
        }

        /**
         * Bit 0 (mask 1) sends common=2; otherwise the caller's value goes unchanged.
         */
        public static Object getGiftList$default(ApiService apiService, String common, Continuation continuation,
                int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getGiftList");
            }
            return apiService.getGiftList((mask & 1) != 0 ? "2" : common, continuation);
        }

        /**
         * Bit 0 substitutes UserSession.getUserId() for userId.
         */
        public static Object getIMCloudToken$default(ApiService apiService, String userId, Continuation continuation,
                int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getIMCloudToken");
            }
            if ((mask & 1) != 0) {
                userId = UserSession.getUserId();
            }
            return apiService.getIMCloudToken(userId, continuation);
        }

        /**
         * With bit 0 set, sex is chosen from UserSession.isFreeType(): 1 when it returns true, 0
         * when it returns false. The caller's sex is ignored in that case.
         */
        public static Object getRecommendPerson$default(ApiService apiService, String sex, Continuation continuation,
                int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getRecommendPerson");
            }
            if ((mask & 1) != 0) {
                if (UserSession.isFreeType()) {
                    sex = "1";
                } else {
                    sex = "0";
                }
            }
            return apiService.getRecommendPerson(sex, continuation);
        }

        /**
         * Only source, bit 1 (mask 2), can be defaulted; bit 0 for target and bit 2 for text are
         * never checked.
         */
        public static Object getTextTranslate$default(ApiService apiService, String target, String source, String text,
                Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTextTranslate");
            }
            return apiService.getTextTranslate(target,
                    (mask & 2) != 0 ? TumiAppHolder.getApp().getLanguageCode() : source, text, continuation);
        }

        /**
         * Bit 0 fills userId from the session; this is the only default.
         */
        public static Object getUserData$default(ApiService apiService, String userId, Continuation continuation,
                int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getUserData");
            }
            if ((mask & 1) != 0) {
                userId = UserSession.getUserId();
            }
            return apiService.getUserData(userId, continuation);
        }

        /**
         * Bit 0 fills userId from the session; channelName is always the caller's.
         */
        public static Object matched$default(ApiService apiService, String userId, String channelName,
                Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: matched");
            }
            if ((mask & 1) != 0) {
                userId = UserSession.getUserId();
            }
            return apiService.matched(userId, channelName, continuation);
        }

        /**
         * Here actType is bit 4 and macAddress bit 5, because type precedes actType in the
         * signature. Mask 0x30 sends actType d with the device id.
         */
        public static Object otherUserLogin$default(ApiService apiService, String token, String nickName,
                String userHeader, String type, String actType, String macAddress, Continuation continuation,
                int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: otherUserLogin");
            }
            String actTypeArg = (mask & 0x10) != 0 ? "d" : actType;
            String macAddressArg;
            if ((mask & 0x20) != 0) {
                macAddressArg = DeviceUtils.getUniqueDeviceId();
            } else {
                macAddressArg = macAddress;
            }
            return apiService.otherUserLogin(token, nickName, userHeader, type, actTypeArg, macAddressArg, continuation);
        }

        /**
         * Bits: signature 0, signedData 1, userId 2, packageName 3. Mask 0x0C fills the session
         * user id and the app package name, and leaves both payment strings as passed.
         */
        public static Object payVerify$default(ApiService apiService, String signature, String signedData,
                String userId, String packageName, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: payVerify");
            }
            if ((mask & 4) != 0) {
                userId = UserSession.getUserId();
            }
            String userIdArg = userId;
            if ((mask & 8) != 0) {
                packageName = AppUtils.getAppPackageName();
            }
            return apiService.payVerify(signature, signedData, userIdArg, packageName, continuation);
        }

        /**
         * Bits: account 0, password 1, actType 2, type 3, macAddress 4. Mask 0x1C sends actType b,
         * type tel and the device id.
         */
        public static Object pwdLogin$default(ApiService apiService, String account, String password, String actType,
                String type, String macAddress, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: pwdLogin");
            }
            String actTypeArg = (mask & 4) != 0 ? "b" : actType;
            String typeArg = (mask & 8) != 0 ? "tel" : type;
            if ((mask & 0x10) != 0) {
                macAddress = DeviceUtils.getUniqueDeviceId();
            }
            return apiService.pwdLogin(account, password, actTypeArg, typeArg, macAddress, continuation);
        }

        /**
         * Bits: pageNum 0, limitNum 1, type 2; bit 0 is never checked. With pageNum 1 and mask 6,
         * the call sends pageNum=1, limitNum=20 and type=a.
         */
        public static Object transactionRecord$default(ApiService apiService, int pageNum, int limitNum, String type,
                Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: transactionRecord");
            }
            return apiService.transactionRecord(pageNum, (mask & 2) != 0 ? 20 : limitNum, (mask & 4) != 0 ? "a" : type,
                    continuation);
        }

        /**
         * Same bit layout as addUser, with actType 3, type 4 and macAddress 5. Mask 0x38 sends
         * actType c, type tel and the device id.
         */
        public static Object updatePassword$default(ApiService apiService, String account, String newPassword,
                String code, String actType, String type, String macAddress, Continuation continuation, int mask,
                Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updatePassword");
            }
            String actTypeArg = (mask & 8) != 0 ? "c" : actType;
            String typeArg = (mask & 0x10) != 0 ? "tel" : type;
            String macAddressArg;
            if ((mask & 0x20) != 0) {
                macAddressArg = DeviceUtils.getUniqueDeviceId();
            } else {
                macAddressArg = macAddress;
            }
            return apiService.updatePassword(account, newPassword, code, actTypeArg, typeArg, macAddressArg, continuation);
        }

        /**
         * Bit 0 fills userId, bit 3 playerType and bit 4 packageName. For example, mask 0x19 fills
         * all three, while pushType and deviceNum are always the caller's.
         */
        public static Object updatePush$default(ApiService apiService, String userId, String pushType,
                String deviceNum, String playerType, String packageName, Continuation continuation, int mask,
                Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updatePush");
            }
            if ((mask & 1) != 0) {
                userId = UserSession.getUserId();
            }
            String userIdArg = userId;
            if ((mask & 8) != 0) {
                // getOrLoadUser may yield null. In that case playerType becomes null, and Retrofit
                // leaves that field out of the form.
                User user = UserSession.getOrLoadUser();
                playerType = user == null ? null : user.getPlayerType();
            }
            String playerTypeArg = playerType;
            if ((mask & 0x10) != 0) {
                packageName = AppUtils.getAppPackageName();
            }
            return apiService.updatePush(userIdArg, pushType, deviceNum, playerTypeArg, packageName, continuation);
        }

        /**
         * Bit 1 (mask 2) sends type=1; sex is always the caller's.
         */
        public static Object updateSex$default(ApiService apiService, String sex, String type,
                Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateSex");
            }
            return apiService.updateSex(sex, (mask & 2) != 0 ? "1" : type, continuation);
        }

        /**
         * Bit 1 (mask 2) sends type=2, which differs from updateSex's default even though both
         * post to user/correctUserProfile.
         */
        public static Object uploadHeader$default(ApiService apiService, String userHeader, String type,
                Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: uploadHeader");
            }
            return apiService.uploadHeader(userHeader, (mask & 2) != 0 ? "2" : type, continuation);
        }

        /**
         * With bit 0 set, the language code is read from the app holder when the call is made.
         */
        public static Object uploadLanguageCode$default(ApiService apiService, String languageCode,
                Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: uploadLanguageCode");
            }
            return apiService.uploadLanguageCode(
                    (mask & 1) != 0 ? TumiAppHolder.getApp().getLanguageCode() : languageCode, continuation);
        }
    }
}
