/*
 * Prepares push notifications. It turns push subscriptions on, off or up to date through the user
 * and reserve storages, and it builds display data for a list push or a restaurant push. The
 * subscription methods chain Completables with andThen, so each step starts only after the
 * previous one completes and an error stops the rest. The data methods fetch the item from storage
 * first, then load pictures through getBitmapObservable and pack everything into the immutable
 * PushListData or PushRestData holders.
 */
package ru.bribelia.restaurants.domain.interactor;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.ImageLoader;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;
import io.reactivex.schedulers.Schedulers;

import ru.bribelia.restaurants.domain.auth.UserInfoModel;
import ru.bribelia.restaurants.domain.city.City;
import ru.bribelia.restaurants.domain.restaurant.card.RestaurantInfo;
import ru.bribelia.restaurants.domain.superlist.SuperListItem;
import ru.bribelia.restaurants.location.LocationProvider;
import ru.bribelia.restaurants.storage.city.CityStorage;
import ru.bribelia.restaurants.storage.reserves.ReserveStorage;
import ru.bribelia.restaurants.storage.restaurant.RestaurantStorage;
import ru.bribelia.restaurants.storage.superlist.SuperListStorage;
import ru.bribelia.restaurants.storage.user.UserStorage;

/**
 * Holds six storages set once in the constructor and no other state, so each method returns a new
 * reactive chain that does nothing until it is subscribed.
 */
public class PushInteractor {

    private final CityStorage cityStorage;
    private final UserStorage userStorage;
    private final ReserveStorage reserveStorage;
    private final SuperListStorage superListStorage;
    private final LocationProvider locationStorage;
    private final RestaurantStorage restaurantStorage;

    public PushInteractor(CityStorage cityStorage, UserStorage userStorage, ReserveStorage reserveStorage, SuperListStorage superListStorage, LocationProvider locationStorage, RestaurantStorage restaurantStorage) {
        this.cityStorage = cityStorage;
        this.userStorage = userStorage;
        this.reserveStorage = reserveStorage;
        this.superListStorage = superListStorage;
        this.locationStorage = locationStorage;
        this.restaurantStorage = restaurantStorage;
    }

    /**
     * Reads the current city and passes its id to the user storage's push activation; if reading
     * the city fails, no activation is attempted.
     */
    Completable activateBribeliaPushes() {
        return cityStorage.getCity().flatMapCompletable(new Function<City, CompletableSource>() {
            @Override
            public CompletableSource apply(City city) {
                return userStorage.activatePushIfNotActivated(city.getId());
            }
        });
    }

    /**
     * Passes the user id from the stored user info to the reserve storage's payment push
     * subscription, and completes when that inner Completable does.
     */
    Completable activatePaymentPushes() {
        return userStorage.getUserInfo().flatMapCompletable(new Function<UserInfoModel, CompletableSource>() {
            @Override
            public CompletableSource apply(UserInfoModel userInfoModel) {
                return reserveStorage.subscribePaymentPushesIfNotSubscribed(userInfoModel.getId());
            }
        });
    }

    /**
     * Runs in the reverse order of subscribeToTargetingPushes: payment pushes are dropped first,
     * and deactivatePush is subscribed only after that completes without error.
     */
    Completable unSubscribeToTargetingPushes() {
        return reserveStorage.unSubscribePaymentPushes().andThen(userStorage.deactivatePush());
    }

    /**
     * City-based activation must finish before the payment subscription starts; an error there
     * ends the chain without touching payment pushes.
     */
    public Completable subscribeToTargetingPushes() {
        return activateBribeliaPushes().andThen(activatePaymentPushes());
    }

    /**
     * Requests the list item with 0 as the second argument, then loads its image and icon and zips
     * them with the item.
     */
    public Single<PushListData> getPushListData(final int listId) {
        // getLocation() runs when this method is called, not when the Single is subscribed, so a
        // late subscriber gets the location from call time.
        return superListStorage.getSuperListItem(listId, 0, locationStorage.getLocation()).flatMap(new Function<SuperListItem, SingleSource<? extends PushListData>>() {
            @Override
            public SingleSource<? extends PushListData> apply(final SuperListItem superListItem) {
                // загружаем обе картинки параллельно
                return Single.zip(Single.just(superListItem),
                        getBitmapObservable(superListItem.getImage()),
                        getBitmapObservable(superListItem.getIcon()).onErrorReturn(new Function<Throwable, Bitmap>() {
                            // Only the icon has this fallback; an error while loading the main
                            // image still fails the whole Single.
                            @Override
                            public Bitmap apply(Throwable throwable) {
                                // обрабатываем ситуацию когда не загрузится иконка - не страшно
                                return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                            }
                        }),
                        new Function3<SuperListItem, Bitmap, Bitmap, PushListData>() {
                            // Arguments arrive in zip order (item, main image, icon); both
                            // pictures are Bitmap, so swapping them here would compile but show
                            // each picture in the wrong slot.
                            @Override
                            public PushListData apply(SuperListItem superListItem, Bitmap bitmap, Bitmap icon) {
                                return new PushListData(bitmap, icon, superListItem);
                            }
                        });
            }
        });
    }

