package com.tornerio.ad;

/**
 * Why an ad of the app's own ad server could not be had.
 */
public class AdError {

    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
