/*
 * Parses the ad XML into an AdData whose extra is the list of ItemData built from Item elements.
 * An Item element's start creates the current item, its child elements fill in its fields, and the
 * Item element's own onElement event appends it to the list. MenuItemN elements outside items map
 * an item Number to menu index N. getResult calls buildResult, which copies those indices onto the
 * items.
 */
package ru.rambler.common.ad.otherapps;

import android.util.Log;
import android.util.SparseArray;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import ru.rambler.common.ad.AdData;
import ru.rambler.common.ad.a.AdsXmlParser;

public class OtherAppsXmlParser extends AdsXmlParser.TextHandler<AdData> {
    /**
     * Keyed by the item's Number, with the menu number from the element name as the value. A
     * repeated Number keeps the last mapping.
     */
    private SparseArray<Integer> menuItems = new SparseArray<>();
    private final List<ItemData> items = new ArrayList<ItemData>();
    private final AdData result;
    private ItemData currentItem;

    @Override
    public AdData getResult() {
        return buildResult();
    }

    public OtherAppsXmlParser(AdData result) {
        this.result = result;
        // The list is shared by reference, so items added during parsing appear in result.extra.
        result.extra = items;
    }

    @Override
    public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
        super.startElement(uri, localName, name, attributes);
        // A new Item start replaces any item not yet closed, which is then dropped.
        if ("Item".equalsIgnoreCase(localName)) {
            currentItem = new ItemData();
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        super.endElement(uri, localName, qName);
    }

    public AdData buildResult() {
        // Items whose number has no MenuItem entry get a null menuIndex, and the view shows them as
        // hidden.
        if (menuItems != null) {
            // This pass runs again on each call, so indices always reflect every MenuItem element
            // read so far.
            for (ItemData item : items) {
                item.menuIndex = menuItems.get(item.number);
            }
        }

        return result;
    }

    @Override
    protected void onElement(String uri, String localeName, String element, String value) {
        // Checked before the item fields, so LoadControl is taken even when it appears inside an
        // Item.
        if (localeName.equalsIgnoreCase("LoadControl")) {
            result.loadControlUri = parseUri("LoadControl", value);
        } else if (currentItem != null) {
            if ("Item".equalsIgnoreCase(localeName)) {
                items.add(currentItem);
                currentItem = null;
            } else if ("IsHeader".equalsIgnoreCase(localeName)) {
                // Case-insensitive "true" makes the item a header (type 1). Any other value, or
                // none, gives 0.
                currentItem.type = value != null && "TRUE".equals(value.toUpperCase()) ? 1 : 0;
            } else if ("AppId".equalsIgnoreCase(localeName)) {
                currentItem.appId = value;
            } else if ("Number".equalsIgnoreCase(localeName)) {
                // A missing or non-numeric Number becomes 0.
                currentItem.number = parseInteger("Number", value);
            } else if ("Name".equalsIgnoreCase(localeName)) {
                currentItem.name = value;
            } else if ("Image".equalsIgnoreCase(localeName)) {
                currentItem.imageUri = parseUri("Image", value);
            } else if ("Link".equalsIgnoreCase(localeName)) {
                currentItem.clickUri = value;
            } else if ("Description".equalsIgnoreCase(localeName)) {
                currentItem.description = value;
            }
        } else if (localeName.startsWith("MenuItem")) {
            parseMenuItem(localeName, value);
        }
    }

    private boolean parseMenuItem(String localeName, String value) {
        try {
            Integer number = null;
            // For example, "MenuItem3" with value "7" stores 7 → 3, so the item whose Number is 7
            // gets menuIndex 3. A non-numeric suffix or value is logged and skipped. An empty
            // value stores nothing.
            int menuNumber = Integer.parseInt(localeName.substring("MenuItem".length()));
            if (value != null && value.length() != 0)
                number = Integer.parseInt(value);

            if (number != null) {
                if (menuItems == null) menuItems = new SparseArray<Integer>();
                menuItems.put(number, menuNumber);
            }
            return true;
        } catch (NumberFormatException ex) {
            Log.d("XmlParser", "Ads XML contains invalid MenuItem parameter: " + localeName, ex);
            return false;
        }
    }

    private int parseInteger(String localeName, String value) {
        int colorValue;
        try {
            // Any failure, including a null value, is logged and yields 0.
            colorValue = Integer.parseInt(value);
        } catch (Throwable ex) {
            Log.e("XmlParser", "Unable to read Integer from field " + localeName, ex);
            colorValue = 0;
        }

        return colorValue;
    }

    private static URI parseUri(String localeName, String value) {
        URI result;
        try {
            // URI.create throws on null or malformed input; that is caught here, so such fields
            // become null.
            result = URI.create(value);
        } catch (Throwable ex) {
            Log.e("XmlParser", "Unable to read URI from field " + localeName, ex);
            result = null;
        }

        return result;
    }
}
