/*
 * Holds one service entry: whether it is provided, a value and the service name, with equality
 * based on those values. It is Serializable so RestaurantInfo can carry lists of it through Parcel
 * writeList and readList.
 */
package ru.bribelia.restaurants.domain.restaurant.card;

import java.io.Serializable;

public class Services implements Serializable {

    private Boolean provided;
    private String value;
    private String service;

    public Services(Boolean provided, String value, String service) {
        this.provided = provided;
        this.value = value;
        this.service = service;
    }

    public Boolean getProvided() {
        return provided;
    }

    public String getValue() {
        return value;
    }

    public String getServiceName() {
        return service;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Services services = (Services) o;

        // Each field is compared null-safely: two nulls match, while a null and a non-null differ.
        if (provided != null ? !provided.equals(services.provided) : services.provided != null)
            return false;
        if (value != null ? !value.equals(services.value) : services.value != null) return false;
        return service != null ? service.equals(services.service) : services.service == null;

    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal objects hash alike. With every field null
        // the result is 0. With only service set, the result is just the service string's hash,
        // since 31 * 0 + hash = hash.
        int result = provided != null ? provided.hashCode() : 0;
        result = 31 * result + (value != null ? value.hashCode() : 0);
        result = 31 * result + (service != null ? service.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Services{" +
                "provided=" + provided +
                ", value='" + value + '\'' +
                ", service='" + service + '\'' +
                '}';
    }
}
