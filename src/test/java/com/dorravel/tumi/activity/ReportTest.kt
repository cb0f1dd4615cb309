/*
 * Runs one report from inside a matched video call and checks what reaches the harness's server.
 * The flow goes from home to match, then match success, then the face-to-face call, and finally to
 * the report form layered onto the call's root view. The server's recorded report is then compared
 * field by field, including two uploaded picture URLs.
 */
package com.dorravel.tumi.activity

import android.Manifest
import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.call.home.HomeFragment
import app.report.view.ReportView
import call.ui.MatchSuccessFragment
import com.dorravel.tumi.AppHarness
import com.dorravel.tumi.R
import com.dorravel.tumi.call.activity.MatchActivity
import com.dorravel.tumi.call.activity.MatchFaceActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A report with its reason, text and the call's pictures (the profile's report is in ProfileTest). */
class ReportTest : AppHarness() {

    @Test
    fun reportDuringAMatchedCallSendsReasonTextAndTwoFrames() {
        val me = signIn()
        // Camera and microphone are granted first, so the matching and call screens can start
        // without asking.
        shadowOf(ApplicationProvider.getApplicationContext<Application>())
            .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val home = launch(HomeActivity::class.java)
        waitUntil { home.supportFragmentManager.findFragmentByTag("f0")?.isResumed == true }
        (home.supportFragmentManager.findFragmentByTag("f0") as HomeFragment).binding.matchButton.performClick()
        val match = Robolectric.buildActivity(MatchActivity::class.java, nextScreen(home)).setup().get()
        waitUntil { match.supportFragmentManager.findFragmentByTag("MatchSuccessFragment")?.isResumed == true }
        (match.supportFragmentManager.findFragmentByTag("MatchSuccessFragment") as MatchSuccessFragment).binding.headerText.performClick()
        val face = Robolectric.buildActivity(MatchFaceActivity::class.java, nextScreen(match)).setup().get()
        face.binding.callAccept.performClick()
        // A non-empty duration text marks the call as connected before the report starts.
        waitUntil { face.binding.durationText.text.isNotEmpty() }

        face.binding.report.performClick()
        val root = face.binding.root as android.view.ViewGroup
        // The report button adds the form as a direct child of the call's root view, so it is
        // found among the root's children.
        val form = (0 until root.childCount).map { root.getChildAt(it) }.filterIsInstance<ReportView>().single()
        waitUntil { !ReportView.bindingOf(form).hasPendingBindings() } // the form binds its fields on the next frame
        val b = ReportView.bindingOf(form)
        b.optionGroup.check(R.id.report2)
        b.inputEdit.setText("Shows offensive things")
        b.titleBar.findViewById<View>(R.id.tv_operate).performClick()

        waitUntil { server.reports.isNotEmpty() }
        val report = server.reports.single()
        // The callId must equal the call's token, which ties the report to this call.
        assertEquals(listOf(200001, "2", "Shows offensive things", "2", face.callViewModel.callToken),
            listOf(report["userId"], report["type"], report["detail"], report["reportFrom"], report["callId"]))
        // imgs is one comma-separated string, and it must hold two frames, each uploaded under
        // oss/.
        val pictures = (report["imgs"] as String).split(",")
        assertEquals(2, pictures.size)
        assertTrue(pictures.all { it.startsWith(server.baseUrl + "oss/") })
        // The form removes itself from the view tree once the report is sent.
        waitUntil { form.parent == null }
    }
}
