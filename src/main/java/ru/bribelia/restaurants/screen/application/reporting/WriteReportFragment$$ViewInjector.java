/*
 * Binds the toolbar, send button and text input of WriteReportFragment by id from the inflated
 * view, casting each to its field type; reset sets all three back to null.
 */
package ru.bribelia.restaurants.screen.application.reporting;

import android.view.View;

import butterknife.ButterKnife;

import ru.bribelia.restaurants.R;

public class WriteReportFragment$$ViewInjector<T extends WriteReportFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every view is required, so the write_report layout must define toolbar, send_report and
    // write_report_edit_text.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.send_report, "field 'sendReportButton'");
    target.sendReportButton = finder.castView(view, R.id.send_report, "field 'sendReportButton'");
    view = finder.findRequiredView(source, R.id.write_report_edit_text, "field 'writeReportEditText'");
    target.writeReportEditText = finder.castView(view, R.id.write_report_edit_text, "field 'writeReportEditText'");
  }

  @Override public void reset(T target) {
    target.toolbar = null;
    target.sendReportButton = null;
    target.writeReportEditText = null;
  }
}
