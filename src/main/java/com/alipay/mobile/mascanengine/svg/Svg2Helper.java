/*
 * Renders a simple SVG string into an ARGB_8888 Bitmap with Android Canvas drawing. convert2Bmp
 * pulls XML events until it meets an svg start tag. parseSvg then sizes the bitmap from the root
 * width and height and builds a uniform scale matrix, and parseElements walks the child events,
 * sending rect, circle, polyline, polygon and path to draw methods and recursing for g and nested
 * svg. One Paint and the SvgResult's Canvas are shared by every draw call, so each pass resets the
 * Paint before setting it up. Coordinates stay in the document's units, and the Matrix, composed
 * through groups, maps them to bitmap pixels.
 */
package com.alipay.mobile.mascanengine.svg;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 
 * svg图片 转化为 bmp图片的helper. 
 * 这里只是简单的svg支持, 只支持了最基本的 path rect g polyline polygon circle 等
 * 只是支持了纯色
 * 对于复杂一点的svg图就不支持了 
 */
public class Svg2Helper {
	
	/**
	 * Checked exception thrown when an arc cannot be solved; it propagates up through
	 * parseElements to parseSvg, which turns any exception into a null result.
	 */
	public static class SvgDrawException extends Exception {
		public SvgDrawException(String detailMessage) {
			super(detailMessage);
		}
	}

	/**
	 * Output holder: parseSvg binds canvas to bmp, and width and height record the bitmap's pixel
	 * size after scaling.
	 */
	public static class SvgResult {
		public Bitmap bmp;
		public Canvas canvas;
		public int width;
		public int height;
	}

	/**
	 * Draws one rect element with a fill pass and then a stroke pass. left and top are the
	 * enclosing viewport's origin, while right and bottom carry its width and height rather than
	 * edges. They serve as defaults, so a rect without x, y, width or height covers the whole
	 * viewport. Unlike circle and polyline, this method applies the transform to the canvas rather
	 * than to the coordinates.
	 */
	private static void drawRect(XmlPullParser xpp, SvgResult result, Paint paint, int left, int top, int right, int bottom, Matrix transMatrix) {
		int rectLeft = left;
		int rectTop = top;
		int rectWidth = right;
		int rectHeight = bottom;

		int fillColor = 0;
		int fillAlpha = 255;
		boolean hasFill = false;
		String strFillColor = null;

		int strokeColor = 0;
		int strokeAlpha = 255;
		boolean hasStroke = false;
		int strokeWidth = 0;
		float strokeMiterLimit = 0f;
		String strStrokeColor = null;
		Cap strokeCap = Cap.SQUARE;

		// Holds the element's own transform attribute, which canvasTransform combines with
		// transMatrix separately for each pass.
		String transform = null;

		for (int i = 0; i < xpp.getAttributeCount(); i++) {
			String name = xpp.getAttributeName(i);
			
			if("x".equals(name)) {
				String value = xpp.getAttributeValue(i);
				rectLeft = SvgParserUtils.getAxis(value, left);
			} else if("y".equals(name)) {
				String value = xpp.getAttributeValue(i);
				rectTop = SvgParserUtils.getAxis(value, top);
			} else if("width".equals(name)) {
				String value = xpp.getAttributeValue(i);
				rectWidth = SvgParserUtils.getLength(value, right, 0);
			} else if("height".equals(name)) {
				String value = xpp.getAttributeValue(i);
				rectHeight = SvgParserUtils.getLength(value, bottom, 0);
			} else if("fill".equals(name)) {
				hasFill = true;
				strFillColor = xpp.getAttributeValue(i);
				fillColor = SvgParserUtils.getColor(strFillColor);
			} else if("fill-opacity".equals(name)) {
				String value = xpp.getAttributeValue(i);
				fillAlpha = SvgParserUtils.getAlpha(value);
			} else if("stroke".equals(name)) {
				hasStroke = true;
				strStrokeColor = xpp.getAttributeValue(i);
				strokeColor = SvgParserUtils.getColor(strStrokeColor);
			} else if("stroke-width".equals(name)) {
				String value = xpp.getAttributeValue(i);
				// The width is read as a length and passed through scalePointF with the current
				// matrix so it follows the scaled geometry; only the x component is kept,
				// truncated to int.
				int w = SvgParserUtils.getLength(value, 0, 0);
				PointF testPoint = SvgParserUtils.scalePointF(new PointF(w, w), transMatrix);
				strokeWidth = (int )testPoint.x;
			} else if("stroke-miterlimit".equals(name)) {
				String value = xpp.getAttributeValue(i);
				// parseFloat throws NumberFormatException on a non-numeric value such as one with
				// units; nothing here catches it, so the whole render ends with null in parseSvg.
				strokeMiterLimit = Float.parseFloat(value);
			} else if("stroke-opacity".equals(name)) {
				String value = xpp.getAttributeValue(i);
				strokeAlpha = SvgParserUtils.getAlpha(value);
			} else if("stroke-linecap".equals(name)) {	
				String strokeLinecap = xpp.getAttributeValue(i);
				
				if("butt".equals(strokeLinecap)) {
					strokeCap = Cap.BUTT;
				} else if("round".equals(strokeLinecap)) {
					strokeCap = Cap.ROUND;
				} else if("square".equals(strokeLinecap)) {
					strokeCap = Cap.SQUARE;
				}
			} else if("transform".equals(name)) {
				transform = xpp.getAttributeValue(i);
			} 
		}
		
		
		// A fill or stroke of "none" still runs its pass, but with alpha 0, so nothing visible is
		// painted; this overrides any opacity attribute whatever the attribute order.
		fillAlpha = "none".equals(strFillColor) ? 0 : fillAlpha;
		strokeAlpha = "none".equals(strStrokeColor) ? 0 : strokeAlpha;

		// Only an explicit fill attribute enables this pass, and a zero or negative size skips it;
		// the stroke pass below has no size check.
		if( hasFill && rectWidth > 0 && rectHeight > 0 ) {
			// The Paint is shared by every element, so reset clears the previous element's color,
			// width and cap before this one is set up.
			paint.reset();
			paint.setAntiAlias(true);
			paint.setColor(fillColor);
			paint.setAlpha(fillAlpha);
			paint.setStyle(Style.FILL);
			
			// A miter limit at or below 0.001 leaves the value that reset restored.
			if(strokeMiterLimit > 0.001f) {
		    	  paint.setStrokeMiter(strokeMiterLimit);
		      }
			
			// save and restore bracket the transform so it does not carry over to later elements
			// drawn on the same canvas.
			result.canvas.save();
			
			SvgParserUtils.canvasTransform(result.canvas, transform, transMatrix);
			RectF rectf = new RectF(rectLeft, rectTop,  rectLeft+rectWidth, rectTop+rectHeight);
			
			// A round linecap is drawn as rounded corners whose radius is half the stroke width by
			// integer division, e.g. strokeWidth 5 gives radius 2.
			if(strokeCap == Cap.ROUND) {
				result.canvas.drawRoundRect(rectf, strokeWidth/2, strokeWidth/2, paint);
		    } else {
		    	result.canvas.drawRect(rectf, paint);
			}
			
			result.canvas.restore();
		}
		
		// The stroke pass reuses the same rectangle, transform and corner rule, with the truncated
		// stroke width.
		if(hasStroke) {
			paint.reset();
			paint.setAntiAlias(true);
			paint.setColor(strokeColor);
			paint.setAlpha(strokeAlpha);
			paint.setStyle(Style.STROKE);
			paint.setStrokeWidth(strokeWidth);
			
			if(strokeMiterLimit > 0.001f) {
		    	  paint.setStrokeMiter(strokeMiterLimit);
			}
			
			result.canvas.save();
			
			SvgParserUtils.canvasTransform(result.canvas, transform, transMatrix);
			RectF rectf = new RectF(rectLeft, rectTop,  rectLeft+rectWidth, rectTop+rectHeight);
			
			if(strokeCap == Cap.ROUND) {
				result.canvas.drawRoundRect(rectf, strokeWidth/2, strokeWidth/2, paint);
			} else {
				result.canvas.drawRect(rectf, paint);
			}
			
			result.canvas.restore();
		}
	}
	
	
	/**
	 * Draws a circle as an oval whose bounding box is mapped through transMatrix with transRectF,
	 * so the canvas itself is not transformed. Without cx or cy the center defaults to the middle
	 * of the viewport: left 0 and width 200 give cx = 0 + 200/2 = 100. r starts at 0, which
	 * suppresses the fill pass unless an r attribute sets it.
	 */
	private static void drawCircle(XmlPullParser xpp, SvgResult result, Paint paint, int left, int top, int right, int bottom, Matrix transMatrix)  {

      	int cx = left + right/2;
      	int cy = top+ bottom/2;;
      	float r = 0;
      	
      	int fillColor = 0;
      	int fillAlpha = 255;
      	boolean hasFill = false;
      	String strFillColor = null;
      	
      	int strokeColor = 0;
      	int strokeAlpha = 255;
      	boolean hasStroke = false;
      	int strokeWidth = 0;
      	String strStrokeColor = null;
      	
      	for (int i = 0; i < xpp.getAttributeCount(); i++) {
      		String name = xpp.getAttributeName(i);
      		
      		if("cx".equals(name)) {
      			String value = xpp.getAttributeValue(i);
      			cx = SvgParserUtils.getAxis(value, left);
      		} else if("cy".equals(name)) {
      			String value = xpp.getAttributeValue(i);
      			cy = SvgParserUtils.getAxis(value, top);
      		} else if("r".equals(name)) {
      			String value = xpp.getAttributeValue(i);
      			// r is read against the viewport width passed in right.
      			r = SvgParserUtils.getLength(value, right, 0);
      		} else if("fill".equals(name)) {
      			hasFill = true;
      			strFillColor = xpp.getAttributeValue(i);
      			fillColor = SvgParserUtils.getColor(strFillColor);
      		} else if("fill-opacity".equals(name)) {
      			String value = xpp.getAttributeValue(i);
      			fillAlpha = SvgParserUtils.getAlpha(value);
      		} else if("stroke-opacity".equals(name)) {
      			String value = xpp.getAttributeValue(i);
      			strokeAlpha = SvgParserUtils.getAlpha(value);
      		} else if("stroke".equals(name)) {
      			hasStroke = true;
      			strStrokeColor = xpp.getAttributeValue(i);
      			strokeColor = SvgParserUtils.getColor(strStrokeColor);
      		} else if("stroke-width".equals(name)) {
      			String value = xpp.getAttributeValue(i);
      			int w = SvgParserUtils.getLength(value, 0, 0);
      			PointF testPoint = SvgParserUtils.scalePointF(new PointF(w, w), transMatrix);
      			strokeWidth = (int )testPoint.x;
    		}
      	}
      	
      	fillAlpha = "none".equals(strFillColor) ? 0 : fillAlpha;
      	strokeAlpha = "none".equals(strStrokeColor) ? 0 : strokeAlpha;
      	
    	if(hasFill && r > 0) {
    		paint.reset();
    		paint.setAntiAlias(true);
    		paint.setColor(fillColor);
    		paint.setAlpha(fillAlpha);
    		paint.setStyle(Style.FILL);
    		
    		// The box is built in document units first and then mapped, so a non-uniform matrix
    		// produces an ellipse.
    		RectF rect = new RectF(cx - r, cy - r, cx + r, cy + r);
    		rect = SvgParserUtils.transRectF(rect, transMatrix);
    		
    		result.canvas.drawOval(rect, paint);
		}
    	
    	// The stroke pass runs even when r is 0 and uses the same mapped box.
    	if(hasStroke) {
    		paint.reset();
    		paint.setAntiAlias(true);
    		paint.setColor(strokeColor);
    		paint.setStyle(Style.STROKE);
    		paint.setAlpha(strokeAlpha);
    		paint.setStrokeWidth(strokeWidth);
		
    		RectF rect = new RectF(cx - r, cy - r, cx + r, cy + r);
    		rect = SvgParserUtils.transRectF(rect, transMatrix);
		
    		result.canvas.drawOval(rect, paint);
		}
	}
	
