// Stand-in for the ad SDK's ad request, made by its builder d_2.
package com.google.android.gms.ads;

public class b_2
{
}
