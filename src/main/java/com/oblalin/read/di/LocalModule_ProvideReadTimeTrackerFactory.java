package com.oblalin.read.di;

import com.oblalin.read.security.SettingsManager;
import com.oblalin.read.util.ReadTimeTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a ReadTimeTracker from LocalModule. Each get() first resolves a SettingsManager, which
 * in turn needs a PandoraBox.
 */
public final class LocalModule_ProvideReadTimeTrackerFactory implements Factory<ReadTimeTracker> {
  private final Provider<SettingsManager> settingsManagerProvider;

  public LocalModule_ProvideReadTimeTrackerFactory(
      Provider<SettingsManager> settingsManagerProvider) {
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public ReadTimeTracker get() {
    return provideReadTimeTracker(settingsManagerProvider.get());
  }

  public static LocalModule_ProvideReadTimeTrackerFactory create(
      Provider<SettingsManager> settingsManagerProvider) {
    return new LocalModule_ProvideReadTimeTrackerFactory(settingsManagerProvider);
  }

  public static ReadTimeTracker provideReadTimeTracker(SettingsManager settingsManager) {
    // If LocalModule returns null, this fails here instead of failing later where the tracker is
    // used.
    return Preconditions.checkNotNullFromProvides(LocalModule.INSTANCE.provideReadTimeTracker(settingsManager));
  }
}
