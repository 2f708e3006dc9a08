/*
 * Storage contract for the profile: reading it as a Single, and editing it with a Completable that
 * emits no profile.
 */
package ru.bribelia.restaurants.storage.profile;

import io.reactivex.Completable;
import io.reactivex.Single;

import ru.bribelia.restaurants.domain.profile.EditProfileModel;
import ru.bribelia.restaurants.domain.profile.ProfileModel;

public interface ProfileStorage {

    Single<ProfileModel> getProfile();

    Completable editProfile(EditProfileModel editProfileModel);
}
