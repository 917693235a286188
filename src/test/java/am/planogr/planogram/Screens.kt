package am.planogr.planogram

import am.planogr.corelib.manager.GatewayManager
import am.planogr.corelib.manager.Response
import am.planogr.corelib.model.ReminderAccountInput
import am.planogr.corelib.model.Schedule
import am.planogr.corelib.model.Workspace
import am.planogr.corelib.model.WorkspacePlatformAccount
import am.planogr.planogram.authrebrand.ui.AuthActivity
import am.planogr.planogram.manager.SocialAccountManager
import am.planogr.planogram.tutorialrebrand.TutorialRebrandActivity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities

import java.util.concurrent.TimeUnit

import stubs.backend.BackendStub

// How the job tests use the app's screens as a user does: tap by label, type into fields, wait for the next screen.

/** Runs the main looper until the app shows a dialog. */
internal fun shownDialog(): Dialog {
    val end = System.currentTimeMillis() + 20_000
    while (System.currentTimeMillis() < end) {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { return it }
        Thread.sleep(20)
    }
    fail("no dialog was shown")
    throw AssertionError()
}

/** A first start shows the intro; its button (login or create account) opens authentication. */
internal fun openAuthFromIntro(button: Int): Activity {
    val intro = AppStart.launch()
    assertTrue(intro is TutorialRebrandActivity)
    tap(intro, intro.getString(button).uppercase())
    val intent = nextScreen()
    assertEquals(AuthActivity::class.java.name, intent.component?.className)
    return Robolectric.buildActivity(AuthActivity::class.java, intent).setup().get()
}

/** Runs the main looper (50 ms of its clock a turn) until the app starts its next activity; network answers come back on it. */
internal fun nextScreen(): Intent {
    val app = shadowOf(RuntimeEnvironment.getApplication())
    val end = System.currentTimeMillis() + 20_000
    while (System.currentTimeMillis() < end) {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        app.nextStartedActivity?.let { return it }
        Thread.sleep(20)
    }
    fail("no screen was opened")
    throw AssertionError()
}

/** Types the texts into the screen's text fields, top to bottom. */
internal fun type(activity: Activity, vararg texts: String) {
    val fields = nodes(activity).filter { SemanticsActions.SetText in it.config }
    texts.forEachIndexed { i, text -> fields[i].config[SemanticsActions.SetText].action!!(AnnotatedString(text)) }
    ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
}

/** Taps the clickable element whose text is the given label. */
internal fun tap(activity: Activity, label: String) {
    val button = nodes(activity).firstOrNull { SemanticsActions.OnClick in it.config && label in textOf(it) }
        ?: throw AssertionError("no \"$label\" on " + AppStart.visibleText(activity))
    button.config[SemanticsActions.OnClick].action!!()
    ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
}

internal fun textOf(node: SemanticsNode): List<String> =
    node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { textOf(it) }

internal fun nodes(activity: Activity): List<SemanticsNode> = nodes(activity.window.decorView)

/** The semantics nodes of the Compose views under the root view (a screen's or a dialog's window). */
@OptIn(ExperimentalComposeUiApi::class)
internal fun nodes(root: View): List<SemanticsNode> {
    ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
    val out = ArrayList<SemanticsNode>()
    fun addTree(node: SemanticsNode) {
        out.add(node)
        node.children.forEach { addTree(it) }
    }
    fun addViews(view: View) {
        if (view is RootForTest) {
            // Compose lays out changed content when the view draws; Robolectric draws no frames, so lay it out here.
            view.measureAndLayoutForTest()
            addTree(view.semanticsOwner.unmergedRootSemanticsNode)
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) addViews(view.getChildAt(i))
    }
    addViews(root)
    return out
}

/** Logs the seeded user in from a first start, then starts the app again: a signed-in start opens home. */
internal fun signedInStart(): Activity {
    val auth = openAuthFromIntro(R.string.log_in)
    type(auth, BackendStub.seedEmail(), BackendStub.seedPassword())
    tap(auth, auth.getString(R.string.log_in).uppercase())
    nextScreen()
    val home = AppStart.launch()
    assertTrue(home is HomeActivity)
    return home
}

