/*
 * Decodes and checks the replies a printer sends back over a pair of streams, turning them into
 * print-check outcomes, device information, RFID and history data, and status events. The frame
 * checks share one layout: two 0x55 bytes, a command byte, a length byte, the payload, an XOR
 * checksum byte and two 0xAA bytes. Because a reply may start at any offset, they scan the whole
 * buffer for that layout. The print checks read one reply and turn a nonzero code from
 * DataProcess.parseException into a PrinterException; otherwise they keep writing a query and
 * reading until a known pattern appears. The heartbeat parsers compare each field with the last
 * value kept in PrinterState.current and raise a GlobalCallback event only when it changes, so
 * that shared state must outlive each call.
 */
package com.melbebex.www.jcprintersdk.data;

import android.os.SystemClock;

import com.melbebex.www.jcprintersdk.ProtocolCodes;
import com.melbebex.www.jcprintersdk.PrinterState;
import com.melbebex.www.jcprintersdk.SdkLogger;
import com.melbebex.www.jcprintersdk.bean.CoverStatusResult;
import com.melbebex.www.jcprintersdk.bean.OnCoverStatus;
import com.melbebex.www.jcprintersdk.bean.OnElectricity;
import com.melbebex.www.jcprintersdk.bean.OnLightingErrorCode;
import com.melbebex.www.jcprintersdk.bean.OnPaperRfidStatus;
import com.melbebex.www.jcprintersdk.bean.OnPaperStatus;
import com.melbebex.www.jcprintersdk.bean.OnRibbonRfidStatus;
import com.melbebex.www.jcprintersdk.bean.OnRibbonStatus;
import com.melbebex.www.jcprintersdk.bean.OnVoltageState;
import com.melbebex.www.jcprintersdk.bean.OnWifiRssi;
import com.melbebex.www.jcprintersdk.bean.PrinterInfo;
import com.melbebex.www.jcprintersdk.bean.PrintingHistoryData;
import com.melbebex.www.jcprintersdk.callback.Callback;
import com.melbebex.www.jcprintersdk.callback.GlobalCallback;
import com.melbebex.www.jcprintersdk.printer.JCPrinter;
import com.melbebex.www.jcprintersdk.util.ByteUtil;
import com.melbebex.www.jcprintersdk.util.DataResloveUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

/** 校验类，校验各种返回的数据是否符合预期 */
public class DataCheck {

  private static final String TAG = "DataCheck";

  /**
   * Number of write-and-read rounds each repeatCheckData variant runs before throwing 5643; it
   * counts rounds, not milliseconds.
   */
  private static final int TIME_OUT = 50;
  /**
   * In the int-returning repeatCheckData, the number of rounds without any response that ends
   * polling with code 5632; the boolean variant does not count missed responses.
   */
  private static final int REPEAT_REQUEST_COUNTS = 10;
  public static boolean sAllowReportException = true;//是否允许抛出异常
  /**
   * Passed as the mode argument of DataGenerator.generateCheckData, so the second pattern in
   * printCheckDataDataResend is built with mode 1, the same mode number printCheckData200 uses for
   * its wait pattern.
   */
  public static final int END_PAGE_PRINT=1;//发送结束标记

  /**
   * Whole heartbeat frame lengths chosen by printer type in parsePrinterAdvancedData. They are
   * public and not final, so assigning one changes the expected frame length, and with it the
   * checksum position, for every later parse.
   */
  public static int HEART_BEAT_DATA_LENGTH_26=26;
  public static int HEART_BEAT_DATA_LENGTH_27=27;
  public static int HEART_BEAT_DATA_LENGTH_20=20;
  public static int HEART_BEAT_DATA_LENGTH_17=17;

  /*分析返回信息*/
  public static boolean printCheckData200(OutputStream outputStream, InputStream inputStream,
      int byteLength, boolean allowReportException) {
    // The three patterns differ only in the mode argument: mode 0 is the success reply, mode 1 the
    // reply that makes polling pause, and mode 2 is the query written on each polling round.
    byte[] bytesNearestResponseIgnoreReadindex = DataGenerator.generateCheckData200(byteLength, 0);
    byte[] bytesNearestResponse = DataGenerator.generateCheckData200(byteLength, 1);
    byte[] bytesReResponse = DataGenerator.generateCheckData200(byteLength, 2);

    try {
      byte[] bytesCheckData200Allow = new byte[20];
      // One reply is read before anything is written; if none arrives the method goes straight to
      // polling.
      if (DataSend.waitResponse(inputStream)) {
        DataSend.readData(inputStream, bytesCheckData200Allow);
        // Code 1536 is thrown as 1539 and any other nonzero code unchanged, so callers never see
        // 1536 from this check.
        int exception = DataProcess.parseException(bytesCheckData200Allow);
        if (exception != 0) {
          if (exception == 1536) {
            exception = 1539;
          }
          throw new  JCPrinter.PrinterException( exception);
        }
        // A success pattern anywhere in the 20 bytes ends the check without sending a query.
        if (DataCheck.isContainData(bytesCheckData200Allow, bytesNearestResponseIgnoreReadindex)) {
          return true;
        }
      }
      // This call returns true or throws a PrinterException; it has no false result.
      return repeatCheckData(outputStream, inputStream, allowReportException,
          bytesNearestResponseIgnoreReadindex, bytesNearestResponse, bytesReResponse);
    } catch (RuntimeException e) {
      // Printer-reported codes, including 5643 from polling, pass through untouched; only other
      // runtime failures become 5632.
      if (e instanceof JCPrinter.PrinterException) throw e;
      if (allowReportException) {
        // A communication error becomes PrinterException 5632 when reporting is allowed;
        // otherwise the method returns false and the caller sees no exception.
        throw new JCPrinter.PrinterException(5632);
      }
    }
    // Reached only when a runtime failure other than PrinterException occurs and reporting is off.
    return false;
  }

  /**
   * Returns 1 when the printer reports the page printed and 3 when it asks for the data to be sent
   * again. It returns 0 only when a runtime failure other than PrinterException occurs while
   * allowReportException is false; every other outcome is a thrown PrinterException.
   */
  public static int printCheckDataDataResend(OutputStream outputStream, InputStream inputStream,
      int byteLength, boolean allowReportException) {

    // 打印校验
    // 3个校验命令
    byte[] bytesNearestResponseIgnoreReadindex = DataGenerator.generateCheckData(byteLength, 0);
    byte[] bytesNearestResponse = DataGenerator.generateCheckData(byteLength, END_PAGE_PRINT);
    byte[] bytesReResponse = DataGenerator.generateCheckData(byteLength, 2);
    // The resend pattern is a fourth possible reply, generated from the same byteLength as the
    // others.
    byte[] bytesCheckDataResend = DataGenerator.generateCheckDataDataResend(byteLength);
    try {
      byte[] bytesCheckData200Allow = new byte[20];
      if (DataSend.waitResponse(inputStream)) {
        DataSend.readData(inputStream, bytesCheckData200Allow);
        int exception = DataProcess.parseException(bytesCheckData200Allow);
        if (exception != 0) {
          if (exception == 1536) {
            exception = 1539;
          }
          throw new JCPrinter.PrinterException(exception);
        }
        if (DataCheck.isContainData(bytesCheckData200Allow, bytesNearestResponseIgnoreReadindex)) {
          return 1;
        }
        // A reply holding both the wait pattern and the resend pattern is not treated as a resend
        // request; the wait pattern takes priority here and in polling.
        if (!DataCheck.isContainData(bytesCheckData200Allow, bytesNearestResponse)
            && DataCheck.isContainData(bytesCheckData200Allow, bytesCheckDataResend)) {
          return 3;
        }
      }
      // Polling here also watches for the resend pattern and gives up after ten rounds without a
      // response.
      return repeatCheckData(outputStream, inputStream, allowReportException,
          bytesNearestResponseIgnoreReadindex, bytesNearestResponse, bytesReResponse,
          bytesCheckDataResend);
    } catch (RuntimeException e) {
      if (e instanceof JCPrinter.PrinterException) throw e;
      if (allowReportException) {
        throw new JCPrinter.PrinterException(5632);
      }
    }
    return 0;
  }

