/*
 * Wraps the Universal Image Loader singleton. initImageLoader configures it once, with a weak
 * memory cache and default options that skip memory caching, cache on disk and decode to RGB_565.
 * The static display methods then load URLs into ImageViews through that shared instance, and do
 * nothing for an empty URL or a null view. Variants that take a drawable resource show it as a
 * placeholder and fallback. loadTransformedBitmap loads an image synchronously on an I/O thread,
 * saves it for sharing and reports back on the main thread.
 */
package ru.bribelia.restaurants;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import io.reactivex.Maybe;
import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;

import ru.bribelia.restaurants.utils.ImageSharer;

public class ImageLoaderHelper {

	/**
	 * Must run before any other method here, since they all use the singleton this configures;
	 * RestaurantApp calls it from initSdks.
	 */
	static void initImageLoader(Context context) {
		com.nostra13.universalimageloader.core.ImageLoaderConfiguration config = buildLoaderConfig(context);
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(config);
	}

	public static void display(ImageView imageView, String url) {
		if (!TextUtils.isEmpty(url) && imageView != null) {
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, imageView);
		}
	}

	public static void displayWithListener(ImageView imageView, String url, com.nostra13.universalimageloader.core.listener.ImageLoadingListener listener) {
		if (!TextUtils.isEmpty(url) && imageView != null) {
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, imageView, listener);
		}
	}

	public static void cancelDisplay(ImageView imageView) {
		if (imageView != null) {
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().cancelDisplayTask(imageView);
		}
	}

	/**
	 * Returns true whenever a load was requested, not whether it finished: with a URL and a view,
	 * the result is true even if both attempts below end in OutOfMemoryError. With an empty URL
	 * the placeholder is set and false returned, e.g. (view, "", res) gives false. A null view
	 * gives false and shows nothing.
	 */
	public static boolean displayOrPlaceholder(ImageView imageView, String url, int imageResource) {
		boolean isImageLoaded;
		if (!TextUtils.isEmpty(url) && imageView != null) {
			try {
				displayWithResource(imageView, url, imageResource);
			} catch (OutOfMemoryError e) {
				// Retry once after asking to free memory.
				System.gc();
				try {
					displayWithResource(imageView, url, imageResource);
				} catch (OutOfMemoryError ex) {
					// Only the first OutOfMemoryError is reported; the retry's own error is not
					// logged.
					com.crashlytics.android.Crashlytics.logException(e);
				}
			}
			isImageLoaded = true;
		} else {
			if (imageView != null) {
				imageView.setImageResource(imageResource);
			}
			isImageLoaded = false;
		}
		return isImageLoaded;
	}

	private static void displayWithResource(ImageView imageView, String url, int imageResource) {
		// Options are built per call because the placeholder resource differs between callers.
		final com.nostra13.universalimageloader.core.DisplayImageOptions options = buildPlaceholderOptions(imageResource);
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, imageView, options);
	}

	/**
	 * Same effect as displayOrPlaceholder, but without the memory retry or the return value.
	 */
	public static void displayWithFallback(ImageView imageView, String url, int imageResource) {
		if (!TextUtils.isEmpty(url) && imageView != null) {
			displayWithResource(imageView, url, imageResource);
		} else if (imageView != null) {
			imageView.setImageResource(imageResource);
		}
	}

	/**
	 * WeakMemoryCache lets the garbage collector reclaim cached bitmaps under memory pressure. The
	 * default options apply to calls that pass none, such as display and displayWithListener.
	 */
	private static com.nostra13.universalimageloader.core.ImageLoaderConfiguration buildLoaderConfig(Context context) {
		return new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(context)
				.memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache())
				.defaultDisplayImageOptions(buildDisplayOptions())
				.build();
	}

	/**
	 * RGB_565 uses two bytes per pixel instead of four and drops alpha. EXACTLY scales images down
	 * to the target view size while decoding.
	 */
	private static com.nostra13.universalimageloader.core.DisplayImageOptions buildDisplayOptions() {
		return new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
				.cacheInMemory(false)
				.cacheOnDisk(true)
				.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
	}

	/**
	 * The same resource is shown while loading, for an empty URI and on failure, so the view never
	 * stays blank.
	 */
	private static com.nostra13.universalimageloader.core.DisplayImageOptions buildPlaceholderOptions(int imageResource) {
		return new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
				.cacheInMemory(false)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY)
				.showImageOnLoading(imageResource)
				.showImageForEmptyUri(imageResource)
				.showImageOnFail(imageResource)
				.build();
	}

	/**
	 * With a null or empty url, returns Maybe.empty() without touching the loader. Otherwise the result of
	 * saveBitmapForSharing is passed to the subscriber. If the loader returns no bitmap, onComplete() is
	 * called instead.
	 */
	public static Maybe<String> loadTransformedBitmap(final Context context, final String url) {
		if (TextUtils.isEmpty(url)) {
			return Maybe.empty();
		}
		return Maybe.create(new MaybeOnSubscribe<String>() {
			@Override
			public void subscribe(MaybeEmitter<String> subscriber) {
				// loadImageSync blocks, which is why the work runs on the io scheduler below.
				// saveBitmapForSharing runs on that same background thread before the result hops
				// to the main thread.
				Bitmap bitmap = com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImageSync(url);

				if (bitmap == null) {
					subscriber.onComplete();
				} else {
					subscriber.onSuccess(ImageSharer.saveBitmapForSharing(context, bitmap));
				}
			}
		})
		.subscribeOn(io.reactivex.schedulers.Schedulers.io())
		.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
	}
}
