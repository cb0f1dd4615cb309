/*
 * A press-and-hold voice recording panel for a chat screen. A press on the record button schedules
 * a delayed start. Moving the finger over the delete icon arms discarding, and lifting the finger
 * either discards or stops the recording. handleTouch drives startRecordingUi and
 * resetRecordingUi, which share the recording and released flags with the delayed start runnable.
 * The AudioRecorder listener set in the constructor updates the timer and volume images during
 * recording and, when it reports a finished clip, resets the UI, notifies the status listener and
 * sends an HQVoiceMessage to targetId. reset() discards any active recording and hides the panel.
 */
package com.dorravel.tumi.chat.panel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.UriUtils;
import com.blankj.utilcode.util.VibrateUtils;
import app.call.notify.MessageSenderKt;
import app.media.util.AudioRecorder;
import app.media.util.TimeUtils;
import com.dorravel.tumi.R;

import io.rong.message.HQVoiceMessage;

import java.io.File;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import lib.common.util.Logger;
import lib.common.ext.ViewVisibility;
import lib.widget.chat.panel.ChatPanel;

/**
 * Lint's ClickableViewAccessibility check is suppressed because the record button's touch listener
 * consumes events without calling performClick.
 */
@SuppressLint("ClickableViewAccessibility")
public final class VoicePanel extends ConstraintLayout implements ChatPanel {

    /**
     * True only between startRecordingUi and resetRecordingUi; release, cancel and reset check it
     * to decide whether the recorder must be discarded or stopped.
     */
    public boolean recording;
    /**
     * While this is empty, sendVoiceMessage drops finished clips, so setTargetId must be called
     * before any clip can be sent.
     */
    public String targetId = "";
    /**
     * Each view delegate resolves its view with findViewById on first access, so none may be read
     * before the layout is inflated in the constructor.
     */
    public final Lazy time$delegate;

    public final Lazy startTip$delegate;

    public final Lazy deleteTip$delegate;

    public final Lazy volumeLeft$delegate;

    public final Lazy volumeRight$delegate;

    public final Lazy record$delegate;
    public final Lazy delete$delegate;

    /**
     * The recorder is built by RecordUtilsFactory on first access, which happens in the
     * constructor when its listener is set.
     */
    public final Lazy recordUtils$delegate;

    /**
     * Receives true when recording starts and false on release, cancel or a finished clip; it may
     * be null, so every call site checks it first.
     */
    public Function1<? super Boolean, Unit> recordStatusListener;
    /**
     * Cleared on ACTION_DOWN and set again by resetRecordingUi; the delayed start runnable does
     * nothing while it is true.
     */
    public boolean released;

    /**
     * Posted on ACTION_DOWN and removed on ACTION_UP and ACTION_CANCEL, so only a press held for
     * 100 ms starts recording.
     */
    public final Runnable startRecordRunnable;

    public VoicePanel(Context context) {
        this(context, null);
    }

