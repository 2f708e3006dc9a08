/*
 * Assembles the data for a restaurant card screen and forwards user actions on a restaurant to
 * storage classes. Card loading first fetches the user info, then the restaurant info for that
 * user, and attaches the user to the result. Only when the restaurant info carries a reservation
 * does it also load the user's reservations there and the payment feature flag, zipping both into
 * the same data object. Most other public methods pass their arguments straight to one storage and
 * return its Single or Completable unchanged, so nothing runs until a caller subscribes.
 */
package ru.bribelia.restaurants.domain.interactor;

import android.net.Uri;

import io.reactivex.SingleSource;
import io.reactivex.Completable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;

import java.util.Collections;
import java.util.List;

import ru.bribelia.restaurants.domain.auth.UserInfoModel;
import ru.bribelia.restaurants.domain.campaign.Campaign;
import ru.bribelia.restaurants.domain.reserves.RestaurantReservation;
import ru.bribelia.restaurants.domain.restaurant.Restaurant;
import ru.bribelia.restaurants.domain.restaurant.card.RestaurantCardBindData;
import ru.bribelia.restaurants.domain.restaurant.card.RestaurantInfo;
import ru.bribelia.restaurants.domain.restaurant.card.RestaurantUserData;
import ru.bribelia.restaurants.domain.restaurant.card.Video;
import ru.bribelia.restaurants.storage.bonus.BonusStorage;
import ru.bribelia.restaurants.storage.feature_toggle.FeatureStorage;
import ru.bribelia.restaurants.storage.reserves.ReserveStorage;
import ru.bribelia.restaurants.storage.restaurant.RestaurantStorage;
import ru.bribelia.restaurants.storage.review.ReviewStorage;
import ru.bribelia.restaurants.storage.user.UserStorage;

public class RestaurantCardInteractor {

	private final UserStorage userStorage;
	private final RestaurantStorage restaurantStorage;
	private final ReserveStorage reserveStorage;
	private final BonusStorage bonusStorage;
	private final ReviewStorage reviewStorage;
	private final FeatureStorage featureToggle;

	/**
	 * Package-private, so instances are created by the factory in this package or by other code in
	 * the same package.
	 */
	RestaurantCardInteractor(UserStorage userStorage, RestaurantStorage restaurantStorage,
	                         ReserveStorage reserveStorage, BonusStorage bonusStorage,
	                         ReviewStorage reviewStorage, FeatureStorage featureToggle) {
		this.userStorage = userStorage;
		this.restaurantStorage = restaurantStorage;
		this.reserveStorage = reserveStorage;
		this.bonusStorage = bonusStorage;
		this.reviewStorage = reviewStorage;
		this.featureToggle = featureToggle;
	}

	public Completable saveRestaurantHistory(Restaurant restaurant) {
		return restaurantStorage.saveRestaurantHistory(restaurant);
	}

	public Single<RestaurantCardBindData> getRestaurantCardBindDataObservable(final int restaurantId, final Campaign campaign) {
		// cache() makes the user and restaurant requests run once, although restInfo is subscribed
		// up to three times: by the flatMap below, by the zip, and inside
		// getRestReservationObservable. Every subscriber receives the same RestaurantCardBindData
		// instance; without cache each subscription would repeat both storage calls.
		Single<RestaurantCardBindData> restInfo = getRestInfoWithUserInfo(restaurantId, campaign).cache();
		// Built here but subscribed only from inside the flatMap below. The zip mutates the cached
		// data object and emits that same object with reservations and the payment flag set; the
		// flag is fetched on the io scheduler.
		final Single zipRestaurantCardBindDataObservable = Single.zip(
				restInfo,
				getRestReservationObservable(restInfo),
				featureToggle.isPaymentFeatureAvailable().subscribeOn(Schedulers.io()),
				new Function3<RestaurantCardBindData, List<RestaurantReservation>, Boolean, RestaurantCardBindData>() {
					@Override
					public RestaurantCardBindData apply(RestaurantCardBindData data,
														List<RestaurantReservation> reservations,
														Boolean isPaymentAvailable) {
						data.setReservations(reservations);
						data.setPaymentAvailable(isPaymentAvailable);
						return data;
					}
				}
		);

		return restInfo.flatMap(new Function<RestaurantCardBindData, SingleSource<? extends RestaurantCardBindData>>() {
			@Override
			public SingleSource<? extends RestaurantCardBindData> apply(RestaurantCardBindData data) {
				RestaurantInfo restaurantInfo = data.getRestaurantInfo();
				// The reservation lookup dereferences getReservation(), so the zip runs only when
				// both the restaurant info and its reservation are present. Otherwise the data is
				// emitted as loaded, with reservations and the payment flag left untouched.
				return restaurantInfo != null && restaurantInfo.getReservation() != null
						? zipRestaurantCardBindDataObservable
						: Single.just(data);
			}
		});
	}

