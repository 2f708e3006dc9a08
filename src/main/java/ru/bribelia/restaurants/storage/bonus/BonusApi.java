/*
 * Declares the Retrofit endpoints for the bonus feature, each returning an RxJava Single of a
 * response DTO. The paths are relative, so they resolve against the base URL of the Retrofit
 * instance that creates this interface.
 */
package ru.bribelia.restaurants.storage.bonus;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import ru.bribelia.restaurants.storage.bonus.dto.BonusAccountResponseDto;
import ru.bribelia.restaurants.storage.bonus.dto.BonusActionListResponseDto;
import ru.bribelia.restaurants.storage.bonus.dto.BonusCertificateListResponseDto;
import ru.bribelia.restaurants.storage.bonus.dto.BonusCertificateResponseDto;
import ru.bribelia.restaurants.storage.bonus.dto.BonusHistoryListResponseDto;
import ru.bribelia.restaurants.storage.bonus.dto.BonusResponseDto;

public interface BonusApi {
    String ENDPOINT_GET_BONUS_BALANCE_HISTORY = "bonus/list/";
    String ENDPOINT_GET_BONUS_CERTIFICATE_LIST = "bonus/certificate/list/";
    String ENDPOINT_GET_BONUS_ACCOUNT = "bonus/account/";
    String ENDPOINT_GET_BONUS_ACTIONS = "bonus/actions/";
    String ENDPOINT_CREATE_CERTIFICATE_LIST = "bonus/certificate/";
    /**
     * Same path as ENDPOINT_GET_BONUS_ACCOUNT; the two calls differ only in HTTP method, GET
     * reading the account and POST creating it.
     */
    String ENDPOINT_CREATE_BONUS_ACCOUNT = "bonus/account/";

    /**
     * page is sent as a query parameter; BonusStorageImpl asks for page 0 first and later pages
     * through loadMoreBonusHistory.
     */
    @GET(ENDPOINT_GET_BONUS_BALANCE_HISTORY)
    Single<BonusHistoryListResponseDto> getBonusBalanceHistory(@Query("page") int page);

    /**
     * active is a boxed Boolean: passing null makes Retrofit omit the query parameter, and
     * BonusStorageImpl always passes null.
     */
    @GET(ENDPOINT_GET_BONUS_CERTIFICATE_LIST)
    Single<BonusCertificateListResponseDto> getBonusCertificateList(@Query("page") int page, @Query("active") Boolean active);

    @GET(ENDPOINT_GET_BONUS_ACCOUNT)
    Single<BonusAccountResponseDto> getBonusAccount();

    @GET(ENDPOINT_GET_BONUS_ACTIONS)
    Single<BonusActionListResponseDto> getBonusActions();

    @POST(ENDPOINT_CREATE_CERTIFICATE_LIST)
    Single<BonusCertificateResponseDto> createBonusCertificate();

    @POST(ENDPOINT_CREATE_BONUS_ACCOUNT)
    Single<BonusResponseDto> createBonusAccount();
}
