/*
 * Runs the voice-call screen on top of BaseCallActivity. The launcher methods start it with the
 * call request and role in the extras, and init wires the binding and the Agora RtcEngine. The
 * overrides supply the microphone permission, the clickable child views and the voice call type.
 * The speaker and mute toggles act directly on the shared engine from AgoraManager and do nothing
 * when it is null. The report button opens ReportActivity for the peer of the current call.
 */
package com.dorravel.tumi.call.activity;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.core.os.BundleKt;

import com.dorravel.tumi.R;
import com.dorravel.tumi.activity.ReportActivity;

import com.blankj.utilcode.util.ClickUtils;
import lib.common.ext.ActivityLauncher;

import kotlin.TuplesKt;
import kotlin.jvm.internal.Reflection;

import io.agora.capture.preview.AgoraManager;
import io.agora.rtc.RtcEngine;

import app.base.TumiAppHolder;
import app.databinding.UserProfileBinding;
import app.model.CallMode;
import app.model.CallRequest;
import app.tasks.CallTask;

public final class AudioActivity extends BaseCallActivity<UserProfileBinding> {
    public static final AudioCallLauncher Companion = new AudioCallLauncher();

    public AudioActivity() {
        super(R.layout.activity_audio);
    }

    public static final class AudioCallLauncher {
        public AudioCallLauncher() {}

        /**
         * Starts from the application context, so no transition override is applied and fromNotify
         * is not put in the extras.
         */
        public final void startCall(CallRequest callInfo, CallMode role) {
            // mask 4: the launch flag keeps its default value
            ActivityLauncher.start(TumiAppHolder.getApp(), Reflection.getOrCreateKotlinClass(AudioActivity.class),
                    BundleKt.bundleOf(TuplesKt.to("role", role), TuplesKt.to("callInfo", callInfo)));
        }

        public final void startCallFromActivity(Activity activity, CallRequest callInfo, CallMode role, boolean fromNotify) {
            ActivityLauncher.start(activity, Reflection.getOrCreateKotlinClass(AudioActivity.class),
                    BundleKt.bundleOf(TuplesKt.to("role", role), TuplesKt.to("callInfo", callInfo), TuplesKt.to("fromNotify", fromNotify)));
            // Zero for both animations makes the call screen appear without a transition.
            activity.overridePendingTransition(0, 0);
        }
    }

    @Override
    public String[] getPermissions() {
        return new String[]{Manifest.permission.RECORD_AUDIO};
    }

    @Override
    public View[] getChildViews() {
        // The array size must match the 16 slots filled below, or the base class gets null
        // entries.
        View[] views = new View[16];
        views[0] = getMBinding().exit;
        views[1] = getMBinding().gift;
        views[2] = getMBinding().charge;
        views[3] = getMBinding().callRefuse;
        views[4] = getMBinding().callAccept;
        views[5] = getMBinding().followView;
        views[6] = getMBinding().send;
        views[7] = getMBinding().recordVoice;
        views[8] = getMBinding().messages;
        views[9] = getMBinding().translate;
        views[10] = getMBinding().friend;
        views[11] = getMBinding().acceptFriendRequest;
        views[12] = getMBinding().friendRequestContainer;
        views[13] = getMBinding().great;
        views[14] = getMBinding().greatNum;
        views[15] = getMBinding().callPayTip;
        return views;
    }

    @Override
    public void init() {
        UserProfileBinding binding = getMBinding();
        // The mic flag starts from the view model's active state, while the camera is off and the
        // speaker on for a voice call.
        binding.setMicEnabled(getCallViewModel().isStateActive());
        binding.setCameraEnabled(Boolean.FALSE);
        binding.setSpeakerEnabled(Boolean.TRUE);
        binding.setCallUser(getCallViewModel().getPeerProfile());

        RtcEngine rtcEngine = AgoraManager.Companion.getInstance().getRtcEngine();
        if (rtcEngine != null) {
            // Turns on the engine's speakerphone so audio matches the speaker flag set above; this
            // step is skipped if no engine exists yet.
            rtcEngine.setEnableSpeakerphone(true);
        }

        // Checking muteBox turns the speakerphone off, and checking selectBox mutes the local
        // audio stream.
        binding.muteBox.setOnCheckedChangeListener((button, checked) -> onSpeakerToggle(button, checked));
        binding.selectBox.setOnCheckedChangeListener((button, checked) -> onMuteToggle(button, checked));
        // The report button is debounced so rapid taps reach onClick once; this activity is the
        // listener.
        ClickUtils.applySingleDebouncing(binding.report, this);
    }

    public static final void onSpeakerToggle(CompoundButton button, boolean checked) {
        RtcEngine rtcEngine = AgoraManager.Companion.getInstance().getRtcEngine();
        if (rtcEngine != null) {
            // The mapping is inverted: a checked box routes audio to the earpiece, and an
            // unchecked one to the speakerphone.
            rtcEngine.setEnableSpeakerphone(!checked);
        }

    }

    public static final void onMuteToggle(CompoundButton button, boolean checked) {
        RtcEngine rtcEngine = AgoraManager.Companion.getInstance().getRtcEngine();
        if (rtcEngine != null) {
            rtcEngine.muteLocalAudioStream(checked);
        }

    }

    @Override
    public int getCallType() {
        return CallTask.CallType.Voice.getValue();
    }

    @Override
    public void updateCallTime(String time, int state) {
        getMBinding().setStatus(time);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // A null view leaves id null, so only the base handling runs.
        Integer id = view != null ? view.getId() : null;
        if (id != null && id.intValue() == R.id.report) {
            // targetId is the peer user id as a string and reportFrom is the fixed code "3". The
            // result is observed for this activity's lifecycle.
            startForResult(ReportActivity.class,
                    BundleKt.bundleOf(TuplesKt.to("targetId", String.valueOf(getCallViewModel().getPeerUserId())),
                            TuplesKt.to("channelName", getChannelName()),
                            TuplesKt.to("reportFrom", "3"))).observe(this, data -> onReportResult(data));
        }

    }

    @Override
    public void updateTranslateIcon(boolean translateOn, boolean hangupEnabled) {
        super.updateTranslateIcon(translateOn, hangupEnabled);
        // The hang-up flag is copied into the binding after the base update.
        getMBinding().setHangupEnabled(hangupEnabled);
    }

    @Override
    public void updateGreatVisibility() {
        super.updateGreatVisibility();
        getMBinding().setSpeakerEnabled(Boolean.FALSE);
    }

    public static final void onReportResult(Bundle data) {
    }
}
