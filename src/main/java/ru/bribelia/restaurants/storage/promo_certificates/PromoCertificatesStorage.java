/*
 * Storage contract returning domain objects: a page of campaigns limited by maximum value, the
 * user's promo codes filtered by active state, and exchanging bonuses for one campaign's promo
 * code.
 */
package ru.bribelia.restaurants.storage.promo_certificates;

import io.reactivex.Single;

import java.util.List;

import ru.bribelia.restaurants.domain.certificates.promo_certificates.PromoCampaign;
import ru.bribelia.restaurants.domain.certificates.promo_certificates.PromoCertificate;

public interface PromoCertificatesStorage {
    Single<List<PromoCampaign>> getPromoCodeCampaigns(int maxValue, int offset, int limit);
    Single<List<PromoCertificate>> getPromoСodesList(boolean active);
    Single<PromoCertificate> exchangeBonusesToPromocode(int promoCampaignId);
}