/** The home screen's current tab destination, once it has set its tabs' graph (after the account loads). */
internal fun homeTab(home: Activity): Int? {
    val navigation = Navigation.findNavController(home, R.id.nav_host)
    val end = System.currentTimeMillis() + 20_000
    while (navigation.currentDestination == null && System.currentTimeMillis() < end) {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        Thread.sleep(20)
    }
    return navigation.currentDestination?.id
}

/** Runs the main looper until the home grid shows the account's schedules; returns its adapter. */
internal fun gridItems(home: Activity): RecyclerView.Adapter<*> {
    val grid = home.requireViewById<RecyclerView>(R.id.plano_grid)
    val end = System.currentTimeMillis() + 20_000
    while (System.currentTimeMillis() < end) {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        grid.adapter?.takeIf { it.itemCount > 0 }?.let { return it }
        Thread.sleep(20)
    }
    fail("the grid stayed empty")
    throw AssertionError()
}

// ---- calendar

/**
 * What Android gives an installed app on a phone that Robolectric leaves unset: its process named after its package
 * (WorkManager runs work only there) and an active network with internet (the app checks it before it loads some lists).
 */
internal fun asOnAPhone() {
    val app = RuntimeEnvironment.getApplication()
    app.applicationInfo.processName = app.packageName
    val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
        ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
}

// content: grid posts, drafts and templates.

/** Taps the grid's item at the position (as a user taps a post); returns the schedule it shows. */
internal fun tapGridItem(home: Activity, position: Int): Schedule {
    val grid = home.requireViewById<RecyclerView>(R.id.plano_grid)
    grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    grid.layout(0, 0, 1080, 1920)
    val item = grid.findViewHolderForAdapterPosition(position)!!.itemView.requireViewById<View>(R.id.image_grid_icon)
    item.performClick()
    ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
    return item.tag as Schedule
}

/** Runs the main looper until the condition holds (network answers come back on it). */
internal fun awaitThat(what: String, seconds: Int = 20, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000L
    while (System.currentTimeMillis() < end) {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        if (condition()) return
        Thread.sleep(20)
    }
    val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
    fail("never: $what" + (dialog?.let { "; the dialog says: " + textsOf(it) } ?: ""))
}

private fun textsOf(view: View): String = when (view) {
    is TextView -> view.text.toString() + " "
    is ViewGroup -> (0 until view.childCount).joinToString("") { textsOf(view.getChildAt(it)) }
    else -> ""
}

// ---- profile (jobs 53-56, 63, 74)

/** Logs in at the backend stand-in as the log-in screen does; returns the user it answers, or null when it refuses. */
internal fun signInAtBackend(email: String, password: String): com.google.gson.JsonObject? {
    val http = java.net.URL(System.getProperty("planner.backend") + "/users/authenticate").openConnection() as java.net.HttpURLConnection
    http.requestMethod = "POST"
    http.doOutput = true
    http.setRequestProperty("Content-Type", "application/json")
    val body = com.google.gson.JsonObject().apply { addProperty("email", email); addProperty("password", password) }
    http.outputStream.use { it.write(body.toString().toByteArray()) }
    if (http.responseCode != 200) return null
    return com.google.gson.JsonParser.parseString(http.inputStream.reader().readText()).asJsonObject.getAsJsonObject("user")
}

// ---------------------------------------------------------------- accounts: the stand-in, the linking pages, list rows

/** The backend stand-in the app talks to in this test (a test may change its data, e.g. the plan). */
internal fun backend(): BackendStub = BackendStub.running()

/**
 * Plays the browser on a page the app opened: the page's host stands for this machine's stand-in. Returns the link
 * the page hands back to the app (its redirect).
 */
internal fun browse(url: String): String {
    val local = android.net.Uri.parse(System.getProperty("planner.backend"))
    val page = android.net.Uri.parse(url).buildUpon().scheme(local.scheme).encodedAuthority(local.encodedAuthority).build()
    val body = java.net.URL(page.toString()).readText()
    return com.google.gson.JsonParser.parseString(body).asJsonObject["redirect"].asString
}

