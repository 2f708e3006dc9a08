/*
 * Binds the seven widget fields of a NewsFragment from its layout. inject looks up each id under
 * the source view, checks the view's type and stores it in the matching field. reset clears the
 * same fields back to null. The string given with each lookup names the field and appears in the
 * error raised when a required view is missing or has the wrong type.
 */
package ru.bribelia.restaurants.screen.news;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import ru.bribelia.restaurants.R;

public class NewsFragment$$ViewInjector<T extends NewsFragment> implements ButterKnife.Injector<T> {
    /**
     * Direct assignment needs the target fields to be non-private; the source is the root view the
     * fragment passes to ButterKnife.inject.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.news_image, "field 'mImageView'");
        target.mImageView = finder.castView(view, R.id.news_image, "field 'mImageView'");
        view = finder.findRequiredView(source, R.id.section_name, "field 'mSectionNameView'");
        target.mSectionNameView = finder.castView(view, R.id.section_name, "field 'mSectionNameView'");
        view = finder.findRequiredView(source, R.id.news_title, "field 'mTitleView'");
        target.mTitleView = finder.castView(view, R.id.news_title, "field 'mTitleView'");
        view = finder.findRequiredView(source, R.id.news_text, "field 'mTextView'");
        target.mTextView = finder.castView(view, R.id.news_text, "field 'mTextView'");
        view = finder.findRequiredView(source, R.id.news_date, "field 'mDateView'");
        target.mDateView = finder.castView(view, R.id.news_date, "field 'mDateView'");
        view = finder.findRequiredView(source, R.id.bonus_intro_fragment_content_layout, "field 'mContentLayout'");
        target.mContentLayout = finder.castView(view, R.id.bonus_intro_fragment_content_layout, "field 'mContentLayout'");
    }

    /**
     * Sets every field that inject filled back to null, in the same order.
     */
    @Override public void reset(T target) {
        target.mToolbar = null;
        target.mImageView = null;
        target.mSectionNameView = null;
        target.mTitleView = null;
        target.mTextView = null;
        target.mDateView = null;
        target.mContentLayout = null;
    }
}
