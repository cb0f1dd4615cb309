/*
 * Full-screen report form built as a FrameLayout inside an activity. The factory creates it, fills
 * the activity-scoped ReportViewModel with user, image, code, title and callbacks, and adds it to
 * the container. The radio group writes the chosen option's tag into the view model as the reason.
 * The title bar's operate action submits the report, waits for the first result, runs onCompleted
 * and removes the view. A KeyboardHeightPopup pads the scroll view above the soft keyboard; it is
 * released on detach and rebuilt on the next attach with the same listener.
 */
package app.report.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;

import app.bootstrap.GlobalVar;
import app.databinding.RadioFormBinding;
import app.viewmodel.ReportViewModel;

import com.dorravel.tumi.R;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import lib.common.util.Logger;
import lib.common.ext.ViewVisibility;
import lib.common.util.StatusBarHelper;
import lib.widget.keyboard.popup.KeyboardHeightPopup;

@SuppressLint("ViewConstructor")
public final class ReportView extends FrameLayout {
  public static final ReportViewFactory factory = new ReportViewFactory();
  /**
   * Inflated on first access and attached to this view at that moment.
   */
  public final Lazy binding;
  public final AppCompatActivity activity;
  /**
   * Run once the report result arrives; it may be null, and then nothing is called.
   */
  public Function0<Unit> onCompleted;
  public KeyboardHeightPopup keyboardPopup;
  private KeyboardHeightPopup.Listener keyboardListener;
  /**
   * Set when the popup is released on detach, so the next attach builds a fresh one; the first
   * attach after construction keeps the popup made in the constructor.
   */
  private boolean keyboardPopupReleased;
  /**
   * Resolved from the activity's ViewModelStore, so every ReportView in the same activity shares
   * one ReportViewModel and its state.
   */
  public final Lazy reportViewModel;

  private RadioFormBinding getBinding() {
    return (RadioFormBinding) binding.getValue();
  }

  public static final RadioFormBinding bindingOf(ReportView view) {
    return view.getBinding();
  }

  public static final AppCompatActivity activityOf(ReportView view) {
    return view.activity;
  }

  private ReportViewModel getMReportViewModel() {
    return (ReportViewModel) this.reportViewModel.getValue();
  }

  /**
   * Each option in the group needs a tag, whose string form becomes the report reason.
   */
  public static final void onRadioChecked(
      ReportView view, RadioGroup group, int checkedId) {
    Intrinsics.checkNotNullParameter(view, "this$0");
    view.getMReportViewModel().setReportReason(view.findViewById(checkedId).getTag().toString());
  }

  public final void setupViews() {
    View root = this.getBinding().getRoot();
    Intrinsics.checkNotNullExpressionValue(root, "root");
    // The status bar height is added to the top padding so the title bar sits below it, and the
    // title bar's own system-window fitting is turned off so the inset is not applied twice.
    root.setPadding(
        root.getPaddingLeft(),
        root.getPaddingTop() + Logger.statusBarHeight(),
        root.getPaddingRight(),
        root.getPaddingBottom());
    this.getBinding().titleBar.setFitsSystemWindows(false);
    this.getBinding().optionGroup.setOnCheckedChangeListener((group, checkedId) -> onRadioChecked(this, group, checkedId));
    // Binds the shared view model to the layout so the form reads and writes its data.
    this.getBinding().setData(this.getMReportViewModel());
    this.getBinding().titleBar.setOnOperateListener(new Function1() {
      // Runs on the first emission of the report result, whatever its value; the observer then
      // removes itself. The callback fires first, then ViewVisibility.remove is applied to the view.
      private void onReported(ReportView view, Boolean reported) {
        Intrinsics.checkNotNullParameter(view, "this$0");
        Function0<Unit> callback = ReportView.callbackOf(view);
        if (callback != null) {
          callback.invoke();
        }

        ViewVisibility.remove(view);
      }

      public final void invoke(View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Each tap calls report() again and attaches a new one-shot observer tied to the
        // activity's lifecycle.
        LiveData result = ReportView.viewModelOf(ReportView.this).report();
        AppCompatActivity owner = ReportView.activityOf(ReportView.this);
        ReportView view = ReportView.this;
        result.observe(owner, new Observer() {
          @Override
          public void onChanged(Object value) {
            // Removing itself first means only the first emission is handled, even if the LiveData
            // emits again.
            result.removeObserver(this);
            onReported(view, ((Boolean) value));
          }
        });
      }

      @Override
      public Object invoke(Object arg) {
        this.invoke((View) arg);
        return Unit.INSTANCE;
      }
    });
    this.getBinding().titleBar.setOnBackClickListener(new Function1() {
      public final void invoke(View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Back only removes the view; nothing is reported and onCompleted is not run.
        ViewVisibility.remove(ReportView.this);
      }

      @Override
      public Object invoke(Object arg) {
        this.invoke((View) arg);
        return Unit.INSTANCE;
      }
    });
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Applied on attach and restored on detach, so the two calls pair up.
    StatusBarHelper.apply(this.activity);
    if (this.keyboardPopupReleased) {
      this.keyboardPopupReleased = false;
      // A new popup replaces the released one and receives the listener kept from the constructor.
      this.keyboardPopup = new KeyboardHeightPopup(this.getContext(), this);
      this.keyboardPopup.setListener(this.keyboardListener);
    }
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Hides the keyboard and restores the status bar before the popup is let go.
    KeyboardUtils.hideSoftInput(this.activity);
    StatusBarHelper.restore(this.activity);
    LogUtils.d("onDetachedFromWindow");
    KeyboardHeightPopup popup = this.keyboardPopup;
    if (popup != null) {
      popup.release();
      // The flag is set only when a popup existed, so an attach without a prior release never
      // builds a second popup.
      this.keyboardPopupReleased = true;
    }
    // The same popup, seen as a PopupWindow, is dismissed after release.
    PopupWindow window = this.keyboardPopup;
    if (window != null) {
      window.dismiss();
    }
    // The text input is cleared so a reattached form starts empty.
    this.getBinding().inputEdit.setText("");
  }

