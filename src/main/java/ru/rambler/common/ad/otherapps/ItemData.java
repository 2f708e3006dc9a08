/*
 * Holds one entry of the other-apps list, either an app or a header (type 1), with name,
 * description, image URI and link. Entries are built from server JSON by one constructor, or from
 * the cache through the Externalizable methods. writeExternal and readExternal must keep the same
 * field order. ORDER sorts entries for display.
 */
package ru.rambler.common.ad.otherapps;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Comparator;

import org.json.JSONException;
import org.json.JSONObject;

public class ItemData implements Externalizable {
    /** Sort order for item data - criteria is menuIndex and number */
    public static final Comparator<ItemData> ORDER = new Comparator() {
        @Override
        public int compare(Object o, Object o2) {
            return compareItems((ItemData) o, (ItemData) o2);
        }

        // Items without a menuIndex come before items that have one. With equal or both-missing
        // menuIndex, number decides. A null item counts as having no menuIndex and number
        // Integer.MAX_VALUE. Example: {menuIndex null, number 5} sorts before {menuIndex 0, number
        // 1}, and {menuIndex 2, number 3} sorts before {menuIndex 2, number 7}.
        public int compareItems(ItemData item, ItemData item2) {
            final boolean num1Null = item == null;
            final boolean num2Null = item2 == null;
            final Integer mIdx1 = num1Null ? null : item.menuIndex;
            final Integer mIdx2 = num2Null ? null : item2.menuIndex;
            final Integer i1 = num1Null ? Integer.MAX_VALUE : item.number;
            final Integer i2 = num2Null ? Integer.MAX_VALUE : item2.number;
            int result;
            if (mIdx1 == null) {
                result = mIdx2 == null ? i1.compareTo(i2) : -1;
            } else if (mIdx2 == null) {
                result = 1;
            } else {
                result = mIdx1.compareTo(mIdx2);
                if (result == 0) {
                    result = i1.compareTo(i2);
                }
            }

            return result;
        }
    };

    /**
     * The bitmap is not set by any constructor here and is not written by writeExternal, so
     * entries read from the cache come back with a null bitmap.
     */
    public Bitmap bitmap;
    public String appId;
    public Integer menuIndex;
    public String name;
    public URI imageUri;
    public int number;
    public String clickUri;
    /**
     * 0 renders as an app row and 1 as a header row in OtherAppsView's default factory.
     */
    public int type = 0;
    public String description;
    
    public ItemData() {}

    public ItemData(final ObjectInput input) throws IOException {
        readExternal(input);
    }

    public ItemData(JSONObject obj) throws JSONException {
        // A missing isHeader flag reads as false, giving type 0.
        type = obj.optBoolean("isHeader") ? 1 : 0;
        appId = (String) obj.opt("appId");
        // A missing number becomes 0.
        number = obj.has("number") ? obj.getInt("number") : 0;
        name = (String) obj.opt("name");
        imageUri = readUri(obj, "image");
        clickUri = (String) obj.opt("link");
        description = (String) obj.opt("description");
        // menuIndex stays null when the key is absent, which puts the item ahead of indexed ones
        // in ORDER.
        menuIndex = obj.has("menuIndex") ? obj.getInt("menuIndex") : null;
    }

    @Override
    public void readExternal(ObjectInput input) throws IOException {
        // Fields are read in exactly the order writeExternal wrote them, and the "" written for a
        // missing string is turned back into null.
        type = input.readInt();
        appId = emptyToNull(input.readUTF());
        number = input.readInt();
        name = emptyToNull(input.readUTF());
        imageUri = readUri(input);
        clickUri = emptyToNull(input.readUTF());
        description = emptyToNull(input.readUTF());
        // menuIndex was written with writeObject, so it is read as an object; if its class cannot
        // be resolved, it falls back to null instead of failing the whole entry.
        try {
            menuIndex = (Integer) input.readObject();
        } catch (ClassNotFoundException e) {
            menuIndex = null;
        }
    }

    @Override
    public void writeExternal(ObjectOutput output) throws IOException {
        output.writeInt(type);
        // writeUTF can't take null, so a missing value is written as "" and read back as null.
        output.writeUTF(appId == null ? "" : appId);
        output.writeInt(number);
        output.writeUTF(name == null ? "" : name);
        output.writeUTF(imageUri == null ? "" : imageUri.toString());
        output.writeUTF(clickUri == null ? "" : clickUri);
        output.writeUTF(description == null ? "" : description);
        // writeObject accepts null, so an absent menuIndex round-trips as null.
        output.writeObject(menuIndex);
    }

    /**
     * An empty string, as written for a null URI, yields null. A malformed URI also yields null
     * without an error.
     */
    private URI readUri(ObjectInput input) throws IOException {
        URI result = null;
        try {
            final String s = input.readUTF();
            if (s != null && s.length() > 0) {
                result = new URI(s);
            }
        } catch (URISyntaxException e) {
            // do nothing
        }
        return result;
    }

    private static String emptyToNull(String s) {
        return s == null || s.length() == 0 ? null : s;
    }

    /**
     * Any failure yields null after being logged, so one bad image value does not reject the whole
     * item. Causes include a missing field (URI.create on null throws), a non-string value, or bad
     * syntax.
     */
    public static URI readUri(JSONObject obj, String field) {
        URI uri;
        try {
            uri = URI.create((String) obj.opt(field));
        } catch (Throwable e) {
            Log.e(ItemData.class.getName(), "Unable to read URI from field " + field, e);
            uri = null;
        }
        return uri;
    }

    @Override
    public String toString() {
        return "ItemData{" +
            "type=" + type +
            ", appId='" + appId + '\'' +
            ", number=" + number +
            ", name='" + name + '\'' +
            ", imageURI=" + imageUri +
            ", clickURI='" + clickUri + '\'' +
            ", description='" + description + '\'' +
            ", menuIndex=" + menuIndex +
            '}';
    }
}
