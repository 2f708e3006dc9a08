/*
 * Inflates the news image row, and each bind hands the ImageItem's url and the news placeholder to
 * ImageLoaderHelper.
 */
package ru.bribelia.restaurants.screen.news.detail.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import ru.bribelia.restaurants.ImageLoaderHelper;
import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.screen.news.detail.items.ImageItem;
import ru.bribelia.restaurants.screen.news.detail.items.NewsDetailItem;

/**
 * Image block of the news body, with the news placeholder until the image is loaded.
 */
public class ImageViewHolder extends RecyclerView.ViewHolder {
    private final ImageView image;

    public ImageViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.news_detail_image_item, parent, false));
        image = (ImageView) itemView.findViewById(R.id.news_detail_image);
    }

    public void bind(NewsDetailItem item) {
        // The adapter must pair this holder with ImageItem rows only; for any other item type the
        // cast throws ClassCastException.
        ImageItem imageItem = (ImageItem) item;
        ImageLoaderHelper.displayOrPlaceholder(image, imageItem.getUrl(), R.drawable.news_placeholder);
    }
}
