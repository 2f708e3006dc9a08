/*
 * Background task that reads each image of one AdData from URLDataCache or downloads it, and fills
 * in the bitmaps. doInBackground passes its arguments to loadImages, which checks the network once
 * and then calls loadBitmap for each URI. With caching on, loadBitmap goes through the byte cache
 * and a sampled decode; with caching off, it decodes the HTTP stream directly. The class is
 * abstract, so it runs through a subclass.
 */
package ru.rambler.common.ad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.util.Log;

import ru.rambler.common.ad.a.AdFoxDataLoader;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class ImageLoaderTask extends AsyncTask<AdData, Void, AdData> {

	private static String logTag = ImageLoaderTask.class.getName();
	private final boolean useCache;
	/**
	 * Set by updateNetworkState before the load loop; while it is false, only cached images can
	 * appear.
	 */
	private boolean canLoad;
	private final Context context;
	private final boolean requireNetwork;
	/**
	 * Применять ли к изображению скругление углов
	 */
	private final boolean roundCorners;

	public static StreamParser<byte[]> byteArrayParser = new StreamParser<byte[]>() {
		@Override
		public byte[] parse(BufferedInputStream inputStream) throws IOException {
			return parseBytes(inputStream);
		}

		public byte[] parseBytes(BufferedInputStream inputStream) throws IOException {
			return readStreamBytes(inputStream);
		}
	};

	/**
	 * An instance member, unlike byteArrayParser, because rounding depends on this task's
	 * roundCorners.
	 */
	public final StreamParser<Bitmap> bitmapParser = new StreamParser<Bitmap>() {
		@Override
		public Bitmap parse(BufferedInputStream inputStream) {
			return parseBitmap(inputStream);
		}

		public Bitmap parseBitmap(BufferedInputStream inputStream) {
			Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
			return roundCorners ? applyRoundedCorners(bitmap) : bitmap;
		}
	};


    @Override
    protected AdData doInBackground(AdData... params) {
        return loadImages(params);
    }


	public ImageLoaderTask(Context context, boolean useCache, boolean requireNetwork, boolean applyRoundedCorners) {
		this.context = context;
		this.useCache = useCache;
		this.requireNetwork = requireNetwork;
		this.roundCorners = applyRoundedCorners; 
	}
	
	
	protected AdData loadImages(AdData... params) {
		AdData result = null;
		// Only the first argument is used, and its lists are changed in place.
		AdData adData = params[0];
		List<Bitmap> bitmaps = new ArrayList<Bitmap>();
		List<URI> extraUris = null;
		updateNetworkState();
		for (Iterator<URI> iterator = adData.imageUris.iterator(); iterator.hasNext();) {
			URI uri = iterator.next();
			Bitmap bitmap = loadBitmap(uri);
			// URIs that yield no bitmap are moved out of imageUris into extraUris, so imageUris
			// and bitmaps stay index-aligned; extraUris stays null when every image loads.
			if (bitmap == null) {
				iterator.remove();
				if (extraUris == null)
					extraUris = new ArrayList<URI>();  
				extraUris.add(uri);
			} else {
				bitmaps.add(bitmap);
			}
		}
		adData.extraUris = extraUris;
		adData.bitmaps = bitmaps;
		// The result is null when no image loaded at all.
		if (!bitmaps.isEmpty())
			result = adData;
		return result;
	}
	
	
	protected boolean updateNetworkState() {
		// Without requireNetwork, loading is always allowed.
		canLoad = !requireNetwork || AdFoxDataLoader.isWifiConnected(context);
		return canLoad;
	}
	
	
	protected Bitmap loadBitmap(URI uri){
		Bitmap bitmap = null;
		try {
			if (useCache) {
				// The cache holds raw downloaded bytes, so sampling and rounding are redone on
				// every load.
				byte[] bytes = URLDataCache.getCache().load(context, uri.toString(), byteArrayParser);
				if (bytes == null) {
					if (canLoad)
						bytes = download(uri, byteArrayParser);
					if (bytes != null)
						URLDataCache.getCache().store(context, uri.toString(), bytes);
				}
				bitmap = bytes == null ? null : decodeSampledBitmap(bytes);
	    	} else {
		    	if (canLoad)
		    		bitmap = download(uri, bitmapParser);
	    	}
		} catch (Throwable e) {
			// Any failure is logged and gives a null bitmap, which loadImages treats as a missing
			// image.
			Log.e(logTag, "Unable to load image " + uri, e);
		}
    	return bitmap;
	}
	
	
	protected static <Result> Result download(URI uri, StreamParser<Result> parser) {
		Result result = null;
		BufferedInputStream inputStream = null;
		HttpURLConnection connection = null;
		try {
            connection = (HttpURLConnection) uri.toURL().openConnection();
            inputStream = new BufferedInputStream(connection.getInputStream());
            result = parser.parse(inputStream);
		} catch (Throwable e) {
			Log.e(logTag, "Unable to load " + uri, e);
		} finally {
			// The stream and the connection are released whether parsing succeeded or threw.
			closeQuietly(inputStream);
            if (connection != null)
            	connection.disconnect();
		}
		return result;
	}
	
	
	protected Bitmap decodeSampledBitmap(byte[] data) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(data, 0, data.length, options);
		int minBound = Math.min(options.outHeight, options.outWidth);
		int inSampleSize = 1;
		// The sample size doubles while the smaller side is still at least 128 px after one more
		// halving. For 1000x600: 600/2=300 and 600/4=150 pass, 600/8=75 stops, so the image
		// decodes at 1/4, about 250x150.
		while (minBound / (inSampleSize * 2) >= 128)
		    inSampleSize *= 2;
		options.inJustDecodeBounds = false;
		options.inSampleSize = inSampleSize;
		Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
		return roundCorners ? applyRoundedCorners(bitmap) : bitmap;
	}
	
	
	public static byte[] readStreamBytes(InputStream stream) throws IOException {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		try {
			URLDataCache.copy(stream, output);
			return output.toByteArray();
		} finally {
			closeQuietly(output);
		}
	}
	
	
	private static void closeQuietly(Closeable closeable) {
		try {
			if (closeable != null)
				closeable.close();
		} catch (IOException e) {
			Log.d(logTag, "Error while closing resource", e);
		}
	}
	
	
	public static Bitmap applyRoundedCorners(Bitmap bmp) {
		int width = bmp.getWidth();
		Bitmap output = Bitmap.createBitmap(width, bmp.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		final Paint paint = new Paint();
		final Rect r = new Rect(0, 0, width, bmp.getHeight());
		final RectF rectF = new RectF(r);
		// The corner radius is 18% of the width, 36 px for a 200 px image; SRC_IN then keeps the
		// bitmap's pixels only inside the white rounded rectangle.
		final float roundPx = width * 0.18f;
		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(0xffffffff);
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bmp, r, r, paint);
		// The input bitmap is recycled, so callers may use only the returned copy.
		bmp.recycle();
	    return output;
	}
}
