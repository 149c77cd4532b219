package com.appsflyer;

import android.support.annotation.NonNull;
import android.util.Log;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class AFLogger {
  private static long startTime = System.currentTimeMillis();

  public static void afInfoLog(String message, boolean remoteDebug) {
    if (LogLevel.INFO.getLevel() <= AppsFlyerProperties.getInstance().getInt("logLevel", LogLevel.NONE.getLevel())) {
      Log.i("AppsFlyer_4.8.11", getLogMessage(message, false));
    }
    if (remoteDebug) {
      RemoteDebugger.getInstance().log("I", getLogMessage(message, true));
    }
  }


  public static void resetDeltaTime() {
    startTime = System.currentTimeMillis();
  }

  @NonNull
  private static String getLogMessage(String message, boolean forRemoteDebug) {
    if (!forRemoteDebug && LogLevel.VERBOSE.getLevel() != AppsFlyerProperties.getInstance().getInt("logLevel", LogLevel.NONE.getLevel())) {
      return message;
    }
    return "(" + formatTime(System.currentTimeMillis() - startTime) + ") " + message;
  }

  private static void afErrorLog(String message, Throwable throwable, boolean outputToLog) {
    if (LogLevel.ERROR.getLevel() <= AppsFlyerProperties.getInstance().getInt("logLevel", LogLevel.NONE.getLevel()) && outputToLog) {
      Log.e("AppsFlyer_4.8.11", getLogMessage(message, false), throwable);
    }
    RemoteDebugger.getInstance().logError(throwable);
  }

  public static void afRDLog(String message) {
    if (LogLevel.VERBOSE.getLevel() <= AppsFlyerProperties.getInstance().getInt("logLevel", LogLevel.NONE.getLevel())) {
      Log.v("AppsFlyer_4.8.11", getLogMessage(message, false));
    }
    RemoteDebugger.getInstance().log("V", getLogMessage(message, true));
  }

  static void afLogForce(String message) {
    if (!AppsFlyerProperties.getInstance().isLogsDisabledCompletely()) {
      Log.d("AppsFlyer_4.8.11", getLogMessage(message, false));
    }
    RemoteDebugger.getInstance().log("F", message);
  }

  public static void afInfoLog(String message) {
    afInfoLog(message, true);
  }

  public static void afErrorLog(String message, Throwable throwable) {
    afErrorLog(message, throwable, false);
  }


  private static String formatTime(long millis) {
    long hours = TimeUnit.MILLISECONDS.toHours(millis);
    millis -= TimeUnit.HOURS.toMillis(hours);
    long minutes = TimeUnit.MILLISECONDS.toMinutes(millis);
    millis -= TimeUnit.MINUTES.toMillis(minutes);
    long seconds = TimeUnit.MILLISECONDS.toSeconds(millis);
    millis -= TimeUnit.SECONDS.toMillis(seconds);
    long milliseconds = TimeUnit.MILLISECONDS.toMillis(millis);
    return String.format(Locale.getDefault(), "%02d:%02d:%02d:%03d", new Object[]{Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(seconds), Long.valueOf(milliseconds)});
  }

  public static void afDebugLog(String message) {
    if (LogLevel.DEBUG.getLevel() <= AppsFlyerProperties.getInstance().getInt("logLevel", LogLevel.NONE.getLevel())) {
      Log.d("AppsFlyer_4.8.11", getLogMessage(message, false));
    }
    RemoteDebugger.getInstance().log("D", getLogMessage(message, true));
  }

  public static void afWarnLog(String message) {
    if (LogLevel.WARNING.getLevel() <= AppsFlyerProperties.getInstance().getInt("logLevel", LogLevel.NONE.getLevel())) {
      Log.w("AppsFlyer_4.8.11", getLogMessage(message, false));
    }
    RemoteDebugger.getInstance().log("W", getLogMessage(message, true));
  }

  public enum LogLevel {
    NONE(0),
    ERROR(1),
    WARNING(2),
    INFO(3),
    DEBUG(4),
    VERBOSE(5);
    private int level;

    LogLevel(int level) {
      this.level = level;
    }

    public final int getLevel() {
      return this.level;
    }
  }
}
