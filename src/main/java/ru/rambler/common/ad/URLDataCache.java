/*
 * Stores downloaded byte arrays as files in an "adCache" folder and reads them back through a
 * caller-supplied StreamParser. The folder sits in the app's external cache directory, or the
 * internal one when that is unavailable. All callers share one static FileCache, so its ten-minute
 * eviction throttle applies to the whole process. toCacheKey reduces a URL to a file name; store
 * overwrites that file, and load returns its parsed content only while the file is less than seven
 * days old. readBytes and copy turn a stream into a byte array for the parser.
 */
package ru.rambler.common.ad;

import android.content.Context;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Утилитный класс для сохранения и чтения byte[] в/из кэша из файлов с устаревшими записями.
 */
public class URLDataCache {

	/** Тэг для логгирования */
	private static String logTag = URLDataCache.class.getName();
	
	
	/** Кэш */
	private static FileCache cache = new FileCache();


	/**
	 * Returns the single shared instance, so every caller sees the same cleanup timestamp.
	 */
	public static FileCache getCache() {
		return cache;
	}

	/** Буфер для чтения */
	private static int bufferSize = 4*1024;

	/** Читалка byte[] */
	static private final StreamParser<byte[]> bytesReader = new StreamParser<byte[]>() {
		// Reads the entire cached file into memory; load closes the stream afterwards.
		public byte[] parse(BufferedInputStream inputStream) throws IOException {
			return readBytes(inputStream);
		}
	};


	/**
	 * Класс для доступа к элементам кэша
	 */
	public static class FileCache {

		/** Место отсечки времени последнего обновления кэша */
		private long lastCleanupTime;

		/** Токены, удаляемые из запросов, чтобы не раздувать кэширование */
		private static final String[] STRIP_TOKENS = new String[]{"http://" , "https://", "content.adfox.ru", "ads.adfox.ru", "getCode?", "&puid", "="};

		/** Конструктор. Здесь все просто */
		public FileCache() {
			// Zero makes the first evictStale call sweep the folder, because any current time is
			// at least ten minutes past it.
			lastCleanupTime = 0;
		}


		/** Класть в кэш файл, взятый по ссылке */
		public void store(Context context, String url, byte[] data) {

			// These checks run before the try block, so their exceptions reach the caller, while
			// every failure after them is only logged.
			if (data == null) throw new NullPointerException("Parameter \"data\" cannot be empty");
			if (url == null) throw new NullPointerException("Parameter \"url\" cannot be empty");

			final String cacheKey = toCacheKey(url);
			if (cacheKey == null || cacheKey.length() == 0) throw new IllegalArgumentException("Invalid url: prepared name can't be empty");

			try {
				File cacheDir = context.getExternalCacheDir();
				if (cacheDir == null) cacheDir = context.getCacheDir();
				if (cacheDir != null) {
				
					File cachedFile = new File(cacheDir.toString() + "/adCache/" + cacheKey);
	
					// An existing file is deleted first; if deletion fails nothing is written, so
					// the old content stays readable until it ages out.
					if (! cachedFile.exists() || cachedFile.delete()) {
						// Creates the adCache folder on first use.
						if (cachedFile.getParentFile().exists() || cachedFile.getParentFile().mkdirs()) {
							BufferedOutputStream stream = new BufferedOutputStream(new FileOutputStream(cachedFile));
							try {
								stream.write(data);
							} finally {
								try { stream.close(); }
								catch (Throwable e) {
									Log.d(logTag, "Unable to close OutputStream");
								}
							}
						} else {
							Log.e(logTag, "Unable to create cache directory");
						}
					} else {
						// Стало быть, старый файл не удалился
						// и это значит, что будет хранится старый кэш,
						// а нам нужен новый (Warning)
						Log.e(logTag, "Unable to remove old cached file");
					}
				}
			}
			catch (Throwable e) {
				// Catches I/O errors and also a null context, which fails at getExternalCacheDir
				// inside the try.
				Log.e(logTag, "Unable write to cache", e);
			}
		}

