package app.web.bridge

/** What the treasure box does with the refreshed box config: shows the lottery dialog. */
typealias RefreshCallback = ShowRewardDialogAction