  public static final void setListener(ReportView view, Function0<Unit> listener) {
    view.onCompleted = listener;
  }

  public final void setImageBlock(Function0<Bitmap> block) {
    this.getMReportViewModel().setBitmapProvider(block);
  }

  public final void setImageFirst(Bitmap bitmap) {
    this.getMReportViewModel().setBitmap(bitmap);
  }

  public final void setUserId(String userId) {
    Intrinsics.checkNotNullParameter(userId, "userId");
    this.getMReportViewModel().setContactInfo(userId);
  }

  public ReportView(AppCompatActivity mContext) {
    super(mContext, null, 0);
    Intrinsics.checkNotNullParameter(mContext, "mContext");
    this.activity = mContext;
    AppCompatActivity owner = mContext;
    this.reportViewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(ReportViewModel.class),
        (owner::getViewModelStore),
        () -> {
          ViewModelProvider.Factory defaultFactory = owner.getDefaultViewModelProviderFactory();
          Intrinsics.checkNotNullExpressionValue(defaultFactory, "defaultViewModelProviderFactory");
          return defaultFactory;
        });
    this.binding = LazyKt.lazy(new Function0<RadioFormBinding>() {
      @Override
      public final RadioFormBinding invoke() {
        // attachToParent is true, so the layout root becomes a child of this FrameLayout.
        RadioFormBinding inflated = (RadioFormBinding) DataBindingUtil.inflate(LayoutInflater.from(ReportView.this.getContext()), R.layout.activity_report, ReportView.this, true);
        return inflated;
      }
    });
    // setupViews reads binding and so triggers inflation here, before the keyboard popup is
    // created.
    this.setupViews();
    Context context = this.getContext();
    Intrinsics.checkNotNullExpressionValue(context, "context");
    this.keyboardPopup = new KeyboardHeightPopup(context, this);
    KeyboardHeightPopup popup = this.keyboardPopup;
    if (popup != null) {
      this.keyboardListener = new KeyboardHeightPopup.Listener() {
        @Override
        public void onKeyboardHeightChanged(int height) {
          GlobalVar.INSTANCE.setMode(height);
          View scroll = ReportView.bindingOf(ReportView.this).scrollView;
          Intrinsics.checkNotNullExpressionValue(scroll, "binding.scroll");
          // Bottom padding is the keyboard height but at least the Logger.dp(20) value, so a
          // height of 0 still leaves that floor; the content is then scrolled to its end to keep
          // the input in view.
          int bottom = Math.max(height, Logger.dp(20));
          scroll.setPadding(scroll.getPaddingLeft(), scroll.getPaddingTop(), scroll.getPaddingRight(), bottom);
          // 130 == View.FOCUS_DOWN
          ReportView.bindingOf(ReportView.this).scrollView.fullScroll(130);
        }

        @Override
        public void onKeyboardHidden() {
          View scroll = ReportView.bindingOf(ReportView.this).scrollView;
          Intrinsics.checkNotNullExpressionValue(scroll, "binding.scroll");
          // On hide, padding drops back to the same Logger.dp(20) floor.
          int bottom = Logger.dp(20);
          scroll.setPadding(scroll.getPaddingLeft(), scroll.getPaddingTop(), scroll.getPaddingRight(), bottom);
        }
      };
      popup.setListener(this.keyboardListener);
    }

  }

  /**
   * Lets the inner callbacks read onCompleted, which may be null.
   */
  public static final Function0 callbackOf(ReportView view) {
    return view.onCompleted;
  }

  public static final ReportViewModel viewModelOf(ReportView view) {
    return view.getMReportViewModel();
  }

  public static final class ReportViewFactory {
    /**
     * bitmap and onCompleted may be null. The view is added filling the container (-1 is
     * MATCH_PARENT for width and height) only when the container is a ViewGroup; otherwise it is
     * returned unattached.
     */
    public final ReportView create(
        AppCompatActivity context,
        View container,
        String userId,
        Bitmap bitmap,
        String reportFrom,
        String callId,
        Function0<Unit> onCompleted, Function0<Bitmap> block) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(container, "container");
      Intrinsics.checkNotNullParameter(userId, "userId");
      Intrinsics.checkNotNullParameter(reportFrom, "reportFrom");
      Intrinsics.checkNotNullParameter(callId, "callId");
      Intrinsics.checkNotNullParameter(block, "block");
      ReportView view = new ReportView(context);
      view.setUserId(userId);
      view.setImageFirst(bitmap);
      // reportFrom is stored as the report code and callId as the report title.
      ReportView.viewModelOf(view).setReportCode(reportFrom);
      ReportView.viewModelOf(view).setReportTitle(callId);
      ReportView.setListener(view, onCompleted);
      view.setImageBlock(block);
      if (container instanceof ViewGroup) {
        ((ViewGroup) container).addView(view, -1, -1);
      }
      return view;
    }

    public ReportViewFactory() {
    }
  }
}
