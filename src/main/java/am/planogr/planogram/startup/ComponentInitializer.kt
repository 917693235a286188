/*
 * Registers dependency-injection components with ComponentRouter at startup. A resource config, a
 * flags component and a token config are built from appComponent and injected first. They are then
 * reused as inputs for the Instagram import and user tag group configs.
 */
package am.planogr.planogram.startup

import am.planogr.corelib.manager.AccountManager
import am.planogr.corelib.tokens.di.TokenConfig
import am.planogr.planogram.instagramimport.reels.di.IgImportConfig
import am.planogr.planogram.tagging.users.groups.di.UserTagGroupsConfig

import android.content.Context

import androidx.startup.Initializer

import com.talsalio.android.flagsEnvironmentComponent
import com.talsalio.android.ui.di.ResourceConfig
import com.talsalio.di.router.ComponentRouter

class ComponentInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        ComponentRouter.init(context) {
            val resourceConfig =
                ResourceConfig(appComponent)
            // Reads planogramUser.id from the AccountManager singleton, which is why
            // AccountManagerInitializer is listed as a dependency below.
            val flagsComponent =
                flagsEnvironmentComponent(appComponent, AccountManager.getInstance().planogramUser.id)
            val tokenConfig =
                TokenConfig(appComponent)

            inject(resourceConfig)
            inject(flagsComponent)
            inject(tokenConfig)

            /**
             *  Here we can register dependency components manually
             */

            inject(IgImportConfig(resourceConfig))

            // Gets the same resourceConfig and flagsComponent instances injected above, so those
            // must be built before this step.
            inject(
                UserTagGroupsConfig(
                    appComponent,
                    resourceConfig,
                    flagsComponent,
                )
            )
        }
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(AccountManagerInitializer::class.java)
    }

}
