/*
 * Fills a campaign header from a CampaignSuperList: texts and button through CampaignBinder, a
 * background image or color, an advertising image, and top padding and margin that leave room for
 * the status bar and action bar. The constructor binds the fields with ButterKnife. bind stores
 * the campaign as the root view's tag, which onBtnClick and isMinimumHeight read back later. Bar
 * heights come from the theme's actionBarSize attribute and the platform status_bar_height dimen,
 * and each falls back to 0 when it is not found.
 */
package ru.bribelia.restaurants.screen.campaign;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import ru.bribelia.restaurants.ImageLoaderHelper;
import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.domain.campaign.Campaign;
import ru.bribelia.restaurants.domain.campaign.CampaignBackground;
import ru.bribelia.restaurants.domain.campaign.CampaignSuperList;
import ru.bribelia.restaurants.domain.campaign.CampaignText;
import ru.bribelia.restaurants.screen.restaraunt.card.callback.CampaignListener;
import ru.bribelia.restaurants.utils.FragmentUtils;
import ru.rambler.common.widgets.FontTextView;

public class CampaignHeaderViewHolder {

  @InjectView(R.id.campaign_title)
  FontTextView title;

  @InjectView(R.id.campaign_subtitle)
  FontTextView subtitle;

  @InjectView(R.id.campaign_button)
  AppCompatButton button;

  @InjectView(R.id.campaign_background_image)
  ImageView backgroundImage;

  @InjectView(R.id.campaign_advertising_image)
  ImageView advertisingImage;

  @InjectView(R.id.campaign_container)
  ViewGroup campaignContainer;

  @InjectView(R.id.campaign_information_and_button_container)
  ViewGroup informationAndBtnContainer;

  /**
   * Root of the header. Its tag holds the campaign most recently passed to bind.
   */
  public ViewGroup root;

  private CampaignBinder binder = new CampaignBinder();
  private final CampaignListener actionListener;

  /**
   * The campaign comes from the root tag set in bind. When there is no listener, the click does
   * nothing.
   */
  @OnClick(R.id.campaign_button)
  void onBtnClick() {
    if (actionListener != null) {
      actionListener.onCampaignClick((Campaign) root.getTag());
    }
  }

  /**
   * Injection runs first, so every injected field is set before any other method uses it.
   */
  public CampaignHeaderViewHolder(ViewGroup root, CampaignListener actionListener) {
    ButterKnife.inject(this, root);

    this.root = root;
    this.actionListener = actionListener;
  }

  /**
   * The tag is set before anything else so a click can read it. Padding and margin are assigned as
   * absolute values, so binding the same holder again replaces them and does not add to them.
   */
  public void bind(CampaignSuperList campaign) {
    root.setTag(campaign);

    bindTitle(campaign.getTitle());
    bindSubtitle(campaign.getSubTitle());
    binder.bindButton(button, campaign.getButton());
    bindBackground(campaign);
    bindOffset(campaign);
    setAdvertisingTopMargin(getTopMargin());
  }

  protected void bindTitle(CampaignText campaignTitle) {
    binder.bindText(title, campaignTitle);
  }

  protected void bindSubtitle(CampaignText campaignSubtitle) {
    binder.bindText(subtitle, campaignSubtitle);
  }

  /**
   * Returns action bar height plus a fixed extra dimen. For example, a 112px action bar and a 32px
   * extra margin give 144px.
   */
  private int getTopMargin() {
    Resources resources = advertisingImage.getContext().getResources();
    int actionBarHeight = getActionBarHeight(advertisingImage.getContext());
    int advertisingImageAdditionalTopMargin =
        resources.getDimensionPixelSize(R.dimen.advertising_image_additional_top_margin_dp);
    return actionBarHeight + advertisingImageAdditionalTopMargin;
  }

