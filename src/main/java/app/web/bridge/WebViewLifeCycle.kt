package app.web.bridge

/** The pause/resume hooks of a page's web view: the same contract as [PauseResumeListener]. */
typealias WebViewLifeCycle = PauseResumeListener
