/*
 * Gson target for a comment score reply: a status string and a result string.
 */
package ru.bribelia.restaurants.storage.review;

public class CommentScoreAddResult {

    private String status;
    private String result;

    public String getStatus() {
        return status;
    }

    public String getResult() {
        return result;
    }
}
