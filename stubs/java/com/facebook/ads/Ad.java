// Stand-in for the Facebook Audience Network SDK (com.facebook.ads.Ad): the type an ad is reported as in callbacks.
package com.facebook.ads;

public interface Ad {
}
