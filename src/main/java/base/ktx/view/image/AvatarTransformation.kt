package base.ktx.view.image

import com.bumptech.glide.load.resource.bitmap.CircleCrop

/** An avatar's shape: the picture cropped to a circle. */
class AvatarTransformation : CircleCrop()
