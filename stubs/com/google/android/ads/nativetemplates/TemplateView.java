// Stand-in for the native ad template view (Google's nativetemplates): shows the ad's headline.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class TemplateView extends FrameLayout {
    private final TextView headline;

    public TemplateView(Context context) {
        this(context, null);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headline = new TextView(context);
        headline.setGravity(Gravity.CENTER);
        addView(headline, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Sets only the headline, while the real template also fills the icon, body and call-to-action
     * views.
     */
    public void setNativeAd(UnifiedNativeAd nativeAd) {
        headline.setText(nativeAd.getHeadline());
    }
}
