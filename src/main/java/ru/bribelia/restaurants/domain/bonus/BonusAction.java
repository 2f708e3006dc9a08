/*
 * Immutable description of one bonus action: its Type, a title, a description, an action string,
 * an integer bonus value and an active flag. Unlike the other bonus classes shown, it has no
 * Parcel support, so it cannot be put into a Bundle or Intent as it stands.
 */
package ru.bribelia.restaurants.domain.bonus;

public class BonusAction {
    private final Type type;
    private final String title;
    private final String description;
    private final String action;
    private final int bonus;
    private final boolean active;

    public BonusAction(Type type, String title, String description, String action, int bonus, boolean active) {
        this.type = type;
        this.title = title;
        this.description = description;
        this.action = action;
        this.bonus = bonus;
        this.active = active;
    }

    public Type getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getAction() {
        return action;
    }

    public int getBonus() {
        return bonus;
    }

    public boolean isActive() {
        return active;
    }

    public enum Type {
        RESERVATION,
        FEEDBACK,
        NONAME
    }
}
