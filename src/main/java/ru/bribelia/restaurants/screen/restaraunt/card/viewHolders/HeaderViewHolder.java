/*
 * RecyclerView holder for a section header inflated from block_restaurant_header. setHeaderText
 * and bindNewsBlock change only the text and keep the layout's styling. bind restyles the row with
 * R.color.red, all caps, a custom typeface and a container height from R.dimen.padding_48, and
 * makes it clickable so a tap reports the given tag to a ScrollListener.
 */
package ru.bribelia.restaurants.screen.restaraunt.card.viewHolders;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.screen.news.detail.items.NewsDetailHeaderItem;
import ru.bribelia.restaurants.screen.news.detail.items.NewsDetailItem;
import ru.bribelia.restaurants.screen.restaraunt.card.callback.ScrollListener;
import ru.rambler.common.utils.TypefaceUtils;

public class HeaderViewHolder extends RecyclerView.ViewHolder {

    @InjectView(R.id.block_header_text)
    public TextView blockHeaderText;
    @InjectView(R.id.divider)
    public View divider;
    @InjectView(R.id.container)
    public ViewGroup container;

    public HeaderViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the item view itself; parent is still
        // passed so the layout's params are resolved against it.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.block_restaurant_header, parent,false));
        ButterKnife.inject(this, itemView);
    }

    public void setHeaderText(String text) {
        blockHeaderText.setText(text);
    }

    public void bindNewsBlock(NewsDetailItem block){
        // The cast throws ClassCastException for any NewsDetailItem that is not a
        // NewsDetailHeaderItem.
        NewsDetailHeaderItem item = (NewsDetailHeaderItem)block;
        setHeaderText(item.getTitle());
    }

    public void bind(final int tag, String title, final ScrollListener listener) {

        blockHeaderText.setText(title);
        setDividerVisible(true);
        makeContainerSelectable();
        Context context = itemView.getContext();
        setTextColor(ContextCompat.getColor(context, R.color.red));
        setAllCaps(true);
        // The height is set in pixels on the existing params, and requestLayout makes the change
        // apply on the next layout pass.
        container.getLayoutParams().height = context.getResources().getDimensionPixelSize(R.dimen.padding_48);
        container.requestLayout();
        blockHeaderText.setTypeface(TypefaceUtils.getTypeface(context, context.getString(R.string.fgrotesk)));
        // getDimension already returns pixels, so COMPLEX_UNIT_PX keeps the size from being scaled
        // a second time.
        blockHeaderText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.small_text_size));
        // tag is boxed to Integer here and unboxed in onClick, which passes it to onScroll.
        container.setTag(tag);
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // listener is called without a null check, so bind needs a non-null
                // ScrollListener.
                listener.onScroll((Integer) view.getTag());
            }
        });
    }

    protected void setDividerVisible(boolean visible) {
        divider.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void makeContainerSelectable() {
        container.setBackgroundResource(R.drawable.white_selectable_background);
        container.setClickable(true);
    }

    protected void setTextColor(int color) {
        blockHeaderText.setTextColor(color);
    }

    protected void setAllCaps(boolean state) {
        blockHeaderText.setAllCaps(state);
    }

}
