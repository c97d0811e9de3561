/*
 * Static bindings to a second native library, loaded the first time the class is used, for
 * building a label. InitDrawingBoard takes the board size, pixels per inch and font names. Each
 * DrawLable method places one text, barcode, QR code, image, line or shape item at a given
 * position, and GenerateLableJson returns the result as bytes. No board handle passes between
 * these calls, so any board state is held on the native side.
 */
package com.niimbot.canvas.image;

public class NBCanvasImageApiSzwy {
	static {
		System.loadLibrary("niimbot_canvas_image_szwy");
	}

	public static native void InitDrawingBoard(float width, float height, int img_pxl_per_inch, String[] fontNames);
	public static native void DrawLableText(float x, float y, float width, float height, String text, String fontName,
			float fontSize, int fontColor, int alignment, int itemWidth, int itemHeight, float itemScale1, float itemRate,
			boolean[] args2, int underLine);
	public static native void DrawLableBarCode(float x, float y, float width, float height, int codeType, String content,
			float Angle, int dataType, float checkPar, int showPar);
	public static native void DrawLableQrCode(float x, float y, float width, float height, String content, int showPar, int dataInt1);
	public static native void DrawLableQrCodeWithImage(float x, float y, float width, float height, String content, int showPar, int dataInt1, int type, String logoData, int color, float logoScale);
	public static native void DrawLableImage(String path, float x, float y, float widthScale, float heightScale, int degree, int alpha, float width);
	public static native void DrawLableLine(float x, float y, float width, float height, int color, int lineWidth, float[] floatArgs);
	public static native void DrawLableGraph(float x, float y, float width, float height, int type, int dataSize, float itemScale1,
			float itemScale2, int itemWidth, float[] floatArgs);
	/**
	 * The encoding of the returned bytes is decided entirely by the native code.
	 */
	public static native byte[] GenerateLableJson();
}
