/*
 * Combines BonusApi network calls, BonusCache and BonusMapper into the BonusStorage operations.
 * Responses pass through catchError, which turns error code 403 into an AuthenticatorException;
 * createCertificate is the one call that skips it. getBonusInfo reads the account first, creates
 * one if the server answers "no", then zips the account, the first history page and the
 * certificate list into a BonusInfo. getBonusAction also saves the first reservation action's
 * bonus to the cache, and getBonusForReservation relies on that side effect to fill an empty
 * cache.
 */
package ru.bribelia.restaurants.storage.bonus;

import android.accounts.AuthenticatorException;

import io.reactivex.MaybeSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import ru.bribelia.restaurants.domain.bonus.Bonus;
import ru.bribelia.restaurants.domain.bonus.BonusAction;
import ru.bribelia.restaurants.domain.bonus.BonusInfo;
import ru.bribelia.restaurants.storage.bonus.dto.BonusAccountResponseDto;
import ru.bribelia.restaurants.storage.bonus.dto.BonusActionListResponseDto;
import ru.bribelia.restaurants.storage.bonus.dto.BonusCertificateListResponseDto;
import ru.bribelia.restaurants.storage.bonus.dto.BonusCertificateResponseDto;
import ru.bribelia.restaurants.storage.bonus.dto.BonusHistoryListResponseDto;
import ru.bribelia.restaurants.storage.bonus.dto.BonusResponseDto;

public class BonusStorageImpl implements BonusStorage {
    private final BonusApi bonusApi;
    private final BonusCache bonusCache;
    private final BonusMapper bonusMapper;
    /**
     * Shared combiner for both zip calls in getBonusInfo; zip passes the values in source order
     * (account, history, certificates), which matches BonusMapper.getBonusInfo's parameters.
     */
    private Function3<BonusAccountResponseDto, BonusHistoryListResponseDto, BonusCertificateListResponseDto, BonusInfo> zipBonusInfo =
            new Function3<BonusAccountResponseDto, BonusHistoryListResponseDto, BonusCertificateListResponseDto, BonusInfo>() {
                @Override
                public BonusInfo apply(BonusAccountResponseDto accountResponseDto, BonusHistoryListResponseDto bonusHistoryListResponseDto, BonusCertificateListResponseDto certificateListResponseDto) throws Exception {
                    return bonusMapper.getBonusInfo(accountResponseDto, bonusHistoryListResponseDto, certificateListResponseDto);
                }
            };

    public BonusStorageImpl(BonusApi bonusApi, BonusCache bonusCache, BonusMapper bonusMapper) {
        this.bonusApi = bonusApi;
        this.bonusCache = bonusCache;
        this.bonusMapper = bonusMapper;
    }

    /**
     * A successful HTTP response can still carry an error object. Only code 403 becomes a failure;
     * any other code, or a null error, passes the DTO downstream unchanged.
     */
    private static <T extends BonusResponseDto> SingleTransformer<T, T> catchError() {
        return new SingleTransformer<T, T>() {
            @Override
            public Single<T> apply(Single<T> upstream) {
                return upstream.flatMap(new Function<T, SingleSource<? extends T>>() {
                    @Override
                    public SingleSource<? extends T> apply(T responseDto) throws Exception {
                        return responseDto.getError() != null && responseDto.getError().code == 403 ? Single.<T>error(new AuthenticatorException()) : Single.just(responseDto);
                    }
                });
            }
        };
    }

