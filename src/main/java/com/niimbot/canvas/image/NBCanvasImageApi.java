/*
 * Static bindings to a native library that is loaded the first time the class is used. Each method
 * is implemented natively. They cover unit conversions between inches, millimetres and pixels,
 * barcode content formatting and checks, and drawing calls that return an NBCanvasImage.
 */
package com.niimbot.canvas.image;

public class NBCanvasImageApi {
	static {
		// If the library cannot be found, System.loadLibrary throws UnsatisfiedLinkError, and the
		// class fails to initialise.
		System.loadLibrary("niimbot_canvas_image");
	}

	public static native String barcodeContentFormat(String content, int type, int length);

	public static native float getDisplayRatio(float width, int pxlPerInch);

	public static native float inchToMm(float inch);

	public static native float mmToInch(float mm);

	public static native int mmToPixel(float mm, float pxlPerInch);

	public static native float pixelToMm(int pixel, float pxlPerInch);

	public static native int checkBarcodeContent(String content, int contentMaxSize);

	public static native com.niimbot.canvas.image.NBCanvasImage nDraw(String inputData, float Height, int[] args);

	public static native com.niimbot.canvas.image.NBCanvasImage nPrintDraw(int codeType, String inputData, float width, float Height, boolean equalStop, int[] args);

	public static native com.niimbot.canvas.image.NBCanvasImage nPrintDrawMargin(int codeType, String inputData, float width, float Height, boolean equalStop,
			float[] lrtb, float[] args2, int[] args);

	public static native void initFontPath(String fontFilePath);
}
