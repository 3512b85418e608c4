/*
 * Calls RequestNet's static helpers and captures their asynchronous results through callbacks that
 * fill one shared two-slot array. await clears that array after each result, so the calls must run
 * one after another. Plain requests and pictures go to the app's servers; uploads and cancelling
 * go to a local HttpServer that records each request's path, accessToken header and body. The
 * tests check the signed-in user's headers, the shape of each upload, the missing-file toast,
 * cancelling by tag and a PNG download.
 */
package com.bririvan.yalebao.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageButton;

import com.bririvan.yalebao.AppTestRunner;
import com.bririvan.yalebao.TestApp;
import com.bririvan.yalebao.base.CustomApplication;
import com.sun.net.httpserver.HttpServer;
import com.zhy.http.okhttp.callback.BitmapCallback;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/** RequestNet's calls against the stand-in servers (uploads against a local recorder). */
@RunWith(AppTestRunner.class)
public class RequestNetTest {
    private final Object[] answer = new Object[2]; // onResponse's value, onError's exception

    private StringCallback strings() {
        return new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                answer[1] = e;
            }

            @Override
            public void onResponse(String response) {
                answer[0] = response;
            }
        };
    }

    private BitmapCallback bitmaps() {
        return new BitmapCallback() {
            @Override
            public void onError(Call call, Exception e) {
                answer[1] = e;
            }

            @Override
            public void onResponse(Bitmap bitmap) {
                answer[0] = bitmap;
            }
        };
    }

    /**
     * Returns the response if there is one, otherwise the exception. Both slots are then cleared
     * so the next call starts empty.
     */
    private Object await() {
        TestApp.idleUntil(() -> answer[0] != null || answer[1] != null);
        Object result = answer[0] != null ? answer[0] : answer[1];
        answer[0] = answer[1] = null;
        return result;
    }

    /**
     * Arguments are key, value pairs; an odd count throws ArrayIndexOutOfBoundsException.
     */
    private static Map<String, String> map(String... kv) {
        Map<String, String> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    @Test
    public void getAndPostSendTheSignedInUsersHeaders() throws Exception {
        TestApp.server();
        CustomApplication.app.userBaseBean = null;
        // With no signed-in user the server answers flag -4, and after sign-in it answers 1.
        assertEquals(-4, TestApp.get(AppConstants.URL_GET_USER_AMOUNT).getInt("flag"));
        TestApp.signIn("test1");
        assertEquals(1, TestApp.get(AppConstants.URL_GET_USER_AMOUNT).getInt("flag"));
        RequestNet.post(CustomApplication.app, AppConstants.URL_GET_USER_AMOUNT, map(), strings());
        assertEquals(1, new JSONObject((String) await()).getInt("flag"));
        // the token call posts to the server's own address with the given path
        RequestNet.postToken(CustomApplication.app, "/Api" + AppConstants.URL_GET_ROOMBYPARENTID,
                map("memberid", "1001", "parentid", "5"), strings());
        // For parentid 5 the server returns two rooms.
        assertEquals(2, new JSONObject((String) await()).getJSONArray("result").length());
    }

    /** No server path of the app takes uploads: a recorder in the test checks what is sent. */
    @Test
    public void uploadsSendTheFileAndCancelTagCancels() throws Exception {
        TestApp.signIn("test2");
        TestApp.get(AppConstants.URL_GET_USER_AMOUNT); // any signed-in call: the file calls send its token
        List<String> seen = new CopyOnWriteArrayList<>();
        // Port 0 lets the system pick a free port, which is read back below.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            // ISO_8859_1 maps each byte to one char, so multipart bodies can be matched as
            // strings.
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
            seen.add(ex.getRequestURI() + " " + ex.getRequestHeaders().getFirst("accessToken") + " " + body);
            try {
                // Only /slow waits, for 3 s, so the cancel below reaches a call still in flight;
                // an interrupted handler returns without answering.
                Thread.sleep(ex.getRequestURI().getPath().equals("/slow") ? 3000 : 0);
            } catch (InterruptedException e) {
                return;
            }
            // The length 2 matches the two bytes of "ok".
            ex.sendResponseHeaders(200, 2);
            try (OutputStream out = ex.getResponseBody()) {
                out.write("ok".getBytes());
            }
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort();
            String token = CustomApplication.app.userBaseBean.getAccessToken();
            File dir = CustomApplication.app.getCacheDir();
            File file = new File(dir, "up.txt");
            Files.write(file.toPath(), "hello".getBytes());

            RequestNet.postFile(CustomApplication.app, url + "/one", file, map("k", "v"), strings());
            assertEquals("ok", await());
            // postFile appends the params to the query string and sends the file's bytes as the
            // raw body.
            assertEquals("/one?k=v " + token + " hello", seen.get(0));
            RequestNet.uploadFile(CustomApplication.app, url + "/up", dir.getPath(), "up.txt", strings());
            assertEquals("ok", await());
            // uploadFile sends a multipart part named mFile carrying the file name and its
            // contents.
            assertTrue(seen.get(1), seen.get(1).matches("(?s)/up " + token + " .*name=\"mFile\"; filename=\"up.txt\".*hello.*"));
            RequestNet.multiFileUpload(CustomApplication.app, url + "/multi", dir.getPath(), "up.txt", "pic", map("k", "v"), strings());
            assertEquals("ok", await());
            // multiFileUpload sends k as a form field and the file under the given part name pic.
            assertTrue(seen.get(2), seen.get(2).matches("(?s).*name=\"k\".*v.*name=\"pic\"; filename=\"up.txt\".*hello.*"));
            RequestNet.uploadFile(CustomApplication.app, url + "/up", dir.getPath(), "none.txt", strings());
            // A missing file gives a toast, and no request reaches the server.
            assertEquals("文件不存在，请修改文件路径", ShadowToast.getTextOfLatestToast());

            // A fresh wrapper serves as the tag, so cancelTag cancels only this call.
            Context tag = new ContextWrapper(CustomApplication.app);
            RequestNet.bindImageToView(url + "/slow", tag, bitmaps());
            // Waits until the server has received the slow request, so the cancel hits a running
            // call.
            TestApp.idleUntil(() -> seen.size() == 4);
            RequestNet.cancelTag(tag);
            // The cancelled call reports through onError.
            assertTrue(await() instanceof Exception);
            // No further requests were made after the cancel.
            assertEquals(4, seen.size());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void picturesAndDownloadsComeFromThePictureServer() throws Exception {
        TestApp.signIn("test3");
        String url = AppConstants.BASE_URL_IMG + "/Upload/head/1003.png";
        RequestNet.bindImageToView(url, CustomApplication.app, bitmaps());
        // The head picture decodes as 64 pixels wide.
        assertEquals(64, ((Bitmap) await()).getWidth());

        ImageButton button = new ImageButton(CustomApplication.app);
        // The ImageButton overload sets the drawable when the picture arrives, hence the wait.
        RequestNet.bindImageToView(url, CustomApplication.app, button);
        TestApp.idleUntil(() -> button.getDrawable() != null);
        assertEquals(64, ((BitmapDrawable) button.getDrawable()).getBitmap().getHeight());

        File dir = CustomApplication.app.getCacheDir();
        // Saves the download into the cache directory as head.png and hands the File to
        // onResponse.
        RequestNet.downLoadFile(CustomApplication.app, url, new FileCallBack(dir.getPath(), "head.png") {
            @Override
            public void onError(Call call, Exception e) {
                answer[1] = e;
            }

            @Override
            public void onResponse(File file) {
                answer[0] = file;
            }
        });
        byte[] png = Files.readAllBytes(((File) await()).toPath());
        // Bytes 1 to 3 of every PNG signature are the ASCII letters PNG.
        assertEquals("PNG", new String(png, 1, 3, StandardCharsets.US_ASCII));
        // A good download shows no toast.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
