/*
 * Declares the Hilt component hierarchy for the app as abstract classes, each joining a library
 * component interface with the injector interfaces for the Android classes it serves. Builders
 * chain down the tree: SingletonC hands out the retained and service builders, ActivityRetainedC
 * hands out the activity builder, ActivityC hands out the fragment, view and ViewModel builders,
 * and FragmentC hands out the view-with-fragment builder. The trailing modules bind each nested
 * Builder to its library builder type, so the library's component managers can request the right
 * builder.
 */
package com.lorvolor.dailyhoroscope;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.airbnb.mvrx.MavericksViewModel;
import com.bravovel.soltetra.customersupport.CustomerSupportFragment;
import com.bravovel.soltetra.customersupport.CustomerSupportFragment_GeneratedInjector;
import com.bravovel.soltetra.ideas.IdeasWhatToAskFragment;
import com.bravovel.soltetra.ideas.IdeasWhatToAskFragment_GeneratedInjector;
import com.bravovel.soltetra.mvrx.AssistedViewModelFactory;
import com.bravovel.soltetra.mvrx.HiltMavericksViewModelFactoryEntryPoint;
import com.lorvolor.dailyhoroscope.birthchart.DhBirthChartFragment_GeneratedInjector;
import com.lorvolor.dailyhoroscope.customer.ProfileFragment_GeneratedInjector;
import com.lorvolor.dailyhoroscope.horoscope.HoroscopeFragment_GeneratedInjector;
import com.lorvolor.dailyhoroscope.inbox.InboxFragment_GeneratedInjector;
import com.lorvolor.dailyhoroscope.messaging.FcmListeningService_GeneratedInjector;
import com.lorvolor.dailyhoroscope.more.MoreFragment_GeneratedInjector;
import com.lorvolor.dailyhoroscope.more.TermsFragment_GeneratedInjector;
import com.lorvolor.dailyhoroscope.more.astrologers.AstrologersFragment_GeneratedInjector;
import com.lorvolor.dailyhoroscope.more.preferences.PreferencesFragment_GeneratedInjector;
import com.lorvolor.dailyhoroscope.ourapps.OurAppsFragment_GeneratedInjector;
import com.lorvolor.dailyhoroscope.splash.SplashDialogFragment_GeneratedInjector;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

public final class DailyHoroscopeApp_HiltComponents {
  /**
   * The class only groups nested types and is never instantiated.
   */
  private DailyHoroscopeApp_HiltComponents() {
  }

