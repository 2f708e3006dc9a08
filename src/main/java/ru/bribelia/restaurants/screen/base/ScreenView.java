/*
 * Contract a screen exposes to its presenter: its host activity, the loading state and error
 * display.
 */
package ru.bribelia.restaurants.screen.base;

import android.app.Activity;

public interface ScreenView extends ViewMarker {
	@Deprecated
	Activity getHostActivity();
	void setLoading(boolean loading);
	void showError();
}