  private void bindBackground(CampaignSuperList item) {
    CampaignBackground campaignBackground = item.getBackgroundImage();
    String advertisingImageUrl = item.getAdvertisingImage();

    // With no advertising URL, the image view keeps its current image and padding. With a URL, top
    // padding equal to the status bar height is added to it.
    if (advertisingImageUrl != null) {
      ImageLoaderHelper.display(advertisingImage, advertisingImageUrl);
      advertisingImage.setPadding(0, getStatusBarHeight(advertisingImage.getContext()), 0, 0);
    }

    // Only IMAGE_URL and COLOR are handled; any other type leaves the background image and
    // container color unchanged. An empty COLOR value is skipped, while a malformed one makes
    // parseColor throw.
    switch (campaignBackground.getType()) {
      case IMAGE_URL:
        ImageLoaderHelper.display(backgroundImage, campaignBackground.getValue());
        break;
      case COLOR:
        String hexColor = campaignBackground.getValue();
        if (!TextUtils.isEmpty(hexColor)) {
          campaignContainer.setBackgroundColor(Color.parseColor(hexColor));
        }
        break;
      default:
    }
  }

  private void bindOffset(CampaignSuperList item) {
    int offsetDp = item.getOffsetDp();
    Context context = informationAndBtnContainer.getContext();
    // Top padding is the dp offset converted by dpToPx, plus action bar and status bar heights.
    // For example, if dpToPx gives 20px, with a 112px action bar and a 48px status bar the padding
    // is 180px. Left, right and bottom padding are kept.
    int offsetPixels = FragmentUtils.dpToPx(offsetDp, context) + getActionBarHeight(context) + getStatusBarHeight(context);

    informationAndBtnContainer.setPadding(
        informationAndBtnContainer.getPaddingLeft(),
        offsetPixels,
        informationAndBtnContainer.getPaddingRight(),
        informationAndBtnContainer.getPaddingBottom());
  }

  /**
   * Resolves actionBarSize from the context's theme and converts the complex dimension to pixels.
   * A theme that does not resolve the attribute gives 0.
   */
  private int getActionBarHeight(Context context) {
    int actionBarHeight = 0;
    TypedValue tv = new TypedValue();
    if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
      actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
    }
    return actionBarHeight;
  }

  /**
   * Looks up the platform dimen by name. getIdentifier returns 0 when it does not exist, and the
   * height then stays 0.
   */
  private int getStatusBarHeight(Context context) {
    int statusBarHeightResultId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
    int statusBarHeight = 0;

    if (statusBarHeightResultId > 0) {
      statusBarHeight = context.getResources().getDimensionPixelSize(statusBarHeightResultId);
    }

    return statusBarHeight;
  }

  /**
   * Only the top margin changes. The cast requires the advertising image's parent to be a
   * RelativeLayout, or it throws ClassCastException. Setting the params again makes the view take
   * the new margin.
   */
  public void setAdvertisingTopMargin(int topMargin) {
    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) advertisingImage.getLayoutParams();
    layoutParams.setMargins(layoutParams.leftMargin, topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
    advertisingImage.setLayoutParams(layoutParams);
  }

  public void setVisible(boolean visible) {
    root.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  public void addLayoutListener(ViewTreeObserver.OnGlobalLayoutListener listener) {
    root.getViewTreeObserver().addOnGlobalLayoutListener(listener);
  }

  /**
   * Adds the CENTER_IN_PARENT rule to the container's current RelativeLayout params.
   */
  public void centerInformation() {
    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) informationAndBtnContainer.getLayoutParams();
    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
  }

  /**
   * True only when the root is exactly the minimum header height dimen and the bound campaign's
   * offset is 0. It reads the tag, so bind must have run first, and before the first layout the
   * height is 0.
   */
  public boolean isMinimumHeight() {
    return root.getHeight() == root.getContext().getResources().getDimensionPixelSize(R.dimen.restaurant_list_campaign_header_min_height)
        && ((CampaignSuperList)root.getTag()).getOffsetDp() == 0;
  }
}
