/*
 * Shows a navigation menu list: an optional profile header at position 0, followed by menu
 * entries. Each entry's title resource id doubles as its view type and chooses a divider,
 * sub-header or regular row holder. Adapter positions shift down by one whenever a header is set.
 * Rows are coloured from selectedItemId, and clicks on the header and on regular rows go to the
 * listeners set on the adapter. Callers replace entries and the header through setters, and
 * nothing here notifies the RecyclerView of those changes.
 */
package ru.bribelia.restaurants.screen.menu;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;
import java.util.List;

import ru.bribelia.restaurants.ImageLoaderHelper;
import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.domain.menu.HeaderModel;
import ru.bribelia.restaurants.utils.AnimationHelper;

/**
 * Displays elements in menu
 */
class MenuAdapter extends RecyclerView.Adapter {

    /**
     * The adapter owns this list; setItems replaces its contents rather than the reference.
     */
    private List<MenuItemData> items = new ArrayList<>();
    /**
     * When non-null, adds one row at position 0 and shifts every entry's position by one.
     */
    private HeaderModel header;
    private OnHeaderClickListener headerClickListener;
    private OnItemClickListener itemClickListener;

    /**
     * Compared with each entry's id in bindState to highlight the matching row.
     */
    private int selectedItemId = 102;

