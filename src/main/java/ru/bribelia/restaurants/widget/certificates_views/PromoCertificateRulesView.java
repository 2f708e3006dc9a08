/*
 * Compound layout that shows a promo campaign's title, description and four rule steps, plus a
 * link line that reports taps to a listener. The constructor inflates the layout into itself and
 * looks up every text view, including the annotated one, so all fields are set without injection.
 * bindCampaign is then called to fill the texts and build the clickable link.
 */
package ru.bribelia.restaurants.widget.certificates_views;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import java.util.List;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.domain.certificates.promo_certificates.PromoCampaign;
import ru.bribelia.restaurants.screen.bonus.promo.RulesRequestListener;
import ru.bribelia.restaurants.utils.HtmlUtils;

public class PromoCertificateRulesView extends ConstraintLayout {

    /**
     * Also assigned directly in the constructor, so it is set before any injector runs.
     */
    @InjectView(R.id.full_rules_hyperlink_text_view)
    TextView fullRulesHyperlinkTextView;

    TextView titleView;
    TextView detailedInfoView;
    TextView firstStepView;
    TextView secondStepView;
    TextView thirdStepView;
    TextView fourthStepView;

    /**
     * Shorter constructors pass null attributes and default style 0, so inflation happens in one
     * place.
     */
    public PromoCertificateRulesView(Context context) {
        this(context, null);
    }

    public PromoCertificateRulesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PromoCertificateRulesView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true the inflated views become children of this layout and the
        // returned view is this layout, so the lookups below search it.
        final View view = inflater.inflate(R.layout.promo_certificate_rules, this, true);

        titleView = (TextView) view.findViewById(R.id.promo_title_text_view);
        detailedInfoView = (TextView) view.findViewById(R.id.promo_detailed_info_text_view);
        firstStepView = (TextView) view.findViewById(R.id.first_step_text_view);
        secondStepView = (TextView) view.findViewById(R.id.second_step_text_view);
        thirdStepView = (TextView) view.findViewById(R.id.third_step_text_view);
        fourthStepView = (TextView) view.findViewById(R.id.fourth_step_text_view);
        fullRulesHyperlinkTextView = (TextView) view.findViewById(R.id.full_rules_hyperlink_text_view);

    }

    /**
     * Texts are bound first and the link second; a null campaign leaves the texts unchanged, but
     * the link is still set up.
     */
    public void bindCampaign(PromoCampaign campaign, RulesRequestListener listener) {
        bindCampaignText(campaign);
        bindFullRulesLink(listener);
    }

    private void bindCampaignText(PromoCampaign promoCampaign) {
        if (promoCampaign != null) {
            // The list needs at least four rules, because get on a shorter list throws
            // IndexOutOfBoundsException; any rules after the fourth are not shown.
            List<String> ruleStrings = promoCampaign.getRules();

            firstStepView.setText(ruleStrings.get(0));
            secondStepView.setText(ruleStrings.get(1));
            thirdStepView.setText(ruleStrings.get(2));
            fourthStepView.setText(ruleStrings.get(3));

            titleView.setText(promoCampaign.getHeader());
            detailedInfoView.setText(promoCampaign.getDescription());
        }
    }

    private void bindFullRulesLink(final RulesRequestListener rulesRequestListener) {
        // The resource is parsed as HTML first, so the span offsets count rendered characters
        // rather than markup.
        SpannableString spannableString = new SpannableString(HtmlUtils.fromHtml(
                getResources().getString(R.string.promo_certificates_full_rules_text)));

        // The listener is held by this span and called on each tap of the linked range.
        ClickableSpan clickableSpan = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                rulesRequestListener.onRulesRequested(); //Full rules onClick handler
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the link colour set by the base span but removes its underline.
                ds.setUnderlineText(false);
            }
        };

        // Characters from 0 up to the integer resource's value are clickable; that value must not
        // exceed the rendered text length, or setSpan throws.
        spannableString.setSpan(clickableSpan,
                0,
                getResources().getInteger(R.integer.certificates_spanned_text_end_position),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        fullRulesHyperlinkTextView.setText(spannableString);
        // LinkMovementMethod is what routes taps on the text to the ClickableSpan.
        fullRulesHyperlinkTextView.setMovementMethod(LinkMovementMethod.getInstance());

    }

}
