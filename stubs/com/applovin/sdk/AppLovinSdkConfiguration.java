// Stand-in for the ad network SDK: the configuration handed to the init callback (carries nothing).
package com.applovin.sdk;

/**
 * Empty, unlike the SDK's configuration, which reports values such as getCountryCode.
 */
public class AppLovinSdkConfiguration {
}
