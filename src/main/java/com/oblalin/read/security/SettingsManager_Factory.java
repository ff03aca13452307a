/*
 * Builds SettingsManager objects. get() asks the held PandoraBox provider for a value and passes
 * it to newInstance, which calls the SettingsManager constructor. create and newInstance let
 * callers build the factory or an instance without that provider step.
 */
package com.oblalin.read.security;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsManager_Factory implements Factory<SettingsManager> {
  private final Provider<PandoraBox> pandoraBoxProvider;

  public SettingsManager_Factory(Provider<PandoraBox> pandoraBoxProvider) {
    this.pandoraBoxProvider = pandoraBoxProvider;
  }

  @Override
  public SettingsManager get() {
    return newInstance(pandoraBoxProvider.get());
  }

  public static SettingsManager_Factory create(Provider<PandoraBox> pandoraBoxProvider) {
    return new SettingsManager_Factory(pandoraBoxProvider);
  }

  public static SettingsManager newInstance(PandoraBox pandoraBox) {
    return new SettingsManager(pandoraBox);
  }
}
