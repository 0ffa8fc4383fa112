// Stand-in for the Facebook Audience Network SDK (not served; ad services are not rebuilt).
package com.facebook.ads;

public class AdError {
}
