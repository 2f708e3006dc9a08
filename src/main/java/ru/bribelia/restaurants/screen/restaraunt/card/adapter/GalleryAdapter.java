/*
 * Feeds a RecyclerView one combined strip of thumbnails: every video first, then every photo, both
 * taken from lists the caller passes in. getItemViewType splits positions at videos.size().
 * createHolder inflates the same layout for both kinds but shows the play icon and gradient only
 * on video holders. bindHolder picks the image URL from the matching list. A click reports whether
 * the item is a video plus its index within its own list, so the listener never sees the combined
 * position. Neither setter calls a notify method.
 */
package ru.bribelia.restaurants.screen.restaraunt.card.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import ru.bribelia.restaurants.ImageLoaderHelper;
import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.domain.restaurant.card.Photo;
import ru.bribelia.restaurants.domain.restaurant.card.Video;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.GalleryHolder> {

    /**
     * Starts as an empty list so getItemCount and getItemViewType work before any setter runs.
     */
    private List<Photo> photos = new ArrayList<>();

    private List<Video> videos = new ArrayList<>();

    /**
     * Optional; while it is null, clicks on items are ignored.
     */
    private OnGalleryItemClickListener listener;

    public interface OnGalleryItemClickListener {

        /**
         * position is the index inside the videos list or the photos list, not the adapter
         * position.
         */
        void onItemClick(View v, boolean isVideo, int position);

    }

    /**
     * A null list throws NullListException instead of keeping the old one; a non-null list is held
     * by reference.
     */
    public void setPhotos(List<Photo> p) {
        if (p != null) {
            photos = p;
        } else {
            throw new NullListException("list photo cannot be null");
        }
    }

    public void setVideos(List<Video> v) {
        if (v != null) {
            videos = v;
        } else {
            throw new NullListException("list photo cannot be null");
        }
    }

    public void setOnItemClickListener(OnGalleryItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public GalleryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(GalleryHolder holder, int position) {
        bindHolder(holder, position);
    }

    private class NullListException extends RuntimeException {
        NullListException(String msg) {
            super(msg);
        }
    }


    public GalleryHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.gallery_item, parent, false);
        // viewType 1 means video. The holder's isVideo flag is fixed here, and RecyclerView reuses
        // a holder only for the same view type, so the flag stays valid across binds.
        return new GalleryHolder(view, viewType == 1);
    }

    public void bindHolder(GalleryHolder holder, int position) {
        int viewType = getItemViewType(position);
        String url;
        if (viewType == 1) {
            Video video = videos.get(position);
            // A video without its own preview falls back to the first photo, if any
            url = (video.getImage() == null || video
                    .getImage().length() == 0) && !photos
                    .isEmpty() ? photos.get(0).getUrl() : video.getImage();
        } else {
            // Photos sit after all videos. With 2 videos, adapter position 3 reads photos.get(1).
            url = photos.get(position - videos.size()).getUrl();
        }
        // The URL can still be null or empty here when a video has no preview and there are no
        // photos; the placeholder resource goes to the helper alongside it.
        ImageLoaderHelper.displayOrPlaceholder(holder.image, url, R.drawable.gallery_placeholder);
    }

    // Videos come first (type 1), photos follow (type 0)
    @Override
    public int getItemViewType(int position) {
        // Example with 2 videos and 3 photos: positions 0 and 1 give type 1, positions 2 to 4 give
        // type 0.
        return position >= videos.size() ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return photos.size() + videos.size();
    }

    class GalleryHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        private ImageView image;

        private boolean isVideo;

        public GalleryHolder(View itemView, boolean isVideo) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.imageView);
            // The play icon and the gradient overlay are visible only for video items and removed
            // from layout for photos.
            itemView.findViewById(R.id.video_icon).setVisibility(isVideo ? View.VISIBLE : View.GONE);
            itemView.findViewById(R.id.img_gradient).setVisibility(isVideo ? View.VISIBLE : View.GONE);
            this.isVideo = isVideo;
            // Only the image view listens for taps, not the whole item view.
            image.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // For photos, the video count is subtracted to turn the adapter position back into
                // a photos index, mirroring bindHolder: with 2 videos, a tap at position 3 reports
                // photo 1.
                listener.onItemClick(v, isVideo, isVideo ?
                        getPosition()
                        : (getPosition() - videos.size()));
            }
        }

    }

}
