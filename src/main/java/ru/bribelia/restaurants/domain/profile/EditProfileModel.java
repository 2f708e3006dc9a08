/*
 * Editable copy of a user profile that Gson maps to the keys id, firstname, lastname, birthdate,
 * gender and geoplacename. It is built empty or copied field by field from a ProfileModel, then
 * changed through setters. The id has no setter, so it keeps whatever it was built or deserialized
 * with. equals and hashCode cover all six fields, so an edited copy can be compared with one
 * freshly built from the same profile.
 */
package ru.bribelia.restaurants.domain.profile;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class EditProfileModel {

    @SerializedName("id")
    private long id;
    @SerializedName("firstname")
    private String firstName;
    @SerializedName("lastname")
    private String lastName;
    @SerializedName("birthdate")
    private long birthDate;
    @SerializedName("gender")
    private int gender;
    @SerializedName("geoplacename")
    private String geoPlaceName;

    public EditProfileModel() {
    }

    /**
     * Reads every field from profile, so a null profile throws NullPointerException on the first
     * getter call.
     */
    public EditProfileModel(ProfileModel profile) {
        this.id = profile.getId();
        this.firstName = profile.getFirstName();
        this.lastName = profile.getLastName();
        this.birthDate = profile.getBirthDate();
        this.gender = profile.getGender();
        this.geoPlaceName = profile.getGeoPlaceName();
    }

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

    /**
     * Null or empty parts become empty strings, but the separating space is always kept. A first
     * name with a null last name gives that name followed by a trailing space, and two empty parts
     * give a single space.
     */
    public String getFullName() {
        return ((TextUtils.isEmpty(firstName)) ? "" : firstName) + " "
                + ((TextUtils.isEmpty(lastName)) ? "" : lastName);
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

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        EditProfileModel profile = (EditProfileModel) o;

        // Primitive fields are compared by value first. The strings are then compared null-safely,
        // so two nulls count as equal.
        if (id != profile.id) return false;
        if (birthDate != profile.birthDate) return false;
        if (gender != profile.gender) return false;
        if (firstName != null ? !firstName.equals(profile.firstName) : profile.firstName != null)
            return false;
        if (lastName != null ? !lastName.equals(profile.lastName) : profile.lastName != null)
            return false;
        return geoPlaceName != null ? geoPlaceName.equals(profile.geoPlaceName) : profile.geoPlaceName == null;

    }

    @Override
    public int hashCode() {
        // Folds the long into an int by XORing its high and low halves; for example, id 1 gives 1.
        // Each later field is added after multiplying the running result by 31.
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + (firstName != null ? firstName.hashCode() : 0);
        result = 31 * result + (lastName != null ? lastName.hashCode() : 0);
        result = 31 * result + (int) (birthDate ^ (birthDate >>> 32));
        result = 31 * result + gender;
        result = 31 * result + (geoPlaceName != null ? geoPlaceName.hashCode() : 0);
        return result;
    }
}
