/*
 * Holds the gateway page URL returned by getPaymentURLFromSSLCommerz; it is null until set or
 * filled from the reply.
 */
package com.galvarel.ghorebosheporikkha.network;

public class SSLCommerzResponse {
    String GatewayPageURL;

    public String getGatewayPageURL() {
        return GatewayPageURL;
    }

    public void setGatewayPageURL(String gatewayPageURL) {
        GatewayPageURL = gatewayPageURL;
    }
}
