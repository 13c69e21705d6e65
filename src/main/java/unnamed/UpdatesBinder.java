package unnamed;

import android.os.Binder;

import com.talvofen.speedcam.service.DownloadService;

/**
 * DownloadService's binder: hands the bound updates screen the service itself.
 */
public final class UpdatesBinder extends Binder {
    public final DownloadService service;

    public UpdatesBinder(DownloadService service) {
        this.service = service;
    }
}
