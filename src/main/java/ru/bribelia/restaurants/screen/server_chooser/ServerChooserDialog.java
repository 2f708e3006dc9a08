/*
 * A dialog with no title that lists every EndpointsConfiguration with the current one checked. The
 * constructor wraps the caller's listener, so a pick is reported first and then the dialog closes.
 * The adapter is created once, in the constructor, and attached when onCreate inflates the layout.
 */
package ru.bribelia.restaurants.screen.server_chooser;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.storage.endpoints.configuration.EndpointsConfiguration;

public class ServerChooserDialog extends Dialog {

    private final ServerListAdapter adapter;

    public ServerChooserDialog(
            Context context,
            EndpointsConfiguration selected,
            final ServerListAdapter.OnServerSelectedListener listener
    ) {
        super(context);
        adapter = new ServerListAdapter(selected, new ServerListAdapter.OnServerSelectedListener() {
            @Override
            public void onServerSelected(EndpointsConfiguration selectedConfiguration) {
                // The caller's listener runs before dismiss, so it sees the choice while the
                // dialog is still showing. A null listener throws here, because only the wrapper
                // is null-checked by the adapter.
                listener.onServerSelected(selectedConfiguration);
                dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, because Android rejects window feature requests once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        View contentView = getLayoutInflater().inflate(R.layout.developer_tools_server_chooser, null);
        setContentView(contentView);

        RecyclerView listView = (RecyclerView) contentView.findViewById(R.id.servers_list_view);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        listView.setAdapter(adapter);
    }
}
