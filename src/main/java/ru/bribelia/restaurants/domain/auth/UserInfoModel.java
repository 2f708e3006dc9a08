package ru.bribelia.restaurants.domain.auth;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import ru.bribelia.restaurants.domain.profile.ProfileModel;

/**
 * The signed-in user as the sign-in call returns it and as UserCache stores it. An empty model
 * (no id) stands for "nobody is signed in".
 */
public class UserInfoModel {

    @SerializedName("id")
    private long id;
    @SerializedName("name")
    private String name;
    @SerializedName("image")
    private String image;
    @SerializedName("phone")
    private String phone;
    @SerializedName("email")
    private String email;

    public UserInfoModel() {
    }

    public UserInfoModel(long id, String name, String image, String phone, String email) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.phone = phone;
        this.email = email;
    }

    /**
     * The name is the first and last name joined by a space, leaving out an empty part.
     */
    public UserInfoModel(ProfileModel profile) {
        this(profile.getId(),
                joinName(profile.getFirstName(), profile.getLastName()),
                profile.getImage(),
                profile.getPhone(),
                profile.getEmail());
    }

    private static String joinName(String firstName, String lastName) {
        if (TextUtils.isEmpty(firstName)) {
            return TextUtils.isEmpty(lastName) ? "" : lastName;
        }
        return TextUtils.isEmpty(lastName) ? firstName : firstName + " " + lastName;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public boolean isUserInfoExist() {
        return id > 0;
    }
}
