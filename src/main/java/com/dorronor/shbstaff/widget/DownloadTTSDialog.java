/*
 * Dialog built entirely in its constructor, so the caller only has to show it.
 */
package com.dorronor.shbstaff.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.dorronor.shbstaff.R;

/**
 * Says that speech needs a Chinese text-to-speech engine and offers Google's in the store.
 */
public class DownloadTTSDialog extends AlertDialog {
    public DownloadTTSDialog(final Context context) {
        super(context);
        setMessage(context.getString(R.string.需要中文语音引擎));
        setButton(BUTTON_POSITIVE, context.getString(R.string.确定), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The market: scheme asks an installed store app to open the page of the engine's
                // package.
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.google.android.tts")));
            }
        });
        // A null listener makes Cancel just close the dialog. The cast picks the
        // DialogInterface.OnClickListener overload over the Message one, which a bare null could
        // not choose between.
        setButton(BUTTON_NEGATIVE, context.getString(R.string.取消), (OnClickListener) null);
    }
}
