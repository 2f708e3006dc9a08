/*
 * Reads, writes and rates restaurant reviews and their comments by passing calls to ReviewApi, and
 * turns fetched data into domain objects through ReviewMapper. Most write operations hand their
 * arguments straight to the API as Completables. getReviewList loads one page of reviews once and
 * shares it between the final result and loadChildComment. loadChildComment fetches the comments
 * of each review that has any and marks the comments the user liked. The enriched reviews are then
 * put back into the page by id before mapping.
 */
package ru.bribelia.restaurants.storage.review;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;

import ru.bribelia.restaurants.domain.PageObject;
import ru.bribelia.restaurants.domain.review.Review;

public class ReviewStorageImpl implements ReviewStorage {


    private final ReviewApi reviewApi;

    /**
     * Package-private and not final: the constructor sets it, and
     * ReviewStorageImpl_MembersInjector writes it again after construction, so the instance keeps
     * whichever mapper was supplied last.
     */
    ReviewMapper reviewMapper;

    public ReviewStorageImpl(ReviewApi reviewApi, ReviewMapper reviewMapper) {
        this.reviewApi = reviewApi;
        this.reviewMapper = reviewMapper;
    }

    /**
     * These rating and removal methods, and the comment edits further down, pass their arguments
     * unchanged to ReviewApi and add no logic of their own.
     */
    @Override
    public Completable addReviewRating(int restaurantId, long reviewId) {
        return reviewApi.addScoreReview(restaurantId, reviewId);
    }

    @Override
    public Completable removeReviewRating(int restaurantId, long reviewId) {
        return reviewApi.removeScoreReview(restaurantId, reviewId);
    }

    @Override
    public Completable addBribeliaReviewRating(int restaurantId, long reviewId) {
        return reviewApi.addScoreBribeliaReview(restaurantId, reviewId);
    }

    @Override
    public Completable removeBribeliaReviewRating(int restaurantId, long reviewId) {
        return reviewApi.removeScoreBribeliaReview(restaurantId, reviewId);
    }

    @Override
    public Completable removeReview(int restaurantId, long reviewId) {
        return reviewApi.removeReview(restaurantId, reviewId);
    }

    @Override
    public Single<PageObject<Review>> getReviewList(final int restaurantId, final int page, final List<Long> likedIds) {

        // cache() is needed because this Single is subscribed twice, by zipWith and inside
        // loadChildComment. Without it each subscription would send its own page request; with it
        // both share one response and the same ReviewListModel object.
        Single<ReviewListModel> reviewListSingle = reviewApi.getRestaurantReviews(restaurantId, page).cache();

        return reviewListSingle.zipWith(loadChildComment(reviewListSingle), new BiFunction<ReviewListModel,
                HashMap<Long, ReviewModelDto>, ReviewListModel>() {
            @Override
            public ReviewListModel apply(ReviewListModel reviewListModel, HashMap<Long, ReviewModelDto> childCommentsMap) {

                // Replaces each review in place with the map entry of the same id, using remove
                // then add so the order is kept, e.g. [review id 5, review id 7] becomes
                // [map.get(5), map.get(7)]. Reviews sharing an id all get the single entry stored
                // for it.
                ListIterator<ReviewModelDto> it = reviewListModel.getReviews().listIterator();

                while (it.hasNext()) {
                    ReviewModelDto currentReviewModel = it.next();
                    ReviewModelDto reviewModelDto = childCommentsMap.get(currentReviewModel.getId());

                    it.remove();
                    it.add(reviewModelDto);
                }

                return reviewListModel;
            }
        }).flatMap(new Function<ReviewListModel, SingleSource<? extends PageObject<Review>>>() {
            @Override
            public SingleSource<? extends PageObject<Review>> apply(ReviewListModel reviewListModel) {
                // The enriched reviews are mapped together with the liked review ids, then paired
                // with the page count from the same response.
                return Single.just(new PageObject<>(reviewMapper.fromListReviewModel(reviewListModel.getReviews(), likedIds), reviewListModel.getNumPages()));
            }
        });
    }

    /**
     * Builds a map from review id to the review with its comments attached. concatMap handles
     * reviews in list order, one at a time, and a review with a comments count of 0 passes through
     * without a request. If any comment request fails, this Single fails, and getReviewList fails
     * with it.
     */
    Single<HashMap<Long, ReviewModelDto>> loadChildComment(Single<ReviewListModel> reviewListSingle) {

        return reviewListSingle.flattenAsObservable(new Function<ReviewListModel, Iterable<ReviewModelDto>>() {
            @Override
            public Iterable<ReviewModelDto> apply(ReviewListModel o) {
                return o.getReviews();
            }
        }).concatMap(new Function<ReviewModelDto, ObservableSource<ReviewModelDto>>() {
            @Override
            public ObservableSource<ReviewModelDto> apply(ReviewModelDto reviewModelDto) {

                if (reviewModelDto.getCommentsCount() == 0) {
                    return Observable.just(reviewModelDto);
                }

                return addCommentSingle(reviewModelDto).toObservable();
            }
        }).toList().flatMap(new Function<List<ReviewModelDto>, SingleSource<? extends HashMap<Long, ReviewModelDto>>>() {
            @Override
            public SingleSource<? extends HashMap<Long, ReviewModelDto>> apply(List<ReviewModelDto> childCommentList) {

                HashMap<Long, ReviewModelDto> childCommentHashMap = new HashMap<>();       // здесь ключ - это id

                for (ReviewModelDto reviewModelDto : childCommentList) {
                    childCommentHashMap.put(reviewModelDto.getId(), reviewModelDto);
                }

                return Single.just(childCommentHashMap);
            }
        });
    }


