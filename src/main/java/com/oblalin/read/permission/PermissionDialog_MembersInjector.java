/*
 * Supplies a PermissionDialog with its SettingsManager. injectMembers pulls a value from the
 * stored Provider and hands it to the static injectSettingsManager, which assigns the dialog's
 * field.
 */
package com.oblalin.read.permission;

import com.oblalin.read.security.SettingsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PermissionDialog_MembersInjector implements MembersInjector<PermissionDialog> {
  private final Provider<SettingsManager> settingsManagerProvider;

  public PermissionDialog_MembersInjector(Provider<SettingsManager> settingsManagerProvider) {
    this.settingsManagerProvider = settingsManagerProvider;
  }

  public static MembersInjector<PermissionDialog> create(
      Provider<SettingsManager> settingsManagerProvider) {
    return new PermissionDialog_MembersInjector(settingsManagerProvider);
  }

  @Override
  public void injectMembers(PermissionDialog instance) {
    // get() runs on every injection, so whether dialogs share one SettingsManager depends entirely
    // on the Provider given at construction.
    injectSettingsManager(instance, settingsManagerProvider.get());
  }

  public static void injectSettingsManager(PermissionDialog instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }
}
