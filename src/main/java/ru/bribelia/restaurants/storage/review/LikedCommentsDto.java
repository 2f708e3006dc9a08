/*
 * Response envelope for liked comments: a status plus its result body.
 */
package ru.bribelia.restaurants.storage.review;

public class LikedCommentsDto {

    public String status;
    LikedCommentsResultDto result;
}
