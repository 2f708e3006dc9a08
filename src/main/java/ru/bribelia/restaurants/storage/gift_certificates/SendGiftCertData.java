/*
 * Request body for sending a certificate as a gift, holding an email, a name and a message. Unlike
 * SettingTableData, its equality and hash code treat null fields as valid values.
 */
package ru.bribelia.restaurants.storage.gift_certificates;

public class SendGiftCertData {
    private final String email;
    private final String name;
    private final String message;

    public SendGiftCertData(String email, String name, String message) {
        this.email = email;
        this.name = name;
        this.message = message;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SendGiftCertData that = (SendGiftCertData) o;

        // Two nulls compare equal, and a null on only one side makes the objects unequal.
        if (email != null ? !email.equals(that.email) : that.email != null) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        return message != null ? message.equals(that.message) : that.message == null;

    }

    @Override
    public int hashCode() {
        // Null fields contribute 0, so objects that are equal under equals, nulls included, still
        // produce the same hash.
        int result = email != null ? email.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (message != null ? message.hashCode() : 0);
        return result;
    }
}