    @Override
    public Single<BonusInfo> getBonusInfo() {
        // cache() matters because account is subscribed twice, by the flatMap below and again as
        // the first zip source. The zip replays the first response instead of issuing a second
        // GET.
        final Single<BonusAccountResponseDto> account = bonusApi.getBonusAccount()
                .compose(BonusStorageImpl.<BonusAccountResponseDto>catchError())
                .cache();
        return account
                .flatMap(new Function<BonusAccountResponseDto, SingleSource<? extends BonusInfo>>() {
                    @Override
                    public Single<BonusInfo> apply(BonusAccountResponseDto accountResponseDto) throws Exception {
                        // "no" leads to a POST that creates the account. Only an "ok" reply leads
                        // to a fresh account fetch zipped with history and certificates; any other
                        // reply yields BonusInfo.EMPTY rather than an error.
                        if ("no".equals(accountResponseDto.getMessage())) {
                            return bonusApi.createBonusAccount()
                                    .map(new Function<BonusResponseDto, Boolean>() {
                                        @Override
                                        public Boolean apply(BonusResponseDto responseDto) throws Exception {
                                            return "ok".equals(responseDto.getMessage());
                                        }
                                    })
                                    .flatMap(new Function<Boolean, SingleSource<? extends BonusInfo>>() {
                                        @Override
                                        public SingleSource<? extends BonusInfo> apply(Boolean successful) throws Exception {
                                            // The account is fetched again without the cache,
                                            // because the cached response described a missing
                                            // account.
                                            return successful ? Single.zip(bonusApi.getBonusAccount().compose(BonusStorageImpl.<BonusAccountResponseDto>catchError()),
                                                    bonusApi.getBonusBalanceHistory(0).compose(BonusStorageImpl.<BonusHistoryListResponseDto>catchError()),
                                                    bonusApi.getBonusCertificateList(0, null).compose(BonusStorageImpl.<BonusCertificateListResponseDto>catchError()),
                                                    zipBonusInfo) :
                                                    Single.just(BonusInfo.EMPTY);
                                        }
                                    });
                        }
                        // History and certificates subscribe on Schedulers.io() so zip can run
                        // them side by side, and the already resolved account is replayed from the
                        // cache. Page 0 is the first history page, and null omits the active
                        // parameter.
                        return Single.zip(
                                account,
                                bonusApi.getBonusBalanceHistory(0).compose(BonusStorageImpl.<BonusHistoryListResponseDto>catchError()).subscribeOn(Schedulers.io()),
                                bonusApi.getBonusCertificateList(0, null).compose(BonusStorageImpl.<BonusCertificateListResponseDto>catchError()).subscribeOn(Schedulers.io()),
                                zipBonusInfo);
                    }
                });
    }

    @Override
    public Single<List<Bonus>> loadMoreBonusHistory(int page) {
        // Maps only the requested page and returns no page count; the page count comes only from
        // getBonusInfo.
        return bonusApi.getBonusBalanceHistory(page)
                .compose(BonusStorageImpl.<BonusHistoryListResponseDto>catchError())
                .map(new Function<BonusHistoryListResponseDto, List<Bonus>>() {
                    @Override
                    public List<Bonus> apply(BonusHistoryListResponseDto bonusHistoryListResponseDto) throws Exception {
                        return bonusMapper.getBonusList(bonusHistoryListResponseDto);
                    }
                });
    }

    @Override
    public Single<List<BonusAction>> getBonusAction() {
        return bonusApi.getBonusActions()
                .compose(BonusStorageImpl.<BonusActionListResponseDto>catchError())
                .map(new Function<BonusActionListResponseDto, List<BonusAction>>() {
                    @Override
                    public List<BonusAction> apply(BonusActionListResponseDto bonusActionListResponseDto) throws Exception {
                        return bonusMapper.getBonusActionList(bonusActionListResponseDto);
                    }
                })
                .doOnSuccess(new Consumer<List<BonusAction>>() {
                    @Override
                    public void accept(List<BonusAction> actionList) throws Exception {
                        // Only the first RESERVATION action's bonus is cached, and return stops
                        // the loop there. With no reservation action the cache is left as it was.
                        for (BonusAction action : actionList) {
                            if (BonusAction.Type.RESERVATION.equals(action.getType())) {
                                // A value of 0 or below is still stored, but BonusCacheImpl reads
                                // it back as empty.
                                bonusCache.saveBonusForReservation(action.getBonus());
                                return;
                            }
                        }
                    }
                });
    }

    @Override
    public Single<Integer> getBonusForReservation() {
        // A cached value wins. Only on an empty cache is getBonusAction subscribed; its
        // doOnSuccess fills the cache, and the cache is then read again. The getBonusAction chain
        // is assembled eagerly, but its request runs only if subscribed.
        return bonusCache.getBonusForReservation()
                .switchIfEmpty(getBonusAction()
                        .toMaybe()
                        .flatMap(new Function<List<BonusAction>, MaybeSource<Integer>>() {
                            @Override
                            public MaybeSource<Integer> apply(List<BonusAction> bonusActions) throws Exception {
                                return bonusCache.getBonusForReservation();
                            }
                        }))
                .toSingle();

    }

    @Override
    public Single<Boolean> createCertificate() {
        // This call is not passed through catchError, so a 403 error here surfaces only as false
        // unless the message is "ok".
        return bonusApi.createBonusCertificate()
                .map(new Function<BonusCertificateResponseDto, Boolean>() {
                    @Override
                    public Boolean apply(BonusCertificateResponseDto responseDto) throws Exception {
                        return "ok".equals(responseDto.getMessage());
                    }
                });
    }

    @Override
    public void clearCache() {
        // In BonusCacheImpl this removes the stored reservation bonus.
        bonusCache.clearCache();
    }

    /**
     * Package-private accessors give code in the same package the three collaborators passed to
     * the constructor.
     */
    BonusMapper getBonusMapper() {
        return bonusMapper;
    }

    BonusApi getBonusApi() {
        return bonusApi;
    }

    BonusCache getBonusCache() {
        return bonusCache;
    }
}
