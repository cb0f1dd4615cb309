/*
 * A shared zero-argument function that builds a new AudioRecorder on every invoke; VoicePanel
 * hands it to a lazy delegate, so one recorder is created on first access.
 */
package com.dorravel.tumi.chat.panel;

import app.media.util.AudioRecorder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RecordUtilsFactory extends Lambda<AudioRecorder> implements Function0<AudioRecorder> {
    public static final RecordUtilsFactory instance = new RecordUtilsFactory();

    public RecordUtilsFactory() {
        super(0);
    }

    @Override
    public final AudioRecorder invoke() {
        return new AudioRecorder();
    }
}
