/*
 * Turns a response body into the declared return type and reacts to status codes carried in the
 * JSON. convert reads the whole body as text, then picks a path by the erased declared type and by
 * the shape of the JSON: an ApiResponse wrapper, a JSON object with a code field, a plain String,
 * a JSONObject or JSONArray, or direct Gson parsing as the fallback. Whenever an ApiResponse is
 * built, handleApiCode runs on it; it may post UI work to the main thread and may throw
 * ApiException out of convert. A data field that is present but null is replaced by a
 * type-specific default from defaultForNullData.
 */
package app.net.converter;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.dorravel.tumi.R;
import com.dorravel.tumi.activity.PrepareLoginActivity;

import app.ui.dialog.AppDialogs;
import app.ui.dialog.VipDialogFragment;
import com.dorravel.tumi.im.RCloudManager;
import app.bootstrap.AppNavigator;
import app.api.ApiException;
import app.api.ApiResponse;
import app.api.InsufficientBalanceMessages;
import app.session.UserSession;
import app.update.UpdateTask;

import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.internal.$Gson$Types;

import lib.common.cache.MessageCacheManager;
import lib.common.dialog.DialogHelper;
import lib.common.dialog.MessageDialog;
import lib.common.event.EventBusHelper;
import app.data.converter.json.JsonHelper;
import lib.common.util.GsonUtils;
import lib.common.util.Logger;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import retrofit2.Converter;

