/*
 * Loads an image off the main thread. Each call starts a new thread that fetches and downsamples
 * the url through ImageLoadUtil, then posts the result to the main looper so the callback can
 * update views.
 */
package cn.mivarex.rainbow.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import cn.mivarex.rainbow.net.ImageLoadUtil;

/**
 * 异步加载图片：在后台线程下载，在主线程回调（失败时bitmap为null）
 */
public class AsyncBitmapLoader {
    /**
     * Bound to the main looper, so every posted callback runs on the UI thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public void loadBitmap(String path, Context context, final ImageView imageView, final String url,
                           final ImageCallBack callBack) {
        new Thread() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    // Fixed 250x250 target; any exception, including a network failure, leaves
                    // bitmap null and the callback still fires with it.
                    bitmap = ImageLoadUtil.decodeSampledBitmapFromResource(url, 250, 250);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final Bitmap result = bitmap;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.imageLoad(imageView, result);
                    }
                });
            }
        }.start();
    }

    public interface ImageCallBack {
        void imageLoad(ImageView imageView, Bitmap bitmap);
    }
}
