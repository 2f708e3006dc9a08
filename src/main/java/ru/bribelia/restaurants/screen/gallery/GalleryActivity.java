package ru.bribelia.restaurants.screen.gallery;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;
import java.util.List;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.di.gallery.GalleryComponentImpl;
import ru.bribelia.restaurants.domain.restaurant.card.Photo;
import ru.bribelia.restaurants.domain.restaurant.card.Video;
import ru.bribelia.restaurants.screen.base.BasePresenter;
import ru.bribelia.restaurants.screen.base.PresenterActivity;
import ru.bribelia.restaurants.widget.PhotoViewPager;

public class GalleryActivity extends PresenterActivity implements GalleryView {

	GalleryPresenter presenter;
	@InjectView(R.id.toolbar) Toolbar toolbar;
	private ViewPager viewPager;
	/**
	 * A non-empty URL is played at once. Otherwise the presenter resolves the video and later
	 * calls playVideo with the result.
	 */
	private GalleryPagerAdapter.VideoCallback videoListener = new GalleryPagerAdapter.VideoCallback() {
		@Override
		public void onVideoClick(Video video) {
			if (!TextUtils.isEmpty(video.getUrl())) {
				playVideo(Uri.parse(video.getUrl()));
			} else {
				presenter.loadVideo(video);
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		AppComponent2 appComponent = getAppComponent();
		Intent intent = getIntent();
		// The restaurant id defaults to 0 when the extra is missing. inject sets the presenter
		// field, so createPresenter and the video listener depend on this running first.
		GalleryComponentImpl.builder()
				.appComponent(appComponent)
				.sessionStore(appComponent.getSessionStore())
				.view(this)
				.restaurantId(intent.getIntExtra("restaurant_id", 0))
				.restaurantName(intent.getStringExtra("rest_name"))
				.build()
				.inject(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_pager);
		ButterKnife.inject(this);
		setSupportActionBar(toolbar);
		// Title and up-navigation are set only when setSupportActionBar produced an action bar.
		if(getSupportActionBar()!=null){
			getSupportActionBar().setTitle(R.string.gallery_photos);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		int currentPhoto = intent.getIntExtra("current_photo", 0);
		ArrayList<Photo> list = intent.getParcelableArrayListExtra("photo_list");
		List<Video> videos = intent.getParcelableArrayListExtra("video_list");

		// Missing extras become empty lists so the adapter's counts and the shifted start position
		// below still work. If both lists are empty the pager has no pages.
		List<Photo> photos = list == null ? new ArrayList<Photo>() : list;
		if (videos == null) {
			videos = new ArrayList<Video>();
		}
		viewPager = (PhotoViewPager) findViewById(R.id.view_pager);
		GalleryPagerAdapter pagerAdapter = new GalleryPagerAdapter(getApplicationContext(), photos, videos, new ViewerCallbacks());
		pagerAdapter.setVideoListener(videoListener);
		viewPager.setAdapter(pagerAdapter);
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int i, float v, int i2) {}

			@Override
			public void onPageSelected(int i) {
				showCopyrights();
			}

			@Override
			public void onPageScrollStateChanged(int i) {}
		});
		// video pages come first, so the photo index is shifted by the number of videos
		viewPager.setCurrentItem(videos.size() + currentPhoto);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item){
		boolean result;
		switch(item.getItemId()){
			case android.R.id.home:
				// Up-navigation finishes with RESULT_OK and an empty result intent. Every other
				// item goes to the base class.
				setResult(Activity.RESULT_OK, new Intent());
				finish();
				result = true;
				break;
			default:
				result = super.onOptionsItemSelected(item);
		}
		return result;
	}

	@Override
	protected BasePresenter createPresenter() {
		return getGalleryPresenter();
	}

	private void showCopyrights() {
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.hide();
		}
		for (int i = 0; i < viewPager.getChildCount(); i++) {
			viewPager.getChildAt(i).findViewById(R.id.copyright).setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void playVideo(Uri url) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(url, "video/*");
		startIntent(intent);
	}

	public class ViewerCallbacks {
		public boolean onSwipeDismiss(float progress, boolean scaling) {
			// Closes the screen only when progress is below 0.7 and no scaling is in progress. For
			// example, 0.5 finishes and returns true, while 0.8 returns false.
			if (progress < 0.7f && !scaling) {
				finish();
				return true;
			}
			return false;
		}

		public void showControls(View copyright) {
            if (getSupportActionBar() != null) {
                animateAlpha(toolbar, true);
                animateAlpha(copyright, true);
            }
		}

		// animates the view's alpha to 0 when appear is true, otherwise to 1
		private void animateAlpha(View hideableView, boolean appear) {
			float[] values = new float[2];
			float start = hideableView.getAlpha();
			values[0] = start;
			values[1] = appear ? 0.0f : 1.0f;
			// Starting from the current alpha lets a fade interrupted midway continue without a
			// jump. Each fade lasts 300 ms.
			ObjectAnimator animator = ObjectAnimator.ofFloat(hideableView, "Alpha", values);
			animator.setTarget(hideableView);
			animator.setDuration(300);
			animator.start();
		}

		public void hideControls(View copyright) {
			if (GalleryActivity.this.getSupportActionBar() != null) {
                animateAlpha(toolbar, false);
                animateAlpha(copyright, false);
            }
		}

		public boolean isControlsVisible() {
			// Uses the toolbar as the indicator for both views. A toolbar caught mid-fade counts
			// as visible once its alpha is above 0.5.
			return toolbar.getAlpha() > 0.5f;
		}
	}

	/**
	 * Returns null if called before the component injection in onCreate.
	 */
	protected GalleryPresenter getGalleryPresenter() {
		return presenter;
	}
}