	/**
	 * Draws both polyline and polygon elements. Points are mapped through transMatrix as they are
	 * parsed, so the Path is built directly in bitmap coordinates and the canvas is not
	 * transformed.
	 */
	private static void drawPolyline(XmlPullParser xpp, SvgResult result, Paint paint, Matrix transMatrix) {
		List<PointF> points = new ArrayList<PointF>();
		
		int fillColor = 0;
		int fillAlpha = 255;
		boolean hasFill = false;
		String strFillColor = null;
		
		int strokeColor = 0;
		int strokeAlpha = 255;
		boolean hasStroke = false;
		int strokeWidth = 0;
		String strStrokeColor = null;
		Cap strokeCap = Cap.SQUARE;
		
		for (int i = 0; i < xpp.getAttributeCount(); i++) {
			String name = xpp.getAttributeName(i);
			
			if("points".equals(name)) {
				String value = xpp.getAttributeValue(i);
				// translatePoints appends into points; without a points attribute the list stays
				// empty and both passes are skipped.
				SvgParserUtils.translatePoints(value, points, transMatrix);
			} else if("fill".equals(name)) {
				hasFill = true;
				strFillColor = xpp.getAttributeValue(i);
				fillColor = SvgParserUtils.getColor(strFillColor);
			} else if("fill-opacity".equals(name)) {
				String value = xpp.getAttributeValue(i);
				fillAlpha = SvgParserUtils.getAlpha(value);
			} else if("stroke-opacity".equals(name)) {
				String value = xpp.getAttributeValue(i);
				strokeAlpha = SvgParserUtils.getAlpha(value);
			} else if("stroke".equals(name)) {
				hasStroke = true;
				strStrokeColor = xpp.getAttributeValue(i);
				strokeColor = SvgParserUtils.getColor(strStrokeColor);
			} else if("stroke-width".equals(name)) {
				String value = xpp.getAttributeValue(i);
				int w = SvgParserUtils.getLength(value, 0, 0);
				
				PointF testPoint = SvgParserUtils.scalePointF(new PointF(w, w), transMatrix);
				strokeWidth = (int )testPoint.x;
			} else if("stroke-linecap".equals(name)) {
				String strokeLinecap = xpp.getAttributeValue(i);
				
				if("butt".equals(strokeLinecap)) {
					strokeCap = Cap.BUTT;
				} else if("round".equals(strokeLinecap)) {
					strokeCap = Cap.ROUND;
				} else if("square".equals(strokeLinecap)) {
					strokeCap = Cap.SQUARE;
				}
			} 
		}
		
		fillAlpha = "none".equals(strFillColor) ? 0 : fillAlpha;
		strokeAlpha = "none".equals(strStrokeColor) ? 0 : strokeAlpha;

		if(hasFill && points.size() > 0) {
			paint.reset();
			paint.setAntiAlias(true);
			paint.setColor(fillColor);
			paint.setAlpha(fillAlpha);
			paint.setStyle(Style.FILL);
			// Cap does not affect a FILL-style paint, and filling an open contour fills it as
			// though closed, so polyline and polygon fill the same area.
			paint.setStrokeCap(strokeCap);
			
			Path path = new Path();
			
			path.moveTo(points.get(0).x,  points.get(0).y);
			
			for (int j = 1; j < points.size(); j++) {
				path.lineTo(points.get(j).x, points.get(j).y);
			}
			result.canvas.drawPath(path, paint);
		}
		
		if(hasStroke && points.size() > 0 ) {
			paint.reset();
			paint.setAntiAlias(true);
			paint.setColor(strokeColor);
			paint.setStyle(Style.STROKE);
			paint.setAlpha(strokeAlpha);
			paint.setStrokeWidth(strokeWidth);
			paint.setStrokeCap(strokeCap);
			
			Path path = new Path();
			
			path.moveTo(points.get(0).x,  points.get(0).y);
			
			for (int j = 1; j < points.size(); j++) {
				path.lineTo(points.get(j).x, points.get(j).y);
			}
			// No next() has been called since dispatch, so xpp still sits on this element's start
			// tag and getName tells polygon from polyline; only a polygon's outline is closed back
			// to the first point.
			if("polygon".equals(xpp.getName())) {
				path.close();
			}
			
			result.canvas.drawPath(path, paint);
			
		}
	}
	
