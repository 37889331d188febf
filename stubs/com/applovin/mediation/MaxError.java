// Stand-in for the ad network SDK: the error a failed load or display reports.
package com.applovin.mediation;

/**
 * Empty, unlike the SDK's MaxError, which has getCode and getMessage.
 */
public interface MaxError {
}
