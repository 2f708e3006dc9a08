/*
 * Card block holding photo and video lists under type code 11.
 */
package ru.bribelia.restaurants.screen.restaraunt.card.models;

import java.util.ArrayList;
import java.util.List;

import ru.bribelia.restaurants.domain.restaurant.card.Photo;
import ru.bribelia.restaurants.domain.restaurant.card.Video;

public class MediaBlock extends CardBlock {

    private List<Photo> photos;
    private List<Video> videos;

    public MediaBlock(List<Photo> photos, List<Video> videos) {
        super();
        setBlockType(11);
        this.photos = photos;
        this.videos = videos;
        // A null list is replaced with a new empty ArrayList, so neither getter returns null; a
        // non-null list is kept as the caller's own object, not a copy.
        if(this.photos == null) this.photos = new ArrayList<>();
        if(this.videos == null) this.videos = new ArrayList<>();
    }

    public List<Photo> getPhotos() {
        return photos;
    }

    public List<Video> getVideos() {
        return videos;
    }



}