	/**
	 * 
	    *  描述 ：
	    * @param path
	    * @param start		起始点
	    * @param end		终点
	    * @param rx			x方向上的半径
	    * @param ry			y方向上的半径
	    * @param theta		ellipse rotation
	    * @param fa			1弧度大于180度, 0圆弧小于180度
	    * @param fs			x轴正方向顺时针为1， 逆时针为0
	    * @throws SvgDrawException 
	 */
	private static void appendArc(Path path, PointF start, 
								  PointF end, float rx, float ry, float theta, float fa, float fs) throws SvgDrawException {

		// Coincident endpoints (within 0.001 on both axes) append nothing and leave the path's
		// current point unchanged.
		if ( Math.abs(start.x - end.x) < 0.001 && 
			 Math.abs(start.y - end.y) < 0.001) {
			return;
		}

		// 1. 实现svg规范中的 Correction of out- of-range radii
		if( Math.sqrt( Math.pow(start.x - end.x, 2) + Math.pow(start.y - end.y, 2) ) > 
				(Math.max(rx, ry) * 2) ) {
			// When the chord is longer than twice the larger radius, no ellipse reaches both
			// points, so the radii are enlarged, keeping their ratio, with the larger one set to
			// half the chord. Example: rx 2, ry 4, chord 10 give ratio 0.5, ry 5, rx 2.5; rx 4, ry
			// 2 give ratio 2, rx 5, ry 2.5.
			float radiusYX = rx/ry;
			ry = (float) Math.sqrt( Math.pow(start.x - end.x, 2) + Math.pow(start.y - end.y, 2) ) /2;

			if(radiusYX < 1) {		
				rx = radiusYX * ry;
			} else {
				rx = ry;
				ry = ry/radiusYX;
			}
		}

		// 2. 将点转换成为svg规范中确定弧长的startPoint 和endpooint
		float xx = (float) ( ( Math.cos(theta) * (start.x - end.x) + Math.sin(theta) * (start.y - end.y) ) / (rx * 2) );
		// xx and yy are the vector from end to start, rotated by minus theta into the ellipse's
		// axes and divided by twice each radius. Write start as center plus (rx cos a, ry sin a)
		// and end as center plus (rx cos b, ry sin b), with a = c1 + c2 and b = c1 - c2. This
		// gives xx = -sin c1 sin c2 and yy = cos c1 sin c2, which the next steps invert.
		float yy = (float) ( ( Math.cos(theta) * (start.y - end.y) - Math.sin(theta) * (start.x - end.x) ) / (ry * 2) );

		// 3. 求出 cosr1 这个角, 注意, 这里的角度其实是有两个, 不过每次只需要一个值就行了
		List<Float> cosr1List = new ArrayList<Float>();
		// cosr1List collects candidates for the middle angle c1 and cosr2List for the half-sweep
		// c2; both are ambiguous in sign and by π, so every plausible value is kept and tested in
		// step 4.
		List<Float> cosr2List = new ArrayList<Float>();
		if( yy != 0 ) {
			// From the identities above, -xx / yy = tan c1; atan only returns values in (-π/2,
			// π/2), so the value π away is added as a second candidate.
			float cosr1 = (float) Math.atan( -xx / yy );

			cosr1List.add(cosr1); // cosr1在这里代表 一个周长的1/4个圆弧, 所以上面, 用了 atan

			if( cosr1 >= 0) {
				cosr1List.add( (float) (cosr1 - Math.PI) );
			} else {
				cosr1List.add( (float) (cosr1 + Math.PI) );
			}

			// k = xx² + yy² = sin² c2. Rounding can push k slightly above 1 for a half-circle,
			// where asin of the square root would be NaN, so values within 0.001 over 1 are pinned
			// to 1.
			float k = xx*xx + yy*yy;
			if(k > 1 && k - 1 < 0.001f) {
				k = 1f;
			}

			// asin gives c2 in [0, π/2]. Its supplement π - c2 has the same sine and is added
			// unless it equals c2 within 0.001, which happens at π/2. The same is done for -c2,
			// giving up to four candidates.
			float cosr2 = (float) Math.asin( Math.sqrt( k ) );
			cosr2List.add(cosr2);
			
			if( Math.abs( ((float) ((cosr2 > 0) ? 
					(Math.PI - cosr2) : (-Math.PI - cosr2))) - cosr2 ) > 0.001f ) {
				cosr2List.add( (float) ((cosr2 > 0) ? Math.PI - cosr2 : -Math.PI - cosr2) );
			}
			
			cosr2List.add(-cosr2);
			
			if( Math.abs( ((float) ((-cosr2 > 0) ? 
					(Math.PI - (-cosr2)) : (-Math.PI - (-cosr2)))) - (-cosr2) ) > 0.001f ) {
				cosr2List.add( (float) ((-cosr2 > 0) ? Math.PI - (-cosr2) : -Math.PI - (-cosr2)) );
			}
		} else {//这里其实得到的都是一个周长1/4圆弧的cos值,我得到两个角度, 这两个角度的周长1/4圆弧的cos相同.
			// With yy equal to 0, cos c1 sin c2 is 0, and this branch builds two (c1, c2) pairs
			// from acos(xx) as the average and half difference of an angle and its supplement.
			// Example: xx = 1 gives cosr 0, so the pairs are (π/2, -π/2) and (-π/2, π/2); both
			// satisfy -sin c1 sin c2 = 1.
			float cosr = (float) Math.acos(xx);

			float a = (float) (Math.PI - cosr);
			float b = cosr;

			cosr1List.add((a + b)/2);
			cosr2List.add((b - a)/2);

			float b2 = -cosr;
			float a2 = (float) (-Math.PI - b2);
			
			cosr1List.add((a2 + b2)/2);
			cosr2List.add((b2 - a2)/2);
		}

		//4. 用 cosr1, 代入 ellipse path, 验证出 真正的cosr 值, 
		//	       	再用真正的cosr 值, 计算出圆心.
		
		// first find the value, 用相同的cosr1(存在两个cosr), 用不同的 ()
		List<PointF> cosrPointList = new ArrayList<PointF>();
		// For each c1 the center is computed twice in the rotated frame: from start with angle c1
		// + c2 and from end with c1 - c2. A c2 whose two centers agree within 0.001 is a real
		// solution, and its (start angle, end angle) pair is stored as x and y. The matched c2 is
		// removed so the other c1 cannot reuse it.
		for (int i = 0; i < cosr1List.size(); i++) {
			float cosr1 = cosr1List.get(i);
			
			for (int j = 0; j < cosr2List.size(); j++) {
				float cosr2 = cosr2List.get(j);
				float delta = cosr1 - cosr2;

				// TODO 当fa == 1 的时候, 这个物体做了顺时针移动， 所以并不满足这个等式,所以cosr可能为负数
				float x1 = (float) ((start.x*Math.cos(theta) + start.y*Math.sin(theta)) - 
									rx * Math.cos(cosr1 + cosr2));
				float y1 = (float) ((start.y*Math.cos(theta) - start.x*Math.sin(theta)) - 
									ry * Math.sin(cosr1 + cosr2));

				float x2 = (float) ((end.x*Math.cos(theta) + end.y*Math.sin(theta)) - 
									rx * Math.cos(delta));
				float y2 = (float) ((end.y*Math.cos(theta) - end.x*Math.sin(theta)) - 
									ry * Math.sin(delta));

				if(Math.abs(x1 - x2) < 0.001 && Math.abs(y1 - y2) < 0.001) {
					cosrPointList.add(new PointF(cosr1 + cosr2, cosr1 - cosr2));
					cosr2List.remove(j);
					break;
				}
			}
		}
		
		// secondly max cosr // 去取合理朝向的路径
		List<PointF> cList = new ArrayList<PointF>();
		// Recomputes each accepted solution's center in the rotated frame in the same order, so
		// index i in cList and cosrPointList describes the same arc.
		for (int i = 0; i < cosrPointList.size(); i++) {
			float cosr = cosrPointList.get(i).x;
			float x = (float) ((start.x*Math.cos(theta) + start.y*Math.sin(theta)) - 
					           rx * Math.cos(cosr));
			float y = (float) ((start.y*Math.cos(theta) - start.x*Math.sin(theta)) - 
							   ry * Math.sin(cosr));
			cList.add(new PointF(x,y));
		}
	
		// No consistent center means the arc cannot be solved, and this exception aborts the whole
		// render through parseSvg.
		if(cList.size() == 0) {
			throw new SvgDrawException("Cannot draw path");
		}
		
		//5. 排除cosr1 - cosr2, || cosr1 + cosr2
		//	[0, 2π]在这个范围内, 符合fa,fs 的要求的, 圆弧才是 最终要画的图形
		//  排除cosr1 - cosr2时, 因为0,2π可以认为是同一位置都当成2π

		boolean isFs = false;
		// The flags arrive as floats, so they are compared to 1 with a 0.001 tolerance; any other
		// value counts as 0.
		if(Math.abs(fs - 1) < 0.001) {
			isFs = true;
		}
		
		boolean isFa = false;
		if(Math.abs(fa - 1) < 0.001) {
			isFa = true;
		}
		
		float max = 0;
		float min = (float) (Math.PI*2);
		
		int mmaxIdx = 0;
		int mminIdx = 0;
		
		// Measures each candidate's sweep from start angle x to end angle y, through increasing
		// angles when fs is set and through decreasing angles otherwise, wrapping by 2π. With fs
		// set, x = 0 and y = π/2 give π/2, while x = π/2 and y = 0 give 2π - π/2 = 3π/2. The
		// smallest sweep is kept, or the largest when fa is set.
		for(int i=0; i<cList.size(); i++) {
			double cosr = (isFs ? 
					( cosrPointList.get(i).x < cosrPointList.get(i).y ? 
						cosrPointList.get(i).y - cosrPointList.get(i).x :
						2*Math.PI - (cosrPointList.get(i).x - cosrPointList.get(i).y) ) : 
					( cosrPointList.get(i).x > cosrPointList.get(i).y ? 
						cosrPointList.get(i).x - cosrPointList.get(i).y : 
						2*Math.PI - (cosrPointList.get(i).y - cosrPointList.get(i).x)));
			
			if( (float) cosr < min ) {
				mminIdx = i;
				min = (float) cosr;
			}

			if( (float) cosr > max ) {
				mmaxIdx = i;
				max = (float) cosr;
			}
		}
		
		if( isFa ) {
			mminIdx = mmaxIdx;
		}
		
		//6. 将圆转换成, path path.addArc();的格式
		/*
			LB.......C
			.		.
			.	  	.
			A.......RT  
		*/
		
		float startAngle = SvgParserUtils.modFloat( (float) ((cosrPointList.get(mminIdx).x/Math.PI)*180 + 360), 360);
		float endAngle = SvgParserUtils.modFloat( (float) ((cosrPointList.get(mminIdx).y/Math.PI)*180 + 360), 360);

		float sweepAngle;
		
		// 通过判断逆时针, 是否 start < end 来处理 sweepAngle;
		if( isFs ) {
			// With fs set the sweep is positive and runs from start to end through increasing
			// degrees, e.g. start 350 and end 10 give 360 - 340 = 20.
			sweepAngle = 
					(startAngle < endAngle ? 
						(endAngle - startAngle) : 360f - (startAngle - endAngle)) ;
		} else {
			// Otherwise the sweep is negative: start 350 and end 10 give -340, and start 10 and
			// end 350 give -(360 - 340) = -20.
			sweepAngle = 
					(startAngle > endAngle ? 
						-(startAngle - endAngle) : -(360f - (endAngle - startAngle))) ;
		}
		
		
		// The center is in the rotated frame; with theta 0 the oval below is simply cx ± rx by cy
		// ± ry.
		float cx = cList.get(mminIdx).x;
		float cy = cList.get(mminIdx).y;
		
		float l = cx - rx;
		float t = cy - ry;
		
		float r = cx + rx;
		float b = cy + ry;
		
		// Rotates the top-left and bottom-right corners back by theta from the ellipse's frame
		// into bitmap coordinates.
		float o1 = (float) (l*Math.cos(theta) - t*Math.sin(theta));
		float o2 = (float) (l*Math.sin(theta) + t*Math.cos(theta));
		
		float o3 = (float) (r*Math.cos(theta) - b*Math.sin(theta));
		float o4 = (float) (r*Math.sin(theta) + b*Math.cos(theta));
		
		RectF oval = new RectF(o1, o2, o3, o4);
		// arcTo without forceMoveTo joins the path's current point to the arc's start with a line
		// when they differ.
		path.arcTo(oval, startAngle, sweepAngle);
	}
	
