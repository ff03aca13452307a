package com.oblalin.read.di;

import com.oblalin.read.security.PandoraBox;
import com.oblalin.read.security.SettingsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a SettingsManager through LocalModule. SettingsManager_Factory builds the same type
 * from its constructor, also from a PandoraBox alone.
 */
public final class LocalModule_ProvideSettingsManagerFactory implements Factory<SettingsManager> {
  private final Provider<PandoraBox> pandoraBoxProvider;

  public LocalModule_ProvideSettingsManagerFactory(Provider<PandoraBox> pandoraBoxProvider) {
    this.pandoraBoxProvider = pandoraBoxProvider;
  }

  @Override
  public SettingsManager get() {
    return provideSettingsManager(pandoraBoxProvider.get());
  }

  public static LocalModule_ProvideSettingsManagerFactory create(
      Provider<PandoraBox> pandoraBoxProvider) {
    return new LocalModule_ProvideSettingsManagerFactory(pandoraBoxProvider);
  }

  public static SettingsManager provideSettingsManager(PandoraBox pandoraBox) {
    // A null from LocalModule throws here, before it can be handed out.
    return Preconditions.checkNotNullFromProvides(LocalModule.INSTANCE.provideSettingsManager(pandoraBox));
  }
}
