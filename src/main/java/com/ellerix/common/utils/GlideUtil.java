/*
 * Static helpers that load images through Glide into an ImageView or a custom Target. Each helper
 * builds its own RequestOptions, covering priority, cache policy, placeholder and error drawables,
 * and circle or rounded-corner transforms, before starting the request. Two DisplayImagesLoad
 * overloads add a listener that, on failure, posts one reload with the same options through the
 * caller's Handler. Two helpers replace Glide's cache key: one with a caller-supplied id, the
 * other with a key built by anet's HttpUrl. The class holds no state of its own beyond the log
 * tag, and GetNowTime is a separate current-time formatter.
 */
package com.ellerix.common.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.annotation.DrawableRes;

import anet.channel.util.HttpUrl;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.ellerix.common.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class GlideUtil {

	private static final String TAG = "GlideUtil";

	/**
	 * 图片显示，加载失败时重新加载一次
	 * @param context
	 * @param path
	 * @param imageView
	 * @param handler
	 */
	public static void DisplayImagesLoad(final Context context, final String path, final ImageView imageView, final Handler handler) {
		// The options are final so the retry Runnable below can reuse exactly the same cache,
		// priority and drawable settings.
		final RequestOptions options = new RequestOptions();
		options.skipMemoryCache(false);
		options.diskCacheStrategy(DiskCacheStrategy.ALL);
		options.priority(Priority.HIGH);
		options.dontAnimate();
		options.placeholder(R.drawable.__picker_ic_photo_black_48dp);
		options.error(R.drawable.__picker_ic_broken_image_black_48dp);
		// thumbnail(0.1f) also requests a copy at a tenth of the target size, which is shown until
		// the full image is ready.
		Glide.with(context).load(path).apply(options)
				.thumbnail(0.1f)
				.listener(new RequestListener<Drawable>() {
					@Override
					public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
						Log.e(TAG, e.getMessage());
						// The reload goes through the Handler and carries no listener and no
						// thumbnail, so each call retries at most once; a second failure just
						// leaves the error drawable.
						handler.post(new Runnable() {
							@Override
							public void run() {
								Glide.with(context).load(path).apply(options).into(imageView);
							}
						});
						// Returning false lets Glide still put the error drawable into the view
						// while the retry is queued.
						return false;
					}

					@Override
					public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
						// False leaves setting the loaded drawable to Glide's normal target
						// handling.
						return false;
					}
				})
				.into(imageView);
	}

	/**
	 * The one placeholder id serves as both the loading image and the failure image.
	 */
	public static void DisplayImagesLoad2(final Context context, final String path, final ImageView imageView, int placeholder) {
		RequestOptions options = new RequestOptions();
		options.skipMemoryCache(false);
		options.diskCacheStrategy(DiskCacheStrategy.ALL);
		options.priority(Priority.HIGH);
		options.dontAnimate();
		options.placeholder(placeholder);
		options.error(placeholder);
		Glide.with(context).load(path).apply(options).into(imageView);
	}


	public static void DisplayImagesLoadNo(final Context context, final String path, final ImageView imageView) {
		RequestOptions options = new RequestOptions();
		options.skipMemoryCache(false);
		options.diskCacheStrategy(DiskCacheStrategy.ALL);
		options.priority(Priority.HIGH);
		options.dontAnimate();
		options.skipMemoryCache(true);
		options.diskCacheStrategy(DiskCacheStrategy.NONE);
		Glide.with(context).load(path).apply(options).into(imageView);
	}

	/**
	 * 图片显示，加载失败时重新加载一次
	 * @param context
	 * @param path
	 * @param imageView
	 * @param handler
	 * @param eroordrable 加载失败时显示的图片
	 * @param defaultdrable 占位图
	 */
	public static void DisplayImagesLoad(final Context context, final String path, final ImageView imageView, final Handler handler, final int eroordrable, final int defaultdrable) {
		final RequestOptions options = new RequestOptions();
		options.skipMemoryCache(false);
		options.diskCacheStrategy(DiskCacheStrategy.ALL);
		options.priority(Priority.HIGH);
		options.error(eroordrable);
		options.dontAnimate();
		options.placeholder(defaultdrable);
		Glide.with(context).load(path).apply(options)
				.thumbnail(0.1f)
				.listener(new RequestListener<Drawable>() {
					@Override
					public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
						Log.e(TAG, e.getMessage());
						// As in the first overload, a failure schedules exactly one plain reload,
						// here showing the caller's error drawable meanwhile.
						handler.post(new Runnable() {
							@Override
							public void run() {
								Glide.with(context).load(path).apply(options).into(imageView);
							}
						});
						return false;
					}

					@Override
					public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
						return false;
					}
				})
				.into(imageView);
	}


	/*
	 * 获取当前的年月日时分秒时间
	 */
	public static String GetNowTime() {
		// A new formatter is built on each call, and the time is formatted in the device's default
		// time zone and locale using a 24-hour clock.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		return formatter.format(curDate);
	}

	/**
	 *
	 * @param context
	 * @param Url_host 图片的绝对主机路径
	 * @param imageView
	 */
	public static void adjustImage(Context context, String Url_host, ImageView imageView) {
		// No placeholder, error image or dontAnimate are set here, so Glide's defaults apply while
		// loading and on failure.
		final RequestOptions options = new RequestOptions();
		options.skipMemoryCache(false);
		options.diskCacheStrategy(DiskCacheStrategy.ALL);
		options.priority(Priority.HIGH);
		Glide.with(context).load(Url_host).apply(options).into(imageView);
	}

	/**
	 *
	 * @param context
	 * @param Url_host 图片的绝对主机路径
	 * @param imageView
	 */
	public static void adjustImagePlaceHolder(Context context, String Url_host, ImageView imageView) {
		final RequestOptions options = new RequestOptions();
		options.skipMemoryCache(false);
		options.diskCacheStrategy(DiskCacheStrategy.ALL);
		options.priority(Priority.HIGH);
		options.placeholder(R.drawable.__picker_ic_photo_black_48dp);
		options.error(R.drawable.__picker_ic_broken_image_black_48dp);
		Glide.with(context).load(Url_host).apply(options).into(imageView);
	}

	/**
	 * 显示圆形图片
	 *
	 * @param imageView
	 * @param Url_host 网络地址
	 * @param placeholder 占位图及失败时显示的图片
	 */
	public static void displayCircleImage(ImageView imageView,String Url_host, final int placeholder) {
		final RequestOptions options = new RequestOptions();
		options.priority(Priority.HIGH);
		options.fitCenter();
		options.circleCrop();
		options.error(placeholder);
		options.placeholder(placeholder);
		options.diskCacheStrategy(DiskCacheStrategy.ALL);
		// Glide.with(imageView) binds the request to the lifecycle of the view's host, so no
		// Context parameter is needed.
		Glide.with(imageView).load(Url_host).apply(options).into(imageView);
	}

	/**
	 * 显示圆角图片
	 * @param imageView
	 * @param Url_host    图片的绝对路径
	 * @param roundflage 是否通过SmartURL加载
	 * @param roundangle 圆角半径(px)
	 */
	public static void displayImage(ImageView imageView,String Url_host, boolean roundflage, int roundangle) {
		RequestOptions options = new RequestOptions();
		options.priority(Priority.HIGH);
		options.diskCacheStrategy(DiskCacheStrategy.ALL);
		RequestManager requestManager = Glide.with(imageView);
		RequestBuilder<Drawable> requestBuilder;
		// The flag chooses the model: a SmartURL built from the string, or the plain string.
		if (roundflage){
			SmartURL smartURL = new SmartURL(Url_host);
			requestBuilder = requestManager.load(smartURL);
		}else{
			requestBuilder = requestManager.load(Url_host);
		}
		// The corner radius is in pixels. Applying options1 after options merges the rounding
		// transform onto the cache and priority settings.
		RequestOptions options1 = RequestOptions.bitmapTransform(new RoundedCorners(roundangle));
		requestBuilder.apply(options).apply(options1).into(imageView);
	}

	/**
	 * This is the same as displayImagePlaceHolder but without placeholder or error drawables.
	 */
	public static void displayImageNonePlaceHolder(final Context context, final String Url_host, final ImageView imageView) {
		final RequestOptions options = new RequestOptions();
		options.skipMemoryCache(false);
		options.diskCacheStrategy(DiskCacheStrategy.ALL);
		options.priority(Priority.HIGH);
		options.dontAnimate();
		Glide.with(context).load(Url_host).apply(options).into(imageView);
	}

	public static void displayImagePlaceHolder(final Context context, final String Url_host, final ImageView imageView, final int plcahoder) {
		final RequestOptions options = new RequestOptions();
		options.skipMemoryCache(false);
		options.diskCacheStrategy(DiskCacheStrategy.ALL);
		options.priority(Priority.HIGH);
		options.dontAnimate();
		options.error(plcahoder);
		options.placeholder(plcahoder);
		Glide.with(context).load(Url_host).apply(options).into(imageView);
	}

	/**
	 * Target
	 * @param context
	 * @param path
	 * @param target
	 */
	public static void displayTargetLoad(final Context context, final String path,  Target<Drawable> target) {
		final RequestOptions options = new RequestOptions();
		// Using a transparent placeholder and error image means the target gets an empty drawable,
		// not the picker icons, while loading or after a failure.
		options.skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).dontAnimate()
				.placeholder(R.color.transparent)
				.error(R.color.transparent);
		Glide.with(context).load(path).apply(options).into(target);
	}

	/**
	 * 返回以简化后的url作为缓存key的GlideUrl，url为空时返回null
	 * @param originUrl
	 * @return
	 */
	public static GlideUrl getInvertUrl(final String originUrl) {
		// A null or empty URL returns null. showCircleImage then hands null to Glide, which treats
		// it as a failed load.
		if(originUrl!=null&&!originUrl.isEmpty()){
			return new GlideUrl(originUrl){
				@Override
				public String getCacheKey() {
					// The key is computed each time Glide asks for it, by taking HttpUrl's
					// simpleUrlString of the original URL, and each computation is logged.
					HttpUrl httpUrl=HttpUrl.parse(originUrl);
					String urlpath=httpUrl.simpleUrlString();
					MyLog.e("originUrl: "+originUrl+"; UrlPath: "+urlpath);
					return urlpath;
				}
			};
		}
		return null;
	}

	public static void showCircleImage(ImageView imageView, String url, @DrawableRes int placeHolder) {
		// The view's current drawable is the placeholder, so the previous image stays visible
		// until the new one is ready.
		Glide.with(imageView)
				.load(getInvertUrl(url))
				.apply(new RequestOptions()
						.circleCrop()
						.error(placeHolder)
						.placeholder(imageView.getDrawable())
				)
				.into(imageView);
	}

	/**
	 * This loads a drawable resource, not a URL, at normal priority with corners rounded by
	 * roundangle pixels.
	 */
	public static void displayImage(ImageView imageView, int resourceId, int roundangle) {
		RequestOptions options = new RequestOptions();
		options.priority(Priority.NORMAL);
		options.dontAnimate();
		options.diskCacheStrategy(DiskCacheStrategy.ALL);
		RequestOptions options1 = RequestOptions.bitmapTransform(new RoundedCorners(roundangle));
		Glide.with(imageView).load(resourceId).apply(options).apply(options1).into(imageView);
	}

	public static void displayCircleImage(ImageView imageView, int resourceId) {
		RequestOptions options = new RequestOptions();
		options.priority(Priority.HIGH);
		options.circleCrop();
		options.diskCacheStrategy(DiskCacheStrategy.ALL);
		Glide.with(imageView).load(resourceId).apply(options).into(imageView);
	}


	/**
	 *
	 * @param context
	 * @param Url_host 图片的绝对主机路径
	 * @param imageView
	 */
	public static void DisplayImagesLoad(Context context, String Url_host, ImageView imageView) {
		// This matches the Handler overload's options but has no thumbnail and no retry on
		// failure.
		final RequestOptions options = new RequestOptions();
		options.skipMemoryCache(false);
		options.diskCacheStrategy(DiskCacheStrategy.ALL);
		options.priority(Priority.HIGH);
		options.dontAnimate();
		options.placeholder(R.drawable.__picker_ic_photo_black_48dp);
		options.error(R.drawable.__picker_ic_broken_image_black_48dp);
		Glide.with(context).load(Url_host).apply(options).into(imageView);
	}

	public static void DisplayImagesLoad(Context context, String Url_host,final String cacheid, ImageView imageView) {
		final RequestOptions options = new RequestOptions();
		options.skipMemoryCache(false);

		options.diskCacheStrategy(DiskCacheStrategy.ALL);
		options.priority(Priority.HIGH);
		options.dontAnimate();
		options.placeholder(R.drawable.__picker_ic_photo_black_48dp);
		options.error(R.drawable.__picker_ic_broken_image_black_48dp);
		// Glide caches under cacheid, not the URL. Two different URLs with the same cacheid share
		// one cache entry, and a new cacheid forces a fresh fetch of the same URL.
		Glide.with(context).load(new GlideUrl(Url_host){
			@Override
			public String getCacheKey() {
				return  cacheid;
			}
		}).apply(options).into(imageView);
	}


}
