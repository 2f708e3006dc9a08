/*
 * Binds CommentView's widget fields by id from its inflated layout and wires the more button's
 * click to onClickMore; reset clears the same fields.
 */
package ru.bribelia.restaurants.screen.review;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ru.bribelia.restaurants.R;

public class CommentView$$ViewInjector<T extends CommentView> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // Each required lookup throws if the id is missing, quoting the field description, and
        // castView throws if the view is not the field's type.
        target.ivAvatar = finder.castView((View) finder.findRequiredView(source, R.id.avatar, "field 'ivAvatar'"), R.id.avatar, "field 'ivAvatar'");
        target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.name, "field 'tvName'"), R.id.name, "field 'tvName'");
        target.tvDate = finder.castView((View) finder.findRequiredView(source, R.id.date, "field 'tvDate'"), R.id.date, "field 'tvDate'");
        target.tvText = finder.castView((View) finder.findRequiredView(source, R.id.text, "field 'tvText'"), R.id.text, "field 'tvText'");
        target.ivLikeComment = finder.castView((View) finder.findRequiredView(source, R.id.comment_like, "field 'ivLikeComment'"), R.id.comment_like, "field 'ivLikeComment'");
        target.viewVoteContainer = (View) finder.findRequiredView(source, R.id.vote_container, "field 'viewVoteContainer'");
        // One lookup serves both the moreView field and the click binding, so the description
        // names both.
        View view = (View) finder.findRequiredView(source, R.id.more, "field 'moreView' and method 'onClickMore'");
        target.moreView = view;
        // target is final so this listener can call it; the debouncing listener filters rapid
        // repeat taps before they reach onClickMore.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickMore(v);
            }
        });
        target.scoreReviewView = finder.castView((View) finder.findRequiredView(source, R.id.score_review, "field 'scoreReviewView'"), R.id.score_review, "field 'scoreReviewView'");
        target.divider = (View) finder.findRequiredView(source, R.id.divider, "field 'divider'");
        // Optional lookup: a layout without child_comments_count_tv leaves the field null instead
        // of failing.
        target.childCommentCountTv = finder.castView((View) finder.findOptionalView(source, R.id.child_comments_count_tv, null), R.id.child_comments_count_tv, "field 'childCommentCountTv'");
    }

    @Override
    public void reset(T target) {
        target.ivAvatar = null;
        target.tvName = null;
        target.tvDate = null;
        target.tvText = null;
        target.ivLikeComment = null;
        target.viewVoteContainer = null;
        target.moreView = null;
        target.scoreReviewView = null;
        target.divider = null;
        target.childCommentCountTv = null;
    }
}
