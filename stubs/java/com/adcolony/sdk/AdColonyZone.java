// Stand-in for the AdColony SDK (com.adcolony.sdk.AdColonyZone): the zone reported with an unfilled request.
package com.adcolony.sdk;

public class AdColonyZone {
    AdColonyZone() {
    }
}
