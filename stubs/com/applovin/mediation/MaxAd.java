// Stand-in for the ad network SDK: a loaded ad (no ad network here, so none carries data).
package com.applovin.mediation;

/**
 * Empty, unlike the SDK's MaxAd, which exposes getAdUnitId and more.
 */
public interface MaxAd {
}
