package lib.widget.chat.panel;

/**
 * A panel that opens beneath the chat input bar (emoji, gift, voice): its height in pixels, and
 * reset, which puts it back to idle and hides it.
 */
public interface ChatPanel {
    int getPanelHeight();

    void reset();
}
