/*
 * Persists user tag group edits through ApiRouter and turns each Rx call into a suspending
 * function. saveGroup creates a caption template when the group has no uid and updates the
 * existing template otherwise. deleteGroup sends the group's template for removal. Each request
 * subscribes on the IO scheduler and delivers its result on the Android main thread. There it
 * resumes the waiting coroutine with the template, with true, or with the error.
 */
package am.planogr.planogram.tagging.users.groups.edit.repository

import am.planogr.corelib.api.ApiRouter
import am.planogr.corelib.model.CaptionTemplate
import am.planogr.corelib.model.CaptionTemplateType
import am.planogr.planogram.R
import am.planogr.planogram.tagging.users.groups.models.CanSaveTagGroup
import am.planogr.planogram.tagging.users.groups.models.UserTagGroup
import am.planogr.planogram.tagging.users.groups.models.namedString
import am.planogr.planogram.tagging.users.groups.models.toCaptionTemplate

import com.talsalio.base.resources.ResourceHelper

import kotlinx.coroutines.suspendCancellableCoroutine

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class RealEditTagGroupRepository(private val resources: ResourceHelper) : EditTagsRepository {

    override suspend fun saveGroup(group: UserTagGroup): CaptionTemplate {
        // A null uid routes to create, which sends only the name, the joined tags and the USER
        // type. Any non-null uid routes to update with the full converted template.
        val saved = if (group.uid == null) {
            addGroup(group)
        } else {
            updateGroup(group)
        }
        return saved
    }

    private suspend fun addGroup(group: UserTagGroup): CaptionTemplate {
        // An API failure is rethrown from addGroup through resumeWithException, so callers of
        // saveGroup get an exception rather than a return value.
        return suspendCancellableCoroutine { cancellableContinuation ->
            ApiRouter.createCaptionTemplate(group.name, group.tags.namedString(), CaptionTemplateType.USER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    cancellableContinuation.resume(it)
                }, {
                    cancellableContinuation.resumeWithException(it)
                })
        }
    }

    private suspend fun updateGroup(group: UserTagGroup): CaptionTemplate {
        return suspendCancellableCoroutine { cancellableContinuation ->
            ApiRouter.updateCaptionTemplate(group.toCaptionTemplate())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    cancellableContinuation.resume(it)
                }, {
                    cancellableContinuation.resumeWithException(it)
                })
        }
    }

    override suspend fun deleteGroup(group: UserTagGroup): Boolean {
        return suspendCancellableCoroutine { cancellableContinuation ->
            ApiRouter.deleteCaptionTemplate(group.toCaptionTemplate())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Whatever the delete call emits is discarded and mapped to true. A failure
                    // throws instead of returning false, so this method never returns false.
                    cancellableContinuation.resume(true)
                }, {
                    cancellableContinuation.resumeWithException(it)
                })
        }
    }

    override fun canSaveTagGroup(count: Int): CanSaveTagGroup {
        return if (count <= maxTagLimit) {
            CanSaveTagGroup(true)
        } else {
            CanSaveTagGroup(
                allowed = false,
                errorTitle = resources.getString(R.string.too_many_tags_for_group_title),
                errorMessage = resources.getString(R.string.too_many_tags_for_group, arrayOf(maxTagLimit))
            )
        }
    }
}