/** Runs the main looper until the screen's list shows a row holding the text; returns that row. */
internal fun rowWithText(activity: Activity, listId: Int, text: String): View = row(activity, listId) { row -> texts(row).any { text in it } }

/** Runs the main looper until the screen's list shows its first row; returns it. */
internal fun firstRow(activity: Activity, listId: Int): View = row(activity, listId) { true }

private fun row(activity: Activity, listId: Int, match: (View) -> Boolean): View {
    val end = System.currentTimeMillis() + 20_000
    while (System.currentTimeMillis() < end) {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        // The list may be on a sheet (a dialog) over the screen.
        val list = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(listId)
            ?: ShadowDialog.getShownDialogs().filter { it.isShowing }.firstNotNullOfOrNull { it.findViewById<androidx.recyclerview.widget.RecyclerView>(listId) } ?: continue
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        list.layout(0, 0, 1080, list.measuredHeight)
        for (i in 0 until list.childCount) {
            if (match(list.getChildAt(i))) return list.getChildAt(i)
        }
        Thread.sleep(20)
    }
    fail("no such row in the list " + activity.resources.getResourceEntryName(listId))
    throw AssertionError()
}

private fun texts(view: View): List<String> = when (view) {
    is android.widget.TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

// video: a workspace (social set) with a TikTok channel, made active as the account sheet does, then home again.

/** Runs the main looper until the gateway call answers the callback it is handed; returns the result. */
internal fun <T> answer(call: (Response<T>) -> Unit): T? {
    var done: Result<T?>? = null
    call(object : Response<T> {
        override fun onSuccess(result: T?) { done = Result.success(result) }
        override fun onFailure(e: Throwable) { done = Result.failure(e) }
    })
    val end = System.currentTimeMillis() + 20_000
    while (done == null && System.currentTimeMillis() < end) {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        Thread.sleep(20)
    }
    return (done ?: throw AssertionError("no answer")).getOrThrow()
}

/** Signs in, creates a workspace with a TikTok reminder channel, sets it active and opens home on it. */
internal fun workspaceHome(): Activity {
    signedInStart()
    val gateway = GatewayManager.getInstance()
    val workspace = answer<Workspace> { gateway.updateWorkspace(Workspace(name = "Videos"), it) }!!
    answer<WorkspacePlatformAccount> { gateway.addReminderAccountToSocialSet(ReminderAccountInput(1, workspace.id!!), it) }
    answer<Workspace> { gateway.setWorkspaceActive(workspace.id!!, it) }!!.let { SocialAccountManager.setWorkspaceActive(it) }
    val home = AppStart.launch()
    assertTrue(home is HomeActivity)
    return home
}

/** Runs the main looper until the screen shows the text (network answers come back on it); fails after 20 s. */
internal fun awaitText(activity: Activity, text: String) {
    val end = System.currentTimeMillis() + 20_000
    while (nodes(activity).none { node ->
            (textOf(node) + node.config.getOrNull(SemanticsProperties.EditableText)?.text.orEmpty()).any { text in it } }) {
        if (System.currentTimeMillis() > end) fail("no \"$text\" on " + AppStart.visibleText(activity))
        Thread.sleep(20)
    }
}

/** Presses the element with a finger (down, hold, up) where it is on the screen, for elements that react to a press. */
internal fun press(activity: Activity, node: SemanticsNode) {
    val center = node.boundsInWindow.center
    val root = activity.window.decorView
    val down = SystemClock.uptimeMillis()
    root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, center.x, center.y, 0))
    ShadowLooper.idleMainLooper(150, TimeUnit.MILLISECONDS)
    root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, center.x, center.y, 0))
    ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
}

/** Runs the main looper until the screen finishes (after its network answer); fails after 20 s. */
internal fun awaitFinish(activity: Activity) {
    val end = System.currentTimeMillis() + 20_000
    while (!activity.isFinishing) {
        if (System.currentTimeMillis() > end) fail("still open: " + AppStart.visibleText(activity))
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        Thread.sleep(20)
    }
}

// ---- auth (jobs 7, 60, 72): server settings

