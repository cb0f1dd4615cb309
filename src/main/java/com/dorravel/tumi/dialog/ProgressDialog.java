/*
 * Shows a circular progress indicator in a dialog styled with TipDialog. onCreate inflates
 * percent_dialog_layout and keeps its progress view, and setProgress forwards a percentage to that
 * view; calls made before onCreate has run do nothing because the field is still null.
 */
package com.dorravel.tumi.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.dorravel.tumi.R;

import io.common.widget.progress.CircleProgressView;

public final class ProgressDialog extends AlertDialog {

    public CircleProgressView progressView;

    public ProgressDialog(Context context) {
        super(context, R.style.TipDialog);
    }

    public final void setProgress(int percent){
        if(progressView != null){
            progressView.setProgress(percent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.percent_dialog_layout, null);
        setContentView(contentView);

        progressView = contentView.findViewById(R.id.progress);
    }
}
