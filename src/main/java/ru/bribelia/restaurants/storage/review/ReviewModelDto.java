/*
 * Holds a review or comment as received from the server and passed between Android components as a
 * Parcelable. Comments use the same type, nested through the comments list. The like state is kept
 * as a nullable Boolean and exposed as an int mark: null is EMPTY_MARK, true is POSITIVE_MARK and
 * false is NEGATIVE_MARK. ReviewByBribeliaDto extends the Parcel layout by appending its rating
 * after the fields written here.
 */
package ru.bribelia.restaurants.storage.review;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import ru.bribelia.restaurants.domain.restaurant.review.AuthorModel;

public class ReviewModelDto implements Parcelable {
    public static final int NEGATIVE_MARK = -1;
    public static final int EMPTY_MARK = 0;
    public static final int POSITIVE_MARK = 1;

    /**
     * Null by default, meaning no mark until setLike, a constructor or parsed data sets one.
     */
    private Boolean is_positive = null;

    private AuthorModel author;

    private String text;

    /**
     * Boxed but defaults to 0, so a missing date reads as 0 unless it is set to null explicitly.
     */
    private Long date = 0L;

    private Long created_on = 0L;

    private int thanks_count = 0;

    /**
     * May stay null; ReviewMapper then uses 0.
     */
    private Integer comments_number;

    private long id;

    private boolean visible;

    /**
     * Sets only the mark; author, text and comments stay null.
     */
    public ReviewModelDto(int like) {
        setLike(like);
    }

    /**
     * The read order must match writeToParcel exactly. ReviewByBribeliaDto reads its rating right
     * after the last byte read here, so any change here shifts that value as well.
     */
    protected ReviewModelDto(Parcel in) {
        is_positive = (Boolean) in.readValue(Boolean.class.getClassLoader());
        author = (AuthorModel) in.readSerializable();
        text = in.readString();
        date = (Long) in.readValue(Long.class.getClassLoader());
        created_on = (Long) in.readValue(Long.class.getClassLoader());
        id = in.readLong();
        thanks_count = in.readInt();
        comments_number = (Integer) in.readValue(Integer.class.getClassLoader());
        // Nested replies are rebuilt with ReviewModelDto.CREATOR, so each comes back as a plain
        // ReviewModelDto. A null list written by writeTypedList reads back as null.
        comments = in.createTypedArrayList(CREATOR);
        visible = in.readByte() != 0;
    }

    /**
     * The Integer id is unboxed into the long field, so a null id throws NullPointerException. The
     * author is a fresh AuthorModel.
     */
    public ReviewModelDto(Integer id, String replyText, int like) {
        this.text = replyText;
        setLike(like);
        this.id = id;
        this.author = new AuthorModel();
    }

    /**
     * Takes the boolean directly, so this path cannot produce an empty mark.
     */
    public ReviewModelDto(Integer id, String replyText, boolean is_positive){
        this.text = replyText;
        this.is_positive = is_positive;
        this.id = id;
        this.author = new AuthorModel();
    }

    /**
     * Starts with an empty mutable comments list, while the other constructors leave comments
     * null.
     */
    public ReviewModelDto(Long id, int like) {
        this.id = id;
        setLike(like);
        this.comments = new ArrayList<>();
    }

    public Long getCreatedOn() {
        return created_on;
    }

    private List<ReviewModelDto> comments;


    public AuthorModel getAuthor() {
        return author;
    }

    public String getText() {
        return text;
    }

    public Long getDate() {
        return date;
    }

    public long getId() {
        return id;
    }

    public Integer getThanksCount() {
        return thanks_count;
    }

    /**
     * Accepts Integer but stores into an int, so null throws on unboxing.
     */
    public void setThanksCount(Integer thanks_count) {
        this.thanks_count = thanks_count;
    }

    public Integer getCommentsCount() {
        return comments_number;
    }

