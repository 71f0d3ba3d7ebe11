/*
 * Decodes an image from a url off the main thread and caches it in the app's shared LruCache under
 * that url. It then shows the image in the ImageView, but only if the view's tag still equals that
 * url.
 */
package cn.mivarex.rainbow.net;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.mivarex.rainbow.App;
import cn.mivarex.rainbow.tools.ImageLruCache;

public class BitmapTask extends AsyncTask<Integer, Void, Bitmap> {
	
	private ImageLruCache lrucache;
	private Bitmap bitmap;
	private ImageView imageView;
	private String url;
	
	public BitmapTask(ImageView imageView, String url){
		this.imageView = imageView;
		this.url = url;
		lrucache = App.getLruCache();
	}

	@Override
	protected Bitmap doInBackground(Integer... params) {
		try {
			// Decoded at a 250 by 250 target size; a failure leaves bitmap null, so nothing is
			// cached or shown.
			bitmap = ImageLoadUtil.decodeSampledBitmapFromResource(url, 250, 250);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(bitmap!=null){
			lrucache.putBitmap(url, bitmap);
		}
		return bitmap;
	}
	
	@Override
	protected void onPostExecute(Bitmap bitmap) {
		super.onPostExecute(bitmap);
		// The caller must set the view's tag before execution, since a null tag cannot be compared
		// here.
		if(bitmap!=null){
			// the view may have been recycled for another url in the meantime: leave its image then
			if(imageView.getTag().equals(url)){
				imageView.setImageBitmap(bitmap);
			}
		}
	}

}
