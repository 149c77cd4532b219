/*
 * Lets the crash handler decide, per throwable, whether to ignore a crash.
 */
package unnamed;

/**
 * Tells the crash handler which crashes to pass over.
 */
public interface ExceptionFilter {
    boolean shouldSkip(Throwable throwable);
}
