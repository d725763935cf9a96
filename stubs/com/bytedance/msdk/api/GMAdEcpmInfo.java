// Stand-in for the ad-mediation SDK (GroMore-like GM* API, com.bytedance.msdk), which is not on
// Maven Central. No ad network is reached: ads load nothing and report no fill through the given
// callbacks.
package com.bytedance.msdk.api;

/** The eCPM details of a shown ad. */
public class GMAdEcpmInfo {
    private final String adnName;
    private final String preEcpm;
    private final String adNetworkRitId;
    private final int reqBiddingType;

    public GMAdEcpmInfo(String adnName, String preEcpm, String adNetworkRitId, int reqBiddingType) {
        this.adnName = adnName;
        this.preEcpm = preEcpm;
        this.adNetworkRitId = adNetworkRitId;
        this.reqBiddingType = reqBiddingType;
    }

    public String getAdnName() { return adnName; }
    public String getPreEcpm() { return preEcpm; }
    public String getAdNetworkRitId() { return adNetworkRitId; }
    public int getReqBiddingType() { return reqBiddingType; }
}
