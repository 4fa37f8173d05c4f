/*
 * Acts as an uncaught-exception handler that builds a text report from the exception and its stack
 * frames. When any kept frame starts with this class's package name, it logs the report and stores
 * it in a crash-log file. It then always hands the exception to the default handler captured at
 * construction. readCrashLog and deleteCrashLog give other code access to that same file.
 */
package com.brabeto.android.ads;

import static text.StringLookup.lookup;

import android.content.Context;
import android.util.Log;

final class CrashLogHandler implements Thread.UncaughtExceptionHandler {

  /**
   * Static, so each new instance overwrites the handler that earlier instances saw.
   */
  private static Thread.UncaughtExceptionHandler defaultHandler = null;
  private Context context;

  CrashLogHandler(Context context) {
    this.context = context;
    defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
  }

  @Override
  public void uncaughtException(Thread thread, Throwable ex) {
    StackTraceElement[] stackTraceArray = ex.getStackTrace();
    StringBuffer errorReport = new StringBuffer(1024);
    errorReport.append(ex.getClass().getName()).append(lookup(2084)).append(ex.getMessage());
    boolean inThisPackage = false;
    String packageName = getClass().getPackage().getName();
    // Frames are appended until one whose text starts with a lookup marker; frames after it are
    // left out of both the report and the package check.
    for (StackTraceElement element : stackTraceArray) {
      String stackMessage = element.toString();
      if (stackMessage.startsWith(lookup(2087))) {
        break;
      }
      errorReport.append(lookup(2095)).append(stackMessage);
      if (stackMessage.startsWith(packageName)) {
        inThisPackage = true;
      }
    }
    if (inThisPackage) {
      // The old log is deleted before the new report is written.
      deleteCrashLog(context);
      Log.e(lookup(2098), errorReport.toString());
      AdViewController.writeFile(context, lookup(2116), errorReport.toString().getBytes());
    }
    defaultHandler.uncaughtException(thread, ex);
  }

  static String readCrashLog(Context context) {
    byte[] data = AdViewController.readFile(context, lookup(2116));
    // An empty file is treated like a missing one and yields null.
    if (data != null && data.length > 0) {
      return new String(data);
    }
    return null;
  }

  static void deleteCrashLog(Context context) {
    context.deleteFile(lookup(2116));
  }
}
