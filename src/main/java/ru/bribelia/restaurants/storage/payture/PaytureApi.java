package ru.bribelia.restaurants.storage.payture;

import f.c.f_2;
import f.c.t;

import io.b.w;

import ru.bribelia.restaurants.domain.payture.PaytureCardList;
import ru.bribelia.restaurants.domain.payture.PaytureRemoveCardResponse;

/**
 * DATA carries the string from PaytureDataRequestBuilder.buildEncodedStringData, and VWID the
 * current endpoint's Payture VWID.
 */
public interface PaytureApi {

    @f_2(a = "vwapi/GetList")
    w<PaytureCardList> getCards(
            @t(a = "VWID") String vwid,
            @t(a = "DATA") String data);

    @f_2(a = "vwapi/Remove")
    w<PaytureRemoveCardResponse> removeCard(
            @t(a = "VWID") String vwid,
            @t(a = "DATA") String data
    );

}
