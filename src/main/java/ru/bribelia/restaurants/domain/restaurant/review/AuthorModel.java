package ru.bribelia.restaurants.domain.restaurant.review;

import java.io.Serializable;

/**
 * Author of a review or a comment, filled by Gson from the "author" object of the review JSON
 * (keys id, name, image) and carried in parcels as a Serializable.
 */
public class AuthorModel implements Serializable {

    private long id;

    private String name;

    private String image;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AuthorModel that = (AuthorModel) o;

        if (id != that.id) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        return image != null ? image.equals(that.image) : that.image == null;
    }

    @Override
    public int hashCode() {
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (image != null ? image.hashCode() : 0);
        return result;
    }
}
