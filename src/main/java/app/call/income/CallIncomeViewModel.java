/*
 * Keeps the timing and reporting state for an incoming call on top of BaseRtcViewModel.
 * startCountdown arms a one-shot CountDownTimer whose finish posts true to timeoutEvent. stopTimer
 * tears down that timer and the animator before sending a report through the RTC task. The
 * reported flag lets report act at most once per instance, so whichever path reports first wins
 * and later calls do nothing. Views, animator, listener and texture are plain fields set from
 * outside.
 */
package app.call.income;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.CountDownTimer;
import android.view.TextureView;

import androidx.lifecycle.MutableLiveData;

import app.bootstrap.GlobalVar;
import app.tasks.FilterType;
import app.model.CallRequest;

import com.dorravel.tumi.widget.CallIncomeFloatView;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

public final class CallIncomeViewModel extends BaseRtcViewModel {
  public final boolean dismissible = true;
  public CallIncomeFloatView incomeView;
  public ObjectAnimator animator;
  public ValueAnimator.AnimatorUpdateListener animatorUpdateListener;
  public int reportMode = FilterType.Both.getValue();
  public boolean reported;
  public boolean answered;
  public CountDownTimer countDownTimer;

  public String reason = "";
  public CallRequest stateListener;
  public TextureView textureView;
  public final MutableLiveData<Integer> remainingSeconds = new MutableLiveData<>();
  public final MutableLiveData<Boolean> timeoutEvent = new MutableLiveData<>();

  /**
   * Default-argument bridge: bit 0 of mask marks seconds as omitted, so mask 1 counts down
   * getMaxDuration() seconds while mask 0 uses the given value; marker is not read.
   */
  public static void startCountdown$default(CallIncomeViewModel viewModel, int seconds, int mask, Object marker) {
    // bit 0 set: seconds was omitted, fall back to the maximum duration
    int second = (mask & 1) != 0 ? viewModel.getMaxDuration() : seconds;
    viewModel.startCountdown(second);
  }

  @Override
  public boolean shouldUpdateUser() {
    return dismissible;
  }

  @Override
  public void stopTimer() {
    // The base stop runs first, and GlobalVar is marked ready only if the call is still connected;
    // the countdown and animator are then cancelled before the report goes out, and a repeated
    // stopTimer sends no second report.
    super.stopTimer();
    if (isConnected()) {
      GlobalVar.INSTANCE.setReady(true);
    }
    final CountDownTimer cd = countDownTimer;
    if (cd != null) {
      cd.cancel();
    }
    cancelAnimator();
    // reason becomes "10" when StringsKt.isBlank holds for it, and that value is what gets reported.
    if (StringsKt.isBlank(reason)) reason = "10";
    report(getCallToken(), getStatusCode(), reason);
  }

  public final void cancelTimer() {
    final CountDownTimer cd = countDownTimer;
    if (cd != null) {
      cd.cancel();
    }
  }

  // Reports only once per view model
  public final void report(String callId, String showedFace, String reason) {
    Intrinsics.checkNotNullParameter(showedFace, "showedFace");
    Intrinsics.checkNotNullParameter(reason, "reason");
    // The flag is set before the RTC call, so a report attempt that reaches this point is never
    // repeated, whatever that call does.
    if (!reported) {
      reported = true;
      getRtcTask().report(callId, showedFace, reason);
    }
  }

  public final MutableLiveData<Boolean> getTimeoutEvent() {
    return timeoutEvent;
  }

  public final MutableLiveData<Integer> getRemainingSeconds() {
    return remainingSeconds;
  }

  public final CallRequest getStateListener() {
    return this.stateListener;
  }

  public final void setStateListener(CallRequest listener) {
    this.stateListener = listener;
  }

  public final CallIncomeFloatView getIncomeView() {
    return this.incomeView;
  }

  public final void setIncomeView(CallIncomeFloatView view) {
    this.incomeView = view;
  }

  public final String getReason() {
    return this.reason;
  }

  public final void setReason(String value) {
    Intrinsics.checkNotNullParameter(value, "<set-?>");
    this.reason = value;
  }

  public final TextureView getTextureView() {
    return this.textureView;
  }

  public final void setTextureView(TextureView view) {
    this.textureView = view;
  }

  public final boolean getAnswered() {
    return this.answered;
  }

  public final void setAnswered(boolean value) {
    this.answered = value;
  }

  public final void setReportMode(int mode) {
    this.reportMode = mode;
  }

  public final void startCountdown(int second) {
    // Any running countdown is cancelled first so only one timer can post a timeout.
    cancelTimer();
    // Duration is seconds times 1000 ms with 1 s ticks, e.g. 30 gives a 30000 ms timer; the long
    // cast comes before the multiply, so large values do not overflow int.
    final CountDownTimer cd = new CountDownTimer((long) second * 1000, 1000) {
      @Override
      public void onTick(long millis) {
      }

      @Override
      public void onFinish() {
        // postValue hands the value to the main thread, so it may be called from any thread;
        // observers see true once per finished countdown.
        getTimeoutEvent().postValue(true);
      }
    };
    countDownTimer = cd;
    if (cd != null) {
      cd.start();
    }
  }

  /**
   * The update listener is detached before the cancel, and each step is skipped when no animator
   * is set.
   */
  public final void cancelAnimator() {
    final ObjectAnimator anim = animator;
    if (anim != null) {
      anim.removeUpdateListener(animatorUpdateListener);
    }
    final ObjectAnimator anim2 = animator;
    if (anim2 != null) {
      anim2.cancel();
    }
  }

}
