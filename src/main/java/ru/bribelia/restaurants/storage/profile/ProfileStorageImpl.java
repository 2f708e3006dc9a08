/*
 * Implements profile storage over ProfileApi. Reads pass straight through to the endpoint. An edit
 * first posts the changes, then writes the profile from the server's response into UserCache as a
 * UserInfoModel, and only then completes. If the POST fails, its error reaches the Completable and
 * the cache is not touched.
 */
package ru.bribelia.restaurants.storage.profile;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import ru.bribelia.restaurants.domain.auth.UserInfoModel;
import ru.bribelia.restaurants.domain.profile.EditProfileModel;
import ru.bribelia.restaurants.domain.profile.ProfileModel;
import ru.bribelia.restaurants.storage.user.UserCache;

public class ProfileStorageImpl implements ProfileStorage {

    private final ProfileApi profileApi;
    private final UserCache userCache;

    public ProfileStorageImpl(ProfileApi profileApi, UserCache userCache) {
        this.profileApi = profileApi;
        this.userCache = userCache;
    }

    @Override
    public Single<ProfileModel> getProfile() {
        return profileApi.profile();
    }

    @Override
    public Completable editProfile(EditProfileModel editProfileModel) {
        return profileApi.editProfile(editProfileModel)
            .flatMapCompletable(new Function<ProfileModel, CompletableSource>() {
                @Override
                public CompletableSource apply(final ProfileModel profileModel) throws Exception {
                    // This inner source runs only after the POST emits its ProfileModel, so the
                    // cache write always follows a successful response.
                    return new CompletableSource() {
                        @Override
                        public void subscribe(CompletableObserver observer) {
                            // The cache entry is built from the server's response rather than from
                            // the submitted edit, so the cache holds what the server returned.
                            userCache.setUserInfo(new UserInfoModel(profileModel));
                            observer.onComplete();
                        }
                    };
                }
            });
    }
}
