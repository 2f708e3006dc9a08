/*
 * Implements promo certificate storage by calling PromoCertificatesApi and passing each response
 * through PromoCertificatesMapper inside Single.map. An exception thrown while mapping therefore
 * arrives as the Single's error. The list calls pass their arguments through unchanged. The
 * exchange call wraps the campaign id in a nested request body. The class keeps no state beyond
 * its two collaborators.
 */
package ru.bribelia.restaurants.storage.promo_certificates;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;

import ru.bribelia.restaurants.domain.certificates.promo_certificates.PromoCampaign;
import ru.bribelia.restaurants.domain.certificates.promo_certificates.PromoCertificate;
import ru.bribelia.restaurants.storage.promo_certificates.dto.CampaignsDto;
import ru.bribelia.restaurants.storage.promo_certificates.dto.PromoCertificateDetailDto;
import ru.bribelia.restaurants.storage.promo_certificates.dto.PromoCertificatesDto;

public class PromoCertificatesStorageImpl implements PromoCertificatesStorage{
    private final PromoCertificatesApi promoCertificatesApi;
    private final PromoCertificatesMapper promoCertificatesMapper;
    /**
     * Key for the campaign id inside the nested campaign object of the exchange request.
     */
    public static final String ID = "id";
    /**
     * The same key under which PromoCertificateDetailDto reads the campaign back from a response.
     */
    private static final String PROMO_CAMPAIGN_JSON_OBJECT_NAME = "campaign";

    public PromoCertificatesStorageImpl(PromoCertificatesApi promoCertificatesApi, PromoCertificatesMapper promoCertificatesMapper) {
        this.promoCertificatesApi = promoCertificatesApi;
        this.promoCertificatesMapper = promoCertificatesMapper;
    }

    @Override
    public Single<List<PromoCampaign>> getPromoCodeCampaigns(int maxValue, int offset, int limit) {
        return promoCertificatesApi.getPromoCodeCampaigns(maxValue, offset, limit)
            .map(new Function<CampaignsDto, List<PromoCampaign>>() {
                @Override
                public List<PromoCampaign> apply(CampaignsDto campaignsDto) throws Exception {
                    return promoCertificatesMapper.createCampaignDetails(campaignsDto);
                }
            });
    }

    @Override
    public Single<List<PromoCertificate>> getPromoСodesList(boolean active) {
        return promoCertificatesApi.getPromoСodesList(active)
            .map(new Function<PromoCertificatesDto, List<PromoCertificate>>() {
                @Override
                public List<PromoCertificate> apply(PromoCertificatesDto promoCertificatesDto) throws Exception {
                    return promoCertificatesMapper.createPromoCertificateDetailList(promoCertificatesDto);
                }
            });
    }

    @Override
    public Single<PromoCertificate> exchangeBonusesToPromocode(int campaignId) {
        // Builds a body of the form campaign → {id → campaignId}. For campaign 7, the body holds a
        // campaign object whose id is 7.
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, Object> campaignParams = new HashMap<>();
        campaignParams.put(ID, campaignId);
        params.put(PROMO_CAMPAIGN_JSON_OBJECT_NAME, campaignParams);

        return promoCertificatesApi.exchangeBonusesToPromocode(params)
            .map(new Function<PromoCertificateDetailDto, PromoCertificate>() {
                @Override
                public PromoCertificate apply(PromoCertificateDetailDto promoCertificateDetailDto) throws Exception {
                    // A single exchanged certificate comes without an envelope, so null is passed
                    // and its campaign gets allCampaignCount 0.
                    return promoCertificatesMapper.createPromoCert(null, promoCertificateDetailDto);
                }
            });
    }
}
