/*
 * Parses ad XML with SAX into an AdsData. TextHandler collects character data and, at each end
 * tag, passes the trimmed text to onElement before clearing it. AdsHandler maps element names,
 * ignoring case, to AdsData setters. Numbered AdImageStaticExtraN elements go into a sparse array,
 * and any other element goes into the extras map. parseWith returns whatever the handler built,
 * even after a parse error, and throws only when nothing was built.
 */
package ru.rambler.common.ad.a;

import android.util.Log;
import android.util.SparseArray;
import android.util.Xml;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class AdsXmlParser {
	public static AdsData parse(String xml) {
		return parseWith(xml, new AdsHandler());
	}

	/**
	 * Any exception from Xml.parse is wrapped in a SAXException. AdsHandler creates its AdsData in
	 * startDocument, so a failure later in the document, such as a non-numeric TimeOut, still
	 * returns the partly filled object. The exception is thrown only when getResult is null.
	 */
	public static <Result> Result parseWith(String xml, TextHandler<Result> h) {
		SAXException error = null;
		try {
			Xml.parse(xml, h);
		} catch (Exception e) {
			error = new SAXException("Error parsing AdFox XML.", e);
		}
		final Result result = h.getResult();
		if (result == null && error != null) {
			// SAXException пробрасывается без объявления в сигнатуре
			throw AdsXmlParser.<RuntimeException>sneakyThrow(error);
		}
		return result;
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased at runtime, so the checked exception is thrown unchanged, while
		// the compiler infers T as RuntimeException and needs no throws clause; the return type
		// lets callers write throw.
		throw (T) thrown;
	}

	public static abstract class TextHandler<Result> extends DefaultHandler {
		/**
		 * Cleared only at end tags, not at start tags, so text before a child's start tag joins
		 * the child's value; whitespace-only text between tags is removed by trim.
		 */
		protected StringBuilder text = new StringBuilder();

		@Override
		public void characters(char[] ch, int start, int length)
				throws SAXException {
			super.characters(ch, start, length);
			// SAX may split one text node over several calls, and appending joins the pieces.
			text.append(ch, start, length);
		}

		@Override
		public void endElement(String uri, String localName, String qName) throws SAXException {
			super.endElement(uri, localName, qName);
			final String value = text.toString().trim();
			try {
				// A malformed URL skips only this element; any other exception from onElement
				// stops the parse.
				onElement(uri, localName, qName, value);
			}
			catch (URISyntaxException e) {
				Log.d("AdsXmlParser", "Ads XML contains malformed url:" + value, e);
			}
			// Cleared after every element, so the next element starts with an empty buffer.
			text.setLength(0);
		}

		protected abstract void onElement(String uri, String localName, String qName, String value) throws URISyntaxException;

		public abstract Result getResult();
	}

	private static class AdsHandler extends TextHandler<AdsData> {
		private AdsData adsData;

		@Override
		public void startDocument() throws SAXException {
			super.startDocument();
			// A new AdsData is created per document, so getResult is null only if parsing failed
			// before the document began.
			adsData = new AdsData();
		}
		
		@Override
		public AdsData getResult() {
			return getAdsData();
		}

		public AdsData getAdsData() {
			return adsData;
		}

		@Override
		protected void onElement(String uri, String localName, String qName, String value) throws URISyntaxException
		{
			// Any literal "&amp;" left after XML decoding becomes "&".
			value = value.replace("&amp;", "&");
			// Empty elements, including an empty nobanner, and the root element change nothing.
			if (value.length() < 1 || localName.equalsIgnoreCase("root")) {
			}
			else if (localName.equalsIgnoreCase("nobanner")) {
				adsData.setNoBanner(true);
			}
			else if (localName.equalsIgnoreCase("AdFlash")) {
				adsData.setFlash(value);
			}
			else if (localName.equalsIgnoreCase("AdImage")) {
				adsData.setImage(value);
			}
			else if (localName.equalsIgnoreCase("AdImageStatic")) {
				adsData.setImageStatic(value);
			}
			else if (localName.equalsIgnoreCase("ExpandedAdFlash")) {
				adsData.setExpandedAdFlash(value);
			}
			else if (localName.equalsIgnoreCase("ExpandedAdImage")) {
				adsData.setExpandedAdImage(value);
			}
			else if (localName.equalsIgnoreCase("ExpandedAdImageStatic")) {
				adsData.setExpandedAdImageStatic(value);
			}
			else if (localName.equalsIgnoreCase("AdClickURL")) {
				adsData.setClickUrl(value);
			}
			else if (localName.equalsIgnoreCase("LoadControl")) {
				adsData.setLoadControl(value);
			}
			else if (localName.equalsIgnoreCase("ExpandControl")) {
				adsData.setExpandControl(value);
			}
			else if (localName.equalsIgnoreCase("CloseControl")) {
				adsData.setCloseControl(value);
			}
			else if (localName.equalsIgnoreCase("TimeOut")) {
				adsData.setTimeOut(value);
			}	
			else if (localName.equalsIgnoreCase("TimerText")) {
				adsData.setTimerText(value);
			}
			else if (localName.equalsIgnoreCase("BackgroundColor")) {
				adsData.setBackgroundColor(value);
			}
			else if (localName.equalsIgnoreCase("TextColor")) {
				adsData.setTextColor(value);
			}
			else if (localName.equalsIgnoreCase("HTMLResource")) {
				adsData.setHtmlResource(value);
			}
			else if (localName.equalsIgnoreCase("FSBannerWidth")) {
				// Integer.valueOf throws NumberFormatException on a non-numeric size, which ends
				// the parse.
				adsData.setFsBannerWidth(Integer.valueOf(value));
			}
			else if (localName.equalsIgnoreCase("FSBannerHeight")) {
				adsData.setFsBannerHeight(Integer.valueOf(value));
			}
			else if (localName.equalsIgnoreCase("ListOffset")){
				adsData.listOffset = Integer.valueOf(value);
			}
			else if (localName.equalsIgnoreCase("ListRepeatInterval")){
				adsData.listRepeatInterval = Integer.valueOf(value);
			}
			else if (! (localName.startsWith("AdImageStaticExtra") && putImageStaticExtra(localName, adsData.imageStaticExtras, value))) {
				if (adsData.extras == null) {
					adsData.extras = new HashMap<String, String>();
				}
				adsData.extras.put(localName, value);
			}
		}

		private boolean putImageStaticExtra(String name, SparseArray<URI> imageStaticExtras, String value) {

			int index;
			try {
				// Example: "AdImageStaticExtra12" leaves the suffix "12", which gives index 12.
				index = Integer.parseInt(name.substring("AdImageStaticExtra".length()));
			}
			catch (NumberFormatException e) {
				Log.d("AdsXmlParser", "Ads XML contains invalid AdImageStaticExtra parameter: " + name, e);
				return false; // если не удалось извлечь индекс, параметр сохраняется как обычный
			}
			
			if (value != null && value.length() > 0) {
				try {
					imageStaticExtras.put(index, new URI(value));
				} catch (URISyntaxException e) {
					Log.d("AdsXmlParser", "Ads XML contains invalid value for parameter: " + name + " value: " + value, e);
				}
			}
			// A malformed URL is logged and dropped but still counts as handled, so it is not put
			// into extras.
			return true;
		}
	}

}
