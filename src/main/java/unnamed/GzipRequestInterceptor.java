/*
 * OkHttp interceptor that gzips request bodies and sets "Content-Encoding: gzip".
 */
package unnamed;

import com.calleto.android.Logger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

class GzipRequestInterceptor implements Interceptor {
    /**
     * Runs the body's writer once into memory so the exact size is known. writeTo sends a
     * snapshot, so the body can be written any number of times with the same bytes.
     */
    private RequestBody bufferBody(RequestBody body) throws IOException {
        final Buffer buffer = new Buffer();
        body.writeTo(buffer);
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                sink.write(buffer.snapshot());
            }

            @Override
            public long contentLength() {
                if (Logger.isEnabled()) {
                    Logger.logVerbose(AppEnvironment.TAG, "zipLength:" + buffer.size());
                }
                // The buffered size here is the compressed size, since this wraps the gzip body.
                return buffer.size();
            }
        };
    }

    private RequestBody gzipBody(final RequestBody body) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                // close finishes the deflate stream and writes the gzip trailer; without it the
                // output would be cut short.
                BufferedSink gzipSink = Okio.buffer(new GzipSink(sink));
                body.writeTo(gzipSink);
                gzipSink.close();
            }

            @Override
            public long contentLength() {
                // -1 tells OkHttp the length is unknown, because the compressed size is known only
                // after writing; bufferBody supplies the real size.
                return -1;
            }
        };
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        // Requests with no body, or with a Content-Encoding header already set, pass through
        // untouched, so a body is never compressed twice.
        if (originalRequest.body() == null || originalRequest
                .header("Content-Encoding") != null) {
            return chain.proceed(originalRequest);
        }

        // The gzip body is wrapped in bufferBody so the request carries a fixed Content-Length
        // instead of an unknown one.
        Request compressedRequest = originalRequest.newBuilder()
                .header("Content-Encoding", "gzip")
                .method(originalRequest.method(), bufferBody(gzipBody(originalRequest.body())))
                .build();
        return chain.proceed(compressedRequest);
    }
}
