/*
 * Builds an HTTP/1.1 request line of the form "METHOD target HTTP/1.1".
 */
package unnamed;


import java.net.Proxy;

public final class HttpRequestLines {
    public static String requestLine(okhttp3.Request request, Proxy.Type proxyType) {
        StringBuilder result = new StringBuilder();
        result.append(request.method());
        result.append(' ');
        if (useFullUrl(request, proxyType)) {
            result.append(request.url());
        } else {
            result.append(requestPath(request.url()));
        }
        result.append(" HTTP/1.1");
        return result.toString();
    }

    // Plain-text requests through an HTTP proxy carry the whole URL.
    private static boolean useFullUrl(okhttp3.Request request,Proxy.Type proxyType) {
        return !request.isHttps() && proxyType == Proxy.Type.HTTP;
    }

    public static String requestPath(okhttp3.HttpUrl url) {
        String path = url.encodedPath();
        String query = url.encodedQuery();
        // The '?' is added only when the URL has a query; a null query yields the path alone.
        return query != null ? (path + '?' + query) : path;
    }
}