    public void setCommentsNumber(int count) {
        this.comments_number = count;
    }

    public int getLike() {
        // Example: is_positive false gives -1, true gives 1 and null gives 0.
        return is_positive == null ? EMPTY_MARK : (is_positive ? POSITIVE_MARK : NEGATIVE_MARK);
    }

    /**
     * Anything other than 0 or 1 counts as negative: setLike(5) stores false, so getLike then
     * returns -1.
     */
    public void setLike(int like) {
        if (like == EMPTY_MARK) {
            is_positive = null;
        } else {
            is_positive = (like == POSITIVE_MARK);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ReviewModelDto that = (ReviewModelDto) o;

        // visible is not compared, and hashCode leaves it out too, so the two stay consistent.
        if (id != that.id) return false;
        if (thanks_count != that.thanks_count) return false;
        if (is_positive != null ? !is_positive.equals(that.is_positive) : that.is_positive != null)
            return false;
        if (author != null ? !author.equals(that.author) : that.author != null) return false;
        if (text != null ? !text.equals(that.text) : that.text != null) return false;
        if (date != null ? !date.equals(that.date) : that.date != null) return false;
        if (created_on != null ? !created_on.equals(that.created_on) : that.created_on != null)
            return false;
        if (comments_number != null ? !comments_number.equals(that.comments_number) : that.comments_number != null)
            return false;
        // List.equals compares element by element, so whole reply trees are compared recursively.
        return comments != null ? comments.equals(that.comments) : that.comments == null;
    }

    @Override
    public int hashCode() {
        int result = is_positive != null ? is_positive.hashCode() : 0;
        result = 31 * result + (author != null ? author.hashCode() : 0);
        result = 31 * result + (text != null ? text.hashCode() : 0);
        result = 31 * result + (date != null ? date.hashCode() : 0);
        result = 31 * result + (created_on != null ? created_on.hashCode() : 0);
        // Folds the 64-bit id into an int by XOR of its high and low halves, the same way
        // Long.hashCode does.
        result = 31 * result + (int) (id ^ (id >>> 32));
        result = 31 * result + thanks_count;
        result = 31 * result + (comments_number != null ? comments_number.hashCode() : 0);
        result = 31 * result + (comments != null ? comments.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Leaves out created_on, comments_number, comments and visible.
        return "ReviewInfo{" +
                "mId=" + id +
                ", mIsPositive=" + is_positive +
                ", author=" + author +
                ", mText='" + text + '\'' +
                ", mDate=" + date +
                ", mThanksCount=" + thanks_count +
                '}';
    }

    public List<ReviewModelDto> getComments() {
        return comments;
    }

    public void setComments(List<ReviewModelDto> comments) {
        this.comments = comments;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order defines the Parcel layout. Keep it in step with the Parcel constructor and with
     * ReviewByBribeliaDto, which writes after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type, so null Boolean, Long and Integer fields
        // survive the round trip. Primitives use fixed-width writes.
        dest.writeValue(is_positive);
        dest.writeSerializable(author);
        dest.writeString(text);
        dest.writeValue(date);
        dest.writeValue(created_on);
        dest.writeLong(id);
        dest.writeInt(thanks_count);
        dest.writeValue(comments_number);
        dest.writeTypedList(comments);
        // Stored as one byte, 1 or 0, matching the != 0 check on read.
        dest.writeByte((byte) (visible ? 1 : 0));
    }

    /**
     * Used by Android for top-level reads and by the Parcel constructor for nested comments.
     */
    public static final Parcelable.Creator<ReviewModelDto> CREATOR = new Parcelable.Creator<ReviewModelDto>() {
        @Override
        public ReviewModelDto createFromParcel(Parcel source) {
            return new ReviewModelDto(source);
        }

        @Override
        public ReviewModelDto[] newArray(int size) {
            return new ReviewModelDto[size];
        }
    };

    public boolean isVisible() {
        return visible;
    }
}
