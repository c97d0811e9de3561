/*
 * Shows a multi-choice dialog over a list of options and reports the picks as one comma-joined
 * string, reading the current selection in that same format. Null or blank options are dropped
 * first; if none remain, only a short toast appears and the listener is never called. The checked
 * array is shared by the item listener and the OK handler, so OK sees every toggle made while the
 * dialog was open; cancel calls nothing.
 */
package cydaria.gtkj.com.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;

import cydaria.gtkj.com.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 自定义字段多选弹窗，提交时沿用逗号分割格式。
 */
public final class CustomFieldMultiSelectDialog {

    private CustomFieldMultiSelectDialog() {}

    public static void show(Context context, List<String> options, String selectedValue,
            final OnConfirmListener listener) {
        List<String> safeOptions = new ArrayList<>();
        if (options != null) {
            for (String option : options) {
                if (option != null && !option.trim().isEmpty()) safeOptions.add(option);
            }
        }
        if (safeOptions.isEmpty()) {
            ToastUtils.showShort(R.string.com_empty);
            return;
        }

        Set<String> selectedSet = new HashSet<>();
        if (selectedValue != null && !selectedValue.isEmpty()) {
            // A limit of -1 keeps empty pieces, so "a,,b" gives "a", "" and "b"; pieces that match
            // no option simply check nothing.
            selectedSet.addAll(Arrays.asList(selectedValue.split(",", -1)));
        }

        String[] items = safeOptions.toArray(new String[0]);
        final boolean[] checked = new boolean[items.length];
        // Matching is exact text with no trimming: "a, b" splits into "a" and " b", so option "b"
        // stays unchecked.
        for (int i = 0; i < items.length; i++) checked[i] = selectedSet.contains(items[i]);

        new AlertDialog.Builder(context)
                .setMultiChoiceItems(items, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    List<String> selected = new ArrayList<>();
                    // Output follows option order, not the order in selectedValue: with options x,
                    // y, z and z then x checked, the result is "x,z"; with none checked it is "".
                    for (int i = 0; i < items.length; i++) {
                        if (checked[i]) selected.add(items[i]);
                    }
                    listener.onConfirm(TextUtils.join(",", selected));
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public interface OnConfirmListener {
        void onConfirm(String value);
    }
}
