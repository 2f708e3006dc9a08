/*
 * Shows a list of info rows (cuisine, address, web site, phone, work time, taxi call) and routes
 * their clicks to callbacks. The constructor binds the views through ButterKnife and attaches the
 * click handlers. It then installs the icons: five rows get a red-tinted vector icon from
 * createTintedIcon, and the taxi row gets a plain drawable and a fixed header. The set...Text and
 * set...Info methods are called afterwards with data. Each one hides its row with GONE when the
 * text is null or empty, and otherwise writes the text.
 */
package ru.bribelia.restaurants.screen.restaraunt.card.viewHolders;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.wnafee.vector.compat.VectorDrawable;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.screen.restaraunt.card.callback.CardFooterListener;
import ru.bribelia.restaurants.screen.restaraunt.card.callback.MessageListener;
import ru.bribelia.restaurants.utils.AnimationHelper;
import ru.bribelia.restaurants.widget.CuisineView;
import ru.bribelia.restaurants.widget.InfoView;

public class InfoListViewHolder extends RecyclerView.ViewHolder {

    @InjectView(R.id.llayout_info_list)
    LinearLayout layoutInfoList;
    @InjectView(R.id.site)
    public InfoView webSite;
    @InjectView(R.id.work_time)
    InfoView workTime;
    @InjectView(R.id.phone_number)
    InfoView phoneNumber;
    @InjectView(R.id.cuisine)
    public CuisineView cuisine;
    @InjectView(R.id.info_address)
    public InfoView address;
    @InjectView(R.id.taxi_call)
    public InfoView taxiCallView;
    private final CardFooterListener listener;

    public InfoListViewHolder(View itemView, final MessageListener messageListener, final CardFooterListener listener) {
        super(itemView);
        this.listener = listener;
        // Injection has to come before any click listener or icon is set, because the view fields
        // are null until it runs.
        ButterKnife.inject(this, itemView);
        // Address clicks go to the MessageListener, while phone and taxi clicks go to the
        // CardFooterListener.
        address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageListener.onMapClick();
            }
        });
        cuisine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cuisine clicks reach no listener; they only flip CuisineView's own expanded
                // state.
                cuisine.toggleExpanded();
            }
        });
        phoneNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCallClick();
            }
        });
        setIcons();
        // The taxi row is set up in full here, with an untinted drawable and a fixed header
        // string, because no setter supplies its text.
        taxiCallView.setIcon(ContextCompat.getDrawable(taxiCallView.getContext(), R.drawable.ic_taxi_medium));
        taxiCallView.setHeaderText(taxiCallView.getContext().getText(R.string.call_yandex_taxi));
        taxiCallView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onLocationClick();
            }
        });
    }

    private void setIcons() {
        cuisine.setIcon(createTintedIcon(R.drawable.ic_cuisine));
        address.setIcon(createTintedIcon(R.drawable.ic_geo));
        webSite.setIcon(createTintedIcon(R.drawable.ic_link1));
        phoneNumber.setIcon(createTintedIcon(R.drawable.ic_phone));
        workTime.setIcon(createTintedIcon(R.drawable.ic_watch));
    }

    private Drawable createTintedIcon(int resourceId) {
        // Wrapping with DrawableCompat lets setTint work on platform versions without native
        // drawable tinting. The tint is R.color.red, resolved through
        // AnimationHelper.getColorCompat with the item view's context.
        Drawable icon = DrawableCompat.wrap(VectorDrawable.create(
                itemView.getContext().getResources(), resourceId
        ));
        DrawableCompat.setTint(icon,
                AnimationHelper.getColorCompat(itemView.getContext(), R.color.red)
        );
        return icon;
    }

    public void setCuisineInfo(String header, String subheader) {
        // TextUtils.isEmpty treats null and "" alike, so either one hides the cuisine row; the
        // subheader is passed through even when it is empty.
        if (TextUtils.isEmpty(header)) {
            cuisine.setVisibility(View.GONE);
        } else {
            cuisine.setTexts(header, subheader);
        }
    }

    /**
     * These setters only ever set GONE, and none of them makes a row visible again, so a shown row
     * relies on the visibility set in the layout.
     */
    public void setWebSiteText(String text) {
        if (TextUtils.isEmpty(text)) {
            webSite.setVisibility(View.GONE);
        } else {
            webSite.setHeaderText(text);
        }
    }

    public void setWorkTimeText(String text) {
        if (TextUtils.isEmpty(text)) {
            workTime.setVisibility(View.GONE);
        } else {
            workTime.setHeaderText(text);
        }
    }

    public void setAddressInfo(String infoText, String description) {
        // Whether the address row shows depends on description alone: when description is empty,
        // the row is hidden and the list's padding is zeroed, whatever infoText holds.
        if (TextUtils.isEmpty(description)) {
            address.setVisibility(View.GONE);
            layoutInfoList.setPadding(0, 0, 0, 0);
        } else {
            // Example: ("", "Main St 1") shows "Main St 1" as the header with no subheader, while
            // ("Mall", "Main St 1") shows "Mall" above "Main St 1".
            if (TextUtils.isEmpty(infoText)) {
                address.setHeaderText(description);
                address.setSubHeaderVisibility(false);
            } else {
                address.setHeaderText(infoText);
                address.setSubHeaderText(description);
            }
        }
    }

    public void setPhoneNumberText(String text) {
        if (TextUtils.isEmpty(text)) {
            phoneNumber.setVisibility(View.GONE);
        } else {
            phoneNumber.setHeaderText(text);
        }
    }

}
