/*
 * Persists app settings, per-user chat tokens and the saved-login list in the default MMKV store
 * as JSON strings. Settings and the per-user map are cached behind Kotlin lazy holders that read
 * and parse their key once. The update methods let a caller mutate the cached object in place and
 * then write the whole object back, so memory and storage stay in step. The account list is
 * reparsed on every read and kept newest first, which getCurrentAccount relies on.
 */
package app.bootstrap;

import com.tencent.mmkv.MMKV;

import app.session.AppSettings;
import app.session.ChatTokens;
import app.session.LoginRequest;
import app.session.UserSession;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import lib.common.util.GsonUtils;
import lib.common.event.EventBusHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AppConfigStore {
    public static final AppConfigStore INSTANCE = new AppConfigStore();

    /**
     * Each holder is computed on first access only; the two loaders read the store through
     * mmkvHolder, so it is resolved inside them.
     */
    public static final Lazy<HashMap<String, ChatTokens>> userConfigMap = LazyKt.lazy(UserConfigMapLoader.INSTANCE);
    public static final Lazy<AppSettings> localConfigHolder = LazyKt.lazy(LocalConfigLoader.INSTANCE);
    public static final Lazy<MMKV> mmkvHolder = LazyKt.lazy(MmkvProvider.INSTANCE);

    private AppConfigStore() {
    }

    public final MMKV getMmkv() {
        return (MMKV) mmkvHolder.getValue();
    }

    public final AppSettings loadLocalConfig() {
        return localConfigHolder.getValue();
    }

    public static final AppSettings localConfig() {
        return INSTANCE.loadLocalConfig();
    }

    public final HashMap<String, ChatTokens> getUserConfigMap() {
        return (HashMap<String, ChatTokens>) userConfigMap.getValue();
    }

    /**
     * Mutates the same cached AppSettings instance that localConfig returns, so anyone holding
     * that reference sees the change before it is rewritten under localConfig.
     */
    public final void updateLocalConfig(Function1<? super AppSettings, Unit> config) {
        Intrinsics.checkNotNullParameter(config, "config");
        MMKV mmkv = getMmkv();
        AppSettings localConfig = localConfig();
        config.invoke(localConfig);
        mmkv.putString("localConfig", GsonUtils.toJson(localConfig));
    }

    public final void saveAccount(String account, String password, String locale) {
        Intrinsics.checkNotNullParameter(account, "account");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(locale, "locale");
        LoginRequest loginRequest = new LoginRequest();
        // An account containing + is split at its first +: for "44+12345" the area code becomes
        // "44+" (the + is kept) and the account becomes "12345".
        if (StringsKt.contains(account, "+", false)) {
            int plusIndex = StringsKt.indexOf(account, "+", 0, false);
            String substring = account.substring(0, plusIndex + 1);
            Intrinsics.checkNotNullExpressionValue(substring, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
            loginRequest.setAreaCode(substring);
            String substring2 = account.substring(StringsKt.indexOf(account, "+", 0, false) + 1);
            Intrinsics.checkNotNullExpressionValue(substring2, "(this as java.lang.String).substring(startIndex)");
            account = substring2;
        }
        loginRequest.setAccount(account);
        loginRequest.setPassword(password);
        loginRequest.setLocale(locale);
        List<LoginRequest> mutableList = getAccountList();
        // remove uses equals, so an equal earlier entry is dropped before the new one goes in at
        // index 0; saving the same login twice keeps one copy, now first.
        mutableList.remove(loginRequest);
        mutableList.add(0, loginRequest);
        getMmkv().putString("accountSet", GsonUtils.toJson(mutableList));
    }

    public static final ChatTokens userConfig() {
        // Ensures the current user has an entry by adding an empty ChatTokens to the in-memory
        // map; that entry reaches storage only through updateUserConfig.
        if (!INSTANCE.getUserConfigMap().containsKey(UserSession.getUserId())) {
            INSTANCE.getUserConfigMap().put(UserSession.getUserId(), new ChatTokens());
        }
        ChatTokens chatTokens = INSTANCE.getUserConfigMap().get(UserSession.getUserId());
        return chatTokens == null ? new ChatTokens() : chatTokens;
    }

    public final void updateUserConfig(Function1<? super ChatTokens, Unit> config) {
        Intrinsics.checkNotNullParameter(config, "config");
        // The user id is read before the callback runs, and the whole map, not just this user's
        // entry, is serialized back under userConfig.
        Map<String, ChatTokens> map = getUserConfigMap();
        String userId = UserSession.getUserId();
        ChatTokens chatTokens = userConfig();
        config.invoke(chatTokens);
        map.put(userId, chatTokens);
        getMmkv().putString("userConfig", GsonUtils.toJson(getUserConfigMap()));
    }

    public final List<LoginRequest> getAccountList() {
        String string = getMmkv().getString("accountSet", "");
        // Every read also posts the raw stored JSON on the accountSet event channel, so
        // saveAccount and getCurrentAccount trigger that post too.
        EventBusHelper.with("accountSet").post(string);
        List<LoginRequest> list = string == null ? null : (List<LoginRequest>) GsonUtils.fromJson(string, new AccountListToken().getType());
        return list == null ? new ArrayList<>() : list;
    }

    public final LoginRequest getCurrentAccount() {
        return (LoginRequest) CollectionsKt.firstOrNull(getAccountList());
    }

    public final void clearAccounts() {
        getMmkv().removeValueForKey("accountSet");
    }
}
