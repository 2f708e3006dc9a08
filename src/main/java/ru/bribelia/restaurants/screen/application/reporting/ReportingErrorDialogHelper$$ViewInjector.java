/*
 * Binds the three cause text views of ReportingErrorDialogHelper by resource id. inject finds each
 * required view in the source, casts it and assigns the matching public field, and reset sets all
 * three fields back to null. The quoted field names appear in the error raised when a view cannot
 * be found.
 */
package ru.bribelia.restaurants.screen.application.reporting;

import android.view.View;

import butterknife.ButterKnife;

import ru.bribelia.restaurants.R;

public class ReportingErrorDialogHelper$$ViewInjector<T extends ReportingErrorDialogHelper> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, so the dialog's layout must contain all three
    // ids.
    view = finder.findRequiredView(source, R.id.description_error_text_view, "field 'descriptionErrorTextView'");
    target.descriptionErrorTextView = finder.castView(view, R.id.description_error_text_view, "field 'descriptionErrorTextView'");
    view = finder.findRequiredView(source, R.id.service_error_text_view, "field 'serviceErrorTextView'");
    target.serviceErrorTextView = finder.castView(view, R.id.service_error_text_view, "field 'serviceErrorTextView'");
    view = finder.findRequiredView(source, R.id.application_operation_error_text_view, "field 'applicationOperationErrorTextView'");
    target.applicationOperationErrorTextView = finder.castView(view, R.id.application_operation_error_text_view, "field 'applicationOperationErrorTextView'");
  }

  @Override public void reset(T target) {
    target.descriptionErrorTextView = null;
    target.serviceErrorTextView = null;
    target.applicationOperationErrorTextView = null;
  }
}
