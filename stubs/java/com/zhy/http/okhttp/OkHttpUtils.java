// Stand-in for the okhttputils library (com.zhy.http.okhttp): no registry serves it here.
// Only what the app calls; the requests themselves are made by OkHttp 3, and results and errors
// are handed to the callback on the main looper.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Offers only GET, form POST and file POST on one shared OkHttp client, with no way to supply
 * another, unlike the library's initClient.
 */
public class OkHttpUtils {
    private static final OkHttpUtils INSTANCE = new OkHttpUtils();
    private static final MediaType OCTET = MediaType.get("application/octet-stream");
    private final OkHttpClient client = new OkHttpClient();

    public static OkHttpUtils getInstance() {
        return INSTANCE;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static PostFileBuilder postFile() {
        return new PostFileBuilder();
    }

    /** Cancels the queued and running calls that carry this tag; their callbacks get onError. */
    public void cancelTag(Object tag) {
        List<Call> calls = new ArrayList<>(client.dispatcher().queuedCalls());
        calls.addAll(client.dispatcher().runningCalls());
        for (Call call : calls) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    public abstract static class OkHttpRequestBuilder<B extends OkHttpRequestBuilder<B>> {
        String url;
        Object tag;
        final Map<String, String> headers = new LinkedHashMap<>();
        final Map<String, String> params = new LinkedHashMap<>();

        @SuppressWarnings("unchecked")
        private B self() {
            return (B) this;
        }

        public B url(String url) {
            this.url = url;
            return self();
        }

        public B tag(Object tag) {
            this.tag = tag;
            return self();
        }

        /**
         * Merges into any headers set before, whereas the library's headers(Map) replaces the
         * whole map with the one given.
         */
        public B headers(Map<String, String> headers) {
            this.headers.putAll(headers);
            return self();
        }

        public B addHeader(String name, String value) {
            headers.put(name, value);
            return self();
        }

        /**
         * Merges into any params set before, whereas the library's params(Map) replaces the whole
         * map with the one given.
         */
        public B params(Map<String, String> params) {
            this.params.putAll(params);
            return self();
        }

        /** The request for url, tag and headers; with query, the params go into the query string. */
        Request.Builder start(boolean query) {
            HttpUrl.Builder u = HttpUrl.get(url).newBuilder();
            if (query) {
                params.forEach(u::addQueryParameter);
            }
            return new Request.Builder().url(u.build()).tag(tag).headers(Headers.of(headers));
        }

        abstract Request request();

        public RequestCall build() {
            return new RequestCall(request());
        }
    }

    /** GET with the params as query string. */
    public static class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {
        Request request() {
            return start(true).get().build();
        }
    }

    /** POST of the params as a form body, multipart once files are added. */
    public static class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {
        private final List<MultipartBody.Part> files = new ArrayList<>();

        public PostFormBuilder addFile(String name, String filename, File file) {
            // Each file part goes out as application/octet-stream, where the library's form
            // builder guesses the type from the file name.
            files.add(MultipartBody.Part.createFormData(name, filename, RequestBody.create(OCTET, file)));
            return this;
        }

        Request request() {
            RequestBody body;
            if (files.isEmpty()) {
                FormBody.Builder form = new FormBody.Builder();
                params.forEach(form::add);
                body = form.build();
            } else {
                MultipartBody.Builder multi = new MultipartBody.Builder().setType(MultipartBody.FORM);
                params.forEach(multi::addFormDataPart);
                files.forEach(multi::addPart);
                body = multi.build();
            }
            return start(false).post(body).build();
        }
    }

    /** POST of one file as the body; params go into the query string. */
    public static class PostFileBuilder extends OkHttpRequestBuilder<PostFileBuilder> {
        private File file;

        public PostFileBuilder file(File file) {
            this.file = file;
            return this;
        }

        Request request() {
            return start(true).post(RequestBody.create(OCTET, file)).build();
        }
    }

    public static class RequestCall {
        private final Request request;
        private long connTimeOut, readTimeOut, writeTimeOut;

        RequestCall(Request request) {
            this.request = request;
        }

        public RequestCall connTimeOut(long ms) {
            connTimeOut = ms;
            return this;
        }

        public RequestCall readTimeOut(long ms) {
            readTimeOut = ms;
            return this;
        }

        public RequestCall writeTimeOut(long ms) {
            writeTimeOut = ms;
            return this;
        }

        /** Runs the request off the main thread; onResponse / onError come on the main looper. */
        public <T> void execute(final Callback<T> callback) {
            OkHttpClient.Builder b = INSTANCE.client.newBuilder();
            if (connTimeOut > 0) b.connectTimeout(connTimeOut, TimeUnit.MILLISECONDS);
            if (readTimeOut > 0) b.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
            if (writeTimeOut > 0) b.writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS);
            final Handler main = new Handler(Looper.getMainLooper());
            b.build().newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    main.post(() -> callback.onError(call, e));
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try (Response r = response) {
                        if (!r.isSuccessful()) {
                            throw new IOException("HTTP " + r.code() + " " + r.message());
                        }
                        T result = callback.parseNetworkResponse(r);
                        main.post(() -> callback.onResponse(result));
                    } catch (Exception e) {
                        main.post(() -> callback.onError(call, e));
                    }
                }
            });
        }
    }
}
