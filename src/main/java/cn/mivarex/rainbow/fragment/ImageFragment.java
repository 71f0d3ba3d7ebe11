package cn.mivarex.rainbow.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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

public class ImageFragment extends Fragment {

	private ImageView img_view;
	private AsyncBitmapLoader imageLoad = null; // 异步加载图片

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.imgview_fragment, container,
				false);

		// The loader is created lazily, so a loader kept from an earlier view of the same fragment
		// instance is reused.
		if (imageLoad == null) {
			imageLoad = new AsyncBitmapLoader();
		}

		if (view != null) {
			initView(view);
		}

		return view;
	}

	private void initView(View view) {
		img_view = (ImageView) view.findViewById(R.id.img_view);
		Bundle bundle = getArguments();
		String img_url = bundle.getString("img_url");
		final String link_url = bundle.getString("link_url");
		// With no image URL no load starts, but the click listener below is still installed.
		if (!TextUtils.isEmpty(img_url)) {
			if (img_view != null) {
				if (imageLoad == null) {
					imageLoad = new AsyncBitmapLoader();
				}

				imageLoad.loadBitmap("", null, img_view, img_url,
						new AsyncBitmapLoader.ImageCallBack() {
							@Override
							public void imageLoad(ImageView imageView,
									Bitmap bitmap) {
								// A null bitmap leaves whatever image the layout already shows.
								if (bitmap != null) {
									imageView.setImageBitmap(bitmap);
								}
							}
						});
			}
		}

		if (img_view != null) {
			img_view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (TextUtils.isEmpty(link_url)) {
						Toast.makeText(getActivity(), "链接为空，跳转失败",
								Toast.LENGTH_SHORT).show();
						return;
					}
					// Without a network the tap is dropped silently; only an empty link gets a
					// toast.
					if (!NetWorkUtils.isNetWorkAvailable(getActivity())) {
						return;
					}

					// 以http开头的就是外链
					if (link_url.startsWith("http")) {
						// Any link starting with "http", including "https", goes to the web screen
						// under the key "url".
						Bundle bundle = new Bundle();
						bundle.putString("url", link_url);
						AppManager.getAppManager().startActivity(getActivity(),
								WebActivity.class, bundle);
					} else if (link_url.startsWith("shop://")) { // 跳转到商品界面
						String goodId = link_url.replace("shop://", "");
						startActivity(new Intent(getActivity(),
								CommodyDitalActivity.class).putExtra("goodIds",
								goodId));
					}
				}
			});
		}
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

}
