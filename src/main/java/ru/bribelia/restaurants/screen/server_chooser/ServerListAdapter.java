/*
 * Shows one checkable row per EndpointsConfiguration constant, in declaration order, and tracks
 * which one is selected. bind sets each row's text to the constant's name and stores the constant
 * as the row's tag. A row is checked only when its constant equals selected. Tapping an unchecked
 * row makes it the selection, reports it to the listener and rebinds all rows.
 */
package ru.bribelia.restaurants.screen.server_chooser;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.storage.endpoints.configuration.EndpointsConfiguration;

public class ServerListAdapter extends RecyclerView.Adapter<ServerListAdapter.ServerViewHolder> {

    /**
     * Snapshot of all the enum constants. Row n shows endpoints[n], so the item count and binding
     * stay in step.
     */
    private final EndpointsConfiguration[] endpoints = EndpointsConfiguration.values();
    private final OnServerSelectedListener listener;

    private EndpointsConfiguration selected;

    public ServerListAdapter(EndpointsConfiguration selected, OnServerSelectedListener listener) {
        this.selected = selected;
        this.listener = listener;
    }

    @Override
    public ServerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ServerViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(ServerViewHolder holder, int position) {
        holder.bind(endpoints[position]);
    }

    @Override
    public int getItemCount() {
        return endpoints.length;
    }

    public class ServerViewHolder extends RecyclerView.ViewHolder {
        private CheckedTextView serverNameView;

        public ServerViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.server_list_item, parent, false));

            this.serverNameView = (CheckedTextView) itemView.findViewById(R.id.server_name_text_view);
        }

        public void bind(EndpointsConfiguration endpointsConfiguration) {
            serverNameView.setText(endpointsConfiguration.name());
            serverNameView.setTag(endpointsConfiguration);
            serverNameView.setChecked(endpointsConfiguration.equals(selected));
            serverNameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CheckedTextView serverView = (CheckedTextView) v;

                    // Tapping the row that is already checked does nothing, so the listener fires
                    // only on a real change. A null initial selection leaves every row unchecked
                    // until the first tap.
                    if (!serverView.isChecked()) {
                        serverView.toggle();
                        selected = (EndpointsConfiguration) v.getTag();

                        if (listener != null) {
                            listener.onServerSelected(selected);
                        }

                        // A full refresh is needed because the old selection's row keeps its own
                        // checked state. Example: selected is A and the user taps B. B is toggled
                        // and reported, then every row rebinds, and only B equals selected.
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }

    public interface OnServerSelectedListener {
        void onServerSelected(EndpointsConfiguration selectedConfiguration);
    }
}
