/*
 * Wraps OkHttpUtils so screens can issue form GETs and POSTs, file uploads, downloads and image
 * fetches. get and post read the member id, session token and access token from
 * CustomApplication.app.userBaseBean into headers on each call. They also store the access token
 * in the shared static field, which the file and image methods then send. get, post and postToken
 * build URLs from AppConstants, while the other methods take a full URL.
 */
package com.bririvan.yalebao.http;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageButton;

import com.bririvan.yalebao.base.CustomApplication;
import com.bririvan.yalebao.tools.SystemHelper;
import com.bririvan.yalebao.tools.UiUtil;
import com.bririvan.yalebao.weight.LogUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.BitmapCallback;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;

import org.jivesoftware.smack.util.Base64Encoder;

/**
 * 使用OkHttpUtils 进行网络请求接口封装
 */
public class RequestNet {
	protected static final String TAG = "RequestNet";
	private static final OkHttpClient client;
	/**
	 * Seeded from preferences at class load, then overwritten by every get or post that finds a
	 * user. postFile, the image methods and the file methods send whatever value it last held.
	 */
	public static String accessToken="";
	static {
		accessToken = CustomApplication.app.preferencesUtil.getValue(AppConstants.LOGIN_TOKEN, "");
		client = new OkHttpClient();;
	}
	/**
	 * Written only by post; get declares locals of the same names. When post finds no user, its
	 * headers reuse the values a previous post left here.
	 */
	private static String memberId;
	private static String sessionToken;
	
	private static int requestCount = 0;
	
	public static void get(Context context,String url, Map<String, String> map, StringCallback callback){
		if(!SystemHelper.isConnected(context)){
		}
		HashMap<String, String> header  = new HashMap<>();
		// Without a user, no accessToken, Session-Token or Authorization header is set, except
		// where the path checks below add one.
		if(CustomApplication.app.userBaseBean!=null){
			String memberId = ""+CustomApplication.app.userBaseBean.memberid;
			String sessionToken = CustomApplication.app.userBaseBean.getSessionToken();
			accessToken = CustomApplication.app.userBaseBean.getAccessToken();
			LogUtils.i(TAG, "memberId:"+memberId);
			header.put("accessToken", ""+accessToken);
			// Joins member id and session token with a pipe; member 42 with token abc gives
			// 42|abc.
			header.put("Session-Token", memberId+"|"+sessionToken);
			header.put("Authorization", "Bearer "+accessToken);
		}else{
			LogUtils.e(TAG, "CustomApplication.app.userBaseBean == null"+"--get"+url);
		}
		// Runs after the user headers, so this put replaces any user Bearer token. The paths are
		// compared before BASE_URL is prefixed, so the match needs the bare constant.
		if(url.equals(AppConstants.WX_LOGIN)){
			header.put("Authorization", "Bearer "+AppConstants.NO_LOGIN_TOKEN);
		}else if (url.equals(AppConstants.URL_GET_NEWWEXINLOGIN)) {
			header.put("Authorization", "Bearer "+AppConstants.NO_LOGIN_TOKEN);
		}else if (url.equals(AppConstants.URL_GET_OLDUSERLOGIN)) {
			header.put("Authorization", "Bearer "+AppConstants.NO_LOGIN_TOKEN);
		}else if (url.equals(AppConstants.URL_REGISTER)) {
			header.put("Authorization", "Bearer "+AppConstants.NO_LOGIN_TOKEN);
		}else if (url.equals(AppConstants.URL_GET_CONFIG)) {
			header.put("Authorization", "Bearer "+AppConstants.NO_LOGIN_TOKEN);
		}else if (url.equals(AppConstants.URL_GET_AD_LIST)) {
			header.put("Authorization", "Bearer "+AppConstants.NO_LOGIN_TOKEN);
		}else if (url.equals(AppConstants.URL_GET_FINDPASSWORD)) {
			header.put("Authorization", "Bearer "+AppConstants.NO_LOGIN_TOKEN);
		}else if (url.equals(AppConstants.URL_GET_VERYPASSWORD)) {
			header.put("Authorization", "Bearer "+AppConstants.NO_LOGIN_TOKEN);
		}
		int connectTime = 20000;
		if (url.equals(AppConstants.URL_GET_GETAPPVERISON)) {
			connectTime = 5000;
		}
		url = AppConstants.BASE_URL+url;
		
		// Only the connect timeout is set for GET. Tagging with context lets cancelTag(context)
		// drop the request.
		OkHttpUtils
		.get()
		.headers(header)
		.params(map)
		.url(url)
		.tag(context)
		.build().connTimeOut(connectTime)
        .execute(callback);
	}
	public static void post(Context context, String url, Map<String, String> map, StringCallback callback){
		if(!SystemHelper.isConnected(context)){
		}
		HashMap<String, String> header  = new HashMap<>();
		// Login skips the user lookup, so it sends the token last stored in accessToken alongside
		// the no-login bearer value.
		if(url.equals(AppConstants.URL_LOGIN)){
			url = AppConstants.BASE_URL+url;
			LogUtils.e(TAG, "url.equals(AppConstants.URL_LOGIN)"+"---post");
			OkHttpUtils.post()
			.addHeader("accessToken", ""+accessToken)
			.addHeader("Authorization", "Bearer "+AppConstants.NO_LOGIN_TOKEN)
			.url(url)
			.tag(context)
			.params(map)
			.build()
			.connTimeOut(20000)
			.readTimeOut(20000)
			.writeTimeOut(20000)
			.execute(callback);
		}else{
			if(CustomApplication.app.userBaseBean!=null){
				memberId = ""+CustomApplication.app.userBaseBean.getMemberid();
				sessionToken = CustomApplication.app.userBaseBean.getSessionToken();
				accessToken = CustomApplication.app.userBaseBean.getAccessToken();
				LogUtils.i(TAG, "memberId:"+memberId);
				header.put("accessToken", ""+accessToken);
				header.put("Session-Token", memberId+"|"+sessionToken);
			}else{
				LogUtils.e(TAG, "CustomApplication.app.userBaseBean1 == null"+"--post");
			}
			url = AppConstants.BASE_URL+url;
			// Headers are added one by one from the static fields set above, so Authorization
			// carries the user's access token.
			OkHttpUtils.post()
			.addHeader("Authorization", "Bearer "+accessToken)
			.addHeader("accessToken", ""+accessToken)
			.addHeader("Session-Token", memberId+"|"+sessionToken)
			.url(url)
			.tag(context)
			.params(map)
			.build()
			.connTimeOut(20000)
			.readTimeOut(20000)
			.writeTimeOut(20000)
			.execute(callback);
		}
	}
	public static void postToken(Context context, String urlStr, Map<String, String> map, StringCallback callback){
	
		String url = AppConstants.BASEIP +":"+AppConstants.BASEPORT+urlStr;
		String headStr = Base64Encoder.getInstance().encode("CLIENT_ID:CLIENT_SECRET");
			OkHttpUtils.post()
		.addHeader("Authorization", "Basic "+headStr)
		.url(url)
		.tag(context)
		.params(map)
		.build()
		.connTimeOut(20000)
		.readTimeOut(20000)
		.writeTimeOut(20000)
		.execute(callback);
	}
	/**
	 * 单个文件上传
	 */
	public static void postFile(Context context, String url, File file, Map<String, String> map, StringCallback callback){
		if(!SystemHelper.isConnected(context)){
		}
		// Uses the URL as given, with no AppConstants prefix, and posts the file as the body with
		// only the accessToken header.
		OkHttpUtils.postFile()
		.url(url)
		.tag(context)
		.addHeader("accessToken", ""+accessToken)
		.file(file)
		 .params(map)
		.build()
		.connTimeOut(20000)
		.readTimeOut(20000)
		.writeTimeOut(20000)
		.execute(callback);
	}
	/**
	 * 直接请求图片路径 通过bitmapCallback过滤进行返回
	 */
	public static void bindImageToView(String url, Context context, BitmapCallback bitmapCallback){
		if(!SystemHelper.isConnected(context)){
		}
		// Fetches an absolute image URL; decoding and delivery are left to the supplied
		// BitmapCallback.
		OkHttpUtils
		.get()
		.url(url)
		.addHeader("accessToken", ""+accessToken)
		.tag(context)
		.build()
		.connTimeOut(20000)
		.readTimeOut(20000)
		.writeTimeOut(20000)
		.execute(bitmapCallback);
	}
	/**
	 * 直接请求图片路径 直接返回给imagebuttom
	 */
	public static void bindImageToView(String url, Context context, final ImageButton view){
		if(!SystemHelper.isConnected(context)){
		}
		OkHttpUtils
		.get()
		.url(url)
		.addHeader("accessToken", ""+accessToken)
		.tag(context)
		.build()
		.connTimeOut(20000)
		.readTimeOut(20000)
		.writeTimeOut(20000)
		.execute(new BitmapCallback() 
		{
			// A failed fetch only shows a toast and leaves the button's image untouched.
			@Override
			public void onError(Call call, Exception e) {
				UiUtil.showToast("访问失败");
			}
			@Override
			public void onResponse(Bitmap bitmap) {
				view.setImageBitmap(bitmap);
			}

			
		});
	}
	
