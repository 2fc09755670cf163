package com.priralio.certigsi.presentation.other

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.priralio.certigsi.open
import com.priralio.certigsi.R
import com.priralio.certigsi.presentation.dashboard.DashboardActivity
import com.priralio.certigsi.presentation.dashboard.DashboardViewModel
import com.priralio.certigsi.waitUntil
import kotlinx.coroutines.Job
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The dashboard opened on one destination, with the fragment shown there. */
class Shown<T : Fragment>(val controller: ActivityController<DashboardActivity>, val fragment: T) {
    val activity: DashboardActivity get() = controller.get()
    fun <V : View> view(id: Int): V = fragment.requireView().findViewById(id)

    /** As after an activity this screen started has closed: the dashboard pauses, stops and resumes. */
    fun comeBack() {
        controller.pause().stop().restart().start().resume()
    }
}

fun <T : Fragment> openDashboardAt(destination: Int): Shown<T> {
    val controller = open(DashboardActivity::class.java)
    // Lets the dashboard finish its own start (a role that only downloads is sent to Reports).
    settle(ViewModelProvider(controller.get())[DashboardViewModel::class.java])
    val navController = controller.get().findNavController(R.id.nav_host_fragment_content_dashboard)
    navController.navigate(destination)
    return shownAt(controller, destination)
}

/** The screen the dashboard shows once it is resumed at the destination. */
@Suppress("UNCHECKED_CAST")
fun <T : Fragment> shownAt(controller: ActivityController<DashboardActivity>, destination: Int): Shown<T> {
    val navController = controller.get().findNavController(R.id.nav_host_fragment_content_dashboard)
    var fragment: Fragment? = null
    waitUntil {
        fragment = controller.get().supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment_content_dashboard)!!
            .childFragmentManager.primaryNavigationFragment
        navController.currentDestination?.id == destination && fragment?.isResumed == true
    }
    return Shown(controller, fragment as T)
}

/** Waits until the work the view model started has finished and its posted values are shown. */
fun settle(model: ViewModel) {
    waitUntil { model.viewModelScope.coroutineContext[Job]!!.children.none() }
    shadowOf(Looper.getMainLooper()).idle()
}

/** Lays the list out and returns its row views. */
fun RecyclerView.rows(): List<View> {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 20000)
    return (0 until childCount).map { getChildAt(it) }
}
