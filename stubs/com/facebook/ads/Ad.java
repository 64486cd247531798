// Stand-in for Facebook Audience Network (an ad service, not rebuilt here): the type the ad callbacks receive.
package com.facebook.ads;

public interface Ad {
}
