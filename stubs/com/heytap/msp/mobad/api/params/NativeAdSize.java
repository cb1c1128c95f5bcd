/* Stand-in for the ad SDK (not served by any registry here): a plain replacement that answers
   like a network SDK, later on the main looper, so that the project's code runs. */
package com.heytap.msp.mobad.api.params;

/** The stand-in draws nothing, so it keeps no size. */
public class NativeAdSize {
    public static class Builder {
        public Builder setWidthInDp(int widthInDp) {
            return this;
        }

        public Builder setHeightInDp(int heightInDp) {
            return this;
        }

        public NativeAdSize build() {
            return new NativeAdSize();
        }
    }
}
