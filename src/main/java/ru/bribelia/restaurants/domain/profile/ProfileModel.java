/*
 * Carries the profile Gson reads from the keys named in the annotations. The setters let an
 * editing screen change fields on the same object, while id, email, image and phone stay
 * read-only. Equality and hashing cover all nine fields through the null-aware helpers at the
 * bottom. A profile stored in a HashSet or used as a HashMap key can no longer be found after a
 * setter call.
 */
package ru.bribelia.restaurants.domain.profile;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user's profile as the server returns it. Names, birth date, gender and city can
 * be edited in place; equals and hashCode cover every field, so an edit changes the hash.
 */
public class ProfileModel {

    @SerializedName("id")
    private long id;
    @SerializedName("firstname")
    private String firstName;
    @SerializedName("lastname")
    private String lastName;
    @SerializedName("birthdate")
    private long birthDate;
    /**
     * Gender is a plain int code; equals compares it exactly and hashCode adds it unchanged.
     */
    @SerializedName("gender")
    private int gender;
    @SerializedName("geoplacename")
    private String geoPlaceName;
    @SerializedName("email")
    private String email;
    @SerializedName("image")
    private String image;
    @SerializedName("phone")
    private String phone;

    public long getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public long getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(long birthDate) {
        this.birthDate = birthDate;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getGeoPlaceName() {
        return geoPlaceName;
    }

    public void setGeoPlaceName(String geoPlaceName) {
        this.geoPlaceName = geoPlaceName;
    }

    public String getEmail() {
        return email;
    }

    public String getImage() {
        return image;
    }

    public String getPhone() {
        return phone;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ProfileModel profile = (ProfileModel) o;

        // Primitive fields are compared directly, and the six strings go through equal, where null
        // matches only null.
        if (id != profile.id) return false;
        if (birthDate != profile.birthDate) return false;
        if (gender != profile.gender) return false;
        if (!equal(firstName, profile.firstName)) return false;
        if (!equal(lastName, profile.lastName)) return false;
        if (!equal(geoPlaceName, profile.geoPlaceName)) return false;
        if (!equal(email, profile.email)) return false;
        if (!equal(image, profile.image)) return false;
        return equal(phone, profile.phone);
    }

    @Override
    public int hashCode() {
        // Each long field folds its high 32 bits into the low 32 by XOR before the cast, so ids
        // that differ only above bit 31 still hash apart. For example, id 1L<<32 gives 1, while id
        // 0 gives 0.
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + hash(firstName);
        result = 31 * result + hash(lastName);
        result = 31 * result + (int) (birthDate ^ (birthDate >>> 32));
        result = 31 * result + gender;
        result = 31 * result + hash(geoPlaceName);
        result = 31 * result + hash(email);
        result = 31 * result + hash(image);
        result = 31 * result + hash(phone);
        return result;
    }

    /**
     * equal(null, null) is true and hash(null) is 0, the same results Objects.equals and
     * Objects.hashCode give.
     */
    private static boolean equal(Object a, Object b) {
        return a != null ? a.equals(b) : b == null;
    }

    private static int hash(Object o) {
        return o != null ? o.hashCode() : 0;
    }
}
