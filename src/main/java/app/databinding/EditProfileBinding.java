/*
 * Declares, for the Data Binding library, the view references and bindable variables of a layout
 * whose variables are a UserInfo profile, a ProfileViewModel, a gender and an age. The class holds
 * no binding logic of its own. A concrete subclass passes every view into the constructor, which
 * stores each one in a final field, and implements the four setters that take those variables.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class EditProfileBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.LinearLayout rootPanel;
    @NonNull
    public final android.widget.ImageView avatarImage;
    @NonNull
    public final io.common.widget.roundview.RTextView saveButton;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView tagList;
    @NonNull
    public final android.widget.RadioGroup genderGroup;
    @NonNull
    public final android.view.View divider;
    /**
     * A ConstraintLayout Barrier only positions sibling views and draws nothing.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Barrier contentBarrier;
    @NonNull
    public final com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout scrollLayout;
    @NonNull
    public final android.widget.TextView nicknameText;
    @NonNull
    public final io.common.widget.roundview.RTextView editButton;
    @NonNull
    public final android.widget.TextView ageText;
    @NonNull
    public final android.widget.TextView heightText;
    @NonNull
    public final android.widget.TextView weightText;
    @NonNull
    public final android.widget.TextView cityText;
    /**
     * Guidelines are ConstraintLayout anchors that draw nothing; they only supply a position to
     * constrain against.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Guideline topGuide;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline bottomGuide;
    @NonNull
    public final android.widget.TextView bioText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView backIcon;
    @NonNull
    public final android.widget.ImageView badgeIcon;
    @NonNull
    public final android.view.View topLine;
    @NonNull
    public final android.view.View bottomLine;
    @NonNull
    public final io.common.widget.roundview.RTextView followButton;
    @NonNull
    public final android.widget.ImageView moreIcon;
    @NonNull
    public final io.common.widget.roundview.RTextView chatButton;
    @NonNull
    public final io.common.widget.roundview.RRadioButton maleRadio;
    @NonNull
    public final io.common.widget.StateBarView statusBar;
    @NonNull
    public final io.common.widget.roundview.RLinearLayout infoPanel;
    @NonNull
    public final io.common.widget.shape.view.ShapedView shadowView;
    @NonNull
    public final android.widget.TextView levelText;
    @NonNull
    public final android.widget.TextView followerText;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline leftGuide;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline rightGuide;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView photoList;
    /**
     * femaleRadio and maleRadio share the RRadioButton type, so only the constructor argument
     * order keeps them apart.
     */
    @NonNull
    public final io.common.widget.roundview.RRadioButton femaleRadio;
    @NonNull
    public final android.widget.ImageView vipIcon;
    /**
     * Nullable, and the abstract setProfile accepts null.
     */
    @Bindable
    public com.dorravel.tumi.database.model.UserInfo mProfile;
    @Bindable
    public app.viewmodel.ProfileViewModel mViewModel;
    /**
     * Boxed Integer, so for both gender and age, null is a distinct value from 0; unboxing a null
     * throws NullPointerException.
     */
    @Bindable
    public java.lang.Integer mGender;
    @Bindable
    public java.lang.Integer mAge;

    /**
     * Parameter order decides which view lands in which field. A subclass that passes views of the
     * same type in another order still compiles, but stores them under the wrong names. For
     * example, swapping ageText and heightText, both TextView, would put each one in the other's
     * field.
     */
    public EditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout rootPanel
        , android.widget.ImageView avatarImage
        , io.common.widget.roundview.RTextView saveButton
        , androidx.recyclerview.widget.RecyclerView tagList
        , android.widget.RadioGroup genderGroup
        , android.view.View divider
        , androidx.constraintlayout.widget.Barrier contentBarrier
        , com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout scrollLayout
        , android.widget.TextView nicknameText
        , io.common.widget.roundview.RTextView editButton
        , android.widget.TextView ageText
        , android.widget.TextView heightText
        , android.widget.TextView weightText
        , android.widget.TextView cityText
        , androidx.constraintlayout.widget.Guideline topGuide
        , androidx.constraintlayout.widget.Guideline bottomGuide
        , android.widget.TextView bioText
        , androidx.appcompat.widget.AppCompatImageView backIcon
        , android.widget.ImageView badgeIcon
        , android.view.View topLine
        , android.view.View bottomLine
        , io.common.widget.roundview.RTextView followButton
        , android.widget.ImageView moreIcon
        , io.common.widget.roundview.RTextView chatButton
        , io.common.widget.roundview.RRadioButton maleRadio
        , io.common.widget.StateBarView statusBar
        , io.common.widget.roundview.RLinearLayout infoPanel
        , io.common.widget.shape.view.ShapedView shadowView
        , android.widget.TextView levelText
        , android.widget.TextView followerText
        , androidx.constraintlayout.widget.Guideline leftGuide
        , androidx.constraintlayout.widget.Guideline rightGuide
        , androidx.recyclerview.widget.RecyclerView photoList
        , io.common.widget.roundview.RRadioButton femaleRadio
        , android.widget.ImageView vipIcon
    ) {
        // The superclass must be constructed first. localFieldCount tells it how many observable
        // fields the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootPanel = rootPanel;
        this.avatarImage = avatarImage;
        this.saveButton = saveButton;
        this.tagList = tagList;
        this.genderGroup = genderGroup;
        this.divider = divider;
        this.contentBarrier = contentBarrier;
        this.scrollLayout = scrollLayout;
        this.nicknameText = nicknameText;
        this.editButton = editButton;
        this.ageText = ageText;
        this.heightText = heightText;
        this.weightText = weightText;
        this.cityText = cityText;
        this.topGuide = topGuide;
        this.bottomGuide = bottomGuide;
        this.bioText = bioText;
        this.backIcon = backIcon;
        this.badgeIcon = badgeIcon;
        this.topLine = topLine;
        this.bottomLine = bottomLine;
        this.followButton = followButton;
        this.moreIcon = moreIcon;
        this.chatButton = chatButton;
        this.maleRadio = maleRadio;
        this.statusBar = statusBar;
        this.infoPanel = infoPanel;
        this.shadowView = shadowView;
        this.levelText = levelText;
        this.followerText = followerText;
        this.leftGuide = leftGuide;
        this.rightGuide = rightGuide;
        this.photoList = photoList;
        this.femaleRadio = femaleRadio;
        this.vipIcon = vipIcon;
    }
    /**
     * All four setters are abstract, so how each value is stored and what gets marked dirty is
     * decided by the subclass.
     */
    public abstract void setProfile(@Nullable com.dorravel.tumi.database.model.UserInfo profile);
    public abstract void setViewModel(@Nullable app.viewmodel.ProfileViewModel viewModel);
    public abstract void setGender(@Nullable java.lang.Integer gender);
    public abstract void setAge(@Nullable java.lang.Integer age);
}
