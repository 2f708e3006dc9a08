/*
 * Converts campaign DTOs into domain objects for two layouts: a restaurant campaign built from
 * mobile.restaurant and a super-list built from mobile.selection. Each public method first walks
 * the nested DTO and returns null if any part it later dereferences is missing. It then delegates
 * to private helpers for the background, text and button. Strings go through nullToEmpty, so the
 * domain objects get empty strings instead of nulls, except the background value, which can stay
 * null.
 */
package ru.bribelia.restaurants.storage.campaign;

import ru.bribelia.restaurants.domain.campaign.Campaign;
import ru.bribelia.restaurants.domain.campaign.CampaignBackground;
import ru.bribelia.restaurants.domain.campaign.CampaignButton;
import ru.bribelia.restaurants.domain.campaign.CampaignSuperList;
import ru.bribelia.restaurants.domain.campaign.CampaignText;

import static ru.bribelia.restaurants.utils.TextFormatter.nullToEmpty;

public class CampaignMapper {

    /**
     * Returns null instead of throwing when a required piece is missing; for example, a holder
     * whose mobile.restaurant is null yields null even if the selection part is complete.
     */
    public Campaign getCampaign(CampaignHolderDto campaign) {
        // Title, subtitle and button text are checked too, since getCampaignText dereferences them.
        if (campaign == null
                || campaign.campaign == null
                || campaign.mobile == null
                || campaign.mobile.button == null
                || campaign.mobile.button.text == null
                || campaign.mobile.restaurant == null
                || campaign.mobile.restaurant.title == null
                || campaign.mobile.restaurant.subtitle == null) {
            return null;
        }
        // The button is shared by both layouts, so it comes from mobile.button and not from the
        // restaurant part.
        return new Campaign(campaign.campaign.id,
                nullToEmpty(campaign.campaign.name),
                getCampaignBackground(campaign.mobile.restaurant),
                getCampaignText(campaign.mobile.restaurant.title),
                getCampaignText(campaign.mobile.restaurant.subtitle),
                getCampaignButton(campaign),
                nullToEmpty(campaign.campaign.landing));
    }

    /**
     * Follows the same null-guard contract as getCampaign but for the selection layout. The
     * background and advertising images are optional and are not checked, because their helpers
     * handle null.
     */
    public CampaignSuperList getCampaignSuperList(CampaignHolderDto campaign) {
        if (campaign == null
                || campaign.campaign == null
                || campaign.mobile == null
                || campaign.mobile.button == null
                || campaign.mobile.button.text == null
                || campaign.mobile.selection == null
                || campaign.mobile.selection.title == null
                || campaign.mobile.selection.subtitle == null) {
            return null;
        }
        return new CampaignSuperList(campaign.campaign.id,
                nullToEmpty(campaign.campaign.name),
                getCampaignBackground(campaign.mobile.selection),
                getCampaignText(campaign.mobile.selection.title),
                getCampaignText(campaign.mobile.selection.subtitle),
                getCampaignButton(campaign),
                getAdvertisingImage(campaign.mobile.selection.advertising_image),
                campaign.mobile.selection.offset,
                nullToEmpty(campaign.campaign.landing));
    }

    /**
     * Uses an image URL background when an image object is present, otherwise the color string. A
     * present image with a null url still gives IMAGE_URL with a null value.
     */
    private CampaignBackground getCampaignBackground(CampaignRestaurantDto image) {
        CampaignBackground.Type type;
        String value;
        if (image.image == null) {
            type = CampaignBackground.Type.COLOR;
            value = image.background_color;
        } else {
            type = CampaignBackground.Type.IMAGE_URL;
            value = image.image.url;
        }
        return new CampaignBackground(type, value);
    }

    /**
     * A missing image and a missing url both become an empty string.
     */
    private String getAdvertisingImage(CampaignImageDto image) {
        if (image == null) return "";
        return nullToEmpty(image.url);
    }

    /**
     * Applies the same rule as the restaurant overload but reads background_image. It is a
     * separate method because the two DTO classes share no common type.
     */
    private CampaignBackground getCampaignBackground(CampaignSelectionDto selection) {
        CampaignBackground.Type type;
        String value;
        if (selection.background_image == null) {
            type = CampaignBackground.Type.COLOR;
            value = selection.background_color;
        } else {
            type = CampaignBackground.Type.IMAGE_URL;
            value = selection.background_image.url;
        }
        return new CampaignBackground(type, value);
    }

    /**
     * Expects the caller to have already checked mobile.button and its text for null.
     */
    private CampaignButton getCampaignButton(CampaignHolderDto campaign) {
        return new CampaignButton(nullToEmpty(campaign.mobile.button.color),
                getCampaignText(campaign.mobile.button.text));
    }

    /**
     * Takes a non-null DTO; either null field becomes an empty string.
     */
    private CampaignText getCampaignText(CampaignTextDto text) {
        return new CampaignText(nullToEmpty(text.text), nullToEmpty(text.color));
    }


}
