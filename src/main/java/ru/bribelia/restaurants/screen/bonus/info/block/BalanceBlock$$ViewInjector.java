/*
 * Wires a BalanceBlock to its views. It looks up three required views inside source, stores the
 * special proposals button on the target and routes debounced clicks to the block's three handler
 * methods. reset clears the stored button field.
 */
package ru.bribelia.restaurants.screen.bonus.info.block;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ru.bribelia.restaurants.R;

public class BalanceBlock$$ViewInjector<T extends BalanceBlock>
implements ButterKnife.Injector<T> {

    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with a message naming the field and method when the id is absent.
        // The view bound to a BalanceBlock must therefore contain all three ids.
        view = finder.findRequiredView(source, R.id.special_proposals_button, "field 'specialProposalsButton' and method \'onSpecialProposalsClick\'");
        target.specialProposalsButton = (Button) finder.castView(view, R.id.special_proposals_button, "field 'specialProposalsButton'");

        // DebouncingOnClickListener ignores a click that arrives right after another one, so a
        // fast double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p1) {
                target.onSpecialProposalsClick();
            }
        });

        view = finder.findRequiredView(source, R.id.how_get_points_text_view, "method \'onClickMoreAboutCertificates\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p1) {
                target.onClickMoreAboutCertificates();
            }
        });

        view = finder.findRequiredView(source, R.id.get_certificate_button, "method \'onClickGetCertificates\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p1) {
                target.onClickGetCertificates();
            }
        });
    }

    /**
     * Only the button field is cleared; the click listeners stay on the views.
     */
    public void reset(T target) {
        target.specialProposalsButton = null;
    }
}
