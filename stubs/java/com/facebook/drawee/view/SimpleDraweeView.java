// Stand-in for Fresco's drawee (com.facebook.drawee): the served Fresco needs Android-only native
// libraries. An ImageView that shows "asset:///name" (decoded from the app's assets, first frame
// of a GIF) or an http(s) image (fetched off the main thread, shown on it).
package com.facebook.drawee.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.facebook.drawee.interfaces.DraweeController;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Decodes each image in full with no cache, unlike Fresco's pipeline, which keeps decoded and
 * fetched images in its caches; asset images decode on the calling thread.
 */
public class SimpleDraweeView extends ImageView {
    private static final String ASSET = "asset:///";
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private float aspectRatio;
    private String uri;

    public SimpleDraweeView(Context context) {
        super(context);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Width / height; the height follows the measured width. */
    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (aspectRatio > 0) {
            setMeasuredDimension(getMeasuredWidth(), (int) (getMeasuredWidth() / aspectRatio));
        }
    }

    public void setController(DraweeController controller) {
        setImageURI(controller.getUri());
    }

    public void setImageURI(String uri) {
        this.uri = uri;
        setImageDrawable(null);
        // A null uri throws here, while Fresco's setImageURI(String) takes null as no image.
        if (uri.startsWith(ASSET)) {
            try (InputStream in = getContext().getAssets().open(uri.substring(ASSET.length()))) {
                setImageBitmap(BitmapFactory.decodeStream(in));
            } catch (IOException e) {
                Log.e("SimpleDraweeView", "no asset " + uri, e);
            }
            return;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        CLIENT.newCall(new Request.Builder().url(uri).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("SimpleDraweeView", "load failed " + uri, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(r.body().byteStream());
                    // a recycled row may show another image by now
                    main.post(() -> {
                        if (uri.equals(SimpleDraweeView.this.uri)) {
                            setImageBitmap(bitmap);
                        }
                    });
                }
            }
        });
    }
}