/** Signs the seeded user in, sets server settings at the backend, and starts the app again (it loads the settings at start). */
internal fun signedInStartWithSettings(vararg settings: Pair<String, Any>, loaded: (am.planogr.corelib.model.Settings) -> Boolean): Activity {
    signedInStart()
    backend().settings().putAll(settings)
    am.planogr.corelib.manager.RestManager.getInstance().setupServerSettings(null)
    awaitThat("the app has the server's settings") { loaded(am.planogr.corelib.manager.SharedPreferencesManager.getInstance().serverSettings) }
    val home = AppStart.launch()
    assertTrue(home is HomeActivity)
    return home
}

// content: feature flags

/**
 * Runs the block with a feature flag on for the visitor (the signed-in user unless given): the flag service's decision
 * for this visitor, as the flag client keeps it in its database (the app reads it at its next flag lookup). The client
 * lives as long as the test JVM, so the decision is taken back afterwards.
 */
internal fun <T> withFlagOn(key: String, visitor: String = am.planogr.corelib.manager.AccountManager.getInstance().planogramUser.id, block: () -> T): T {
    val client = com.bridador.flagship.main.Flagship::class.java.getDeclaredField("database").apply { isAccessible = true }
    val db = (client.get(null) as androidx.room.RoomDatabase).openHelper.writableDatabase
    db.execSQL("INSERT OR REPLACE INTO modifications (key, visitorId, campaignId, variationGroupId, variationId, value, variationReference) VALUES (?, ?, ?, ?, ?, ?, ?)",
        arrayOf(key, visitor, "test", "test", "test", org.json.JSONObject().put(key, true).toString(), 0))
    try {
        return block()
    } finally {
        db.execSQL("DELETE FROM modifications WHERE key = ? AND visitorId = ?", arrayOf(key, visitor))
    }
}


// ---- manual (jobs 46, 47, 20, 35): posting by hand through other apps

/**
 * The phone's shared media store (MediaStore, authority "media"), which Robolectric lacks: a row inserted for a file
 * is a file under the app's cache that the app then writes through the content resolver.
 */
internal class MediaStoreStandIn : android.content.ContentProvider() {
    private class Row(val file: java.io.File, val name: String?, val type: String?)
    private val rows = HashMap<android.net.Uri, Row>()
    override fun onCreate() = true
    override fun insert(uri: android.net.Uri, values: android.content.ContentValues?): android.net.Uri {
        val row = android.content.ContentUris.withAppendedId(uri, rows.size + 1L)
        val name = values?.getAsString(android.provider.MediaStore.MediaColumns.DISPLAY_NAME)
        rows[row] = Row(java.io.File(context!!.cacheDir, "media-${rows.size + 1}-$name"), name,
            values?.getAsString(android.provider.MediaStore.MediaColumns.MIME_TYPE))
        return row
    }
    override fun openFile(uri: android.net.Uri, mode: String): android.os.ParcelFileDescriptor =
        android.os.ParcelFileDescriptor.open(rows[uri]?.file ?: throw java.io.FileNotFoundException(uri.toString()), android.os.ParcelFileDescriptor.parseMode(mode))
    override fun update(uri: android.net.Uri, values: android.content.ContentValues?, selection: String?, args: Array<out String>?) = if (uri in rows) 1 else 0
    override fun query(uri: android.net.Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): android.database.Cursor? {
        val row = rows[uri] ?: return null
        val columns = projection ?: arrayOf(android.provider.MediaStore.MediaColumns.DISPLAY_NAME)
        return android.database.MatrixCursor(columns).apply {
            addRow(columns.map { if (it == android.provider.MediaStore.MediaColumns.DISPLAY_NAME) row.name else null })
        }
    }
    override fun delete(uri: android.net.Uri, selection: String?, args: Array<out String>?) = if (rows.remove(uri)?.file?.delete() == true) 1 else 0
    override fun getType(uri: android.net.Uri): String? = rows[uri]?.type

    /** The bytes the app wrote for a row. */
    fun bytesOf(uri: android.net.Uri): ByteArray = rows.getValue(uri).file.readBytes()
}

