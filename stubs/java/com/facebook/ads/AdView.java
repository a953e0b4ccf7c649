package com.facebook.ads;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the Audience Network SDK (stubs/, see README): a banner that shows a plain
 * placeholder, as high as its AdSize names.
 */
public class AdView extends TextView implements Ad {
    private final String placementId;
    private final int heightPx;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        heightPx = Math.round(adSize.height * context.getResources().getDisplayMetrics().density);
        NativeAdView.placeholder(this);
        setGravity(Gravity.CENTER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(heightPx, MeasureSpec.EXACTLY));
    }

    public LoadAdConfig buildLoadAdConfig() {
        return new LoadAdConfig();
    }

    public void loadAd(LoadAdConfig config) {
        config.load(this, placementId, null);
    }
}
