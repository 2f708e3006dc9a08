/*
 * Downloads ad XML over HTTP on AsyncTask background threads, parses it into AdsData and reports
 * the outcome to a Callback on the main thread. It also sends fire-and-forget prefetch requests.
 * Every request goes through executeGet, which builds a fresh client with a lenient cookie policy.
 * When cookies are on, executeGet sends the stored luid1 user id and saves any luid1 value the
 * server returns through AdManager. Load tasks first require Wi-Fi, checked through the static
 * appContext, so setContext must be called before they run. Failures are recorded with setError in
 * the background step and read back by deliver in onPostExecute.
 */
package ru.rambler.common.ad.a;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.URI;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.cookie.ClientCookie;
import org.apache.http.cookie.Cookie;
import org.apache.http.cookie.MalformedCookieException;
import org.apache.http.cookie.CookieSpec;
import org.apache.http.cookie.CookieSpecFactory;
import org.apache.http.cookie.SetCookie;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.apache.http.impl.cookie.BasicExpiresHandler;
import org.apache.http.impl.cookie.BrowserCompatSpec;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HTTP;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.xml.sax.SAXException;

public class AdFoxDataLoader 
{		
	/**
	 * Used only by the Wi-Fi check; while it is null, isWifiConnected returns false and every load
	 * task skips its request.
	 */
	static Context appContext = null;
	
	public static void setContext(Context context) {
		appContext = context;
	}
	
	public static interface Callback 
	{
		/**
		 * Receives a parsed banner that is not marked nobanner.
		 */
		void onLoaded(AdsData data);

		/**
		 * Called when the response parsed into AdsData marked nobanner.
		 */
		void onEmpty();

		/**
		 * Called when no AdsData was produced. The argument is whatever setError recorded, and it
		 * is null when the request was skipped for lack of Wi-Fi.
		 */
		void onError(Throwable error);
	}

	public static class CallbackLoadingTask extends LoadingTask<AdsData> 
	{
		/**
		 * millis serves as both the connect and the read timeout; a null callback is rejected here
		 * rather than at delivery.
		 */
		public CallbackLoadingTask(Callback callback, int millis,
				boolean withCookies) {
			super(millis, withCookies);

			if (callback == null)
				throw new IllegalArgumentException("Callback is null.");
			// Held weakly, so a pending task does not keep the callback's owner alive; if the
			// owner has been collected, deliver drops the result.
			this.callbackRef = new WeakReference<Callback>(callback);
		}

		private final WeakReference<Callback> callbackRef;

		/**
		 * Delegates to toAdsData, which subclasses can override to convert the body differently.
		 */
		@Override
		protected AdsData parse(URI uri, String contentType, String body) {
			return toAdsData(uri, contentType, body);
		}

		/**
		 * onPostExecute runs on the main thread, so every Callback method is invoked there.
		 */
		@Override
		protected void onPostExecute(AdsData result) {
			deliver(result);
		}

		/**
		 * Ignores uri and contentType and always reads the body as ad XML; the parser can throw an
		 * undeclared SAXException, which load catches.
		 */
		protected AdsData toAdsData(URI uri, String contentType, String body) {
			return AdsXmlParser.parse(body);
		}

		protected void deliver(AdsData result) {
			Callback callback = this.callbackRef.get();
			if (callback != null) {
				// null means load failed or skipped the request. Any non-null AdsData counts as
				// success unless it is marked nobanner, even one whose fields are only partly
				// filled.
				if (result == null) {
					callback.onError(getError());
				} else {
					if (result.isNoBanner()) {
						callback.onEmpty();
					} else {
						callback.onLoaded(result);
					}
				}
			}
		}
	}