/** Installs the media store stand-in and the given apps (by package name, each with a launcher screen) on the phone. */
internal fun withMediaStoreAndApps(vararg packages: String): MediaStoreStandIn {
    val app = RuntimeEnvironment.getApplication()
    packages.forEach { name ->
        val phone = shadowOf(app.packageManager)
        phone.installPackage(android.content.pm.PackageInfo().apply {
            packageName = name
            applicationInfo = android.content.pm.ApplicationInfo().apply { packageName = name }
        })
        val launcher = android.content.ComponentName(name, "$name.MainActivity")
        phone.addActivityIfNotPresent(launcher)
        phone.addIntentFilterForActivity(launcher, android.content.IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    }
    return Robolectric.setupContentProvider(MediaStoreStandIn::class.java, android.provider.MediaStore.AUTHORITY)
}

/**
 * The phone's media framework reads any video as a 15 s, 9:16 clip with frames (Robolectric's reads only videos registered
 * with it); a test asks for it with @Config(shadows = [PhoneVideoFrames::class]).
 */
@org.robolectric.annotation.Implements(android.media.MediaMetadataRetriever::class)
class PhoneVideoFrames : org.robolectric.shadows.ShadowMediaMetadataRetriever() {
    @org.robolectric.annotation.Implementation
    public override fun extractMetadata(keyCode: Int): String? = when (keyCode) {
        android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH -> "90"
        android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT -> "160"
        android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION -> "0"
        android.media.MediaMetadataRetriever.METADATA_KEY_DURATION -> "15000"
        else -> super.extractMetadata(keyCode)
    }

    @org.robolectric.annotation.Implementation
    public override fun getFrameAtTime(timeUs: Long, option: Int, params: android.media.MediaMetadataRetriever.BitmapParams?): android.graphics.Bitmap = frame(90, 160)

    @org.robolectric.annotation.Implementation
    public override fun getFrameAtTime(timeUs: Long, option: Int): android.graphics.Bitmap = frame(90, 160)

    @org.robolectric.annotation.Implementation
    public override fun getFrameAtTime(): android.graphics.Bitmap = frame(90, 160)

    @org.robolectric.annotation.Implementation
    fun getScaledFrameAtTime(timeUs: Long, option: Int, width: Int, height: Int, params: android.media.MediaMetadataRetriever.BitmapParams?): android.graphics.Bitmap = frame(width, height)

    private fun frame(width: Int, height: Int) = android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888).apply { eraseColor(android.graphics.Color.MAGENTA) }
}

// ---- tidy: steps several job tests share

/** Hands a message to the app's push service as the push client does. */
internal fun push(vararg data: Pair<String, String>) {
    val service = Robolectric.buildService(am.planogr.planogram.notification.firebase.FirePushListenerService::class.java).create().get()
    service.onMessageReceived(com.google.firebase.messaging.RemoteMessage(android.os.Bundle().apply { data.forEach { putString(it.first, it.second) } }))
    ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
}

/** Opens home's first grid post; returns its detail once shown, its components laid out at full height (as scrolled down). */
internal fun firstPostDetail(home: Activity): am.planogr.planogram.schedule.mvp.view.ScheduleDetailActivity {
    assertEquals(R.id.grid, homeTab(home))
    gridItems(home)
    tapGridItem(home, 0)
    val detail = Robolectric.buildActivity(am.planogr.planogram.schedule.mvp.view.ScheduleDetailActivity::class.java, nextScreen()).setup().get()
    awaitThat("the post is shown") { detail.requireViewById<TextView>(R.id.input_schedule_caption).text.isNotEmpty() }
    layOutComponents(detail)
    return detail
}

/** Lays the post detail's components out at full height (as scrolled down); returns their list. */
internal fun layOutComponents(detail: Activity): View {
    val components = detail.requireViewById<View>(R.id.schedule_content_recycler)
    components.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
    components.layout(0, 0, 1080, components.measuredHeight)
    return components
}

/** The texts the post detail's auto-post error cards show (Compose pages of a pager among its components, laid out first). */
internal fun autoPostErrors(detail: Activity): List<String> {
    layOutComponents(detail)
    return nodes(detail).flatMap { textOf(it) }
}
