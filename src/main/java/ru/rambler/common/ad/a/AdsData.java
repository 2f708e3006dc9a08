/*
 * Mutable holder for one ad banner, filled element by element by AdsXmlParser. URL setters parse
 * the string into a URI and throw URISyntaxException on a malformed value. Integer fields default
 * to -1 to mean not supplied, and colors default to white text on a transparent background.
 */
package ru.rambler.common.ad.a;

import android.graphics.Color;
import android.util.Log;
import android.util.SparseArray;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;

/**
 * Хранит данные рекламного баннера
 * 
 */
public class AdsData {

	private URI imageStatic;

	private String htmlResource;

	/**
	 * Extra static image URIs, keyed by the number after AdImageStaticExtra in the element name.
	 */
	public SparseArray<URI> imageStaticExtras = new SparseArray<URI>();

	private URI image;

	private URI flash;

	private URI expandedAdImageStatic;

	private URI expandedAdImage;

	private URI expandedAdFlash;

	private URI clickUrl;

	private URI loadControl;

	private URI expandControl;

	private URI closeControl;

	/**
	 * -1 means the ad gave no height; the width below uses the same default.
	 */
	private int fsBannerHeight = -1;

	private int fsBannerWidth = -1;

	/**
	 * -1 means no TimeOut element was present.
	 */
	private int timeOut = -1;

	private int textColor = Color.WHITE;

	private int bkgColor = Color.TRANSPARENT;

	private String timerText = "Banner will be closed in";

	public void setImageStatic(String value) throws URISyntaxException {
		imageStatic = new URI(value);
	}

	public void setImage(String value) throws URISyntaxException {
		image = new URI(value);
	}

	public String getImage() {
		// Returns the URI's string form, or null when no AdImage was set.
		return image != null ? image.toString() : null;
	}

	public void setFlash(String value) throws URISyntaxException {
		flash = new URI(value);
	}

	public void setExpandedAdImageStatic(String value) throws URISyntaxException {
		expandedAdImageStatic = new URI(value);
	}

	public void setExpandedAdImage(String value) throws URISyntaxException {
		expandedAdImage = new URI(value);
	}

	public void setExpandedAdFlash(String value) throws URISyntaxException {
		expandedAdFlash = new URI(value);
	}

	public void setClickUrl(String value) throws URISyntaxException {
		clickUrl = new URI(value);
	}

	public URI getClickUrl() {
		return clickUrl;
	}

	public void setLoadControl(String value) throws URISyntaxException {
		loadControl = new URI(value);
	}

	public URI getLoadControl() {
		return loadControl;
	}

	public void setExpandControl(String value) throws URISyntaxException {
		expandControl = new URI(value);
	}

	public URI getExpandControl() {
		return expandControl;
	}

	public void setCloseControl(String value) throws URISyntaxException {
		closeControl = new URI(value);
	}

	public URI getCloseControl() {
		return closeControl;
	}

	public void setTimeOut(String value) {
		// parseInt throws NumberFormatException on non-numeric text.
		timeOut = Integer.parseInt(value);
	}

	public int getTimeOut() {
		return timeOut;
	}

	public void setTimerText(String text) {
		timerText = text;
	}

	public String getTimerText() {
		return timerText;
	}

	public void setBackgroundColor(String colorStr) {
		// Color.parseColor reads "#RRGGBB" or "#AARRGGBB" and throws IllegalArgumentException on
		// unknown input. OR-ing in 0xFF000000 forces full opacity, so "#80FF0000" becomes
		// 0xFFFF0000.
		bkgColor = Color.parseColor(colorStr) | (0xFF << 24);
		Log.v("AdsData", "bkgColor:" + bkgColor);
	}

	public int getBackgroundColor() {
		return bkgColor;
	}

	public void setTextColor(String colorStr) {
		// Same parsing and forced opacity as setBackgroundColor.
		textColor = Color.parseColor(colorStr) | (0xFF << 24);
		Log.v("AdsData", "textColor:" + textColor);
	}

	public int getTextColor() {
		return textColor;
	}

	public void setHtmlResource(String html) {
		htmlResource = html;
	}

	public void setFsBannerHeight(int height) {
		this.fsBannerHeight = height;
		Log.v("AdsData", "mFSBannerHeight:" + fsBannerHeight);
	}

	public void setFsBannerWidth(int width) {
		this.fsBannerWidth = width;
		Log.v("AdsData", "mFSBannerWidth:" + fsBannerWidth);
	}

	public URI getImageStatic() {
		return imageStatic;
	}

	public URI getExpandedAdImageStatic() {
		return expandedAdImageStatic;
	}

	/**
	 * Set when the XML has a nobanner element with non-empty text; CallbackLoadingTask then calls
	 * onEmpty instead of onLoaded.
	 */
	private boolean noBanner;

	public void setNoBanner(boolean value) {
		noBanner = value;
	}

	public boolean isNoBanner() {
		return noBanner;
	}

	/**
	 * Every element the parser does not recognise, keyed by name; null until the first such
	 * element.
	 */
	public Map<String, String> extras;
	/**
	 * null unless the element was present, unlike the -1 defaults of the int fields.
	 */
	public Integer listOffset;
	public Integer listRepeatInterval;
}
