/*
 * Lists the reasons a call can end, each tied to a fixed integer code from 10 to 16.
 */
package app.model;

/**
 * 描述:结束通话的原因
 */
public enum EndReason {
    EndByMe(10),
    EndByNotEnough(11),
    EndByOther(12),
    UnknownError(13),
    EndByTimeOut(14),
    EndByPorn(15),
    EndBySelfPorn(16);

    public final int code;

    EndReason(int code) {
        this.code = code;
    }

    /**
     * Builds a new array in declaration order on every call, so a caller can change it without
     * affecting other callers.
     */
    public static final EndReason[] getAll() {
        return new EndReason[]{
                EndByMe, EndByNotEnough, EndByOther, UnknownError,
                EndByTimeOut, EndByPorn, EndBySelfPorn
        };
    }

    public final int getCode() {
        return code;
    }
}
