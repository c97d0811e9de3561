/*
 * Keeps an EditText's integer value between min and max in two stages. As an InputFilter, it drops
 * edits whose resulting text is judged unable to reach the range. As a focus listener, it clamps
 * the final value when focus leaves. The same object has to be registered in both roles for both
 * stages to apply.
 */
package cydaria.gtkj.com.view;

import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

import cydaria.gtkj.com.R;

/**
 * 限制输入框(EidtText)最大最小值
 */
public class InputMinMaxFilter implements InputFilter, View.OnFocusChangeListener {
	private final int min, max;

	/**
	 * <p>
	 * 最小值大于最大值时两者互换。接受负数<br>
	 * </p>
	 * 
	 * @param min
	 *            最小值
	 * @param max
	 *            最大值
	 */
	public InputMinMaxFilter(int min, int max) {

		if (min > max) {
			int m = min;
			min = max;
			max = m;
		}
		this.min = min;
		this.max = max;
	}

	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		// prefix（首部）+source（新输入的值）+suffix（尾部）
		String newValue = dest.toString().substring(0, dstart);
		newValue += source.toString();
		newValue += dest.toString().substring(dend);
		// A lone minus sign is kept only when negative values are allowed, so a negative number
		// can be started.
		if (newValue.equalsIgnoreCase("-") && min < 0)
			return null;

		try {
			if (mightBeInRange(Integer.parseInt(newValue))) {
				return null;
			}
		} catch (NumberFormatException nfe) {
			// 转化的数字不能超过2147483647,否则会抛异常
		}
		// Returning an empty string discards the typed characters, while null keeps them; text
		// that won't parse, such as values past int range, ends up here.
		return "";
	}

	/** 失去焦点处理数据 */
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus && v instanceof EditText) {
			sanitizeValues((EditText) v);
		}
	}

	private boolean mightBeInRange(int value) {
		// Non-negative values above max and negatives below min show a toast and are rejected;
		// with max 100, typing 150 is dropped.
		if (value >= 0 && value > max) {
			ToastUtils.showShort(StringUtils.getString(R.string.str_608) + max);
			return false;
		}
		if (value >= 0 && value >= min) {
			return true;
		}
		if (value < 0 && value < min) {
			ToastUtils.showShort(StringUtils.getString(R.string.str_609) + min);
			return false;
		}
		if (value < 0 && value <= max) {
			return true;
		}

		boolean negativeValue = value < 0;

		int minDigitCnt = numberOfDigits(min);
		int maxDigitCnt = numberOfDigits(max);

		// When min and max have the same digit count, a value already that long but still out of
		// range is rejected; with min 50 and max 99, 5 passes but 45 is dropped.
		if (minDigitCnt == maxDigitCnt) {
			if (!negativeValue) {
				if (numberOfDigits(value) >= numberOfDigits(min) && value < min) {
					return false;
				}
			} else {
				if (numberOfDigits(value) >= numberOfDigits(max) && value > max) {
					return false;
				}
			}
		}
		return true;
	}

	// 计算数字的长度
	private int numberOfDigits(int n) {
		return String.valueOf(n).replace("-", "").length();
	}

	private void sanitizeValues(final EditText et) {
		try {
			// On losing focus, values outside the range are replaced by the nearer bound, and text
			// that won't parse, including an empty field, is cleared.
			int value = Integer.parseInt(et.getText().toString());
			if (value < min)
				et.setText(String.valueOf(min));
			else if (value > max)
				et.setText(String.valueOf(max));
		} catch (NumberFormatException ignored) {
			et.setText("");
		}
	}

}