	/**
	 * Decides which passes to run for a path element and hands drawing to drawPathData, which
	 * reads the attributes it needs again. A fill attribute enables the fill pass. The stroke pass
	 * is enabled only by a stroke-width above 0.001, so a stroke attribute without stroke-width
	 * draws no outline.
	 */
	private static void drawPath(XmlPullParser xpp, SvgResult result, Paint paint, Matrix transMatrix) 
	throws SvgDrawException {
		String pathDatastr = null;
		
		boolean hasFill = false;
		boolean hasStroke = false;
		
		for (int i = 0; i < xpp.getAttributeCount(); i++) {
			String name = xpp.getAttributeName(i);
			
			if("fill".equals(name)) {
				hasFill = true;
			} else if("stroke-width".equals(name)) {
				String value = xpp.getAttributeValue(i);
				// parseFloat rejects values with units and throws NumberFormatException, which
				// ends the render with a null result in parseSvg.
				hasStroke = Float.parseFloat(value) > 0.001f;
			} else if("d".equals(name)) {
				pathDatastr = xpp.getAttributeValue(i);
			}
		}

		if(pathDatastr != null)  {
			// The d string is split into tokens once, and the same token list is replayed for both
			// passes.
			List<String> patharray = SvgParserUtils.parseSvgPathData(pathDatastr);

			if(patharray != null && patharray.size() > 0) {

				// Each pass resets the shared Paint and sets only style and antialiasing;
				// drawPathData supplies color, alpha, width, cap and miter.
				if(hasFill) {
					paint.reset();
					paint.setAntiAlias(true);
					paint.setStyle(Style.FILL);
					
					drawPathData(xpp, result, paint, transMatrix, true, patharray);
				}
				
				if(hasStroke) {
					paint.reset();
					paint.setAntiAlias(true);
					paint.setStyle(Style.STROKE);
					
					drawPathData(xpp, result, paint, transMatrix, false, patharray);
				}
			}
		}
	}