  /**
   * Returns whatever DataSend.printEndInstructionSend returns; this class does no reply checking
   * of its own for it.
   */
  public static int checkEndJob(int byteLength, OutputStream outputStream,
      InputStream inputStream) {
    return DataSend.printEndInstructionSend(byteLength, outputStream, inputStream);
  }

  /**
   * Same delegation for the page-end instruction, passing the callback through to DataSend.
   */
  public static int checkEndPage(int byteLength, OutputStream outputStream,
      InputStream inputStream, GlobalCallback callback) {
    return DataSend.printPageEndInstructionSend(byteLength, outputStream, inputStream, callback);
  }

  /**
   * 重复发送打印命令
   *
   * @param outputStream 写数据输出流
   * @param inputStream 读取数据输入流
   * @param allowReportException 是否抛出异常
   * @param bytesCheckData200Allow 结果返回200
   * @param bytesCheckData200Error 结果返回非200
   * @param bytesCheckDataEnd 结束打印结果
   * @return 收到打印成功结果时返回true
   */
  private static boolean repeatCheckData(OutputStream outputStream, InputStream inputStream,
      boolean allowReportException, byte[] bytesCheckData200Allow, byte[] bytesCheckData200Error,
      byte[] bytesCheckDataEnd) {
    // Each round writes the query (the third pattern) and then reads. A round with no response is
    // simply repeated, a wait reply adds a 100 ms sleep before the next query, and any other reply
    // re-queries at once. After 50 rounds without the success pattern the method throws 5643.
    for (int i = 0; i < TIME_OUT; i++) {
      byte[] bytesCheckData = new byte[20];
      //发送校验命令到写入数据流
      DataSend.writeData(outputStream, bytesCheckDataEnd);
      if (DataSend.waitResponse(inputStream)) {
        DataSend.readData(inputStream, bytesCheckData);
        final int exception = DataProcess.parseException(bytesCheckData);
        if (exception != 0) {
          int errorCode;
          if (exception == 1536){
            errorCode = 1539;
          }else{
            errorCode = exception;
          }
          throw new JCPrinter.PrinterException(errorCode);
        }
        // This logs the expected success pattern, not the bytes just read.
        SdkLogger.log(TAG, "repeatCheckData", "bytesCheckData200Allow is " + ByteUtil.toHexLog(bytesCheckData200Allow));
        if (DataCheck.isContainData(bytesCheckData, bytesCheckData200Allow)) {
          return true;
        }
        if (DataCheck.isContainData(bytesCheckData, bytesCheckData200Error)) {
          SystemClock.sleep(100);
        }
      }
    }
    throw new JCPrinter.PrinterException(5643);//未返回打印结果，直接抛出异常
  }

  /*重复发送校验命令，返回值 1：打印成功 3：需要重发数据*/
  private static int repeatCheckData(OutputStream outputStream, InputStream inputStream,
      boolean allowReportException, byte[] bytesCheckData200Allow, byte[] bytesCheckData200Error,
      byte[] bytesCheckDataEnd, byte[] bytesCheckDataResend) {
    // errorCount counts rounds with no response and is never reset by a received reply, so ten
    // silent rounds in total, not ten in a row, end polling with 5632. Example: if the printer
    // never answers, the tenth round throws 5632 and the 50-round limit is never reached.
    for (int i = 0, errorCount = 0; i < TIME_OUT; i++) {
      byte[] bytesCheckData = new byte[20];

      DataSend.writeData(outputStream, bytesCheckDataEnd);
      if (DataSend.waitResponse(inputStream)) {
        DataSend.readData(inputStream, bytesCheckData);
        final int exception = DataProcess.parseException(bytesCheckData);
        if (exception != 0) {
          int errorCode;
          if (exception == 1536){
            errorCode = 1539;
          }else{
            errorCode = exception;
          }
          throw new JCPrinter.PrinterException( errorCode);
        }
        SdkLogger.log(TAG, "repeatCheckData", "bytesCheckData200Allow is " + ByteUtil.toHexLog(bytesCheckData200Allow));
        if (DataCheck.isContainData(bytesCheckData, bytesCheckData200Allow)) {
          return 1;
        }
        if (DataCheck.isContainData(bytesCheckData, bytesCheckData200Error)) {
          SystemClock.sleep(100);
        } else if (DataCheck.isContainData(bytesCheckData, bytesCheckDataResend)) {
          return 3;
        }
      } else {
        errorCount++;
        if (errorCount >= REPEAT_REQUEST_COUNTS) {
          throw new JCPrinter.PrinterException(5632);
        }
      }
    }
    throw new JCPrinter.PrinterException(5643);
  }

  /*提取RFID相关参数*/
  public static HashMap<String, Object> getPrinterRfidSuccessTimes(byte[] data) {

    // State codes in the map are -2 for a busy reply, -3 for a not-supported reply, -1 when no
    // valid frame or a payload of the wrong size is found, and 0 on success. Counts are -1 unless
    // parsed. Busy is tested before not-supported.
    if (isContainDataBusy(data)) {
      HashMap<String, Object> map = new HashMap<>(3);
      map.put("RfidDefaultState", -2);
      map.put("RfidReadTotalNumber", -1);
      map.put("RfidReadSuccessNumber", -1);
      return map;
    } else if (isContainDataNotSupport(data)) {
      HashMap<String, Object> map = new HashMap<>(3);
      map.put("RfidDefaultState", -3);
      map.put("RfidReadTotalNumber", -1);
      map.put("RfidReadSuccessNumber", -1);
      return map;
    } else {
      // parseContainHeadData returns only the payload of a frame whose checksum and end bytes
      // check out, or null.
      byte[] dest = parseContainHeadData(data, ProtocolCodes.rfidReadCountHeader);
      if (dest == null) {
        HashMap<String, Object> map = new HashMap<>(3);
        map.put("RfidDefaultState", -1);
        map.put("RfidReadTotalNumber", -1);
        map.put("RfidReadSuccessNumber", -1);
        return map;
      }
      // The payload must be exactly two 16-bit counts.
      if (dest.length != 4) {
        HashMap<String, Object> map = new HashMap<>(3);
        map.put("RfidDefaultState", -1);
        map.put("RfidReadTotalNumber", -1);
        map.put("RfidReadSuccessNumber", -1);
        return map;
      }
      HashMap<String, Object> map = new HashMap<>(3);
      map.put("RfidDefaultState", 0);
      // Each count is big-endian and unsigned. Example: payload 0x01 0x2C 0x00 0x64 gives 300
      // reads in total and 100 successful.
      map.put("RfidReadTotalNumber", ByteUtil.byte2int(dest[0]) * 256 + ByteUtil.byte2int(dest[1]));
      map.put("RfidReadSuccessNumber", ByteUtil.byte2int(dest[2]) * 256 + ByteUtil.byte2int(dest[3]));
      return map;
    }
  }

  /**
   * Finds dest at some offset i and then checks a whole frame of dataLength bytes starting there.
   * The XOR of the bytes from the last dest byte up to just before the checksum must equal the
   * byte at i+dataLength-3, and the last two bytes must be 0xAA. Example: a 3-byte dest and
   * dataLength 8 XOR bytes i+2, i+3 and i+4, compare the result with byte i+5, and need 0xAA at
   * i+6 and i+7.
   */
  public static boolean isContainData(byte[] src, byte[] dest, int dataLength) {
    int srcLen = src.length;
    int destLen = dest.length;
    boolean flag = false;
    // An empty source or a zero frame length gives false before dest is read.
    if (srcLen == 0 || dataLength == 0) {
      return false;
    }
    for (int i = 0; i < srcLen; i++) {
      if (src[i] == dest[0]) {
        // A candidate is skipped if the whole frame would run past the end of src.
        if (i + dataLength <= srcLen) {
          for (int j = 1; j < destLen; j++) {
            if (src[i + j] != dest[j]) {
              break;
            }
            if (j == destLen - 1) {
              flag = true;
            }
          }
          if (flag) {
            int checkDataLen = dataLength - destLen - 2;
            int checkDataIndex = i + destLen;
            byte result = src[checkDataIndex - 1];
            for (int k = 1; k < checkDataLen; k++) {
              result = (byte) (result ^ src[checkDataIndex + k - 1]);
            }
            int bitchCheckIndex = checkDataIndex + checkDataLen;
            if (result == src[bitchCheckIndex - 1] && src[bitchCheckIndex] == (byte) 0xAA
                && src[bitchCheckIndex + 1] == (byte) 0xAA) {
              return true;
            }
          }
        }
      }
    }
    return false;
  }

