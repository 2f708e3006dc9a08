package ru.bribelia.restaurants.screen.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

import ru.bribelia.restaurants.ImageLoaderHelper;
import ru.bribelia.restaurants.ProgressErrorView;
import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.domain.restaurant.card.Photo;
import ru.bribelia.restaurants.domain.restaurant.card.Video;
import ru.bribelia.restaurants.widget.photoview.PhotoView;

public class GalleryPagerAdapter extends PagerAdapter {

	/**
	 * 255 is the top of Drawable's 0–255 alpha range, so page backgrounds are drawn fully opaque.
	 */
	private final int alpha = 255;
	private List<Photo> photos;
	private List<Video> videos;
	private GalleryActivity.ViewerCallbacks callbacks;
	private LayoutInflater inflater;
	private VideoCallback videoListener;

	public GalleryPagerAdapter(Context context, List<Photo> photos, List<Video> videos, GalleryActivity.ViewerCallbacks callbacks) {
		this.photos = photos;
		this.videos = videos;
		this.callbacks = callbacks;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}


	public void setVideoListener(VideoCallback videoListener) {
		this.videoListener = videoListener;
	}

	@Override
	public int getCount() {
		return photos.size() + videos.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself, so the key object and the view are the
		// same reference.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return createPage(container, position);
	}

	public View createPage(ViewGroup container, int position) {
		View view;
		// With 2 videos and 3 photos, position 1 gives videos.get(1) and position 4 gives
		// photos.get(4 - 2), the third photo.
		if(isVideoPosition(position)) {
			view = createVideoView(container, videos.get(position));
		} else {
			view = createPhotoView(container, photos.get(position - videos.size()));
		}
		// The page fills the container. destroyItem removes the same view again.
		container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        return view;
	}

	private View createPhotoView(ViewGroup container, final Photo photo) {
        final View view = inflater.inflate(R.layout.photo_view, container, false);
		view.getBackground().setAlpha(alpha);
		final PhotoView photoView = (PhotoView) view.findViewById(R.id.photo_view);
        photoView.setAttacher(view);
        photoView.setCallback(callbacks);
		final ProgressErrorView progressError = new ProgressErrorView(view);
		// Progress stays visible until the load listener either hides it on success or switches to
		// the error view on failure.
		progressError.showProgress();
		progressError.setRetryListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				loadImage(photoView, photo.getUrl(), progressError);
			}
		});
		loadImage(photoView, photo.getUrl(), progressError);
		TextView copyright = (TextView) view.findViewById(R.id.copyright);
		copyright.setText(photo.getCopyright());
		photoView.setHideableView(copyright);
		// Because this also fades the toolbar to full opacity, building any page brings the
		// toolbar back into view.
		callbacks.hideControls(copyright);
		return view;
	}

	private View createVideoView(ViewGroup container, Video video) {
		View view = inflater.inflate(R.layout.video_view, container, false);
		view.getBackground().setAlpha(alpha);

		final ProgressErrorView progressError = new ProgressErrorView(view);
		final ImageView preview = (ImageView) view.findViewById(R.id.preview);
		PhotoView photoView = (PhotoView) view.findViewById(R.id.closing_view);
		photoView.setAttacher(view);
		photoView.setCallback(callbacks);
		// without a video preview image, fall back to the first photo
		final String url = video.getImage() != null && video.getImage().length() != 0 ? video.getImage() : (this.photos.size() > 0 ? this.photos.get(0).getUrl() : video.getImage());
		// If the video has no image and there are no photos, url stays as the video's own null or
		// empty image value.
		progressError.setRetryListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadImage(preview, url, progressError);
			}
		});
		loadImage(preview, url, progressError);
		TextView copyright = (TextView) view.findViewById(R.id.copyright);
		copyright.setText(video.getCopyright());
		copyright.setVisibility(View.VISIBLE);
		photoView.setHideableView(copyright);
		// The listener captured here is the one set before this page was built.
		preview.setOnClickListener(new VideoClickHandler(video, videoListener));
		callbacks.hideControls(copyright);
		return view;
	}

	/**
	 * Used for both the first load and each retry. A failure shows the error view and a completed
	 * load hides the progress. Start and cancel events are ignored.
	 */
	private void loadImage(ImageView photoView, String url, final ProgressErrorView progressError) {
		ImageLoadingListener listener = new ImageLoadingListener() {
			@Override
			public void onLoadingStarted(String uri, View view) {

			}
			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				progressError.showError();
			}

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				progressError.hideProgress();
			}

			@Override
			public void onLoadingCancelled(String imageUri, View view) {

			}
		};
		ImageLoaderHelper.displayWithListener(photoView, url, listener);
	}

	private boolean isVideoPosition(int position) {
		// Videos occupy the lowest positions, so any index at or past the video count is a photo.
		return position < videos.size();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);

	}

	/**
	 * Holds the video and the listener from page creation. A null listener makes taps do nothing.
	 */
	private static class VideoClickHandler implements View.OnClickListener {

        private VideoCallback callback;
        private Video video;

        private VideoClickHandler(Video video, VideoCallback callback) {
            this.callback = callback;
            this.video = video;
        }

        @Override
        public void onClick(View v) {
            if (this.callback != null) {
                this.callback.onVideoClick(video);
            }
        }
    }

	/**
	 * The activity implements this to either play a video's URL directly or have the presenter
	 * resolve it.
	 */
	public interface VideoCallback {
		void onVideoClick(Video video);
	}
}
