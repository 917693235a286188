package am.planogr.planogram.videoplatform

import am.planogr.corelib.manager.AccountManager
import am.planogr.corelib.manager.GatewayManager
import am.planogr.corelib.model.IdeaType
import am.planogr.corelib.model.PlatformSchedule
import am.planogr.corelib.model.PlatformScheduleGroup
import am.planogr.corelib.model.UserMediaAsset
import am.planogr.corelib.model.UserMediaAssetInput
import am.planogr.corelib.model.UserMediaAssetMetadata
import am.planogr.corelib.model.UserMediaAssets
import am.planogr.planogram.AppRunner
import am.planogr.planogram.AppStart
import am.planogr.planogram.BaseToolbarActivity
import am.planogr.planogram.R
import am.planogr.planogram.answer
import am.planogr.planogram.awaitFinish
import am.planogr.planogram.awaitThat
import am.planogr.planogram.awaitText
import am.planogr.planogram.backend
import am.planogr.planogram.dispatcher.DispatcherActivity
import am.planogr.planogram.homeTab
import am.planogr.planogram.nextScreen
import am.planogr.planogram.nodes
import am.planogr.planogram.openAuthFromIntro
import am.planogr.planogram.press
import am.planogr.planogram.sharetoplatformdialog.ui.ShareToPlatformDialogActivity
import am.planogr.planogram.shownDialog
import am.planogr.planogram.socialset.detail.SocialSetDetailActivity
import am.planogr.planogram.tap
import am.planogr.planogram.textOf
import am.planogr.planogram.type
import am.planogr.planogram.videoplatformbookmark.detail.BookmarkDetailActivity
import am.planogr.planogram.videoplatformbookmark.ui.BookmarksActivity
import am.planogr.planogram.videoplatformdetail.ui.PlatformScheduleDetailActivity
import am.planogr.planogram.workspaceHome

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.Navigation

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

import java.util.concurrent.TimeUnit

import stubs.backend.BackendStub

/** Jobs 11, 37-40, 51: the video planner of a workspace (social set): its grid, a group's composer, one video's detail, its ideas (also from a shared link), its analyze tab. */
@RunWith(AppRunner::class)
class VideoJobsTest {

    private var group: PlatformScheduleGroup? = null

    /** Signs in on a workspace whose TikTok channel has one draft group with the caption; returns the home screen. */
    private fun homeWithDraft(caption: String): Activity {
        workspaceHome()
        val workspace = AccountManager.getInstance().activeWorkspace!!
        val tiktok = workspace.platformAccounts!!.first()
        group = answer<PlatformScheduleGroup> {
            GatewayManager.getInstance().updatePlatformScheduleGroup(PlatformScheduleGroup(null, null, 1,
                AccountManager.getInstance().planogramUser.id!!.toInt(), workspace.id!!,
                listOf(PlatformSchedule(id = null, platformAccountId = tiktok.id, caption = caption, isDraft = true,
                    platformSchedulePostType = "video"))), it)
        }
        val home = AppStart.launch()
        assertEquals(R.id.grid, homeTab(home))
        return home
    }

    /** Job 11: a social set's grid shows the posts of its groups, under the toolbar's avatar (job 76). */
    @Test
    fun theGridShowsTheSocialSetsPosts() {
        val home = homeWithDraft("Studio tour")
        assertEquals(R.id.main_video_platform_navigation, Navigation.findNavController(home, R.id.nav_host).graph.id)
        awaitText(home, "Studio tour")
        awaitThat("the toolbar shows the workspace's avatar") { (home as BaseToolbarActivity<*>).getToolbarLeftIcon() != null }
    }

    /** Job 37: a social set's post opens in its composer; a changed caption is saved to the group. */
    @Test
    fun aSocialSetPostIsEditedAndSaved() {
        val home = homeWithDraft("Studio tour")
        awaitText(home, "Studio tour")
        tap(home, "Studio tour")
        val intent = nextScreen()
        assertEquals(SocialSetDetailActivity::class.java.name, intent.component?.className)
        val detail = Robolectric.buildActivity(SocialSetDetailActivity::class.java, intent).setup().get()
        awaitText(detail, "Studio tour")
        press(detail, nodes(detail).first { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "Studio tour" })
        type(detail, "Studio tour, take two")
        tap(detail, "OK")
        awaitText(detail, detail.getString(R.string.socialset_detail_save_draft))
        tap(detail, detail.getString(R.string.socialset_detail_save_draft))
        awaitFinish(detail)

        val saved = answer<PlatformScheduleGroup> { GatewayManager.getInstance().fetchPlatformScheduleGroup(group!!.id!!, it) }
        assertEquals("Studio tour, take two", saved!!.platformSchedules!!.single().caption)
    }

