/*
 * Resolves data binding requests for this module's layouts. A static table turns each incoming
 * layoutId into a dense local number from 1 to 105. getDataBinder then checks the root view's tag
 * and picks one of three switch methods by that number, and the chosen method builds the matching
 * binding class. getLayoutId goes the other way, from a tag string back to a layoutId, and
 * convertBrIdToString turns a small integer into a property name. All lookup tables are static and
 * filled at class load, so every instance shares them; the local numbers, the case labels and the
 * divisor of 50 must stay in step.
 */
package com.dorravel.tumi;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.AboutUsBinding;
import app.databinding.FeedbackBinding;
import app.databinding.AccountSecurityBinding;
import app.databinding.ChatListBinding;
import app.databinding.UserProfileBinding;
import app.databinding.ActivityBindPhoneBindingImpl;
import app.databinding.MessageTabBinding;
import app.databinding.CameraBinding;
import app.databinding.ChangePasswordBinding;
import app.databinding.BlockSettingBinding;
import app.databinding.ActivityClubBindingImpl;
import app.databinding.ChatHeaderBinding;
import app.databinding.ActivityCreateAccountBindingImpl;
import app.databinding.ActivityEditProfileBinding;
import app.databinding.ActivityFacetimeBinding;
import app.databinding.PublishBinding;
import app.databinding.PagerBinding;
import app.databinding.PagerActivityBinding;
import app.databinding.ActivityForgotPwdBinding;
import app.databinding.MainActivityBinding;
import app.databinding.FrameBinding;
import app.databinding.LoginFragmentBinding;
import app.databinding.ActivityMatchingBindingImpl;
import app.databinding.BlackPanelBinding;
import app.databinding.NameEditBinding;
import app.databinding.ActivityPagingBindingImpl;
import app.databinding.ActivityPrepareLoginBinding;
import app.databinding.ProfileFragmentBinding;
import app.databinding.SettingsPageBinding;
import app.databinding.ReportBinding;
import app.databinding.ScoreDetailBinding;
import app.databinding.ActivityScoreRecordBinding;
import app.databinding.ActivitySettingBindingImpl;
import app.databinding.TitleListBinding;
import app.databinding.VerifyFaceActivityBinding;
import app.databinding.VerifyCodeBinding;
import app.databinding.VideoListBinding;
import app.databinding.VideoDialogBinding;
import app.databinding.RecordBinding;
import app.databinding.ActivityWebBinding;
import app.databinding.PhotoItemBinding;
import app.databinding.InfoItemBinding;
import app.databinding.RecordItemBinding;
import app.databinding.DiscountItemBinding;
import app.databinding.AdapterCallChatItemBinding;
import app.databinding.ChatItemBinding;
import app.databinding.LocationItemBinding;
import app.databinding.ItemStatusBinding;
import app.databinding.AdapterDelayGiftBindingImpl;
import app.databinding.AmountBindingImpl;
import app.databinding.AdapterEmotionBindingImpl;
import app.databinding.TimeInfoBinding;
import app.databinding.AdapterFeedbackBinding;
import app.databinding.RechargeItemBinding;
import app.databinding.ShapedRootBinding;
import app.databinding.ApplyItemBinding;
import app.databinding.ProfileItemBinding;
import app.databinding.AdapterGiftBinding;
import app.databinding.DurationBinding;
import app.databinding.AdapterMatchRecordBindingImpl;
import app.databinding.ItemTitleBinding;
import app.databinding.DateInfoBinding;
import app.databinding.LogoBindingImpl;
import app.databinding.ShapedImageBinding;
import app.databinding.AdapterVideoPlayBindingImpl;
import app.databinding.AdapterVipBalanceBinding;
import app.databinding.TextItemBinding;
import app.databinding.CallStatusItemBindingImpl;
import app.databinding.DialogAgeBindingImpl;
import app.databinding.RoundFrameBinding;
import app.databinding.DialogCallBanlanceNotEnoughBinding;
import app.databinding.ConfirmBinding;
import app.databinding.GiftDialogBinding;
import app.databinding.FilterPanelBinding;
import app.databinding.ConfirmDialogBinding;
import app.databinding.ProfileEditBindingImpl;
import app.databinding.UploadBinding;
import app.databinding.DialogImageGiftAnimatorBinding;
import app.databinding.CountrySelectBinding;
import app.databinding.GenderDialogBinding;
import app.databinding.MoneyListBinding;
import app.databinding.CallViewBinding;
import app.databinding.ShareDialogBinding;
import app.databinding.DialogSocreBinding;
import app.databinding.VipBinding;
import app.databinding.SvgOverlayBinding;
import app.databinding.DialogConfirmBinding;
import app.databinding.VipPurchaseBinding;
import app.databinding.VipItemBindingImpl;
import app.databinding.FragmentClubBindingImpl;
import app.databinding.FragmentConversationBinding;
import app.databinding.ProfileHeaderBinding;
import app.databinding.ProfileEditBinding;
import app.databinding.HomeBarBinding;
import app.databinding.CallMatchBinding;
import app.databinding.MatchConfirmBinding;
import app.databinding.UserCardBinding;
import app.databinding.ClubFilterBinding;
import app.databinding.MineFragmentBinding;
import app.databinding.FragmentMineBindingImpl;
import app.databinding.ContentDetailBinding;
import app.databinding.WeekRecordBindingImpl;
import app.databinding.ItemConversationBinding;
import app.databinding.PanelGiftBinding;
import app.databinding.ChatInputBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps no per-instance state; every lookup reads the static tables below, so any number of
 * instances behave the same, and collectDependencies freely creates new instances of other
 * mappers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1, never 0, because SparseIntArray.get returns 0 for a missing key and
   * getDataBinder treats 0 as "not one of these layouts". They run without gaps to 105, in the
   * alphabetical order of the layout names, so renumbering one shifts every later layout and may
   * move it into a different bindLayoutsFrom method.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  /**
   * Number 2 is bound with FeedbackBinding, not a class carrying this layout's name, so a
   * constant's name says nothing reliable about which binding class its case constructs.
   */
  private static final int LAYOUT_ACTIVITYABOUTME = 2;

  private static final int LAYOUT_ACTIVITYACCOUNTSECURITY = 3;

  private static final int LAYOUT_ACTIVITYAREA = 4;

  private static final int LAYOUT_ACTIVITYAUDIO = 5;

  private static final int LAYOUT_ACTIVITYBINDPHONE = 6;

  private static final int LAYOUT_ACTIVITYCALLRECORD = 7;

  private static final int LAYOUT_ACTIVITYCAMERA = 8;

  private static final int LAYOUT_ACTIVITYCHANGEPASSWORD = 9;

  private static final int LAYOUT_ACTIVITYCHATSET = 10;

  private static final int LAYOUT_ACTIVITYCLUB = 11;

  private static final int LAYOUT_ACTIVITYCONVERSATION = 12;

  private static final int LAYOUT_ACTIVITYCREATEACCOUNT = 13;

  private static final int LAYOUT_ACTIVITYEDITPROFILE = 14;

  private static final int LAYOUT_ACTIVITYFACETIME = 15;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 16;

  private static final int LAYOUT_ACTIVITYFILLINFO = 17;

  private static final int LAYOUT_ACTIVITYFOLLOWANDFAN = 18;

  private static final int LAYOUT_ACTIVITYFORGOTPWD = 19;

  /**
   * Number 20, activity_home, is bound with MainActivityBinding in bindLayoutsFrom1.
   */
  private static final int LAYOUT_ACTIVITYHOME = 20;

  private static final int LAYOUT_ACTIVITYLAUNCHER = 21;

  private static final int LAYOUT_ACTIVITYLOGIN = 22;

  private static final int LAYOUT_ACTIVITYMATCHING = 23;

  private static final int LAYOUT_ACTIVITYMESSAGESETTING = 24;

  private static final int LAYOUT_ACTIVITYNICKNAME = 25;

  private static final int LAYOUT_ACTIVITYPAGING = 26;

  private static final int LAYOUT_ACTIVITYPREPARELOGIN = 27;

  private static final int LAYOUT_ACTIVITYPROFILE = 28;

  private static final int LAYOUT_ACTIVITYRECHARGE = 29;

  private static final int LAYOUT_ACTIVITYREPORT = 30;

  private static final int LAYOUT_ACTIVITYSCORE = 31;

  private static final int LAYOUT_ACTIVITYSCORERECORD = 32;

  private static final int LAYOUT_ACTIVITYSETTING = 33;

  private static final int LAYOUT_ACTIVITYTEMPMESSAGE = 34;

  private static final int LAYOUT_ACTIVITYVERIFY = 35;

  private static final int LAYOUT_ACTIVITYVERIFYPHONE = 36;

  private static final int LAYOUT_ACTIVITYVIDEOPLAY = 37;

  private static final int LAYOUT_ACTIVITYVIDEOPREVIEW = 38;

  private static final int LAYOUT_ACTIVITYVIDEORECORD = 39;

  /**
   * Number 40 is the last activity layout; the adapter layouts follow from 41 because the
   * numbering follows the layout names alphabetically.
   */
  private static final int LAYOUT_ACTIVITYWEB = 40;

  /**
   * First adapter layout; (41 - 1) / 50 = 0, so it is still handled by bindLayoutsFrom1.
   */
  private static final int LAYOUT_ADAPTERALBUM = 41;

  private static final int LAYOUT_ADAPTERAREA = 42;

  private static final int LAYOUT_ADAPTERBADDIE = 43;

  private static final int LAYOUT_ADAPTERBALANCE = 44;

  private static final int LAYOUT_ADAPTERCALLCHATITEM = 45;

  private static final int LAYOUT_ADAPTERCALLRECORD = 46;

  private static final int LAYOUT_ADAPTERCLUB = 47;

  private static final int LAYOUT_ADAPTERCOUNTRYSELECT = 48;

  private static final int LAYOUT_ADAPTERDELAYGIFT = 49;

  /**
   * Number 50 is the last one bindLayoutsFrom1 handles: (50 - 1) / 50 = 0. Inserting a layout
   * anywhere before it pushes this one to 51, which then goes to bindLayoutsFrom51, so its case
   * would have to move too.
   */
  private static final int LAYOUT_ADAPTERDIALOGRECHARGE = 50;

  /**
   * (51 - 1) / 50 = 1, so this number and the next 49 are dispatched to bindLayoutsFrom51.
   */
  private static final int LAYOUT_ADAPTEREMOTION = 51;

  private static final int LAYOUT_ADAPTEREXPENSES = 52;

  private static final int LAYOUT_ADAPTERFEEDBACK = 53;

  private static final int LAYOUT_ADAPTERFILTER = 54;

  private static final int LAYOUT_ADAPTERFREEBALANCE = 55;

  private static final int LAYOUT_ADAPTERFRIENDREQUEST = 56;

  private static final int LAYOUT_ADAPTERFRIENDS = 57;

  private static final int LAYOUT_ADAPTERGIFT = 58;

  private static final int LAYOUT_ADAPTERGIFTITEM = 59;

  private static final int LAYOUT_ADAPTERMATCHRECORD = 60;

  private static final int LAYOUT_ADAPTERSCOREITEM = 61;

  private static final int LAYOUT_ADAPTERSCORERECORD = 62;

  private static final int LAYOUT_ADAPTERSHORTVIDEO = 63;

  private static final int LAYOUT_ADAPTERVIDEO = 64;

  private static final int LAYOUT_ADAPTERVIDEOPLAY = 65;

  private static final int LAYOUT_ADAPTERVIPBALANCE = 66;

  /**
   * area_section_header and call_status_item fall between the adapter and dialog layouts only
   * because the numbers follow alphabetical order of the layout names.
   */
  private static final int LAYOUT_AREASECTIONHEADER = 67;

  private static final int LAYOUT_CALLSTATUSITEM = 68;

  /**
   * First dialog layout, number 69, still in the second group of fifty.
   */
  private static final int LAYOUT_DIALOGAGE = 69;

  private static final int LAYOUT_DIALOGBEAUTY = 70;

  private static final int LAYOUT_DIALOGCALLBANLANCENOTENOUGH = 71;

  private static final int LAYOUT_DIALOGDAILYVIP = 72;

  private static final int LAYOUT_DIALOGDELAYCALL = 73;

  private static final int LAYOUT_DIALOGFILTER = 74;

  private static final int LAYOUT_DIALOGFORBIDMATCH = 75;

  private static final int LAYOUT_DIALOGHEADERGENERINVALID = 76;

  private static final int LAYOUT_DIALOGHEADERINVALID = 77;

  private static final int LAYOUT_DIALOGIMAGEGIFTANIMATOR = 78;

  private static final int LAYOUT_DIALOGMATCHCOUNTRY = 79;

  private static final int LAYOUT_DIALOGMODIFYGENDER = 80;

  private static final int LAYOUT_DIALOGRECHARGE = 81;

  private static final int LAYOUT_DIALOGRECOMMEND = 82;

  private static final int LAYOUT_DIALOGSHARE = 83;

  private static final int LAYOUT_DIALOGSOCRE = 84;

  private static final int LAYOUT_DIALOGSUBSCRIPTION = 85;

  private static final int LAYOUT_DIALOGSVGA = 86;

  private static final int LAYOUT_DIALOGUPDATE = 87;

  private static final int LAYOUT_DIALOGVIP = 88;

  private static final int LAYOUT_DIALOGVIPREMMIND = 89;

  /**
   * Fragment layouts start at 90 and straddle the boundary: numbers 90 to 100 go to
   * bindLayoutsFrom51, while 101 and 102 go to bindLayoutsFrom101.
   */
  private static final int LAYOUT_FRAGMENTCLUB = 90;

  private static final int LAYOUT_FRAGMENTCONVERSATION = 91;

  private static final int LAYOUT_FRAGMENTFILLHEADER = 92;

  private static final int LAYOUT_FRAGMENTFILLINFO = 93;

  private static final int LAYOUT_FRAGMENTHOME = 94;

  private static final int LAYOUT_FRAGMENTINCOME = 95;

  private static final int LAYOUT_FRAGMENTMATCHAUTOCONFIRM = 96;

  private static final int LAYOUT_FRAGMENTMATCHSUCCESS = 97;

  private static final int LAYOUT_FRAGMENTMATCHING = 98;

  private static final int LAYOUT_FRAGMENTMESSAGE = 99;

  /**
   * (100 - 1) / 50 = 1, the last number bindLayoutsFrom51 receives.
   */
  private static final int LAYOUT_FRAGMENTMINE = 100;

  /**
   * (101 - 1) / 50 = 2, the first number bindLayoutsFrom101 receives.
   */
  private static final int LAYOUT_FRAGMENTRECORD = 101;

  private static final int LAYOUT_FRAGMENTSCORETASK = 102;

  private static final int LAYOUT_MESSAGEITEMLAYOUT = 103;

  private static final int LAYOUT_PANELGIFT = 104;

  /**
   * Highest local number. It equals the capacity of INTERNAL_LAYOUT_ID_LOOKUP and the entry count
   * of InnerLayoutIdLookup. A number from 151 up would give methodIndex 3, which getDataBinder
   * doesn't test, so such a layout would come back as null.
   */
  private static final int LAYOUT_PANELINPUT = 105;

  /**
   * Keyed by the layoutId a caller passes to getDataBinder; each value is the local number used by
   * the switch methods. The capacity of 105 matches the puts below. Being public and static, it is
   * one table shared by every instance and every caller.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(105);

  static {
    // Runs once when the class loads, before any method can read the table. A layout left out here
    // can never reach a switch case, because its lookup yields 0 and getDataBinder returns null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_me, LAYOUT_ACTIVITYABOUTME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_security, LAYOUT_ACTIVITYACCOUNTSECURITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_area, LAYOUT_ACTIVITYAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_audio, LAYOUT_ACTIVITYAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_phone, LAYOUT_ACTIVITYBINDPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_call_record, LAYOUT_ACTIVITYCALLRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camera, LAYOUT_ACTIVITYCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_password, LAYOUT_ACTIVITYCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_set, LAYOUT_ACTIVITYCHATSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_club, LAYOUT_ACTIVITYCLUB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_conversation, LAYOUT_ACTIVITYCONVERSATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_account, LAYOUT_ACTIVITYCREATEACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_profile, LAYOUT_ACTIVITYEDITPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_facetime, LAYOUT_ACTIVITYFACETIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fill_info, LAYOUT_ACTIVITYFILLINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_follow_and_fan, LAYOUT_ACTIVITYFOLLOWANDFAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forgot_pwd, LAYOUT_ACTIVITYFORGOTPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_launcher, LAYOUT_ACTIVITYLAUNCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_matching, LAYOUT_ACTIVITYMATCHING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message_setting, LAYOUT_ACTIVITYMESSAGESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_nickname, LAYOUT_ACTIVITYNICKNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_paging, LAYOUT_ACTIVITYPAGING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_prepare_login, LAYOUT_ACTIVITYPREPARELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile, LAYOUT_ACTIVITYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recharge, LAYOUT_ACTIVITYRECHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_report, LAYOUT_ACTIVITYREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_score, LAYOUT_ACTIVITYSCORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_score_record, LAYOUT_ACTIVITYSCORERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_temp_message, LAYOUT_ACTIVITYTEMPMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_verify, LAYOUT_ACTIVITYVERIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_verify_phone, LAYOUT_ACTIVITYVERIFYPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_play, LAYOUT_ACTIVITYVIDEOPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_preview, LAYOUT_ACTIVITYVIDEOPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_record, LAYOUT_ACTIVITYVIDEORECORD);
    // activity_web closes the activity block at 40; the adapter puts below continue from 41 in the
    // same name order.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_album, LAYOUT_ADAPTERALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_area, LAYOUT_ADAPTERAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_baddie, LAYOUT_ADAPTERBADDIE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_balance, LAYOUT_ADAPTERBALANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_call_chat_item, LAYOUT_ADAPTERCALLCHATITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_call_record, LAYOUT_ADAPTERCALLRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_club, LAYOUT_ADAPTERCLUB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_country_select, LAYOUT_ADAPTERCOUNTRYSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_delay_gift, LAYOUT_ADAPTERDELAYGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_dialog_recharge, LAYOUT_ADAPTERDIALOGRECHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_emotion, LAYOUT_ADAPTEREMOTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_expenses, LAYOUT_ADAPTEREXPENSES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_feedback, LAYOUT_ADAPTERFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_filter, LAYOUT_ADAPTERFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_free_balance, LAYOUT_ADAPTERFREEBALANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_friend_request, LAYOUT_ADAPTERFRIENDREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_friends, LAYOUT_ADAPTERFRIENDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_gift, LAYOUT_ADAPTERGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_gift_item, LAYOUT_ADAPTERGIFTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_match_record, LAYOUT_ADAPTERMATCHRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_score_item, LAYOUT_ADAPTERSCOREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_score_record, LAYOUT_ADAPTERSCORERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_short_video, LAYOUT_ADAPTERSHORTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_video, LAYOUT_ADAPTERVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_video_play, LAYOUT_ADAPTERVIDEOPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_vip_balance, LAYOUT_ADAPTERVIPBALANCE);
    // These two layouts sit between the adapter and dialog blocks only through alphabetical order,
    // matching their constants 67 and 68.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.area_section_header, LAYOUT_AREASECTIONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.call_status_item, LAYOUT_CALLSTATUSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_age, LAYOUT_DIALOGAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_beauty, LAYOUT_DIALOGBEAUTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_call_banlance_not_enough, LAYOUT_DIALOGCALLBANLANCENOTENOUGH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_daily_vip, LAYOUT_DIALOGDAILYVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_delay_call, LAYOUT_DIALOGDELAYCALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_filter, LAYOUT_DIALOGFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_forbid_match, LAYOUT_DIALOGFORBIDMATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_header_gener_invalid, LAYOUT_DIALOGHEADERGENERINVALID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_header_invalid, LAYOUT_DIALOGHEADERINVALID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_image_gift_animator, LAYOUT_DIALOGIMAGEGIFTANIMATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_match_country, LAYOUT_DIALOGMATCHCOUNTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_modify_gender, LAYOUT_DIALOGMODIFYGENDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_recharge, LAYOUT_DIALOGRECHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_recommend, LAYOUT_DIALOGRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_share, LAYOUT_DIALOGSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_socre, LAYOUT_DIALOGSOCRE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_subscription, LAYOUT_DIALOGSUBSCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_svga, LAYOUT_DIALOGSVGA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_update, LAYOUT_DIALOGUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_vip, LAYOUT_DIALOGVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_vip_remmind, LAYOUT_DIALOGVIPREMMIND);
    // Fragment puts begin here at 90; the order of puts has no effect on lookups, but keeping it
    // aligned with the numbers makes gaps easy to spot.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_club, LAYOUT_FRAGMENTCLUB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_conversation, LAYOUT_FRAGMENTCONVERSATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fill_header, LAYOUT_FRAGMENTFILLHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fill_info, LAYOUT_FRAGMENTFILLINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_income, LAYOUT_FRAGMENTINCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_match_auto_confirm, LAYOUT_FRAGMENTMATCHAUTOCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_match_success, LAYOUT_FRAGMENTMATCHSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_matching, LAYOUT_FRAGMENTMATCHING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message, LAYOUT_FRAGMENTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_record, LAYOUT_FRAGMENTRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_score_task, LAYOUT_FRAGMENTSCORETASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_item_layout, LAYOUT_MESSAGEITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.panel_gift, LAYOUT_PANELGIFT);
    // Last put, number 105; the table now holds exactly 105 keys, one per local number.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.panel_input, LAYOUT_PANELINPUT);
  }

  /**
   * Builds a fresh list on every call, holding new instances of three other mappers: the androidx
   * base adapters one, one from com.chad.library and one from io.common. The capacity of 3
   * matches. Callers that walk these dependencies can reach layouts and ids that the tables in
   * this class don't list.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new io.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Looks the id up in InnerBrLookup.sKeys. Ids 0 to 51 give a property name, for example 27 gives
   * item and 50 gives viewModel; any other id gives null, since SparseArray.get returns null for a
   * missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Resolves one root view in three steps: layoutId to local number, a tag check, then a range
   * method chosen from the number. For a layoutId absent from the table it returns null before
   * touching the view, so in that case the view need not carry a tag at all.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId comes back as 0 here, the SparseIntArray default, which the next test
    // rejects.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known to be one of these. Each range method
      // compares it to the tag string of the layout picked by the number.
      final Object tag = view.getTag();
      // A null tag fails with RuntimeException before any range method runs. The range methods
      // therefore only ever see a non-null tag, and their error messages report a real received
      // value.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are split into groups of 50, one method per group.
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Example: adapter_video has local number 64, and (64 - 1) / 50 = 1. Control therefore skips
      // this test and goes to bindLayoutsFrom51.
      if (methodIndex == 0) {
        return bindLayoutsFrom1(component, view, localizedLayoutId, tag);
      }
      if (methodIndex == 1) {
        return bindLayoutsFrom51(component, view, localizedLayoutId, tag);
      }
      // Numbers 101 to 105 land here, for example (105 - 1) / 50 = 2. No other methodIndex is
      // tested, so the 105 local numbers cover only these three methods.
      if (methodIndex == 2) {
        return bindLayoutsFrom101(component, view, localizedLayoutId, tag);
      }
    }
    // Reached for an unknown layoutId, or when a range method has no case for the number and
    // returns null itself. A known number with a wrong tag never gets here, because the range
    // method throws first.
    return null;
  }

  /**
   * Handles local numbers 1 to 50. Each case returns a new binding built from component and view,
   * but only if tag equals that layout's tag string; otherwise it throws IllegalArgumentException
   * naming the layout and the received tag. A number with no case leaves the switch and returns
   * null. Being public, it can be called directly, but the caller must then supply the number and
   * tag that getDataBinder would have worked out.
   */
  public final ViewDataBinding bindLayoutsFrom1(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Number and tag must agree. A view tagged for another layout is rejected here instead of
      // being bound with the wrong class; activity_about builds AboutUsBinding.
      case  LAYOUT_ACTIVITYABOUT: {
        if ("layout/activity_about_0".equals(tag)) {
          return new AboutUsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
      }
      // The class built for a layout often doesn't carry that layout's name. Here
      // activity_about_me gives FeedbackBinding, while activity_feedback further down gives
      // PublishBinding, so trace a screen's binding through its case, not through class names.
      case  LAYOUT_ACTIVITYABOUTME: {
        if ("layout/activity_about_me_0".equals(tag)) {
          return new FeedbackBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_about_me is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYACCOUNTSECURITY: {
        if ("layout/activity_account_security_0".equals(tag)) {
          return new AccountSecurityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_account_security is invalid. Received: " + tag);
      }
      // activity_area is bound with ChatListBinding, and activity_audio in the next case with
      // UserProfileBinding.
      case  LAYOUT_ACTIVITYAREA: {
        if ("layout/activity_area_0".equals(tag)) {
          return new ChatListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_area is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAUDIO: {
        if ("layout/activity_audio_0".equals(tag)) {
          return new UserProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_audio is invalid. Received: " + tag);
      }
      // Some cases construct a class ending in Impl, as here, and others a class without that
      // suffix. Both kinds take the same component and view pair, and both are returned as a
      // ViewDataBinding.
      case  LAYOUT_ACTIVITYBINDPHONE: {
        if ("layout/activity_bind_phone_0".equals(tag)) {
          return new ActivityBindPhoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bind_phone is invalid. Received: " + tag);
      }
      // activity_call_record yields MessageTabBinding.
      case  LAYOUT_ACTIVITYCALLRECORD: {
        if ("layout/activity_call_record_0".equals(tag)) {
          return new MessageTabBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_call_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCAMERA: {
        if ("layout/activity_camera_0".equals(tag)) {
          return new CameraBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_camera is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHANGEPASSWORD: {
        if ("layout/activity_change_password_0".equals(tag)) {
          return new ChangePasswordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHATSET: {
        if ("layout/activity_chat_set_0".equals(tag)) {
          return new BlockSettingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_chat_set is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCLUB: {
        if ("layout/activity_club_0".equals(tag)) {
          return new ActivityClubBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_club is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONVERSATION: {
        if ("layout/activity_conversation_0".equals(tag)) {
          return new ChatHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_conversation is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCREATEACCOUNT: {
        if ("layout/activity_create_account_0".equals(tag)) {
          return new ActivityCreateAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_create_account is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEDITPROFILE: {
        if ("layout/activity_edit_profile_0".equals(tag)) {
          return new ActivityEditProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFACETIME: {
        if ("layout/activity_facetime_0".equals(tag)) {
          return new ActivityFacetimeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_facetime is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEEDBACK: {
        if ("layout/activity_feedback_0".equals(tag)) {
          return new PublishBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
      }
      // activity_fill_info yields PagerBinding and activity_follow_and_fan, next, yields
      // PagerActivityBinding; the two are distinct classes.
      case  LAYOUT_ACTIVITYFILLINFO: {
        if ("layout/activity_fill_info_0".equals(tag)) {
          return new PagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_fill_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFOLLOWANDFAN: {
        if ("layout/activity_follow_and_fan_0".equals(tag)) {
          return new PagerActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_follow_and_fan is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFORGOTPWD: {
        if ("layout/activity_forgot_pwd_0".equals(tag)) {
          return new ActivityForgotPwdBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_forgot_pwd is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHOME: {
        if ("layout/activity_home_0".equals(tag)) {
          return new MainActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
      }
      // activity_launcher yields FrameBinding and activity_login, next, yields
      // LoginFragmentBinding.
      case  LAYOUT_ACTIVITYLAUNCHER: {
        if ("layout/activity_launcher_0".equals(tag)) {
          return new FrameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_launcher is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new LoginFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMATCHING: {
        if ("layout/activity_matching_0".equals(tag)) {
          return new ActivityMatchingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_matching is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMESSAGESETTING: {
        if ("layout/activity_message_setting_0".equals(tag)) {
          return new BlackPanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_message_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNICKNAME: {
        if ("layout/activity_nickname_0".equals(tag)) {
          return new NameEditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_nickname is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPAGING: {
        if ("layout/activity_paging_0".equals(tag)) {
          return new ActivityPagingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_paging is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPREPARELOGIN: {
        if ("layout/activity_prepare_login_0".equals(tag)) {
          return new ActivityPrepareLoginBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_prepare_login is invalid. Received: " + tag);
      }
      // activity_profile yields ProfileFragmentBinding, and activity_recharge, next, yields
      // SettingsPageBinding.
      case  LAYOUT_ACTIVITYPROFILE: {
        if ("layout/activity_profile_0".equals(tag)) {
          return new ProfileFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRECHARGE: {
        if ("layout/activity_recharge_0".equals(tag)) {
          return new SettingsPageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_recharge is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREPORT: {
        if ("layout/activity_report_0".equals(tag)) {
          return new ReportBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_report is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSCORE: {
        if ("layout/activity_score_0".equals(tag)) {
          return new ScoreDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_score is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSCORERECORD: {
        if ("layout/activity_score_record_0".equals(tag)) {
          return new ActivityScoreRecordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_score_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTING: {
        if ("layout/activity_setting_0".equals(tag)) {
          return new ActivitySettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTEMPMESSAGE: {
        if ("layout/activity_temp_message_0".equals(tag)) {
          return new TitleListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_temp_message is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVERIFY: {
        if ("layout/activity_verify_0".equals(tag)) {
          return new VerifyFaceActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_verify is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVERIFYPHONE: {
        if ("layout/activity_verify_phone_0".equals(tag)) {
          return new VerifyCodeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_verify_phone is invalid. Received: " + tag);
      }
      // activity_video_play yields VideoListBinding, activity_video_preview VideoDialogBinding and
      // activity_video_record RecordBinding.
      case  LAYOUT_ACTIVITYVIDEOPLAY: {
        if ("layout/activity_video_play_0".equals(tag)) {
          return new VideoListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_play is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEOPREVIEW: {
        if ("layout/activity_video_preview_0".equals(tag)) {
          return new VideoDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEORECORD: {
        if ("layout/activity_video_record_0".equals(tag)) {
          return new RecordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEB: {
        if ("layout/activity_web_0".equals(tag)) {
          return new ActivityWebBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
      }
      // First adapter case, number 41; activity_web at 40 was the last activity.
      case  LAYOUT_ADAPTERALBUM: {
        if ("layout/adapter_album_0".equals(tag)) {
          return new PhotoItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_album is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERAREA: {
        if ("layout/adapter_area_0".equals(tag)) {
          return new InfoItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_area is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERBADDIE: {
        if ("layout/adapter_baddie_0".equals(tag)) {
          return new RecordItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_baddie is invalid. Received: " + tag);
      }
      // adapter_balance yields DiscountItemBinding; adapter_call_record, two cases down, yields
      // ChatItemBinding.
      case  LAYOUT_ADAPTERBALANCE: {
        if ("layout/adapter_balance_0".equals(tag)) {
          return new DiscountItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_balance is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERCALLCHATITEM: {
        if ("layout/adapter_call_chat_item_0".equals(tag)) {
          return new AdapterCallChatItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_call_chat_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERCALLRECORD: {
        if ("layout/adapter_call_record_0".equals(tag)) {
          return new ChatItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_call_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERCLUB: {
        if ("layout/adapter_club_0".equals(tag)) {
          return new LocationItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_club is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERCOUNTRYSELECT: {
        if ("layout/adapter_country_select_0".equals(tag)) {
          return new ItemStatusBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_country_select is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERDELAYGIFT: {
        if ("layout/adapter_delay_gift_0".equals(tag)) {
          return new AdapterDelayGiftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_delay_gift is invalid. Received: " + tag);
      }
      // Number 50, the last case here; it yields AmountBindingImpl. Moving a layout across the 50
      // boundary means moving its case into bindLayoutsFrom51 as well, or the layout falls through
      // to null.
      case  LAYOUT_ADAPTERDIALOGRECHARGE: {
        if ("layout/adapter_dialog_recharge_0".equals(tag)) {
          return new AmountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_dialog_recharge is invalid. Received: " + tag);
      }
    }
    // Only a number from 1 to 50 without a case ends here, because getDataBinder never sends any
    // other number to this method.
    return null;
  }

  /**
   * Same pattern as bindLayoutsFrom1, for local numbers 51 to 100, from LAYOUT_ADAPTEREMOTION
   * through LAYOUT_FRAGMENTMINE. A valid number with a mismatched tag throws
   * IllegalArgumentException; a number with no case returns null.
   */
  public final ViewDataBinding bindLayoutsFrom51(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case  LAYOUT_ADAPTEREMOTION: {
        if ("layout/adapter_emotion_0".equals(tag)) {
          return new AdapterEmotionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_emotion is invalid. Received: " + tag);
      }
      // adapter_expenses yields TimeInfoBinding.
      case  LAYOUT_ADAPTEREXPENSES: {
        if ("layout/adapter_expenses_0".equals(tag)) {
          return new TimeInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_expenses is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERFEEDBACK: {
        if ("layout/adapter_feedback_0".equals(tag)) {
          return new AdapterFeedbackBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_feedback is invalid. Received: " + tag);
      }
      // adapter_filter yields RechargeItemBinding, and adapter_free_balance, next, yields
      // ShapedRootBinding.
      case  LAYOUT_ADAPTERFILTER: {
        if ("layout/adapter_filter_0".equals(tag)) {
          return new RechargeItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERFREEBALANCE: {
        if ("layout/adapter_free_balance_0".equals(tag)) {
          return new ShapedRootBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_free_balance is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERFRIENDREQUEST: {
        if ("layout/adapter_friend_request_0".equals(tag)) {
          return new ApplyItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_friend_request is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERFRIENDS: {
        if ("layout/adapter_friends_0".equals(tag)) {
          return new ProfileItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_friends is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERGIFT: {
        if ("layout/adapter_gift_0".equals(tag)) {
          return new AdapterGiftBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_gift is invalid. Received: " + tag);
      }
      // adapter_gift_item yields DurationBinding, while adapter_gift just above yields
      // AdapterGiftBinding.
      case  LAYOUT_ADAPTERGIFTITEM: {
        if ("layout/adapter_gift_item_0".equals(tag)) {
          return new DurationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_gift_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERMATCHRECORD: {
        if ("layout/adapter_match_record_0".equals(tag)) {
          return new AdapterMatchRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_match_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERSCOREITEM: {
        if ("layout/adapter_score_item_0".equals(tag)) {
          return new ItemTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_score_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERSCORERECORD: {
        if ("layout/adapter_score_record_0".equals(tag)) {
          return new DateInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_score_record is invalid. Received: " + tag);
      }
      // adapter_short_video yields LogoBindingImpl and adapter_video, next, yields
      // ShapedImageBinding.
      case  LAYOUT_ADAPTERSHORTVIDEO: {
        if ("layout/adapter_short_video_0".equals(tag)) {
          return new LogoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_short_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERVIDEO: {
        if ("layout/adapter_video_0".equals(tag)) {
          return new ShapedImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERVIDEOPLAY: {
        if ("layout/adapter_video_play_0".equals(tag)) {
          return new AdapterVideoPlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_video_play is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERVIPBALANCE: {
        if ("layout/adapter_vip_balance_0".equals(tag)) {
          return new AdapterVipBalanceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_vip_balance is invalid. Received: " + tag);
      }
      case  LAYOUT_AREASECTIONHEADER: {
        if ("layout/area_section_header_0".equals(tag)) {
          return new TextItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for area_section_header is invalid. Received: " + tag);
      }
      case  LAYOUT_CALLSTATUSITEM: {
        if ("layout/call_status_item_0".equals(tag)) {
          return new CallStatusItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for call_status_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGAGE: {
        if ("layout/dialog_age_0".equals(tag)) {
          return new DialogAgeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_age is invalid. Received: " + tag);
      }
      // dialog_beauty yields RoundFrameBinding.
      case  LAYOUT_DIALOGBEAUTY: {
        if ("layout/dialog_beauty_0".equals(tag)) {
          return new RoundFrameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_beauty is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCALLBANLANCENOTENOUGH: {
        if ("layout/dialog_call_banlance_not_enough_0".equals(tag)) {
          return new DialogCallBanlanceNotEnoughBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_call_banlance_not_enough is invalid. Received: " + tag);
      }
      // Three dialogs use three different confirm-named bindings: dialog_daily_vip gives
      // ConfirmBinding, dialog_forbid_match gives ConfirmDialogBinding and dialog_update gives
      // DialogConfirmBinding.
      case  LAYOUT_DIALOGDAILYVIP: {
        if ("layout/dialog_daily_vip_0".equals(tag)) {
          return new ConfirmBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_daily_vip is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDELAYCALL: {
        if ("layout/dialog_delay_call_0".equals(tag)) {
          return new GiftDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_delay_call is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGFILTER: {
        if ("layout/dialog_filter_0".equals(tag)) {
          return new FilterPanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGFORBIDMATCH: {
        if ("layout/dialog_forbid_match_0".equals(tag)) {
          return new ConfirmDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_forbid_match is invalid. Received: " + tag);
      }
      // dialog_header_gener_invalid yields ProfileEditBindingImpl, while fragment_fill_info below
      // yields ProfileEditBinding. The two are separate imports, so changing one doesn't change
      // the other.
      case  LAYOUT_DIALOGHEADERGENERINVALID: {
        if ("layout/dialog_header_gener_invalid_0".equals(tag)) {
          return new ProfileEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_header_gener_invalid is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGHEADERINVALID: {
        if ("layout/dialog_header_invalid_0".equals(tag)) {
          return new UploadBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_header_invalid is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGIMAGEGIFTANIMATOR: {
        if ("layout/dialog_image_gift_animator_0".equals(tag)) {
          return new DialogImageGiftAnimatorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_image_gift_animator is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGMATCHCOUNTRY: {
        if ("layout/dialog_match_country_0".equals(tag)) {
          return new CountrySelectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_match_country is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGMODIFYGENDER: {
        if ("layout/dialog_modify_gender_0".equals(tag)) {
          return new GenderDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_modify_gender is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGRECHARGE: {
        if ("layout/dialog_recharge_0".equals(tag)) {
          return new MoneyListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_recharge is invalid. Received: " + tag);
      }
      // dialog_recommend yields CallViewBinding.
      case  LAYOUT_DIALOGRECOMMEND: {
        if ("layout/dialog_recommend_0".equals(tag)) {
          return new CallViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_recommend is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSHARE: {
        if ("layout/dialog_share_0".equals(tag)) {
          return new ShareDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_share is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSOCRE: {
        if ("layout/dialog_socre_0".equals(tag)) {
          return new DialogSocreBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_socre is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSUBSCRIPTION: {
        if ("layout/dialog_subscription_0".equals(tag)) {
          return new VipBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_subscription is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSVGA: {
        if ("layout/dialog_svga_0".equals(tag)) {
          return new SvgOverlayBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_svga is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUPDATE: {
        if ("layout/dialog_update_0".equals(tag)) {
          return new DialogConfirmBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_update is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGVIP: {
        if ("layout/dialog_vip_0".equals(tag)) {
          return new VipPurchaseBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_vip is invalid. Received: " + tag);
      }
      // dialog_vip_remmind yields VipItemBindingImpl, and dialog_vip just above yields
      // VipPurchaseBinding.
      case  LAYOUT_DIALOGVIPREMMIND: {
        if ("layout/dialog_vip_remmind_0".equals(tag)) {
          return new VipItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_vip_remmind is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCLUB: {
        if ("layout/fragment_club_0".equals(tag)) {
          return new FragmentClubBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_club is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONVERSATION: {
        if ("layout/fragment_conversation_0".equals(tag)) {
          return new FragmentConversationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_conversation is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFILLHEADER: {
        if ("layout/fragment_fill_header_0".equals(tag)) {
          return new ProfileHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fill_header is invalid. Received: " + tag);
      }
      // fragment_fill_info yields ProfileEditBinding; see the dialog_header_gener_invalid case for
      // its Impl counterpart.
      case  LAYOUT_FRAGMENTFILLINFO: {
        if ("layout/fragment_fill_info_0".equals(tag)) {
          return new ProfileEditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fill_info is invalid. Received: " + tag);
      }
      // fragment_home yields HomeBarBinding and fragment_income, next, yields CallMatchBinding.
      case  LAYOUT_FRAGMENTHOME: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new HomeBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINCOME: {
        if ("layout/fragment_income_0".equals(tag)) {
          return new CallMatchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_income is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMATCHAUTOCONFIRM: {
        if ("layout/fragment_match_auto_confirm_0".equals(tag)) {
          return new MatchConfirmBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_match_auto_confirm is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMATCHSUCCESS: {
        if ("layout/fragment_match_success_0".equals(tag)) {
          return new UserCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_match_success is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMATCHING: {
        if ("layout/fragment_matching_0".equals(tag)) {
          return new ClubFilterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_matching is invalid. Received: " + tag);
      }
      // fragment_message yields MineFragmentBinding, while fragment_mine in the next case yields
      // FragmentMineBindingImpl.
      case  LAYOUT_FRAGMENTMESSAGE: {
        if ("layout/fragment_message_0".equals(tag)) {
          return new MineFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_message is invalid. Received: " + tag);
      }
      // Number 100, the last case this method receives.
      case  LAYOUT_FRAGMENTMINE: {
        if ("layout/fragment_mine_0".equals(tag)) {
          return new FragmentMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
      }
    }
    // Only a number from 51 to 100 without a case ends here.
    return null;
  }

  /**
   * Handles local numbers 101 to 105 with five cases, following the same tag check and exception
   * as the other range methods.
   */
  public final ViewDataBinding bindLayoutsFrom101(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case  LAYOUT_FRAGMENTRECORD: {
        if ("layout/fragment_record_0".equals(tag)) {
          return new ContentDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_record is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSCORETASK: {
        if ("layout/fragment_score_task_0".equals(tag)) {
          return new WeekRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_score_task is invalid. Received: " + tag);
      }
      // message_item_layout yields ItemConversationBinding, distinct from the
      // FragmentConversationBinding used for fragment_conversation.
      case  LAYOUT_MESSAGEITEMLAYOUT: {
        if ("layout/message_item_layout_0".equals(tag)) {
          return new ItemConversationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for message_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PANELGIFT: {
        if ("layout/panel_gift_0".equals(tag)) {
          return new PanelGiftBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for panel_gift is invalid. Received: " + tag);
      }
      // Number 105, the highest; panel_input yields ChatInputBinding.
      case  LAYOUT_PANELINPUT: {
        if ("layout/panel_input_0".equals(tag)) {
          return new ChatInputBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for panel_input is invalid. Received: " + tag);
      }
    }
    // Only reachable for a number from 101 to 150 without a case, and every number from 106 to 150
    // is absent from the lookup table.
    return null;
  }

  /**
   * Overload for a binding that spans several root views. A null or empty array returns null at
   * once. For a known layoutId it requires the first view to carry a tag and throws
   * RuntimeException otherwise. Past those checks it returns null for every layoutId, since no
   * layout here is dispatched from this path.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload; only views[0] is checked for a tag, and the other
    // views are not read.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached for unknown ids and for known ids whose first view is tagged alike, so callers get
    // null from this overload for any input that doesn't throw.
    return null;
  }

  /**
   * Works in the other direction to getDataBinder: a tag string to its layoutId, through
   * InnerLayoutIdLookup. Null and unknown tags both give 0, the same "not found" value the
   * SparseIntArray lookup uses, so a caller can't tell those two cases apart.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The map holds Integer objects; testing for null before unboxing avoids a
    // NullPointerException when the tag isn't a key.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps each tag string compared in the range methods to its layoutId. The keys must match those
   * strings character for character, or getLayoutId and getDataBinder will disagree about a
   * layout. The capacity argument of 105 equals the number of entries put below.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(105);

    static {
      // Each key is the same literal its layout's case compares against, so a view tagged with it
      // resolves both here and in getDataBinder.
      sKeys.put("layout/activity_about_0", R.layout.activity_about);
      sKeys.put("layout/activity_about_me_0", R.layout.activity_about_me);
      sKeys.put("layout/activity_account_security_0", R.layout.activity_account_security);
      sKeys.put("layout/activity_area_0", R.layout.activity_area);
      sKeys.put("layout/activity_audio_0", R.layout.activity_audio);
      sKeys.put("layout/activity_bind_phone_0", R.layout.activity_bind_phone);
      sKeys.put("layout/activity_call_record_0", R.layout.activity_call_record);
      sKeys.put("layout/activity_camera_0", R.layout.activity_camera);
      sKeys.put("layout/activity_change_password_0", R.layout.activity_change_password);
      sKeys.put("layout/activity_chat_set_0", R.layout.activity_chat_set);
      sKeys.put("layout/activity_club_0", R.layout.activity_club);
      sKeys.put("layout/activity_conversation_0", R.layout.activity_conversation);
      sKeys.put("layout/activity_create_account_0", R.layout.activity_create_account);
      sKeys.put("layout/activity_edit_profile_0", R.layout.activity_edit_profile);
      sKeys.put("layout/activity_facetime_0", R.layout.activity_facetime);
      sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
      sKeys.put("layout/activity_fill_info_0", R.layout.activity_fill_info);
      sKeys.put("layout/activity_follow_and_fan_0", R.layout.activity_follow_and_fan);
      sKeys.put("layout/activity_forgot_pwd_0", R.layout.activity_forgot_pwd);
      sKeys.put("layout/activity_home_0", R.layout.activity_home);
      sKeys.put("layout/activity_launcher_0", R.layout.activity_launcher);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_matching_0", R.layout.activity_matching);
      sKeys.put("layout/activity_message_setting_0", R.layout.activity_message_setting);
      sKeys.put("layout/activity_nickname_0", R.layout.activity_nickname);
      sKeys.put("layout/activity_paging_0", R.layout.activity_paging);
      sKeys.put("layout/activity_prepare_login_0", R.layout.activity_prepare_login);
      sKeys.put("layout/activity_profile_0", R.layout.activity_profile);
      sKeys.put("layout/activity_recharge_0", R.layout.activity_recharge);
      sKeys.put("layout/activity_report_0", R.layout.activity_report);
      sKeys.put("layout/activity_score_0", R.layout.activity_score);
      sKeys.put("layout/activity_score_record_0", R.layout.activity_score_record);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_temp_message_0", R.layout.activity_temp_message);
      sKeys.put("layout/activity_verify_0", R.layout.activity_verify);
      sKeys.put("layout/activity_verify_phone_0", R.layout.activity_verify_phone);
      sKeys.put("layout/activity_video_play_0", R.layout.activity_video_play);
      sKeys.put("layout/activity_video_preview_0", R.layout.activity_video_preview);
      sKeys.put("layout/activity_video_record_0", R.layout.activity_video_record);
      sKeys.put("layout/activity_web_0", R.layout.activity_web);
      sKeys.put("layout/adapter_album_0", R.layout.adapter_album);
      sKeys.put("layout/adapter_area_0", R.layout.adapter_area);
      sKeys.put("layout/adapter_baddie_0", R.layout.adapter_baddie);
      sKeys.put("layout/adapter_balance_0", R.layout.adapter_balance);
      sKeys.put("layout/adapter_call_chat_item_0", R.layout.adapter_call_chat_item);
      sKeys.put("layout/adapter_call_record_0", R.layout.adapter_call_record);
      sKeys.put("layout/adapter_club_0", R.layout.adapter_club);
      sKeys.put("layout/adapter_country_select_0", R.layout.adapter_country_select);
      sKeys.put("layout/adapter_delay_gift_0", R.layout.adapter_delay_gift);
      sKeys.put("layout/adapter_dialog_recharge_0", R.layout.adapter_dialog_recharge);
      sKeys.put("layout/adapter_emotion_0", R.layout.adapter_emotion);
      sKeys.put("layout/adapter_expenses_0", R.layout.adapter_expenses);
      sKeys.put("layout/adapter_feedback_0", R.layout.adapter_feedback);
      sKeys.put("layout/adapter_filter_0", R.layout.adapter_filter);
      sKeys.put("layout/adapter_free_balance_0", R.layout.adapter_free_balance);
      sKeys.put("layout/adapter_friend_request_0", R.layout.adapter_friend_request);
      sKeys.put("layout/adapter_friends_0", R.layout.adapter_friends);
      sKeys.put("layout/adapter_gift_0", R.layout.adapter_gift);
      sKeys.put("layout/adapter_gift_item_0", R.layout.adapter_gift_item);
      sKeys.put("layout/adapter_match_record_0", R.layout.adapter_match_record);
      sKeys.put("layout/adapter_score_item_0", R.layout.adapter_score_item);
      sKeys.put("layout/adapter_score_record_0", R.layout.adapter_score_record);
      sKeys.put("layout/adapter_short_video_0", R.layout.adapter_short_video);
      sKeys.put("layout/adapter_video_0", R.layout.adapter_video);
      sKeys.put("layout/adapter_video_play_0", R.layout.adapter_video_play);
      sKeys.put("layout/adapter_vip_balance_0", R.layout.adapter_vip_balance);
      sKeys.put("layout/area_section_header_0", R.layout.area_section_header);
      sKeys.put("layout/call_status_item_0", R.layout.call_status_item);
      sKeys.put("layout/dialog_age_0", R.layout.dialog_age);
      sKeys.put("layout/dialog_beauty_0", R.layout.dialog_beauty);
      // Renaming any layout means updating its constant, its INTERNAL_LAYOUT_ID_LOOKUP put, the
      // tag string in its switch case and its key here together.
      sKeys.put("layout/dialog_call_banlance_not_enough_0", R.layout.dialog_call_banlance_not_enough);
      sKeys.put("layout/dialog_daily_vip_0", R.layout.dialog_daily_vip);
      sKeys.put("layout/dialog_delay_call_0", R.layout.dialog_delay_call);
      sKeys.put("layout/dialog_filter_0", R.layout.dialog_filter);
      sKeys.put("layout/dialog_forbid_match_0", R.layout.dialog_forbid_match);
      sKeys.put("layout/dialog_header_gener_invalid_0", R.layout.dialog_header_gener_invalid);
      sKeys.put("layout/dialog_header_invalid_0", R.layout.dialog_header_invalid);
      sKeys.put("layout/dialog_image_gift_animator_0", R.layout.dialog_image_gift_animator);
      sKeys.put("layout/dialog_match_country_0", R.layout.dialog_match_country);
      sKeys.put("layout/dialog_modify_gender_0", R.layout.dialog_modify_gender);
      sKeys.put("layout/dialog_recharge_0", R.layout.dialog_recharge);
      sKeys.put("layout/dialog_recommend_0", R.layout.dialog_recommend);
      sKeys.put("layout/dialog_share_0", R.layout.dialog_share);
      sKeys.put("layout/dialog_socre_0", R.layout.dialog_socre);
      sKeys.put("layout/dialog_subscription_0", R.layout.dialog_subscription);
      sKeys.put("layout/dialog_svga_0", R.layout.dialog_svga);
      sKeys.put("layout/dialog_update_0", R.layout.dialog_update);
      sKeys.put("layout/dialog_vip_0", R.layout.dialog_vip);
      sKeys.put("layout/dialog_vip_remmind_0", R.layout.dialog_vip_remmind);
      sKeys.put("layout/fragment_club_0", R.layout.fragment_club);
      sKeys.put("layout/fragment_conversation_0", R.layout.fragment_conversation);
      sKeys.put("layout/fragment_fill_header_0", R.layout.fragment_fill_header);
      sKeys.put("layout/fragment_fill_info_0", R.layout.fragment_fill_info);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_income_0", R.layout.fragment_income);
      sKeys.put("layout/fragment_match_auto_confirm_0", R.layout.fragment_match_auto_confirm);
      sKeys.put("layout/fragment_match_success_0", R.layout.fragment_match_success);
      sKeys.put("layout/fragment_matching_0", R.layout.fragment_matching);
      sKeys.put("layout/fragment_message_0", R.layout.fragment_message);
      sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
      sKeys.put("layout/fragment_record_0", R.layout.fragment_record);
      sKeys.put("layout/fragment_score_task_0", R.layout.fragment_score_task);
      sKeys.put("layout/message_item_layout_0", R.layout.message_item_layout);
      sKeys.put("layout/panel_gift_0", R.layout.panel_gift);
      // Last entry, for local number 105; the map and INTERNAL_LAYOUT_ID_LOOKUP each hold 105
      // layouts.
      sKeys.put("layout/panel_input_0", R.layout.panel_input);
    }
  }

  /**
   * Maps small integer ids to property names for convertBrIdToString. Ids run 0 to 51 with no
   * gaps, 52 entries, matching the capacity. After id 0 the names are sorted by character code,
   * which is why callType precedes caller.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(52);

    static {
      // Id 0 is _all, the name data binding uses for a change notification that covers every
      // property of an observable.
      sKeys.put(0, "_all");
      sKeys.put(1, "activeState");
      sKeys.put(2, "callType");
      sKeys.put(3, "caller");
      sKeys.put(4, "club");
      sKeys.put(5, "connect");
      sKeys.put(6, "conversation");
      sKeys.put(7, "countdownTime");
      sKeys.put(8, "filter");
      sKeys.put(9, "friend");
      sKeys.put(10, "friendValue");
      sKeys.put(11, "gift");
      sKeys.put(12, "hasPermission");
      sKeys.put(13, "head");
      sKeys.put(14, "headImg");
      sKeys.put(15, "holder");
      sKeys.put(16, "isCaller");
      sKeys.put(17, "isChecking");
      sKeys.put(18, "isClubFilter");
      sKeys.put(19, "isComplete");
      sKeys.put(20, "isForceUpdate");
      sKeys.put(21, "isHideBack");
      sKeys.put(22, "isMatch");
      sKeys.put(23, "isSelected");
      sKeys.put(24, "isSystem");
      sKeys.put(25, "isVideo");
      sKeys.put(26, "isWaiting");
      // convertBrIdToString(27) returns item, the name given to this id here.
      sKeys.put(27, "item");
      sKeys.put(28, "loginVM");
      sKeys.put(29, "maxTime");
      sKeys.put(30, "minTime");
      sKeys.put(31, "money");
      sKeys.put(32, "nameValue");
      sKeys.put(33, "otherFriendValue");
      sKeys.put(34, "path");
      sKeys.put(35, "photo");
      sKeys.put(36, "photoCount");
      sKeys.put(37, "playerType");
      sKeys.put(38, "recharge");
      sKeys.put(39, "record");
      sKeys.put(40, "showDelay");
      sKeys.put(41, "showNum");
      sKeys.put(42, "showPornBlurTip");
      sKeys.put(43, "showTranslate");
      sKeys.put(44, "update");
      sKeys.put(45, "user");
      sKeys.put(46, "userInfo");
      sKeys.put(47, "video");
      sKeys.put(48, "videoCount");
      sKeys.put(49, "videoItem");
      sKeys.put(50, "viewModel");
      // Id 51 is the highest key; convertBrIdToString(52) and any larger or negative id return
      // null.
      sKeys.put(51, "vip");
    }
  }
}
