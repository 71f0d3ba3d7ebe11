/*
 * Shows one image from the fragment's arguments and reports a background colour taken from it. The
 * image at img_url is fetched with Picasso on a worker thread, rounded by a transform of 30, and
 * set on the view on the UI thread; Palette then analyses the bitmap. The light vibrant swatch, or
 * the app's main colour when there is none, goes to the registered callback together with the dex
 * argument. Tapping the image opens link_url as a web page or as a product page, depending on its
 * prefix.
 */
package cn.mivarex.rainbow.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.graphics.Palette;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import cn.mivarex.rainbow.R;
import cn.mivarex.rainbow.activity.AppManager;
import cn.mivarex.rainbow.activity.CommodyDitalActivity;
import cn.mivarex.rainbow.activity.WebActivity;
import cn.mivarex.rainbow.tools.AsyncBitmapLoader;
import cn.mivarex.rainbow.tools.NetWorkUtils;
import cn.mivarex.rainbow.tools.PicassoRoundTrans;

import com.squareup.picasso.Picasso;

import java.io.IOException;

public class RoundImageFragment extends Fragment {
	private ImageView img_view;
	private PicassoRoundTrans trans;
	/**
	 * Receives the colour along with this fragment's dex. If no callback is set by the time
	 * Palette finishes, the colour is discarded.
	 */
	private BackColorCallBack callBack;//回调
	private AsyncBitmapLoader imageLoad = null;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View fragmentView = inflater.inflate(R.layout.img_fragment, container,
				false);
		 if(imageLoad == null){ 
			 imageLoad = new AsyncBitmapLoader(); 
			} 
		if (fragmentView != null) {
			if (trans == null) {
				trans = new PicassoRoundTrans(30);
			}
			// 初始化View
			initView(fragmentView);
		}
		return fragmentView;
	}
	
	private void initView(final View container) {
		img_view = (ImageView) container.findViewById(R.id.img_view);
		Bundle bundle = getArguments();
		// The arguments must be set before the view is created, because img_url, link_url and dex
		// are read only from them.
		final String img_url = bundle.getString("img_url");
		final String link_url = bundle.getString("link_url");		
		final int dex = bundle.getInt("dex");
				if(!TextUtils.isEmpty(img_url) && img_view != null){
					// Picasso's get() blocks until the bitmap is ready, so it runs on its own
					// thread. RGB_565 stores two bytes per pixel instead of four. A failed
					// download is only logged, and the view stays empty.
					new Thread(){
						@Override
						public void run() {
							try { 
								final Bitmap bitmap = Picasso.with(getActivity()).load(img_url).transform(trans).config(Bitmap.Config.RGB_565).get();
								if(bitmap != null){
								// post runs the update on the UI thread, which is the only thread
								// allowed to change the view.
								img_view.post(new Runnable() {
									@Override
									public void run() {//执行在UI线程上										
										img_view.setImageBitmap(bitmap);
										palette(dex,bitmap);

									}
								});}
							} catch (IOException e) {
								e.printStackTrace();
								
							} 
						}
					}.start();
				}
	if(img_view != null){
		img_view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(TextUtils.isEmpty(link_url)){
					Toast.makeText(getActivity(),"链接为空，跳转失败",Toast.LENGTH_SHORT).show();
					return;
				}else{
					if(!NetWorkUtils.isNetWorkAvailable(getActivity())){
						return;
					}else{
						if(link_url.startsWith("http")){		
							Bundle bundle = new Bundle();
							bundle.putString("url",link_url);
							AppManager.getAppManager().startActivity(getActivity(), WebActivity.class,bundle);
						}else if(link_url.startsWith("shop://")){
							String link = link_url.replace("shop://", "");
							startActivity(new Intent(getActivity(), CommodyDitalActivity.class).putExtra("goodIds", link));
						}	
					}
				}
			}
		});}
		
	}
	private void setBitmap(final int dex,final Bitmap bitmap){
		img_view.setImageBitmap(bitmap);
		palette(dex,bitmap);
	}
	/**
	 * Palette generates the swatches asynchronously and delivers them to the listener on the main
	 * thread, so the colour reaches the callback after the bitmap is already shown.
	 */
	private void palette(final int dex,Bitmap bitmap){
		Palette.from(bitmap).generate(new Palette.PaletteAsyncListener() {

            @Override
            public void onGenerated(Palette palette) {
            	if(palette != null){
            		Palette.Swatch swatch = palette.getLightVibrantSwatch();
            		if(swatch != null){
            			if(callBack != null){
    						callBack.bgColor(dex,swatch.getRgb());
            			}
                }else{
                	if(callBack != null){
						callBack.bgColor(dex,img_view.getResources().getColor(R.color.main_app_color));
                	}
                }
            	}
            }
        });	
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	public void setBackColorCallBack(BackColorCallBack callBack){
		this.callBack = callBack;
	}
	/**
	 * Implemented by the host to receive the colour taken from the image, paired with the index
	 * passed in the arguments.
	 */
	public interface BackColorCallBack{
		void bgColor(int index,int bgColor);
	}
}