  /**
   * Checks for one variable-length frame whose header begins at a 0x55 byte and whose length byte
   * L sits at i+headerLength. The frame needs L+7 bytes from i, the XOR of bytes i+2 through i+L+3
   * must equal byte i+L+4, and two 0xAA bytes must follow. The first position where the header
   * matches decides the result; a bad checksum there returns false without trying later positions.
   */
  public static boolean isContainVariableData(byte[] source, byte[] header) {
    if (source == null || header == null) {
      return false;
    }
    int sourceLength = source.length;
    int headerLength = header.length;
    for (int i = 0; i < sourceLength; i++) {
      // Only positions holding 0x55 are tried, so a header not starting with 0x55 never matches.
      if (source[i] == (byte) 0x55) {
        int start = i + headerLength;
        if (start + 1 < sourceLength) {
          boolean matched = true;
          for (int j = 0; j < headerLength; j++) {
            if (source[i + j] != header[j]) {
              matched = false;
              break;
            }
          }
          if (!matched) {
            continue;
          }
          int end = ByteUtil.byte2int(source[start]) + i;
          // A buffer too short to hold the announced frame also ends the search with false.
          if (sourceLength < end + 7) {
            return false;
          }
          //检验码校验
          ArrayList<Byte> list = new ArrayList<>();
          for (int k = 0; k < end - i + 3; k++) {
            if (i + k + 2 >= source.length) {
              break;
            }
            list.add(source[i + k + 2]);
          }
          byte checkCode = 0;
          for (int k = 0; k < list.size() - 1; k++) {
            checkCode = (byte) (checkCode ^ list.get(k));
          }
          if (checkCode != list.get(list.size() - 1)) {
            return false;
          }
          //结束符校验
          return source[end + 5] == (byte) 0xAA && source[end + 6] == (byte) 0xAA;
        }
      }
    }
    return false;
  }

  /**
   * Plain byte-sequence search with no checksum or frame check. Example: source 00 55 55 01 and
   * pattern 55 01 fail at index 1, where the second byte is 0x55, and match at index 2.
   */
  public static boolean isContainData(byte[] dataSrc, byte[] dataCheck) {
    if (dataSrc == null || dataSrc.length == 0) {
      return false;
    }
    int dataSrcLength = dataSrc.length;
    int dataCheckLength = dataCheck.length;
    if (dataSrcLength == 0 || dataCheckLength == 0) {
      return false;
    }
    for (int i = 0; i < dataSrcLength; i++) {
      if (dataSrc[i] == dataCheck[0]) {//先比较第一位，如果相同再比较下一位
        //判断长度是否达到要求
        int dataCheckLastIndex = i + (dataCheck.length - 1);
        // Skips start positions where the pattern would overrun the source.
        if (dataCheckLastIndex >= dataSrcLength) {
          continue;
        }
        int j;
        for (j = 1; j < dataCheckLength; j++) {
          if (dataSrc[i + j] != dataCheck[j]) {
            break;
          }
        }
        if (j == dataCheckLength) {
          return true;
        }
      }
    }
    return false;
  }

  /*校验是否为忙碌命令*/
  public static boolean isContainDataBusy(byte[] data) {
    // Busy and not-supported replies are recognised by a fixed byte pattern from ProtocolCodes
    // found anywhere in the buffer.
    return isContainData(data, ProtocolCodes.busyResponse);
  }

  /*校验是否包含指定头部*/
  public static boolean isContainDataHead(byte[] data, byte[] header, int frameLength) {
    int dataLen = data.length;
    int headerLength = header.length;
    if (dataLen == 0 || frameLength == 0) {
      return false;
    }
    // Unlike the frame checks, only the header is compared here. frameLength serves only to
    // require that a full frame's worth of bytes follows the match, and no checksum is read.
    for (int i = 0; i < dataLen; i++) {
      if (data[i] == header[0]) {
        if (i + frameLength <= dataLen) {
          for (int j = 1; j < headerLength; j++) {
            if (data[i + j] != header[j]) {
              break;
            }
            if (j == headerLength - 1) {
              return true;
            }
          }
        }
      }
    }
    return false;
  }

  public static boolean isContainDataNotSupport(byte[] data) {
    return isContainData(data, ProtocolCodes.notSupportResponse);
  }

  /*提取打印机基本信息*/
  public static PrinterInfo checkPrinterInformation(byte[] data, boolean pt03) {
    PrinterInfo info = new PrinterInfo();

    // The payload is laid out as two bytes of hardware version, two of software version and two of
    // head width, then accuracy, alignment and two flag bytes where only 0x01 counts as true.
    byte[] dest = parseContainHeadData(data, ProtocolCodes.printerInfoHeader);

    // On a missing or short payload only the support flag is set, to -1; the other fields keep
    // their PrinterInfo defaults.
    if (dest == null || dest.length < 10) {
      info.setIsSupportGetPrinterInfo(-1);
      return info;
    }

    // 解析打印机基本信息Data
    byte[] bytesHardwareVersion = new byte[2];
    System.arraycopy(dest, 0, bytesHardwareVersion, 0, 2);
    info.setPrinterHardwareVersion(getWareVersion(bytesHardwareVersion, pt03));
    byte[] bytesSoftwareVersion = new byte[2];
    System.arraycopy(dest, 2, bytesSoftwareVersion, 0, 2);
    info.setPrinterSoftwareVersion(getWareVersion(bytesSoftwareVersion, pt03));
    byte[] bytesHeadWidth = new byte[2];
    System.arraycopy(dest, 4, bytesHeadWidth, 0, 2);
    // The width is the high byte times 256 plus the unsigned low byte. Example: 0x01 0x80 gives
    // 256 + 128 = 384.
    info.setPrinterHeadWidth(bytesHeadWidth[0] * 256 + ByteUtil.byte2int(bytesHeadWidth[1]));

    info.setPrintingAccuracy(ByteUtil.byte2int(dest[6]));

    info.setPrintHeadAlignment(ByteUtil.byte2int(dest[7]));

    info.setSupportRfid(dest[8] == 0x01);

    info.setPrinterSupportrWriteRfid(dest[9] == 0x01);

    info.setIsSupportGetPrinterInfo(0);

    return info;
  }

  /**
   * 获取SN
   *
   * @param dest 返回数据
   * @param byteLength SN字节长度，只能为4或5
   * @return SN
   */
  @Deprecated
  public static String checkPrinterSn(byte[] dest, int byteLength) {
    // The array length is checked before byteLength is validated, so a payload other than five
    // bytes returns "-1" even for an invalid byteLength.
    if (dest.length != 5) {
      return ("-1");
    }
    if (byteLength != 4 && byteLength != 5) {
      throw new IllegalArgumentException("byteLength only can be 4 or 5");
    }
    // OR-ing with 0xFFFFFF00 forces eight hex digits, and substring(6) keeps the last two, giving
    // each byte as two lower-case digits before the final upper-casing. Example: 0x0A gives
    // "ffffff0a" and then "0a"; 0xF0 gives "f0".
    String sn = Integer.toHexString(0xFFFFFF00 | dest[0 + 0]).substring(6) + Integer
        .toHexString(0xFFFFFF00 | dest[0 + 1]).substring(6) + Integer
        .toHexString(0xFFFFFF00 | dest[0 + 2]).substring(6) + Integer
        .toHexString(0xFFFFFF00 | dest[0 + 3]).substring(6);
    // With byteLength 4 the fifth byte is left out even though five bytes were required.
    if (byteLength == 5) {
      sn = sn + Integer.toHexString(0xFFFFFF00 | dest[0 + 4]).substring(6);
    }
    return sn.toUpperCase();
  }

