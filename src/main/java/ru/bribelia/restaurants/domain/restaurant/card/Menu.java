package ru.bribelia.restaurants.domain.restaurant.card;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Menu file of a restaurant (an entry of "menu_files"): a title and the file's address.
 */
public class Menu implements Serializable {

    @SerializedName("title")
    private String title;

    @SerializedName("url")
    private String url;

    public Menu(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
