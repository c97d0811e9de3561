/*
 * Accepts an edit to a numeric text field only if the resulting text still fits a decimal pattern
 * and does not exceed the maximum. It previews the edit by applying the replacement to a copy of
 * the current text, then checks the copy against a regex built in the constructor and against the
 * maximum, and rejects the edit by returning an empty string.
 */
package cydaria.gtkj.com.view;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Pattern;

public class InputFilterMinMax implements InputFilter {

	private final double maxNum;
	private final Pattern pattern;

	/**
	 *输入正负整型整数，返回规则，最大最小范围，小数点后可输入小数点位数
	 * @param min
	 *            0，非负数；-1，负数
	 * @param max
	 * @param decimalDigits
	 */
	public InputFilterMinMax(int min, double max,int decimalDigits) {
		super();
		// The min argument only decides whether a leading minus sign is allowed; it is not a lower
		// bound. For example, min=-1 with decimalDigits=2 gives ^-?[0-9]*\.?[0-9]{0,2}$.
		pattern = Pattern.compile("^" + ((min < 0) ? "-?" : "") + "[0-9]*\\.?[0-9]"+
				((decimalDigits>0)?"{0,"+decimalDigits+"}$":"*"));
		this.maxNum = max;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {
		if (source.equals(".")) {
			if (dstart == 0) {
				return "";
			} else if (dest.charAt(dstart-1) >= '0' && dest.charAt(dstart-1) <= '9') {
				if (dest.charAt(0) == '0') {
					return "";
				}
			} else {
				return "";
			}
		} else if (source.equals("0")) {
			if (dest.toString().contains(".") && dstart == 0) {
				return "";
			}
		}
		StringBuilder builder = new StringBuilder(dest);
		builder.delete(dstart, dend);
		builder.insert(dstart, source);//完美预判键盘输入后的数据的结果
		
		if (pattern.matcher(builder.toString()).matches()) {
			if (!TextUtils.isEmpty(builder)) {
				double value;
				try {
					// A text such as "-" or "." matches the pattern but cannot be parsed, so the
					// catch lets that partial input through.
					value = Double.parseDouble(builder.toString());
				} catch (NumberFormatException e) {
					// 仅输入了负号等不完整的数字
					return source;
				}
				if (value > maxNum) {
					return "";
				} 
			}
			return source;
		} else {
			return "";
		}

	}
}
