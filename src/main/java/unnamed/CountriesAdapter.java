package unnamed;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvofen.speedcam.R;
import com.talvofen.speedcam.UpdatesActivity;
import com.talvofen.speedcam.databinding.UpdateListItemBinding;
import com.talvofen.speedcam.entity.CountryItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * The updates screen's list of countries: all of them in items, the ones the search keeps in
 * displayedItems. A tap on a country asks the screen to download it.
 */
public final class CountriesAdapter extends RecyclerView.Adapter<CountriesAdapter.ViewHolder> implements Filterable {

    public final UpdatesActivity activity;
    public final OuterListener outerListener;
    public final List items = Collections.synchronizedList(new ArrayList<CountryItem>());
    public final List displayedItems = new ArrayList<CountryItem>();
    /** Country names in the device's language, by upper-case code. */
    public final HashMap countryNames = new HashMap<String, String>();
    public String lastFilterStr;

    public CountriesAdapter(UpdatesActivity activity, OuterListener outerListener) {
        this.activity = activity;
        this.outerListener = outerListener;
        for (String code : Locale.getISOCountries()) {
            countryNames.put(code, new Locale("", code).getDisplayCountry());
        }
    }

    /**
     * The shown row of the country, as (item, position); position -1 when it is not shown.
     */
    public Pair findPosition(String countryCode) {
        synchronized (displayedItems) {
            for (int i = 0; i < displayedItems.size(); i++) {
                CountryItem item = (CountryItem) displayedItems.get(i);
                if (item.mCountryCode.equalsIgnoreCase(countryCode)) {
                    return new Pair(item, i);
                }
            }
        }
        return new Pair(null, -1);
    }

    @Override
    public Filter getFilter() {
        return new AdapterFilter(this);
    }

    @Override
    public int getItemCount() {
        return displayedItems.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(UpdateListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CountryItem item = (CountryItem) displayedItems.get(position);
        UpdateListItemBinding binding = holder.binding;
        binding.country.setText(item.getName());
        boolean running = item.mStatus == CountryItem.Status.DOWNLOADIND || item.mStatus == CountryItem.Status.INSTALLING;
        binding.progress.setVisibility(running ? View.VISIBLE : View.GONE);
        binding.progress.setIndeterminate(item.getProgress() == null);
        if (item.getProgress() != null) {
            binding.progress.setProgress(item.getProgress());
        }
        if (item.mStatus == CountryItem.Status.UPDATED) {
            binding.amount.setText(activity.getString(R.string.country_pois_installed, item.amount));
            binding.icon.setImageResource(R.drawable.ic_country_installed);
        } else {
            binding.amount.setText(activity.getString(R.string.country_pois_on_server, item.amountOnServer));
            binding.icon.setImageResource(R.drawable.ic_country_download);
        }
        binding.getRoot().setOnClickListener(v -> activity.showDownloadDialog(item));
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        final UpdateListItemBinding binding;

        ViewHolder(UpdateListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
