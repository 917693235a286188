/*
 * Declares the dependency-injection component tree for the application as nested Dagger
 * components, with the singleton component at the root and the retained, activity, view-model,
 * fragment, view and service components below it. Each parent reaches a child only through a small
 * module that declares the child as a subcomponent and binds its builder to the matching Hilt
 * builder interface, which is how Hilt's component managers find the builder through their entry
 * points. Scope follows the nesting: a binding in a parent is visible to every descendant, but
 * never the other way round. Adding a screen means adding its injector interface to the right
 * component.
 */
package am.planogr.planogram;

import am.planogr.corelib.inject.AccountsModule;
import am.planogr.corelib.inject.ApiModule;
import am.planogr.planogram.authrebrand.ui.AuthActivity_GeneratedInjector;
import am.planogr.planogram.authrebrand.ui.LoginViewModel_HiltModules;
import am.planogr.planogram.drafts.DraftsActivity_GeneratedInjector;
import am.planogr.planogram.drafts.detail.view.DraftDetailFragment_GeneratedInjector;
import am.planogr.planogram.drafts.view.DraftsFragment_GeneratedInjector;
import am.planogr.planogram.editor.view.InstagramEditorActivity_GeneratedInjector;
import am.planogr.planogram.editor.view.PinterestEditorActivity_GeneratedInjector;
import am.planogr.planogram.editor.work.DownloadUseWorker_HiltModule;
import am.planogr.planogram.feed.activity.view.FeedFragment_GeneratedInjector;
import am.planogr.planogram.hashtags.ui.HashtagGroupSheet_GeneratedInjector;
import am.planogr.planogram.hashtags.ui.HashtagGroupViewModel_HiltModules;
import am.planogr.planogram.inject.AppModule;
import am.planogr.planogram.inject.NetworkModule;
import am.planogr.planogram.login.view.LoginActivity_GeneratedInjector;
import am.planogr.planogram.preview.video.VideoPreviewActivity_GeneratedInjector;
import am.planogr.planogram.preview.video.VideoPreviewViewModel_HiltModules;
import am.planogr.planogram.schedule.experiment.AutoPostExperimentActivity_GeneratedInjector;
import am.planogr.planogram.schedule.mvp.view.EducationForIgProfActivity_GeneratedInjector;
import am.planogr.planogram.schedule.mvp.view.ScheduleDetailActivity_GeneratedInjector;
import am.planogr.planogram.schedule.mvp.view.autoposterrorcase.AutoPostErrorCaseViewModel_HiltModules;
import am.planogr.planogram.settings.HiltWrapper_SettingsModule;
import am.planogr.planogram.settings.HiltWrapper_SettingsModuleBinds;
import am.planogr.planogram.socialset.detail.SocialSetDetailActivity_GeneratedInjector;
import am.planogr.planogram.usertags.ui.UserTagSheet_GeneratedInjector;
import am.planogr.planogram.usertags.ui.UserTagViewModel_HiltModules;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import com.talsalio.contentsources.inject.PhotoDiscoveryModule;
import com.talsalio.contentsources.ui.FreePhotoDiscoveryActivity_GeneratedInjector;
import com.talsalio.contentsources.ui.PhotoDiscoveryViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

public final class TalsalioApplication_HiltComponents {
  /**
   * Only a holder for the nested types; it is never instantiated.
   */
  private TalsalioApplication_HiltComponents() {}

