package unnamed;

import com.google.android.gms.common.annotation.KeepForSdk;

/**
 *  An interface that supplies a value.
 */
@KeepForSdk
public interface ValueSupplier<T> {
  /** Get the value */
  @KeepForSdk
  T get();
}
