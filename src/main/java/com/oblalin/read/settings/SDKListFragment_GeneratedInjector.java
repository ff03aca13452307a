package com.oblalin.read.settings;

/**
 * Entry point through which an SDKListFragment instance receives its injected fields.
 */
public interface SDKListFragment_GeneratedInjector {
  void injectSDKListFragment(SDKListFragment sDKListFragment);
}
