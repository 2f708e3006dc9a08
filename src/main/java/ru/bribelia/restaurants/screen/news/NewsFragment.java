/*
 * Screen showing a single news item passed in as a NewsBlock. newInstance stores the block in the
 * arguments, and onCreateView inflates the layout, binds the widgets and sets up a fully
 * transparent toolbar. onActivityCreated then hands the arguments to the presenter and asks it to
 * fill the view. The presenter calls back the NewsView methods here to set texts, show the image,
 * hide the title or close the host activity.
 */
package ru.bribelia.restaurants.screen.news;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import ru.bribelia.restaurants.ImageLoaderHelper;
import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.di.news.DaggerNewsComponent;
import ru.bribelia.restaurants.screen.base.BasePresenter;
import ru.bribelia.restaurants.screen.base.BasePresenterFragment;
import ru.bribelia.restaurants.screen.restaraunt.card.models.NewsBlock;
import ru.bribelia.restaurants.utils.ToolbarHelper;

public class NewsFragment extends BasePresenterFragment<NewsPresenter> implements NewsView {

    @InjectView(R.id.toolbar)
    Toolbar        mToolbar;
    @InjectView(R.id.news_image)
    ImageView      mImageView;
    @InjectView(R.id.section_name)
    TextView       mSectionNameView;
    @InjectView(R.id.news_title)
    TextView       mTitleView;
    @InjectView(R.id.news_text)
    TextView       mTextView;
    @InjectView(R.id.news_date)
    TextView       mDateView;
    @InjectView(R.id.bonus_intro_fragment_content_layout)
    LinearLayout   mContentLayout;

    /**
     * Set by the Dagger injection in injectPresenter; null until then.
     */
    NewsPresenter presenter;

    public static NewsFragment newInstance(NewsBlock newsBlock) {

        Bundle extras = new Bundle();
        // This key must match the one NewsPresenter.loadArguments checks for; without it the
        // presenter closes the activity.
        extras.putParcelable("news_extra", newsBlock);

        NewsFragment fragment = new NewsFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    public NewsFragment() {}

    @Override
    protected NewsPresenter providePresenter() {
        return injectPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.news_fragment, null);
        ButterKnife.inject(this, rootView);

        ToolbarHelper.setupToolbar((android.support.v7.app.AppCompatActivity) getActivity(), mToolbar);
        // mutate gives this toolbar its own drawable state, so setting alpha to 0 does not also
        // fade other views that share the same background drawable.
        mToolbar.getBackground().mutate().setAlpha(0);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Arguments must be loaded before updateView, which reads the block they carry.
        presenter.loadArguments(getArguments());
        presenter.updateView();
    }

    @Override
    public void showNewsTexts(String newsList, String newsTitle, String newsDetails, String newsDate) {

        mSectionNameView.setText(newsList);
        mTitleView.setText(newsTitle);
        mTextView.setText(newsDetails);
        mDateView.setText(newsDate);
    }

    @Override
    public void loadImage(String url) {
        ImageLoaderHelper.display(mImageView, url);
        // Once an image is shown, the content layout takes full width with equal left and right
        // margins of news_detail_left, replacing its previous layout params.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        param.setMargins((int) getResources().getDimension(R.dimen.news_detail_left),0, (int) getResources().getDimension(R.dimen.news_detail_left),0);
        mContentLayout.setLayoutParams(param);
    }

    @Override
    public void hideTitle() {
        mTitleView.setVisibility(View.GONE);
    }

    @Override
    public void setBodyTextWhite() {
        mTextView.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    public void showImage() {
        mImageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void close() {
        getActivity().finish();
    }

    protected NewsPresenter injectPresenter() {
        // The component receives this fragment as the view; inject fills presenter, which is then
        // returned to the base class.
        DaggerNewsComponent.builder().newsModule(this).build().inject(this);
        return presenter;
    }
}
