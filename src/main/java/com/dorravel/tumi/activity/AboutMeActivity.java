/*
 * Lets the user edit a short "about" text. The field is prefilled from the launching intent's
 * "about" extra, and a counter shows the current length out of 160. The title bar's operate action
 * returns the text under the same "about" key through finishWithResult.
 */
package com.dorravel.tumi.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.core.os.BundleKt;

import app.databinding.TitleEditBinding;

import com.dorravel.tumi.R;

import io.common.base.BaseBindingAdaptActivity;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.text.StringsKt;

import lib.common.ext.EditTextExt;

public final class AboutMeActivity extends BaseBindingAdaptActivity<TitleEditBinding> {

    public AboutMeActivity() {
        super(R.layout.activity_about_me);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView(Bundle savedInstanceState) {
        getMBinding().titleBar.setOnOperateListener(it -> {
            // If the text is blank (empty or whitespace only, e.g. "   "), nothing is returned and
            // the screen stays open.
            if (!StringsKt.isBlank(getMBinding().inputEdit.getText())) {
                finishWithResult(
                        BundleKt.bundleOf(
                                TuplesKt.to("about", getMBinding().inputEdit.getText().toString())
                        )
                );
            }
            return Unit.INSTANCE;
        });

        EditTextExt.onTextChanged(getMBinding().inputEdit, text -> {
            // The count is read from the field itself, not from the callback's text argument.
            getMBinding().counterText.setText(getMBinding().inputEdit.getText().length() + "/160");
            return Unit.INSTANCE;
        });
        // The listener is registered before this prefill, so the prefilled text passes through the
        // same change path.
        getMBinding().inputEdit.setText(getIntent().getStringExtra("about"));
    }
}
