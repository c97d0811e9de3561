/*
 * Interface for setting print density, paper mode and print direction. It uses the snbc SDK's
 * PaperMode and PrinterDirection enums, and every setter may throw IOException.
 */
package com.melbebex.www.jcprintersdk;

import com.snbc.sdk.barcode.enumeration.PaperMode;
import com.snbc.sdk.barcode.enumeration.PrinterDirection;

import java.io.IOException;

public interface PrinterSettings {

  /**
   * Setting print density.
   */
  void setPrintDensity(int param) throws IOException ;


  /**
   * Setting paper mode.
   */
  void setPaperMode(PaperMode mode) throws IOException ;

  /**
   * Setting printer direction.
   */
  public void setPrinterDirection(PrinterDirection direction)
          throws IOException;
}
