package ru.bribelia.restaurants.storage.superlist;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ru.bribelia.restaurants.domain.superlist.SuperListItem;
import ru.bribelia.restaurants.storage.campaign.CampaignMapper;
import ru.bribelia.restaurants.utils.TextFormatter;

/**
 * Turns superlist DTOs into domain SuperListItem objects. Null strings become empty strings.
 */
public class SuperListMapper {

    private final CampaignMapper campaignMapper;

    public SuperListMapper(CampaignMapper campaignMapper) {
        this.campaignMapper = campaignMapper;
    }

    public SuperListItem fromDto(SuperListItemDto dto, int category) {
        return fromDto(dto, new HashSet<Integer>(), category);
    }

    public SuperListItem fromDto(SuperListItemDto dto) {
        return fromDto(dto, new HashSet<Integer>(), 0);
    }

    /**
     * Null entries are skipped. The list itself must not be null.
     */
    public List<SuperListItem> fromListDto(List<SuperListItemDto> lists) {
        List<SuperListItem> superListItems = new ArrayList<>();
        for (SuperListItemDto list : lists) {
            if (list != null) {
                superListItems.add(fromDto(list));
            }
        }
        return superListItems;
    }

    /**
     * A null dto gives null. "&shy;" is stripped from the title only. The locally added ids are
     * merged into the dto's own set.
     */
    public SuperListItem fromDto(SuperListItemDto dto, Set<Integer> addedRestaunrants, int category) {
        if (dto == null) {
            return null;
        }
        return new SuperListItem(
                dto.id,
                TextFormatter.nullToEmpty(dto.title).replace("&shy;", ""),
                TextFormatter.nullToEmpty(dto.subtitle),
                TextFormatter.nullToEmpty(dto.image),
                TextFormatter.nullToEmpty(dto.urlToShare),
                TextFormatter.nullToEmpty(dto.icon),
                convertAddedRestaurants(dto.addedRestaurants, addedRestaunrants),
                campaignMapper.getCampaignSuperList(dto.campaign),
                category, dto.soldPositions);
    }

    /**
     * Changes aRids in place. With aRids {1, 2} and rIds {2, 3}, the dto's set becomes {1, 2, 3}
     * and a list of those three ids is returned in hash order. A null aRids is treated as empty,
     * so the list then holds just the rIds.
     */
    private List<Integer> convertAddedRestaurants(Set<Integer> aRids, Set<Integer> rIds) {
        if (aRids == null) {
            aRids = new HashSet<>();
        }
        if (rIds != null) {
            aRids.addAll(rIds);
        }
        return new ArrayList<>(aRids);
    }

    public CampaignMapper getCampaignMapper() {
        return campaignMapper;
    }
}
