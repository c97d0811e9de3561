// Stand-in for the JC (精臣) label printer SDK: a part of it that is not in the tree. It only
// carries what the SDK sources call; no printer device is reachable here.
package com.melbebex.www.jcprintersdk.controller;

import com.melbebex.www.jcprintersdk.PrinterConnection;
import com.melbebex.www.jcprintersdk.bean.AntiCounterfeiKeyResult;
import com.melbebex.www.jcprintersdk.bean.AreaCodeResult;
import com.melbebex.www.jcprintersdk.bean.AutoShutDownTimeResult;
import com.melbebex.www.jcprintersdk.bean.BaseResult;
import com.melbebex.www.jcprintersdk.bean.BluetoothAddressResult;
import com.melbebex.www.jcprintersdk.bean.BluetoothVoiceResult;
import com.melbebex.www.jcprintersdk.bean.ColorSupportResult;
import com.melbebex.www.jcprintersdk.bean.CommitJobParameter;
import com.melbebex.www.jcprintersdk.bean.ConfigBean;
import com.melbebex.www.jcprintersdk.bean.CoverStatusResult;
import com.melbebex.www.jcprintersdk.bean.CurrentTimeFormatResult;
import com.melbebex.www.jcprintersdk.bean.DeviceSnResult;
import com.melbebex.www.jcprintersdk.bean.DeviceVoiceResult;
import com.melbebex.www.jcprintersdk.bean.ElectricityResult;
import com.melbebex.www.jcprintersdk.bean.HalfCutResult;
import com.melbebex.www.jcprintersdk.bean.HalfCutSupportResult;
import com.melbebex.www.jcprintersdk.bean.HardWareInfoBean;
import com.melbebex.www.jcprintersdk.bean.KeyFunctionResult;
import com.melbebex.www.jcprintersdk.bean.KeyFunctionResult.KeyFunction;
import com.melbebex.www.jcprintersdk.bean.LabelTypeResult;
import com.melbebex.www.jcprintersdk.bean.LanguageTypeResult;
import com.melbebex.www.jcprintersdk.bean.LocalTemplateHistoryResult;
import com.melbebex.www.jcprintersdk.bean.LocalTemplateSettings;
import com.melbebex.www.jcprintersdk.bean.LocalTemplateSupportResult;
import com.melbebex.www.jcprintersdk.bean.OutNetParameter;
import com.melbebex.www.jcprintersdk.bean.PaperInfoResult;
import com.melbebex.www.jcprintersdk.bean.PrintDensityResult;
import com.melbebex.www.jcprintersdk.bean.PrintModeResult;
import com.melbebex.www.jcprintersdk.bean.PrintQualityResult;
import com.melbebex.www.jcprintersdk.bean.PrintQualitySupportResult;
import com.melbebex.www.jcprintersdk.bean.PrintSpeedResult;
import com.melbebex.www.jcprintersdk.bean.PrinterHistoryResult;
import com.melbebex.www.jcprintersdk.bean.PrinterLogResult;
import com.melbebex.www.jcprintersdk.bean.PrinterPropertyResult;
import com.melbebex.www.jcprintersdk.bean.PrinterTime;
import com.melbebex.www.jcprintersdk.bean.PrinterTimeResult;
import com.melbebex.www.jcprintersdk.bean.PrinterUsageResult;
import com.melbebex.www.jcprintersdk.bean.RfidParameterResult;
import com.melbebex.www.jcprintersdk.bean.RfidSuccessResult;
import com.melbebex.www.jcprintersdk.bean.StartJobParameter;
import com.melbebex.www.jcprintersdk.bean.TemplateInfoResult;
import com.melbebex.www.jcprintersdk.bean.TubeInfoResult;
import com.melbebex.www.jcprintersdk.bean.VersionResult;
import com.melbebex.www.jcprintersdk.bean.WifiConfigureParameter;
import com.melbebex.www.jcprintersdk.bean.WifiResult;
import com.melbebex.www.jcprintersdk.util.PrinterManufacturer;
import java.util.List;

