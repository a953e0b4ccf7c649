package com.google.android.ads.nativetemplates;

/** Stand-in for the AdMob native templates (stubs/, see README). */
public class NativeTemplateStyle {
    public static class Builder {
        public NativeTemplateStyle build() {
            return new NativeTemplateStyle();
        }
    }
}
