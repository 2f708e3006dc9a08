/*
 * Bonus response that carries a list of bonus actions next to the inherited error and message.
 */
package ru.bribelia.restaurants.storage.bonus.dto;

import java.util.List;

public class BonusActionListResponseDto extends BonusResponseDto {
    List<BonusActionDto> actions;

    public List<BonusActionDto> getActions() {
        return actions;
    }
}