  /**
   * Innermost component, built for views that are tied to a fragment; it sees fragment, activity,
   * retained and singleton bindings through its parents.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * The fragment component; its module declares the view-with-fragment child, and each listed
   * fragment or sheet injector is implemented here, so those classes can receive activity- and
   * fragment-scoped objects.
   */
  @Subcomponent(
      modules = {
          TalsalioApplication_HiltComponents.ViewWithFragmentCBuilderModule.class
      }
  )
  public abstract static class FragmentC implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, DraftDetailFragment_GeneratedInjector, DraftsFragment_GeneratedInjector, FeedFragment_GeneratedInjector, HashtagGroupSheet_GeneratedInjector, UserTagSheet_GeneratedInjector, GeneratedComponent {
    // Fragment managers start this builder through the bound FragmentComponentBuilder, not through
    // this type directly.
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * View component reached from an activity; unlike the view-with-fragment component it cannot see
   * fragment bindings.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Holds one view-model instance's graph. The bind modules listed here and the key modules in the
   * retained component name the same six view models; the key modules tell the factory which view
   * models it creates through this component, and the bind modules supply them. Registering a view
   * model in only one of the two lists leaves it half wired.
   */
  @Subcomponent(
      modules = {
          AutoPostErrorCaseViewModel_HiltModules.BindsModule.class,
          HashtagGroupViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          LoginViewModel_HiltModules.BindsModule.class,
          PhotoDiscoveryViewModel_HiltModules.BindsModule.class,
          UserTagViewModel_HiltModules.BindsModule.class,
          VideoPreviewViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Per-activity component, a child of the retained component. Its modules declare the fragment
   * and view children and add activity-level view-model factory support; every listed activity's
   * injector is implemented here, so an activity missing from this list cannot be field-injected.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          TalsalioApplication_HiltComponents.FragmentCBuilderModule.class,
          TalsalioApplication_HiltComponents.ViewCBuilderModule.class
      }
  )
  public abstract static class ActivityC implements ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, HomeActivity_GeneratedInjector, MainActivity_GeneratedInjector, AuthActivity_GeneratedInjector, DraftsActivity_GeneratedInjector, InstagramEditorActivity_GeneratedInjector, PinterestEditorActivity_GeneratedInjector, LoginActivity_GeneratedInjector, VideoPreviewActivity_GeneratedInjector, AutoPostExperimentActivity_GeneratedInjector, EducationForIgProfActivity_GeneratedInjector, ScheduleDetailActivity_GeneratedInjector, SocialSetDetailActivity_GeneratedInjector, FreePhotoDiscoveryActivity_GeneratedInjector, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Outlives configuration changes of one activity, so anything scoped here survives rotation. It
   * declares both the activity and view-model children, which lets view models and activities
   * share retained-scope objects such as the saved-state handle.
   */
  @Subcomponent(
      modules = {
          AutoPostErrorCaseViewModel_HiltModules.KeyModule.class,
          HashtagGroupViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          LoginViewModel_HiltModules.KeyModule.class,
          PhotoDiscoveryViewModel_HiltModules.KeyModule.class,
          TalsalioApplication_HiltComponents.ActivityCBuilderModule.class,
          TalsalioApplication_HiltComponents.ViewModelCBuilderModule.class,
          UserTagViewModel_HiltModules.KeyModule.class,
          VideoPreviewViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Service component; it is a direct child of the singleton component, so services see only
   * application-wide bindings and nothing from activities.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Root of the tree and the only component that is not a subcomponent. Its module list decides
   * which app, network, settings, photo discovery and worker bindings exist at all; everything
   * below can use them. The two builder modules at the end are what make the retained and service
   * children reachable.
   */
  @Component(
      modules = {
          AccountsModule.class,
          ApiModule.class,
          AppModule.class,
          ApplicationContextModule.class,
          DownloadUseWorker_HiltModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          HiltWrapper_SettingsModule.class,
          HiltWrapper_SettingsModuleBinds.class,
          HiltWrapper_WorkerFactoryModule.class,
          NetworkModule.class,
          PhotoDiscoveryModule.class,
          TalsalioApplication_HiltComponents.ActivityRetainedCBuilderModule.class,
          TalsalioApplication_HiltComponents.ServiceCBuilderModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements TalsalioApplication_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
  }

  /**
   * Each builder module follows the same pattern: the subcomponents attribute attaches a child to
   * whichever component installs the module, and the single binding exposes its builder under the
   * Hilt interface.
   */
  @dagger.Module(
      subcomponents = TalsalioApplication_HiltComponents.ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * Binds rather than provides, so no instance code runs; the concrete builder is simply offered
     * as the generic type that the retained component manager asks for.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  @dagger.Module(
      subcomponents = TalsalioApplication_HiltComponents.ActivityC.class
  )
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed by the activity component, which makes fragments children of activities.
   */
  @dagger.Module(
      subcomponents = TalsalioApplication_HiltComponents.FragmentC.class
  )
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed by the singleton component, so services hang directly off the root.
   */
  @dagger.Module(
      subcomponents = TalsalioApplication_HiltComponents.ServiceC.class
  )
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Installed by the activity component alongside the fragment builder module.
   */
  @dagger.Module(
      subcomponents = TalsalioApplication_HiltComponents.ViewC.class
  )
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed by the retained component, so each view-model graph can use retained-scope bindings.
   */
  @dagger.Module(
      subcomponents = TalsalioApplication_HiltComponents.ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed by the fragment component, making this the deepest level of the tree.
   */
  @dagger.Module(
      subcomponents = TalsalioApplication_HiltComponents.ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }
}