	public static void uploadFile(Context context, String url, String filepath, 
		String filename, StringCallback callback){
		File file = new File(filepath, filename);
		// A missing file shows a toast and returns, so the callback is never invoked.
		if(!file.exists()){
			UiUtil.showToast("文件不存在，请修改文件路径");
			return;
		}
		if(!SystemHelper.isConnected(context)){
		}
		// Sends the file as the multipart part named mFile. No tag is set, so cancelTag cannot
		// stop this upload.
		OkHttpUtils.post()
		.addFile("mFile", filename, file)
		.url(url).addHeader("accessToken", ""+accessToken).build()
		.connTimeOut(20000)
		.readTimeOut(20000)
		.writeTimeOut(20000)
		.execute(callback);
	}
	
	public static void downLoadFile(Context context, String url, final FileCallBack callback){
          if(!SystemHelper.isConnected(context)){
			}
          // Like uploadFile, this request carries no tag, so cancelTag cannot cancel it.
          OkHttpUtils.
	      get().addHeader("accessToken", ""+accessToken).
        url(url)
        .build()
        .connTimeOut(20000)
		.readTimeOut(20000)
		.writeTimeOut(20000)
		.execute(callback);
	}
	
	/**
	 * 多文件上传
	 * @param upLoadFileName 上传文件的字段名
	 */
	public static void multiFileUpload(Context context, String url, 
			String filepath, String filename, String upLoadFileName, 
			Map<String, String> map, StringCallback callback){
			File file = new File(filepath, filename);
			if(!file.exists()){
				UiUtil.showToast("文件不存在，请修改文件路径");
				return;
			}
			// The part name comes from upLoadFileName, and the map is sent as form fields
			// alongside it; no tag is set.
			OkHttpUtils.post()
			.addFile(upLoadFileName, filename, file)
			.url(url).addHeader("accessToken", ""+accessToken).params(map).build()
			.connTimeOut(20000)
			.readTimeOut(20000)
			.writeTimeOut(20000)
			.execute(callback);
	}

	public static void cancelTag(Object obj){
		// Cancels the requests built with this object as tag; get, post, postToken, postFile and
		// both bindImageToView methods pass their Context.
		OkHttpUtils.getInstance().cancelTag(obj);
	}
	
}
