// Stand-in for the AdColony SDK (com.adcolony.sdk.AdColonyUserMetadata).
package com.adcolony.sdk;

public class AdColonyUserMetadata {
}
