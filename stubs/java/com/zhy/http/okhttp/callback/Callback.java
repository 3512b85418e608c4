// Stand-in for the okhttputils library (com.zhy.http.okhttp): no registry serves it here.
// Base of the callbacks: the body is parsed on OkHttp's thread, onResponse/onError run on the main looper.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {
    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(T response);
}
