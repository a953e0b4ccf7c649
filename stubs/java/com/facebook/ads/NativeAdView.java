package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

/** Stand-in for the Audience Network SDK (stubs/, see README): renders a plain placeholder. */
public class NativeAdView {
    /**
     * Ignores nativeAd and always gives the same placeholder.
     */
    public static View render(Context context, NativeAd nativeAd) {
        return placeholder(new TextView(context));
    }

    /** Gives a view the look of an Audience Network placeholder; the banner shares it. */
    static TextView placeholder(TextView view) {
        view.setText("Ad");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x42, 0x67, 0xB2));
        return view;
    }
}