	/**
	 * Looks up the user's reservations for the restaurant id held in the reservation block, using
	 * the user attached by getRestInfoWithUserInfo. Requires getRestaurantInfo() and
	 * getReservation() to be non-null, which getRestaurantCardBindDataObservable checks before
	 * subscribing.
	 */
	Single<List<RestaurantReservation>> getRestReservationObservable(Single<RestaurantCardBindData> restInfo) {
		return restInfo.flatMap(new Function<RestaurantCardBindData, SingleSource<? extends List<RestaurantReservation>>>() {
			@Override
			public SingleSource<? extends List<RestaurantReservation>> apply(RestaurantCardBindData data) {
				String restaurantId = data.getRestaurantInfo().getReservation().getRestaurantId();
				UserInfoModel userInfo = data.getUserInfo();
				return reserveStorage.getReserveInRestaurant(userInfo, restaurantId);
			}
		}).onErrorReturn(new Function<Throwable, List<RestaurantReservation>>() {
			@Override
			public List<RestaurantReservation> apply(Throwable throwable) {
				//Если сервис не смог оплучить резервы, просто возвращаем пустой список
				return Collections.emptyList();
			}
		});
	}

	/**
	 * Chains the requests so the restaurant request receives the user info; the user is then
	 * stored into the returned data, where getRestReservationObservable reads it. Errors from
	 * either storage propagate to the subscriber.
	 */
	Single<RestaurantCardBindData> getRestInfoWithUserInfo(final int restaurantId, final Campaign campaign) {
		return userStorage.getUserInfo()
				.flatMap(new Function<UserInfoModel, SingleSource<? extends RestaurantCardBindData>>() {
					@Override
					public SingleSource<? extends RestaurantCardBindData> apply(final UserInfoModel userInfoModel) {
						return restaurantStorage.getRestaurantInfo(userInfoModel, restaurantId, campaign)
								.doOnSuccess(new Consumer<RestaurantCardBindData>() {
									@Override
									public void accept(RestaurantCardBindData data) {
										data.setUserInfo(userInfoModel);
									}
								});
					}
				});
	}

	/**
	 * Same user-then-restaurant chaining as getRestInfoWithUserInfo, but the user model is only
	 * passed to storage and not stored into the result.
	 */
	public Single<RestaurantUserData> getRestaurantUserData(final int restaurantId) {
		return userStorage.getUserInfo()
				.flatMap(new Function<UserInfoModel, SingleSource<? extends RestaurantUserData>>() {
					@Override
					public SingleSource<? extends RestaurantUserData> apply(UserInfoModel model) {
						return restaurantStorage.getRestaurantUserData(restaurantId, model);
					}
				});
	}

	public Single<Integer> getBonusForReservation() {
		return bonusStorage.getBonusForReservation();
	}

	public Single<UserInfoModel> getUserInfo() {
		return userStorage.getUserInfo();
	}

	public Single<Uri> getVideo(Video video) {
		return restaurantStorage.getVideo(video);
	}

	public Completable addRestaurantRaiting(boolean isLike,
									int restaurantId) {
		// Maps the flag to a rating value: true sends 1, false sends -1.
		return restaurantStorage.addRestaurantRating(restaurantId, isLike ? 1 : -1);
	}

	public Completable removeRestaurantRaiting(int restaurantId) {
		return restaurantStorage.removeRestaurantRating(restaurantId);
	}

	public Completable addRestaurantToFavourite(int restaurantId) {
		return restaurantStorage.addRestaurantToFavorite(restaurantId);
	}

	public Completable removeRestaurantFromFavourites(int restaurantId) {
		return restaurantStorage.removeRestaurantFromFavorite(restaurantId);
	}

	public String getTableReservationUrl(final int restaurantId) {
		return restaurantStorage.getTableReservationUrl(restaurantId);
	}

	public Completable addBribeliaReviewRating(int restaurantId, long id) {
		return reviewStorage.addBribeliaReviewRating(restaurantId, id);
	}

	public Completable addReviewRating(int restaurantId, long id) {
		return reviewStorage.addReviewRating(restaurantId, id);
	}

	public Completable removeBribeliaReviewRating(int restaurantId, long id) {
		return reviewStorage.removeBribeliaReviewRating(restaurantId, id);
	}

	public Completable removeReviewRating(int restaurantId, long id) {
		return reviewStorage.removeReviewRating(restaurantId, id);
	}

	public Completable removeReview(int restaurantId, long id) {
		return reviewStorage.removeReview(restaurantId, id);
	}
}