public final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    public final Gson gson;

    /**
     * rawType is the erased class of type, for example List for List<User>; the branches in
     * convert and defaultForNullData compare against it.
     */
    public final Type type, rawType;

    public final String suffix;

    public final TypeAdapter<T> adapter;

    public GsonResponseBodyConverter(Gson gson, Type type, TypeAdapter<T> adapter, String suffix) {

        this.gson = gson;

        this.type = type;

        this.suffix = suffix;

        this.adapter = adapter;

        this.rawType = $Gson$Types.getRawType(this.type);
    }

    /**
     * Runs on the main thread for code "111101". It formats the message from the declared raw type
     * and the response, then shows the balance dialog with the MessageFree privilege.
     */
    private void logResult(ApiResponse apiResponse) {
        String message = InsufficientBalanceMessages.formatMessage(rawType, apiResponse);
        AppDialogs.INSTANCE.showBalanceDialog(message, VipDialogFragment.VipPrivilege.MessageFree, null, null);
    }

    @Override
    public T convert(ResponseBody responseBody) throws IOException {
        String returnData;
        try {
            // The body is read completely and closed in finally, so it is released even when
            // reading fails; the charset comes from responseCharset.
            returnData = responseBody.source().readString(responseCharset(responseBody));
        } finally {
            responseBody.close();
        }

        // The declared type is ApiResponse itself, so the whole JSON is parsed with the full
        // generic type and the caller receives the wrapper, not only its data.
        if (rawType == ApiResponse.class) {
            ApiResponse<T> apiResponse = JsonHelper.fromJson(returnData, type);
            try {
                // The data field is stored again as raw text; if it is absent or is not a string,
                // the JSONException is ignored and this step leaves raw data unchanged.
                JSONObject originJson = new JSONObject(returnData);
                apiResponse.setRawData(originJson.getString("data"));
            } catch (JSONException e) {
            }
            // handleApiCode runs only after raw data is set, because any ApiException it throws
            // carries getRawData().
            handleApiCode(apiResponse);
            responseBody.close();
            return (T) apiResponse;
        } else if (isJsonObject(returnData)) {
            ApiResponse<T> apiResponse = null;
            try {
                JSONObject jsonObject = new JSONObject(returnData);
                if (jsonObject.has("code")) {
                    // For example, a declared type of User becomes ApiResponse<User> here, so
                    // getData() later yields a User.
                    apiResponse = JsonHelper.fromJson(returnData, $Gson$Types.newParameterizedTypeWithOwner(null, ApiResponse.class, type));
                    apiResponse.setRawData(jsonObject.optString("data", null));
                    handleApiCode(apiResponse);
                }
                // A placeholder for null data takes priority over getData(). If there is no code
                // field and data is not null, control falls through to the type checks below.
                T returned = defaultForNullData(jsonObject);
                if (returned != null) {
                    responseBody.close();
                    return returned;
                } else if (apiResponse != null) {
                    responseBody.close();
                    return apiResponse.getData();
                }
            } catch (JSONException e) {
                // A malformed object here becomes a bare IOException, which fails the conversion.
                responseBody.close();
                throw new IOException();
            }
        }
        // From here on the body was not unwrapped: a String is returned as-is, JSONObject and
        // JSONArray are parsed, and a parse error falls through to Gson.
        if (rawType == String.class) {
            return (T) returnData;
        }
        if (rawType == JSONObject.class) {
            try {
                JSONObject jsonObject = new JSONObject(returnData);
                return (T) jsonObject;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (rawType == JSONArray.class) {
            try {
                JSONArray jsonArray = new JSONArray(returnData);
                return (T) jsonArray;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return convertPlain(returnData);
    }

    /**
     * Fallback that parses the text straight into the declared type through GsonUtils rather than
     * the adapter field.
     */
    public T convertPlain(String returnData) throws IOException {
        EventBusHelper.log("defaultConvert");
        return GsonUtils.fromJson(returnData, type);
    }

    /**
     * Returns a placeholder when the object has a data key whose value is JSON null, and null
     * otherwise so that convert uses the parsed data. For example, with List<String> and
     * {"code":"5","data":null}, the adapter parses "[]" and this returns an empty list.
     */
    public final T defaultForNullData(JSONObject jsonObject) throws IOException {
        //Set default value for null data
        if (jsonObject.has("data") && jsonObject.isNull("data")) {
            if (rawType == Object.class) {
                Logger.log("Object class", "Nimo");
                return (T) JSONObject.NULL;
            } else if (rawType == String.class) {
                Logger.log("String class", "Nimo");
                return adapter.fromJson("\"\"");
            } else if (rawType == int.class || type == Integer.class) {
                Logger.log("int class", "Nimo");
                return adapter.fromJson("0");
            } else if (rawType == boolean.class || type == Boolean.class) {
                Logger.log("boolean class", "Nimo");
                return adapter.fromJson("false");
            } else if (rawType == long.class || type == Long.class) {
                Logger.log("long class", "Nimo");
                return adapter.fromJson("0");
            } else if (rawType == List.class || rawType == ArrayList.class) {
                Logger.log("List class", "Nimo");
                return adapter.fromJson("[]");
            } else if (rawType == LinkedList.class) {
                Logger.log("LinkedList class", "Nimo");
                return adapter.fromJson("[]");
            } else {
                //JsonObject
                return adapter.fromJson("{\"GsonConvertResponseNullKey9527\":\"GsonConvertResponseNullValue9527\"}");
            }
        }
        return null;
    }

    /**
     * Uses the charset named in the Content-Type header and falls back to UTF-8 when the header is
     * absent or names no charset.
     */
    public final Charset responseCharset(ResponseBody responseBody) {
        MediaType mediaType = responseBody.contentType();
        Charset charset;
        if (mediaType != null) {
            charset = mediaType.charset(StandardCharsets.UTF_8);
        } else {
            charset = StandardCharsets.UTF_8;
        }
        return charset;
    }

    public final String errorSuffix(String response) {
        return "";
    }

    /**
     * Dispatches on the code string; a null response, an empty code or an unlisted code returns
     * normally. The listed cases either post UI actions to the main thread, throw ApiException
     * built from getMsg() plus errorSuffix(suffix), or both.
     */
    public final void handleApiCode(ApiResponse apiResponse) throws IOException {
        if (apiResponse == null) {
            return;
        }
        if (TextUtils.isEmpty(apiResponse.getCode())) {
            return;
        }
        String apiCode = apiResponse.getCode();

        switch (apiCode) {
            // The session is always logged out. The login screen, cache clear, toast and messaging
            // logout happen only while the app is in the foreground, and the conversion itself
            // continues normally.
            case "001000":
                Runnable logout = () -> {
                    UserSession.logout();
                    if (AppUtils.isAppForeground()) {
                        ActivityUtils.startActivity(PrepareLoginActivity.class);
                        MessageCacheManager.clear();
                        ToastUtils.showShort(R.string.login_expiration);
                        RCloudManager.logout();
                    }
                };
                ThreadUtils.runOnUiThread(logout);
                break;
            case "101000":
                String errorMessage = apiResponse.getMsg() + errorSuffix(suffix);

                throw new ApiException(errorMessage, apiResponse.getRawData(), apiResponse.getCode());
            case "100100":
                // Starts an update check only if the current activity held by MessageCacheManager
                // is alive; that activity is cast to AppCompatActivity.
                Runnable checkUpdate = () -> {
                    if (ActivityUtils.isActivityAlive(MessageCacheManager.getCurrentActivity()))
                        new UpdateTask().checkUpdate((AppCompatActivity) MessageCacheManager.getCurrentActivity());
                };
                ThreadUtils.runOnUiThread(checkUpdate);
                break;
            case "111000":
                ToastUtils.showShort(apiResponse.getMsg());
                String errorMessage2 = apiResponse.getMsg() + errorSuffix(suffix);
                throw new ApiException(errorMessage2, apiResponse.getRawData(), apiResponse.getCode());
            case "111011":
                ThreadUtils.runOnUiThread(() -> {
                    // The dialog uses the top activity and is shown only when DialogHelper returns
                    // one.
                    MessageDialog mMessageDialog = DialogHelper.createDialog(ActivityUtils.getTopActivity(), "", apiResponse.getMsg());
                    if (mMessageDialog != null) mMessageDialog.show();
                });
                String errorMessage3 = apiResponse.getMsg() + errorSuffix(suffix);
                throw new ApiException(errorMessage3, apiResponse.getRawData(), apiResponse.getCode());
            case "111101":
                ThreadUtils.runOnUiThread(() -> logResult(apiResponse));
                String errorMessage5 = apiResponse.getMsg() + errorSuffix(suffix);
                throw new ApiException(errorMessage5, apiResponse.getRawData(), apiResponse.getCode());
            case "100000":
                ToastUtils.showShort(apiResponse.getMsg());
                String errorMessage6 = apiResponse.getMsg() + errorSuffix(suffix);
                throw new ApiException(errorMessage6, apiResponse.getRawData(), apiResponse.getCode());
            case "10021000":
                ToastUtils.showShort(apiResponse.getMsg());
                String errorMessage7 = apiResponse.getMsg() + errorSuffix(suffix);
                throw new ApiException(errorMessage7, apiResponse.getRawData(), apiResponse.getCode());
            // One of three listed codes that do not throw: only a toast is shown and the
            // conversion continues.
            case "111001":
                ToastUtils.showShort(apiResponse.getMsg());
                return;
            case "111002":
                // Navigation and session refresh are called directly on the calling thread, not
                // posted, and the throw follows them.
                AppNavigator.openHome();
                UserSession.refresh();
                String errorMessage9 = apiResponse.getMsg() + errorSuffix(suffix);
                throw new ApiException(errorMessage9, apiResponse.getRawData(), apiResponse.getCode());
        }
    }

    /**
     * True only when the first JSON value in the text is an object; empty text or a parse error
     * gives false. For example, "[1]" yields false and " {}" yields true.
     */
    public final Boolean isJsonObject(String returnData) {
        if (TextUtils.isEmpty(returnData)) return false;
        try {
            return new JSONTokener(returnData).nextValue() instanceof JSONObject;
        } catch (JSONException e) {
            return false;
        }
    }
}
