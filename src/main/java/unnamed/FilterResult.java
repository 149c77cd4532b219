/*
 * Reasons a native ad can be filtered out.
 */
package unnamed;

/**
 * Why a native ad was filtered out: its required app is missing, it is blocked, or its app is
 * already installed.
 */
public enum FilterResult {
    NOT_INSTALLED, BLOCKED, INSTALLED
}
