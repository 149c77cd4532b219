package com.tornerio.ad;

/**
 * An ad of the app's own ad server.
 */
public class AdBase {
}
