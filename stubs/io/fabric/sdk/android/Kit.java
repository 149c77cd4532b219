/*
 * Stand-in for Fabric's Kit: an SDK module that makes API calls.
 */
package io.fabric.sdk.android;

public class Kit {
}
