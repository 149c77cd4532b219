/*
 * Stand-in for a Firebase SDK type under its obfuscated name: the listener interface yLysn that
 * NoOpListener implements, with no members.
 */
package com.google.firebase;

public class TOIUN {
    public interface yLysn {
    }
}