	/**
	 * Interprets path tokens and draws them, with isFill choosing whether fill or stroke
	 * attributes set color, alpha and width. Each command token must be followed by its numbers as
	 * separate tokens. The current point and subpath start are tracked in document units and
	 * mapped through transMatrix only when added to the Path. Missing or non-numeric arguments
	 * throw unchecked exceptions that parseSvg absorbs.
	 */
	private static void drawPathData(XmlPullParser xpp, SvgResult result, Paint paint, Matrix transMatrix, 
			boolean isFill, List<String> patharray) throws SvgDrawException {
		
		int fillAlpha = 255;
		int strokeAlpha = 255;
		String strColor = null;
		
		for (int i = 0; i < xpp.getAttributeCount(); i++) { 
			String name = xpp.getAttributeName(i);
			
			if(isFill) {
				if("fill".equals(name)) {
					strColor = xpp.getAttributeValue(i);
					paint.setColor(SvgParserUtils.getColor(strColor));
				} else if("fill-opacity".equals(name)) {
					String value = xpp.getAttributeValue(i);
					fillAlpha = SvgParserUtils.getAlpha(value);
				}
			} else {
				if("stroke".equals(name)) {
					strColor = xpp.getAttributeValue(i);
					paint.setColor(SvgParserUtils.getColor(strColor));
				} else if("stroke-width".equals(name)) {
					String value = xpp.getAttributeValue(i);
					float w = Float.parseFloat(value);
					
					PointF testPoint = SvgParserUtils.scalePointF(new PointF(w, w), transMatrix);
					paint.setStrokeWidth(testPoint.x);
				} else if("stroke-opacity".equals(name)) {
					String value = xpp.getAttributeValue(i);
					strokeAlpha = SvgParserUtils.getAlpha(value);
				}
			}
			
			if("stroke-linecap".equals(name)) {
				String strokeLinecap = xpp.getAttributeValue(i);
				
				if("butt".equals(strokeLinecap)) {
					paint.setStrokeCap(Cap.BUTT);
				} else if("round".equals(strokeLinecap)) {
					paint.setStrokeCap(Cap.ROUND);
				} else if("square".equals(strokeLinecap)) {
					paint.setStrokeCap(Cap.SQUARE);
				}
			}
			
			if("stroke-miterlimit".equals(name)) {
				String strValue = xpp.getAttributeValue(i);
				paint.setStrokeMiter(Float.parseFloat(strValue));
			}
			
		}
		
		// Alpha is applied after the loop because setColor also replaces alpha. A "none" color
		// sets alpha 0, so the pass draws nothing visible; otherwise the opacity read above
		// applies, 255 by default.
		if("none".equals(strColor)) {
			paint.setAlpha(0);
		} else {
			if(isFill) {
				paint.setAlpha(fillAlpha);
			} else {
				paint.setAlpha(strokeAlpha);
			}
		}
		
		Path path = new Path();
		
		// The current point and the start of the current subpath, which z returns to, both in
		// document units.
		float curPointX = 0f;
		float curPointY = 0f;
		float subPathStartX = 0f;
		float subPathStartY = 0f;
		
		int i = 0;

		// cControlPoint and qControlPoint keep the last cubic second control point and quadratic
		// control point so a following s or t can reflect them; cacheCmd records the previous
		// command letter.
		float[] cControlPoint = null;
		float[] qControlPoint = null;
		String cacheCmd = null;
		
		while(i < patharray.size()) {
			PointF aa, bb;
			// Uppercase letters take absolute coordinates and lowercase ones add to the current
			// point; each branch moves i past the command and its arguments.
			if("m".equalsIgnoreCase(patharray.get(i))) {
				float newCurPointX = 0f, newCurPointY = 0f;
				
				if("M".equals(patharray.get(i))) {
					float x = Float.parseFloat(patharray.get(i + 1));
					float y = Float.parseFloat(patharray.get(i + 2));
					
					newCurPointX = x;
					newCurPointY = y;
				} else {
					newCurPointX = curPointX + Float.parseFloat(patharray.get(i + 1));
					newCurPointY = curPointY + Float.parseFloat(patharray.get(i + 2));
				}
				
				curPointX = newCurPointX;
				curPointY = newCurPointY;
				// A move starts a new subpath, so a later z returns here.
				subPathStartX = newCurPointX;
				subPathStartY = newCurPointY;
				cacheCmd = patharray.get(i);
				i += 3;
				
				PointF p1 = SvgParserUtils.transPointF(new PointF(newCurPointX, newCurPointY), transMatrix);
				path.moveTo(p1.x, p1.y);
			} else if("c".equalsIgnoreCase(patharray.get(i))) {
				float newCurPointX = 0f, newCurPointY = 0f;
				
				float bezierControlPoint1X = 0f, bezierControlPoint1Y = 0f;
				float bezierControlPoint2X = 0f, bezierControlPoint2Y = 0f;
				
				
				if("C".equals(patharray.get(i))) {
					bezierControlPoint1X = Float.parseFloat(patharray.get(i + 1));
					bezierControlPoint1Y = Float.parseFloat(patharray.get(i + 2));
					
					bezierControlPoint2X = Float.parseFloat(patharray.get(i + 3));
					bezierControlPoint2Y = Float.parseFloat(patharray.get(i + 4));
					
					newCurPointX = Float.parseFloat(patharray.get(i + 5));
					newCurPointY = Float.parseFloat(patharray.get(i + 6));
				} else {
					bezierControlPoint1X = curPointX + Float.parseFloat(patharray.get(i + 1));
					bezierControlPoint1Y = curPointY + Float.parseFloat(patharray.get(i + 2));
					
					bezierControlPoint2X = curPointX + Float.parseFloat(patharray.get(i + 3));
					bezierControlPoint2Y = curPointY + Float.parseFloat(patharray.get(i + 4));
					
					newCurPointX = curPointX + Float.parseFloat(patharray.get(i + 5));
					newCurPointY = curPointY + Float.parseFloat(patharray.get(i + 6));
				}
				
				// The second control point is kept for s; continue below skips the reset at the
				// end of the loop, which every branch without continue falls into.
				cControlPoint = new float[] {bezierControlPoint2X, bezierControlPoint2Y};
				cacheCmd = patharray.get(i);
				qControlPoint = null;
				
				curPointX = newCurPointX;
				curPointY = newCurPointY;
				
				aa = SvgParserUtils.transPointF(new PointF(bezierControlPoint1X, bezierControlPoint1Y), transMatrix);
				bb = SvgParserUtils.transPointF(new PointF(bezierControlPoint2X, bezierControlPoint2Y), transMatrix);
				PointF p3 = SvgParserUtils.transPointF(new PointF(newCurPointX, newCurPointY), transMatrix);
				path.cubicTo(aa.x, aa.y, 
							 bb.x, bb.y, 
							 p3.x, p3.y);

				// Seven tokens: the command plus three coordinate pairs.
				i += 7;
				// 保留控制点, 供后续的 s 命令使用
				continue;
			
			} else if("s".equalsIgnoreCase(patharray.get(i))) {
				float newCurPointX = 0f, newCurPointY = 0f;
				
				float bezierControlPoint1X = 0f, bezierControlPoint1Y = 0f;
				float bezierControlPoint2X = 0f, bezierControlPoint2Y = 0f;
				
				if("S".equals(patharray.get(i))) {
					bezierControlPoint2X = Float.parseFloat(patharray.get(i + 1));
					bezierControlPoint2Y = Float.parseFloat(patharray.get(i + 2));
					
					newCurPointX = Float.parseFloat(patharray.get(i + 3));
					newCurPointY = Float.parseFloat(patharray.get(i + 4));
				} else {
					bezierControlPoint2X = curPointX + Float.parseFloat(patharray.get(i + 1));
					bezierControlPoint2Y = curPointY + Float.parseFloat(patharray.get(i + 2));
					
					newCurPointX = curPointX + Float.parseFloat(patharray.get(i + 3));
					newCurPointY = curPointY + Float.parseFloat(patharray.get(i + 4));
				}
				
				// After c or s, the first control point is the previous second control point
				// reflected about the current point: current (10, 10) and previous (6, 8) give
				// (14, 12). Otherwise it coincides with the current point.
				if( cControlPoint != null && 
						( "c".equalsIgnoreCase(cacheCmd) ||
						  "s".equalsIgnoreCase(cacheCmd) )) {
					bezierControlPoint1X = 2 * curPointX - cControlPoint[0];
					bezierControlPoint1Y = 2 * curPointY - cControlPoint[1];
				} else {
					bezierControlPoint1X = curPointX;
					bezierControlPoint1Y = curPointY;
				}
				
				cacheCmd = patharray.get(i);
				cControlPoint = new float[] {bezierControlPoint2X, bezierControlPoint2Y};
				qControlPoint = null;
				
				curPointX = newCurPointX;
				curPointY = newCurPointY;
				
				aa = SvgParserUtils.transPointF(new PointF(bezierControlPoint1X, bezierControlPoint1Y), transMatrix);
				bb = SvgParserUtils.transPointF(new PointF(bezierControlPoint2X, bezierControlPoint2Y), transMatrix);
				PointF p3 = SvgParserUtils.transPointF(new PointF(newCurPointX, newCurPointY), transMatrix);
				path.cubicTo(aa.x, aa.y, 
							 bb.x, bb.y, 
							 p3.x, p3.y);
				
				// Five tokens: the command, the second control point and the end point.
				i += 5;
				continue;
			} else if("q".equalsIgnoreCase(patharray.get(i))) {
				float newCurPointX = 0f, newCurPointY = 0f;
				
				float bezierControlPoint1X = 0f, bezierControlPoint1Y = 0f;
				
				if("Q".equals(patharray.get(i))) {
					bezierControlPoint1X = Float.parseFloat(patharray.get(i + 1));
					bezierControlPoint1Y = Float.parseFloat(patharray.get(i + 2));
					
					newCurPointX = Float.parseFloat(patharray.get(i + 3));
					newCurPointY = Float.parseFloat(patharray.get(i + 4));
				} else {
					bezierControlPoint1X = curPointX + Float.parseFloat(patharray.get(i + 1));
					bezierControlPoint1Y = curPointY + Float.parseFloat(patharray.get(i + 2));
					
					newCurPointX = curPointX + Float.parseFloat(patharray.get(i + 3));
					newCurPointY = curPointY + Float.parseFloat(patharray.get(i + 4));
				}
				
				qControlPoint = new float[] {bezierControlPoint1X, bezierControlPoint1Y};
				cacheCmd = patharray.get(i);
				cControlPoint = null;
				
				curPointX = newCurPointX;
				curPointY = newCurPointY;
				
				// i advances before the mapping, but the values are already held in locals, so the
				// order has no effect.
				i += 5;
				aa = SvgParserUtils.transPointF(new PointF(bezierControlPoint1X, bezierControlPoint1Y), transMatrix);
				PointF p3 = SvgParserUtils.transPointF(new PointF(newCurPointX, newCurPointY), transMatrix);
				path.quadTo(aa.x, aa.y, 
							p3.x, p3.y);
				continue;

			} else if("t".equalsIgnoreCase(patharray.get(i))) {
				float newCurPointX = 0f, newCurPointY = 0f;
				
				float bezierControlPoint1X = 0f, bezierControlPoint1Y = 0f;
				float bezierControlPoint2X = 0f, bezierControlPoint2Y = 0f;
				
				// In this branch bezierControlPoint2 holds the curve's end point, not a control
				// point.
				if("T".equals(patharray.get(i))) {
					bezierControlPoint2X = Float.parseFloat(patharray.get(i + 1));
					bezierControlPoint2Y = Float.parseFloat(patharray.get(i + 2));
				} else {
					bezierControlPoint2X = curPointX + Float.parseFloat(patharray.get(i + 1));
					bezierControlPoint2Y = curPointY + Float.parseFloat(patharray.get(i + 2));
				}
				
				// After q or t the control point is the previous one reflected about the current
				// point, as for s; otherwise it is set to the end point, which makes the quadratic
				// a straight segment.
				if(qControlPoint != null && 
						( "q".equalsIgnoreCase(cacheCmd) ||
						  "t".equalsIgnoreCase(cacheCmd) )) {
					bezierControlPoint1X = 2*curPointX - qControlPoint[0];
					bezierControlPoint1Y = 2*curPointY - qControlPoint[1];
				} else {
					bezierControlPoint1X = bezierControlPoint2X;
					bezierControlPoint1Y = bezierControlPoint2Y;
				}
				cacheCmd = patharray.get(i);
				
				// The derived control point is kept so a chain of t commands keeps reflecting.
				qControlPoint = new float[] {bezierControlPoint1X, bezierControlPoint1Y};
				cControlPoint = null;
				
				curPointX = bezierControlPoint2X;
				curPointY = bezierControlPoint2Y;
				
				i += 3;
				aa = SvgParserUtils.transPointF(new PointF(bezierControlPoint1X, bezierControlPoint1Y), transMatrix);
				PointF p3 = SvgParserUtils.transPointF(new PointF(bezierControlPoint2X, bezierControlPoint2Y), transMatrix);
				path.quadTo(aa.x, aa.y, 
							p3.x, p3.y);
				continue;
			} else if("h".equalsIgnoreCase(patharray.get(i))) {
				float newCurPointX = 0f, newCurPointY = 0f;
				
				if("H".equals(patharray.get(i))) {
					float x = Float.parseFloat(patharray.get(i + 1));
					newCurPointX = x;
				} else {
					newCurPointX = curPointX + Float.parseFloat(patharray.get(i + 1));
				}
				
				cacheCmd = patharray.get(i);
				// A horizontal line keeps the current y; only x changes.
				newCurPointY = curPointY;
				
				curPointX = newCurPointX;
				i += 2;

				PointF p1 = SvgParserUtils.transPointF(new PointF(newCurPointX, newCurPointY), transMatrix);
				path.lineTo(p1.x, p1.y);
			} else if("v".equalsIgnoreCase(patharray.get(i))) {

				float newCurPointX = 0f, newCurPointY = 0f;
				
				// A vertical line keeps the current x.
				newCurPointX = curPointX;
				
				if("V".equals(patharray.get(i))) {
					float y = Float.parseFloat(patharray.get(i + 1));
					newCurPointY = y;
				} else {
					newCurPointY = curPointY + Float.parseFloat(patharray.get(i + 1));
				}
				
				cacheCmd = patharray.get(i);
				curPointY = newCurPointY;
				i += 2;

				PointF p1 = SvgParserUtils.transPointF(new PointF(newCurPointX, newCurPointY), transMatrix);
				path.lineTo(p1.x, p1.y);
			} else if("l".equalsIgnoreCase(patharray.get(i))) {
				float newCurPointX = 0f, newCurPointY = 0f;
				
				if("L".equals(patharray.get(i))) {
					float x = Float.parseFloat(patharray.get(i + 1));
					float y = Float.parseFloat(patharray.get(i + 2));

					newCurPointX = x;
					newCurPointY = y;
				} else {
					newCurPointX = curPointX + Float.parseFloat(patharray.get(i + 1));
					newCurPointY = curPointY + Float.parseFloat(patharray.get(i + 2));
				}
				
				cacheCmd = patharray.get(i);
				curPointX = newCurPointX;
				curPointY = newCurPointY;
				i += 3;

				PointF p1 = SvgParserUtils.transPointF(new PointF(newCurPointX, newCurPointY), transMatrix);
				path.lineTo(p1.x, p1.y);
			} else if("a".equalsIgnoreCase(patharray.get(i))) {
				float newCurPointX = 0f, newCurPointY = 0f;
				
				float rx = 0f,ry = 0f;
				float cosr = 0f;
				float fa = 0f, fs = 0f;
				
				// Arc tokens are rx, ry, the axis rotation in degrees, the large-arc flag and the
				// sweep flag, followed by the end point, eight tokens including the command.
				rx = Float.parseFloat(patharray.get(i + 1));
				ry = Float.parseFloat(patharray.get(i + 2));
				cosr = Float.parseFloat(patharray.get(i + 3));
				fa = Float.parseFloat(patharray.get(i + 4));
				fs = Float.parseFloat(patharray.get(i + 5));
				
				if("A".equals(patharray.get(i))) {
					
					newCurPointX = Float.parseFloat(patharray.get(i + 6));
					newCurPointY = Float.parseFloat(patharray.get(i + 7));
					
				} else {
					newCurPointX = curPointX + Float.parseFloat(patharray.get(i + 6));
					newCurPointY = curPointY + Float.parseFloat(patharray.get(i + 7));
				}
				
				cacheCmd = patharray.get(i);
				// Radii and both endpoints are mapped into bitmap coordinates before the arc is
				// solved, so appendArc works in bitmap space; the rotation is only converted from
				// degrees to radians.
				PointF tRadius = SvgParserUtils.scalePointF(new PointF(rx,ry), transMatrix);
				PointF tEndPoint = SvgParserUtils.transPointF(new PointF(newCurPointX, newCurPointY), transMatrix);
				PointF tStartPoint = SvgParserUtils.transPointF(new PointF(curPointX, curPointY), transMatrix);
				
				appendArc(path, tStartPoint, tEndPoint, tRadius.x, tRadius.y, (float) Math.toRadians(cosr), fa, fs);
				
				curPointX = newCurPointX;
				curPointY = newCurPointY;

				i += 8;
			} else if("z".equalsIgnoreCase(patharray.get(i))) {
				cacheCmd = patharray.get(i);
				i++;

				// Closing returns to the subpath start. In the stroke pass the closed subpath is
				// drawn at once and a fresh Path begins at that point. The fill pass keeps all
				// subpaths in one Path so the final drawPath fills them together.
				path.close();
				if(!isFill) {
					result.canvas.drawPath(path, paint);
					path = new Path();
					PointF p0 = SvgParserUtils.transPointF(new PointF(subPathStartX, subPathStartY), transMatrix);
					path.moveTo(p0.x, p0.y);
				}
				curPointX = subPathStartX;
				curPointY = subPathStartY;
			} else {
				// Unrecognized tokens, including any number not consumed by a command, are skipped
				// one at a time; continue also keeps the stored control points.
				i++;
				continue;
			}
			// Every command other than c, s, q and t reaches here, so a later s or t does not
			// reflect a control point from an earlier curve.
			cControlPoint = null;
			qControlPoint = null;
		}
		
		// Draws whatever remains after the last z, or the whole path when there was none.
		result.canvas.drawPath(path, paint);		
	}

