/*
 * Holds one service's selected state, icon resource, active and inactive titles, and id. compareTo
 * orders selected items before unselected ones and treats all other pairs as equal, so a stable
 * sort groups selected items first. equals and hashCode use only the id, so two items with the
 * same id are equal whatever their selected state. compareTo is on the raw Comparable type and
 * casts its argument, so comparing with anything other than a ServiceItem throws
 * ClassCastException.
 */
package ru.bribelia.restaurants.screen.restaraunt.card.adapter;

public class ServiceItem implements Comparable {
    private ServiceItemMarker marker;

    private boolean flag;

    public interface ServiceItemMarker {

    }

    private boolean enabled = false;

    private boolean selected;

    private int iconRes;

    private String activeTitle;

    private String inactiveTitle;

    private String extra;

    private String id;

    public ServiceItem(boolean selected, int iconRes, String activeTitle, String inactiveTitle, String id) {
        this.selected = selected;
        this.iconRes = iconRes;
        this.activeTitle = activeTitle;
        this.inactiveTitle = inactiveTitle;
        this.id = id;
    }

    /**
     * Mutable; ServiceAdapter reads this flag on every bind to choose colour and title.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getInactiveTitle() {
        return inactiveTitle;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getActiveTitle() {
        return activeTitle;
    }

    /**
     * Example: if this item is selected and ser is not, the result is -1, so this item sorts
     * earlier.
     */
    public int compareByState(ServiceItem ser) {
        if (ser.isSelected() && !isSelected()) {
            return 1;
        }
        if (!ser.isSelected() && isSelected()) {
            return -1;
        }
        return 0;
    }


    @Override
    public int compareTo(Object o) {
        return compareByState((ServiceItem) o);
    }

    public String getId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ServiceItem) {
            // Compares ids only; getId() is dereferenced, so this relies on the item having an id.
            return getId().equals(((ServiceItem) o).getId());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0.
        return id != null ? id.hashCode() : 0;
    }
}
