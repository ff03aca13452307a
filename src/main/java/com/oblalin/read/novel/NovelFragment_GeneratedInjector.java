package com.oblalin.read.novel;

/**
 * Entry point through which a NovelFragment instance receives its injected fields.
 */
public interface NovelFragment_GeneratedInjector {
  void injectNovelFragment(NovelFragment novelFragment);
}
