package unnamed;

import com.talvofen.speedcam.entity.CountryItem;

import java.util.Comparator;

/**
 * Orders the countries of the updates list by the name they show, ignoring case.
 */
public final class CountryComparator implements Comparator<CountryItem> {

    @Override
    public int compare(CountryItem a, CountryItem b) {
        return String.CASE_INSENSITIVE_ORDER.compare(String.valueOf(a.getName()), String.valueOf(b.getName()));
    }
}
