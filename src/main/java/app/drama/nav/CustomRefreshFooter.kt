package app.drama.nav

import android.content.Context
import com.scwang.smart.refresh.footer.ClassicsFooter

/** The app's load-more indicator under its lists (AppInitializer sets it as the default footer). */
class CustomRefreshFooter(context: Context) : ClassicsFooter(context)
