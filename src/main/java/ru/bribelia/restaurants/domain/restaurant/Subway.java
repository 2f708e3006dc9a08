package ru.bribelia.restaurants.domain.restaurant;

import java.io.Serializable;

/**
 * Metro station near a restaurant, as the "subway" array of the restaurant JSON gives it.
 */
public class Subway implements Serializable {

    private String name;

    public Subway(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "Subway{" +
                "name='" + name + '\'' +
                '}';
    }
}
