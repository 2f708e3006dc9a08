/*
 * Comment list response: a status and the result array as review models.
 */
package ru.bribelia.restaurants.storage.review;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReviewResponseDto {

    String status;

    @SerializedName("result")
    List<ReviewModelDto> reviews;
}
