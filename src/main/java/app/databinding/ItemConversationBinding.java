/*
 * Binds one conversation row from a Conversation and an unread Boolean. Each setter sets a dirty
 * bit, notifies listeners and requests a rebind. executeBindings snapshots and clears the bits,
 * then derives the background colour, avatar, texts, verified icon and mute and vip visibility. It
 * then chooses between an exact unread count, a "99+" text or a plain dot. Bit 0x1 marks the
 * conversation, 0x2 the unread flag and 0x4 a full invalidation.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.media.util.TimeFormatter;
import app.session.UserSession;

import com.dorravel.tumi.R;

import lib.common.binding.ImageLoader;
import lib.common.binding.ViewBindingAdapters;

import io.message.chat.db.model.Conversation;

public class ItemConversationBinding extends ConversationItemBinding  {

    @Nullable
    public static final IncludedLayouts INCLUDES = null;
    @Nullable
    public static final SparseIntArray VIEW_IDS = null;
    /**
     * Starts at -1 so every bit is set until the constructor's invalidateAll narrows it to the
     * full-rebind bit 0x4.
     */
    public long mDirtyFlags = -1L;

    /**
     * The dot view at index 7 is held here because it is the one bound view not passed to the
     * superclass constructor.
     */
    @NonNull
    public final io.common.widget.shape.view.ShapedView mboundView7;

    public ItemConversationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and fills nine slots, one per bound view; with no
        // includes and no extra view ids, both lookup tables are null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, INCLUDES, VIEW_IDS));
    }
    public ItemConversationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (io.common.widget.CircleImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.expression.emoji.EmojiTextView) bindings[5]
            , (io.common.widget.roundview.RTextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (io.common.widget.roundview.RTextView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            );
        // Clearing each view's tag removes the markers mapBindings used to find the views.
        this.root.setTag(null);
        this.avatarView.setTag(null);
        this.badgeView.setTag(null);
        this.mboundView7 = (io.common.widget.shape.view.ShapedView) bindings[7];
        this.mboundView7.setTag(null);
        this.nameView.setTag(null);
        this.timeView.setTag(null);
        this.messageView.setTag(null);
        this.actionView.setTag(null);
        this.muteView.setTag(null);
        // Tags the root with this binding so it can be retrieved from the view later;
        // invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, leaving only 0x4, which both masks in executeBindings (0x5 and
        // 0x7) include, so every view is rebound.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids 6 and 41 route to the two setters; any other id is ignored and reported by
        // returning false.
        if (6 == variableId) {
            setConversation((Conversation) variable);
        }
        else if (41 == variableId) {
            setUnread((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setConversation(@Nullable Conversation Conversation) {
        this.conversation = Conversation;
        // The lock guards mDirtyFlags against executeBindings reading and clearing it
        // concurrently; the field is assigned before the bit is set, so the next bind sees the new
        // value.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setUnread(@Nullable Boolean Unread) {
        this.unread = Unread;
        synchronized(this) {
            // Bit 0x2 alone falls outside the 0x5 mask, so an unread change refreshes only the dot
            // and count visibility, not the row's texts or images.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot-and-clear under the lock means bits set by a setter while binding runs survive
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Conversation conversation = this.conversation;
        Boolean unread = this.unread;
        boolean showExactCount = false;
        String userName;
        int topColor;
        Drawable verifiedDrawable;
        int vipVisibility;
        int unreadMessageCount;
        boolean unreadShown;
        boolean hasUnread;
        boolean notUnread;
        CharSequence summary;
        String time;
        int mutedVisibility;
        String userHead;

        // 0x7 covers all three low bits; with none set, every derived value takes its default and
        // no view is touched.
        if ((dirtyFlags & 0x7L) != 0) {
            long conversationDirty = dirtyFlags & 0x5L;
            if (conversationDirty != 0) {
                boolean top;
                String playerType;
                long sentTime;
                boolean doNotDisturb;
                String vip;
                // A null conversation yields empty values: time 0, not top and not muted, with no
                // name, summary, head URL or vip. The row then gets the transparent colour.
                if (conversation != null) {
                    top = conversation.isTop();
                    userName = conversation.getUserName();
                    summary = conversation.getSummary();
                    playerType = conversation.getPlayerType();
                    sentTime = conversation.getSentTime();
                    doNotDisturb = conversation.isDoNotDisturb();
                    userHead = conversation.getUserHead();
                    vip = conversation.getVip();
                }
                else {
                    sentTime = 0L;
                    top = false;
                    userName = null;
                    summary = null;
                    playerType = null;
                    doNotDisturb = false;
                    userHead = null;
                    vip = null;
                }
                if (conversationDirty != 0) {
                    // These OR'd bits only record which branch each boolean took; later code reads
                    // only 0x100000 and 0x400000, for the unread count.
                    dirtyFlags |= top ? 0x40000L : 0x20000L;
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    dirtyFlags |= doNotDisturb ? 0x100L : 0x80L;
                }
                topColor = ViewDataBinding.getColorFromResource(this.root, top
                                    ? R.color.conversationTop
                                    : R.color.transparent);
                // Verification depends on the player type alone; a verified user gets
                // icon_verified loaded from the time view's context, and otherwise the drawable is
                // null.
                boolean verified = UserSession.isVerified(playerType);
                time = TimeFormatter.formatRelative(sentTime);
                mutedVisibility = doNotDisturb ? View.VISIBLE : View.GONE;
                boolean vipEmpty = TextUtils.isEmpty(vip);
                if ((dirtyFlags & 0x5L) != 0) {
                    dirtyFlags |= verified ? 0x40L : 0x20L;
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    dirtyFlags |= vipEmpty ? 0x10000L : 0x8000L;
                }
                verifiedDrawable = verified
                                    ? AppCompatResources.getDrawable(timeView.getContext(), R.drawable.icon_verified)
                                    : null;
                vipVisibility = vipEmpty ? View.GONE : View.VISIBLE;
            }
            else {
                topColor = 0;
                userName = null;
                verifiedDrawable = null;
                vipVisibility = 0;
                summary = null;
                time = null;
                mutedVisibility = 0;
                userHead = null;
            }
            if (conversation != null) {
                unreadMessageCount = conversation.getUnreadMessageCount();
            }
            else {
                unreadMessageCount = 0;
            }
            unreadShown = ViewDataBinding.safeUnbox(unread);
            hasUnread = unreadMessageCount > 0;
            notUnread = !unreadShown;
            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= hasUnread ? 0x4000L : 0x2000L;
            }
            if ((dirtyFlags & 0x5L) != 0) {
                // this bit lets the exact count be shown below
                dirtyFlags |= hasUnread ? 0x100000L : 0x80000L;
            }
            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= notUnread ? 0x400L : 0x200L;
            }
        }
        else {
            unreadMessageCount = 0;
            unreadShown = false;
            topColor = 0;
            userName = null;
            verifiedDrawable = null;
            vipVisibility = 0;
            hasUnread = false;
            notUnread = false;
            summary = null;
            time = null;
            mutedVisibility = 0;
            userHead = null;
        }

        long anyDirty = dirtyFlags & 0x7L;
        int countVisibility;
        int dotVisibility;
        if (anyDirty != 0) {
            // the dot shows when there are unread messages but the count badge is off
            boolean showDot = notUnread && hasUnread;
            // Without unread messages, the count badge is forced hidden even when the unread flag
            // is true. For example, unread=true with count 0 gives GONE for both the count and the
            // dot.
            if (!hasUnread) {
                unreadShown = false;
            }
            if (anyDirty != 0) {
                dirtyFlags |= showDot ? 0x1000L : 0x800L;
            }
            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= unreadShown ? 0x10L : 0x8L;
            }
            countVisibility = unreadShown ? View.VISIBLE : View.GONE;
            dotVisibility = showDot ? View.VISIBLE : View.GONE;
        }
        else {
            countVisibility = 0;
            dotVisibility = 0;
        }

        // An exact count needs bit 0x100000, which is set only when the conversation part was
        // rebound with unread messages, and a count below 100: 42 qualifies, 100 does not.
        boolean belowLimit = (dirtyFlags & 0x100000L) != 0 && unreadMessageCount < 100;
        long conversationFlags = dirtyFlags & 0x5L;
        if (conversationFlags != 0) {
            if (hasUnread) {
                showExactCount = belowLimit;
            }
            if (conversationFlags != 0) {
                dirtyFlags |= showExactCount ? 0x400000L : 0x200000L;
            }
        }
        // Traced: count 42 sets 0x400000 and shows "42", while count 150 leaves it clear and the
        // text becomes "99+". Count 0 also yields "99+", but countVisibility hides actionView.
        String countText = (dirtyFlags & 0x400000L) != 0 ? String.valueOf(unreadMessageCount) : null;
        long bindConversation = dirtyFlags & 0x5L;
        if (bindConversation != 0) {
            // counts of 100 and more are capped
            if (!showExactCount) {
                countText = "99+";
            }
        }
        else {
            countText = null;
        }

        if (bindConversation != 0) {
            // Here nameView takes the summary, timeView the user name with the verified icon on
            // its left, messageView the relative time and actionView the count text. badgeView
            // takes the muted visibility and muteView the vip visibility; the avatar is loaded
            // from the head URL with the logo drawable.
            ViewBindingAdapter.setBackground(this.root, Converters.convertColorToDrawable(topColor));
            ImageView avatarView = this.avatarView;
            ImageLoader.loadImage(avatarView, userHead, AppCompatResources.getDrawable(avatarView.getContext(), R.drawable.logo), null);
            this.badgeView.setVisibility(mutedVisibility);
            TextViewBindingAdapter.setText(this.nameView, summary);
            TextViewBindingAdapter.setText(this.timeView, userName);
            ViewBindingAdapters.setDrawableLeft(this.timeView, verifiedDrawable);
            TextViewBindingAdapter.setText(this.messageView, time);
            TextViewBindingAdapter.setText(this.actionView, countText);
            this.muteView.setVisibility(vipVisibility);
        }
        // Dot and count visibility depend on both variables, so they are rebound when any of the
        // three low bits is set.
        if ((dirtyFlags & 0x7L) != 0) {
            this.mboundView7.setVisibility(dotVisibility);
            this.actionView.setVisibility(countVisibility);
        }
    }
}
