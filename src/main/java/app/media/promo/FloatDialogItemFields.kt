package app.media.promo

import app.auth.model.FloatDialogItem

// The names the media tabs read an entry of the float dialog info under.
val FloatDialogItem.iconUrl get() = icon
val FloatDialogItem.state get() = status
val FloatDialogItem.count get() = num1
val FloatDialogItem.total get() = num2
val FloatDialogItem.countText get() = "$num1/$num2"
