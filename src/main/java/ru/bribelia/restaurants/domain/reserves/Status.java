package ru.bribelia.restaurants.domain.reserves;

/**
 * Common envelope of the smart-reserve responses: the "status" string the server puts next to
 * the result ("success" when the call went through).
 */
public class Status {

    private String status;

    public String getStatus() {
        return status;
    }
}