public interface Printer {
    default boolean conn(PrinterConnection a0, HardWareInfoBean a1) {
        return false;
    }
    default void startJob(StartJobParameter a0) {
    }
    default boolean cancelJob() {
        return false;
    }
    default boolean endJob() {
        return false;
    }
    default boolean isSupportRFID() {
        return false;
    }
    default LanguageTypeResult getLanguageType() {
        return null;
    }
    default BaseResult setLanguageType(int a0) {
        return null;
    }
    default void commitData(CommitJobParameter a0) {
    }
    default float getMultiple() {
        return 0;
    }
    default int getPrinterType() {
        return -1;
    }
    default int getPrintState() {
        return -1;
    }
    default KeyFunctionResult getKeyFunction() {
        return null;
    }
    default BaseResult setKeyFunction(KeyFunctionResult.KeyFunction a0) {
        return null;
    }
    default RfidParameterResult getRfidParameter() {
        return null;
    }
    default PrintQualityResult getPrintQuality() {
        return null;
    }
    default BaseResult setPrintSpeed(int a0) {
        return null;
    }
    default PrintSpeedResult getPrintSpeed() {
        return null;
    }
    default LabelTypeResult getLabelType() {
        return null;
    }
    default BaseResult setLabelType(int a0) {
        return null;
    }
    default PrinterHistoryResult getPrinterHistory() {
        return null;
    }
    default CoverStatusResult getCoverStatus() {
        return null;
    }
    default PaperInfoResult getPaperInfo() {
        return null;
    }
    default HalfCutResult getHalfCut() {
        return null;
    }
    default BaseResult setHalfCut(int a0) {
        return null;
    }
    default HalfCutSupportResult getHalfCutSupport() {
        return null;
    }
    default PrintQualitySupportResult getQualitySupport() {
        return null;
    }
    default ConfigBean getConfigBean() {
        return null;
    }
    default PrinterUsageResult getPrinterUsage() {
        return null;
    }
    default void pausePrint() {
    }
    default void resumePrint() {
    }
    default LocalTemplateSupportResult getLocalTemplateSupport() {
        return null;
    }
    default LocalTemplateHistoryResult getTemplateHistory() {
        return null;
    }
    default TemplateInfoResult getTemplateInfo() {
        return null;
    }
    default PrinterPropertyResult getPrinterProperty() {
        return null;
    }
    default BaseResult setTubeInfo(TubeInfoResult a0) {
        return null;
    }
    default TubeInfoResult getTubeInfo() {
        return null;
    }
    default ColorSupportResult getColorSupport() {
        return null;
    }
    default BaseResult reversePrinterFeed() {
        return null;
    }
    default BaseResult setPrintDensity(int a0) {
        return null;
    }
    default BaseResult setPositioningCalibration(int a0) {
        return null;
    }
    default PrintDensityResult getPrintDensity() {
        return null;
    }
    default PrinterLogResult getPrinterLog() {
        return null;
    }
    default VersionResult getHardWareVersion() {
        return null;
    }
    default VersionResult getSoftWareVersion() {
        return null;
    }
    default BaseResult setAnti(int a0) {
        return null;
    }
    default CurrentTimeFormatResult getCurrentTimeFormat() {
        return null;
    }
    default BaseResult setCurrentTimeFormat(int a0) {
        return null;
    }
    default RfidSuccessResult getRfidSuccessTimes() {
        return null;
    }
    default boolean isPrinterSupportWriteRfid() {
        return false;
    }
    default void switchClose(PrinterManufacturer a0) {
    }
    default void close() {
    }
    default boolean isConnection() {
        return false;
    }
    default BaseResult setPrinterTime(PrinterTime a0) {
        return null;
    }
    default BaseResult setTubeAdjustLength(float a0) {
        return null;
    }
    default BaseResult setTubeCalibration() {
        return null;
    }
    default BaseResult setLocalTemplateData(byte[] a0, int a1, int a2, int a3, String a4) {
        return null;
    }
    default DeviceSnResult getDeviceSn() {
        return null;
    }
    default BaseResult setBluetoothVoice(int a0) {
        return null;
    }
    default BluetoothAddressResult getBluetoothAddress() {
        return null;
    }
    default AutoShutDownTimeResult getAutoShutDownTime() {
        return null;
    }
    default DeviceVoiceResult getDeviceVoice() {
        return null;
    }
    default AreaCodeResult getAreaCode() {
        return null;
    }
    default AntiCounterfeiKeyResult getAntiCounterfeiKey() {
        return null;
    }
    default BluetoothVoiceResult getBluetoothDeviceVoice() {
        return null;
    }
    default BaseResult setLocalTemplateSettings(List<LocalTemplateSettings> a0) {
        return null;
    }
    default BaseResult setOutNet(OutNetParameter a0) {
        return null;
    }
    default PrinterTimeResult getPrinterTime() {
        return null;
    }
    default ElectricityResult getElectricity() {
        return null;
    }
    default BaseResult setDeviceWifi(WifiConfigureParameter a0) {
        return null;
    }
    default WifiResult getDeviceWifi() {
        return null;
    }
    default BaseResult setDeviceVoice(int a0) {
        return null;
    }
    default void setUpdateFirmwareRequest(float a0, byte[] a1, String a2) {
    }
    default void cancelFirmwareRequest() {
    }
    default PrintModeResult getPrintMode() {
        return null;
    }
    default BaseResult setPrintMode(int a0) {
        return null;
    }
    default BaseResult setPrinterReset() {
        return null;
    }
    default PrinterConnection getDeviceAttributes() {
        return null;
    }
    default PaperInfoResult paperCalibration(int a0) {
        return null;
    }
    default BaseResult setAutoShutDownTime(int a0) {
        return null;
    }
}
