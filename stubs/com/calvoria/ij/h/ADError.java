/*
 * Stand-in for the ad SDK's error (an ad service is not rebuilt here; see README).
 */
package com.calvoria.ij.h;

public class ADError {

  private final int errorCode;
  private final String errorMsg;

  public ADError(int errorCode, String errorMsg) {
    this.errorCode = errorCode;
    this.errorMsg = errorMsg;
  }

  public int getErrorCode() {
    return errorCode;
  }

  public String getErrorMsg() {
    return errorMsg;
  }
}
