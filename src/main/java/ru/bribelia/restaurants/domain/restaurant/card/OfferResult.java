package ru.bribelia.restaurants.domain.restaurant.card;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One entry of an offer's "result": a photo, a title and a text. Serializable, because it is
 * carried in parcels through writeList and writeValue.
 */
public class OfferResult implements Serializable {

    @SerializedName("photo")
    private String photo;

    @SerializedName("title")
    private String title;

    @SerializedName("text")
    private String text;

    public OfferResult(String photo, String title, String text) {
        this.photo = photo;
        this.title = title;
        this.text = text;
    }

    public String getPhoto() {
        return photo;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }
}
