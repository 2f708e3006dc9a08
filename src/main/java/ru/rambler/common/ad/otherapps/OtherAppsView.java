/*
 * Shows the other-apps list in a frame that stacks a ListView, a centred progress spinner and a
 * centred message. The presenter reports results through the AdListener callbacks. onLoaded copies
 * items into the adapter's backing list and hides the spinner. onNoData hides the spinner and
 * shows an error or no-data message. Rows come from a caller-set ItemViewFactory or, by default,
 * from AppListItem or HeaderItem by item type, recycled through an ItemHolder tag. Clicks go to
 * the presenter's openItem.
 */
package ru.rambler.common.ad.otherapps;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ru.rambler.common.ad.AdData;
import ru.rambler.common.ad.AdListener;

public class OtherAppsView extends FrameLayout implements AdapterView.OnItemClickListener, AdListener {
    private OtherAppsAdLoader presenter;
    private ListView listView;
    private List<ItemData> items;
    private ArrayAdapter<ItemData> adapter;
    private Context context;
    private ProgressBar progressBar;
    private TextView messageView;
    private Resources resources;
    private Integer resIdTextError;
    private Integer resIdTextNoData;
    private Integer itemBackground;
    private ItemViewFactory itemViewFactory;

    public OtherAppsView(Context context) {
        super(context);
        setupViews(context);
    }