    /**
     * Passes null as the second lookup argument and loads a picture only when the restaurant has a
     * non-empty image string; otherwise the result's image is null, and callers of getImage must
     * allow for that.
     */
    public Single<PushRestData> getPushRestData(final int restId) {
        return restaurantStorage.getRestaurantInfoById(restId, null).flatMap(new Function<RestaurantInfo, SingleSource<? extends PushRestData>>() {
            @Override
            public SingleSource<? extends PushRestData> apply(final RestaurantInfo restaurantInfo) {
                // The null test has to come first so length() is never called on null; an empty
                // string such as "" has length 0 and skips the image load entirely.
                if (restaurantInfo.getImage() != null && restaurantInfo.getImage().length() != 0) {
                    return Single.zip(Single.just(restaurantInfo), getBitmapObservable(restaurantInfo.getImage()),
                            new BiFunction<RestaurantInfo, Bitmap, PushRestData>() {
                                @Override
                                public PushRestData apply(RestaurantInfo restaurantInfo, Bitmap bitmap) {
                                    return new PushRestData(bitmap, restaurantInfo);
                                }
                            });
                } else {
                    return Single.just(new PushRestData(null, restaurantInfo));
                }
            }
        });
    }

    /**
     * Calls updatePush only when the user info reports an existing user; otherwise it completes at
     * once.
     */
    public Completable updateBribeliaPushes(final int cityId) {
        return userStorage.getUserInfo().flatMapCompletable(new Function<UserInfoModel, CompletableSource>() {
            @Override
            public CompletableSource apply(UserInfoModel userInfoModel) {
                if (userInfoModel.isUserInfoExist()) {
                    return userStorage.updatePush(cityId);
                } else {
                    return Completable.complete();
                }
            }
        });
    }

    /**
     * Runs the blocking ImageLoader call on the io scheduler, keeping it off the subscribing
     * thread; each subscription calls loadImageSync again.
     */
    Single<Bitmap> getBitmapObservable(final String url) {
        return Single.create(new SingleOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(SingleEmitter<Bitmap> emitter) {
                emitter.onSuccess(ImageLoader.getInstance().loadImageSync(url));
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Has the same gate as updateBribeliaPushes: for a missing user it completes without error
     * instead of subscribing.
     */
    public Completable subscribeToTargetingPushesIfNeeded() {
        return userStorage.getUserInfo().flatMapCompletable(new Function<UserInfoModel, CompletableSource>() {
            @Override
            public CompletableSource apply(UserInfoModel userInfoModel) {
                if (userInfoModel.isUserInfoExist()) {
                    return subscribeToTargetingPushes();
                } else {
                    return Completable.complete();
                }
            }
        });
    }

    /**
     * Result of getPushListData; the icon may be the 1x1 placeholder.
     */
    public static final class PushListData {
        private final Bitmap image;
        private final Bitmap icon;
        private final SuperListItem superListItem;

        public PushListData(Bitmap image, Bitmap icon, SuperListItem superListItem) {
            this.image = image;
            this.icon = icon;
            this.superListItem = superListItem;
        }

        public Bitmap getImage() {
            return image;
        }

        public Bitmap getIcon() {
            return icon;
        }

        public SuperListItem getSuperListItem() {
            return superListItem;
        }
    }

    /**
     * Result of getPushRestData; image is null when the restaurant had no image string.
     */
    public static final class PushRestData {
        private final Bitmap image;
        private final RestaurantInfo restaurantInfo;

        public PushRestData(Bitmap image, RestaurantInfo restaurantInfo) {
            this.image = image;
            this.restaurantInfo = restaurantInfo;
        }

        public Bitmap getImage() {
            return image;
        }

        public RestaurantInfo getRestaurant() {
            return restaurantInfo;
        }
    }
}