    /** Job 38: an uploaded video of the planner opens in its detail and is deleted there. */
    @Test
    fun aPlannedVideoIsOpenedAndDeleted() {
        workspaceHome()
        val video = answer<UserMediaAsset> {
            GatewayManager.getInstance().updateUserMediaAsset(UserMediaAssetInput(UserMediaAsset(id = null, isCustomize = true, contentType = "video",
                userMediaAssetsMetadata = listOf(UserMediaAssetMetadata(name = "tiktokCaption", value = "Beach clip")))), it)
        }!!
        val home = AppStart.launch()
        awaitText(home, "Beach clip")
        tap(home, "Beach clip")
        val intent = nextScreen()
        assertEquals(PlatformScheduleDetailActivity::class.java.name, intent.component?.className)
        val detail = Robolectric.buildActivity(PlatformScheduleDetailActivity::class.java, intent).setup().get()
        awaitText(detail, "Beach clip")
        assertTrue(detail.toolbar!!.menu.performIdentifierAction(R.id.delete, 0))
        (shownDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitFinish(detail)

        val left = answer<UserMediaAssets> { GatewayManager.getInstance().fetchUserMediaAssets(1, 20, false, false, it) }!!.data!!
        assertTrue(left.none { it.id == video.id })
    }

    private fun plannedVideo(caption: String): UserMediaAsset = answer<UserMediaAsset> {
        GatewayManager.getInstance().updateUserMediaAsset(UserMediaAssetInput(UserMediaAsset(id = null, isCustomize = true, contentType = "video",
            userMediaAssetsMetadata = listOf(UserMediaAssetMetadata(name = "tiktokCaption", value = caption)))), it)
    }!!

    /** Two videos' details open at once each keep their own captions: saving the first, unchanged, keeps its caption. */
    @Test
    fun twoOpenVideoDetailsKeepTheirOwnCaptions() {
        workspaceHome()
        val beach = plannedVideo("Beach clip")
        plannedVideo("Forest clip")
        val home = AppStart.launch()
        awaitText(home, "Forest clip")
        tap(home, "Beach clip")
        val first = Robolectric.buildActivity(PlatformScheduleDetailActivity::class.java, nextScreen()).setup().get()
        awaitText(first, "Beach clip")
        tap(home, "Forest clip")
        val second = Robolectric.buildActivity(PlatformScheduleDetailActivity::class.java, nextScreen()).setup().get()
        awaitText(second, "Forest clip")
        tap(first, first.getString(R.string.button_save))
        awaitFinish(first)

        val saved = answer<UserMediaAssets> { GatewayManager.getInstance().fetchUserMediaAssets(1, 20, false, false, it) }!!.data!!
        assertEquals("Beach clip", saved.single { it.id == beach.id }.userMediaAssetsMetadata!!.single { it.name == "tiktokCaption" }.value)
    }

    /** Job 39: a link with notes is saved as an idea from the planner's ideas screen, then opened from its grid. */
    @Test
    fun anIdeaIsSavedAndOpened() {
        val home = workspaceHome()
        homeTab(home)
        assertTrue(shadowOf(home).clickMenuItem(R.id.bookmark))
        val ideasIntent = nextScreen()
        assertEquals(BookmarksActivity::class.java.name, ideasIntent.component?.className)
        val ideas = Robolectric.buildActivity(BookmarksActivity::class.java, ideasIntent).setup().get()
        // The add button (an icon) is the screen's only clickable without a text.
        nodes(ideas).last { SemanticsActions.OnClick in it.config && textOf(it).isEmpty() }.config[SemanticsActions.OnClick].action!!()
        val detailIntent = nextScreen()
        val detail = Robolectric.buildActivity(BookmarkDetailActivity::class.java, detailIntent).setup().get()
        type(detail, "https://www.tiktok.com/@studio/video/desk-setup-tour")
        awaitText(detail, "desk setup tour - tiktok.com")
        type(detail, "Film it at dawn")
        tap(detail, detail.getString(R.string.save))
        awaitFinish(detail)

        shadowOf(ideas).receiveResult(detailIntent, shadowOf(detail).resultCode, null)
        awaitText(ideas, "desk setup tour - tiktok.com")
        tap(ideas, "desk setup tour - tiktok.com")
        val opened = Robolectric.buildActivity(BookmarkDetailActivity::class.java, nextScreen()).setup().get()
        awaitText(opened, "Film it at dawn")
    }

    /** Job 51: a workspace's analyze tab tells that there is nothing to analyze for video platforms. */
    @Test
    fun theWorkspacesAnalyzeTabShowsItsEmptyView() {
        val home = workspaceHome()
        homeTab(home)
        home.requireViewById<View>(R.id.tab_analyze).performClick()
        awaitText(home, home.getString(R.string.text_empty_analyze))
    }

    /** The seeded user links a TikTok account on the growth plan, then has the given plan. */
    private fun withTiktokAccount(plan: String) {
        backend().grantPlan(BackendStub.seedEmail(), "growth")
        backend().linkAccount(BackendStub.seedEmail(), "tiktok", "studio.clips")
        backend().grantPlan(BackendStub.seedEmail(), plan)
    }

    /** Logs in as the seeded user and shares the link into the app; returns the dialog's screen. */
    private fun shareLink(link: String): Activity {
        val auth = openAuthFromIntro(R.string.log_in)
        type(auth, BackendStub.seedEmail(), BackendStub.seedPassword())
        tap(auth, auth.getString(R.string.log_in).uppercase())
        nextScreen()

        // The dialog spins a progress indicator until it has the link's cover: frames come only as the test's clock moves.
        ShadowChoreographer.setPaused(true)
        Robolectric.buildActivity(DispatcherActivity::class.java,
            Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link)).setup()
        val intent = nextScreen()
        assertEquals(ShareToPlatformDialogActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(ShareToPlatformDialogActivity::class.java, intent).setup().get()
    }

    /** Logs in as the seeded user, shares the link into the app and uploads it with the notes. */
    private fun shareWithNotes(link: String, notes: String): Activity {
        val share = shareLink(link)
        val dialog = shownDialog().window!!.decorView
        nodes(dialog).first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString(notes))
        nodes(dialog).first { SemanticsActions.OnClick in it.config && share.getString(R.string.editor_upload) in textOf(it) }
            .config[SemanticsActions.OnClick].action!!()
        return share
    }