	/**
	 * Handles a g element. Its transform attribute is composed with the inherited matrix through
	 * getTransform, and its children are parsed recursively with the same viewport. The new stack
	 * starts with "g", so the recursive call returns once the group's end tag is popped; the
	 * caller never pushes g itself.
	 */
	private static void drawGroup(XmlPullParser xpp, SvgResult result, Paint paint, int left, int top, int right, int bottom, Matrix transMatrix) 
			throws SvgDrawException, IOException, XmlPullParserException {
		String transform = null;
		
		for (int i = 0; i < xpp.getAttributeCount(); i++) {
			String name = xpp.getAttributeName(i);
			
			if("transform".equals(name)) {
				transform = xpp.getAttributeValue(i);
			}
		}
		
		Matrix newTransMatrix = SvgParserUtils.getTransform(transform, transMatrix);
		Stack<String> tagStack = new Stack<String>();
		tagStack.push("g");
		parseElements(xpp, result, paint, left, top, right, bottom, tagStack, newTransMatrix);
	}
	
	/**
	 * Handles an svg element nested in another. Its width and height, measured against the parent
	 * viewport, replace the viewport size for its children, while the origin and matrix pass
	 * through unchanged. Like drawGroup, it consumes events up to its own end tag.
	 */
	private static void drawNestedSvg(XmlPullParser xpp, SvgResult result, Paint paint, int x, int y, int parentViewPortWidth, int parentViewPortHeight, Matrix transMatrix) 
	throws SvgDrawException, IOException, XmlPullParserException {
		int viewBoxWidth = parentViewPortWidth;
		int viewBoxHeight = parentViewPortHeight;
		
		for (int i = 0; i < xpp.getAttributeCount(); i++) { 
			String name = xpp.getAttributeName(i);
			
			if("width".equals(name)) {
				String value = xpp.getAttributeValue(i);
				viewBoxWidth = SvgParserUtils.getLength(value, parentViewPortWidth, parentViewPortWidth);
			} else if("height".equals(name)) {
				String value = xpp.getAttributeValue(i);
				viewBoxHeight = SvgParserUtils.getLength(value, parentViewPortHeight, parentViewPortHeight);
			}
		}
		
		Stack<String> tagStack = new Stack<String>();
		tagStack.push("svg");
		
		parseElements(xpp, result, paint, x, y, viewBoxWidth, viewBoxHeight, tagStack, transMatrix);
	}
	
