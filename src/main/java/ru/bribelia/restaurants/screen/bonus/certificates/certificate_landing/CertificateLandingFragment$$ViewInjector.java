/*
 * Binds the fragment's optional toolbar view by id after the base tab fragment's bindings, and
 * reset clears it again after the base reset.
 */
package ru.bribelia.restaurants.screen.bonus.certificates.certificate_landing;

import android.view.View;

import butterknife.ButterKnife;

import ru.bribelia.restaurants.R;

public class CertificateLandingFragment$$ViewInjector<T extends ru.bribelia.restaurants.screen.bonus.certificates.certificate_landing.CertificateLandingFragment> extends ru.bribelia.restaurants.screen.base.BaseTabFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // findOptionalView yields null when the layout has no toolbar, so the field can be null, which
    // setupToolbar checks.
    view = finder.findOptionalView(source, R.id.toolbar, null);
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.toolbar = null;
  }
}
