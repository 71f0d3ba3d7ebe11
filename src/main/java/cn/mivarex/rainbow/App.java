/*
 * Holds the application instance and lazily built shared services. onCreate stores the instance,
 * drops any earlier Volley queue, loads the user and SJ config, and starts the image loader.
 * getRequestQueue needs app to be set, so it works only after onCreate has run; getLruCache has no
 * such dependency.
 */
package cn.mivarex.rainbow;

import android.app.Application;

import cn.mivarex.rainbow.entity.UserConfig;
import cn.mivarex.rainbow.tools.ImageLruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class App extends Application {
    private static App app;
    private static RequestQueue requestQueue;
    private static ImageLruCache lruCache;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        // If a queue already exists, it is stopped and cleared so the next getRequestQueue call
        // builds a new one bound to this instance.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        UserConfig.instance().getUserConfig(this);
        UserConfig.instance().getSJConfig(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public static RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(app);
        }
        return requestQueue;
    }

    public static ImageLruCache getLruCache() {
        if (lruCache == null) {
            lruCache = new ImageLruCache();
        }
        return lruCache;
    }
}