  /*二进制数据提取SN码的字符串*/
  public static String checkPrinterSnStr(byte[] data) {
    // Decodes the bytes with the platform default charset.
    return new String(data);
  }

  /**
   * @return SN
   */
  public static String checkPrinterSn(byte[] dest, boolean childPrinter) {
    int length = dest.length;
    // Fewer than four bytes gives "-1". Otherwise a child printer or a 4-byte payload gives eight
    // hex digits, a payload of eight or more bytes is decoded as text in full, and five to seven
    // bytes give ten hex digits from the first five. Example: a 6-byte payload yields the hex of
    // bytes 0 to 4 and drops byte 5.
    if (length < 4) {
      return "-1";
    }
    String sn = Integer.toHexString(0xFFFFFF00 | dest[0 + 0]).substring(6) + Integer
        .toHexString(0xFFFFFF00 | dest[0 + 1]).substring(6) + Integer
        .toHexString(0xFFFFFF00 | dest[0 + 2]).substring(6) + Integer
        .toHexString(0xFFFFFF00 | dest[0 + 3]).substring(6);
    if (childPrinter) {
      return sn.toUpperCase();
    }
    try {
      if (length == 4) {
        return sn.toUpperCase();
      } else {
        if (length >= 8) {
          return checkPrinterSnStr(dest);
        } else {
          sn = sn + Integer.toHexString(0xFFFFFF00 | dest[0 + 4]).substring(6);
          return sn.toUpperCase();
        }
      }
    } catch (Exception e) {
      return "-1";
    }
  }

  /**
   * Returns "-1" unless the payload is exactly two bytes.
   */
  public static String checkPrinterHardWareVersion(byte[] dest, boolean pt03) {
    if (dest.length != 2) {
      return ("-1");
    }
    return getWareVersion(dest, pt03);
  }

  /**
   * Same two-byte rule and formatting as the hardware version.
   */
  public static String checkPrinterSoftWareVersion(byte[] dest, boolean pt03) {
    if (dest.length != 2) {
      return ("-1");
    }
    return getWareVersion(dest, pt03);
  }

  /** 将长度为2的字节数组转换成保留两位小数的版本号，软件版本、硬件版本通用 */
  private static String getWareVersion(byte[] dest, boolean pt03) {
    if (dest == null || dest.length != 2) {
      return ("-1");
    }
    double total;
    // With pt03 the two bytes are one big-endian value in hundredths; otherwise the first byte is
    // the whole part and the second the hundredths. Example: 0x01 0x2C gives 300 / 100 = "3.00"
    // with pt03 and 1 + 44/100 = "1.44" without.
    if (pt03) {
      total = (ByteUtil.byte2int(dest[0]) * 256 + ByteUtil.byte2int(dest[1])) / 100.0;
    } else {
      int front = ByteUtil.byte2int(dest[0]);
      int back = ByteUtil.byte2int(dest[1]);
      total = front + (back / 100.0);
    }
    // Locale.ENGLISH fixes '.' as the decimal separator whatever the device locale, and exactly
    // two fraction digits are shown.
    NumberFormat nt = NumberFormat.getNumberInstance(Locale.ENGLISH);
    nt.setMinimumFractionDigits(2);
    nt.setMaximumFractionDigits(2);
    return nt.format(total);
  }

  /**
   * A single byte is taken as the high byte, so 0x02 gives 0x0200 (512). Two bytes are read
   * big-endian, and null or any other length gives -1.
   */
  public static int checkPrinterType(byte[] dest) {
    if (dest == null) {
      return -1;
    } else {
      int destLength = dest.length;
      if (destLength == 1) {
        return ByteUtil.byte2int(dest[0]) * 256;
      } else if (destLength == 2) {
        return ByteUtil.byte2int(dest[0]) * 256 + ByteUtil.byte2int(dest[1]);
      }
      return -1;
    }
  }

  /**
   * Same rules as checkPrinterType, but null or an unexpected length gives 0 instead of -1.
   */
  public static int checkAreaCode(byte[] dest) {
    int areaCode = 0;
    if (dest == null) {
      return areaCode;
    } else {
      int destLength = dest.length;
      if (destLength == 1) {
        return ByteUtil.byte2int(dest[0]) * 256;
      } else if (destLength == 2) {
        return ByteUtil.byte2int(dest[0]) * 256 + ByteUtil.byte2int(dest[1]);
      }
      return areaCode;
    }
  }

  /**
   * Only the third byte of a three-byte payload is used.
   */
  public static int checkVoice(byte[] dest) {
    if (dest == null) {
      return -1;
    }
    if (dest.length == 3) {
      return ByteUtil.byte2int(dest[2]);
    }
    return -1;
  }

