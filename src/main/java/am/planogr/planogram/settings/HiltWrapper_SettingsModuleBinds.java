/*
 * Makes SettingsModuleBinds available to Hilt by including it here.
 */
package am.planogr.planogram.settings;

@dagger.Module(
    includes = SettingsModuleBinds.class
)
public final class HiltWrapper_SettingsModuleBinds {
}
