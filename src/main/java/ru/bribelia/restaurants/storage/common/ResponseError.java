package ru.bribelia.restaurants.storage.common;

/**
 * The error object of an API response. code holds the HTTP-like status, for example 403 when the
 * user is not signed in.
 */
public class ResponseError {
    public int code;
    public String message;
}
