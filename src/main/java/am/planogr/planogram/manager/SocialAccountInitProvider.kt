/*
 * Built through ContentProviderGenerator with a lambda that hands its argument to
 * SocialAccountManager.init.
 */
package am.planogr.planogram.manager

import am.planogr.planogram.provider.ContentProviderGenerator

class SocialAccountInitProvider : ContentProviderGenerator({
    SocialAccountManager.init(it)
})
