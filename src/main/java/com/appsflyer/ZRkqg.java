package com.appsflyer;

import android.support.annotation.NonNull;
import android.util.Log;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class ZRkqg {
  private static long TOIUN_3 = System.currentTimeMillis();

  public static void TOIUN(String paramString, boolean paramBoolean) {
    if (TOIUN.INFO.TOIUN() <= iNtcH.TOIUN().TOIUN("logLevel", TOIUN.NONE.TOIUN())) {
      Log.i("AppsFlyer_4.8.11", yLysn(paramString, false));
    }
    if (paramBoolean) {
      aAEtS.TOIUN().yLysn("I", yLysn(paramString, true));
    }
  }


  public static void TOIUN() {
    TOIUN_3 = System.currentTimeMillis();
  }

  @NonNull
  private static String yLysn(String paramString, boolean paramBoolean) {
    if (!paramBoolean && TOIUN.VERBOSE.TOIUN() != iNtcH.TOIUN().TOIUN("logLevel", TOIUN.NONE.TOIUN())) {
      return paramString;
    }
    return "(" + TOIUN(System.currentTimeMillis() - TOIUN_3) + ") " + paramString;
  }

  private static void TOIUN(String paramString, Throwable paramThrowable, boolean paramBoolean) {
    if (TOIUN.ERROR.TOIUN() <= iNtcH.TOIUN().TOIUN("logLevel", TOIUN.NONE.TOIUN()) && paramBoolean) {
      Log.e("AppsFlyer_4.8.11", yLysn(paramString, false), paramThrowable);
    }
    aAEtS.TOIUN().TOIUN(paramThrowable);
  }

  public static void TOIUN(String paramString) {
    if (TOIUN.VERBOSE.TOIUN() <= iNtcH.TOIUN().TOIUN("logLevel", TOIUN.NONE.TOIUN())) {
      Log.v("AppsFlyer_4.8.11", yLysn(paramString, false));
    }
    aAEtS.TOIUN().yLysn("V", yLysn(paramString, true));
  }

  static void yLysn(String paramString) {
    if (!iNtcH.TOIUN().KFxRS()) {
      Log.d("AppsFlyer_4.8.11", yLysn(paramString, false));
    }
    aAEtS.TOIUN().yLysn("F", paramString);
  }

  public static void ZRkqg(String paramString) {
    TOIUN(paramString, true);
  }

  public static void TOIUN(String paramString, Throwable paramThrowable) {
    TOIUN(paramString, paramThrowable, false);
  }


  private static String TOIUN(long paramLong) {
    long l1 = TimeUnit.MILLISECONDS.toHours(paramLong);
    paramLong -= TimeUnit.HOURS.toMillis(l1);
    long l2 = TimeUnit.MILLISECONDS.toMinutes(paramLong);
    paramLong -= TimeUnit.MINUTES.toMillis(l2);
    long l3 = TimeUnit.MILLISECONDS.toSeconds(paramLong);
    paramLong -= TimeUnit.SECONDS.toMillis(l3);
    long l4 = TimeUnit.MILLISECONDS.toMillis(paramLong);
    return String.format(Locale.getDefault(), "%02d:%02d:%02d:%03d", new Object[]{Long.valueOf(l1), Long.valueOf(l2), Long.valueOf(l3), Long.valueOf(l4)});
  }

  public static void nIzXD(String paramString) {
    if (TOIUN.DEBUG.TOIUN() <= iNtcH.TOIUN().TOIUN("logLevel", TOIUN.NONE.TOIUN())) {
      Log.d("AppsFlyer_4.8.11", yLysn(paramString, false));
    }
    aAEtS.TOIUN().yLysn("D", yLysn(paramString, true));
  }

  public static void KFxRS(String paramString) {
    if (TOIUN.WARNING.TOIUN() <= iNtcH.TOIUN().TOIUN("logLevel", TOIUN.NONE.TOIUN())) {
      Log.w("AppsFlyer_4.8.11", yLysn(paramString, false));
    }
    aAEtS.TOIUN().yLysn("W", yLysn(paramString, true));
  }

  public enum TOIUN {
    NONE(0),
    ERROR(1),
    WARNING(2),
    INFO(3),
    DEBUG(4),
    VERBOSE(5);
    private int zjkQc;

    TOIUN(int paramInt1) {
      this.zjkQc = paramInt1;
    }

    public final int TOIUN() {
      return this.zjkQc;
    }
  }
}
