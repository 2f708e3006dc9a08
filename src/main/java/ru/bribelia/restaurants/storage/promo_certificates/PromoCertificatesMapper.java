/*
 * Converts Gson DTOs from the promo certificates API into domain PromoCampaign and
 * PromoCertificate objects through their builders, with DateUtils parsing the date strings. The
 * list methods walk the envelope's results list and hand each element to the single-item builders.
 * The envelope's count is copied onto every campaign as allCampaignCount. The mapper holds nothing
 * but its DateUtils reference.
 */
package ru.bribelia.restaurants.storage.promo_certificates;

import java.util.ArrayList;
import java.util.List;

import ru.bribelia.restaurants.domain.certificates.promo_certificates.PromoCampaign;
import ru.bribelia.restaurants.domain.certificates.promo_certificates.PromoCertificate;
import ru.bribelia.restaurants.storage.promo_certificates.dto.CampaignDetailDto;
import ru.bribelia.restaurants.storage.promo_certificates.dto.CampaignsDto;
import ru.bribelia.restaurants.storage.promo_certificates.dto.PromoCertificateDetailDto;
import ru.bribelia.restaurants.storage.promo_certificates.dto.PromoCertificatesDto;
import ru.bribelia.restaurants.utils.DateUtils;

public class PromoCertificatesMapper {
    private final DateUtils dateHelper;

    PromoCertificatesMapper(DateUtils dateHelper) {
        this.dateHelper = dateHelper;
    }

    /**
     * Every campaign gets the same envelope count, which need not match the page size: a page of
     * 10 items with count 42 yields 10 campaigns, each with allCampaignCount 42. The results list
     * must be non-null, or the loop throws NullPointerException.
     */
    List<PromoCampaign> createCampaignDetails(CampaignsDto campaignsDto) {
        List<PromoCampaign> promoCampaignList = new ArrayList<>();
        for (CampaignDetailDto campaignDetailDto : campaignsDto.campaignDetailDtoList) {
            promoCampaignList.add(createPromoCampaign(campaignDetailDto, campaignsDto.count));
        }

        return promoCampaignList;
    }

    /**
     * Each item receives the whole envelope so that createPromoCert can copy its count onto the
     * nested campaign.
     */
    List<PromoCertificate> createPromoCertificateDetailList(PromoCertificatesDto promoCertificatesDto) {
        List<PromoCertificate> promoCertificateList = new ArrayList<>();
        for (PromoCertificateDetailDto promoCertificate : promoCertificatesDto.promoCertificateDetailDtoList) {
            promoCertificateList.add(createPromoCert(promoCertificatesDto, promoCertificate));
        }

        return promoCertificateList;

    }

    /**
     * promoCertificatesDto may be null, as for the single certificate returned by an exchange; the
     * nested campaign's allCampaignCount is then 0. Exchanged and used times go through the zoned
     * parser, while the expiry date goes through the ISO date parser.
     */
    public PromoCertificate createPromoCert(PromoCertificatesDto promoCertificatesDto, PromoCertificateDetailDto promoCertificate) {
        return new PromoCertificate.Builder()
            .code(promoCertificate.code)
            .exchangedDate(dateHelper.parseDateWithZone(promoCertificate.exchangedDate))
            .expiredDate(dateHelper.parseIsoDate(promoCertificate.expiredDate))
            .usedTime(dateHelper.parseDateWithZone(promoCertificate.usedTime))
            .campaign(createPromoCampaign(promoCertificate.campaign, promoCertificatesDto != null ? promoCertificatesDto.count : 0))
            .build();
    }

    /**
     * Copies the fields one to one. campaignDetailDto must be non-null, because its fields are
     * read directly.
     */
    private PromoCampaign createPromoCampaign(CampaignDetailDto campaignDetailDto, int count) {
        return new PromoCampaign.Builder()
            .id(campaignDetailDto.id)
            .activePeriod(campaignDetailDto.activePeriod)
            .value(campaignDetailDto.value)
            .header(campaignDetailDto.header)
            .description(campaignDetailDto.description)
            .logo(campaignDetailDto.logo)
            .rulesFile(campaignDetailDto.rulesFile)
            .rules(campaignDetailDto.rules)
            .partnerPage(campaignDetailDto.partnerPage)
            .partnerName(campaignDetailDto.partnerName)
            .allCampaignCount(count)
            .build();
    }


}