    public OtherAppsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupViews(context);
    }

    /**
     * resources and context are kept for the row factory, which builds and binds rows later.
     */
    private void setupViews(Context context) {
        this.context = context;
        final Resources res = context.getResources();
        resources = res;
        items = new ArrayList<ItemData>();
        // The -1 layout id is never used because getView is overridden. The adapter wraps the
        // items list directly, so changing items and calling notifyDataSetChanged updates the
        // list. The factory is chosen on each call, so setting one later affects rows built
        // afterwards.
        adapter = new ArrayAdapter<ItemData>(context, -1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return (itemViewFactory == null ? defaultItemViewFactory : itemViewFactory)
                    .createView(getItem(position), position, convertView, parent);
            }
        };

        listView = new ListView(context);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleLarge);
        messageView = new TextView(context);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // The spinner starts visible and the message hidden, so the view shows loading until a
        // callback arrives.
        messageView.setVisibility(GONE);

        /* LAYOUT */

        final LayoutParams listParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        final LayoutParams progressParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        progressParams.gravity = Gravity.CENTER;

        final LayoutParams messageParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        messageParams.gravity = Gravity.CENTER;

        listView.setLayoutParams(listParams);
        progressBar.setLayoutParams(progressParams);
        messageView.setLayoutParams(messageParams);

        // Views added later draw on top, so the spinner and message appear over the list.
        addView(listView);
        addView(progressBar);
        addView(messageView);
    }

    /**
     * Reads the presenter's current AdData, which onLoaded resets to null. getAdapterItems keeps
     * the rows actually shown.
     */
    public List<ItemData> getData() {
        return OtherAppsAdLoader.getItems(getAdData());
    }

    public ArrayAdapter<ItemData> getAdapter() {
        return adapter;
    }

    public ListView getListView() {
        return listView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        final ItemData data = adapter.getItem(i);
        if (data != null && presenter != null) {
            presenter.openItem(data);
        }
    }

    public Integer getResIdTextError() {
        return resIdTextError;
    }

    public void setResIdTextError(Integer resIdTextError) {
        this.resIdTextError = resIdTextError;
    }

    public Integer getResIdTextNoData() {
        return resIdTextNoData;
    }

    public void setResIdTextNoData(Integer resIdTextNoData) {
        this.resIdTextNoData = resIdTextNoData;
    }

    public boolean hasAdData() {
        return presenter != null && presenter.isLoaded();
    }

    public void setListDivider(int resId) {
        listView.setDivider(context.getResources().getDrawable(resId));
    }

    /**
     * The background applies only to rows created after it is set; recycled rows keep the one they
     * were built with.
     */
    public void setItemBackground(Integer itemBackground) {
        this.itemBackground = itemBackground;
    }

    public void setItemViewFactory(ItemViewFactory itemViewFactory) {
        this.itemViewFactory = itemViewFactory;
    }

    @Override
    public void onLoaded(AdData adData) {
        progressBar.setVisibility(GONE);
        messageView.setVisibility(GONE);
        // A null extra leaves the previous rows in place instead of clearing them.
        final List<ItemData> list = (ArrayList<ItemData>) adData.extra;
        if (list != null) {
            items.clear();
            items.addAll(list);
            adapter.notifyDataSetChanged();
        }
        if (presenter != null) {
            // The presenter's AdData is cleared once its items have been copied into the adapter.
            presenter.setAdData(null);
        }
    }

    @Override
    public void onNoData() {
        progressBar.setVisibility(GONE);
        // The message depends on hasAdData at this moment: true picks the error text, false the
        // no-data text.
        messageView.setText(getMessageText(hasAdData()));
        messageView.setVisibility(VISIBLE);
    }

    private AdData getAdData() {
        return presenter != null ? presenter.getAdData() : null;
    }

    public List<ItemData> getAdapterItems() {
        return items;
    }

    /**
     * When no resource id has been set, a built-in default text is used.
     */
    private CharSequence getMessageText(boolean fromCache) {
        return fromCache
            ? (resIdTextError == null ? "Не удалось загрузить данные" : context.getString(resIdTextError))
            : (resIdTextNoData == null ? "Данные отсутствуют" : context.getString(resIdTextNoData));
    }

    public interface ItemViewFactory {
        View createView(ItemData data, int index, View convertView, ViewGroup parent);
    }

    /**
     * Type 0 gives an app row and type 1 a header row. Any other type is logged and shown as an
     * app row.
     */
    private final ItemViewFactory defaultItemViewFactory = new ItemViewFactory() {
        @Override
        public View createView(final ItemData data, final int index, final View convertView, final ViewGroup parent) {
            final View result;
            switch (data.type) {
                case 0: result = createAppView(data, convertView); break;
                case 1: result = createHeaderView(data, convertView); break;
                default:
                    Log.w(OtherAppsView.class.getName(), "Invalid item type: " + data.type);
                    result = createAppView(data, convertView);
            }
            return result;
        }

        private View createHeaderView(final ItemData data, View view) {
            final HeaderItem headerView;
            ItemHolder viewHolder;
            // A recycled view is reused only if its exact class matches, since headers and app
            // rows share the list. Otherwise a new row is created with its holder as tag and the
            // optional background.
            if (view == null || view.getClass() != HeaderItem.class) {
                headerView = new HeaderItem(context);
                viewHolder = new ItemHolder(headerView);
                headerView.setTag(viewHolder);
                if (itemBackground != null) {
                    headerView.setBackgroundResource(itemBackground);
                }
                view = headerView;
            } else {
                headerView = (HeaderItem) view;
                viewHolder = (ItemHolder) headerView.getTag();
            }
            viewHolder.bind(resources, data);
            return view;
        }

        // Same reuse rule as headers: a convertView that is not exactly an AppListItem is
        // replaced, and a matching one is rebound through its stored ItemHolder.
        protected View createAppView(ItemData data, View view) {
            final AppListItem listItem;
            ItemHolder viewHolder;
            if (view == null || view.getClass() != AppListItem.class) {
                listItem = new AppListItem(context);
                viewHolder = new ItemHolder(listItem);
                listItem.setTag(viewHolder);
                if (itemBackground != null) {
                    listItem.setBackgroundResource(itemBackground);
                }
                view = listItem;
            } else {
                listItem = (AppListItem) view;
                viewHolder = (ItemHolder) listItem.getTag();
            }
            viewHolder.bind(resources, data);
            return view;
        }
    };
}
