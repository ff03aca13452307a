/*
 * Supplies a NovelFragment with its ReadTimeTracker. injectMembers asks the held Provider for a
 * value on each call and passes it to the static injectReadTimeTracker, which writes the
 * fragment's field directly.
 */
package com.oblalin.read.novel;

import com.oblalin.read.util.ReadTimeTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NovelFragment_MembersInjector implements MembersInjector<NovelFragment> {
  private final Provider<ReadTimeTracker> readTimeTrackerProvider;

  public NovelFragment_MembersInjector(Provider<ReadTimeTracker> readTimeTrackerProvider) {
    this.readTimeTrackerProvider = readTimeTrackerProvider;
  }

  public static MembersInjector<NovelFragment> create(
      Provider<ReadTimeTracker> readTimeTrackerProvider) {
    return new NovelFragment_MembersInjector(readTimeTrackerProvider);
  }

  @Override
  public void injectMembers(NovelFragment instance) {
    injectReadTimeTracker(instance, readTimeTrackerProvider.get());
  }

  public static void injectReadTimeTracker(NovelFragment instance,
      ReadTimeTracker readTimeTracker) {
    // This is a direct field write, so readTimeTracker on NovelFragment cannot be private and must
    // stay visible within this package.
    instance.readTimeTracker = readTimeTracker;
  }
}
