package com.bravovel.soltetra.ideas;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = IdeasWhatToAskFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface IdeasWhatToAskFragment_GeneratedInjector {
  void injectIdeasWhatToAskFragment(IdeasWhatToAskFragment ideasWhatToAskFragment);
}