  /**
   * Needs exactly six bytes; each byte's ByteUtil.toHex text is upper-cased and joined with
   * colons, and any other input gives an empty string.
   */
  public static String checkPrinterMacAddress(byte[] data) {

    if (data == null) {
      return "";
    } else {
      int destLength = data.length;
      if (destLength != 6) {
        return "";
      } else {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < destLength; i++) {
          String mDdress = ByteUtil.toHex(data[i]).toUpperCase();
          stringBuffer.append(mDdress);
          // Stopping at the sixth byte keeps a trailing colon off the result.
          if (i == 5) {
            break;
          }
          stringBuffer.append(":");
        }
        return stringBuffer.toString();
      }
    }
  }

  /**
   * Returns -3 for a not-supported reply, -2 for busy, the payload byte of the first matching
   * frame, or -1. Not-supported is tested before busy, the reverse of the RFID count parser.
   */
  public static int checkPrinterInfo(int index, byte[] data) {
    byte[] temp = new byte[data.length];
    System.arraycopy(data, 0, temp, 0, data.length);
    if (isContainDataNotSupport(data)) {
      return -3;
    }
    if (isContainDataBusy(data)) {
      return -2;
    }

    // Looks for an eight-byte frame with a one-byte payload: 0x55 0x55, command, length, value,
    // checksum, 0xAA 0xAA.
    for (int i = 0, len = temp.length; i < len; i++) {
      if (i + 7 >= len) {
        break;
      }
      // 相匹配的返回结果
      if (0x55 == temp[i] && temp[i + 1] == 0x55 && temp[i + 6] == (byte) 0xAA
          && temp[i + 7] == (byte) 0xAA) {
        // getCheckData XORs the command, length and payload bytes for comparison with the checksum
        // byte at i+5.
        int resultCheck = getCheckData(temp, i);
        // index picks the expected command byte from ProtocolCodes.printerInfoCommand, so an index
        // outside that array throws.
        if (temp[i + 2] == ProtocolCodes.printerInfoCommand[index] && resultCheck == temp[i + 5]) {
          // The value comes back as a signed byte, so a payload byte 0xC8 is returned as -56.
          return temp[i + 4];
        }
      }
    }
    return -1;
  }

  /**
   * A header pattern from ProtocolCodes decides the path. With the header present, the error
   * pattern gives state -1 and otherwise the frame with command 0x1B is decoded. Without it,
   * not-supported gives -3, busy -2 and anything else -1.
   */
  public static HashMap<String, Object> checkPrinterRfidParameter(byte[] data) {

    if (isContainData(data, ProtocolCodes.rfidParamHeader)) {
      if (isContainData(data, ProtocolCodes.rfidParamError)) { // 执行失败
        HashMap<String, Object> resultError = new HashMap<>();
        setFailData(resultError);
        resultError.put("RfidDefaultState", -1);
        return resultError;
      } else {
        return parseContainRfidHeadData(data, (byte) 0x1B);
      }
    } else if (isContainDataNotSupport(data)) {
      HashMap<String, Object> resultSuccess = new HashMap<>();
      setFailData(resultSuccess);
      resultSuccess.put("RfidDefaultState", -3);
      return resultSuccess;
    } else if (isContainDataBusy(data)) {
      HashMap<String, Object> resultSuccess = new HashMap<>();
      setFailData(resultSuccess);
      resultSuccess.put("RfidDefaultState", -2);
      return resultSuccess;
    } else {
      HashMap<String, Object> resultError = new HashMap<>();
      setFailData(resultError);
      resultError.put("RfidDefaultState", -1);
      return resultError;
    }
  }

  /*设置失败时的返回数据*/
  public static void setFailData(HashMap<String, Object> results) {
    // Fills every RFID field with an empty string or -1 but leaves RfidDefaultState unset, so each
    // caller adds it; the not-found path in parseContainRfidHeadData returns without it.
    results.put("RfidUuid", "");
    results.put("RfidUuid2", "");
    results.put("RfidBarCode", "");
    results.put("RfidBatchSerialNumber", "");
    results.put("RfidAllPaperMetres", -1);
    results.put("RfidUsedPaperMetres", -1);
    results.put("RfidConsumablesType", -1);
    results.put("RfidCapacity", -1);
  }

  /**
   * Same flow as checkPrinterRfidParameter with its own header and error patterns, decoding the
   * frame with command 0x1D.
   */
  public static HashMap<String, Object> checkPrinterRfidParameter2(byte[] data) {

    if (isContainData(data, ProtocolCodes.rfidParam2Header)) {
      if (isContainData(data, ProtocolCodes.rfidParam2Error)) { // 执行失败
        HashMap<String, Object> resultError = new HashMap<>();
        setFailData(resultError);
        resultError.put("RfidDefaultState", -1);
        return resultError;
      } else {
        return parseContainRfidHeadData(data, (byte) 0x1D);
      }
    } else if (isContainDataNotSupport(data)) {
      HashMap<String, Object> resultSuccess = new HashMap<>();
      setFailData(resultSuccess);
      resultSuccess.put("RfidDefaultState", -3);
      return resultSuccess;
    } else if (isContainDataBusy(data)) {
      HashMap<String, Object> resultSuccess = new HashMap<>();
      setFailData(resultSuccess);
      resultSuccess.put("RfidDefaultState", -2);
      return resultSuccess;
    } else {
      HashMap<String, Object> resultError = new HashMap<>();
      setFailData(resultError);
      resultError.put("RfidDefaultState", -1);
      return resultError;
    }
  }

  /*检验返回校验码*/
  public static int getCheckData(byte[] src, int startIndex) {
    // XORs the command byte, the length byte and that many payload bytes after it. The length byte
    // must be less than src.length - 3 - startIndex, otherwise -1 is returned. Example: for 55 55
    // c 01 v k AA AA at index 0 the bound is 5, and the result is c ^ 01 ^ v as a signed byte
    // widened to int.
    byte data = src[startIndex + 2];
    data = (byte) (data ^ src[startIndex + 3]);
    int min = src.length - 3;
    if (src[startIndex + 3] < min - startIndex) {
      int dataLength = src[startIndex + 3];
      for (int i = 1; i <= dataLength; i++) {
        data ^= src[startIndex + 3 + i];
      }
    } else {
      return -1;
    }
    return data;
  }

  /*提取返回的相关参数*/
  private static HashMap<String, Object> getRfidData(byte[] src) {
    // Offsets are fixed from the frame start: the length at 3, an 8-byte UUID at 4 to 11, and the
    // barcode length at 12 with the barcode from 13. Then come a batch length and the batch text,
    // two big-endian metre counts, one consumable-type byte, and optionally a two-byte capacity
    // and an 8-byte second UUID.
    byte[] copy = new byte[src.length];
    System.arraycopy(src, 0, copy, 0, src.length);
    HashMap<String, Object> results = new HashMap<>();
    // The length is read as a signed byte; contentEnd below is then the index of the last payload
    // byte.
    byte contentLength = src[3];
    int indexStart = 4;
    int indexEnd = 12;
    byte[] indexContent = new byte[8];
    int index = 0;
    for (int i = indexStart; i < indexEnd; i++) {
      indexContent[index] = copy[i];
      index++;
    }
    results.put("RfidUuid", ByteUtil.toHex(indexContent));

    // 条码长度位于第12位
    int barCodeLength = ByteUtil.byte2int(copy[12]);
    indexStart = 13;
    indexEnd = indexStart + barCodeLength;
    indexContent = new byte[barCodeLength];
    index = 0;
    for (int i = indexStart; i < indexEnd; i++) {
      indexContent[index] = copy[i];
      index++;
    }
    results.put("RfidBarCode", new String(indexContent));

    // 批次号长度位于条码之后
    int batchLength = ByteUtil.byte2int(copy[indexEnd]);
    indexStart = indexEnd + 1;
    indexEnd = indexStart + batchLength;
    indexContent = new byte[batchLength];
    index = 0;
    for (int i = indexStart; i < indexEnd; i++) {
      indexContent[index] = copy[i];
      index++;
    }
    results.put("RfidBatchSerialNumber", new String(indexContent));

    indexStart = indexEnd;
    results.put("RfidAllPaperMetres",
        ByteUtil.byte2int(copy[indexStart]) * 256 + ByteUtil.byte2int(copy[indexStart + 1]));

    indexStart = indexStart + 2;
    results.put("RfidUsedPaperMetres",
        ByteUtil.byte2int(copy[indexStart]) * 256 + ByteUtil.byte2int(copy[indexStart + 1]));

    indexStart = indexStart + 2;
    results.put("RfidConsumablesType", ByteUtil.byte2int(copy[indexStart]));
    int contentEnd = contentLength + 3;
    // Capacity is read only if payload bytes remain after the type byte. Example: a 2-byte barcode
    // and 3-byte batch put the type at index 23. A length of 20 makes contentEnd 23 and capacity
    // -3; a length of 22 reads capacity at 24 and 25 but no second UUID; a length of 30 also reads
    // the second UUID from 26 to 33.
    if (contentEnd - indexStart > 0) {

      results.put("RfidCapacity",
          ByteUtil.byte2int(copy[indexStart + 1]) * 256 + ByteUtil.byte2int(copy[indexStart + 2]));

      // indexStart now points at the second capacity byte, so the second UUID starts one past it.
      indexStart = indexStart + 2;
      if (contentEnd - indexStart > 0) {
        byte[] temp = Arrays.copyOfRange(copy, indexStart + 1, indexStart + 9);
        results.put("RfidUuid2", ByteUtil.toHex(temp));
      } else {
        results.put("RfidUuid2", "");
      }
    } else {
      // -3 marks a frame that has no capacity field, distinct from the -1 used when parsing fails.
      results.put("RfidCapacity", -3);
      results.put("RfidUuid2", "");
    }
    results.put("RfidDefaultState", 0);
    return results;
  }

  /*提取Rfid的相关参数*/
  private static HashMap<String, Object> parseContainRfidHeadData(byte[] data, byte command) {

    // Searches for 0x55 0x55 plus the command and copies from that point, so the fixed offsets in
    // getRfidData count from the frame's first byte.
    byte[] check = new byte[]{(byte) 0x55, (byte) 0x55, command};
    int resultMaxMin = DataResloveUtil.getByteIndexOf(data, check);
    if (resultMaxMin == -1) {
      HashMap<String, Object> resultSuccess = new HashMap<>();
      setFailData(resultSuccess);
      return resultSuccess;
    }

    byte[] tail = Arrays.copyOfRange(data, resultMaxMin, data.length);
    int contentLength = 0;
    byte[] temp = new byte[tail.length];
    System.arraycopy(tail, 0, temp, 0, tail.length);
    HashMap<String, Object> results = new HashMap<>();
    // The length is read at the first match, index 0 of the copy; a copy of five bytes or fewer
    // leaves it at 0 and fails with state -1.
    for (int i = 0, len = temp.length; i < len; i++) {
      // 相匹配的返回结果
      if (temp[i] == 0x55 && i + 4 < len && temp[i + 1] == 0x55 && temp[i + 2] == command) {
        contentLength = ByteUtil.byte2int(temp[i + 3]);
      }
      if (contentLength == 0) {
        // 校验错误
        setFailData(results);
        results.put("RfidDefaultState", -1);
        return results;
      }

      // With length L the frame takes L+7 bytes: the XOR of bytes 2 to L+3 must equal byte L+4,
      // followed by 0xAA at L+5 and L+6. Example: L = 20 needs 27 bytes, with the checksum at 24.
      if (temp[i] == 0x55 && (contentLength + 6 + 1 + i) <= len) {
        int startIndex = i + 3;
        int bitCheckLength = contentLength + 2;
        byte result = temp[i + 2];
        for (int k = 1; k < bitCheckLength; k++) {
          result = (byte) (result ^ temp[i + 2 + k]);
        }
        if (result == temp[startIndex + bitCheckLength - 1]
            && temp[startIndex + bitCheckLength] == (byte) 0xAA
            && temp[startIndex + bitCheckLength + 1] == (byte) 0xAA) {
          return getRfidData(temp);
        }
      }
    }
    HashMap<String, Object> failResults = new HashMap<>();
    setFailData(failResults);
    failResults.put("RfidDefaultState", -1);
    return failResults;
  }

  /*返回原始数据*/
  public static byte[] parseContainHeadData(byte[] data, byte[] head) {
    // Matches frames by 0x55 0x55 and the command byte head[2] only. The length byte is always
    // read at i+3, while head's length sets where the checksummed run and the payload begin. With
    // a three-byte head and length L, the payload is bytes i+4 to i+L+3, the XOR of bytes i+2 to
    // i+L+3 must equal byte i+L+4, and two 0xAA bytes must follow. Example: L = 4 needs 11 bytes,
    // with the payload at i+4 to i+7 and the checksum at i+8.
    int dataLen = data.length;
    int headLength = head.length;
    // Without a valid header, or when no matching frame passes its checksum, this returns null.
    byte[] result = new byte[40];
    for (int i = 0; i < dataLen; i++) {
      if (data[i] == (byte) 0X55) {
        int startData = i + headLength;
        if (startData + 1 < dataLen && data[i + 1] == (byte) 0X55 && data[i + 2] == head[2]) {
          int hopeDataLength = ByteUtil.byte2int(data[i + 3]);
          // A zero length ends the whole search with null, even if a later frame would match.
          if (hopeDataLength == 0) {
            return null;
          }
          result = new byte[hopeDataLength];

          // A frame that does not fit in the buffer is skipped and the search moves on.
          int dataTotalLength = hopeDataLength + 7;
          if (data[i] != (byte) 0X55 || i + dataTotalLength > dataLen) {
            continue;
          }
          // 校验码校验
          int bitCheckDataLength = dataTotalLength - headLength - 2;
          int index = startData - 1;
          byte bitCheckData = data[index];
          for (int k = 1; k < bitCheckDataLength; k++) {
            bitCheckData = (byte) (bitCheckData ^ data[index + k]);
          }
          if (bitCheckData == data[startData + bitCheckDataLength - 1]
              && data[startData + bitCheckDataLength] == (byte) 0XAA && data[
              startData + bitCheckDataLength + 1] == (byte) 0XAA) {
            // Copies exactly L payload bytes into an array of that size.
            for (int k = 0; k < hopeDataLength; k++) {
              result[k] = data[startData + 1 + k];
            }
            return result;
          }
        }
      }
    }
    return null;
  }

  /*解析关盖状态*/
  private static int parseClosingState(GlobalCallback callback, byte dest, int currentPrinterType) {
    // For printer types outside this list the raw byte is inverted, 0 becoming 1 and any other
    // value 0; listed types keep the raw value. The converted value is stored, reported once per
    // change, and returned even when unchanged.
    int currentEndState = ByteUtil.byte2int(dest);
    if (currentPrinterType != 0x0200 && currentPrinterType != 0x0202 && currentPrinterType != 0x0201
        && currentPrinterType != 0x0900 && currentPrinterType != 0x0700 && currentPrinterType != 0x0E00
            && currentPrinterType != 0x1400 && currentPrinterType != 0x0A00
            && currentPrinterType != 0x0F00 && currentPrinterType != 0x1100
            && currentPrinterType != 0x0110 && currentPrinterType != 0x0111
            && currentPrinterType != 0x0112) {
      if (currentEndState == 0) {
        currentEndState = 1;
      } else {

        currentEndState = 0;
      }
    }
    // The event is raised only when the value differs from the last one seen, so a repeated state
    // produces no callback; the state is updated even when the callback is null.
    if (PrinterState.current.lastClosingState != currentEndState) {
      PrinterState.current.lastClosingState = currentEndState;
      if (callback != null) {
        OnCoverStatus data = new OnCoverStatus(PrinterState.current.lastClosingState);
        callback.sdkCallback(data);
      }
    }
    return currentEndState;
  }

  private static void parsePaperState(GlobalCallback callback, byte dest) {
    // Same change-only rule for the paper byte, with no conversion.
    int currentPaperState = ByteUtil.byte2int(dest);
    if (PrinterState.current.lastPaperState != currentPaperState) {
      PrinterState.current.lastPaperState = currentPaperState;
      if (callback != null) {
        OnPaperStatus data = new OnPaperStatus(PrinterState.current.lastPaperState);
        callback.sdkCallback(data);
      }
    }
  }

  private static void parseRfidReadState(GlobalCallback callback, byte dest, int currentPrinterType) {

    int rfidReadState = ByteUtil.byte2int(dest);
    if (PrinterState.current.lastRfidReadState != rfidReadState) {
      PrinterState.current.lastRfidReadState = rfidReadState;
      if (callback != null) {
        OnPaperRfidStatus data = new OnPaperRfidStatus(PrinterState.current.lastRfidReadState);
        callback.sdkCallback(data);
      }
    }
  }

  private static void parseRibbonRfidReadState(GlobalCallback callback, byte dest) {
    // Same change-only rule for the ribbon RFID byte.
    int rfidReadState = ByteUtil.byte2int(dest);
    if (PrinterState.current.lastRibbonRfidReadState != rfidReadState) {
      PrinterState.current.lastRibbonRfidReadState = rfidReadState;
      if (callback != null) {
        OnRibbonRfidStatus data = new OnRibbonRfidStatus(
            PrinterState.current.lastRibbonRfidReadState);
        callback.sdkCallback(data);
      }
    }
  }

  private static void parsePowerLevel(GlobalCallback callback, int maxPower, byte dest) {
    // The raw byte is stored before maxPower is checked, so with maxPower 0 a change is recorded
    // but no event is sent, and the same level later sends nothing either.
    int currentValue = ByteUtil.byte2int(dest);
    if (PrinterState.current.lastPowerLevel != currentValue) {
      PrinterState.current.lastPowerLevel = currentValue;

      if (maxPower != 0) {
        BigDecimal ratio = new BigDecimal((float) currentValue / maxPower);
        // The percentage is level / maxPower rounded half-up to two decimals, times 100. Example:
        // level 3 with maxPower 4 gives 0.75 and an event of 75.
        int num = (int) (ratio.setScale(2, RoundingMode.HALF_UP).floatValue() * 100);
        if (callback != null) {
          OnElectricity data = new OnElectricity(num);
          callback.sdkCallback(data);
        }
      }
    }
  }

  /**
   * 心动包解析
   *
   * @param printerType 打印机编码
   * @param startIndex 高级数据开始位置
   * @param data 当前信息二进制数组
   * @param maxPower 电量最大字节值
   * @param callback 回调事件
   * @return CoverStatusResult 封装的关盖状态结果
   */
  public static CoverStatusResult parsePrinterAdvancedData(int printerType, int startIndex,
      byte[] data, int maxPower, GlobalCallback callback) {
    // The result keeps whatever coverStatus a new CoverStatusResult starts with unless a valid
    // frame for a model that reports the cover is found.
    CoverStatusResult result = new CoverStatusResult();
    int dataLen = data.length;
    byte[] header = ProtocolCodes.advancedDataHeader;
    boolean flag = false;
    int count = 0;
    // count is the whole heartbeat frame length for each model family. An unlisted type leaves it
    // 0, and then no frame is parsed.
    if (printerType == 0x0200 || printerType == 0x0202 || printerType == 0x0201
        || printerType == 0x0700 || printerType == 0X0A00 || printerType == 0x0100
        || printerType == 0x0104 || printerType == 0x0101 || printerType == 0x0102
        || printerType == 0x0110 || printerType == 0x0111 || printerType == 0x0112
        || printerType == 0x0900 || printerType == 0x0F00 || printerType == 0x1100
        || printerType == 0x0E00 || printerType == 0x1400) {
      count = HEART_BEAT_DATA_LENGTH_17;
    } else if (printerType == 0x0401) {
      count = HEART_BEAT_DATA_LENGTH_27;
    } else if (printerType == 0x0801 || printerType == 0x0802 || printerType == 0x0803 ||
        printerType == 0x0804) {
      count = HEART_BEAT_DATA_LENGTH_26;
    } else if (printerType == 0x0300 || printerType == 0x0301 || printerType == 0x0302 ||
        printerType == 0x0303 || printerType == 0x0308 || printerType == 0x0B00 ||
        printerType == 0x0304 || printerType == 0x0307 || printerType == 0x1000 ||
        printerType == 0x0306) {
      count = HEART_BEAT_DATA_LENGTH_20;
    }
    if (dataLen == 0 || count == 0) {
      return result;
    }
    // Scanning starts at startIndex, so bytes before it are ignored.
    for (int i = startIndex; i < dataLen; i++) {
      if (data[i] == header[0]) {
        if (i + count <= dataLen) {
          for (int j = 1; j < 3; j++) {
            if (data[i + j] != header[j]) {
              break;
            }
            if (j == 2) {
              flag = true;
            }
          }
          // A match on the three header bytes must also pass the checksum: the XOR of bytes i+2 to
          // i+count-4 must equal byte i+count-3, followed by 0xAA at i+count-2 and i+count-1.
          // Example: count 17 XORs bytes i+2 to i+13 and checks byte i+14.
          if (flag) {
            int bitCheckDataLength = count - 3 - 2;
            byte checksum = data[i + 3 - 1];
            for (int k = 1; k < bitCheckDataLength; k++) {
              checksum = (byte) (checksum ^ data[i + 3 + k - 1]);
            }
            if (checksum == data[i + 3 + bitCheckDataLength - 1]
                && data[i + 3 + bitCheckDataLength] == (byte) 0xAA
                && data[i + 3 + bitCheckDataLength + 1] == (byte) 0xAA) {

              // Field offsets count from the frame start and depend on the model family; each
              // family reads its status bytes from just before the checksum byte.
              if (printerType == 0x0100 || printerType == 0x0104
                  || printerType == 0x0106 || printerType == 0x0102) {
                // 关盖状态
                result.coverStatus = parseClosingState(callback, data[i + 12], printerType);
              } else if (printerType == 0x0200 || printerType == 0x0202
                  || printerType == 0x0201 || printerType == 0x0900
                  || printerType == 0x0A00 || printerType == 0x0700
                  || printerType == 0x0E00 || printerType == 0x1400
                  || printerType == 0x0F00 || printerType == 0x1100
                  || printerType == 0x0110 || printerType == 0x0111
                  || printerType == 0x0112) {
                // 关盖状态
                result.coverStatus = parseClosingState(callback, data[i + 12], printerType);
                // 电池电量
                parsePowerLevel(callback, maxPower, data[i + 13]);
                parseRfidReadState(callback, data[i + 12], printerType);
              } else if (printerType == 0x0801 || printerType == 0x0802
                  || printerType == 0x0803 || printerType == 0x0804) {
                // 关盖状态
                result.coverStatus = parseClosingState(callback, data[i + 19], printerType);
                // 电池
                parsePowerLevel(callback, maxPower, data[i + 20]);
                // 纸张
                parsePaperState(callback, data[i + 21]);
                parseRibbonRfidReadState(callback, data[i + 22]);
              } else if (printerType == 0x0401) {
                parsePaperState(callback, data[i + 22]);
                parseRibbonRfidReadState(callback, data[i + 23]);
              } else if (printerType == 0x0300 || printerType == 0x0301
                  || printerType == 0x0302 || printerType == 0x0303
                  || printerType == 0x0308 || printerType == 0x0B00
                  || printerType == 0x0304 || printerType == 0x0307
                  || printerType == 0x1000 || printerType == 0x0306) {
                // 关盖状态
                result.coverStatus = parseClosingState(callback, data[i + 13], printerType);
                // 电池电量
                parsePowerLevel(callback, maxPower, data[i + 14]);
                // 纸张状态
                parsePaperState(callback, data[i + 15]);
                // rfid读取状态
                parseRfidReadState(callback, data[i + 16], printerType);
              }
              // Only the first valid frame is used; later frames in the buffer are ignored.
              return result;
            }
          }
        }
      }
    }
    return result;
  }

  public static CoverStatusResult parsePrinterAdvancedDataV4(byte[] data, int maxPower,
      GlobalCallback callback) {

    // Fields sit at fixed offsets from the header: content length at +3, battery +6, temperature
    // +7, cover +8, paper +9, paper RFID +10, ribbon RFID +11 and ribbon +12. Wi-Fi signal is at
    // +13 and +14, lighting error at +16 and voltage state at +17. No checksum or end bytes are
    // checked.
    CoverStatusResult result = new CoverStatusResult();
    try {
      byte[] rod = ProtocolCodes.advancedDataV4Header;
      int resultMaxMin = DataResloveUtil.getByteIndexOf(data, rod);
      if (resultMaxMin == -1) {
        return result;
      }
      // The length byte is read as signed and gates the optional fields further down.
      int contentLength = data[resultMaxMin + 3];
      // Battery uses the same rounding as parsePowerLevel, and the stored level is updated before
      // maxPower is checked.
      int batteryLevel = ByteUtil.byte2int(data[resultMaxMin + 6]);
      if (PrinterState.current.lastPowerLevel != batteryLevel) {
        PrinterState.current.lastPowerLevel = batteryLevel;
        if (maxPower != 0) {
          BigDecimal ratio = new BigDecimal((float) batteryLevel / maxPower);
          int num = (int) (ratio.setScale(2, RoundingMode.HALF_UP).floatValue() * 100);
          if (callback != null) {
            callback.sdkCallback(new OnElectricity(num));
          }
        }
      }

      // Temperature is stored but raises no event.
      int machineTemperature = ByteUtil.byte2int(data[resultMaxMin + 7]);
      if (PrinterState.current.lastTemp != machineTemperature) {
        PrinterState.current.lastTemp = machineTemperature;
      }

      // lastClosingState keeps the raw byte, while the result and the event carry its inversion, 0
      // becoming 1 and anything else 0.
      int coverStatus = ByteUtil.byte2int(data[resultMaxMin + 8]);
      result.coverStatus = coverStatus == 0 ? 1 : 0;
      if (PrinterState.current.lastClosingState != coverStatus) {
        PrinterState.current.lastClosingState = coverStatus;
        if (callback != null) {
          OnCoverStatus event = new OnCoverStatus(
              PrinterState.current.lastClosingState == 0 ? 1 : 0);
          callback.sdkCallback(event);
        }
      }
      //纸张状态
      int paperStatus = ByteUtil.byte2int(data[resultMaxMin + 9]);
      if (PrinterState.current.lastPaperState != paperStatus) {
        PrinterState.current.lastPaperState = paperStatus;
        if (callback != null) {
          OnPaperStatus event = new OnPaperStatus(PrinterState.current.lastPaperState);
          callback.sdkCallback(event);
        }
      }

      //纸张RFID
      int paperRFIDStatus = ByteUtil.byte2int(data[resultMaxMin + 10]);
      if (PrinterState.current.lastRfidReadState != paperRFIDStatus) {
        PrinterState.current.lastRfidReadState = paperRFIDStatus;
        if (callback != null) {
          OnPaperRfidStatus event = new OnPaperRfidStatus(
              PrinterState.current.lastRfidReadState);
          callback.sdkCallback(event);
        }
      }
      //色带RFID
      int ribbonRfidStatus = ByteUtil.byte2int(data[resultMaxMin + 11]);
      if (PrinterState.current.lastRibbonRfidReadState != ribbonRfidStatus) {
        PrinterState.current.lastRibbonRfidReadState = ribbonRfidStatus;
        if (callback != null) {
          OnRibbonRfidStatus event = new OnRibbonRfidStatus(
              PrinterState.current.lastRibbonRfidReadState);
          callback.sdkCallback(event);
        }

      }
      // 色带状态
      int ribbonStatus = ByteUtil.byte2int(data[resultMaxMin + 12]);
      if (PrinterState.current.lastRibbonState != ribbonStatus) {
        PrinterState.current.lastRibbonState = ribbonStatus;
        if (callback != null) {
          OnRibbonStatus event = new OnRibbonStatus(PrinterState.current.lastRibbonState);
          callback.sdkCallback(event);
        }
      }

      //网络信号
      if (contentLength > 9) {
        // The two signal bytes go to byteToShort in the order +14 then +13. This event is sent on
        // every call that reaches it, not only on change.
        byte[] wifiData = new byte[]{data[resultMaxMin + 14], data[resultMaxMin + 13]};
        short wifiRssiStatus = ByteUtil.byteToShort(wifiData);
        if (callback != null) {
          OnWifiRssi event = new OnWifiRssi(wifiRssiStatus);
          callback.sdkCallback(event);
        }

      }

      //LED 错误状态

      if (contentLength > 12) {
        // Offset +16 is read only when the length exceeds 12, and +17 only when it exceeds 13.
        int lightingErrorCode = ByteUtil.byte2int(data[resultMaxMin + 16]);
        if (PrinterState.current.lastLightingErrorCode != lightingErrorCode) {
          PrinterState.current.lastLightingErrorCode = lightingErrorCode;
          if (callback != null) {
            callback.sdkCallback(new OnLightingErrorCode(PrinterState.current.lastLightingErrorCode));
          }
        }
      }

      //电压异常状态
      if (contentLength > 13) {
        byte voltageState = data[resultMaxMin + 17];
        int crrentVoltageState = ByteUtil.byte2int(voltageState);
        if (PrinterState.current.lastVoltageState != crrentVoltageState) {
          PrinterState.current.lastVoltageState = crrentVoltageState;
          if (callback != null) {
            callback.sdkCallback(new OnVoltageState(PrinterState.current.lastVoltageState));
          }
        }

      }
    } catch (Exception e) {
      // 数据不完整时忽略解析异常
    }
    // A buffer cut short makes an array index fail inside the try. The failure is swallowed, state
    // changes made before it remain, and the partly filled result is returned.
    return result;
  }

  /*解析打印历史数据*/
  public static ArrayList<PrintingHistoryData> printingHistoryData(byte[] data, Callback callback,
      boolean flag) {
    // One sentinel record marks each failure: -3 for not supported, -2 for busy, and -1 when the
    // record count does not fit the announced total.
    ArrayList<PrintingHistoryData> results = new ArrayList<>();
    if (isContainDataNotSupport(data)) {
      PrintingHistoryData historyData = new PrintingHistoryData();
      historyData.setAlreadyUsedNumberl(-3);
      historyData.setLimitNumber(-3);
      historyData.setUuId("-3");
      results.add(historyData);
      return results;
    }
    if (isContainDataBusy(data)) {
      PrintingHistoryData historyData = new PrintingHistoryData();
      historyData.setAlreadyUsedNumberl(-2);
      historyData.setLimitNumber(-2);
      historyData.setUuId("-2");
      results.add(historyData);
      return results;
    }
    int dataLen = data.length;
    int totalCount = 0;
    // Record packets (command 0x62) are parsed as they are found, and a total packet (command
    // 0x63) with valid end bytes ends the scan, so records after it are not read.
    for (int i = 0; i < dataLen; i++) {
      int lengthIndex = i + 3;
      if (lengthIndex < dataLen) {
        byte first = data[i];
        if (first == 0x55 && data[i + 1] == 0x55 && data[i + 2] == 0x62) {
          // 历史记录数据包
          int packetLength = ByteUtil.byte2int(data[lengthIndex]) + 7;
          // A record packet is taken only if at least one byte follows it in the buffer; its copy
          // is handed to getAnalyticalData and the scan resumes after it.
          if (i + packetLength < dataLen) {
            byte[] packet = new byte[packetLength];
            System.arraycopy(data, i, packet, 0, packetLength);
            getAnalyticalData(callback, results, packet, flag);
            i = packetLength + i - 1;
          }
        } else if (first == 0x55 && data[i + 1] == 0x55 && data[i + 2] == 0x63) {
          // 历史记录总数数据包
          int contentLength = ByteUtil.byte2int(data[lengthIndex]);
          int packetLength = contentLength + 7;
          if (i + packetLength <= dataLen) {
            byte[] packet = new byte[packetLength];
            System.arraycopy(data, i, packet, 0, packetLength);
            // Only the start and end bytes of the total packet are compared here, not its checksum
            // byte.
            if (packet[0] == 0x55 && packet[1] == 0x55 && packet[2] == 0x63
                && packet[contentLength + 6] == (byte) 0xAA
                && packet[contentLength + 5] == (byte) 0xAA) {
              // The total is the single byte at index 4.
              totalCount = ByteUtil.byte2int(packet[4]);
              break;
            }
            i = packetLength + i - 1;
          }
        }
      }
    }
    // The list is accepted when the parsed records fall short of the total by 0, 1 or 2. Example:
    // total 5 with 4 records returns the 4. Total 5 with none, or no total packet with 1 record
    // (difference -1), gets a -1 sentinel appended. With no total packet and no records the list
    // comes back empty.
    int difference = totalCount - results.size();
    if (difference < 3 && difference >= 0) {
      return results;
    }
    PrintingHistoryData historyData = new PrintingHistoryData();
    historyData.setAlreadyUsedNumberl(-1);
    historyData.setLimitNumber(-1);
    historyData.setUuId("-1");
    results.add(historyData);
    return results;
  }

  /*解析单个历史记录数据包，每条记录12个字节，校验通过才加入结果*/
  private static void getAnalyticalData(Callback callback, ArrayList<PrintingHistoryData> results,
      byte[] packet, boolean flag) {
    int packetLength = packet.length;
    if (packetLength > 3 && packet[0] == 0x55 && packet[1] == 0x55 && packet[2] == 0x62) {
      // The running checksum starts from the length byte XOR the command byte 0x62 and then takes
      // in every payload byte.
      int checkCode = ByteUtil.byte2int(packet[3]) ^ 0x62;
      byte[] record = new byte[12];
      ArrayList<PrintingHistoryData> parsed = new ArrayList<>();
      int recordIndex = 0;
      // The payload runs from index 4 to the byte before the checksum at length - 3; the two bytes
      // after the checksum are not checked here.
      int checkIndex = packetLength - 3;
      for (int i = 4; i < checkIndex; i++) {
        byte current = packet[i];
        checkCode ^= current;
        record[recordIndex] = current;
        // Every 12 payload bytes form one record: 8 UUID bytes shown as hex, a big-endian limit
        // and a big-endian used count. Bytes left after the last full record still count toward
        // the checksum but make no record.
        if (recordIndex == 11) {
          PrintingHistoryData historyData = new PrintingHistoryData();
          byte[] uuid = new byte[8];
          System.arraycopy(record, 0, uuid, 0, 8);
          historyData.setUuId(ByteUtil.toHex(uuid));
          historyData.setLimitNumber(
              ByteUtil.byte2int(record[8]) * 256 + ByteUtil.byte2int(record[9]));
          historyData.setAlreadyUsedNumberl(
              ByteUtil.byte2int(record[10]) * 256 + ByteUtil.byte2int(record[11]));
          parsed.add(historyData);
          recordIndex = 0;
        } else {
          recordIndex++;
        }
      }
      // The checksum is computed as an int and its low byte is compared with the checksum byte.
      if ((byte) checkCode == packet[checkIndex]) {
        // Records are added together only when the whole packet checks out; a bad checksum drops
        // them all.
        results.addAll(parsed);
      }
    }
  }

}
