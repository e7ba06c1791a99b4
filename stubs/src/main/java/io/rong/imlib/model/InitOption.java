// Stand-in for RongCloud IMLib's InitOption (not served here): init options; there is no push service here.
package io.rong.imlib.model;

public class InitOption {
    private InitOption() {
    }

    public static class Builder {
        public Builder enablePush(boolean enable) {
            return this;
        }

        public InitOption build() {
            return new InitOption();
        }
    }
}
