package unnamed;

import com.talvofen.speedcam.entity.CountryItem;

/**
 * Told by DownloadService how the download and install of a country goes; called on the
 * service's worker threads.
 */
public interface InstallListener {

    /**
     * @param progress percent of the install, or null
     */
    void onStatusChanged(CountryItem.Status status, String countryCode, Integer progress);
}
