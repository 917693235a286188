/*
 * Backs a schedule comment editor. Each change to commentText is counted against the repository's
 * limits for characters, hashtags and mentions, the trimmed text is written back into the
 * schedule's ScheduleComment, and a LimitError is published for the first limit that is exceeded.
 * Caption templates are loaded on an IO thread and handed to captionAdapter, with progress and
 * failures reported through loading and error. Subscriptions are collected in one
 * CompositeSubscription, which is cleared when the model is destroyed or cleared.
 */
package am.planogr.planogram.schedulecommment.viewmodel

import am.planogr.corelib.extensions.isLineBreak
import am.planogr.corelib.model.CaptionTemplate
import am.planogr.corelib.model.Schedule
import am.planogr.corelib.model.ScheduleComment
import am.planogr.planogram.caption.list.adapter.CaptionTemplateRecyclerAdapter
import am.planogr.planogram.schedulecommment.model.LimitError
import am.planogr.planogram.schedulecommment.model.ScheduleCommentRepository
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class ScheduleCommentViewModel(val schedule: Schedule?) :
    ViewModel(),
    CaptionTemplateRecyclerAdapter.CaptionTemplateListListener
{

    val commentText: MutableLiveData<String?> = MutableLiveData()
    // As a MediatorLiveData, this only forwards commentText changes to onTextChanged while it has
    // an active observer, so the counters stay stale until the view observes it.
    val characterCount: MediatorLiveData<Int> = MediatorLiveData()

    val selectedCaptionTemplate: MutableLiveData<CaptionTemplate?> = MutableLiveData()

    // These counters hold the allowance still left, not the amount used, and go negative once the
    // text exceeds the limit.
    val hashTagCount: MutableLiveData<Int> = MutableLiveData()
    val mentionCount: MutableLiveData<Int> = MutableLiveData()

    val loading: MutableLiveData<Boolean> = MutableLiveData()
    val error: MutableLiveData<Throwable?> = MutableLiveData()
    val limitError: MutableLiveData<LimitError?> = MutableLiveData()

    private val disposables = CompositeSubscription()
    var captionAdapter: CaptionTemplateRecyclerAdapter? =
        CaptionTemplateRecyclerAdapter(
            emptyList(),
            false,
            this)

    val repository by lazy {
        ScheduleCommentRepository()
    }

    init
    {
        hashTagCount.value = repository.maxHashTag
        mentionCount.value = repository.maxMentions
        characterCount.value = repository.maxCommentCharacters
        // The source is added before commentText is seeded below, so an existing comment is
        // counted as soon as characterCount gains an observer.
        characterCount.addSource(commentText) { this.onTextChanged(it) }

        if (schedule?.scheduleComment?.comment != null)
        {
            commentText.value = schedule.scheduleComment?.comment
        }

        loadCaptionTemplates()
    }

    fun loadCaptionTemplates()
    {
        // If captionTemplates is null the chain stops here, so nothing is loaded and loading is
        // never set.
        repository.captionTemplates?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.doOnSubscribe { loading.postValue(true) }
            ?.doOnTerminate { loading.postValue(false) }
            ?.subscribe(
                ::onCaptionDataReceived,
                { error.postValue(it) })
            ?.let(disposables::add)
    }

    private fun onTextChanged(text: CharSequence?)
    {
        // A null text leaves every counter and the schedule's comment unchanged.
        text?.let {

            countHashTags(it.toString())
            countMentions(it.toString())
            countCharacters(it.toString())

            schedule?.let {

                if (it.scheduleComment == null)
                {
                    it.scheduleComment = ScheduleComment()
                }

                // Only the stored comment is trimmed; trimming does not affect the counts, since
                // whitespace is never counted.
                it.scheduleComment?.comment = text.toString().trim()
            }

            updateLimitErrorState(
                characterCount.value ?: 0,
                mentionCount.value ?: 0,
                hashTagCount.value ?: 0)
        }
    }

    private fun updateLimitErrorState(characters: Int, mentionCount: Int, hashTagCount: Int)
    {
        // Only one error is reported, checked in the order characters, mentions, hashtags. For
        // example, with a limit of 5 mentions, 7 '@' gives -2 and a MENTIONS error, unless the
        // characters are also over the limit.
        when
        {
            characters < 0     ->
                limitError.value =
                        LimitError(repository.maxCommentCharacters, LimitError.LimitType.CHARACTERS)

            mentionCount < 0   ->
                limitError.value =
                        LimitError(repository.maxMentions, LimitError.LimitType.MENTIONS)

            hashTagCount < 0   ->
                limitError.value =
                        LimitError(repository.maxHashTag, LimitError.LimitType.HASH_TAGS)

            else               -> limitError.value = null
        }
    }

    private fun countCharacters(text: String): MediatorLiveData<Int>
    {
        // Whitespace and line breaks are skipped. With a limit of 100, "hi #a b" counts 5
        // characters, leaving 95.
        characterCount.value = repository.maxCommentCharacters
                .minus(text.filter { !it.isWhitespace() && !it.isLineBreak }.length)

        return characterCount
    }

    private fun countHashTags(text: String): MutableLiveData<Int>
    {
        hashTagCount.value = repository.maxHashTag
                .minus(text.filter { it == '#' }.length)

        return hashTagCount
    }

    private fun countMentions(text: String): MutableLiveData<Int>
    {
        mentionCount.value = repository.maxMentions
                .minus(text.filter { it == '@' }.length)

        return mentionCount
    }

    private fun onCaptionDataReceived(templates: List<CaptionTemplate>?)
    {
        // A null list is ignored and the adapter keeps its current items; swiping is turned off
        // before the new items are set.
        templates?.let {
            captionAdapter?.setSwipeLayoutEnabled(false)
            captionAdapter?.setCaptionTemplates(it)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy()
    {
        disposables.clear()
    }

    override fun onCleared()
    {
        disposables.clear()
        super.onCleared()
    }

    //region Caption template click listener
    override fun onItemClicked(captionTemplate: CaptionTemplate?)
    {
        // Observers of selectedCaptionTemplate receive the clicked template, which may be null.
        selectedCaptionTemplate.value = captionTemplate
    }

    override fun onEditClicked(captionTemplate: CaptionTemplate?)
    {
    }

    override fun onAddToCaptionClicked(captionTemplate: CaptionTemplate?)
    {
    }

    override fun onCopyToClipboardClicked(captionTemplate: CaptionTemplate?)
    {
    }
    //endregion
}
