/*
 * Wires a BuyCertBlock's two required views to its click handlers through debounced listeners. No
 * fields are stored, so reset has nothing to clear.
 */
package ru.bribelia.restaurants.screen.bonus.info.block;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ru.bribelia.restaurants.R;

public class BuyCertBlock$$ViewInjector<T extends BuyCertBlock>
implements ButterKnife.Injector<T> {

    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Both ids must exist inside source, otherwise findRequiredView fails with a message
        // naming the missing method.
        view = finder.findRequiredView(source, R.id.more_about_certs_text_view, "method \'onClickMoreAboutCertificates\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p1) {
                target.onClickMoreAboutCertificates();
            }
        });

        view = finder.findRequiredView(source, R.id.buy_certificate_bonus_choose_certificate_button, "method \'onClickChooseCertificateButton\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p1) {
                target.onClickChooseCertificateButton();
            }
        });
    }

    public void reset(T target) {
    }
}
