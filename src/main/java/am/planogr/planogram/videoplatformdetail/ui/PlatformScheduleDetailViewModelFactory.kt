/*
 * Builds the schedule detail view model for the Android ViewModelProvider. Each use case it hands
 * over wraps the single repository passed in. The token checker draws on the repository of a
 * TokenComponent supplied through a property delegate.
 */
package am.planogr.planogram.videoplatformdetail.ui

import am.planogr.corelib.model.PlatformSchedule
import am.planogr.corelib.tokens.di.TokenComponent
import am.planogr.corelib.tokens.usecases.CheckToken
import am.planogr.planogram.videoplatformdetail.repository.PlatformScheduleDetailRepository
import am.planogr.planogram.videoplatformdetail.usecases.PlatformScheduleDetailDeleteUsecase
import am.planogr.planogram.videoplatformdetail.usecases.PlatformScheduleDetailGetBookmarkPreviewUsecase
import am.planogr.planogram.videoplatformdetail.usecases.PlatformScheduleDetailSaveUserMediaAssetUsecase
import am.planogr.planogram.videoplatformdetail.usecases.PlatformScheduleDetailUpdateNotificationUsecase

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.talsalio.di.ComponentLazy

/**
 * The schedule given here goes straight to every view model this factory creates.
 */
class PlatformScheduleDetailViewModelFactory(
    private val repository: PlatformScheduleDetailRepository,
    private val schedule: PlatformSchedule,
) :
    ViewModelProvider.Factory {
    /**
     * Obtained through the ComponentLazy delegate and read only inside create.
     */
    private val tokens: TokenComponent by ComponentLazy(TokenComponent::class)
    /**
     * modelClass is ignored, so the result is always the schedule detail view model cast to T.
     * Because of erasure, asking for another class fails only later, where the value is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Each call builds fresh use case instances that share the same repository.
        return PlatformScheduleDetailViewModel.create(
            saveUserMediaAssetUsecase = PlatformScheduleDetailSaveUserMediaAssetUsecase(
                repository
            ),
            getBookmarkPreviewUsecase = PlatformScheduleDetailGetBookmarkPreviewUsecase(repository),
            updateNotificationUsecase = PlatformScheduleDetailUpdateNotificationUsecase(repository),
            deleteUsecase = PlatformScheduleDetailDeleteUsecase(repository),
            tokenCheck = CheckToken(tokens.repository),
            schedule = schedule
        ) as T
    }
}