	/**
	 * Загружает данные.
	 * 
	 * <b>ВАЖНО:</b> parse() вызывается в background-трединге, то есть -
	 * предполагается блокирующее использование.
	 */
	public static abstract class LoadingTask<TResult> extends
			ErrorTrackingTask<URI, Integer, TResult> {
		/**
		 * Milliseconds for both the connect and the socket timeout; 0 means no limit in
		 * HttpClient.
		 */
		int timeout;
		/**
		 * HTTP status of the response; stays null if no response arrived.
		 */
		private Integer statusCode;
		final boolean useCookies;

		public LoadingTask(int timeout, boolean useCookies) {
			this.timeout = timeout;
			this.useCookies = useCookies;
		}

		/**
		 * Returns the HTTP status code, not the parsed result.
		 */
		public Integer getResult() {
			return statusCode;
		}

		@Override
		protected TResult doInBackground(URI... params) {
			return load(params);
		}

		protected TResult load(URI... params) {
			TResult result = null;
			// Only the first URI is used. It is read outside the try, so executing with no URI
			// throws instead of being recorded by setError.
			final URI uri = params[0];
			try {
				// Парсер бросает SAXException без объявления в сигнатуре
				if (false) throw (SAXException) null;
				final HttpResponse response = executeGet(uri, true, timeout,
						useCookies);
				if (response == null) {
					// A null response means executeGet made no request.
					result = onEmptyResponse(uri);
				} else {
					statusCode = response.getStatusLine().getStatusCode(); // Вытаскиваем
																			// код
																			// обработки
																			// запроса.
					// Вытаскиваем заголовок с типом содержимого...
					final Header contentType = response
							.getFirstHeader(HTTP.CONTENT_TYPE);
					// ...и, если он есть, вытаскиваем саму строку
					final String contentTypeHeader = contentType == null ? null
							: contentType.getValue();

					final HttpEntity entity = response.getEntity(); // непосредственно то, что пришло от сервера
					// A response without a body records an IOException and leaves the result null.
					if (entity == null)
						setError(new IOException("HttpEntity is null"));
					else {
						// The whole body is read as text and parsed whatever the status code, so
						// an error page is passed to parse like any other body.
						final String xml = EntityUtils.toString(entity);
						entity.consumeContent(); // а это наоборот освобождает соединение
						// parse runs on the background thread.
						result = parse(uri, contentTypeHeader, xml);
					}
				}
			} catch (ClientProtocolException e) {
				Log.d("LoadingTask", "ClientProtocolException", e);
				setError(e);
			} catch (IOException e) {
				Log.d("LoadingTask", "IOException", e);
				setError(e);
			} catch (SAXException e) {
				Log.d("LoadingTask", "ParsingException", e);
				setError(e);
			} catch (JSONException e) {
				Log.d("LoadingTask", "ParsingException", e);
				setError(e);
			} catch (Throwable e) {
				// Any other failure, including runtime exceptions from parse, is recorded without
				// logging.
				setError(e);
			}
			return result;
		}

		protected abstract TResult parse(URI uri, String contentType,
				String xml) throws JSONException;

		/**
		 * Result used when executeGet skipped the request; null here makes CallbackLoadingTask
		 * call onError.
		 */
		protected TResult onEmptyResponse(URI uri) {
			return null;
		}
	}

	/** Фоновый запрос без обработки ответа */
	private static class PrefetchTask extends
			AsyncTask<URI, Integer, String> {
		private final boolean withCookies;

		public PrefetchTask(boolean withCookies) {
			this.withCookies = withCookies;
		}

		@Override
		protected String doInBackground(URI... params) {
			return fetch(params);
		}

		/**
		 * Sends the request without the Wi-Fi check and with timeout 0, meaning no time limit. The
		 * body is discarded, every error is swallowed, and the task result is always null.
		 */
		protected String fetch(URI... params) {
			final URI uri = params[0];
			try {
				HttpResponse response = null;
				response = executeGet(uri, false, 0, withCookies);
				// The status line is read but its value is not used.
				response.getStatusLine(); // Вытаскиваем код обработки запроса.
				final HttpEntity entity = response.getEntity();
				// Consuming the body releases the connection.
				if (entity != null)
					entity.consumeContent(); // освобождает соединение
			} catch (ClientProtocolException e) {
				// ошибки предзагрузки игнорируются
			} catch (IOException e) {
				// ошибки предзагрузки игнорируются
			} catch (Throwable e) {
				// ошибки предзагрузки игнорируются
			}
			return null;
		}
	}

	/**
	 * Starts a PrefetchTask; like any AsyncTask, it has to be started from the main thread.
	 */
	@SuppressLint("NewApi")
	public static void prefetch(URI url, boolean withCookies) {
		new PrefetchTask(withCookies).execute(url);
	}

	/**
	 * Starts the same PrefetchTask as prefetch, which already swallows every error.
	 */
	@SuppressLint("NewApi")
	public static void prefetchQuietly(URI url, boolean withCookies) {
		new PrefetchTask(withCookies).execute(url);
	}

