/*
 * Card block with contact data (an int code, phone, email and website strings, and a published
 * flag) under type code 12.
 */
package ru.bribelia.restaurants.screen.restaraunt.card.models;

public class ContactBlock extends CardBlock {

    /**
     * Only isPublished is final, but the other fields have no setters here, so every value is
     * fixed once the constructor returns.
     */
    private final boolean isPublished;
    private int code;
    private String phone;
    private String email;
    private String website;


    public ContactBlock(int code, String phone, String email, String website, boolean isPublished) {
        super();
        this.isPublished = isPublished;
        setBlockType(12);
        this.code = code;
        this.phone = phone;
        this.email = email;
        this.website = website;
    }

    public int getCode() {
        return code;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getWebsite() {
        return website;
    }

    public boolean isPublished() {
        return isPublished;
    }
}
