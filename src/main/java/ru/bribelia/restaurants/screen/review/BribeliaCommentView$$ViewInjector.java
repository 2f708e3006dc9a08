package ru.bribelia.restaurants.screen.review;

import android.view.View;

import butterknife.ButterKnife;

import ru.bribelia.restaurants.R;

public class BribeliaCommentView$$ViewInjector<T extends BribeliaCommentView> extends CommentView$$ViewInjector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // Parent fields are bound first. starView is required, so a layout without
        // bribelia_review_star fails binding.
        super.inject(finder, target, source);

        target.starView = finder.castView((View) finder.findRequiredView(source, R.id.bribelia_review_star, "field 'starView'"), R.id.bribelia_review_star, "field 'starView'");
    }

    @Override
    public void reset(T target) {
        // Parent fields are cleared first, then starView.
        super.reset(target);

        target.starView = null;
    }
}