    /**
     * Fetches the review's comments on the io scheduler and zips them with the ids of comments the
     * user liked. It then sets those comments on the same reviewModel object and returns that
     * object, so the instance from the cached page is the one that gets enriched.
     */
    Single<ReviewModelDto> addCommentSingle(final ReviewModelDto reviewModel) {

        return getReviewComments(reviewModel.getId())
                .subscribeOn(Schedulers.io())
                .zipWith(getLikedCommentIds(reviewModel.getId()), new BiFunction<List<ReviewModelDto>, List<Long>, List<ReviewModelDto>>() {
                    @Override
                    public List<ReviewModelDto> apply(List<ReviewModelDto> reviewModelDtoList, List<Long> likeCommentIdList) {

                        // With no liked ids no comment can match, so the tree walk is skipped.
                        if (likeCommentIdList.size() > 0) {
                            for (ReviewModelDto commentModel : reviewModelDtoList) {
                                setLikedComments(likeCommentIdList, commentModel);
                            }
                        }

                        return reviewModelDtoList;
                    }
                }).map(new Function<List<ReviewModelDto>, ReviewModelDto>() {
                    @Override
                    public ReviewModelDto apply(List<ReviewModelDto> reviewModelDtoList) {
                        reviewModel.setComments(reviewModelDtoList);
                        return reviewModel;
                    }
                });
    }

    /**
     * Walks a comment and its nested replies depth-first and sets like to 1 on each one whose id
     * is in the list; it never clears a like. For example, ids [3] on comment 1 with reply 3 marks
     * only reply 3. getComments must return a list for every node reached, because it is iterated
     * directly.
     */
    void setLikedComments(List<Long> likeCommentIdList, ReviewModelDto commentModel) {

        if (likeCommentIdList.contains(commentModel.getId())) {
            commentModel.setLike(1);
        }

        for (ReviewModelDto childrenComment : commentModel.getComments()) {
            setLikedComments(likeCommentIdList, childrenComment);
        }
    }

    @Override
    public Completable addReview(int restaurantId, String text, boolean recommend) {
        return reviewApi.addReview(restaurantId, text, toIntMark(recommend));
    }

    /**
     * Converts the recommend flag to the API's mark: true gives 1 and false gives -1.
     */
    private int toIntMark(boolean value) {
        return value ? 1 : -1;
    }

    @Override
    public Completable editReview(int restaurantId, long reviewId, String text, boolean recommend) {
        return reviewApi.editReview(restaurantId, reviewId, text, toIntMark(recommend));
    }

    @Override
    public Single<Review> getReview(int restaurantId, long reviewId) {

        return reviewApi.getReview(restaurantId, reviewId)
                .map(new Function<ReviewModelDto, Review>() {
                    @Override
                    public Review apply(ReviewModelDto reviewModelDto) {
                        // A single review is mapped with a fixed false flag instead of the
                        // liked-ids list that getReviewList passes.
                        return reviewMapper.createReview(reviewModelDto, false);
                    }
                });
    }

    @Override
    public Single<List<ReviewModelDto>> getReviewComments(long reviewId) {

        return reviewApi.getReviewComments(reviewId)
                .map(new Function<ReviewResponseDto, List<ReviewModelDto>>() {
                    @Override
                    public List<ReviewModelDto> apply(ReviewResponseDto reviewResponseDto) {
                        return reviewResponseDto.reviews;
                    }
                });
    }

    @Override
    public Single<Boolean> toggleCommentScore(long parentId, long commentId) {
        return reviewApi.commentScoreToggle(parentId, commentId)
                .map(new Function<CommentScoreAddResult, Boolean>() {
                    @Override
                    public Boolean apply(CommentScoreAddResult commentScoreAddResult) {
                        // Gives true only when the result string equals "added" and false for any
                        // other value. getResult() must not be null, because equals is called on
                        // it.
                        return commentScoreAddResult.getResult().equals("added");
                    }
                });
    }


    Single<List<Long>> getLikedCommentIds(long reviewId) {
        return reviewApi.getLikedCommentIds(reviewId)
                .map(new Function<LikedCommentsDto, List<Long>>() {
                    @Override
                    public List<Long> apply(LikedCommentsDto likedCommentIds) {
                        // Unwraps the ids from the result wrapper inside the response.
                        return likedCommentIds.result.likedCommentIds;
                    }
                })
                .onErrorReturn(new Function<Throwable, List<Long>>() {
                    @Override
                    public List<Long> apply(Throwable throwable) {
                        return Collections.emptyList();     // если что то пошло не так, чтобы выполнился Zip
                    }
                });
    }

    @Override
    public Completable editComment(String message, Long parentId, Long commentId) {
        return reviewApi.editComment(message, parentId, commentId);
    }

    /**
     * ReviewApi.addComment takes reviewId first and message second, which is the reverse of this
     * method's parameter order.
     */
    @Override
    public Completable addComment(String message, long reviewId, Long commentId, Integer parentId) {
        return reviewApi.addComment(reviewId, message, commentId, parentId);
    }

    @Override
    public Completable deleteComment(Long id, Long parentId, Integer idInService) {
        return reviewApi.deleteComment(id, parentId, idInService);
    }
}
