/*
 * Stand-in for Fabric's HttpRequestFactory, which makes an API call's HTTP requests.
 */
package io.fabric.sdk.android.services.network;

public interface HttpRequestFactory {
}
