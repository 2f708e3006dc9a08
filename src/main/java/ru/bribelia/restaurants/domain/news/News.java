/*
 * Holds one news entry (text fields, tags, variety, author, linked restaurants, decoded infos and
 * an advert flag) and carries it between Android components as a Parcelable. An instance is built
 * either from every field or from just a url, with empty values filling the rest. writeToParcel
 * and the Parcel constructor must handle the fields in the same order, and CREATOR is how Android
 * rebuilds an instance from that stream. equals and hashCode use id and the fields from coverImage
 * to newsRest only, so url, decodedInfos and isAdvert play no part in equality.
 */
package ru.bribelia.restaurants.domain.news;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.bribelia.restaurants.domain.restaurant.Restaurant;

public class News implements Parcelable {

  private final long id;
  private final String coverImage;
  private final String title;
  private final String date;
  private final String announce;
  private final List<NewsTag> tags;
  private final Variety variety;
  private final NewsAuthor author;
  private final List<Restaurant> newsRest;
  private final String url;
  private final List<NewsDecodedInfo> decodedInfos;
  /**
   * Признак новостей. Если Boolean=true - то это реклама, если Boolean=false - это обычная новость.
   */
  private final Boolean isAdvert;

  public News(long id, String coverImage, String title, String date, String announce,
      List<NewsTag> tags, Variety variety, NewsAuthor author,
      List<Restaurant> newsRest, String url, List<NewsDecodedInfo> decodedInfos, Boolean isAdvert) {
    this.id = id;
    this.coverImage = coverImage;
    this.title = title;
    this.date = date;
    this.announce = announce;
    this.tags = tags;
    this.variety = variety;
    this.author = author;
    this.newsRest = newsRest;
    this.url = url;
    this.decodedInfos = decodedInfos;
    this.isAdvert = isAdvert;
  }

  /**
   * Builds an entry carrying only the url: id 0, empty strings, empty immutable lists, a new
   * Variety and NewsAuthor, and isAdvert false.
   */
  public News(String url) {
    this(0, "", "", "", "", Collections.<NewsTag>emptyList(),
        new Variety(), new NewsAuthor(), Collections.<Restaurant>emptyList(),
        url, Collections.<NewsDecodedInfo>emptyList(), false);
  }

  public long getId() {
    return id;
  }

  public String getCoverImage() {
    return coverImage;
  }

  public String getTitle() {
    return title;
  }

  public String getDate() {
    return date;
  }

  public String getAnnounce() {
    return announce;
  }

  public List<NewsTag> getTags() {
    return tags;
  }

  public Variety getVariety() {
    return variety;
  }

  public NewsAuthor getAuthor() {
    return author;
  }

  public List<Restaurant> getNewsRest() {
    return newsRest;
  }

  public String getUrl() {
    return url;
  }

  public List<NewsDecodedInfo> getDecodedInfos() {
    return decodedInfos;
  }

  public boolean isAdvert() {
    // Unboxes the nullable flag, treating null as not an advert.
    return isAdvert == null ? false : isAdvert;
  }

  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    News news = (News) o;

    // Each nullable field is compared pairwise: two nulls match, while a null against a value does
    // not.
    return id == news.id && (coverImage != null ? coverImage.equals(news.coverImage)
        : news.coverImage == null) && (title != null ? title.equals(news.title) : news.title == null)
        && (date != null ? date.equals(news.date) : news.date == null) && (announce != null
        ? announce.equals(news.announce) : news.announce == null) && (tags != null ? tags.equals(
        news.tags) : news.tags == null) && (variety != null ? variety.equals(news.variety)
        : news.variety == null) && (author != null ? author.equals(news.author)
        : news.author == null) && (newsRest != null ? newsRest.equals(news.newsRest)
        : news.newsRest == null);
  }

  @Override public int hashCode() {
    // Folds the 64-bit id into an int by XOR of its high and low halves; for example ids 1 and
    // 4294967296 both give 1.
    int result = (int) (id ^ (id >>> 32));
    // Each step multiplies the running value by 31 and adds one field's hash, with null counting
    // as 0; the fields are the ones equals compares, so equal entries hash alike.
    result = 31 * result + (coverImage != null ? coverImage.hashCode() : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (date != null ? date.hashCode() : 0);
    result = 31 * result + (announce != null ? announce.hashCode() : 0);
    result = 31 * result + (tags != null ? tags.hashCode() : 0);
    result = 31 * result + (variety != null ? variety.hashCode() : 0);
    result = 31 * result + (author != null ? author.hashCode() : 0);
    result = 31 * result + (newsRest != null ? newsRest.hashCode() : 0);
    return result;
  }

  /**
   * Reads fields in exactly the order writeToParcel writes them; a change on one side must be
   * mirrored on the other, or every later field is misread.
   */
  protected News(Parcel in) {
    id = in.readLong();
    coverImage = in.readString();
    title = in.readString();
    date = in.readString();
    announce = in.readString();
    tags = in.createTypedArrayList(NewsTag.CREATOR);
    variety = in.readParcelable(Variety.class.getClassLoader());
    author = in.readParcelable(NewsAuthor.class.getClassLoader());
    newsRest = in.createTypedArrayList(Restaurant.CREATOR);
    url = in.readString();
    // readList appends into an existing list, so a fresh ArrayList must be created first.
    decodedInfos = new ArrayList<>();
    in.readList(decodedInfos, NewsDecodedInfo.class.getClassLoader());
    // A stored 0 becomes false, so a null flag comes back as false, not null.
    isAdvert = in.readByte() != 0;
  }

  /**
   * Android uses this to rebuild News objects and arrays from a Parcel.
   */
  public static final Creator<News> CREATOR = new Creator<News>() {
    @Override public News createFromParcel(Parcel in) {
      return new News(in);
    }

    @Override public News[] newArray(int size) {
      return new News[size];
    }
  };

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(id);
    dest.writeString(coverImage);
    dest.writeString(title);
    dest.writeString(date);
    dest.writeString(announce);
    // Each tag is written with its own writeToParcel, so the reader must use NewsTag.CREATOR to
    // match.
    dest.writeTypedList(tags);
    dest.writeParcelable(variety, flags);
    dest.writeParcelable(author, flags);
    dest.writeTypedList(newsRest);
    dest.writeString(url);
    dest.writeList(decodedInfos);
    // Goes through isAdvert() so a null flag is stored as 0.
    dest.writeByte((byte) (isAdvert() ? 1 : 0));
  }
}
