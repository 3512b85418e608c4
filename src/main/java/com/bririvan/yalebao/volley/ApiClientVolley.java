/*
 * Sends a form POST to AppConstants.BASE_URL plus a path and hands the outcome back as a Message
 * on the caller's Handler. Sign-in headers are taken from CustomApplication.app.userBaseBean when
 * a user is set. Success and failure both go through deliver, so the caller tells them apart only
 * by a null "data" string.
 */
package com.bririvan.yalebao.volley;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.bririvan.yalebao.base.CustomApplication;
import com.bririvan.yalebao.http.AppConstants;
import com.bririvan.yalebao.weight.LogUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 以POST表单提交参数（带登录用户的请求头），结果作为Message交给调用方的Handler：
 * what = 调用方给的what，getData().getString("data") = 返回内容（失败时为null），obj = 提交的参数
 */
public class ApiClientVolley {
	private static final String TAG = "ApiClientVolley";

	public ApiClientVolley(Context context) {
	}

	public void send(final Handler handler, String tag, final int what, final Map<String, String> params, Context ctx, String path) {
		HashMap<String, String> header = new HashMap<>();
		// With no signed-in user the request still goes out, only without these headers; the
		// missing user is logged.
		if (CustomApplication.app.userBaseBean != null) {
			String accessToken = CustomApplication.app.userBaseBean.getAccessToken();
			// The "" prefix turns a null token into the text "null" rather than putting null into
			// the header map.
			header.put("accessToken", "" + accessToken);
			// Session-Token is the member id and session token joined by "|", e.g. 42|abc.
			header.put("Session-Token", CustomApplication.app.userBaseBean.getMemberid() + "|" + CustomApplication.app.userBaseBean.getSessionToken());
			header.put("Authorization", "Bearer " + accessToken);
		} else {
			LogUtils.e(TAG, "CustomApplication.app.userBaseBean == null--send" + path);
		}
		OkHttpUtils.post()
				.url(AppConstants.BASE_URL + path)
				.headers(header)
				.params(params)
				.tag(tag)
				.build()
				.connTimeOut(20000)
				.readTimeOut(20000)
				.writeTimeOut(20000)
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e) {
						LogUtils.e(TAG, "send " + path + " failed: " + e);
						deliver(handler, what, null, params);
					}

					@Override
					public void onResponse(String response) {
						deliver(handler, what, response, params);
					}
				});
	}

	private void deliver(Handler handler, int what, String data, Map<String, String> params) {
		// obtainMessage puts the submitted params in obj, so the caller can tell which request an
		// answer belongs to.
		Message msg = handler.obtainMessage(what, params);
		Bundle bundle = new Bundle();
		bundle.putString("data", data);
		msg.setData(bundle);
		handler.sendMessage(msg);
	}
}
