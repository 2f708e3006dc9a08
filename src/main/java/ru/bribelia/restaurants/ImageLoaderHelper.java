package ru.bribelia.restaurants;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import io.b.k;
import io.b.l;
import io.b.n;

import ru.bribelia.restaurants.utils.ImageSharer;

/**
 * Static wrappers around the loader singleton. Every method ignores a null ImageView, and every
 * display method also ignores a null or empty url.
 */
public class ImageLoaderHelper {

	/**
	 * Called from RestaurantApp.initSdks, so it runs before any display call.
	 */
	static void initImageLoader(Context context) {
		com.d.a.b.e_2 config = buildLoaderConfig(context);
		com.d.a.b.d_2.a().a(config);
	}

	public static void display(ImageView imageView, String url) {
		if (!TextUtils.isEmpty(url) && imageView != null) {
			com.d.a.b.d_2.a().a(url, imageView);
		}
	}

	public static void displayWithListener(ImageView imageView, String url, com.d.a.b.f.a_2 listener) {
		if (!TextUtils.isEmpty(url) && imageView != null) {
			com.d.a.b.d_2.a().a(url, imageView, listener);
		}
	}

	public static void cancelDisplay(ImageView imageView) {
		if (imageView != null) {
			com.d.a.b.d_2.a().a(imageView);
		}
	}

	/**
	 * Returns true once a load has been attempted, even if both attempts threw OutOfMemoryError.
	 * Returns false for an empty url or a null view. With an empty url and a non-null view, it
	 * shows imageResource directly.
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
					// Only the first error is passed on. The error from the retry is dropped.
					com.a.a.a_2.a(e);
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
		final com.d.a.b.c_2 options = buildPlaceholderOptions(imageResource);
		com.d.a.b.d_2.a().a(url, imageView, options);
	}

	public static void displayWithFallback(ImageView imageView, String url, int imageResource) {
		if (!TextUtils.isEmpty(url) && imageView != null) {
			displayWithResource(imageView, url, imageResource);
		} else if (imageView != null) {
			imageView.setImageResource(imageResource);
		}
	}

	private static com.d.a.b.e_2 buildLoaderConfig(Context context) {
		return new com.d.a.b.e_2.a_2(context)
				.a(new com.d.a.a.b.a.c_2())
				.a(buildDisplayOptions())
				.a();
	}

	private static com.d.a.b.c_2 buildDisplayOptions() {
		return new com.d.a.b.c_2.a_2()
				.a(false)
				.b(true)
				.a(com.d.a.b.a.d_2.EXACTLY)
				.a(Bitmap.Config.RGB_565)
				.a();
	}

	private static com.d.a.b.c_2 buildPlaceholderOptions(int imageResource) {
		return new com.d.a.b.c_2.a_2()
				.a(false)
				.b(true)
				.a(Bitmap.Config.RGB_565)
				.a(com.d.a.b.a.d_2.EXACTLY)
				.a(imageResource)
				.b(imageResource)
				.c(imageResource)
				.a();
	}

	/**
	 * With a null or empty url, returns k.b() without touching the loader. Otherwise the result of
	 * saveBitmapForSharing is passed to the subscriber. If the loader returns no bitmap, i_() is
	 * called instead.
	 */
	public static k<String> loadTransformedBitmap(final Context context, final String url) {
		if (TextUtils.isEmpty(url)) {
			return k.b();
		}
		return k.a(new n<String>() {
			@Override
			public void subscribe(l<String> subscriber) {
				Bitmap bitmap = com.d.a.b.d_2.a().a(url);

				if (bitmap == null) {
					subscriber.i_();
				} else {
					subscriber.a(ImageSharer.saveBitmapForSharing(context, bitmap));
				}
			}
		})
		.b(io.b.h.a_2.b())
		.a(io.b.a.b.a_2.a());
	}
}
