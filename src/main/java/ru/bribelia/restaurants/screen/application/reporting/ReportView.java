/*
 * Marker type for the report screen's view; it adds nothing to ViewMarker.
 */
package ru.bribelia.restaurants.screen.application.reporting;

import ru.bribelia.restaurants.screen.base.ViewMarker;

public interface ReportView extends ViewMarker {
}
