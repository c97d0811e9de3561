/*
 * Maps a Bluetooth printer name to print parameters by its model prefix, and keeps a user-chosen
 * density for each model in shared preferences. getModel trims the name, upper-cases it and cuts
 * it at the first '-' or '_'. Every lookup and every stored key uses that result, so printers of
 * one model share one setting. Unknown models fall back to the default parameters, but
 * isJcSdkSupported still answers false for them.
 */
package cydaria.gtkj.com.utils;

import java.util.LinkedHashMap;
import java.util.Map;

import cydaria.gtkj.com.shareprefenceshelper.MySPUtils;

/**
 * 按蓝牙名称的型号前缀（"B21-xxxx"、"B3S_xxxx" 中 -/_ 之前的部分）查找精臣打印机的打印参数
 */
public class PrinterCapabilityManager {

    public static final int MIN_DENSITY = 1;
    //用户设置的浓度按型号保存：PrintDensity_B21
    private static final String KEY_DENSITY = "PrintDensity_";

    private static final PrinterCapability DEFAULT = new PrinterCapability(8f, 1, 3, 5);
    private static final Map<String, PrinterCapability> CAPABILITIES = new LinkedHashMap<>();

    static {
        CAPABILITIES.put("B21", DEFAULT);
        CAPABILITIES.put("B3S", DEFAULT);
        CAPABILITIES.put("B16", DEFAULT);
        CAPABILITIES.put("D11", DEFAULT);
        CAPABILITIES.put("D110", DEFAULT);
        CAPABILITIES.put("D101", DEFAULT);
        CAPABILITIES.put("P1", DEFAULT);
        CAPABILITIES.put("B18", new PrinterCapability(8f, 2, 3, 5));
        CAPABILITIES.put("B32", new PrinterCapability(11.81f, 2, 8, 15));
    }

    /**
     * Cuts at whichever separator comes first; e.g. " b21-1234 " gives "B21" and "D110_X" gives
     * "D110", and a name with neither separator is kept whole.
     */
    private static String getModel(String name) {
        if (name == null) {
            return null;
        }
        String model = name.trim().toUpperCase();
        int end = model.length();
        int dash = model.indexOf('-');
        int underline = model.indexOf('_');
        if (dash >= 0) end = Math.min(end, dash);
        if (underline >= 0) end = Math.min(end, underline);
        return model.substring(0, end);
    }

    /**
     * 是否由精臣 SDK 打印的型号
     */
    public static boolean isJcSdkSupported(String name) {
        String model = getModel(name);
        return model != null && CAPABILITIES.containsKey(model);
    }

    /**
     * 型号的打印参数，未知型号取 203dpi 热敏的默认值
     */
    public static PrinterCapability getCapability(String name) {
        String model = getModel(name);
        PrinterCapability capability = model == null ? null : CAPABILITIES.get(model);
        return capability == null ? DEFAULT : capability;
    }

    /**
     * 用户在打印配置中设置的浓度，未设置时取型号默认浓度
     */
    public static int getDensity(String name) {
        PrinterCapability capability = getCapability(name);
        String model = getModel(name);
        if (model == null) {
            return capability.getDensity();
        }
        // The key is per model, e.g. PrintDensity_B32; with nothing saved, that model's default (8
        // for B32) is returned.
        return MySPUtils.getInt(KEY_DENSITY + model, capability.getDensity());
    }

    public static int getMaxDensity(String name) {
        return getCapability(name).getMaxDensity();
    }

    /**
     * 保存型号的打印浓度，超出范围时取边界值
     *
     * @return 实际保存的浓度
     */
    public static int setDensity(String name, int density) {
        // Clamped into [MIN_DENSITY, model max]; e.g. 20 on a B32 saves 15 and 0 saves 1. A null
        // name is clamped against the default max of 5 but is not saved.
        int value = Math.max(MIN_DENSITY, Math.min(getMaxDensity(name), density));
        String model = getModel(name);
        if (model != null) {
            MySPUtils.put(KEY_DENSITY + model, value);
        }
        return value;
    }
}
