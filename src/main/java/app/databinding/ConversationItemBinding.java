/*
 * Gathers the eight views of one conversation row and declares two bindable inputs, a Conversation
 * record and a Boolean unread flag. The views run from the avatar and name through the time, the
 * message text, an action label and a mute icon. The constructor only stores view references
 * already found by its caller. The setters are abstract, so turning the inputs into view state is
 * left to a concrete subclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.expression.emoji.EmojiTextView;

public abstract class ConversationItemBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    @NonNull
    public final io.common.widget.CircleImageView avatarView;
    @NonNull
    public final android.widget.ImageView badgeView;
    @NonNull
    public final EmojiTextView nameView;
    @NonNull
    public final io.common.widget.roundview.RTextView timeView;
    @NonNull
    public final android.widget.TextView messageView;
    @NonNull
    public final io.common.widget.roundview.RTextView actionView;
    @NonNull
    public final android.widget.ImageView muteView;


    /**
     * Both variables are nullable object types, so a subclass must handle null, including a null
     * unread rather than false.
     */
    @Bindable
    public io.message.chat.db.model.Conversation conversation;
    @Bindable
    public java.lang.Boolean unread;

    public ConversationItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout root
        , io.common.widget.CircleImageView avatarView
        , android.widget.ImageView badgeView
        , EmojiTextView nameView
        , io.common.widget.roundview.RTextView timeView
        , android.widget.TextView messageView
        , io.common.widget.roundview.RTextView actionView
        , android.widget.ImageView muteView
        ) {
        // The first three arguments go to ViewDataBinding, and the rest map one to one onto the
        // view fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.avatarView = avatarView;
        this.badgeView = badgeView;
        this.nameView = nameView;
        this.timeView = timeView;
        this.messageView = messageView;
        this.actionView = actionView;
        this.muteView = muteView;
    }
    public abstract void setConversation(@Nullable io.message.chat.db.model.Conversation conversation);
    public abstract void setUnread(@Nullable java.lang.Boolean unread);
}
