package com.leo.simplearcloader;

import android.content.Context;

/** Replacement of the arc loader's configuration: the text shown beside the progress indicator. */
public class ArcConfiguration {

    private String text;

    public ArcConfiguration(Context context) {
        text = context.getString(rennelia.fourgconverter.R.string.loading);
    }

    public String getText() {
        return text;
    }
}
