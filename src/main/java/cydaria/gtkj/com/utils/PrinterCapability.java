/*
 * Immutable print parameters for one printer model, set in the constructor and only read
 * afterwards; printMultiple turns millimetres into printer dots, e.g. a 40 mm label at 8 dots per
 * mm is 320 dots.
 */
package cydaria.gtkj.com.utils;

/**
 * 一种精臣打印机型号的打印参数：像素倍率（每毫米点数）、打印模式、默认浓度
 */
public class PrinterCapability {

    private final float printMultiple;//每毫米点数 203dpi=8，300dpi=11.81
    private final int printMode;//打印模式 1 热敏，2 热转印
    private final int density;//默认打印浓度
    private final int maxDensity;//最大打印浓度

    public PrinterCapability(float printMultiple, int printMode, int density, int maxDensity) {
        this.printMultiple = printMultiple;
        this.printMode = printMode;
        this.density = density;
        this.maxDensity = maxDensity;
    }

    public float getPrintMultiple() {
        return printMultiple;
    }

    public int getPrintMode() {
        return printMode;
    }

    public int getDensity() {
        return density;
    }

    public int getMaxDensity() {
        return maxDensity;
    }
}
