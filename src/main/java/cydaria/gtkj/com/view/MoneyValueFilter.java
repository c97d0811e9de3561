package cydaria.gtkj.com.view;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;

/** 处理只能输入数字和小数的输入框 **/
public class MoneyValueFilter extends DigitsKeyListener {

	@SuppressWarnings("unused")
	private static final String TAG = "MoneyValueFilter";

	public MoneyValueFilter() {
		super(false, true);
	}

	public MoneyValueFilter(boolean sign) {
		super(sign, true);
	}

	private int digits = 2;

	/**
	 * 设置保留小数位数
	 * 
	 * @param d
	 *            位数
	 * @return 对象
	 */
	public MoneyValueFilter setDigits(int d) {
		digits = d;
		return this;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		CharSequence out = super.filter(source, start, end, dest, dstart, dend);

		// if changed, replace the source
		if (out != null) {
			// Carries on with the base class result, which has already removed disallowed
			// characters.
			source = out;
			start = 0;
			end = out.length();
		}

		int len = end - start;

		// if deleting, source is empty
		// and deleting can't break anything
		if (len == 0) {
			return source;
		}

		// A point typed at the start becomes "0." so the value never begins with a point.
		if (source.toString().equals(".") && dstart == 0)
			return "0.";

		int dlen = dest.length();

		// Find the position of the decimal . as to
		// count from '.' to end of String as point remaining.
		for (int i = 0; i < dstart; i++) {
			if (dest.charAt(i) == '.') {
				// being here means, that a number has
				// been inserted after the dot
				// check if the amount of digits is right
				if (digits > 0 && dlen - (i + 1) + len > digits)
					// Return an empty String if the digits count is to high.
					return "";
				return new SpannableStringBuilder(source, start, end);
			}
		}

		for (int i = start; i < end; i++) {
			if (source.charAt(i) == '.') {
				// When the new text carries the point, counts the fraction it creates, including
				// the tail of dest after the edit.
				if (digits > 0 && dlen - dend + (end - (i + 1)) > digits) {
					// Return an empty String if the digits count is to high.
					return "";
				}
				break;
			}
		}

		return new SpannableStringBuilder(source, start, end);
	}
}
