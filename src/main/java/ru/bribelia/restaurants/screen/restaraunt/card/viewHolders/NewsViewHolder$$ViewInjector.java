/*
 * Connects the six NewsViewHolder view fields to their ids: findRequiredView finds each view in
 * the source and fails with the quoted field name if it is missing, and castView converts it to
 * the field's type. reset sets the same six fields back to null, so the two methods must list the
 * same fields.
 */
package ru.bribelia.restaurants.screen.restaraunt.card.viewHolders;

import android.view.View;

import butterknife.ButterKnife;

import ru.bribelia.restaurants.R;

public class NewsViewHolder$$ViewInjector<T extends NewsViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.news_image, "field 'newsImage'");
    target.newsImage = finder.castView(view, R.id.news_image, "field 'newsImage'");
    view = finder.findRequiredView(source, R.id.section_name, "field 'sectionName'");
    target.sectionName = finder.castView(view, R.id.section_name, "field 'sectionName'");
    view = finder.findRequiredView(source, R.id.news_title, "field 'newsTitle'");
    target.newsTitle = finder.castView(view, R.id.news_title, "field 'newsTitle'");
    view = finder.findRequiredView(source, R.id.news_text, "field 'newsText'");
    target.newsText = finder.castView(view, R.id.news_text, "field 'newsText'");
    // Both container ids feed ViewGroup fields, so castView fails if the layout puts a non-group
    // view under either id.
    view = finder.findRequiredView(source, R.id.news_image_containter, "field 'newsImageContainer'");
    target.newsImageContainer = finder.castView(view, R.id.news_image_containter, "field 'newsImageContainer'");
    view = finder.findRequiredView(source, R.id.image_title_container, "field 'imageTitleContainer'");
    target.imageTitleContainer = finder.castView(view, R.id.image_title_container, "field 'imageTitleContainer'");
  }

  @Override public void reset(T target) {
    target.newsImage = null;
    target.sectionName = null;
    target.newsTitle = null;
    target.newsText = null;
    target.newsImageContainer = null;
    target.imageTitleContainer = null;
  }
}
