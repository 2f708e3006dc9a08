/*
 * Shows bonus certificates in a RecyclerView as two kinds of row. Certificates whose
 * used-in-restaurant value is null get view type 0 and a CertificateExpiredViewHolder. All others
 * get type 1 and a CertificateUsedViewHolder. getItemViewType picks the type, onCreateViewHolder
 * builds the matching holder, and onBindViewHolder binds by checking the holder's class. The
 * listener set through setRestaurantListener goes only to type 1 holders, and only when they are
 * bound.
 */
package ru.bribelia.restaurants.screen.bonus.certificates;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

import ru.bribelia.restaurants.domain.bonus.BonusCertificate;

class CertificateListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<BonusCertificate> certificates;
    /**
     * Read on each bind rather than when the holder is created, so setting it after the adapter is
     * attached still reaches rows bound later. It stays null until set.
     */
    private RestaurantClickListener restaurantListener;

    CertificateListAdapter(List<BonusCertificate> certificates) {
        this.certificates = certificates;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // viewType comes only from getItemViewType, so 0 and 1 are the only expected values and
        // anything else throws.
        switch (viewType) {
            case 0:
                holder = new CertificateExpiredViewHolder(parent);
                break;
            case 1:
                holder = new CertificateUsedViewHolder(parent);
                break;
            default:
                throw new IllegalArgumentException();
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof CertificateExpiredViewHolder) {
            CertificateExpiredViewHolder holder = (CertificateExpiredViewHolder) viewHolder;
            holder.bind(certificates.get(position));
        }
        else if (viewHolder instanceof CertificateUsedViewHolder) {
            CertificateUsedViewHolder holder = (CertificateUsedViewHolder) viewHolder;
            holder.bind(certificates.get(position));
            holder.setListener(restaurantListener);
        } else throw new IllegalArgumentException();
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        if (certificates.get(position).getUsedInRestaurant() == null)
            viewType = 0;
        else
            viewType = 1;
        return viewType;
    }

    @Override
    public int getItemCount() {
        return certificates.size();
    }

    void setRestaurantListener(RestaurantClickListener restaurantListener){
        this.restaurantListener = restaurantListener;
    }
}