    public VoicePanel(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        time$delegate = LazyKt.lazy(new Function0<TextView>() {
            @Override
            public final TextView invoke() {
                return (TextView) VoicePanel.this.findViewById(R.id.time);
            }
        });
        startTip$delegate = LazyKt.lazy(new Function0<TextView>() {
            @Override
            public final TextView invoke() {
                return (TextView) VoicePanel.this.findViewById(R.id.start_tip);
            }
        });
        deleteTip$delegate = LazyKt.lazy(new Function0<TextView>() {
            @Override
            public final TextView invoke() {
                return (TextView) VoicePanel.this.findViewById(R.id.delete_tip);
            }
        });
        volumeLeft$delegate = LazyKt.lazy(new Function0<ImageView>() {
            @Override
            public final ImageView invoke() {
                return (ImageView) VoicePanel.this.findViewById(R.id.volume_left);
            }
        });
        volumeRight$delegate = LazyKt.lazy(new Function0<ImageView>() {
            @Override
            public final ImageView invoke() {
                return (ImageView) VoicePanel.this.findViewById(R.id.volume_right);
            }
        });
        record$delegate = LazyKt.lazy(new Function0<ImageView>() {
            @Override
            public final ImageView invoke() {
                return (ImageView) VoicePanel.this.findViewById(R.id.record);
            }
        });
        delete$delegate = LazyKt.lazy(new Function0<ImageView>() {
            @Override
            public final ImageView invoke() {
                return (ImageView) VoicePanel.this.findViewById(R.id.delete);
            }
        });
        recordUtils$delegate = LazyKt.lazy(RecordUtilsFactory.instance);
        // Starts true, so the start runnable cannot begin recording until a press has cleared it.
        released = true;
        // Must come before the touch listener is set, because getRecord() looks the button up in
        // this inflated layout.
        LayoutInflater.from(context).inflate(R.layout.panel_voice, this);
        // Registering a listener makes the panel clickable, so it consumes taps on its background;
        // the handler itself does nothing.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                VoicePanel.onPanelClick(view);
            }
        });
        getRecord().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                return VoicePanel.onRecordTouch(VoicePanel.this, view, motionEvent);
            }
        });
        // The listener is set once, on the single lazily built recorder, so its callbacks reach
        // this panel for every recording.
        getRecordUtils().setListener(new AudioRecorder.RecordListener() {

            @Override
            public void onRecordFinished(String filePath, int filetime) {
                Intrinsics.checkNotNullParameter(filePath, "filePath");
                VoicePanel.this.resetRecordingUi();
                Function1 listener = VoicePanel.this.recordStatusListener;
                if (listener != null) {
                    listener.invoke(Boolean.FALSE);
                }
                // A reported duration of zero or less still resets the UI and notifies the
                // listener, but no message is sent.
                if (filetime <= 0) {
                    return;
                }
                VoicePanel.this.sendVoiceMessage(filetime);
            }

            @Override
            public void onProgress(int duration, int volume) {
                Logger.log(Intrinsics.stringPlus("volume = ", Integer.valueOf(volume)));
                // The duration is multiplied by 1000, so it is treated as seconds; for example, 65
                // becomes 65000 before formatting.
                VoicePanel.this.getTime().setText(TimeUtils.formatDuration$default(duration * 1000L, null, null, null, false, 14, null));
                VoicePanel.this.setVolumeLevel(volume);
            }
        });
        this.startRecordRunnable = new Runnable() {
            @Override
            public final void run() {
                VoicePanel.onStartRecordDelay(VoicePanel.this);
            }
        };
    }

    public VoicePanel(Context context, AttributeSet attributeSet, int mask, DefaultConstructorMarker marker) {
        // When the bit with value 2 is set in mask, the given attributeSet is ignored; mask 2
        // passes null, and mask 0 keeps attributeSet.
        this(context, (mask & 2) != 0 ? null : attributeSet);
    }

    // Starts recording once the press has been held long enough and not released
    public static final void onStartRecordDelay(VoicePanel panel) {
        Intrinsics.checkNotNullParameter(panel, "this$0");
        // A release or reset before the 100 ms delay has ended leaves released true, so no
        // recording starts.
        if (panel.released) {
            return;
        }
        panel.startRecordingUi();
    }

    public static final void onPanelClick(View view) {
    }

    @Override
    public int getPanelHeight() {
        // The 200 dp height is converted to pixels; onVisibilityChanged applies it to the layout
        // params.
        return Logger.dp2px(200);
    }

    public static final boolean onRecordTouch(VoicePanel panel, View view, MotionEvent event) {
        Intrinsics.checkNotNullParameter(panel, "this$0");
        Intrinsics.checkNotNullExpressionValue(event, "event");
        return panel.handleTouch(event);
    }

    /**
     * Compares screen coordinates from getLocationOnScreen with the raw event coordinates,
     * inclusive at every edge. For a view at (100, 500) measuring 80×80, the point (180, 580) is
     * inside and (181, 580) is outside.
     */
    public final boolean isPointInView(View view, float x, float y) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        float left = location[0];
        float top = location[1];
        float right = left + view.getMeasuredWidth();
        float bottom = top + view.getMeasuredHeight();
        return top <= y && y <= bottom && left <= x && x <= right;
    }

    private final TextView getTime() {
        return (TextView) this.time$delegate.getValue();
    }

    private final TextView getStartTip() {
        return (TextView) this.startTip$delegate.getValue();
    }

    private final TextView getDeleteTip() {
        return (TextView) this.deleteTip$delegate.getValue();
    }

    private final ImageView getVolumeLeft() {
        return (ImageView) this.volumeLeft$delegate.getValue();
    }

    private final ImageView getVolumeRight() {
        return (ImageView) this.volumeRight$delegate.getValue();
    }

    private final ImageView getRecord() {
        return (ImageView) this.record$delegate.getValue();
    }

    private final ImageView getDelete() {
        return (ImageView) this.delete$delegate.getValue();
    }

    private final AudioRecorder getRecordUtils() {
        return (AudioRecorder) this.recordUtils$delegate.getValue();
    }

    /**
     * Returns true for every action, so the record button keeps receiving the MOVE, UP and CANCEL
     * events that follow a DOWN.
     */
    public final boolean handleTouch(MotionEvent event) {
        int action = event.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_UP) {
                // Moves only update the delete hint. The tag records the current state, so the
                // icon swap and the 20 ms vibration happen once on entering the delete icon, not
                // on every move event.
                if (action == MotionEvent.ACTION_MOVE) {
                    ImageView delete = getDelete();
                    Intrinsics.checkNotNullExpressionValue(delete, "delete");
                    if (isPointInView(delete, event.getRawX(), event.getRawY())) {
                        if (!Intrinsics.areEqual(getDelete().getTag(), "delete")) {
                            getDelete().setImageResource(R.drawable.voice_record_delete);
                            getDelete().setTag("delete");
                            getDeleteTip().setText(Logger.getString(R.string.delete_record_tip));
                            VibrateUtils.vibrate(20L);
                        }
                    } else if (!Intrinsics.areEqual(getDelete().getTag(), "idle")) {
                        getDelete().setImageResource(R.drawable.voice_record_delete_idle);
                        getDelete().setTag("idle");
                        getDeleteTip().setText(Logger.getString(R.string.record_tip));
                    }
                } else if (action == MotionEvent.ACTION_CANCEL) {
                    removeCallbacks(this.startRecordRunnable);
                    if (this.recording) {
                        getRecordUtils().discard();
                    }
                    Function1<? super Boolean, Unit> listener = this.recordStatusListener;
                    if (listener != null) {
                        listener.invoke(Boolean.FALSE);
                    }
                    resetRecordingUi();
                }
            } else {
                // The pending start is removed first, so a tap shorter than 100 ms never starts
                // recording; the listener still gets false.
                removeCallbacks(this.startRecordRunnable);
                Function1<? super Boolean, Unit> listener = this.recordStatusListener;
                if (listener != null) {
                    listener.invoke(Boolean.FALSE);
                }
                if (this.recording) {
                    ImageView delete = getDelete();
                    Intrinsics.checkNotNullExpressionValue(delete, "delete");
                    // Releasing over the delete icon discards the clip and returns early. Any
                    // other release stops the recorder instead of discarding it.
                    if (isPointInView(delete, event.getRawX(), event.getRawY())) {
                        getRecordUtils().discard();
                        resetRecordingUi();
                        return true;
                    }
                    getRecordUtils().stop();
                }
                // Runs even when recording never started, which restores released to true after a
                // short tap.
                resetRecordingUi();
            }
        } else {
            // The start is deferred by 100 ms so that a quick tap, which reaches ACTION_UP first,
            // never starts the recorder.
            this.released = false;
            postDelayed(this.startRecordRunnable, 100L);
        }
        return true;
    }

    /**
     * Maps the reported level to image pairs 1 to 7: 0 uses pair 1, levels 1 to 5 use pairs 2 to 6
     * (for example, 3 uses pair 4), and any other value, negative or above 5, uses pair 7.
     */
    public final void setVolumeLevel(int volume) {
        if (volume != 0) {
            if (volume == 1) {
                getVolumeLeft().setImageResource(R.drawable.voice_volume_left2);
                getVolumeRight().setImageResource(R.drawable.voice_volume_right2);
                return;
            } else if (volume == 2) {
                getVolumeLeft().setImageResource(R.drawable.voice_volume_left3);
                getVolumeRight().setImageResource(R.drawable.voice_volume_right3);
                return;
            } else if (volume == 3) {
                getVolumeLeft().setImageResource(R.drawable.voice_volume_left4);
                getVolumeRight().setImageResource(R.drawable.voice_volume_right4);
                return;
            } else if (volume == 4) {
                getVolumeLeft().setImageResource(R.drawable.voice_volume_left5);
                getVolumeRight().setImageResource(R.drawable.voice_volume_right5);
                return;
            } else if (volume != 5) {
                getVolumeLeft().setImageResource(R.drawable.voice_volume_left7);
                getVolumeRight().setImageResource(R.drawable.voice_volume_right7);
                return;
            } else {
                getVolumeLeft().setImageResource(R.drawable.voice_volume_left6);
                getVolumeRight().setImageResource(R.drawable.voice_volume_right6);
                return;
            }
        }
        getVolumeLeft().setImageResource(R.drawable.voice_volume_left1);
        getVolumeRight().setImageResource(R.drawable.voice_volume_right1);
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        Intrinsics.checkNotNullParameter(changedView, "changedView");
        super.onVisibilityChanged(changedView, visibility);
        // There are no layout params before the panel is attached to a parent, so nothing is
        // resized then.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        // -1 is MATCH_PARENT, so every visibility change forces full width and the fixed panel
        // height.
        layoutParams.width = -1;
        layoutParams.height = getPanelHeight();
        setLayoutParams(layoutParams);
    }

    /**
     * Notifies the listener, switches the views to their recording state, and sets recording
     * before starting the recorder, so a cancel or release after this point knows there is audio
     * to discard or stop.
     */
    public final void startRecordingUi() {
        Function1<? super Boolean, Unit> listener = this.recordStatusListener;
        if (listener != null) {
            listener.invoke(true);
        }
        ViewVisibility.gone(getStartTip());
        ViewVisibility.visible(getDelete());
        // The tag is not touched here; resetRecordingUi has already set it to idle, which matches
        // this image for the first move check.
        getDelete().setImageResource(R.drawable.voice_record_delete_idle);
        ViewVisibility.visible(getVolumeLeft());
        ViewVisibility.visible(getVolumeRight());
        getVolumeLeft().setImageResource(R.drawable.voice_volume_left1);
        getVolumeRight().setImageResource(R.drawable.voice_volume_right1);
        ViewVisibility.visible(getDeleteTip());
        getDeleteTip().setText(Logger.getString(R.string.record_tip));
        getRecord().setImageResource(R.drawable.voice_record_btn_recording);
        ViewVisibility.visible(getTime());
        getTime().setText("00:00");
        this.recording = true;
        getRecordUtils().start();
    }

    /**
     * Only resets UI state and flags and never touches the recorder, so callers must stop or
     * discard first while recording is still true.
     */
    public final void resetRecordingUi() {
        this.recording = false;
        this.released = true;
        getTime().setText("00:00");
        ViewVisibility.gone(getTime());
        ViewVisibility.visible(getStartTip());
        ViewVisibility.gone(getDelete());
        // Resetting the tag to idle makes the next move onto the delete icon vibrate and switch
        // the hint again.
        getDelete().setTag("idle");
        getDelete().setImageResource(R.drawable.voice_record_delete_idle);
        ViewVisibility.gone(getDeleteTip());
        // This text is set while the tip is hidden; startRecordingUi replaces it with the
        // recording hint before showing it.
        getDeleteTip().setText(Logger.getString(R.string.delete_record_tip));
        getVolumeLeft().setImageResource(R.drawable.voice_volume_left1);
        getVolumeRight().setImageResource(R.drawable.voice_volume_right1);
        ViewVisibility.gone(getVolumeLeft());
        ViewVisibility.gone(getVolumeRight());
        getRecord().setImageResource(R.drawable.voice_record_btn_idle);
    }

    @Override
    public void reset() {
        // Discarding must happen before resetRecordingUi, because that call clears the recording
        // flag this check reads.
        if (this.recording) {
            getRecordUtils().discard();
        }
        resetRecordingUi();
        ViewVisibility.gone(this);
    }

    public final void sendVoiceMessage(int filetime) {
        // With no target the finished clip is silently dropped.
        if (this.targetId.length() == 0) {
            return;
        }
        // Builds the message from the recorder's output file as a Uri, together with the reported
        // duration.
        HQVoiceMessage obtain = HQVoiceMessage.obtain(UriUtils.file2Uri(new File(getRecordUtils().getOutputFile())), filetime);
        Intrinsics.checkNotNullExpressionValue(obtain, "obtain(UriUtils.file2Uri(File(recordUtils.filePath)), duration)");
        MessageSenderKt.sendVoiceMessage(obtain, this.targetId, null, null);
    }

    /**
     * The listener replaces any earlier one; only one listener is kept.
     */
    public final void setOnRecordStatusChangeListener(Function1<? super Boolean, Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.recordStatusListener = listener;
    }

    public final void setTargetId(String targetId) {
        Intrinsics.checkNotNullParameter(targetId, "targetId");
        this.targetId = targetId;
    }
}
