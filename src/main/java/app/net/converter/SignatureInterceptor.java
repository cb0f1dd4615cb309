/*
 * Signs every request aimed at the API base URL by adding a fixed set of headers, including a
 * timestamp and an MD5 signature computed over the form parameters. Requests to any other URL pass
 * through unchanged. intercept builds the signed request, sends it down the chain, and logs any
 * failure with the URL before rethrowing it as an IOException.
 */
package app.net.converter;

import android.text.TextUtils;
import android.util.Log;

import app.api.ApiClient;
import app.api.StringPartTable;
import app.session.UserSession;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.EncryptUtils;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 请求签名
 */
public final class SignatureInterceptor implements Interceptor {

    public final Request signRequest(Interceptor.Chain chain) {
        Request originalRequest = chain.request();
        String host = originalRequest.url().toString();
        // The check is a plain prefix match of the full URL string against ApiClient.getBaseUrl().
        if (!host.startsWith(ApiClient.getBaseUrl())) {
            return originalRequest;
        }
        RequestBody originalBody = originalRequest.body();
        Request.Builder originalBuilder = originalRequest.newBuilder();

        // The TreeMap keeps parameters sorted by name, so the signature does not depend on the
        // order in which fields were added, and a repeated name keeps only its last value. Only
        // FormBody fields are collected; for any other body, or none, the map stays empty and the
        // signature covers only the trailing part.
        Map<String, Object> params = new TreeMap<String, Object>();
        //map使用TreeMap(有序),把所有原有请求参数放入TreeMap
        if (originalBody instanceof FormBody) {
            FormBody body = (FormBody) originalBody;
            int size = body.size();
            if (size > 0) {
                for (int i = 0, length = size; i < length; i++) {
                    params.put(body.name(i), body.value(i));
                }
            }
            originalBuilder.method(originalRequest.method(), originalBody);
        }

        // One millisecond timestamp is both sent as a header and fed into the signature, so the
        // two always match.
        String ts = String.valueOf(System.currentTimeMillis());

        Request resultRequest = originalBuilder.addHeader(StringPartTable.joiner.joinPartOne(), StringPartTable.joiner.joinPartTen())
                .addHeader(StringPartTable.joiner.joinPartTwo(), UserSession.getUserToken())
                .addHeader(StringPartTable.joiner.joinPartThree(), UserSession.getUserId())
                .addHeader(StringPartTable.joiner.joinPartFour(), ts)
                .addHeader(StringPartTable.joiner.joinPartFive(), StringPartTable.joiner.joinPartNine())
                .addHeader(StringPartTable.joiner.joinPartSix(), AppUtils.getAppVersionName())
                .addHeader(StringPartTable.joiner.joinPartSeven(), AppUtils.getAppPackageName())
                .addHeader(StringPartTable.joiner.joinPartEight(), buildSign(params, ts))
                .build();
        return resultRequest;

    }

    /**
     * Appends key=value& for each entry whose key is non-empty and whose value is non-null, not a
     * File and has non-empty text. It then appends a table string plus ts and returns the hex MD5
     * of the result; any exception yields an empty string. For example, {a=1, b=""} with ts "5"
     * hashes "a=1&", then the table string, then "5".
     */
    public final String buildSign(Map<String, ? extends Object> parameters, String ts) {
        StringBuilder sb = new StringBuilder();
        String result;
        try {
            for (Map.Entry entry : parameters.entrySet()) {
                String key = (String) entry.getKey();
                Object value = entry.getValue();
                if (!TextUtils.isEmpty(key) && (!(value instanceof File)) && value != null) {
                    String val = String.valueOf(value);
                    if (!TextUtils.isEmpty(val)) {
                        sb.append(key).append("=").append(val).append("&");
                    }
                }
            }
            result = sb.append(StringPartTable.joiner.joinPartEleven() + ts).toString();
        } catch (Exception e) {
            return "";
        }

        try {
            result = EncryptUtils.encryptMD5ToString(result);
            return result;
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = signRequest(chain);
        try {
            Response response = chain.proceed(request);
            return response;
        } catch (Exception e) {
            Log.e("Nime", e.getMessage() + "\n    at request url: " + request.url(), e);
            // Every exception from the chain is rethrown as an IOException with the same message;
            // its cause is the original exception's cause, not the original itself.
            throw new IOException(e.getMessage(), e.getCause());
        }
    }
}
