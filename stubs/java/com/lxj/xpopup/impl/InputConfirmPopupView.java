// Stand-in for XPopup (com.lxj.xpopup): a centred popup with a title, a text, an input box and cancel / confirm
// buttons, from the caller's layout (bindLayoutId) whose views carry the ids tv_title, tv_content, et_input,
// tv_cancel and tv_confirm (stubs/res/values/xpopup_ids.xml declares them). Confirm hands the input text to the
// listener.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;

public class InputConfirmPopupView extends CenterPopupView implements View.OnClickListener {
    private final int bindLayoutId;
    private CharSequence title;
    private CharSequence content;
    public String inputContent;
    private CharSequence hint;
    private OnCancelListener cancelListener;
    private OnInputConfirmListener inputConfirmListener;

    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvCancel;
    private TextView tvConfirm;
    private EditText etInput;

    public InputConfirmPopupView(@NonNull Context context, int bindLayoutId) {
        super(context);
        this.bindLayoutId = bindLayoutId;
    }

    @Override
    protected int getImplLayoutId() {
        return bindLayoutId;
    }

    public void setTitleContent(CharSequence title, CharSequence content, CharSequence hint) {
        this.title = title;
        this.content = content;
        this.hint = hint;
    }

    public void setListener(OnInputConfirmListener inputConfirmListener, OnCancelListener cancelListener) {
        this.inputConfirmListener = inputConfirmListener;
        this.cancelListener = cancelListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tvTitle = findViewByName("tv_title");
        tvContent = findViewByName("tv_content");
        tvCancel = findViewByName("tv_cancel");
        tvConfirm = findViewByName("tv_confirm");
        etInput = findViewByName("et_input");

        if (tvTitle != null) {
            tvTitle.setText(title);
            tvTitle.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        }
        if (tvContent != null) {
            tvContent.setText(content);
            tvContent.setVisibility(TextUtils.isEmpty(content) ? GONE : VISIBLE);
        }
        if (etInput != null) {
            if (!TextUtils.isEmpty(hint)) {
                etInput.setHint(hint);
            }
            if (!TextUtils.isEmpty(inputContent)) {
                etInput.setText(inputContent);
                etInput.setSelection(inputContent.length());
            }
        }
        if (tvCancel != null) {
            tvCancel.setOnClickListener(this);
        }
        if (tvConfirm != null) {
            tvConfirm.setOnClickListener(this);
        }
    }

    /**
     * The view of the caller's layout with this id name (ids of the app's package).
     */
    @SuppressWarnings("unchecked")
    private <T extends View> T findViewByName(String idName) {
        // In this stub ids are looked up by name in the app's package, and a view that is not
        // found is null and skipped, unlike XPopup, which binds these views by its own library
        // ids.
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        return id == 0 ? null : (T) findViewById(id);
    }

    @Override
    public void onClick(View v) {
        if (v == tvCancel) {
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
            dismiss();
        } else if (v == tvConfirm) {
            if (inputConfirmListener != null) {
                inputConfirmListener.onConfirm(etInput == null ? "" : etInput.getText().toString().trim());
            }
            if (popupInfo.autoDismiss) {
                dismiss();
            }
        }
    }
}
