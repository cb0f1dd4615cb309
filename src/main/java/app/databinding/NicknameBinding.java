/*
 * Abstract data-binding holder for a nickname row with an emoji-capable text, a circular avatar
 * and a spacer, plus a bindable nickname string whose abstract setter a subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.expression.emoji.EmojiTextView;

import io.common.widget.CircleImageView;

public abstract class NicknameBinding extends ViewDataBinding {
  @Bindable
  public String nickname;

  @NonNull
  public final EmojiTextView nameText;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final Space spacer;

  public NicknameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmojiTextView nameText, CircleImageView avatar, Space spacer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.avatar = avatar;
    this.spacer = spacer;
  }

  /**
   * Accepts null; the concrete subclass defines what a new or null nickname does.
   */
  public abstract void setNickname(@Nullable String nickname);
}
