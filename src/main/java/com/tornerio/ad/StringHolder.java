/*
 * Holds one string given to the constructor and returned by getValue.
 */
package com.tornerio.ad;

public class StringHolder {
    String value;

    public StringHolder(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
