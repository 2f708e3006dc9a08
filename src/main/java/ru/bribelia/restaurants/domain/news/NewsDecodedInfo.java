/*
 * Keeps one body block as immutable content plus type and moves it between components as a
 * Parcelable. writeToParcel stores the content string and then the type ordinal, and the Parcel
 * constructor that CREATOR calls reads them back in that same order.
 */
package ru.bribelia.restaurants.domain.news;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One block of a news article body: a piece of text or the url of an image.
 */
public class NewsDecodedInfo implements Parcelable {

  public enum Type {
    TEXT, IMAGE
  }

  private final String content;
  private final Type type;

  public NewsDecodedInfo(String content, Type type) {
    this.content = content;
    this.type = type;
  }

  public String getContent() {
    return content;
  }

  public Type getType() {
    return type;
  }

  protected NewsDecodedInfo(Parcel in) {
    content = in.readString();
    // An ordinal of -1 stands for a null type, and any other value indexes Type.values().
    // Reordering or inserting enum constants therefore changes what already-written parcels decode
    // to.
    int typeIndex = in.readInt();
    type = typeIndex == -1 ? null : Type.values()[typeIndex];
  }

  public static final Creator<NewsDecodedInfo> CREATOR = new Creator<NewsDecodedInfo>() {
    @Override public NewsDecodedInfo createFromParcel(Parcel in) {
      return new NewsDecodedInfo(in);
    }

    @Override public NewsDecodedInfo[] newArray(int size) {
      return new NewsDecodedInfo[size];
    }
  };

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(content);
    dest.writeInt(type == null ? -1 : type.ordinal());
  }
}
