/*
 * Generic reply envelope that Gson fills from JSON, accepting "message" for msg and "result" for
 * data as alternate keys. rawData has no annotation, so Gson maps it by its field name, and it can
 * also be set after parsing. equals, hashCode and toString all cover the same four fields.
 */
package app.api;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ApiResponse<T>{

    @SerializedName(value = "msg", alternate = {"message"})
    public final String msg;

    @SerializedName(value = "data", alternate = {"result"})
    public T data;

    public String rawData;

    @SerializedName("code")
    public final String code;

    public final String getCode() {
        return this.code;
    }

    public final T getData() {
        return this.data;
    }

    public final String getMsg() {
        return this.msg;
    }

    public final String getRawData() {
        return this.rawData;
    }

    public final void setRawData(String rawData) {
        this.rawData = rawData;
    }

    /**
     * Mask 15 is 1|2|4|8, so all four arguments take their defaults: data, rawData and msg become
     * null and code becomes "", which lets the null check pass.
     */
    public ApiResponse() {
        this(null, null, null, null, 15, null);
    }

    public ApiResponse(T data, String rawData, String code, String msg) {
        // A null code throws here. hashCode still handles a null code, since Gson can set the
        // field directly.
        Intrinsics.checkNotNullParameter(code, "code");
        this.data = data;
        this.rawData = rawData;
        this.code = code;
        this.msg = msg;
    }

    // Bits of mask select which arguments take their default values.
    public ApiResponse(Object data, String rawData, String code, String msg, int mask, DefaultConstructorMarker marker) {
        // For example, mask 4 keeps the given data, rawData and msg and replaces only code with
        // "".
        this((T) ((mask & 1) != 0 ? null : data), (mask & 2) != 0 ? null : rawData, (mask & 4) != 0 ? "" : code, (mask & 8) != 0 ? null : msg);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ApiResponse)) {
            return false;
        }
        ApiResponse apiResponse = (ApiResponse) other;
        // Intrinsics.areEqual counts two nulls as equal and otherwise calls equals.
        return Intrinsics.areEqual(this.data, apiResponse.data) && Intrinsics.areEqual(this.rawData, apiResponse.rawData) && Intrinsics.areEqual(this.code, apiResponse.code) && Intrinsics.areEqual(this.msg, apiResponse.msg);
    }

    public int hashCode() {
        T data = this.data;
        int hashCode = (data == null ? 0 : data.hashCode()) * 31;
        String rawData = this.rawData;
        // Folds the fields in the order data, rawData, code, msg, multiplying by 31 before each
        // addition, with null adding 0. An all-null response therefore hashes to 0.
        int result = ((((hashCode + (rawData == null ? 0 : rawData.hashCode())) * 31) + (this.code == null ? 0 : this.code.hashCode())) * 31) + (this.msg != null ? this.msg.hashCode() : 0);
        return result;
    }

    public String toString() {
        return "ApiResponse(data=" + this.data + ", rawData=" + this.rawData + ", code=" + this.code + ", msg=" + this.msg + ')';
    }
}
