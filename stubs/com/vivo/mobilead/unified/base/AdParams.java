// Stand-in for the vivo ad service's request parameters (the service is not rebuilt here).
package com.vivo.mobilead.unified.base;

public class AdParams {
    public final String posId;

    AdParams(String posId) {
        this.posId = posId;
    }

    public static class Builder {
        private final String posId;

        public Builder(String posId) {
            this.posId = posId;
        }

        /**
         * Drops its argument, as setVideoPolicy does; the vivo SDK's builder keeps both for the
         * request.
         */
        public Builder setRefreshIntervalSeconds(int seconds) {
            return this;
        }

        public Builder setVideoPolicy(int policy) {
            return this;
        }

        public AdParams build() {
            return new AdParams(posId);
        }
    }
}
