// Stand-in for the MVPArms framework: the options a ConfigModule sets for the network layer.
package com.jess.arms.di.module;

import com.jess.arms.http.GlobalHttpHandler;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

public class GlobalConfigModule {
    public final String baseUrl;
    public final GlobalHttpHandler handler;
    public final ResponseErrorListener errorListener;

    private GlobalConfigModule(Builder builder) {
        baseUrl = builder.baseUrl;
        handler = builder.handler;
        errorListener = builder.errorListener;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private String baseUrl;
        private GlobalHttpHandler handler;
        private ResponseErrorListener errorListener = ResponseErrorListener.EMPTY;

        /**
         * Any value is accepted, even null or empty; the MVPArms builder throws on an empty base
         * URL and parses it into an HttpUrl.
         */
        public Builder baseurl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder globalHttpHandler(GlobalHttpHandler handler) {
            this.handler = handler;
            return this;
        }

        public Builder responseErrorListener(ResponseErrorListener listener) {
            this.errorListener = listener;
            return this;
        }

        public GlobalConfigModule build() {
            return new GlobalConfigModule(this);
        }
    }
}
