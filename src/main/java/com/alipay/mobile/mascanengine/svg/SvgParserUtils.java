/*
 * Turns SVG attribute text into Android graphics values. It tokenizes path data, reads lengths,
 * coordinates, colours and opacity with fallback defaults, and builds Matrix objects from
 * transform text. The transform readers combine an element's own transform with a parent matrix,
 * and the point and rectangle helpers then map geometry through such a matrix. The value parsers
 * catch parse failures and fall back instead of throwing, and every method is static and keeps no
 * state.
 */
package com.alipay.mobile.mascanengine.svg;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SvgParserUtils {
	
	/**
	 * Separators are dropped and each command letter becomes its own token. A number runs over
	 * digits, '.', 'e'/'E' and a '-' right after an exponent letter, so any other '-' starts a new
	 * number: "M10-5,3" gives M, 10, -5, 3.
	 */
	public static List<String> parseSvgPathData(String pathData) {
		List<String> parsePathData = new ArrayList<String>();
		Set<Character> separator = new HashSet<Character>(Arrays.asList(new Character[] {' ', ',', '\t', '\n'}));
		Set<Character> command = new HashSet<Character>(Arrays.asList(new Character[] {'A', 'a', 'M', 'm', 'L', 'l', 'H', 'h', 'V', 'v', 
				'C', 'c', 'Q', 'q', 'T', 't', 'S', 's', 'z', 'Z'}));
		int length = pathData.length();
		int iterPos = 0;
	
			
		while (iterPos < length) {
			if (separator.contains(pathData.charAt(iterPos))) {
				++iterPos;
				continue;
			}
			if (command.contains(pathData.charAt(iterPos))) {
				parsePathData.add(pathData.substring(iterPos, iterPos + 1));
				++iterPos;
				continue;
			}
			int temPos = iterPos;
			if (pathData.charAt(temPos) == '-') {
				++temPos;
			}
			// 数字部分：数字、小数点、指数符号，以及指数后的负号
			while (temPos < length 
					&& (((pathData.charAt(temPos) == '-') 
							&& (temPos > 0) 
							&&((pathData.charAt(temPos - 1) == 'e') || (pathData.charAt(temPos - 1) == 'E')))
						|| (pathData.charAt(temPos) == 'e') 
						|| (pathData.charAt(temPos) == 'E') 
						|| (pathData.charAt(temPos) == '.') 
						|| ((pathData.charAt(temPos) >= '0') && (pathData.charAt(temPos) <= '9')))) {
				++temPos;
			}
			// Nothing numeric starts here, so stepping past the character keeps the loop from
			// stalling on it.
			if (temPos == iterPos) {
				++iterPos;
				continue;
			}
			parsePathData.add(pathData.substring(iterPos, temPos));
			iterPos = temPos;
		}
		
		return parsePathData;
	}
	/**
	 * 设置宽度、高度、半径等的长度或者百分比
	 * @param value : 110px/110%/110
	 * @param maxValue : 最大值 width/height
	 * @param defaultValue : 默认值
	 */
	public static int getLength(String value, int maxValue, int defaultValue) {
		// Null, empty or unparsable text gives the default. Results are truncated toward zero by
		// the int cast, so 12.9 gives 12.
		if ((value == null) || value.isEmpty()) {
			return defaultValue;
		}
		// 百分比宽度
		else if (value.contains("%")) {
			int index = value.indexOf('%');
			// A '%' at index 0 leaves no number before it. "50%" with maxValue 300 gives 0.5 * 300
			// = 150, and text after the '%' is ignored.
			if (index <= 0)
				return defaultValue;
			float percent = 0;
			try {
				percent = Float.parseFloat(value.substring(0, index));
			}
			catch (Exception e) {
				return defaultValue;
			}
			return (int)((percent / 100) * maxValue);
		}
		else {
			float length = 0;
			try {
				length = Float.parseFloat(value);
			}
			catch (Exception e) {
				return defaultValue;
			}
			return (int)length;
		}
	}
	
	
	public static int getAxis(String value, int defaultValue) {
		// A null value makes Float.parseFloat throw, and the catch returns the default.
		float axis = 0;
		try {
			axis = Float.parseFloat(value);
		}
		catch (Exception e) {
			return defaultValue;
		}
		return (int)axis;
	}
	/**
	 * @param pointsString :SVG格式的点集 x1,y1 x2,y2...
	 */
	public static void translatePoints(String pointsString, List<PointF> pointFs, Matrix matrix) {
		// Splits on each single space or comma, so "1,2 3,4" gives four tokens and two points,
		// each mapped through matrix and appended. An odd token count adds nothing, and an empty
		// string splits into one token, so it adds nothing either.
		String[] points = pointsString.split("[ ,]");
		int n = points.length;
		if ((n == 0) || (n % 2 != 0)) {
			return;
		}
		PointF pointF;
		try {
			for (int i = 0; i < n; i+=2) {
				pointF = new PointF(Float.parseFloat(points[i].trim()), Float.parseFloat(points[i + 1].trim()));
				pointFs.add(transPointF(pointF, matrix));
			}
		}
		catch (Exception e) {
			// One bad number empties the whole list, including points it held before this call.
			pointFs.clear();
		}
	}
	
	public static int getColor(String colorString) {
		int color;
		// Null, "none" and any string Color.parseColor rejects all give Color.TRANSPARENT.
		if ((colorString != null) && !"none".equals(colorString)) {
			try {
				color = Color.parseColor(colorString);
			}
			catch (Exception e) {
				color = Color.TRANSPARENT;
			}
		}
		else {
			color = Color.TRANSPARENT;
		}
		
		return  color;
	}
	
	public static int getAlpha(String alpha) {
		if (alpha != null) {
			float alphaValue;
			try {
				alphaValue = Float.parseFloat(alpha);
			} 
			catch (Exception e) {
				return 255;
			}
			// Scales a 0..1 opacity to 0..255 with rounding: "0.5" gives 127.5 + 0.5 = 128. Null
			// or unparsable text means fully opaque.
			return (int)(alphaValue * 255 + 0.5f);
		}
		else {
			return 255;
		}
	}
	
	/**
	 * Reads translate and scale only and steps over other text one character at a time. Each
	 * transform is pre-concatenated, so the rightmost one in the text acts on points first. For
	 * null or empty text the given matrix object itself is returned.
	 */
	public static Matrix getTransform(String transformText, Matrix matrix) {
		Matrix transform = new Matrix();
		int iterPos = 0;
		if (transformText == null || transformText.isEmpty()) {
			return matrix;
		}
		int length = transformText.length();
		while (iterPos < length) {
			if (transformText.charAt(iterPos) == 't') {
				if (transformText.substring(iterPos).startsWith("translate")) {
					int leftBracket = transformText.indexOf('(', iterPos);
					int rightBracket = transformText.indexOf(')', iterPos);
					// translate also accepts a space between dx and dy, but a comma inside the
					// brackets is looked for first.
					int comma = transformText.indexOf(',', iterPos);
					if (comma == -1 || comma > rightBracket) {
						comma = transformText.indexOf(' ', iterPos);
					}
					float dx, dy;
					try {
						dx = Float.parseFloat(transformText.substring(leftBracket + 1, comma).trim());
						dy = Float.parseFloat(transformText.substring(comma + 1, rightBracket).trim());
						transform.preTranslate(dx, dy);
						// Jumping to ')' skips the arguments before the loop's ++. After a parse
						// failure the scan just moves on one character.
						iterPos = rightBracket;
					}
					catch (Exception e) {
						transform.preTranslate(0, 0);
					}
				}
			}
			else if (transformText.charAt(iterPos) == 's') {
				if (transformText.substring(iterPos).startsWith("scale")) {
					int leftBracket = transformText.indexOf('(', iterPos);
					int comma = transformText.indexOf(',', iterPos);
					int rightBracket = transformText.indexOf(')', iterPos);
					float sx, sy;
					try {
						// Scale needs a comma between its factors; without one, substring throws
						// and the matrix is left unchanged.
						sx = Float.parseFloat(transformText.substring(leftBracket + 1, comma).trim());
						sy = Float.parseFloat(transformText.substring(comma + 1, rightBracket).trim());
						transform.preScale(sx, sy);
						iterPos = rightBracket;
					}
					catch (Exception e) {
						transform.preScale(1, 1);
					}
				}
			}
			++iterPos;
		}
		
		// The element's transform maps points first, then the parent matrix: with an identity
		// parent, translate(10,20) maps (0,0) to (10,20).
		transform.postConcat(matrix);
		
		return transform;
	}
	
	/**
	 * Reads translate and rotate in the same way and combines them with the parent matrix.
	 * setMatrix then replaces the canvas matrix rather than adding to it. Null text sets just the
	 * parent matrix.
	 */
	public static void canvasTransform(Canvas canvas, String transformText, Matrix matrix) {
		Matrix transform = new Matrix();
		int iterPos = 0;
		while ((transformText != null) && (iterPos < transformText.length())) {
			if (transformText.charAt(iterPos) == 't') {
				if (transformText.substring(iterPos).startsWith("translate")) {
					int leftBracket = transformText.indexOf('(', iterPos);
					int rightBracket = transformText.indexOf(')', iterPos);
					int comma = transformText.indexOf(',', iterPos);
					if (comma == -1 || comma > rightBracket) {
						comma = transformText.indexOf(' ', iterPos);
					}
					float dx, dy;
					try {
						dx = Float.parseFloat(transformText.substring(leftBracket + 1, comma).trim());
						dy = Float.parseFloat(transformText.substring(comma + 1, rightBracket).trim());
						transform.preTranslate(dx, dy);
						iterPos = rightBracket;
					}
					catch (Exception e) {
					}
				}
			}
			else if (transformText.charAt(iterPos) == 'r') {
				if (transformText.substring(iterPos).startsWith("rotate")) {
					int leftBracket = transformText.indexOf('(', iterPos);
					iterPos = leftBracket + 1;
					int rightBracket = transformText.indexOf(')', iterPos);
					float degrees;
					try {
						// Only the first number is used, so rotate(45 10 10) turns 45 degrees
						// about the origin.
						degrees = Float.parseFloat(transformText.substring(iterPos, rightBracket).trim().split("[\\s,]+")[0]);
						transform.preRotate(degrees);
						iterPos = rightBracket;
					}
					catch (Exception e) {
					}
				}
			}
			++iterPos;
		}
		transform.postConcat(matrix);
		canvas.setMatrix(transform);
		
	}
	
	public static Rect transRect(Rect rect, Matrix matrix) {
		RectF rectF = new RectF(rect.left, rect.top, rect.right, rect.bottom);
		rectF = transRectF(rectF, matrix);
		
		return new Rect((int)rectF.left, (int)rectF.top, (int)rectF.right, (int)rectF.bottom);
	}
	
	/**
	 * Only the top-left and bottom-right corners are mapped, so the result matches the transformed
	 * rectangle only for matrices without rotation or skew.
	 */
	public static RectF transRectF(RectF rect, Matrix matrix) {
		float[] points = new float[2];
		float[] pointsDst = new float[2];
		
		points[0] = rect.left;
		points[1] = rect.top;
		
		matrix.mapPoints(pointsDst, points);
		
		points[0] = rect.right;
		points[1] = rect.bottom;
		
		matrix.mapPoints(points, points);
		
		return new RectF(pointsDst[0], pointsDst[1], points[0], points[1]);
	}
	
	public static Point transPoint(Point point, Matrix matrix) {
		float[] points = new float[2];
		float[] pointsDst = new float[2];
		
		points[0] = point.x;
		points[1] = point.y;
		
		matrix.mapPoints(pointsDst, points);
		
		return new Point((int)pointsDst[0], (int)pointsDst[1]);
	}
	
	public static PointF transPointF(PointF point, Matrix matrix) {
		float[] points = new float[2];
		float[] pointsDst = new float[2];
		
		points[0] = point.x;
		points[1] = point.y;
		
		matrix.mapPoints(pointsDst, points);
		
		return new PointF(pointsDst[0], pointsDst[1]);
	}
	
	/**
	 * Only the scale entries, indices 0 and 4 from getValues, are applied, so translation drops
	 * out: with scale (2,3) and translate (5,5), point (1,1) maps to (2,3).
	 */
	public static PointF scalePointF(PointF point, Matrix matrix) {
		float[] points = new float[2];
		float[] pointsDst = new float[2];
		
		points[0] = point.x;
		points[1] = point.y;
		
		float[] values = new float[9];
		matrix.getValues(values);
		Matrix matrixScale = new Matrix();
		matrixScale.postScale(values[0], values[4]);
		matrixScale.mapPoints(pointsDst, points);
		
		return new PointF(pointsDst[0], pointsDst[1]);
	}
	
	/**
	 * Java's % keeps the sign, and the fraction is added back: 370.5 mod 360 gives 10.5, and
	 * -370.5 gives -10.5. A mod of 0 throws ArithmeticException.
	 */
	public static float modFloat(float value, int mod) {
		int integerValue = (int)value;
		float decimalValue = value - integerValue;
		return (integerValue % mod + decimalValue);
	}
}
