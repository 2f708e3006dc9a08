/*
 * Copies campaign texts and button settings from domain objects onto Android views, hiding a view
 * when its content is missing. Hex colors are parsed with Color.parseColor. Both bindText and
 * bindButton set text color through bindTextColor, and bindButton uses hasButtonContent to decide
 * between showing and hiding.
 */
package ru.bribelia.restaurants.screen.campaign;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import ru.bribelia.restaurants.domain.campaign.CampaignButton;
import ru.bribelia.restaurants.domain.campaign.CampaignText;
import ru.rambler.common.widgets.FontTextView;

public class CampaignBinder {

  /**
   * A null or empty text hides the view. Any other text makes it visible again.
   */
  public void bindText(FontTextView textView, CampaignText text) {
    if (text == null || TextUtils.isEmpty(text.getText())) {
      textView.setVisibility(View.GONE);
    } else {
      textView.setVisibility(View.VISIBLE);
      textView.setText(text.getText());
      bindTextColor(textView, text.getColor());
    }
  }

  /**
   * A null or empty color leaves the current text color unchanged. A non-empty string must be a
   * form Color.parseColor accepts, such as "#RRGGBB", or it throws IllegalArgumentException.
   */
  public void bindTextColor(TextView textView, String color) {
    if (!TextUtils.isEmpty(color)) {
      textView.setTextColor(Color.parseColor(color));
    }
  }

  public void bindButton(AppCompatButton button, CampaignButton campaignButton) {
    if (hasButtonContent(campaignButton)) {
      button.setVisibility(View.VISIBLE);
      button.setText(campaignButton.getText().getText());
      bindTextColor(button, campaignButton.getText().getColor());
      String hexColor = campaignButton.getColor();

      if (!TextUtils.isEmpty(hexColor)) {
        int color = Color.parseColor(hexColor);
        // The one parsed color is applied twice: as the support tint list and as a SRC_ATOP filter
        // on the current background drawable. Setting a null transformation method shows the label
        // as given, with no transformation such as all-caps.
        button.setSupportBackgroundTintList(ColorStateList.valueOf(color));
        button.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        button.setTransformationMethod(null);
      }
    } else {
      button.setVisibility(View.GONE);
    }
  }

  /**
   * A button counts as having content only when all three strings are non-empty: label text, label
   * color and background color. If any one is missing, bindButton hides the button.
   */
  public boolean hasButtonContent(CampaignButton campaignButton) {
    return campaignButton != null
        && campaignButton.getText() != null
        && !TextUtils.isEmpty(campaignButton.getText().getText())
        && !TextUtils.isEmpty(campaignButton.getText().getColor())
        && !TextUtils.isEmpty(campaignButton.getColor());
  }
}
