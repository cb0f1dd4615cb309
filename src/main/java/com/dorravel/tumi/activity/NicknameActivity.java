/*
 * Edits a nickname. The field is prefilled from the intent's "name" extra, and the title bar's
 * operate action returns the trimmed-blank-checked text under the same "name" key through
 * finishWithResult.
 */
package com.dorravel.tumi.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.core.os.BundleKt;

import app.databinding.SearchBarBinding;

import com.dorravel.tumi.R;

import io.common.base.BaseBindingAdaptActivity;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.text.StringsKt;

public final class NicknameActivity extends BaseBindingAdaptActivity<SearchBarBinding> {

    public NicknameActivity() {
        super(R.layout.activity_nickname);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        getMBinding().searchInput.setText(getIntent().getStringExtra("name"));
        getMBinding().searchInput.setOnEditorActionListener((v, actionId, event) -> {// 回车键
            // Consumes Enter key events. Editor actions that arrive with a null event return false
            // and keep their default handling.
            return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
        });
        getMBinding().titleBar.setOnOperateListener(it -> {
            // Blank input, such as empty or spaces only, leaves the screen open and returns
            // nothing.
            if (!StringsKt.isBlank(getMBinding().searchInput.getText())) {
                finishWithResult(
                        BundleKt.bundleOf(
                                TuplesKt.to("name", getMBinding().searchInput.getText().toString())
                        )
                );
            }
            return Unit.INSTANCE;
        });

    }
}