	/** Обратите внимание, что блокирующий запрос не ловит exceptions */
	@SuppressWarnings("deprecation")
	private static HttpResponse executeGet(final URI uri, boolean checkWiFi, int timeout,
			boolean withCookies) throws IOException {
		
		// Returns null without any network call when Wi-Fi is required but not connected; load
		// treats null as a skipped request.
		if (checkWiFi && !isWifiConnected(appContext)) return null;
		
		// Создаем экземпляр клиента
		DefaultHttpClient mHttpClient = new DefaultHttpClient();
		// A new client is built for every call. The lenient spec is registered under a name and
		// then selected by that name as the cookie policy.
		mHttpClient.getCookieSpecs().register("lenient",
				new CookieSpecFactory() {
					public CookieSpec newInstance(HttpParams params) {
						return new LenientCookieSpec();
					}
				});
		HttpClientParams.setCookiePolicy(mHttpClient.getParams(), "lenient");
		// Задаем таймаут
		HttpParams params = new BasicHttpParams();
		// Redirects are followed, and timeout applies both to connecting and to waiting for data.
		HttpClientParams.setRedirecting(params, true);
		HttpConnectionParams.setConnectionTimeout(params, timeout);
		HttpConnectionParams.setSoTimeout(params, timeout);
		// Инициализируем объект запроса
		HttpGet mHttpGet = new HttpGet(uri);
		mHttpGet.setParams(params);
		mHttpGet.setHeader("User-Agent", "Android");
		// Создаем локальный контекст запроса и помещаем в него Cookie Store
		HttpContext httpContext = new BasicHttpContext();
		HttpResponse result = null;
		if (withCookies) {
			BasicCookieStore cookieStore = new BasicCookieStore();
			String userId = AdManager.getUserId();
			if (userId != null) {
				// Sends the stored user id as cookie luid1, scoped to the request host so that it
				// matches this request.
				BasicClientCookie userIdCookie = new BasicClientCookie("luid1", userId);
				userIdCookie.setDomain(uri.getHost());
				cookieStore.addCookie(userIdCookie);
			}
			httpContext.setAttribute(ClientContext.COOKIE_STORE, cookieStore);
			// Выполняем запрос, получаем куки, помещаем их в CookieStore
			result = mHttpClient.execute(mHttpGet, httpContext);
			// сохраняем новые куки
			List<Cookie> resultCookies = cookieStore.getCookies();
			// Every luid1 cookie in the store is passed to setUserId, which writes only a changed
			// value, so the seeded cookie alone changes nothing.
			for (Cookie cookie : resultCookies) {
				if ("luid1".equals(cookie.getName())) {
					AdManager.setUserId(cookie.getValue());
				}
			}
		} else {
			result = mHttpClient.execute(mHttpGet);
		}
		return result;
	}

	/** Исправляем несогласованности в формате Set-Cookie */
	private static class LenientCookieSpec extends BrowserCompatSpec {
		public LenientCookieSpec() {
			// Replaces the Expires handler so that every Expires value, however the server formats
			// it, is parsed as one fixed constant date. A malformed server date therefore never
			// raises MalformedCookieException, and all cookies share the same expiry.
			registerAttribHandler(ClientCookie.EXPIRES_ATTR,
					new BasicExpiresHandler(DATE_PATTERNS) {
						@Override
						public void parse(final SetCookie cookie,
								final String value) throws MalformedCookieException {
							super.parse(cookie, "Mon, 13-Jan-2031 22:23:01 GMT");
						}
					});
		}
	}

	/** Общий для задач обеспечиватель ошибки */
	protected static abstract class ErrorTrackingTask<Params, Progress, Result>
			extends AsyncTask<Params, Progress, Result> {
		/**
		 * Last failure recorded during the background step, or null; deliver reads it in
		 * onPostExecute.
		 */
		private Throwable error;

		protected void setError(Throwable error) {
			this.error = error;
		}

		protected Throwable getError() {
			return error;
		}
	}
	
	public static boolean isWifiConnected(Context context) {
		
		// Any exception, including one from a null context, is logged and reported as not
		// connected.
		try {		
			ConnectivityManager connManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mWifi = connManager
					.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			
			// Only a connected Wi-Fi network counts, so mobile data alone yields false.
			if (mWifi != null && mWifi.isConnected()) {
				return true;
			}
		} catch (Throwable e) {
			Log.e("AdFoxDataLoader", "Unable to check wifi state", e);
		}
		
		return false;
	}
}
