package com.lorvolor.dailyhoroscope.more.astrologers;

/**
 * Declares the single method used to inject dependencies into an AstrologersFragment.
 */
public interface AstrologersFragment_GeneratedInjector {
  void injectAstrologersFragment(AstrologersFragment astrologersFragment);
}
