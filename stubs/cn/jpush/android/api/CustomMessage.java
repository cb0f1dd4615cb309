// Stand-in for JPush's CustomMessage (not served here): a pushed message; a test fills the field.
package cn.jpush.android.api;

public class CustomMessage {
    public String message;

    @Override
    public String toString() {
        return "CustomMessage{message='" + message + "'}";
    }
}
