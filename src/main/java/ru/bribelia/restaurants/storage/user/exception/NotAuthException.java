/*
 * Unchecked exception with no message, cause or fields of its own.
 */
package ru.bribelia.restaurants.storage.user.exception;

public class NotAuthException extends RuntimeException {
}
