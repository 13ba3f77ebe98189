/*
 * Holds one form request's settings, filled through the Builder and read by RequestTask in the
 * same package, which joins a domain with the interface address.
 */
package com.meldaro.twplatform.http;

import java.util.Map;

/**
 * One request: the interface address under a preferred and a spare domain, its params and its
 * callback.
 */
public class RequestBean {
    String preferredDomain;
    String spareDomain;
    String interfaceAddr;
    Map<String, String> params;
    RequestCallback callback;

    public static class Builder {
        /**
         * The builder writes straight into this one bean, so build() returns that same object and
         * later setter calls on the builder still change it.
         */
        private final RequestBean bean = new RequestBean();

        public Builder preferredDomain(String domain) {
            bean.preferredDomain = domain;
            return this;
        }

        public Builder spareDomain(String domain) {
            bean.spareDomain = domain;
            return this;
        }

        public Builder interfaceAddr(String interfaceAddr) {
            bean.interfaceAddr = interfaceAddr;
            return this;
        }

        public Builder params(Map<String, String> params) {
            bean.params = params;
            return this;
        }

        public Builder callback(RequestCallback callback) {
            bean.callback = callback;
            return this;
        }

        public RequestBean build() {
            return bean;
        }
    }
}
