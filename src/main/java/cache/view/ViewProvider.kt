package cache.view

import android.view.View

interface ViewProvider {
    /**
     * Nullable, so an implementer may have no view to give.
     */
    val view: View?
}