    /**
     * A null list is ignored and keeps the current entries. Otherwise the entries are copied in,
     * so later changes to the caller's list do not reach the adapter.
     */
    void setItems(List<MenuItemData> items) {
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
        }
    }

    void setHeaderClickListener(OnHeaderClickListener headerClickListener) {
        this.headerClickListener = headerClickListener;
    }

    void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    void setHeader(HeaderModel header) {
        this.header = header;
    }

    /**
     * Linear scan that returns the first entry with the given id, or null when none matches; with
     * duplicate ids, only the earliest is found.
     */
    MenuItemData findItemById(int id) {
        MenuItemData result = null;
        for (MenuItemData item : items) {
            if (item.getId() == id) {
                result = item;
                break;
            }
        }
        return result;
    }

    interface OnHeaderClickListener {
        public void onHeaderClick();
    }

    interface OnItemClickListener {
        public void onItemClick(MenuItemData item);
    }

    /**
     * The view type comes from getItemViewType. 102 builds the header holder, 101 and 104 a
     * divider, 103 a sub-header, and any other value a regular row; for example, an entry whose
     * title resource id is 200 gets a MenuItemViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        switch (viewType) {
            case 102:
                holder = new HeaderViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.user_profile, parent, false), headerClickListener);
                break;
            case 101:
            case 104:
                holder = new DividerViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.menu_layout_divider, parent, false));
                break;
            case 103:
                holder = new SubHeaderViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.menu_subheader_item, parent, false));
                break;
            default:
                holder = new MenuItemViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.menu_item, parent, false), itemClickListener);
        }

        return holder;
    }

    /**
     * Both divider types get wrap-content size. 101 adds menu_item_margin above and below, 104
     * adds it only above, and any other type gets no margins.
     */
    LinearLayout.LayoutParams createDividerParams(Context context, int dividerType) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        Resources resources = context.getResources();
        int menuItemMargin = resources.getDimensionPixelSize(R.dimen.menu_item_margin);
        switch (dividerType) {
            case 101:
                params.setMargins(0, menuItemMargin, 0, menuItemMargin);
                break;
            case 104:
                params.setMargins(0, menuItemMargin, 0, 0);
                break;
        }
        return params;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        // With a header, adapter position 0 is the header, so positions move back by one to index
        // items. For example, with a header and three entries, adapter position 3 binds
        // items.get(2), the last entry, which also gets the extra bottom margin.
        if (hasHeader()) {
            position = position - 1;
        }

        if (holder instanceof HeaderViewHolder) {
            // Falls back to an empty HeaderModel and stores it, so hasHeader stays true from then
            // on.
            if (header == null) {
                header = new HeaderModel();
            }
            ((HeaderViewHolder) holder).bind(header);
        } else if (holder instanceof MenuItemViewHolder) {
            ((MenuItemViewHolder) holder).bind(items.get(position));

            // add extra bottom margin to the last item
            setBottomMargin(holder, position == (items.size() - 1) ?
                    context.getResources().getDimensionPixelSize(R.dimen.menu_item_margin) : 0);
        } else if (holder instanceof SubHeaderViewHolder) {
            ((SubHeaderViewHolder) holder).bind(items.get(position));
        } else if (holder instanceof DividerViewHolder) {
            // Margins follow the same title resource id that picked the divider holder and are set
            // on every bind, so a reused divider view takes the params of the entry it now shows.
            switch (items.get(position).getTitleResId()) {
                case 101:
                    holder.itemView.setLayoutParams(createDividerParams(context, 101));
                    break;
                case 104:
                    holder.itemView.setLayoutParams(createDividerParams(context, 104));
                    break;
            }
        }
    }

    /**
     * Relies on the item view already holding RecyclerView.LayoutParams, which inflating with the
     * RecyclerView as parent provides. The other three margins are set to zero.
     */
    void setBottomMargin(RecyclerView.ViewHolder holder, int margin) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)
                holder.itemView.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, margin);
    }

    @Override
    public int getItemCount() {
        // One extra row for the header when present; for example, three entries plus a header give
        // 4.
        return hasHeader() ? items.size() + 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 with a header is type 102; every other position uses its entry's title
        // resource id.
        return hasHeader() ?
                position == 0 ? 102 : items.get(position - 1).getTitleResId() // -1 because header element not contained in menu to display
                :
                items.get(position).getTitleResId();
    }

    boolean hasHeader() {
        return header != null;
    }

    int getSelectedItemId() {
        return selectedItemId;
    }

    void setSelectedItemId(int selectedItemId) {
        this.selectedItemId = selectedItemId;
    }

    /**
     * Regular menu row: bind fills the title, counter, icon and badge, while bindState sets
     * colours, background and click handling from the selection state.
     */
    class MenuItemViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.menu_item_icon)
        ImageView menuIcon;
        @InjectView(R.id.menu_title)
        TextView menuTitle;
        @InjectView(R.id.menu_counter)
        TextView menuItemCounter;
        @InjectView(R.id.badge)
        ImageView badge;

        OnItemClickListener clickListener;

        MenuItemViewHolder(View itemView, OnItemClickListener clickListener) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            this.clickListener = clickListener;
        }

        /**
         * Starts from text_color_dark and not_selected_image_tint, or black_54 and no tint colour
         * for type 103. A row whose id equals selectedItemId overrides both with btn_signin on a
         * button_light background; for example, with selectedItemId 102, only the entry with id
         * 102 is highlighted.
         */
        void bindState(final MenuItemData item) {
            Context context = itemView.getContext();
            int textColorResId;
            int imageColor = 0;
            if (item.getTitleResId() == 103) {
                textColorResId = R.color.black_54;
                itemView.setClickable(false);
            } else {
                textColorResId = R.color.text_color_dark;
                imageColor = R.color.not_selected_image_tint;

                // A new listener is set on every bind, so a reused view reports the entry it now
                // shows.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onItemClick(item);
                        }
                    }
                });
            }

            if (item.getId() == selectedItemId) {
                itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.button_light));
                imageColor = R.color.btn_signin;
                textColorResId = R.color.btn_signin;
            } else {
                itemView.setBackgroundResource(R.drawable.white_selectable_background);
            }

            menuTitle.setTextColor(ContextCompat.getColorStateList(menuTitle.getContext(), textColorResId));
            // Any pending image load into this view is cancelled before the entry's own icon is
            // set. The wrapped drawable is tinted unless isTintExcluded says otherwise.
            if(item.hasIcon()) {
                ImageLoaderHelper.cancelDisplay(menuIcon);
                Drawable icon = android.support.v4.graphics.drawable.DrawableCompat.wrap(item.loadIcon(context));

                if(!isTintExcluded(item)) android.support.v4.graphics.drawable.DrawableCompat.setTint(icon, AnimationHelper.getColorCompat(context, imageColor));
                menuIcon.setImageDrawable(icon);
            }
        }

        /**
         * bindState runs first; when the entry has a subtitle, it is then loaded as an image into
         * the same icon view, after any icon set by bindState.
         */
        void bind(MenuItemData item) {

            Context context = itemView.getContext();

            bindState(item);

            if (item.hasSubtitle()) {
                ImageLoaderHelper.display(menuIcon, item.getSubtitle());
            }

            // An empty or null title falls back to the string at getExtraResId.
            String title = TextUtils.isEmpty(item.getTitle()) ?
                    menuTitle.getContext().getString(item.getExtraResId()) : item.getTitle();
            menuTitle.setText(title);

            String badgeCount = String.valueOf(item.getBadgeCount());
            menuItemCounter.setText(badgeCount);
            // This hides or shows the counter; its text is set either way.
            if (!item.hasBadge()) {
                menuItemCounter.setVisibility(View.GONE);
            } else {
                menuItemCounter.setVisibility(View.VISIBLE);
            }

            // The icon view is hidden only when the entry has neither an icon nor a subtitle
            // image.
            if (!item.hasIcon() && !item.hasSubtitle()) {
                menuIcon.setVisibility(View.GONE);
            } else {
                menuIcon.setVisibility(View.VISIBLE);
            }

            if (badge != null) {
                // getPosition is used as a drawable resource id: 0 hides the badge, and any other
                // value is loaded as the badge image.
                int resId = item.getPosition();
                if (resId != 0) {
                    badge.setVisibility(View.VISIBLE);
                    badge.setImageDrawable(ContextCompat.getDrawable(context, resId));
                } else {
                    badge.setVisibility(View.GONE);
                }
            }
                    
        }

        boolean isTintExcluded(MenuItemData item) {
            // Checks the entry's own id, not selectedItemId, so the exclusion holds whether or not
            // the row is selected.
            int selectedId = item.getId();

            return selectedId == 304 || selectedId == 305; // these items keep their own icon colours
        }
    }

    /**
     * Profile row: clicks anywhere on it go to the header listener passed at creation, and bind
     * fills the name, the photo and a fixed background colour.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.user_photo)
        ImageView userPhoto;
        @InjectView(R.id.user_name)
        TextView userName;
        @InjectView(R.id.city_background)
        ImageView cityBackground;

        private final String defaultBackground = "#1B1C20";

        public HeaderViewHolder(View itemView, final OnHeaderClickListener clickListener) {
            super(itemView);

            ButterKnife.inject(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onHeaderClick();
                }
            });
        }

        void bind(HeaderModel header) {
            userName.setText(header.getName());
            ImageLoaderHelper.displayOrPlaceholder(userPhoto, header.getImage(), R.drawable.menu_avatar_placeholder);

            // The background is the fixed defaultBackground colour, parsed on each bind; the
            // header model does not affect it.
            int defaultBackgroundColor = Color.parseColor(defaultBackground);
            cityBackground.setImageDrawable(new ColorDrawable(defaultBackgroundColor));
        }
    }

    /**
     * Dividers need no binding of their own; onBindViewHolder sets their margins.
     */
    static class DividerViewHolder extends RecyclerView.ViewHolder {

        DividerViewHolder(View itemView) {
            super(itemView);
        }
    }

    static class SubHeaderViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.menu_title)
        TextView menuTitle;

        SubHeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

        /**
         * Same fallback as regular rows: an empty title uses the string at getExtraResId.
         */
        void bind(MenuItemData subHeader) {
            String title = subHeader.getTitle();
            menuTitle.setText(TextUtils.isEmpty(title) ?
                    menuTitle.getContext()
                            .getString(subHeader.getExtraResId()) : title);
        }
    }
}
