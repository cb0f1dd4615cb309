/*
 * Enum of six call actions, each carrying a fixed string code readable through the code field or
 * getCode.
 */
package app.model;

public enum CallAction {
    Connected("1"),
    Cancel("2"),
    Refuse("3"),
    Timeout("4"),
    Busy("5"),
    Disturb("6");

    public final String code;

    CallAction(String code) {
        this.code = code;
    }

    public final String getCode() {
        return code;
    }
}
