/*
 * Plain holder for one rendered image: its position, channel count, size, pixel bytes, text
 * metrics, and an error code with its message.
 */
package com.niimbot.canvas.image;

public class NBCanvasImage {
	public int x = 0;
	public int y = 0;

	public int channels;
	public int width;
	public int height;
	public byte[] data;

	public int lineNumber;
	public float fontSize = 0;
	public float fontSizeThreshold;

    public int errorCode = 0;
    public String errorInfo = "No error!";
}
