/*
 * Robolectric checks of the welcome screen's two paths. On first start, a consent dialog appears
 * that back does not dismiss; its two red titles open WebViewActivity pages, and its confirm
 * button stores the flag. On later starts, no dialog appears. Both paths are expected to start
 * MainActivity one second later, and a last test checks that main shows the app name.
 */
package com.kx.gongji.view.activity

import android.graphics.Color
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView

import com.kx.gongji.R
import com.kx.gongji.utils.PreferenceUtils

import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WelcomeActivityTest {

    /**
     * Built but not yet created, so each test chooses how far to drive the lifecycle.
     */
    private val welcome = Robolectric.buildActivity(WelcomeActivity::class.java)

    private fun assertMainStartsAfterOneSecond() {
        val shadow = shadowOf(welcome.get())
        // Advancing the paused main looper by 999 ms and then by 1 ms pins the delay to exactly
        // 1000 ms: a start at 999 ms fails the null check, and one after 1000 ms fails the second
        // check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999))
        assertNull(shadow.nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        assertEquals(MainActivity::class.java.name, shadow.nextStartedActivity.component!!.className)
    }

    @Test
    fun firstLaunchDialogShowsRedTitlesThatOpenTheirPagesAndBackDoesNotClose() {
        welcome.setup()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.onBackPressed()
        assertTrue(dialog.isShowing)
        assertEquals("欢迎使用", dialog.findViewById<TextView>(R.id.tvDialogTitle)!!.text)
        val contentView = dialog.findViewById<TextView>(R.id.tvDialogContent)!!
        val content = contentView.text as Spanned
        assertTrue(content.startsWith("感谢您对我们一直以来的信任！"))
        // Each title is six characters including its brackets, so the range from start to start +
        // 6 covers the whole title.
        for ((title, page) in listOf("《用户协议》" to "terms", "《隐私政策》" to "privacy")) {
            val start = content.indexOf(title)
            val colours = content.getSpans(start, start + 6, ForegroundColorSpan::class.java)
            // any() rejects an empty span array, which all() alone would accept.
            assertTrue(colours.any() && colours.all { it.foregroundColor == Color.parseColor("#FE3E4F") })
            // Calling onClick on the first clickable span acts as a tap on that title; the intent
            // it starts is then read from the shadow's queue.
            content.getSpans(start, start + 6, ClickableSpan::class.java).first().onClick(contentView)
            val intent = shadowOf(welcome.get()).nextStartedActivity
            assertEquals(WebViewActivity::class.java.name, intent.component!!.className)
            // The captured intent is replayed into a real WebViewActivity, so its URL extra is
            // checked through what the WebView actually loaded.
            val web = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
            val url = shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadedUrl
            assertEquals("https://docs.example/app/$page.html", url)
        }
    }

    @Test
    fun confirmSavesFlagAndStartsMainAfterOneSecond() {
        welcome.setup()
        val dialog = ShadowDialog.getLatestDialog()
        // The confirm tap is expected to dismiss the dialog and clear the flag before the delayed
        // start.
        dialog.findViewById<TextView>(R.id.tvDialogSure)!!.performClick()
        assertFalse(dialog.isShowing)
        assertFalse(PreferenceUtils.getInstance().isFirstStartApp)
        assertMainStartsAfterOneSecond()
    }

    @Test
    fun laterLaunchShowsNoDialogAndStartsMain() {
        // Robolectric resets preferences between tests, so this test must set the flag itself.
        PreferenceUtils.getInstance().isFirstStartApp = false
        // Only create(): the later lifecycle steps move the clock on by a few frames.
        welcome.create()
        // No dialog in this test run means none was shown on a later launch.
        assertNull(ShadowDialog.getLatestDialog())
        assertMainStartsAfterOneSecond()
    }

    @Test
    fun mainShowsAppName() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The first child of android.R.id.content is the view passed to setContentView, here the
        // binding's TextView root.
        val content = main.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as TextView
        assertEquals(main.getString(R.string.app_name), content.text)
    }
}