  /**
   * Component for a View attached to a Fragment; it is created from FragmentC through
   * viewWithFragmentComponentBuilder, so it sits below the fragment scope.
   */
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    interface Builder extends ViewWithFragmentComponentBuilder {
      ViewWithFragmentComponent build();

      /**
       * Passes in the View that the built component is tied to.
       */
      ViewWithFragmentComponentBuilder view(View view);
    }
  }

  /**
   * Fragment-level component; implementing each fragment's injector interface lets one component
   * type inject every listed fragment. Two injector interfaces share the simple name
   * IdeasWhatToAskFragment_GeneratedInjector, so the one in the more package is written fully
   * qualified.
   */
  public abstract static class FragmentC implements CustomerSupportFragment_GeneratedInjector,
      IdeasWhatToAskFragment_GeneratedInjector,
      DhBirthChartFragment_GeneratedInjector,
      ProfileFragment_GeneratedInjector,
      HoroscopeFragment_GeneratedInjector,
      InboxFragment_GeneratedInjector,
      com.lorvolor.dailyhoroscope.more.IdeasWhatToAskFragment_GeneratedInjector,
      MoreFragment_GeneratedInjector,
      TermsFragment_GeneratedInjector,
      AstrologersFragment_GeneratedInjector,
      PreferencesFragment_GeneratedInjector,
      OurAppsFragment_GeneratedInjector,
      SplashDialogFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      GeneratedComponent {
    /**
     * Supplies the default ViewModel factory pieces that DefaultViewModelFactories uses for
     * fragments.
     */
    @Override
    public abstract DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();

    @Override
    public abstract void injectCustomerSupportFragment(CustomerSupportFragment customerSupportFragment);

    /**
     * Takes the IdeasWhatToAskFragment imported from the soltetra ideas package, not the one in
     * the more package.
     */
    @Override
    public abstract void injectIdeasWhatToAskFragment(IdeasWhatToAskFragment ideasWhatToAskFragment);

    /**
     * Builder for ViewWithFragmentC, which makes that component a child of this fragment
     * component.
     */
    public abstract ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder();

    /**
     * Builds a FragmentC for the Fragment passed to fragment().
     */
    interface Builder extends FragmentComponentBuilder {
      @Override
      FragmentComponent build();

      @Override
      FragmentComponentBuilder fragment(Fragment fragment);
    }
  }

  /**
   * View component created from ActivityC through viewComponentBuilder, for views that are not
   * tied to a fragment.
   */
  public abstract static class ViewC implements ViewComponent,
      GeneratedComponent {
    interface Builder extends ViewComponentBuilder {
      ViewComponent build();

      ViewComponentBuilder view(View view);
    }
  }

  /**
   * ViewModel-scoped component built from a SavedStateHandle; HiltViewModelFactory reads
   * getHiltViewModelMap, which maps a String key to a Provider that creates that ViewModel.
   */
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    @Override
    public abstract Map<String, Provider<ViewModel>> getHiltViewModelMap();

    interface Builder extends ViewModelComponentBuilder {
      @Override
      ViewModelComponent build();

      @Override
      ViewModelComponentBuilder savedStateHandle(SavedStateHandle savedStateHandle);
    }
  }

  /**
   * Activity-level component that injects MainActivity and is the parent of the fragment, view and
   * ViewModel components through its three builder methods.
   */
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    @Override
    public abstract FragmentComponentBuilder fragmentComponentBuilder();

    @Override
    public abstract DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();

    /**
     * Together with getViewModelKeys, this exposes what the activity needs to create ViewModels
     * through ViewModelC.
     */
    public abstract ViewModelComponentBuilder getViewModelComponentBuilder();

    public abstract Set<String> getViewModelKeys();

    public abstract ViewComponentBuilder viewComponentBuilder();

    /**
     * Builds an ActivityC for the Activity passed to activity().
     */
    interface Builder extends ActivityComponentBuilder {
      @Override
      ActivityComponentBuilder activity(Activity activity);

      @Override
      ActivityComponent build();
    }
  }

  /**
   * Component that outlives configuration changes of one activity; ActivityComponentManager gets
   * activity builders from it, and getActivityRetainedLifecycle exposes the lifecycle bound to
   * that retained scope.
   */
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    @Override
    public abstract ActivityComponentBuilder activityComponentBuilder();

    @Override
    public abstract ActivityRetainedLifecycle getActivityRetainedLifecycle();

    /**
     * Unlike the other builders, this one takes no instance argument and only needs build().
     */
    interface Builder extends ActivityRetainedComponentBuilder {
      @Override
      ActivityRetainedComponent build();
    }
  }

  /**
   * Service component that injects FcmListeningService; ServiceComponentManager obtains its
   * builder from SingletonC.
   */
  public abstract static class ServiceC implements FcmListeningService_GeneratedInjector,
      ServiceComponent,
      GeneratedComponent {
    interface Builder extends ServiceComponentBuilder {
      @Override
      ServiceComponent build();

      @Override
      ServiceComponentBuilder service(Service service);
    }
  }

  /**
   * Root application-wide component: it injects DailyHoroscopeApp, serves the Glide module's entry
   * point, and supplies the builders for retained-activity and service components.
   */
  public abstract static class SingletonC implements HiltMavericksViewModelFactoryEntryPoint,
      DailyHoroscopeApp_GeneratedInjector,
      HiltWrapper_LorvoLorGlideModule_GlideEntryPoint,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * Multibound set that FragmentGetContextFix reads to tell whether its fix is switched off.
     */
    @Override
    public abstract Set<Boolean> getDisableFragmentGetContextFix();

    /**
     * Maps each Mavericks ViewModel class to the assisted factory that builds it, reached through
     * HiltMavericksViewModelFactoryEntryPoint.
     */
    @Override
    public abstract Map<Class<? extends MavericksViewModel<?>>, AssistedViewModelFactory<?, ?>> getViewModelFactories();

    @Override
    public abstract ActivityRetainedComponentBuilder retainedComponentBuilder();

    @Override
    public abstract ServiceComponentBuilder serviceComponentBuilder();
  }

  /**
   * Binding modules: each one maps a nested Builder to the library builder interface, so code that
   * asks for, for example, FragmentComponentBuilder receives a FragmentC.Builder.
   */
  interface ViewWithFragmentCBuilderModule {
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  interface FragmentCBuilderModule {
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  interface ViewCBuilderModule {
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  interface ViewModelCBuilderModule {
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  interface ActivityCBuilderModule {
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  interface ActivityRetainedCBuilderModule {
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  interface ServiceCBuilderModule {
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
