package com.oblalin.read.videoad;

/**
 * Entry point through which a VideoAdFragment instance receives its injected fields.
 */
public interface VideoAdFragment_GeneratedInjector {
  void injectVideoAdFragment(VideoAdFragment videoAdFragment);
}
