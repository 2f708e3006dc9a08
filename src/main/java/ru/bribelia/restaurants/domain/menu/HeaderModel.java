package ru.bribelia.restaurants.domain.menu;

/**
 * What the menu header shows: the signed-in user's name and photo. The empty model (no user)
 * shows no name and the placeholder photo.
 */
public class HeaderModel {

    private final String name;
    private final String image;

    public HeaderModel() {
        this(null, null);
    }

    public HeaderModel(String name, String image) {
        this.name = name;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