	/**
	 * Pulls events until the element that opened this call is closed. tagStack mirrors the open
	 * elements. Leaf shapes and unknown tags are pushed at their start tag and popped at their end
	 * tag, because the draw methods read attributes without advancing the parser. g and svg go to
	 * recursive calls that consume their own end tags. Example: ["g"], a rect start gives ["g",
	 * "rect"], its end gives ["g"], and the g end empties the stack.
	 */
	private static void parseElements(XmlPullParser xpp, SvgResult result, Paint paint, int left, int top, int right, int bottom, Stack<String> tagStack, Matrix transMatrix) 
			throws SvgDrawException, IOException, XmlPullParserException {
		while(true) {
			// Text, comments and other event types change nothing, and the loop continues.
			int evtType = xpp.next();
			
			if(evtType == XmlPullParser.END_TAG) {
				tagStack.pop();
				
			} else if(evtType == XmlPullParser.START_TAG) {
				
				String tagName = xpp.getName();

				if("rect".equals(tagName))  {
					tagStack.push(tagName);
					drawRect(xpp, result, paint, left, top, right, bottom, transMatrix);
					
				} else if("circle".equals(tagName)) {
					tagStack.push(tagName);
					drawCircle(xpp, result, paint, left, top, right, bottom, transMatrix);
					
				} else if("polyline".equals(tagName)) {
					tagStack.push(tagName);
					drawPolyline(xpp, result, paint, transMatrix);
					
				} else if("polygon".equals(tagName)) {
					tagStack.push(tagName);
					drawPolyline(xpp, result, paint, transMatrix);
					
				} else if("g".equals(tagName)) { // 这里就进入了一个可以递归的状态. 
					drawGroup(xpp, result, paint, left, top, right, bottom, transMatrix);
					
				} else if("path".equals(tagName)) {
					tagStack.push(tagName);
					drawPath(xpp, result, paint, transMatrix);
					
				} else if("svg".equals(tagName)) {
					drawNestedSvg(xpp, result, paint, left, top, right, bottom, transMatrix);
				} else {
					// Unknown elements are pushed so their end tags keep the stack balanced; their
					// children are still dispatched by this loop.
					tagStack.push(tagName);
				}
			} else if(evtType == XmlPullParser.END_DOCUMENT) {
				break;
			}

			// The stack empties at the opening element's end tag, returning to the caller with the
			// parser on that tag.
			if(tagStack.isEmpty()) {
				break;
			}
			
		}
	}
	
