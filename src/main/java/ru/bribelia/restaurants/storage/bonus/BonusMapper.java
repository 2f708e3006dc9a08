/*
 * Converts bonus API DTOs into domain objects. getBonusInfo combines the account, history and
 * certificate responses into one BonusInfo, while getBonusList and getBonusActionList map history
 * pages and visible actions. All timestamps are parsed with one shared SimpleDateFormat. A
 * timestamp that cannot be parsed is rethrown as IllegalArgumentException, which fails the whole
 * mapping.
 */
package ru.bribelia.restaurants.storage.bonus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import ru.bribelia.restaurants.domain.PageObject;
import ru.bribelia.restaurants.domain.bonus.Bonus;
import ru.bribelia.restaurants.domain.bonus.BonusAction;
import ru.bribelia.restaurants.domain.bonus.BonusCertificate;
import ru.bribelia.restaurants.domain.bonus.BonusInfo;
import ru.bribelia.restaurants.domain.restaurant.Restaurant;
import ru.bribelia.restaurants.storage.bonus.dto.BonusAccountResponseDto;
import ru.bribelia.restaurants.storage.bonus.dto.BonusActionDto;
import ru.bribelia.restaurants.storage.bonus.dto.BonusActionListResponseDto;
import ru.bribelia.restaurants.storage.bonus.dto.BonusCertificateDto;
import ru.bribelia.restaurants.storage.bonus.dto.BonusCertificateListResponseDto;
import ru.bribelia.restaurants.storage.bonus.dto.BonusDto;
import ru.bribelia.restaurants.storage.bonus.dto.BonusHistoryListResponseDto;

public class BonusMapper {
    /**
     * Uses the device default locale. SimpleDateFormat keeps mutable state and this one instance
     * serves every parse, so parses on one mapper must not run concurrently.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    BonusInfo getBonusInfo(BonusAccountResponseDto bonusAccountDto,
                           BonusHistoryListResponseDto bonusHistoryDto,
                           BonusCertificateListResponseDto certificateListResponseDto) {

        // A missing account object counts as a zero balance rather than failing.
        int accountBalance = bonusAccountDto.getAccount() == null ? 0 : bonusAccountDto.getAccount().getBonus();
        // Stays null when the list is null or holds no active certificate.
        BonusCertificate bonusCertificate = null;
        List<BonusCertificate> inactiveCertificates = new ArrayList<>();
        if (certificateListResponseDto.getCertificateList() != null) {
            // Each active certificate (not expired and not used) overwrites bonusCertificate, so
            // the last one in list order wins: active A, then active B, yields B. Every expired or
            // used certificate goes to inactiveCertificates.
            for (BonusCertificateDto certificateDto : certificateListResponseDto.getCertificateList()) {
                if (!certificateDto.isExpired() && !certificateDto.isUsed()) {
                    bonusCertificate = getBonusCertificate(certificateDto);
                } else {
                    inactiveCertificates.add(getBonusCertificate(certificateDto));
                }

            }
        }

        List<Bonus> bonusList = getBonusList(bonusHistoryDto);
        // getBonusList tolerates a null history and here a null history gives page count 0, so a
        // missing history produces an empty first page instead of an exception.
        int pageCount = bonusHistoryDto != null ? bonusHistoryDto.getPageCount() : 0;

        PageObject<Bonus> bonusHistoryList = new PageObject<>(bonusList, pageCount);
        return new BonusInfo(accountBalance, bonusCertificate, bonusHistoryList, inactiveCertificates);
    }

    private Bonus getBonus(BonusDto dto) {
        try {
            // The sign comes from the action string, not from the raw value. abs is applied first
            // and the result is negated only for "charge": 50 with "charge" becomes -50, and -50
            // with any other action becomes +50.
            int bonusAmount = Math.abs(dto.getBonus());
            if ("charge".equals(dto.getAction())) bonusAmount = -1 * bonusAmount;
            return new Bonus(dateFormat.parse(dto.getTimestamp()), dto.getDescription(), bonusAmount);
        } catch (ParseException e) {
            // Wrapping as unchecked lets this run inside loops and Rx functions; one bad timestamp
            // aborts the whole list being mapped.
            throw new IllegalArgumentException(e);
        }
    }

    private BonusCertificate getBonusCertificate(BonusCertificateDto dto) {
        try {
            Date usedDate = null;
            Restaurant restaurant = null;
            // The use date and restaurant are read only for used certificates, so the use
            // timestamp is never parsed for unused ones; both stay null otherwise.
            if (dto.isUsed()) {
                usedDate = dateFormat.parse(dto.getUseTimestamp());
                restaurant = new Restaurant(dto.getRestaurantId(), dto.getRestaurantName());
            }
            // The issue timestamp is passed on as received while the expiration is parsed, so an
            // unparsable expiration throws even for inactive certificates.
            return new BonusCertificate(dto.getTimestamp(), dto.getAmount(), dto.getCode(), dateFormat.parse(dto.getExpirationDatetime()), restaurant, usedDate);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    List<Bonus> getBonusList(BonusHistoryListResponseDto bonusHistoryListResponseDto) {
        List<Bonus> bonusList = new ArrayList<>();
        // A null response or a null list both give an empty list, never null.
        if (bonusHistoryListResponseDto != null && bonusHistoryListResponseDto.getBonusList() != null) {
            for (BonusDto dto : bonusHistoryListResponseDto.getBonusList()) {
                bonusList.add(getBonus(dto));
            }
        }
        return bonusList;
    }


    List<BonusAction> getBonusActionList(BonusActionListResponseDto listResponseDto) {
        List<BonusAction> actionList = new ArrayList<>();
        if (listResponseDto != null && listResponseDto.getActions() != null) {
            for (BonusActionDto dto : listResponseDto.getActions()) {
                // Actions not flagged visible are dropped before mapping.
                if (dto.isVisible()) {
                    actionList.add(getBonusAction(dto));
                }
            }
        }
        return actionList;
    }

    private BonusAction getBonusAction(BonusActionDto dto) {
        // The active flag is forced to false for type "registration": a registration action with
        // isActive true maps as inactive.
        return new BonusAction(getBonusActionType(dto.getType()), dto.getHeader(), dto.getAnnotation(), dto.getAction(), dto.getAmount(), !"registration".equals(dto.getType()) && dto.isActive());
    }

    private BonusAction.Type getBonusActionType(String dtoType) {
        BonusAction.Type actionType;
        // Any type other than "reservation" or "feedback", including "registration", maps to
        // NONAME. A switch on a null String throws NullPointerException.
        switch (dtoType) {
            case "reservation":
                actionType = BonusAction.Type.RESERVATION;
                break;
            case "feedback":
                actionType = BonusAction.Type.FEEDBACK;
                break;
            default:
                actionType = BonusAction.Type.NONAME;
        }
        return actionType;
    }
}
