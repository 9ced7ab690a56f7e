/*
 * Extension functions that log a Firebase Analytics event under a shared prefix. The Fragment form
 * forwards to the Context form and does nothing while the fragment has no context.
 */
package engine.app.analytics

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.google.firebase.analytics.FirebaseAnalytics

@Suppress("SpellCheckingInspection")
fun Fragment.logGAEvents(eventN: String?) {
    context?.logGAEvents(eventN)
}

@JvmOverloads
fun Context.logGAEvents(eventN: String?, paramN: String? = null, paramV: String? = null) {
    if (eventN != null) {
        // With eventN "share" and no param arguments, the bundle holds share = "share".
        val eventName = "${EngineAnalyticsConstant.fireBasePrefix}_$eventN"
        val paramName = paramN ?: eventN
        val paramValue = paramV ?: paramName
        val bundle = Bundle()
        bundle.putString(paramName, paramValue)
        FirebaseAnalytics.getInstance(this).logEvent(eventName, bundle)
    }
}
