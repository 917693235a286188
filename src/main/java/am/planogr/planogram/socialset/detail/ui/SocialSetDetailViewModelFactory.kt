/*
 * Supplies the social set detail view model to the Android ViewModel machinery. The factory holds
 * repositories, a group id, a config string, a provider of active platform accounts and a set of
 * feature flags. On each create call it wraps the repositories in new use case objects and passes
 * everything to SocialSetDetailViewModel.create. The schedule group repository backs three of
 * those use cases, so they share one data source.
 */
package am.planogr.planogram.socialset.detail.ui

import am.planogr.corelib.model.WorkspacePlatformAccount
import am.planogr.corelib.tokens.di.TokenComponent
import am.planogr.planogram.accounts.repository.AccountManagementRepository
import am.planogr.planogram.accounts.usecase.RefreshAccounts
import am.planogr.planogram.editor.EditorAssetWriterManager
import am.planogr.planogram.socialset.detail.components.PlatformType
import am.planogr.planogram.socialset.detail.repository.PlatformScheduleGroupRepository
import am.planogr.planogram.socialset.detail.usecase.FetchPinterestBoardsForPlatformAccountUsecase
import am.planogr.planogram.socialset.detail.usecase.FetchPlatformScheduleGroupUsecase
import am.planogr.planogram.socialset.detail.usecase.UpdatePlatformScheduleGroupUsecase
import am.planogr.planogram.videoplatformdetail.repository.PlatformScheduleDetailRepository
import am.planogr.planogram.videoplatformdetail.usecases.PlatformScheduleDetailGetBookmarkPreviewUsecase

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.talsalio.di.ComponentLazy

/**
 * Every flag defaults to false and groupId defaults to null, so callers pass only what they
 * enable. activePlatforms is a function, so the platform map is read whenever the view model calls
 * it, not fixed when the factory is built.
 */
class SocialSetDetailViewModelFactory(
    private val context: Context,
    private val editorAssetWriterManager: EditorAssetWriterManager,
    private val repository: PlatformScheduleDetailRepository,
    private val groupRepository: PlatformScheduleGroupRepository,
    private val accountManagerRepository: AccountManagementRepository,
    private val groupId: Int? = null,
    private val config: String,
    private val activePlatforms: () -> Map<PlatformType, WorkspacePlatformAccount>,
    private val isYoutubeLinkingEnabled: Boolean = false,
    private val isLinkedinLinkingEnabled: Boolean = false,
    private val isFacebookLinkingEnabled: Boolean = false,
    private val isPinterestLinkingEnabled: Boolean = false,
    private val isTwitterLinkingEnabled: Boolean = false,
    private val isScpHashtagManagerEnabled: Boolean = false,
    private val isInstagramUserTagScpEnabled: Boolean = false
) : ViewModelProvider.Factory {

    private val tokens: TokenComponent by ComponentLazy(TokenComponent::class)

    /**
     * modelClass is not consulted: the result of SocialSetDetailViewModel.create is cast to T
     * unchecked, so callers must request that view model type.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Arguments are positional, so their order must match the create signature; for example,
        // the Pinterest board use case sits between the Facebook and Pinterest flags.
        return SocialSetDetailViewModel.create(
            context,
            editorAssetWriterManager,
            PlatformScheduleDetailGetBookmarkPreviewUsecase(repository),
            UpdatePlatformScheduleGroupUsecase(groupRepository),
            groupId,
            config,
            activePlatforms,
            FetchPlatformScheduleGroupUsecase(groupRepository),
            RefreshAccounts(accountManagerRepository),
            isYoutubeLinkingEnabled,
            isLinkedinLinkingEnabled,
            isFacebookLinkingEnabled,
            FetchPinterestBoardsForPlatformAccountUsecase(groupRepository),
            isPinterestLinkingEnabled,
            isTwitterLinkingEnabled,
            isScpHashtagManagerEnabled,
            isInstagramUserTagScpEnabled
        ) as T
    }

}
