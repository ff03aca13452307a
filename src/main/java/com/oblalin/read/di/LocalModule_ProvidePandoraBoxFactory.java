package com.oblalin.read.di;

import android.content.Context;

import com.oblalin.read.security.PandoraBox;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a PandoraBox from LocalModule, asking the Context provider for a fresh value on every
 * get().
 */
public final class LocalModule_ProvidePandoraBoxFactory implements Factory<PandoraBox> {
  private final Provider<Context> appContextProvider;

  public LocalModule_ProvidePandoraBoxFactory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public PandoraBox get() {
    return providePandoraBox(appContextProvider.get());
  }

  public static LocalModule_ProvidePandoraBoxFactory create(
      Provider<Context> appContextProvider) {
    return new LocalModule_ProvidePandoraBoxFactory(appContextProvider);
  }

  public static PandoraBox providePandoraBox(Context appContext) {
    // checkNotNullFromProvides throws if LocalModule returns null, so a null PandoraBox never
    // reaches a consumer.
    return Preconditions.checkNotNullFromProvides(LocalModule.INSTANCE.providePandoraBox(appContext));
  }
}
