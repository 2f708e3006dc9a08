/*
 * Builds a flat list of rows for a tag picker and renders it in a list with sticky headers.
 * setTags stores the tags and the icon map, then calls filter, which clears items and rebuilds
 * them through populateItems. If any tag is a SearchTagList, the rows are a criteria header, one
 * row per group, a shadowed delimiter, a second title and then the remaining tags; otherwise each
 * tag becomes one plain selectable row. getView switches on each row's ItemType to a bind method,
 * which reuses convertView when its tag holds the right holder class. selectedTags only changes
 * how rows are drawn, and visible decides whether headers show a first letter or an empty layout.
 */
package ru.bribelia.restaurants.screen.search.tags;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.domain.search.SearchTag;
import ru.bribelia.restaurants.domain.search.SearchTagList;
import ru.bribelia.restaurants.widget.TintColorImageView;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class TagsAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    /**
     * One row of the list: type picks the layout, title is the shown text (null for delimiters),
     * and tag is the search tag behind group and tag rows.
     */
    public class TagItem {
        private String title;
        private ItemType type;
        private SearchTag tag;

        public TagItem(ItemType type) {
            this.type = type;
        }

        public TagItem(ItemType type, String title) {
            this.title = title;
            this.type = type;
        }

        public TagItem(ItemType type, String title, SearchTag tag) {
            this.type = type;
            this.title = title;
            this.tag = tag;
        }

        public ItemType getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public SearchTag getTag() {
            return tag;
        }

        public void setTag(SearchTag tag) {
            this.tag = tag;
        }
    }

    /**
     * The ordinals double as view type ids, so getViewTypeCount returns the number of values;
     * adding or reordering values changes those ids.
     */
    public enum ItemType {
        TYPE_GROUP, TYPE_WITH_IMAGE, TYPE_SELECT, TYPE_REST_SEARCH, TYPE_DELIMITER, TYPE_DELIMITER_WITH_SHADOW, TYPE_TITLE
    }

    private Context context;
    /**
     * Maps a tag name to a drawable id. It is set in setTags together with tags, so any tag row
     * that exists has a map to look up.
     */
    private Map<String, Integer> iconResources;
    private Resources resources;
    private LayoutInflater inflater;
    /**
     * Compared with contains, so membership depends on SearchTag's equals and hashCode;
     * setSelectedTags replaces the whole set.
     */
    private Set<SearchTag> selectedTags;
    /**
     * The full unfiltered list; filter always starts from it, so successive queries don't narrow
     * each other.
     */
    private List<SearchTag> tags;
    /**
     * When false, every header id is 0 and headers inflate an empty layout.
     */
    private boolean visible = true;
    /**
     * The rows currently shown, rebuilt from scratch by each filter call and read by position in
     * getRow, getItemViewType and getHeaderLetter.
     */
    private List<TagItem> items = new ArrayList<>();

    public TagsAdapter(Context context) {
        this.context = context;
        resources = context.getResources();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.tags = new ArrayList<>();
        selectedTags = new HashSet<>();
    }

    /**
     * Keeps the caller's list reference and rebuilds the rows with an empty query, so all tags
     * show and any earlier filter text is dropped.
     */
    public void setTags(List<SearchTag> tags, Map<String, Integer> iconResources) {
        this.tags = tags;
        this.iconResources = iconResources;
        filter("");
        notifyDataSetChanged();
    }

    /**
     * Example: for tags [ListA, Wifi, Parking], where Wifi is a search filter, the rows are
     * DELIMITER, TITLE, GROUP(ListA), DELIMITER_WITH_SHADOW, TITLE, REST_SEARCH(Wifi),
     * WITH_IMAGE(Parking). Without any SearchTagList the rows are only SELECT rows.
     */
    private void populateItems(List<SearchTag> filteredTags) {
        if (hasGroups(filteredTags)) {
            // записи с критериями поиска
            addCriteriaHeader();
            //группы
            addGroups(filteredTags);

            TagItem delimiter = new TagItem(ItemType.TYPE_DELIMITER_WITH_SHADOW);
            this.items.add(delimiter);

            TagItem title = new TagItem(ItemType.TYPE_TITLE, getString(R.string.additional_parameters));
            this.items.add(title);

            // дополнительные теги
            addFilterTags(filteredTags);
        } else {
            addPlainTags(filteredTags);
        }
    }

    private String getString(int id) {
        return context.getString(id);
    }

    /**
     * Used only when no group exists; each tag becomes one selectable row titled with its name.
     */
    private void addPlainTags(List<SearchTag> filteredTags) {
        for (SearchTag tag : filteredTags) {
            TagItem item = new TagItem(ItemType.TYPE_SELECT, tag.getName(), tag);
            this.items.add(item);
        }
    }

    /**
     * Groups are skipped here because addGroups has already placed them. The search-filter flag
     * alone picks between the two image row kinds, which getView draws with the same binder.
     */
    private void addFilterTags(List<SearchTag> filteredTags) {
        for (SearchTag tag : filteredTags) {
            if (tag instanceof SearchTagList)
                continue;
            TagItem item;
            if (tag.isSearchFilter()) {
                item = new TagItem(ItemType.TYPE_REST_SEARCH, tag.getName(), tag);
            } else {
                item = new TagItem(ItemType.TYPE_WITH_IMAGE, tag.getName(), tag);
            }
            this.items.add(item);
        }
    }

    /**
     * The group row gets its tag through setTag because the two-argument constructor leaves tag
     * null; bindGroupView needs the tag for the name and for the contained tags.
     */
    private void addGroups(List<SearchTag> filteredTags) {
        for (SearchTag tag : filteredTags) {
            if (tag instanceof SearchTagList) {
                TagItem group = new TagItem(ItemType.TYPE_GROUP, tag.getName());
                group.setTag(tag);
                this.items.add(group);
            }
        }
    }

    /**
     * Top of the grouped layout: a plain delimiter, then a title with fixed text.
     */
    private void addCriteriaHeader() {
        TagItem delimiter = new TagItem(ItemType.TYPE_DELIMITER);
        this.items.add(delimiter);

        TagItem title = new TagItem(ItemType.TYPE_TITLE, "Критерии поиска");
        this.items.add(title);
    }

    /**
     * Stops at the first SearchTagList. An empty list gives false, which leads to the plain layout
     * with no rows.
     */
    private boolean hasGroups(List<SearchTag> filteredTags) {
        boolean hasGroups = false;
        for (SearchTag tag : filteredTags) {
            if (tag instanceof SearchTagList) {
                hasGroups = true;
                break;
            }
        }
        return hasGroups;
    }


    /**
     * Copies into a new set, so later changes to the caller's collection don't affect drawing. It
     * neither rebuilds items nor notifies the list.
     */
    public void setSelectedTags(Collection<SearchTag> selectedTags) {
        this.selectedTags = new HashSet<>();
        this.selectedTags.addAll(selectedTags);
    }

    /**
     * Matching is a case-insensitive prefix test on the name: query "pi" keeps "Pizza" but not
     * "Spicy". A null or empty query takes the whole list. A group is kept only if its own name
     * matches. Unlike setTags, this doesn't call notifyDataSetChanged.
     */
    public void filter(String query) {
        List<SearchTag> filteredTags = new ArrayList<>();

        //заполнить items необходимыми данными
        items.clear();
        if (TextUtils.isEmpty(query)) {
            populateItems(tags);
        } else {
            for (SearchTag searchTag : tags) {
                if (searchTag.getName().toLowerCase().startsWith(query.toLowerCase()))
                    filteredTags.add(searchTag);
            }

            populateItems(filteredTags);
        }
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Must cover every value getItemViewType returns. That value is an ordinal, so returning the
     * enum size keeps the two in step.
     */
    @Override
    public int getViewTypeCount() {
        return ItemType.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per ItemType, so the list hands each row a recycled view of its own kind.
        return getRow(position).getType().ordinal();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * A position outside items throws IndexOutOfBoundsException, as List.get does.
     */
    public TagItem getRow(int position) {
        return items.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getRow(position);
    }

    /**
     * Ids are positions, so they change each time filter rebuilds the rows.
     */
    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    /**
     * Delimiter rows inflate a new view on every call and ignore convertView; the shadowed
     * delimiter is the same layout with a drawable background. Image and rest-search rows share
     * one binder.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TagItem row = this.getRow(position);
        SearchTag tag = row.getTag();
        View view = null;

        switch (row.getType()) {
            case TYPE_DELIMITER:
                view = inflater.inflate(R.layout.delimeter_tag_big, parent, false);
                break;
            case TYPE_DELIMITER_WITH_SHADOW:
                view = inflater.inflate(R.layout.delimeter_tag_big, parent, false);
                view.setBackgroundResource(R.drawable.delimiter_shadow);
                break;
            case TYPE_TITLE:
                view = bindTitleView(convertView, parent, row.getTitle());
                break;
            case TYPE_GROUP:
                view = bindGroupView(convertView, parent, tag);
                break;
            case TYPE_WITH_IMAGE:
            case TYPE_REST_SEARCH:
                view = bindImageView(convertView, parent, tag);
                break;
            case TYPE_SELECT:
                view = bindSelectView(convertView, parent, tag);
                break;
            default:
                view = bindTitleView(convertView, parent, row.getTitle());
                break;
        }

        return view;
    }

    /**
     * Joins the selected tags that belong to the given group, separated by ", ". For example,
     * selected {Wifi, Bar} with only Wifi in the group gives "Wifi", and none in the group gives
     * "". The order follows HashSet iteration. The argument must be a SearchTagList, or the cast
     * throws ClassCastException.
     */
    public String joinSelectedNames(SearchTag tag) {
        StringBuilder names = new StringBuilder();

        for (SearchTag s : selectedTags) {
            if ((((SearchTagList) tag).getTagList()).contains(s)) {
                names.append(s.getName()).append(", ");
            }
        }

        String result = names.toString();

        if (result.length() == 0)
            return result;
        // Cuts the trailing separator added after the last name, so "Wifi, Bar, " becomes "Wifi,
        // Bar".
        return result.substring(0, result.length() - ", ".length());
    }

    private boolean isVisible() {
        return visible;
    }

    /**
     * When hidden, an empty layout is inflated on every call. Otherwise a view whose tag holds a
     * HeaderHolder is reused, and its text is set to the row's first character.
     */
    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        if (!isVisible()) {
            convertView = inflater.inflate(R.layout.empty_category, parent, false);
        } else {
            HeaderHolder holder;
            if (convertView == null || !(convertView.getTag() instanceof HeaderHolder)) {
                holder = new HeaderHolder();
                convertView = inflater.inflate(R.layout.header_tags, parent, false);
                holder.titleView = (TextView) convertView.findViewById(R.id.header_title);
                convertView.setTag(holder);
            } else {
                holder = (HeaderHolder) convertView.getTag();
            }

            holder.titleView.setText(getHeaderLetter(position) + "");
        }
        return convertView;
    }

    /**
     * Rows with equal ids share one sticky header, so rows are grouped by the first character of
     * their title; the char widens to its code, so 'P' gives 80. The match is case-sensitive, so
     * 'p' and 'P' differ. When hidden, all rows share id 0.
     */
    @Override
    public long getHeaderId(int position) {
        return !isVisible() ? 0 : getHeaderLetter(position);
    }

    /**
     * Returns a space when the title is null or empty, so all untitled rows fall under the same
     * header.
     */
    private char getHeaderLetter(int position) {
        // Tag rows carry the tag name as their title; delimiter and title rows have no tag.
        String tagName = items.get(position).getTitle();

        if (!TextUtils.isEmpty(tagName) && tagName.length() >= 1) {
            return tagName.subSequence(0, 1).charAt(0);
        } else {
            return ' ';
        }
    }

    /**
     * Names with no entry in the map fall back to a default drawable.
     */
    private int getIconRes(String tagName) {
        return iconResources.containsKey(tagName) ? iconResources.get(tagName) : R.drawable.ic_view_week_black_24dp;
    }

    /**
     * Looks up only the requested views and leaves the rest null, so callers may use only the
     * fields they asked for.
     */
    private ViewHolder createHolder(View convertView, boolean includeIcon, boolean includeTitle, boolean includeSubtitle) {
        TintColorImageView icon = includeIcon ? (TintColorImageView) convertView.findViewById(R.id.icon) : null;
        TextView title = includeTitle ? (TextView) convertView.findViewById(android.R.id.text1) : null;
        TextView subtitle = includeSubtitle ? (TextView) convertView.findViewById(android.R.id.text2) : null;
        return new ViewHolder(icon, title, subtitle);
    }

    /**
     * Same pattern as createHolder, for rows with an optional icon, text and checkmark image.
     */
    private CheckableHolder createCheckableHolder(View convertView, boolean includeIcon, boolean includeText, boolean includeCheckbox) {
        TintColorImageView icon = includeIcon ? (TintColorImageView) convertView.findViewById(R.id.icon) : null;
        TextView title = includeText ? (TextView) convertView.findViewById(android.R.id.text1) : null;
        ImageView checkbox = includeCheckbox ? (ImageView) convertView.findViewById(R.id.checkbox) : null;
        return new CheckableHolder(icon, title, checkbox);
    }

    /**
     * Shows the group's icon and name, with the joined names of its selected members as the
     * subtitle. When none is selected, the subtitle shows the not-specified string and both the
     * icon tint and the subtitle use the inactive color.
     */
    private View bindGroupView(View convertView, ViewGroup parent, SearchTag tag) {
        ViewHolder holder;
        if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
            convertView = inflater.inflate(R.layout.item_tag_type_group, parent, false);
            holder = createHolder(convertView, true, true, true);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.icon.setImageResource(getIconRes(tag.getName()));
        holder.title.setText(tag.getName());

        String selected = joinSelectedNames(tag);
        // Red is the default, and it is switched to the inactive color below when the group has no
        // selected member.
        int textColor = R.color.subtitle_text_red;
        if (TextUtils.isEmpty(selected)) {
            selected = getString(R.string.not_specified);
            textColor = R.color.menu_item_inactive;
        }
        //cохранение правильного цвета при проворачивании
        holder.icon.setColorFilter(selected.equals(getString(R.string.not_specified)) ? resources.getColor(R.color.menu_item_inactive) : resources.getColor(R.color.menu_item_active));
        holder.subtitle.setText(selected);
        holder.subtitle.setTextColor(context.getResources().getColor(textColor));
        return convertView;
    }

    /**
     * Tints the icon active when the tag is in selectedTags and inactive otherwise; this layout
     * looks up no checkmark.
     */
    private View bindImageView(View convertView, ViewGroup parent, SearchTag tag) {
        CheckableHolder holder;
        if (convertView == null || !(convertView.getTag() instanceof CheckableHolder)) {
            convertView = inflater.inflate(R.layout.item_tag_type_with_image, parent, false);
            holder = createCheckableHolder(convertView, true, true, false);
            convertView.setTag(holder);
        } else {
            holder = (CheckableHolder) convertView.getTag();
        }

        holder.icon.setImageResource(getIconRes(tag.getName()));
        holder.icon.setColorFilter(selectedTags.contains(tag) ? resources.getColor(R.color.menu_item_active) : resources.getColor(R.color.menu_item_inactive));
        holder.text.setText(tag.getName());
        return convertView;
    }

    /**
     * Selected rows get red text and a visible checkmark; other rows get black text and no
     * checkmark.
     */
    private View bindSelectView(View convertView, ViewGroup parent, SearchTag tag) {
        CheckableHolder holder;
        if (convertView == null || !(convertView.getTag() instanceof CheckableHolder)) {
            convertView = inflater.inflate(R.layout.item_tag, parent, false);
            holder = createCheckableHolder(convertView, false, true, true);
            convertView.setTag(holder);
        } else {
            holder = (CheckableHolder) convertView.getTag();
        }

        // The color and the checkmark visibility are both set on every bind, because the view may
        // be recycled from a row with the other state.
        holder.text.setTextColor(selectedTags.contains(tag) ? resources.getColor(R.color.red_filter) : resources.getColor(android.R.color.black));
        holder.text.setText(tag.getName());
        holder.checkbox.setVisibility(selectedTags.contains(tag) ? View.VISIBLE : View.GONE);

        return convertView;
    }

    /**
     * Inflates the title layout when convertView is missing or its tag isn't a ViewHolder, then
     * writes the title text.
     */
    private View bindTitleView(View convertView, ViewGroup parent, String title) {
        ViewHolder holder;
        if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
            convertView = inflater.inflate(R.layout.tags_list_title, parent, false);
            holder = createHolder(convertView, false, true, false);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.title.setText(title);

        return convertView;
    }

    /**
     * Holds the header's text view in the view's tag, so a reused header skips findViewById.
     */
    class HeaderHolder {
        TextView titleView;
    }

    /**
     * Views of a tag row kept in the view's tag; fields not requested at creation stay null.
     */
    private static class CheckableHolder {
        public final TintColorImageView icon;
        public final TextView text;
        public final ImageView checkbox;

        private CheckableHolder(TintColorImageView icon, TextView text, ImageView checkbox) {
            this.icon = icon;
            this.text = text;
            this.checkbox = checkbox;
        }
    }

    /**
     * Views of group and title rows; a title row's holder has only title set.
     */
    private static class ViewHolder {
        public final TintColorImageView icon;
        public final TextView title;
        public final TextView subtitle;

        private ViewHolder(TintColorImageView icon, TextView title, TextView subtitle) {
            this.icon = icon;
            this.title = title;
            this.subtitle = subtitle;
        }
    }
}
