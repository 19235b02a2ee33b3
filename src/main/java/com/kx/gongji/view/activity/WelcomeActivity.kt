/*
 * Decides on launch whether to show a first-run consent dialog or go straight to MainActivity,
 * based on the isFirstStartApp flag in PreferenceUtils. On first start, initData builds a styled
 * copy of the consent text. In it, each bracketed agreement title is red, not underlined and
 * clickable, and opens WebViewActivity with a page address under the "webViewUrl" extra. Accepting
 * clears the flag and then takes the same delayed hand-off to MainActivity that later starts use.
 * Declining ends the process, so the flag stays set and the dialog returns on the next launch.
 */
package com.kx.gongji.view.activity

import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import com.bank.common.widgets.dialog.CustomDialog
import com.kx.gongji.R
import com.kx.gongji.databinding.ActivityWelcomeBinding
import com.kx.gongji.utils.PreferenceUtils
import com.kx.gongji.view.base.BaseActivity

import kotlin.system.exitProcess

class WelcomeActivity : BaseActivity<ActivityWelcomeBinding>() {

    /**
     * Assigned only on the first-start path of initData; the click lambdas read it only after
     * create() has returned, so it is set by the time they run.
     */
    private lateinit var dialog: CustomDialog

    override fun setLayoutViewBinding(): ActivityWelcomeBinding {
        return ActivityWelcomeBinding.inflate(layoutInflater)
    }

    override fun initData() {
        if (PreferenceUtils.getInstance().isFirstStartApp) {
            // trimIndent drops the shared leading indentation and leaves three lines joined by
            // newlines; the same string is used both as the plain dialog text and as the base of
            // the spans.
            val content = """
                感谢您对我们一直以来的信任！
                为了更好的为您提供服务，我们会收集、使用您必要的个人信息；
                在使用我们的产品前，请您仔细阅读并同意《隐私政策》和《用户协议》，我们将忠实履行协议条款，为您提供更优质的服务体验。
                """.trimIndent()
            val spContent = SpannableStringBuilder(content)
            // Each title is six characters long including its brackets, so every span ends at
            // index + 6. The text holds each title once, so indexOf and lastIndexOf give the same
            // index and each range gets two colour spans and two click spans. If a title were
            // removed from the text, its index would be -1 and setSpan would throw.
            var start = content.indexOf("《用户协议》")
            var lastIndex = content.lastIndexOf("《用户协议》")
            var pStart = content.indexOf("《隐私政策》")
            var pLastIndex = content.lastIndexOf("《隐私政策》")
            spContent.setSpan(
                ForegroundColorSpan(Color.parseColor("#FE3E4F")),
                start,
                start + 6,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            spContent.setSpan(
                ForegroundColorSpan(Color.parseColor("#FE3E4F")),
                lastIndex,
                lastIndex + 6,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            spContent.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(this@WelcomeActivity, WebViewActivity::class.java)
                    intent.putExtra("webViewUrl", "https://docs.example/app/terms.html")
                    startActivity(intent)
                }

                // ClickableSpan draws a link colour and an underline by default; this sets the
                // colour to the same red and turns the underline off.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor("#FE3E4F")
                    ds.isUnderlineText = false
                }
            }, start, start + 6, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            spContent.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(this@WelcomeActivity, WebViewActivity::class.java)
                    intent.putExtra("webViewUrl", "https://docs.example/app/terms.html")
                    startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor("#FE3E4F")
                    ds.isUnderlineText = false
                }
            }, lastIndex, lastIndex + 6, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            spContent.setSpan(
                ForegroundColorSpan(Color.parseColor("#FE3E4F")),
                pStart,
                pStart + 6,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            spContent.setSpan(
                ForegroundColorSpan(Color.parseColor("#FE3E4F")),
                pLastIndex,
                pLastIndex + 6,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            spContent.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(this@WelcomeActivity, WebViewActivity::class.java)
                    intent.putExtra("webViewUrl", "https://docs.example/app/privacy.html")
                    startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor("#FE3E4F")
                    ds.isUnderlineText = false
                }
            }, pStart, pStart + 6, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            spContent.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(this@WelcomeActivity, WebViewActivity::class.java)
                    intent.putExtra("webViewUrl", "https://docs.example/app/privacy.html")
                    startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor("#FE3E4F")
                    ds.isUnderlineText = false
                }
            }, pLastIndex, pLastIndex + 6, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            // Sure dismisses the dialog, records that the first start is over and moves on; Cancel
            // dismisses it and exits the process with code 0, leaving the flag unchanged.
            dialog = CustomDialog.Builder(this@WelcomeActivity)
                .setContentView(R.layout.dialog_first_start_app)
                .setOnClickListener(R.id.tvDialogSure) {
                    dialog.dismiss()
                    PreferenceUtils.getInstance().isFirstStartApp = false
                    skipToMainPage()
                }
                .setOnClickListener(R.id.tvDialogCancel) {
                    dialog.dismiss()
                    exitProcess(0)
                }
                .setCancelable(false)
                .setText(R.id.tvDialogContent, content)
                .setText(R.id.tvDialogTitle, "欢迎使用")
                .create()
            dialog.show()
            // The plain text set through the builder is replaced here with the spanned copy.
            // LinkMovementMethod routes touches to the ClickableSpans, and a transparent highlight
            // hides the press tint on the tapped title.
            val tvDialogContent = dialog.getView(R.id.tvDialogContent) as TextView
            tvDialogContent.text = spContent
            tvDialogContent.movementMethod = LinkMovementMethod.getInstance()
            tvDialogContent.highlightColor = Color.TRANSPARENT
        } else {
            // Later launches skip the dialog and take the same 1000 ms hand-off.
            skipToMainPage()
        }
    }

    private fun skipToMainPage() {
        // Starts MainActivity after 1000 ms and finishes this activity.
        Handler(mainLooper).postDelayed({
            val intent = Intent(this@WelcomeActivity, MainActivity::class.java)
            startActivity(intent)
            // finish() removes the welcome screen, so Back from MainActivity does not return here.
            finish()
        }, 1000)
    }
}
