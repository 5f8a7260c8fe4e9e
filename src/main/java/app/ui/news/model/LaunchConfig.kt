package app.ui.news.model

/**
 * Answer of v5/base/launch_config: the news channels, one home page each.
 */
data class LaunchConfig(
    var channels: List<NewsChannel> = emptyList()
)
