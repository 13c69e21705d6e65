/*
 * Shows a GPS warning dialog in one of two forms, chosen by the TypeDialog value passed to
 * newInstance. The factory stores that value's enum name in the fragment arguments, and
 * onCreateDialog reads it back each time the dialog is built. NO_GPS asks whether to open the
 * system location settings, while BAD_ACCURACY only reports a weak signal behind one OK button.
 * Instances must come from newInstance, since onCreateDialog depends on that argument.
 */
package com.talvofen.speedcam.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import com.talvofen.speedcam.R;
import com.talvofen.speedcam.util.AppUtils;

public class GpsDialog extends DialogFragment {

    private static final String TAG = GpsDialog.class.getSimpleName();

    /**
     * Selects which message and buttons onCreateDialog builds.
     */
    public enum TypeDialog {
        NO_GPS,
        BAD_ACCURACY
    }

    public static GpsDialog newInstance(TypeDialog type) {
        Log.d(TAG, "newInstance");
        GpsDialog f = new GpsDialog();

        // Store the dialog type so it survives fragment recreation.
        Bundle args = new Bundle();
        // Saved as the constant's name so TypeDialog.valueOf can turn it back into the enum.
        args.putString("extra_dialog_type", type.name());
        f.setArguments(args);

        return f;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Log.d("XXX", "onCreateDialog");
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setIcon(R.drawable.ic_small)
                .setTitle(R.string.warning);

        // valueOf throws if the argument is missing or is not a constant name, so a GpsDialog
        // built without newInstance fails here.
        TypeDialog type = TypeDialog.valueOf(getArguments().getString("extra_dialog_type"));
        switch (type) {
            case NO_GPS:
                builder.setMessage(R.string.no_gps_enabled_dialog)
                        .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton)
                            {
                                GpsDialog.this.dismiss();
                            }
                        })
                        .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton)
                            {
                                // Opens the system location settings screen, leaving any failure
                                // to start it to the AppUtils helper with error code GPS2.
                                AppUtils.startActivityWithErrorHanding(getActivity(),new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), AppUtils.StartActivityErrorCodes.GPS2);
                            }
                        }
                        );
                break;
            case BAD_ACCURACY:
                builder.setMessage(R.string.bad_gps_signal)
                        .setPositiveButton(R.string.button_ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton)
                            {
                                dialog.dismiss();
                            }
                        }
                        );
                break;
        }

        return builder.create();
    }
}
