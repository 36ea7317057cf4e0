package com.google.android.gms.ads.search;

import android.os.Bundle;

import com.google.android.gms.ads.mediation.MediationAdapter;
import com.google.android.gms.ads.mediation.NetworkExtras;
import com.google.android.gms.ads.mediation.customevent.CustomEvent;

import e.h.b.b.h.a.dp;

/**
 * Builder holding a dp and a string; each method below returns this so calls can be chained.
 */
public final class zzc {
  public final dp a = new dp();
  public String b;
  
  /**
   * Stores the bundle under the adapter class's fully qualified name, so a second call for the
   * same class replaces the earlier bundle.
   */
  public final zzc zzb(Class<? extends MediationAdapter> paramClass, Bundle paramBundle)
  {
    this.a.b.putBundle(paramClass.getName(), paramBundle);
    return this;
  }
  
  public final zzc zza(NetworkExtras paramNetworkExtras)
  {
    this.a.a(paramNetworkExtras);
    return this;
  }
  
  public final zzc zzc(Class<? extends CustomEvent> paramClass, Bundle paramBundle)
  {
    this.a.b(paramClass, paramBundle);
    return this;
  }
  
  public final zzc zzd(String paramString)
  {
    this.b = paramString;
    return this;
  }
}
