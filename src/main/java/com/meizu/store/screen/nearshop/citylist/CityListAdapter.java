/*
 * Backs a city picker list. Position 0 is a location row whose text is the firstChar of the first
 * entry; every later position is a letter group whose cities are built as TextViews each time it
 * is bound. Tapping a city returns its id and name to the host activity as an OK result and
 * finishes it. Tapping the location row restarts location. getItemCount reads the list directly,
 * so setCities must run before the adapter is attached.
 */
package com.meizu.store.screen.nearshop.citylist;

import app.cache.DensityUtil;

import location.LocationHelper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meizu.store.R;
import com.meizu.store.bean.nearshop.CityWithFirstCharBean;
import com.meizu.store.net.response.nearshop.CityListResponse;

import java.util.List;

public class CityListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private Activity activity;
    private LocationHelper locator;
    private LayoutInflater inflater;
    private List<CityWithFirstCharBean> cities;

    CityListAdapter(Context context, Activity activity, LocationHelper locator) {
        this.context = context;
        this.activity = activity;
        this.locator = locator;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * The result uses the extras "cityId" and "cityName".
     */
    private void finishWithCity(CityListResponse.DataBean city) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("cityId", city.getCityId());
        bundle.putString("cityName", city.getCityName());
        intent.putExtras(bundle);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    /**
     * Scans the whole list and keeps the last match, not the first, and returns 0 when nothing
     * matches. With groups [location, A, B], "B" gives 2 and "Z" gives 0. The caller treats 0 as
     * "don't scroll".
     */
    int getPositionForLetter(String letter) {
        int index = 0;
        for (int i = 0; i < cities.size(); i++) {
            if (letter.equals(cities.get(i).getFirstChar())) {
                index = i;
            }
        }

        return index;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setCities(List<CityWithFirstCharBean> cities) {
        this.cities = cities;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 for the location row and 1 for letter groups; onCreateViewHolder picks the layout
        // from this value.
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    private static class LocationHolder extends RecyclerView.ViewHolder {
        private LinearLayout layout;
        private TextView locationText;

        LocationHolder(@NonNull View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.layout_loc);
            locationText = itemView.findViewById(R.id.tv_loc_city);
        }
    }

    private static class CityGroupHolder extends RecyclerView.ViewHolder {
        LinearLayout letterLayout;
        LinearLayout cityContainer;
        TextView letterText;
        LinearLayout emptyView;

        CityGroupHolder(@NonNull View itemView) {
            super(itemView);
            emptyView = itemView.findViewById(R.id.empty_layout);
            letterLayout = itemView.findViewById(R.id.layout_letter);
            cityContainer = itemView.findViewById(R.id.container_city);
            letterText = itemView.findViewById(R.id.tv_letter);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CityGroupHolder) {
            final CityGroupHolder cityGroupHolder = (CityGroupHolder) holder;
            // Holders are recycled, so each bind resets visibility and clears the container.
            // Without removeAllViews, a reused holder would keep the previous group's cities.
            cityGroupHolder.emptyView.setVisibility(View.GONE);
            cityGroupHolder.letterLayout.setVisibility(View.VISIBLE);
            cityGroupHolder.letterText.setText(String.valueOf(cities.get(position).getFirstChar()));
            cityGroupHolder.cityContainer.removeAllViews();
            for (int i = 0; i < cities.get(position).getCityList().size(); i++) {
                final CityListResponse.DataBean city = cities.get(position).getCityList().get(i);
                final TextView textView = new TextView(context);
                textView.setText(city.getCityName());
                // Each city gets 16dp of top padding, converted to pixels for this context.
                textView.setPadding(0, DensityUtil.dipToPx(16, context), 0, 0);
                textView.setTextColor(context.getResources().getColor(R.color.color_2F3034));
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finishWithCity(city);
                    }
                });
                cityGroupHolder.cityContainer.addView(textView, i);
            }
        } else if (holder instanceof LocationHolder) {
            final LocationHolder locationHolder = (LocationHolder) holder;
            locationHolder.locationText.setText(cities.get(position).getFirstChar());
            // The click shows the locating text, then stops and starts the locator. The new result
            // reaches the activity's onLocationChanged, which rewrites row 0.
            locationHolder.locationText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    locationHolder.locationText.setText(context.getString(R.string.locating));
                    locator.stopLocation();
                    locator.startLocation();
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (1 == viewType) {
            return new CityGroupHolder(inflater.inflate(R.layout.nearshop_city_list_item, parent, false));
        } else {
            return new LocationHolder(inflater.inflate(R.layout.nearshop_city_list_location_item, parent, false));
        }
    }
}