		/**
		 * Returns the parser's result for a fresh cached file. It returns null when the directory
		 * is unavailable, when the file is missing or older than seven days, or when reading or
		 * parsing throws; parser exceptions are logged, never rethrown.
		 */
		@SuppressWarnings("unused")
		public <Result> Result load(Context context, String url, StreamParser<Result> readAction) {

			if (url == null) throw new NullPointerException("Parameter url cannot be empty");
			if (readAction == null) throw new NullPointerException("Parameter readAction cannot be empty");

			final String cacheKey = toCacheKey(url);
			if (cacheKey == null || cacheKey.length() == 0) throw new IllegalArgumentException("Invalid url, prepared name can't be empty");

			Result result = null;
			try {
				File cacheDir = context.getExternalCacheDir();
				if (cacheDir == null) cacheDir = context.getCacheDir();
				if (cacheDir == null) Log.d(logTag, "Cache directory is not accessible");
				else {
					final long now = System.currentTimeMillis();
					// 7*24*3600*1000 = 604,800,000 ms, one week, which still fits in an int.
					final int staleTime = 7 * 24 * 3600 * 1000;
					// Eviction runs before the lookup and at most every ten minutes; the per-file
					// age check below covers files that no sweep has removed yet.
					evictStale(new File(cacheDir, "adCache"), now, staleTime);

					File cachedFile = new File(cacheDir.toString() + "/adCache/" + cacheKey);
					if (cachedFile.exists()) {
						 // Example: a file modified eight days ago gives lastModified +
						 // 604,800,000 < now, so it is skipped and null is returned; it stays on
						 // disk until a sweep deletes it.
						 if (cachedFile.lastModified()+staleTime < now) Log.i(logTag, "File " + cachedFile + " is stale");
						 else {
							BufferedInputStream stream = new BufferedInputStream(new FileInputStream(cachedFile));
							try { result = readAction.parse(stream); }
							finally {
								try { stream.close(); }
								catch (Throwable e) {
									Log.d(logTag, "Unable to close InputStream");
								}
							}
						}
					}
				}
			} catch (Throwable e) {
				Log.e(logTag, "Unable to read file", e);
			}
			return result;
		}

		/** Устаревшие файлы удаляются не чаще раза в 10 минут; возвращает true, если очистка выполнялась */
		private boolean evictStale(File cacheDir, long now, int staleTime) {
			// 600000 ms is ten minutes. The timestamp is set before scanning, so the next sweep
			// waits ten minutes even if some deletions fail.
			if (lastCleanupTime+600000L <= now) {
				lastCleanupTime = now;
				// listFiles returns null when the folder does not exist yet, for example before
				// the first store.
				File[] files = cacheDir.listFiles();
				if (files != null) {
					for (File f: files) {
						// Same one-week rule as load, measured from lastModified, which store
						// refreshes by rewriting the file.
						if (f.lastModified()+staleTime < now) {
							if (!f.delete()) {
								Log.w(logTag, "Unable to remove stale file: " + f);
							}
						}
					}
				}
				return true;
			}
			return false;
		}

		private String toCacheKey(String url) {
            
			if (url == null || url.length() == 0) throw new IllegalArgumentException("Url cannot be empty");
			url = url.toLowerCase();
			for (String token: STRIP_TOKENS) url = url.replace(token, "");
			url = url.replaceAll("[^a-z0-9_-]", "");
			// A key longer than 60 characters becomes the hash of the whole reduced string
			// followed by its first 60 characters, so long URLs that share a prefix still get
			// different names. A negative hash adds a leading '-'.
			return url.length() > 60 ? url.hashCode() + url.substring(0, 60) : url;
		}
	}

	/**
	 * Перегоняем InputStream в byte[]
	 */
	public static byte[] readBytes(BufferedInputStream stream) throws IOException {
		// Grows in memory until the stream ends; the stream is not closed here.
		ByteArrayOutputStream outstream = new ByteArrayOutputStream();
		copy(stream, outstream);
		return outstream.toByteArray();
	}

	/**
	 * Копиpует данные из  {@link InputStream} в {@link OutputStream}.<br/>
	 *
	 * @return  количество скопированных байт
	 */
	public static long copy(InputStream from, OutputStream to) throws IOException {
		// Reads until read returns -1 and writes exactly the r bytes each read produced; neither
		// stream is closed. Example: a 10,000-byte input might arrive as reads of 4096, 4096 and
		// 1808 bytes, and the method returns 10000.
		byte[] buf = new byte[bufferSize];
		long total = 0;
		for (;;) {
			int r = from.read(buf);
			if (r == -1) break;
			to.write(buf, 0, r);
			total += r;
		}
	return total;
	}
}
