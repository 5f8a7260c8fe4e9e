package app.analytics

// 创建事件统计的参数枚举
enum class EventParam {
    /**
     * Reported keys come from Enum.name, so renaming a constant changes the key that is sent.
     */
    pageName,           // 页面名称
    pageModule,         // 页面模块
    elementName,        // 元素名称
    elementGroup,       // 元素组名称
    elementPosition,    // 元素位置
    clickLink,          // 页面链接

    remarks,            // 备注

    ownedApplication,   // 所属应用
    channel,            // 投放渠道
}