    private fun ideas(): List<UserMediaAsset> =
        answer<UserMediaAssets> { GatewayManager.getInstance().fetchUserBookmarks(IdeaType.ALL, 1, 20, it) }!!.data.orEmpty()

    /** Job 40: a TikTok link shared into the app is saved, with notes, as an idea of the user's TikTok account. */
    @Test
    fun aSharedLinkIsSavedAsAnIdea() {
        withTiktokAccount("growth")
        val link = "https://www.tiktok.com/@studio/video/desk-setup-tour"
        awaitFinish(shareWithNotes(link, "Film it at dawn"))

        val idea = ideas().single()
        assertEquals("Film it at dawn", idea.userMediaAssetsMetadata!!.single { it.name == "notes" }.value)
        assertEquals(link, idea.userMediaAssetsMetadata!!.single { it.name == "url" }.value)
    }

    /** On a dense screen the shared link's dialog keeps its height when its accounts page opens. */
    @Test
    @Config(qualifiers = "xxhdpi")
    fun theAccountsPageKeepsTheDialogsHeightOnADenseScreen() {
        withTiktokAccount("growth")
        val share = shareLink("https://www.tiktok.com/@studio/video/desk-setup-tour")
        val dialog = shownDialog().window!!.decorView
        val height = nodes(dialog).first().size.height
        nodes(dialog).first { SemanticsActions.OnClick in it.config && "studio.clips" in textOf(it) }.config[SemanticsActions.OnClick].action!!()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertTrue(nodes(dialog).any { share.getString(R.string.accounts) in textOf(it) })
        assertEquals(height, nodes(dialog).first().size.height)
    }

    /** A link of another site that only mentions tiktok.com in its path is refused when shared: no idea dialog opens. */
    @Test
    fun aSharedLinkOfAnotherSiteIsRefused() {
        withTiktokAccount("growth")
        val auth = openAuthFromIntro(R.string.log_in)
        type(auth, BackendStub.seedEmail(), BackendStub.seedPassword())
        tap(auth, auth.getString(R.string.log_in).uppercase())
        nextScreen()
        ShadowChoreographer.setPaused(true) // an accepted link's dialog would spin its progress for ever
        Robolectric.buildActivity(DispatcherActivity::class.java,
            Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "https://news.example.com/tiktok.com-trends")).setup()
        val share = Robolectric.buildActivity(ShareToPlatformDialogActivity::class.java, nextScreen()).setup().get()
        assertTrue(share.isFinishing)
        assertEquals(share.getString(R.string.invalid_tiktok_url), ShadowToast.getTextOfLatestToast())
    }

    /** Ideas are for the starter, growth and professional plans: on the solo plan the upload asks for an upgrade and saves nothing. */
    @Test
    fun aSharedLinkIsNotSavedOnTheSoloPlan() {
        withTiktokAccount("solo")
        val share = shareWithNotes("https://www.tiktok.com/@studio/video/desk-setup-tour", "Film it at dawn")
        awaitThat("the upgrade message") { ShadowToast.getTextOfLatestToast() == share.getString(R.string.upgrade_to_premium) }
        assertTrue(ideas().isEmpty())
    }
}
