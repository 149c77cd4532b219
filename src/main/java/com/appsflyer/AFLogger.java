package com.appsflyer;

import android.support.annotation.NonNull;
import android.util.Log;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class AFLogger {
  private static long startTime = System.currentTimeMillis();

  public static void afInfoLog(String paramString, boolean paramBoolean) {
    if (LogLevel.INFO.getLevel() <= AppsFlyerProperties.getInstance().getInt("logLevel", LogLevel.NONE.getLevel())) {
      Log.i("AppsFlyer_4.8.11", getLogMessage(paramString, false));
    }
    if (paramBoolean) {
      RemoteDebugger.getInstance().log("I", getLogMessage(paramString, true));
    }
  }


  public static void resetDeltaTime() {
    startTime = System.currentTimeMillis();
  }

  @NonNull
  private static String getLogMessage(String paramString, boolean paramBoolean) {
    if (!paramBoolean && LogLevel.VERBOSE.getLevel() != AppsFlyerProperties.getInstance().getInt("logLevel", LogLevel.NONE.getLevel())) {
      return paramString;
    }
    return "(" + formatTime(System.currentTimeMillis() - startTime) + ") " + paramString;
  }

  private static void afErrorLog(String paramString, Throwable paramThrowable, boolean paramBoolean) {
    if (LogLevel.ERROR.getLevel() <= AppsFlyerProperties.getInstance().getInt("logLevel", LogLevel.NONE.getLevel()) && paramBoolean) {
      Log.e("AppsFlyer_4.8.11", getLogMessage(paramString, false), paramThrowable);
    }
    RemoteDebugger.getInstance().logError(paramThrowable);
  }

  public static void afRDLog(String paramString) {
    if (LogLevel.VERBOSE.getLevel() <= AppsFlyerProperties.getInstance().getInt("logLevel", LogLevel.NONE.getLevel())) {
      Log.v("AppsFlyer_4.8.11", getLogMessage(paramString, false));
    }
    RemoteDebugger.getInstance().log("V", getLogMessage(paramString, true));
  }

  static void afLogForce(String paramString) {
    if (!AppsFlyerProperties.getInstance().isLogsDisabledCompletely()) {
      Log.d("AppsFlyer_4.8.11", getLogMessage(paramString, false));
    }
    RemoteDebugger.getInstance().log("F", paramString);
  }

  public static void afInfoLog(String paramString) {
    afInfoLog(paramString, true);
  }

  public static void afErrorLog(String paramString, Throwable paramThrowable) {
    afErrorLog(paramString, paramThrowable, false);
  }


  private static String formatTime(long paramLong) {
    long l1 = TimeUnit.MILLISECONDS.toHours(paramLong);
    paramLong -= TimeUnit.HOURS.toMillis(l1);
    long l2 = TimeUnit.MILLISECONDS.toMinutes(paramLong);
    paramLong -= TimeUnit.MINUTES.toMillis(l2);
    long l3 = TimeUnit.MILLISECONDS.toSeconds(paramLong);
    paramLong -= TimeUnit.SECONDS.toMillis(l3);
    long l4 = TimeUnit.MILLISECONDS.toMillis(paramLong);
    return String.format(Locale.getDefault(), "%02d:%02d:%02d:%03d", new Object[]{Long.valueOf(l1), Long.valueOf(l2), Long.valueOf(l3), Long.valueOf(l4)});
  }

  public static void afDebugLog(String paramString) {
    if (LogLevel.DEBUG.getLevel() <= AppsFlyerProperties.getInstance().getInt("logLevel", LogLevel.NONE.getLevel())) {
      Log.d("AppsFlyer_4.8.11", getLogMessage(paramString, false));
    }
    RemoteDebugger.getInstance().log("D", getLogMessage(paramString, true));
  }

  public static void afWarnLog(String paramString) {
    if (LogLevel.WARNING.getLevel() <= AppsFlyerProperties.getInstance().getInt("logLevel", LogLevel.NONE.getLevel())) {
      Log.w("AppsFlyer_4.8.11", getLogMessage(paramString, false));
    }
    RemoteDebugger.getInstance().log("W", getLogMessage(paramString, true));
  }

  public enum LogLevel {
    NONE(0),
    ERROR(1),
    WARNING(2),
    INFO(3),
    DEBUG(4),
    VERBOSE(5);
    private int level;

    LogLevel(int paramInt1) {
      this.level = paramInt1;
    }

    public final int getLevel() {
      return this.level;
    }
  }
}
