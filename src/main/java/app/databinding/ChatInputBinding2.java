/*
 * Binds a chat screen's layout: a message RecyclerView inside a content frame, and a panel
 * container holding the text input, emotion, gift and voice panels. It has no bindable variable,
 * so it only hands out typed view references. All of them are fixed by the constructor after the
 * base binding is initialised.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorravel.tumi.chat.panel.EmotionPanel;
import com.dorravel.tumi.chat.panel.GiftPanel;
import com.dorravel.tumi.chat.panel.InputPanel;
import com.dorravel.tumi.chat.panel.VoicePanel;

public abstract class ChatInputBinding2 extends ViewDataBinding {

    @NonNull
    public final InputPanel inputPanel;

    @NonNull
    public final EmotionPanel emotionPanel;

    @NonNull
    public final GiftPanel giftPanel;

    @NonNull
    public final LinearLayout panelContainer;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final RecyclerView messageList;

    @NonNull
    public final VoicePanel voicePanel;

    public ChatInputBinding2(Object object, View view, int i,
            InputPanel inputPanel, EmotionPanel emotionPanel, GiftPanel giftPanel,
            LinearLayout panelContainer, FrameLayout contentFrame,
            RecyclerView messageList, VoicePanel voicePanel) {
        // Panels are stored exactly as passed; this class never changes their visibility, so
        // switching between input, emotion, gift and voice panels must be done through these
        // fields.
        super(object, view, i);
        this.inputPanel = inputPanel;
        this.emotionPanel = emotionPanel;
        this.giftPanel = giftPanel;
        this.panelContainer = panelContainer;
        this.contentFrame = contentFrame;
        this.messageList = messageList;
        this.voicePanel = voicePanel;
    }

}