	/**
	 * Handles the root svg element while the parser sits on its start tag. width and height are
	 * read with getLength against 0, and both must be positive, or null is returned. With a
	 * positive expectWidth, a uniform scale of expectWidth / originWidth keeps the aspect ratio:
	 * 200 by 100 with expectWidth 50 gives ratio 0.25 and a 50 by 25 bitmap. Otherwise the bitmap
	 * keeps the original size under an identity matrix.
	 */
	private static SvgResult parseSvg(XmlPullParser xpp, int expectWidth) {
		int originWidth = 0;
		int originHeight = 0;
		
		try {
			for (int i = 0; i < xpp.getAttributeCount(); i++) { 
				String name = xpp.getAttributeName(i);
				
				if("width".equals(name))  {
					String value = xpp.getAttributeValue(i);
					int t = SvgParserUtils.getLength(value, 0, 0);
					originWidth = t;
					
				} else if("height".equals(name)) {
					String value = xpp.getAttributeValue(i);
					int t = SvgParserUtils.getLength(value, 0, 0);
					originHeight = t;
				} 
			}
			
			if(originWidth > 0 && originHeight > 0) {
				PointF expectPoint = new PointF(originWidth, originHeight);
				
				Matrix transMatrix = new Matrix();
				if(expectWidth > 0) {
					// Float arithmetic avoids integer division, which would make any ratio below 1
					// zero.
					float ratio = (1.0f * expectWidth) / (originWidth * 1.0f);
					transMatrix.preScale(ratio, ratio);
					
					expectPoint = SvgParserUtils.scalePointF(expectPoint, transMatrix);
				}
				
				SvgResult result = new SvgResult();
				// Sizes are truncated to int, e.g. 0.25 times 201 gives 50.25 and a width of 50
				// pixels.
				result.bmp = Bitmap.createBitmap((int)expectPoint.x, (int)expectPoint.y, Config.ARGB_8888);
				result.width = (int)expectPoint.x;
				result.height = (int)expectPoint.y;
				result.canvas = new Canvas();
				result.canvas.setBitmap(result.bmp);
				
				Paint paint = new Paint();
				Stack<String> tagStack = new Stack<String>();
				tagStack.push("svg");
				
				// Children are drawn in original units inside the viewport (0, 0, originWidth,
				// originHeight); transMatrix carries the scale to bitmap pixels into every draw
				// call.
				parseElements(xpp, result, paint, 0, 0, originWidth, originHeight, tagStack, transMatrix);
				return result;
			}
				
		} catch (Exception e) {
		}

		// Any exception during sizing or drawing, including SvgDrawException and number format
		// errors, drops the partial result and yields null.
		return null;
	}
	
	
	/**
	 * Public entry point: parses strSVG with a namespace-aware pull parser and returns the bitmap
	 * for the svg element it reaches. The output is scaled to expectWidth when that is positive.
	 * It returns null when no svg element is found or parseSvg fails, while errors from parser
	 * setup or from this loop's own reads propagate.
	 */
	public static Bitmap convert2Bmp(String strSVG,  int expectWidth) 
	throws IOException, XmlPullParserException {
		
		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		factory.setNamespaceAware(true);		
		XmlPullParser xpp = factory.newPullParser();
		xpp.setInput(new StringReader (strSVG));
		int eventType = xpp.getEventType();
		SvgResult result = null;
		
		// Only start tags named svg reached by this loop are rendered. parseSvg consumes events
		// through the element's end tag, and the loop then runs on to the end of the document, so
		// a later svg start tag reached here replaces result.
		while(eventType != XmlPullParser.END_DOCUMENT) {
			if(eventType != XmlPullParser.START_TAG) {
				
			} else if("svg".equals(xpp.getName())) {
				result = parseSvg(xpp, expectWidth);
			}
			eventType = xpp.next();
		}
		
		// Only the bitmap is returned; the canvas bound to it is dropped.
		if(result != null)
			return result.bmp;
		else 
			return null;
	}
}
